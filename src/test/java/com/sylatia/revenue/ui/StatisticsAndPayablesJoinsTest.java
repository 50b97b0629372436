package com.sylatia.revenue.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sylatia.revenue.R;
import com.sylatia.revenue.RunsStartedSync;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.PayableCategory;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.entity.Project;
import com.sylatia.revenue.entity.newpays.Pact;
import com.sylatia.revenue.ui.fragment.HomeReceivablesTest;
import com.sylatia.revenue.ui.huikuan.ReceiverStatisticsActivity;
import com.sylatia.revenue.ui.newpay.EditPayActivity;
import com.sylatia.revenue.ui.newpay.EditPayHuikuanPlanActivity;
import com.sylatia.revenue.ui.newpay.PayListActivity;
import com.sylatia.revenue.ui.newpay.PayOrderListActivity;
import com.sylatia.revenue.ui.newpay.PayScreensTest;
import com.sylatia.revenue.ui.payable.detail.PactDetailActivity;
import com.sylatia.revenue.ui.project.ProjectDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import app.util.StringUtils;
import crypto.CryptoUtils;
import app.util2.DateUtils;
import app.util2.NavigationUtil;
import revenue.service.ExpendService;
import revenue.service.PactManager;
import revenue.service.PayableCategoryManager;
import revenue.service.ProjectService;

/**
 * The receivable statistics lists open the fragment that handles them,
 * a new payable goes on to its project or its plan editor, and the 已付 list has its title and
 * opens a row's pact only when it has one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunsStartedSync.class)
public class StatisticsAndPayablesJoinsTest {

    public final CallersGetWhatTheyReadTest callers = new CallersGetWhatTheyReadTest();

    @Before
    public void offlineBoss() {
        callers.offlineBoss();
    }

    @After
    public void clean() {
        callers.clean();
    }

    /** The screen the given one has just started, started with that Intent. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        return LayoutsListsConsoleProjectTest.start(screen, shadowOf(from).getNextStartedActivity());
    }

    /** The title of each row of the screen's list, scrolled into view, in sorted order. */
    public static List<String> titles(Activity screen) {
        List<String> titles = new ArrayList<>();
        for (View row : CallersGetWhatTheyReadTest.rows(screen.findViewById(R.id.recyclerView))) {
            titles.add(HomeReceivablesTest.text(row, R.id.tv_title));
        }
        Collections.sort(titles);
        return titles;
    }

    @Test
    public void receivableStatisticsListTheContractsTheirTitlesName() {
        Calendar before = Calendar.getInstance();
        before.add(Calendar.MONTH, -1);
        String month = DateUtils.getCurrentMonth(), last = DateUtils.format(before.getTime(), "yyyy-MM");
        callers.contract("甲合同", 1000, month + "-01");
        callers.contract("乙合同", 500, month + "-02");
        callers.contract("丙合同", 300, last + "-15");
        HomeReceivablesTest.receipt(callers.contract("丁合同", 200, last + "-15"), 200); // received in full

        // 本月新增, the home screen's cell.
        ContainerViewActivity home = LayoutsListsConsoleProjectTest.start(ContainerViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContainerViewActivity.class).setAction("ACTION_INDEX_FRAGMENT"));
        home.findViewById(R.id.tv_month_add_fee).performClick();
        ContainerViewActivity added = next(home, ContainerViewActivity.class);
        assertEquals("本月新增合同(2)", HomeReceivablesTest.text(added, R.id.tv_title));
        assertEquals(Arrays.asList("乙合同", "甲合同"), titles(added));

        // 待收款, the receivable statistics' cell.
        ReceiverStatisticsActivity stats = LayoutsListsConsoleProjectTest.start(ReceiverStatisticsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReceiverStatisticsActivity.class));
        stats.findViewById(R.id.ll_receivable_total).performClick();
        ContainerViewActivity toReceive = next(stats, ContainerViewActivity.class);
        assertEquals("待收款(3)", HomeReceivablesTest.text(toReceive, R.id.tv_title));
        assertEquals(View.VISIBLE, toReceive.findViewById(R.id.ivbtn_left).getVisibility());
        assertEquals(Arrays.asList("丙合同", "乙合同", "甲合同"), titles(toReceive));

        // 已收讫, as the console's 收支流水 opens it.
        NavigationUtil.openHasFinishedRecords(stats);
        ContainerViewActivity finished = next(stats, ContainerViewActivity.class);
        assertEquals("已收讫(1)", HomeReceivablesTest.text(finished, R.id.tv_title));
        assertEquals(Arrays.asList("丁合同"), titles(finished));
    }

    /** A 期限合同 with its name, supplier, category and fee; its remark left empty. */
    public static void fill(EditPayActivity screen, String name, String fee) {
        screen.findViewById(R.id.ll_pay_type).performClick();
        LayoutsListsConsoleProjectTest.settle();
        ((TextView) screen.findViewById(R.id.et_contract_name)).setText(name);
        TextView supplier = screen.findViewById(R.id.et_customer_name);
        supplier.setText("城东砂石厂");
        supplier.setTag(UUID.randomUUID().toString());
        TextView type = screen.findViewById(R.id.tv_pay_type);
        type.setText("材料");
        type.setTag(0);
        screen.findViewById(R.id.rdo_custom).performClick();
        ((TextView) screen.findViewById(R.id.et_money)).setText(fee);
        ((TextView) screen.findViewById(R.id.tv_dealtime)).setText(DateUtils.getToday());
    }

    @Test
    public void aNewPayableGoesOnToItsProjectOrItsPlanEditor() {
        callers.category("材料");
        Project project = new Project();
        project.setName("一号楼");
        ProjectService.getInstance(RuntimeEnvironment.getApplication()).save(project);

        // 新增付款合同 on the project's detail (as the project list opens it), twice.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ProjectDetailActivity.class).putExtra("ACTION_PROJECT_DETAIL",
                ProjectService.getInstance(RuntimeEnvironment.getApplication()).list(0, null).get(0).getGuid());
        ProjectDetailActivity detail = LayoutsListsConsoleProjectTest.start(ProjectDetailActivity.class, open);
        for (String[] pact : new String[][]{{"城东砂石采购", "2000"}, {"城西钢材采购", "3000"}}) {
            detail.findViewById(R.id.tv_add_pact).performClick();
            EditPayActivity edit = next(detail, EditPayActivity.class);
            fill(edit, pact[0], pact[1]);
            edit.findViewById(R.id.btn_submit).performClick();
            PayScreensTest.waitFor(edit::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        }
        detail = LayoutsListsConsoleProjectTest.start(ProjectDetailActivity.class, open);
        assertEquals(2, detail.pactAdapter.getItemCount());

        // A new one as NavigationUtil.openEditPayOnDate opens it: 保存，下一步 opens its plan editor.
        EditPayActivity edit = LayoutsListsConsoleProjectTest.start(EditPayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditPayActivity.class)
                        .putExtra("DATE_DAY", DateUtils.getToday()).putExtra("KEY_INTENT_BACK", 4));
        fill(edit, "三月房租", "1200");
        TextView save = edit.findViewById(R.id.btn_submit);
        assertEquals("保存，下一步", save.getText().toString());
        save.performClick();
        PayScreensTest.waitFor(edit::isFinishing);
        Intent plans = shadowOf(edit).getNextStartedActivity();
        assertEquals(EditPayHuikuanPlanActivity.class.getName(), plans.getComponent().getClassName());
        Pact stored = PactManager.getInstance(RuntimeEnvironment.getApplication()).getLastPact();
        assertEquals("三月房租", stored.getName());
        assertEquals(stored.getGuid(), plans.getStringExtra("DATA_ID"));
    }

    @Test
    public void thePaidListHasItsTitleAndOpensOnlyAPactARowHas() {
        Pact pact = new Pact();
        pact.setName("七月物业");
        pact.setFee(900);
        pact.setContractType(0);
        pact.setDealTime("2026-07-01");
        PactManager.getInstance(RuntimeEnvironment.getApplication()).insert(pact);
        Expend onPact = new Expend();
        onPact.setContractUUID(pact.getGuid());
        onPact.setCustomerUUID(callers.customer.getGuid()); // its supplier, 华南建材
        onPact.setFee(300);
        onPact.setReceiveTime("2026-07-20");
        ExpendService.getInstance(RuntimeEnvironment.getApplication()).addExpend(onPact);
        Expend plain = new Expend(); // a plain expense: no pact, no supplier
        plain.setFee(180.5);
        plain.setRemark("门卫工资");
        plain.setReceiveTime("2026-07-21");
        ExpendService.getInstance(RuntimeEnvironment.getApplication()).addExpend(plain);

        // The month's to-pay list as PayFragment's 当月待付 cell opens it, then its 已付款 button.
        Intent month = new Intent(RuntimeEnvironment.getApplication(), PayOrderListActivity.class)
                .setAction("").putExtra("DATE_DAY", "2026-07-01").putExtra("title", "当月待付");
        PayOrderListActivity toPay = LayoutsListsConsoleProjectTest.start(PayOrderListActivity.class, month);
        toPay.findViewById(R.id.btn_right).performClick();
        PayOrderListActivity paid = next(toPay, PayOrderListActivity.class);
        assertEquals("已付款 (2)", HomeReceivablesTest.text(paid, R.id.tv_title));

        int opened = 0;
        for (View row : CallersGetWhatTheyReadTest.rows(paid.recyclerView)) {
            LayoutsAccountLoginTest.touch(row); // a finger on the swipe row (item_pay_list_swipe)
            Intent detail = shadowOf(paid).getNextStartedActivity();
            if (HomeReceivablesTest.text(row, R.id.tv_fee).equals(StringUtils.formatTwoDecimals(300.0))) {
                assertEquals(PactDetailActivity.class.getName(), detail.getComponent().getClassName());
                assertEquals(pact.getGuid(), detail.getStringExtra("DATA_ID"));
                opened++;
            } else {
                assertNull(detail);
            }
        }
        assertEquals(1, opened);
        View first = paid.recyclerView.getChildAt(0); // searches draw the pact's expense, then the plain one, in one row
        for (String search : new String[]{"七月", "门卫"}) {
            ((TextView) paid.findViewById(R.id.et_input)).setText(search);
            LayoutsListsConsoleProjectTest.settle();
        }
        assertEquals(Arrays.asList(first), CallersGetWhatTheyReadTest.rows(paid.recyclerView));
        assertEquals("", HomeReceivablesTest.text(first, R.id.tv_custname));

        // 已付款 as PayFragment's 当月实付 cell opens it; a search draws the plain expense in the
        // row that showed the supplier.
        PayListActivity list = LayoutsListsConsoleProjectTest.start(PayListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PayListActivity.class).setAction("").putExtra("DATE_DAY", "2026-07-01").putExtra("selectedType", 2).putExtra("title", "已付款"));
        View top = list.recyclerView.getChildAt(0);
        assertEquals("客户名称：华南建材", HomeReceivablesTest.text(top, R.id.tv_custname));
        ((TextView) list.findViewById(R.id.et_input)).setText("门卫");
        LayoutsListsConsoleProjectTest.settle();
        assertEquals(Arrays.asList(top), CallersGetWhatTheyReadTest.rows(list.recyclerView));
        assertEquals(StringUtils.formatTwoDecimals(180.5), HomeReceivablesTest.text(top, R.id.tv_fee));
        assertEquals("", HomeReceivablesTest.text(top, R.id.tv_custname));
    }

    /** A new payable category as 付款类别's add button builds it, added for the company now logged in. */
    public static int addCategory(String name) {
        PayableCategory category = new PayableCategory();
        category.setName(name);
        category.setIsLocked(0);
        category.setIsSelected(1);
        category.setIsValid(1L);
        category.setAuthCode(AppContext.getInstance().getAuthCode());
        category.setStatus(1);
        category.setSyncStatus(1);
        category.setGuid(AppContext.getInstance().getAuthCode() + CryptoUtils.encrypt(name));
        return PayableCategoryManager.getInstance(RuntimeEnvironment.getApplication()).addCategory(category);
    }

    @Test
    public void aCategoryNameIsTakenOnlyWithinItsOwnCompany() {
        User other = HomeReceivablesTest.offlineBoss();
        other.setAuthCode("other-code");
        AppContext.getInstance().setCurrentUser(other);
        assertEquals(1, addCategory("沙石料"));

        HomeReceivablesTest.offlineBoss();
        assertEquals(1, addCategory("沙石料"));
        assertEquals(-2, addCategory("沙石料"));
    }
}

/*
 * Robolectric tests that store pacts, payments and payment plans through the managers and
 * services, then open the screens that show them and check what they read. Each test runs between
 * callers.offlineBoss() and callers.clean(), and the categories it names come from that same
 * helper instance. The helpers pact, pay and savePlans write data directly, and detail builds a
 * PactDetailActivity and waits until it has loaded its pact. savePlans is public and static, so
 * other test classes in the package reuse it for pact plans.
 */
package com.sylatia.revenue.ui.newpay;

import static com.sylatia.revenue.ui.CallersGetWhatTheyReadTest.day;
import static com.sylatia.revenue.ui.CallersGetWhatTheyReadTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.graphics.Rect;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.RunsStartedSync;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.ExpendPlan;
import com.sylatia.revenue.entity.PayableCategory;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.entity.newpays.Pact;
import com.sylatia.revenue.ui.CallersGetWhatTheyReadTest;
import com.sylatia.revenue.ui.LayoutsAccountLoginTest;
import com.sylatia.revenue.ui.MainActivity;
import com.sylatia.revenue.ui.customer.CustomerContractScreensTest;
import com.sylatia.revenue.ui.fragment.HomeReceivablesTest;
import com.sylatia.revenue.ui.fragment.MineFragment_new;
import com.sylatia.revenue.ui.fragment.PayFragment;
import com.sylatia.revenue.ui.pay.PayListUnitActivity;
import com.sylatia.revenue.ui.payable.detail.PactDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import app.sync.ServerSyncTest;
import app.util.StringUtils;
import revenue.service.ExpendPlanManager;
import revenue.service.ExpendService;
import revenue.service.PactManager;

/**
 * A payment made on a pact's 付款 form keeps the pact's category, 支出统计
 * shows the month's and the year's total with their lists, and a pact's detail reads what is stored
 * however often it opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunsStartedSync.class)
public class ExpendFiguresTest {

    public final CallersGetWhatTheyReadTest callers = new CallersGetWhatTheyReadTest();

    @Before
    public void offlineBoss() {
        callers.offlineBoss();
    }

    @After
    public void clean() {
        callers.clean();
    }

    /**
     * Every pact made here has fee 1000, contract type 0 and a deal day 40 days before today. The
     * tests later read getGuid() from this returned object to find its payments and plans.
     */
    public Pact pact(String name, PayableCategory category) {
        Pact pact = new Pact();
        pact.setName(name);
        pact.setFee(1000);
        pact.setContractType(0);
        pact.setDealTime(day(-40));
        pact.setCategoryUUID(category.getGuid());
        PactManager.getInstance(RuntimeEnvironment.getApplication()).insert(pact);
        return pact;
    }

    /** Stores payments (category, fee, day) as the 记支出 form saves one (RecordExpendPresenter). */
    public void pay(String[][] paid) {
        // Each row is {category name, fee, day}. The fee is parsed as a double, so "1200" becomes
        // 1200.0, and a row that is not a number throws NumberFormatException.
        for (String[] p : paid) {
            Expend expend = new Expend();
            expend.setCategoryUUID(callers.category(p[0]).getGuid());
            expend.setFee(Double.parseDouble(p[1]));
            expend.setReceiveTime(p[2]);
            ExpendService.getInstance(RuntimeEnvironment.getApplication()).addExpend(expend);
        }
    }

    /** The pact's detail as the pay lists open it (NavigationUtil.openPactDetail). */
    public PactDetailActivity detail(Pact pact) {
        // setup() takes the activity through create, start and resume, and the DATA_ID extra
        // carries the pact's guid.
        PactDetailActivity detail = Robolectric.buildActivity(PactDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PactDetailActivity.class).putExtra("DATA_ID", pact.getGuid())).setup().get();
        // The pact loads off the main thread, so this polls until the field is set. On a timeout
        // waitFor returns silently, and the failure shows up in a later assertion.
        PayScreensTest.waitFor(() -> detail.pact != null);
        return detail;
    }

    /** Saves the pact's payment plans, each a due date and an amount, as its edit screen does. */
    public static void savePlans(Pact pact, String[][] plans) {
        // Plans keep the order of the rows: p[0] is the due date and p[1] is the amount.
        LinkedList<ExpendPlan> list = new LinkedList<>();
        for (String[] p : plans) {
            ExpendPlan plan = new ExpendPlan();
            plan.setContractId(pact.getGuid());
            plan.setDate(p[0]);
            plan.setMoney(Double.parseDouble(p[1]));
            list.add(plan);
        }
        // The whole list is saved in one call under the pact's guid.
        ExpendPlanManager.getInstance(RuntimeEnvironment.getApplication()).saveExpendPlans(pact.getGuid(), list);
    }

    @Test
    public void aPaymentOnAPactsPayFormCountsUnderThePactsCategory() {
        // A category that has no payment, so 支出统计 should list it with "--" instead of an amount.
        callers.category("房租");
        Pact pact = pact("办公桌", callers.category("办公用品"));
        PactDetailActivity detail = detail(pact);
        // The click starts the pay form, and the intent it sent is read back just below to build
        // that screen.
        detail.findViewById(R.id.btn_record).performClick();

        RecordExpendActivity pay = Robolectric.buildActivity(RecordExpendActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // payOrder is set only once the form has loaded its pact, and the category label is read
        // after that point.
        PayScreensTest.waitFor(() -> pay.payOrder != null);
        assertEquals("办公用品", HomeReceivablesTest.text(pay, R.id.tv_type));
        ((TextView) pay.findViewById(R.id.et_fee)).setText("300");
        // A first payment: the pay way is picked as offered, without scrolling.
        HomeReceivablesTest.tap(pay.findViewById(R.id.tv_pay_method));
        // Accepting the dialog unchanged takes the pay method it offers first.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HomeReceivablesTest.idle();
        // No remark.
        pay.findViewById(R.id.btn_submit).performClick();
        // The form finishes itself after a successful save, so finishing marks the point where the
        // payment is stored.
        PayScreensTest.waitFor(pay::isFinishing);
        List<Expend> paid = ExpendService.getInstance(RuntimeEnvironment.getApplication()).listByContract(pact.getGuid());
        assertEquals(1, paid.size());
        // The payment was never given a category on the form, so a match here means it took the
        // category from the pact.
        assertEquals(pact.getCategoryUUID(), paid.get(0).getCategoryUUID());

        // 支出统计 as the console opens it (NavigationUtil.openPayListUnit).
        PayListUnitActivity units = Robolectric.buildActivity(PayListUnitActivity.class).setup().get();
        HomeReceivablesTest.idle();
        List<String> shown = new ArrayList<>();
        // Rows that have no tv_name are skipped, so only category rows are compared.
        for (View row : CallersGetWhatTheyReadTest.rows(units.findViewById(R.id.recyclerView))) {
            if (row.findViewById(R.id.tv_name) != null) shown.add(text(row, R.id.tv_name) + " " + text(row, R.id.tv_fee));
        }
        // The paid category comes first with its 300.00, followed by the unpaid 房租 with "--".
        assertEquals(Arrays.asList("办公用品 " + StringUtils.formatTwoDecimals(300.0), "房租 --"), shown);
    }

    @Test
    public void theExpenseStatisticsShowTheMonthsAndTheYearsTotal() {
        // Two categories paid this month, one paid last year.
        pay(new String[][]{{"水电", "300", day(0)}, {"房租", "1200", day(0)}, {"物业", "500", day(-400)}});
        // The statistics screen is opened from the operation tab's tv_zctj entry, in the same way
        // the app opens it.
        MainActivity main = callers.startMain();
        main.findViewById(R.id.rdo_operation).performClick();
        HomeReceivablesTest.idle();
        main.findViewById(R.id.tv_zctj).performClick();
        PayListUnitActivity units = Robolectric.buildActivity(PayListUnitActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        HomeReceivablesTest.idle();

        // The month total is 1500 = 300 + 1200. The 500 paid 400 days ago falls outside this
        // month.
        assertEquals("当月支出：" + StringUtils.formatAmount(1500.0), HomeReceivablesTest.text(units, R.id.tv_fee_total));
        // The bars share the total: the larger fee has the wider bar.
        List<View> rows = CallersGetWhatTheyReadTest.rows(units.findViewById(R.id.recyclerView));
        assertEquals("房租", text(rows.get(0), R.id.tv_name));
        // Row 0 is 房租 (1200) and row 1 is 水电 (300), so the bar of the first row must be wider and
        // both bars must be non-zero.
        int rent = rows.get(0).findViewById(R.id.tv_layout).getWidth();
        int power = rows.get(1).findViewById(R.id.tv_layout).getWidth();
        assertTrue(rent > power && power > 0);

        units.findViewById(R.id.tv_year).performClick();
        HomeReceivablesTest.idle();
        // 400 days ago always falls before the current calendar year, so the year total is also
        // 1500 and leaves out the 500.
        assertEquals("当年累计支出：" + StringUtils.formatAmount(1500.0), HomeReceivablesTest.text(units, R.id.tv_fee_total));
    }

    @Test
    public void thePayTabsTipNamesTheTotalOfEveryPayment() {
        // Two payments this month, one 40 days ago.
        pay(new String[][]{{"水电", "100", day(0)}, {"房租", "50", day(0)}, {"物业", "1000", day(-40)}});
        // The tip on the pay tab is read from PayFragment's view once the pay tab has been
        // selected.
        MainActivity main = callers.startMain();
        main.findViewById(R.id.rdo_pay).performClick();
        HomeReceivablesTest.idle();
        View tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PayFragment) tab = f.getView();
        }
        // 1150 = 100 + 50 + 1000. The payment made 40 days ago counts too, so this total is not
        // limited to the month.
        assertEquals("累计支出：" + StringUtils.formatTwoDecimals(1150.0), text(tab, R.id.tv_tip));
    }

    @Test
    public void aPaidPactReadsPaidInFullAfterItsDetailOpensThreeTimes() {
        // Unlike pay(), these payments carry the pact's guid and no category of their own.
        Pact pact = pact("设备款", callers.category("设备"));
        // Two plans of 500, paid 400 then 600: the 600 runs over the first plan.
        savePlans(pact, new String[][]{{day(-30), "500"}, {day(-5), "500"}});
        // These rows are {day, fee}, which is the reverse of pay()'s order.
        String[][] paid = {{day(-30), "400"}, {day(-5), "600"}};
        for (String[] p : paid) {
            Expend expend = new Expend();
            expend.setContractUUID(pact.getGuid());
            expend.setFee(Double.parseDouble(p[1]));
            expend.setReceiveTime(p[0]);
            ExpendService.getInstance(RuntimeEnvironment.getApplication()).addExpend(expend);
        }

        PactDetailActivity detail = null;
        // Each call builds a fresh detail screen, and only the last one is checked. Opening it
        // three times must leave both the figures and the stored payments unchanged.
        for (int open = 0; open < 3; open++) detail = detail(pact);
        // Paid is 400 + 600 = 1000. To-pay is the plans' 1000 minus that 1000, which is 0, even
        // though 600 is more than the second plan alone.
        assertEquals("已付款：" + StringUtils.formatTwoDecimals(1000.0), HomeReceivablesTest.text(detail, R.id.tv_has_pay));
        assertEquals("待付款：" + StringUtils.formatTwoDecimals(0.0), HomeReceivablesTest.text(detail, R.id.tv_to_pay));
        double stored = 0;
        for (Expend e : ExpendService.getInstance(RuntimeEnvironment.getApplication()).listByContract(pact.getGuid())) {
            stored += e.getFee();
        }
        // The sum of stored fees is still 1000 after three opens, so no open added or duplicated a
        // payment.
        assertEquals(1000, stored, 0.001);
    }

    @Test
    public void aPlanDueTodayIsNotAnOverduePaymentOnAPurchasersMineTab() {
        // The current user's role is set to purchasing before the main screen starts, so the Mine
        // tab is read as a purchasing user sees it.
        AppContext.getInstance().getCurrentUser().setRoleId(User.Role.PURCHASING.getValue());
        Pact pact = pact("材料款", callers.category("材料"));
        // Two unpaid plans: 300 due three days ago, 500 due today.
        savePlans(pact, new String[][]{{day(-3), "300"}, {day(0), "500"}});

        MainActivity main = callers.startMain();
        // touch() is used here instead of performClick().
        LayoutsAccountLoginTest.touch(main.findViewById(R.id.rdo_mine));
        HomeReceivablesTest.idle();
        View tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment_new) tab = f.getView();
        }
        assertEquals("总逾期待付款", text(tab, R.id.tv_third_desc));
        // Only the plan three days overdue counts: 300, one plan. The 500 due today is not counted
        // as overdue.
        assertEquals(StringUtils.formatAmount(300.0), text(tab, R.id.tv_third));
        assertEquals("1笔付款计划", text(tab, R.id.tv_third_more));
    }

    @Test
    public void aSwipeOnThePayTabsCalendarRefreshesTheNewMonthOnceAfterTheAppCameBackTwice() {
        MainActivity main = callers.startMain();
        LayoutsAccountLoginTest.touch(main.findViewById(R.id.rdo_pay));
        HomeReceivablesTest.idle();
        // The last controller that ServerSyncTest recorded is taken as the one for the main
        // activity started above.
        ActivityController<MainActivity> app = ServerSyncTest.mains.get(ServerSyncTest.mains.size() - 1);
        // Two full round trips through the lifecycle, one on this line and one on the next.
        app.pause().stop().restart().start().resume(); // the user leaves the app and comes back, twice
        app.pause().stop().restart().start().resume();
        HomeReceivablesTest.idle();
        // The log is cleared after the resumes, so only log lines caused by the swipe are counted
        // below.
        ShadowLog.clear();
        Rect calendar = new Rect();
        View tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PayFragment) tab = f.getView();
        }
        // getGlobalVisibleRect returns true only when the calendar is on screen, and the rectangle
        // it fills gives the swipe's coordinates.
        assertTrue(tab.findViewById(R.id.mCalendarDateView).getGlobalVisibleRect(calendar));
        // A right-to-left swipe across the middle of the calendar, 10 px inside each edge.
        CustomerContractScreensTest.swipe(main, calendar.right - 10, calendar.centerY(), calendar.left + 10, calendar.centerY()); // to the next month
        HomeReceivablesTest.idle();
        int refreshes = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if ("设置选中日期".equals(item.msg)) refreshes++; // each page refresh marks the month's selected day
        }
        // Exactly one refresh is expected. More than one would mean the resumes left extra
        // listeners on the calendar.
        assertEquals(1, refreshes);
    }
}

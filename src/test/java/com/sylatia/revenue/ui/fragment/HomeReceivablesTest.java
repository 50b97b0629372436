package com.sylatia.revenue.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jn.chart.charts.CombinedChart;
import com.jn.chart.data.CombinedData;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.RunsStartedSync;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.InvoicesItems;
import com.sylatia.revenue.entity.ReceiveWays;
import com.sylatia.revenue.entity.Receiver;
import com.sylatia.revenue.entity.ReceiverPlanBean;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.ui.ContainerViewActivity;
import com.sylatia.revenue.ui.MainActivity;
import com.sylatia.revenue.ui.contracts.ContractActivity;
import com.sylatia.revenue.ui.huikuan.EditHuikuanPlanActivity;
import com.sylatia.revenue.ui.huikuan.ReceiverStatisticsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import app.dao.ContractRepository;
import app.dao.CustomerRepository;
import app.dao.InvoicesItemsRepository;
import app.dao.ReceiverPlanRepository;
import app.dao.ReceiverRepository;
import app.net.ApiClient;
import app.util.DialogUtils;
import app.util.StringUtils;
import app.util2.DateUtils;
import app.util2.PrefsUtils;
import dialog.AgreementDialog;
import revenue.service.ContractManager;
import revenue.service.ExpendService;
import revenue.service.ReceiverPlanService;
import revenue.service.ReceiverService;

/**
 * Offline use with contracts saved through the app's managers: the home screen shows the receivable
 * totals from the database and its chart the month's plans, a payment recorded on the in-account
 * screen is stored against its contract (given or picked there), the statistics screen shows the
 * totals computed from the database, the received and to-receive lists show the month's receipts
 * and unfinished contracts, and plans saved on the plan editor are stored.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunsStartedSync.class)
public class HomeReceivablesTest {

    public Contract first, second;
    public Customer customer;

    /** The boss of an offline company, as the app runs it for offline use. */
    public static User offlineBoss() {
        // Offline: no network, and what would reach the server goes to a closed loopback port.
        RunsStartedSync.noNetwork();
        System.setProperty(ApiClient.HOST_PROPERTY, "127.0.0.1:9");
        User user = new User();
        user.setId(5);
        user.setAuthCode("offline-code");
        user.setCompanyName("离线公司");
        user.setIsAuth(1);
        user.setRoleId(User.Role.BOSS.getValue());
        AppContext.getInstance().setCurrentUser(user);
        PrefsUtils.putString("ACTION_TARGET", "TARGET_OFFLINE_USE");
        return user;
    }

    @Before
    public void offlineCompanyWithTwoContracts() {
        offlineBoss();

        // The database session outlives one test: start from no contracts, receipts or plans.
        new ContractRepository(RuntimeEnvironment.getApplication()).getDao().deleteAll();
        new ReceiverRepository(RuntimeEnvironment.getApplication()).deleteAll();
        new ReceiverPlanRepository(RuntimeEnvironment.getApplication()).deleteByContract(null);
        customer = new Customer();
        customer.setName("华南建材");
        customer.setContactType(Customer.ContactType.Customer);
        new CustomerRepository(RuntimeEnvironment.getApplication()).addCustomer(customer);
        first = contract("甲合同", 1000);
        second = contract("乙合同", 500.5);
    }

    @After
    public void clearHost() {
        System.clearProperty(ApiClient.HOST_PROPERTY);
    }

    public Contract contract(String name, double fee) {
        Contract c = new Contract();
        c.setName(name);
        c.setCustomerUUID(customer.getGuid());
        c.setFee(fee);
        c.setDealTime(DateUtils.today("yyyy-MM-dd"));
        assertEquals(1, ContractManager.getInstance(RuntimeEnvironment.getApplication()).saveContract(c));
        return c;
    }

    /** Lets the presenters' background loads finish and post their results. */
    public static void idle() {
        for (int i = 0; i < 20; i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    public static String text(FragmentActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void homeTabShowsReceivableTotals() {
        for (Contract c : new Contract[]{first, second}) plan(c); // both due this month
        // The company's cash-flow start, as the server gives it: the chart runs from there.
        PrefsUtils.putString("CASH_FLOW_TIME_SERVER", DateUtils.today("yyyy") + "-01-01");
        // The home fragment as the app opens it (NavigationUtil.openHomeIfVip).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerViewActivity.class);
        intent.setAction("ACTION_INDEX_FRAGMENT");
        ContainerViewActivity home = Robolectric.buildActivity(ContainerViewActivity.class, intent).setup().get();
        idle();
        assertEquals(StringUtils.formatAmount(1500.5), text(home, R.id.tv_total_toreceive_fee));
        assertEquals("2个合同", text(home, R.id.tv_second_desc));
        assertEquals(StringUtils.formatAmount(1500.5), text(home, R.id.tv_month_add_fee));
        assertEquals("2个合同", text(home, R.id.tv_month_add_desc));
        // The chart holds the months the presenter computed: this month expects both plans.
        CombinedData chart = ((CombinedChart) home.findViewById(R.id.mCombinedChart)).getData();
        int month = chart.getXVals().indexOf(DateUtils.today("yyyy.MM"));
        assertEquals(1500.5, chart.getLineData().getDataSetByIndex(1).getEntryForXIndex(month).getVal(), 0.01);
    }

    @Test
    public void homeTabShowsWhatWasPaidAndTheProfit() {
        receipt(first, 300);
        AppContext.getInstance().getDaoSession().getExpendTableDao().deleteAll();
        Expend paid = new Expend(); // a plain expense, paid by bank transfer
        paid.setFee(120);
        paid.setReceiveWay(ReceiveWays.BANKTRANSFER);
        paid.setReceiveTime(DateUtils.today("yyyy-MM-dd"));
        ExpendService.getInstance(RuntimeEnvironment.getApplication()).addExpend(paid);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerViewActivity.class);
        intent.setAction("ACTION_INDEX_FRAGMENT");
        ContainerViewActivity home = Robolectric.buildActivity(ContainerViewActivity.class, intent).setup().get();
        idle();
        assertEquals(StringUtils.formatAmount(300.0), text(home, R.id.tv_received_total));
        assertEquals(StringUtils.formatAmount(120.0), text(home, R.id.tv_expended_total));
        assertEquals(StringUtils.formatAmount(180.0), text(home, R.id.tv_profit));
    }

    @Test
    public void recordedPaymentIsStoredAndCounted() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerViewActivity.class);
        intent.setAction("ACTION_IN_ACCOUNT");
        intent.putExtra("KEY_CONTRACT_UUID", first.getGuid());
        PrefsUtils.put("PAY_METHOD", 1);
        ContainerViewActivity screen = Robolectric.buildActivity(ContainerViewActivity.class, intent).setup().get();
        idle();
        assertEquals("甲合同", text(screen, R.id.tv_contract_name));
        ((EditText) screen.findViewById(R.id.et_receivedFee)).setText("300");
        screen.findViewById(R.id.btn_submit).performClick();
        idle();

        List<Receiver> saved = new ReceiverRepository(RuntimeEnvironment.getApplication()).listByContract(first.getGuid());
        assertEquals(1, saved.size());
        assertEquals(300, saved.get(0).getFee(), 0.001);
        assertEquals(DateUtils.today("yyyy-MM-dd"), saved.get(0).getReceiveTime().substring(0, 10));

        ReceiverStatisticsActivity stats = Robolectric.buildActivity(ReceiverStatisticsActivity.class).setup().get();
        idle();
        assertEquals(StringUtils.formatTwoDecimals(1500.5), text(stats, R.id.tv_total));
        assertEquals(StringUtils.formatTwoDecimals(300.0), text(stats, R.id.tv_received_total));
        assertEquals(StringUtils.formatTwoDecimals(1200.5), text(stats, R.id.tv_receivable_total));
        assertEquals("2个合同", text(stats, R.id.tv_receivable_contract_count_tips));
    }

    @Test
    public void receivablesTabListsTheMonthsRecords() {
        // Two receipts today, saved as the in-account screen saves them.
        for (Contract c : new ContractRepository(RuntimeEnvironment.getApplication()).listPending(0, null)) {
            Receiver r = new Receiver();
            r.setContract(c);
            r.setFee(100);
            r.setReceiveWay(ReceiveWays.BANKTRANSFER);
            r.setReceiveTime(DateUtils.today("yyyy-MM-dd") + " 10:00:00");
            assertEquals(1, ReceiverService.getInstance(RuntimeEnvironment.getApplication()).addReceiver(r));
        }
        // The main screen as the app opens it for the logged-in user; its receivables tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.rdo_receive).performClick();
        idle();
        ListView rows = main.findViewById(R.id.mListView);
        // Today lists the two contracts signed today, then the two receipts.
        assertEquals(4, rows.getChildCount());
        Set<String> titles = new HashSet<>();
        for (int i = 2; i < 4; i++) {
            assertEquals("到账", text(rows.getChildAt(i), R.id.tv_left));
            assertEquals("到账：" + StringUtils.formatTwoDecimals(100.0), text(rows.getChildAt(i), R.id.tv_subTitle));
            titles.add(text(rows.getChildAt(i), R.id.tv_title));
        }
        assertEquals(new HashSet<>(Arrays.asList("甲合同", "乙合同")), titles);
    }

    /** A receipt of today, stored as the in-account screen stores it. */
    public static void receipt(Contract c, double fee) {
        Receiver r = new Receiver();
        r.setContract(c);
        r.setFee(fee);
        r.setReceiveTime(DateUtils.today("yyyy-MM-dd"));
        r.setReceiveWay(ReceiveWays.BANKTRANSFER);
        assertEquals(1, ReceiverService.getInstance(RuntimeEnvironment.getApplication()).addReceiver(r));
    }

    @Test
    public void aDeletedReceiptLeavesTheNextSavedOnesReceivedFee() {
        receipt(first, 300);
        ReceiverService service = ReceiverService.getInstance(RuntimeEnvironment.getApplication());
        // Deleted as PaymentProgressFragment.deleteReceiver deletes it, then a new receipt.
        service.updateReceiver(service.getLatestReceiverGuid(first.getGuid()), first.getGuid());
        receipt(first, 200);
        assertEquals(200, new ContractRepository(RuntimeEnvironment.getApplication()).findByUuid(first.getGuid()).getReceivedFee(), 0.001);
    }

    /** The tv_title of each list row laid out on the screen. */
    public static List<String> rowTitles(FragmentActivity a) {
        RecyclerView rows = a.findViewById(R.id.recyclerView);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(R.id.tv_title);
            if (title != null) titles.add(title.getText().toString());
        }
        Collections.sort(titles);
        return titles;
    }

    /** One plan of today for the contract's whole fee, stored as the plan editor stores it. */
    public static void plan(Contract c) {
        ReceiverPlanService.getInstance(RuntimeEnvironment.getApplication()).replacePlans(c.getGuid(),
                new LinkedList<>(ReceiverPlanBean.generateEmptyData(c.getFee(), DateUtils.today("yyyy-MM-dd"))));
    }

    @Test
    public void monthReceiptsAndUnfinishedContractsAreListed() {
        for (Contract c : new Contract[]{first, second}) plan(c);
        receipt(first, 300);
        receipt(second, 200);

        // As IndexFragment.goTotalReceived opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerViewActivity.class);
        intent.setAction("ACTION_MINE");
        intent.putExtra("ACTION_DO", "STATISTICS_ACTION_CURRENTMONTH_RECEIVED");
        ContainerViewActivity received = Robolectric.buildActivity(ContainerViewActivity.class, intent).setup().get();
        idle();
        assertEquals(Arrays.asList("乙合同", "甲合同"), rowTitles(received));

        // As IndexFragment.receivable opens it.
        intent = new Intent(RuntimeEnvironment.getApplication(), ContainerViewActivity.class);
        intent.setAction("ACTION_RECORD_RECEIVABLE");
        intent.putExtra("ACTION_DO", "STATISTICS_ACTION_UNFINISHED");
        ContainerViewActivity toReceive = Robolectric.buildActivity(ContainerViewActivity.class, intent).setup().get();
        idle();
        assertEquals(Arrays.asList("乙合同", "甲合同"), rowTitles(toReceive));
    }

    @Test
    public void aSearchedContractsRowKeepsItsInvoiceButton() {
        // 甲 is fully invoiced, so its row's invoice button is off; 乙 has no invoice yet.
        InvoicesItems invoiced = new InvoicesItems();
        invoiced.setContractUUID(first.getGuid());
        invoiced.setInvoiceFee(first.getFee());
        new InvoicesItemsRepository(RuntimeEnvironment.getApplication()).addItem(invoiced);
        try {
            // As IndexFragment.receivable opens it.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerViewActivity.class);
            intent.setAction("ACTION_RECORD_RECEIVABLE");
            intent.putExtra("ACTION_DO", "STATISTICS_ACTION_UNFINISHED");
            ContainerViewActivity toReceive = Robolectric.buildActivity(ContainerViewActivity.class, intent).setup().get();
            idle();
            assertEquals(Arrays.asList("乙合同", "甲合同"), rowTitles(toReceive));
            // Searching 乙 leaves its row alone in the list: it can still be invoiced.
            ((EditText) toReceive.findViewById(R.id.et_input)).setText("乙");
            idle();
            assertEquals(Collections.singletonList("乙合同"), rowTitles(toReceive));
            RecyclerView rows = toReceive.findViewById(R.id.recyclerView);
            for (int i = 0; i < rows.getChildCount(); i++) {
                View invoice = rows.getChildAt(i).findViewById(R.id.btn_invoice);
                if (invoice != null) assertTrue(invoice.isEnabled());
            }
        } finally {
            AppContext.getInstance().getDaoSession().getInvoicesItemsTableDao().deleteByKey(invoiced.getGuid());
        }
    }

    /** A tap reaches the view, or the nearest view around it that takes clicks. */
    public static void tap(View v) {
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    @Test
    public void aReceiptIsRecordedFromInAccountByPickingItsContract() {
        // As NavigationUtil.openInAccount opens it ("记到账"): no contract given.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerViewActivity.class);
        intent.setAction("ACTION_IN_ACCOUNT");
        intent.putExtra("ACTION_DO", "ACTION_ADD");
        PrefsUtils.put("PAY_METHOD", 1);
        ContainerViewActivity screen = Robolectric.buildActivity(ContainerViewActivity.class, intent).setup().get();
        idle();
        tap(screen.findViewById(R.id.tv_contract_name)); // "选择合同"

        Intent pick = shadowOf(screen).getNextStartedActivity();
        ContractActivity picker = Robolectric.buildActivity(ContractActivity.class, pick).setup().get();
        idle();
        RecyclerView rows = picker.findViewById(R.id.recyclerView);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null && "乙合同".contentEquals(name.getText())) rows.getChildAt(i).performClick();
        }
        assertTrue(picker.isFinishing());
        shadowOf(screen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        assertEquals("乙合同", text(screen, R.id.tv_contract_name));
        ((EditText) screen.findViewById(R.id.et_receivedFee)).setText("200");
        ((EditText) screen.findViewById(R.id.et_billNumber)).setText("");
        screen.findViewById(R.id.ll_receive_time).performClick(); // opened with no date: pick one
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.btn_submit).performClick();
        idle();

        List<Receiver> saved = new ReceiverRepository(RuntimeEnvironment.getApplication()).listByContract(second.getGuid());
        assertEquals(1, saved.size());
        assertEquals(200, saved.get(0).getFee(), 0.001);
    }

    /** Types the amount into the editor's amount dialog and confirms it. */
    public static void amount(String money) {
        AgreementDialog dialog = DialogUtils.shownDialogs.get(DialogUtils.shownDialogs.size() - 1);
        ((EditText) dialog.contentContainer.findViewById(R.id.et_money)).setText(money);
        dialog.positiveButton.performClick();
    }

    @Test
    public void plansSavedOnThePlanEditorAreStored() {
        // As RecordReceivableViewHolder.onPlanClick opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditHuikuanPlanActivity.class);
        intent.setAction("ACTION_EDIT");
        intent.putExtra("DATA_ID", first.getGuid());
        intent.putExtra("DATE_DAY", first.getDealTime());
        EditHuikuanPlanActivity editor = Robolectric.buildActivity(EditHuikuanPlanActivity.class, intent).setup().get();
        idle();
        // The first row: its day on the date picker (the deal day), then its amount.
        editor.planViews.get(0).findViewById(R.id.tv_select_time).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        amount("600");
        // A second row: 30 work days after the first, then the rest; its remark stays empty.
        editor.findViewById(R.id.tv_add_huikuan).performClick();
        AgreementDialog period = DialogUtils.shownDialogs.get(DialogUtils.shownDialogs.size() - 1);
        ((EditText) period.contentContainer.findViewById(R.id.et_input_day)).setText("30");
        period.positiveButton.performClick();
        amount("400");
        editor.findViewById(R.id.btn_save).performClick();
        idle();

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        List<ReceiverPlanBean> plans = ReceiverPlanService.getInstance(RuntimeEnvironment.getApplication()).listPlans(first.getGuid(), false);
        assertEquals(2, plans.size());
        assertEquals(1000, plans.get(0).getMoney() + plans.get(1).getMoney(), 0.001);
    }
}

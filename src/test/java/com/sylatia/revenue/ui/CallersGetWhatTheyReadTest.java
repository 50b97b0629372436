package com.sylatia.revenue.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.RunsStartedSync;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.PayableCategory;
import com.sylatia.revenue.entity.ReceiverPlanBean;
import com.sylatia.revenue.entity.newpays.Pact;
import com.sylatia.revenue.service.LocalPushService;
import com.sylatia.revenue.ui.fragment.HomeReceivablesTest;
import com.sylatia.revenue.ui.newpay.ExpendFiguresTest;
import com.sylatia.revenue.ui.newpay.PayScreensTest;
import com.sylatia.revenue.ui.huikuan.HuiKuanPlanActivity;
import com.sylatia.revenue.ui.huikuan.ReceiverStatisticsActivity;
import com.sylatia.revenue.ui.newpay.ContractPaysListActivity;
import com.sylatia.revenue.ui.pay.PayListUnitActivity;
import com.sylatia.revenue.ui.payable.detail.PactDetailActivity;
import com.sylatia.revenue.ui.user.LoginActivity;
import com.sylatia.revenue.widget.calendarview.CalendarDataView;
import com.sylatia.revenue.widget.calendarview.MyCalendarView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.UUID;

import app.calendar.CalendarDay2;
import app.dao.CustomerRepository;
import app.net.ApiClient;
import app.sync.ServerSyncTest;
import app.util.DialogUtils;
import app.util.StringUtils;
import app.util2.DateUtils;
import revenue.service.ContractManager;
import revenue.service.ExpendService;
import revenue.service.PactManager;
import revenue.service.PayableCategoryManager;
import revenue.service.ReceiverPlanService;
import starter.ServiceStarter;

/**
 * What the added code answers is what its first-commit callers read. No
 * date text is now (未逾期回款计划, the pay dialog of a payable plan's row), the calendar's day lists
 * the contracts signed on it, the console's 应付单 and 支出统计 open their own screens, and 重新登录
 * ends the session on the login screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunsStartedSync.class)
public class CallersGetWhatTheyReadTest {

    public Customer customer;

    @Before
    public void offlineBoss() {
        HomeReceivablesTest.offlineBoss();
        // The database session outlives one test.
        AppContext.getInstance().closeSession();
        customer = new Customer();
        customer.setName("华南建材");
        customer.setContactType(Customer.ContactType.Customer);
        new CustomerRepository(RuntimeEnvironment.getApplication()).addCustomer(customer);
    }

    @After
    public void clean() {
        ServerSyncTest.closeMains();
        AppContext.getInstance().closeSession();
        System.clearProperty(ApiClient.HOST_PROPERTY);
    }

    public Contract contract(String name, double fee, String dealTime) {
        Contract c = new Contract();
        c.setName(name);
        c.setCustomerUUID(customer.getGuid());
        c.setFee(fee);
        c.setDealTime(dealTime);
        assertEquals(1, ContractManager.getInstance(RuntimeEnvironment.getApplication()).saveContract(c));
        return c;
    }

    public static String day(int daysFromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysFromToday);
        return DateUtils.format(day.getTime(), "yyyy-MM-dd");
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Each row of the list as the screen shows it, scrolled into view one after another. */
    public static List<View> rows(RecyclerView list) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            rows.add(list.getLayoutManager().findViewByPosition(i));
        }
        return rows;
    }

    public MainActivity startMain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ServerSyncTest.mains.add(controller);
        HomeReceivablesTest.idle();
        return controller.get();
    }

    @Test
    public void notYetDuePlansOpenFromTheContractStatistics() {
        // Two plans not yet due (today and in ten days) and one overdue.
        Contract[] contracts = {contract("甲合同", 1000, day(-20)), contract("乙合同", 500, day(-20)), contract("丙合同", 300, day(-20))};
        String[] dates = {day(0), day(10), day(-3)};
        for (int i = 0; i < 3; i++) {
            ReceiverPlanService.getInstance(RuntimeEnvironment.getApplication()).replacePlans(contracts[i].getGuid(),
                    new LinkedList<>(ReceiverPlanBean.generateEmptyData(contracts[i].getFee(), dates[i])));
        }
        ReceiverStatisticsActivity stats = Robolectric.buildActivity(ReceiverStatisticsActivity.class).setup().get();
        HomeReceivablesTest.idle();
        stats.findViewById(R.id.rl_receivable_not_overdue_plan).performClick();

        // ReceiverStatisticsActivity sends no DATE_DAY.
        Intent next = shadowOf(stats).getNextStartedActivity();
        HuiKuanPlanActivity plans = Robolectric.buildActivity(HuiKuanPlanActivity.class, next).setup().get();
        HomeReceivablesTest.idle();
        assertEquals("未逾期回款计划", text(plans.getWindow().getDecorView(), R.id.tv_title));
        List<String> names = new ArrayList<>();
        for (View row : rows(plans.findViewById(R.id.recyclerView))) names.add(text(row, R.id.tv_contract_name));
        assertEquals(Arrays.asList("甲合同", "乙合同"), names);
    }

    @Test
    public void aPayablePlanPaidFromItsRowIsStored() {
        Pact pact = new Pact();
        pact.setName("设备款");
        pact.setFee(1000);
        pact.setContractType(0);
        pact.setDealTime(day(-40));
        PactManager.getInstance(RuntimeEnvironment.getApplication()).insert(pact);
        ExpendFiguresTest.savePlans(pact, new String[][]{{day(-30), "400"}, {day(-5), "600"}});

        // As the pay list opens a payable's detail (NavigationUtil.openPactDetail).
        PactDetailActivity detail = Robolectric.buildActivity(PactDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PactDetailActivity.class).putExtra("DATA_ID", pact.getGuid())).setup().get();
        RecyclerView list = detail.findViewById(R.id.rv_expend_plan_list);
        PayScreensTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // The first unpaid plan's row as its adapter binds it (this layout leaves the list no height
        // yet), its pay button, then the pay way on the dialog it opens.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        View pay = row.itemView.findViewById(R.id.chk_select);
        assertEquals(View.VISIBLE, pay.getVisibility());
        pay.performClick();
        TextView payWay = detail.findViewById(R.id.tv_pay_way);
        // The pay way gets its picker once the dialog's background lookup (getNearestDate) is done.
        PayScreensTest.waitFor(() -> shadowOf(payWay).getOnClickListener() != null);
        assertNotNull(shadowOf(payWay).getOnClickListener());
        payWay.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.mPositiveButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ExpendService expends = ExpendService.getInstance(RuntimeEnvironment.getApplication());
        PayScreensTest.waitFor(() -> expends.listByContract(pact.getGuid()).size() == 1);

        List<Expend> paid = expends.listByContract(pact.getGuid());
        assertEquals(1, paid.size());
        assertEquals(400, paid.get(0).getFee(), 0.001);
        assertEquals(DateUtils.getToday(), paid.get(0).getReceiveTime().substring(0, 10));
    }

    @Test
    public void aDeletedPayableLeavesNoPaymentOnIt() {
        Pact pact = new Pact();
        pact.setName("材料款");
        pact.setFee(1000);
        pact.setContractType(0);
        pact.setDealTime(day(-10));
        PactManager.getInstance(RuntimeEnvironment.getApplication()).insert(pact);
        Expend expend = new Expend();
        expend.setContractUUID(pact.getGuid());
        expend.setFee(400);
        expend.setReceiveTime(DateUtils.getToday());
        ExpendService expends = ExpendService.getInstance(RuntimeEnvironment.getApplication());
        expends.addExpend(expend);
        assertEquals(1, expends.listByContract(pact.getGuid()).size());

        // As the payable's detail deletes it (PactDetailPresenter.deletePact).
        PactManager.getInstance(RuntimeEnvironment.getApplication()).deletePactCascade(pact.getGuid());
        assertEquals(0, expends.listByContract(pact.getGuid()).size());
    }

    @Test
    public void theCalendarsSigningDayListsItsContract() {
        // Signed on the 1st and the 2nd of this month.
        String month = DateUtils.getCurrentMonth();
        contract("甲合同", 1000, month + "-01");
        contract("乙合同", 500, month + "-02");
        MainActivity main = startMain();
        main.findViewById(R.id.rdo_receive).performClick();
        HomeReceivablesTest.idle();

        // The 1st on this month's page of the receivables calendar.
        MyCalendarView calendar = main.findViewById(R.id.mCalendarDateView);
        CalendarDataView page = null;
        for (int i = 0; i < calendar.getChildCount(); i++) {
            CalendarDataView view = (CalendarDataView) calendar.getChildAt(i);
            CalendarDay2 shown = view.getAdapter().findCurrentMonthItem();
            if (month.equals(shown.year + "-" + StringUtils.padTwoDigits(shown.month))) page = view;
        }
        assertNotNull(page);
        List<CalendarDay2> days = page.getAdapter().getDays();
        for (int i = 0; i < days.size(); i++) {
            if (days.get(i).dayType == 0 && days.get(i).day == 1) {
                page.performItemClick(page.getChildAt(i), i, i);
            }
        }
        HomeReceivablesTest.idle();

        ListView list = main.findViewById(R.id.mListView);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            if (title != null && title.getText().length() > 0) titles.add(title.getText().toString());
        }
        assertEquals(Arrays.asList("甲合同"), titles);
    }

    public PayableCategory category(String name) {
        PayableCategory category = new PayableCategory();
        category.setGuid(UUID.randomUUID().toString());
        category.setName(name);
        category.setIsSelected(1);
        category.setIsValid(1);
        PayableCategoryManager.getInstance(RuntimeEnvironment.getApplication()).addCategory(category);
        return category;
    }

    @Test
    public void theConsolesPayablesAndExpenseStatisticsOpenTheirOwnScreens() {
        // Two categories paid this month, a third with nothing paid.
        String[][] paid = {{"水电", "300"}, {"房租", "1200"}};
        for (String[] p : paid) {
            Expend expend = new Expend();
            expend.setCategoryUUID(category(p[0]).getGuid());
            expend.setFee(Double.parseDouble(p[1]));
            expend.setReceiveTime(DateUtils.getToday());
            ExpendService.getInstance(RuntimeEnvironment.getApplication()).addExpend(expend);
        }
        category("办公");
        MainActivity main = startMain();
        main.findViewById(R.id.rdo_operation).performClick();
        HomeReceivablesTest.idle();

        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.tv_yfd).performClick();
        Intent payables = shadowOf(main).getNextStartedActivity();
        assertEquals(ContractPaysListActivity.class.getName(), payables.getComponent().getClassName());
        ContractPaysListActivity list = Robolectric.buildActivity(ContractPaysListActivity.class, payables).setup().get();
        HomeReceivablesTest.idle();
        assertEquals("应付单", text(list.getWindow().getDecorView(), R.id.tv_title));

        main.findViewById(R.id.tv_zctj).performClick();
        Intent statistic = shadowOf(main).getNextStartedActivity();
        assertEquals(PayListUnitActivity.class.getName(), statistic.getComponent().getClassName());
        PayListUnitActivity units = Robolectric.buildActivity(PayListUnitActivity.class, statistic).setup().get();
        HomeReceivablesTest.idle();
        assertEquals("支出统计", text(units.getWindow().getDecorView(), R.id.tv_title));
        List<String> shown = new ArrayList<>();
        for (View row : rows(units.findViewById(R.id.recyclerView))) {
            if (row.findViewById(R.id.tv_name) != null) shown.add(text(row, R.id.tv_name) + " " + text(row, R.id.tv_fee));
        }
        assertEquals(Arrays.asList("房租 " + StringUtils.formatTwoDecimals(1200.0),
                "水电 " + StringUtils.formatTwoDecimals(300.0), "办公 --"), shown);
    }

    @Test
    public void reloginEndsTheSessionOnTheLoginScreen() {
        MainActivity main = startMain();
        // As PushIntentService hands on the server's notice.
        shadowOf(main).clearNextStartedActivities();
        AppContext.getInstance().configShare("温馨提示", "您的账号需要重新登录");
        HomeReceivablesTest.idle();
        TextView relogin = DialogUtils.shownDialogs.get(DialogUtils.shownDialogs.size() - 1).positiveButton;
        assertEquals("重新登录", relogin.getText().toString());
        relogin.performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(AppContext.getInstance().isUserLoggedIn());
        assertTrue(main.isFinishing());
    }

    @Test
    public void theOverdueReminderIsPostedOnceWhileTheServiceRestartsInItsMinute() {
        Contract c = contract("甲合同", 1000, day(-20));
        ReceiverPlanService.getInstance(RuntimeEnvironment.getApplication()).replacePlans(c.getGuid(),
                new LinkedList<>(ReceiverPlanBean.generateEmptyData(c.getFee(), day(-3))));
        TimeZone zone = TimeZone.getDefault();
        try {
            // The device's clock reads 10:30, the overdue reminder's minute.
            long minutes = (10 * 60 + 30 - System.currentTimeMillis() / 60000 % (24 * 60) + 24 * 60) % (24 * 60);
            TimeZone.setDefault(new SimpleTimeZone((int) minutes * 60000, "clock"));
            // As the alarm starts it every five minutes (ServiceStarter.scheduleService).
            Intent start = ServiceStarter.buildIntent(RuntimeEnvironment.getApplication(), LocalPushService.class, LocalPushService.SERVICE_ACTION);
            ServiceController<LocalPushService> service = Robolectric.buildService(LocalPushService.class, start).create().startCommand(0, 1);
            List<Notification> shown = shadowOf(LocalPushService.getNotificationManager()).getAllNotifications();
            assertEquals(1, shown.size());
            service.startCommand(0, 2);
            assertEquals("posted again", shown, shadowOf(LocalPushService.getNotificationManager()).getAllNotifications());
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}

/*
 * Logs in against a local server before each test, opens screens as the app does (from a tab, a
 * row tap or a started intent), and checks that their bound views are laid out, scrolled into view
 * and respond to taps. `assertSeen` scrolls every enclosing ScrollView or HorizontalScrollView to
 * the view, then requires a non-zero size and a visible global rectangle. `tap`, `idle` and
 * `confirm` run the main looper after each action, so handlers, dialogs and loads finish before
 * the next step. After each test, teardown closes the main activities, resets the static sync
 * state, empties the customer table, closes the session, stops the server and clears the host
 * property, in that order.
 */
package com.sylatia.revenue.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.NumberPicker;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.entity.TeamMember;
import com.sylatia.revenue.ui.company.CompanyAccountActivity;
import com.sylatia.revenue.ui.company.CompanyActivityTest;
import com.sylatia.revenue.ui.company.CompanyCheckingActivity;
import com.sylatia.revenue.ui.customer.CustomerContractScreensTest;
import com.sylatia.revenue.ui.fragment.MineFragment_new;
import com.sylatia.revenue.ui.huikuan.HuiKuanOutofDateActivity;
import com.sylatia.revenue.ui.huikuan.ReceiverStatisticsActivity;
import com.sylatia.revenue.ui.team.TeamManageActivity;
import com.sylatia.revenue.ui.team.TeamManageTreatmentActivity;
import com.sylatia.revenue.ui.user.ExportActivity;
import com.sylatia.revenue.ui.user.OpenPayableActivity;
import com.sylatia.revenue.ui.user.ScanLoginInfoActivity;
import com.sylatia.revenue.ui.user.SettingActivity;
import com.sylatia.revenue.ui.user.VersionHistoryActivity;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dao.CustomerRepository;
import app.event.SyncState;
import app.net.ApiClient;
import app.util2.DateUtils;
import app.sync.ServerSyncTest;
import server.StandInServer;
import server.Store;

/**
 * The Mine tab, the customer tab, export, web scan-login and the certification under review, each
 * opened from its place with frames laid out: what their code binds or shows can be seen and tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsMineCustomerExportTest {

    /**
     * Assigned in start before each test, so every test can seed data through server.store.
     */
    public StandInServer server;

    @Before
    public void start() throws Exception {
        // A fresh server per test means a store entry written in one test cannot be found in
        // another.
        server = ServerSyncTest.startServer();
    }

    @After
    public void stop() {
        idle(); // a tap's debounce ends (ButterKnife lets the next tap through once the main looper runs)
        // Main activities are closed before the data they read is cleared and the session is
        // closed.
        ServerSyncTest.closeMains();
        // SyncState is static and would otherwise carry one test's sync state into the next.
        SyncState.setState(SyncState.STATE_NONE);
        // The customer table survives between tests, so it is emptied here.
        new CustomerRepository(RuntimeEnvironment.getApplication()).getDao().deleteAll();
        AppContext.getInstance().closeSession();
        // The server is stopped last, after the screens that might still call it are gone.
        server.stop();
        System.clearProperty(ApiClient.HOST_PROPERTY);
    }

    static void idle() {
        // Runs every main-looper task that is due now, without moving the clock forward, so
        // delayed work such as countdowns is not started.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view and lets the main looper run (ButterKnife takes the next tap once it has). */
    static void tap(View view) {
        // performClick calls the click listener directly and does not go through touch dispatch.
        view.performClick();
        idle();
    }

    /** Laid out with a size, and on screen once the scroll views around it are scrolled to it. */
    public static void assertSeen(View view) {
        // Walks from the view up to the top View; the window root's parent is not a View, which
        // ends the loop, and each enclosing scroll view is handled on the way.
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getParent() instanceof ScrollView || v.getParent() instanceof HorizontalScrollView) {
                ViewGroup scroll = (ViewGroup) v.getParent();
                Rect rect = new Rect();
                view.getDrawingRect(rect);
                // The view's own drawing rectangle is mapped into the scroll view's coordinates;
                // for example, a view 900 px down the scroll content gives rect.top = 900.
                scroll.offsetDescendantRectToMyCoords(view, rect);
                // A ScrollView is scrolled only vertically, to rect.top, and a
                // HorizontalScrollView only horizontally, to rect.left; the example above scrolls
                // to (0, 900).
                scroll.scrollTo(scroll instanceof ScrollView ? 0 : rect.left, scroll instanceof ScrollView ? rect.top : 0);
                // Idling after each scroll lets layout settle before the next scroll view up or
                // the checks below.
                idle();
            }
        }
        // The id's entry name is used as the failure message; Resources.getResourceEntryName
        // throws for a view that has no id.
        String name = view.getResources().getResourceEntryName(view.getId());
        // isShown checks visibility up the whole parent chain, and the size check rejects a view
        // that is visible but has zero width or height.
        assertTrue(name, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        Rect seen = new Rect();
        // getGlobalVisibleRect returns false when the view is entirely clipped by its parents, so
        // this catches a view that is laid out but off screen.
        assertTrue(name, view.getGlobalVisibleRect(seen) && seen.height() > 0);
    }

    @Test
    public void everyMineRowIsSeenAndTheAccountRowOpensTheBankAndInvoiceScreen() throws Exception {
        CustomerContractScreensTest.loggedIn(server, "13900000041");
        // Starts the main screen through the shared helper, which the teardown's closeMains later
        // closes.
        MainActivity main = ServerSyncTest.startMain(null).get();
        tap(main.findViewById(R.id.rdo_mine));
        View tab = null;
        for (androidx.fragment.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // tab stays null if no MineFragment_new is attached, and the first findViewById below
            // then throws.
            if (fragment instanceof MineFragment_new) tab = fragment.getView();
        }
        // every view MineFragment_new_ViewBinding binds a click to (the exit-demo row is for demo use only)
        int[] rows = {R.id.tv_certificate, R.id.ll_backup, R.id.tv_modify_userinfo, R.id.tv_my_vip, R.id.tv_invite,
                R.id.tv_export, R.id.tv_scan, R.id.rl_account_1, R.id.rl_account_2, R.id.rl_account_3,
                R.id.rl_account, R.id.rl_share, R.id.rl_suggest, R.id.rl_setting};
        for (int row : rows) {
            // Each row must be reachable on screen, scrolling the Mine tab as needed.
            assertSeen(tab.findViewById(row));
        }
        // The row exists in the layout but is gone for this logged-in account.
        assertEquals(View.GONE, tab.findViewById(R.id.rl_exit_demo).getVisibility());

        assertSeen(tab.findViewById(R.id.rl_account));
        tap(tab.findViewById(R.id.rl_account));
        // getNextStartedActivity removes the intent from the shadow's queue, so each call returns
        // the next launch.
        Intent account = shadowOf(main).getNextStartedActivity();
        assertEquals(CompanyAccountActivity.class.getName(), account.getComponent().getClassName());
        // The account screen is built from the exact intent the row fired, so it receives the same
        // extras.
        Activity screen = Robolectric.buildActivity(CompanyAccountActivity.class, account).setup().get();
        assertSeen(screen.findViewById(R.id.tv_account_name));
    }

    @Test
    public void theMineTabsStatisticsRowOpensStatisticsWhoseRowsCanBeTapped() throws Exception {
        CustomerContractScreensTest.loggedIn(server, "13900000042");
        MainActivity main = ServerSyncTest.startMain(null).get();
        tap(main.findViewById(R.id.rdo_mine));
        // The statistics row is found through the main activity, because the fragment's views live
        // in its hierarchy.
        View first = main.findViewById(R.id.rl_account_1);
        assertSeen(first);
        tap(first);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ReceiverStatisticsActivity.class.getName(), opened.getComponent().getClassName());

        Activity stats = Robolectric.buildActivity(ReceiverStatisticsActivity.class, opened).setup().get();
        // TextView.length() counts the text, so a non-empty overdue total shows that the
        // statistics have loaded.
        CompanyActivityTest.await(() -> ((TextView) stats.findViewById(R.id.tv_overdue_total)).length() > 0 ? true : null);
        for (int row : new int[]{R.id.ll_received, R.id.ll_receivable_total, R.id.rl_receivable_not_overdue_plan,
                R.id.ll_overdue, R.id.ll_invoice, R.id.ll_abort_total}) {
            assertSeen(stats.findViewById(row));
        }
        tap(stats.findViewById(R.id.ll_overdue));
        // Only the started intent is checked; the overdue screen itself is not built.
        assertEquals(HuiKuanOutofDateActivity.class.getName(),
                shadowOf(stats).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theCustomerTabListsTwoCustomersWithItsCategoryPanelOpen() throws Exception {
        CustomerContractScreensTest.loggedIn(server, "13900000043");
        MainActivity main = ServerSyncTest.startMain(null).get();
        CustomerRepository book = new CustomerRepository(RuntimeEnvironment.getApplication());
        book.getDao().deleteAll(); // the database outlives a test
        // Two customers of the Customer contact type are added locally after the main screen
        // starts and before the tab opens.
        for (String name : new String[]{"东方木业", "西山陶瓷"}) {
            Customer customer = new Customer();
            customer.setName(name);
            customer.setContactType(Customer.ContactType.Customer);
            book.addCustomer(customer);
        }
        tap(main.findViewById(R.id.rdo_customer));
        // the panel is open as the tab starts; "无待收款" (customers with nothing to receive) is picked in it
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_category).getVisibility());
        assertSeen(main.findViewById(R.id.btn_finishedCustomer));
        // Picks the category that lists customers with nothing to receive, which both new
        // customers are.
        tap(main.findViewById(R.id.btn_finishedCustomer));
        RecyclerView list = main.findViewById(R.id.mRecycler);
        // Waits until both rows are bound in the list.
        CompanyActivityTest.await(() -> list.getChildCount() == 2 ? true : null);

        assertSeen(main.findViewById(R.id.ll_category));
        assertTrue(list.getHeight() > 0);
        for (int i = 0; i < 2; i++) {
            View row = list.getChildAt(i);
            // Each row's top must lie within the list's height, so both rows fall inside the
            // visible part of the list.
            assertTrue(row.getHeight() > 0 && row.getTop() < list.getHeight());
        }
    }

    /** Confirms the dialog last shown (a picker) with its positive button. */
    static void confirm() {
        // Idling first lets the picker dialog finish showing before its button is looked up.
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling afterwards runs the positive button's handler, so the picked value is written
        // back to the screen.
        idle();
    }

    @Test
    public void anExportNeedsADateRangeAndGoesOutWithThePickedDataType() throws Exception {
        CustomerContractScreensTest.loggedIn(server, "13900000044");
        // as NavigationUtil.openExport starts it
        ExportActivity export = Robolectric.buildActivity(ExportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExportActivity.class)).setup().get();
        ((TextView) export.findViewById(R.id.et_email)).setText("boss@example.com");
        // Submitting with only an email must be rejected before anything is sent.
        tap(export.findViewById(R.id.btn_submit));
        assertEquals("请选择数据时间", ShadowToast.getTextOfLatestToast());
        // No export row on the server proves that no request went out.
        assertNull(server.store.find("contract_export", "email", "boss@example.com"));

        // 应付数据, the second of the picker's three
        assertSeen(export.findViewById(R.id.tv_data_type));
        tap(export.findViewById(R.id.tv_data_type));
        // The wheel is searched for in the dialog's decor view, because the dialog does not expose
        // it directly.
        NumberPicker wheel = findWheel(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // NumberPicker.setValue does not notify the change listener, so the listener is called by
        // hand with old value 2 and new value 1, as a user scroll would.
        wheel.setValue(1);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 2, 1);
        // Confirms the picker; index 1 is the second of the three types.
        confirm();
        assertEquals("应付数据", ((TextView) export.findViewById(R.id.tv_data_type)).getText().toString());
        // the start picked at the date offered (today); the end is today from the start
        assertSeen(export.findViewById(R.id.tv_start_time));
        tap(export.findViewById(R.id.tv_start_time));
        // Confirming without moving the wheel accepts the date the picker offers.
        confirm();
        assertSeen(export.findViewById(R.id.btn_submit));
        tap(export.findViewById(R.id.btn_submit));

        // Waits until the export arrives at the server, keyed by the email entered above.
        Map<String, Object> sent = CompanyActivityTest.await(() -> server.store.find("contract_export", "email", "boss@example.com"));
        // Store.asLong normalises whatever numeric type the store holds; picker index 1 must
        // arrive as exportType 2.
        assertEquals(2L, Store.asLong(sent.get("exportType")));
        // Both ends of the range are today's date in yyyyMMdd, the start as picked and the end as
        // defaulted from it.
        assertEquals(DateUtils.formatNow("yyyyMMdd"), String.valueOf(sent.get("beginTime")));
        assertEquals(DateUtils.formatNow("yyyyMMdd"), String.valueOf(sent.get("endTime")));
    }

    static NumberPicker findWheel(View view) {
        // A depth-first search that returns the first NumberPicker in child order, or null when
        // the tree has none.
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = findWheel(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theScanScreensLoginButtonsShowOnlyAfterAScan() throws Exception {
        CustomerContractScreensTest.loggedIn(server, "13900000045");
        ScanLoginInfoActivity scan = Robolectric.buildActivity(ScanLoginInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScanLoginInfoActivity.class)).setup().get();
        // Before any scan, the login and cancel buttons are gone.
        assertEquals(View.GONE, scan.findViewById(R.id.btn_login).getVisibility());
        assertEquals(View.GONE, scan.findViewById(R.id.tv_cancel).getVisibility());
        assertSeen(scan.findViewById(R.id.btn_to_scan));
        tap(scan.findViewById(R.id.btn_to_scan));
        Intent camera = shadowOf(scan).getNextStartedActivity();
        // The camera result is fed back with the scanned text in the "result" extra, as if a code
        // had been scanned.
        shadowOf(scan).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("result", "web-login-code-2"));
        // Waits until the login button is shown, which is the screen's response to the result.
        CompanyActivityTest.await(() -> scan.findViewById(R.id.btn_login).isShown() ? true : null);
        idle();

        assertSeen(scan.findViewById(R.id.tv_cancel));
        assertSeen(scan.findViewById(R.id.btn_login));
        // Once a code is held, the scan button is hidden.
        assertFalse(scan.findViewById(R.id.btn_to_scan).isShown());
        tap(scan.findViewById(R.id.btn_login));
        // The screen finishes after the login call; the status of the scan_login row for that
        // token then has to be 1.
        CompanyActivityTest.await(() -> scan.isFinishing() ? true : null);
        assertEquals(1L, Store.asLong(server.store.find("scan_login", "sceneToken", "web-login-code-2").get("status")));
    }

    @Test
    public void aCertificationUnderReviewSaysSo() throws Exception {
        CustomerContractScreensTest.loggedIn(server, "13900000046");
        Map<String, Object> company = server.store.find("company", "authCode", AppContext.getInstance().getAuthCode());
        // A company_auth row with status 3 is the state this test expects the checking screen to
        // show as under review.
        server.store.upsert("company_auth", CompanyActivityTest.map("companyID", company.get("id"), "name", "测试公司", "status", 3));
        // as the certification screen opens it once a certification is submitted
        CompanyCheckingActivity checking = Robolectric.buildActivity(CompanyCheckingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CompanyCheckingActivity.class)).setup().get();
        TextView tips = checking.findViewById(R.id.tv_tips);
        // Waits until the tips view is made visible; it is shown only after the screen has read
        // the certification.
        CompanyActivityTest.await(() -> tips.getVisibility() == View.VISIBLE ? true : null);
        idle();

        assertEquals("企业认证审核中，请耐心等待", tips.getText().toString());
        assertSeen(tips);
        // The second tip line stays gone in this state.
        assertEquals(View.GONE, checking.findViewById(R.id.tv_tip).getVisibility());
    }

    @Test
    public void anApplicantsLastRolesAndButtonsScrollIntoViewAndTheSkipAndNoHistoryLabelsShow() throws Exception {
        CustomerContractScreensTest.loggedIn(server, "13900000047");
        CompanyActivityTest.refreshUserInfo();
        Map<String, Object> company = server.store.find("company", "authCode", AppContext.getInstance().getAuthCode());
        // A new user and an application with status 3 to the logged-in company appear as the
        // pending row on the team screen.
        Map<String, Object> applicant = server.store.upsert("user", CompanyActivityTest.map("telephone", "13900000048", "username", "新同事", "status", 1));
        Map<String, Object> apply = server.store.upsert("company_apply", CompanyActivityTest.map("userID", applicant.get("id"),
                "companyID", company.get("id"), "status", 3));
        // the team screen as NavigationUtil.openTeamManage starts it; its pending row opens the treatment screen
        ActivityController<TeamManageActivity> team = Robolectric.buildActivity(TeamManageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeamManageActivity.class)).setup();
        CompanyActivityTest.await(() -> team.get().members.size() == 2 ? true : null); // the applicant, then the boss
        idle();
        RecyclerView rows = team.get().findViewById(R.id.recyclerView);
        View pending = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null && "新同事".contentEquals(name.getText())) pending = rows.getChildAt(i);
        }
        LayoutsEmptyRowsTest.seen(pending.findViewById(R.id.tv_name));
        tap(pending);
        Intent treat = LayoutsEmptyRowsTest.next(team.get());
        // The team screen is paused and stopped, so the treatment screen becomes the resumed one,
        // as after a real navigation.
        team.pause().stop();
        TeamManageTreatmentActivity treatment = LayoutsEmptyRowsTest.start(TeamManageTreatmentActivity.class, treat);
        LayoutsEmptyRowsTest.seen(treatment.findViewById(R.id.ll_staff));
        LayoutsEmptyRowsTest.seen(treatment.findViewById(R.id.btn_refuse));
        // The purchasing role is picked before agreeing, so the approval carries that role.
        LayoutsEmptyRowsTest.tap(treatment.findViewById(R.id.ll_purchasing));
        LayoutsEmptyRowsTest.tap(treatment.findViewById(R.id.btn_agree));
        CompanyActivityTest.await(() -> treatment.isFinishing() ? true : null);
        Map<String, Object> agreed = server.store.find("company_apply", "id", apply.get("id"));
        // Agreeing sets the application's status to 1 on the server, and userRole to the
        // purchasing role's value.
        assertEquals(1L, Store.asLong(agreed.get("status")));
        assertEquals(TeamMember.TeamRole.ROLE_PURCHASING.getValue(), Store.asLong(agreed.get("userRole")));

        // 开启应付 as the customer tab's 确认开通 opens it: 暂不需要 closes it
        OpenPayableActivity payable = LayoutsEmptyRowsTest.start(OpenPayableActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OpenPayableActivity.class));
        LayoutsEmptyRowsTest.tap(payable.findViewById(R.id.tv_no_essential));
        // The decline link must finish the screen directly.
        assertTrue(payable.isFinishing());

        // 版本更新说明 from the settings row, with no history on the server
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup();
        LayoutsEmptyRowsTest.tap(settings.get().findViewById(R.id.rl_version_intro));
        // The intent that the version-intro row fired is used to build the history screen.
        Intent history = LayoutsEmptyRowsTest.next(settings.get());
        settings.pause().stop();
        VersionHistoryActivity versions = LayoutsEmptyRowsTest.start(VersionHistoryActivity.class, history);
        TextView empty = versions.findViewById(R.id.tv_empty);
        // Waits until the empty label turns visible, which happens only after the empty history
        // has loaded.
        CompanyActivityTest.await(() -> empty.getVisibility() == View.VISIBLE ? true : null);
        idle();
        LayoutsEmptyRowsTest.seen(empty);
        assertEquals("暂无数据", empty.getText().toString());
    }
}

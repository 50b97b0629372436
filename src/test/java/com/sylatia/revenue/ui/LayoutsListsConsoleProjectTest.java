/*
 * Opens the app's screens through the same intents the app uses and checks, after layout, that
 * their lists, sections and buttons have a size, lie on the screen and answer taps or raw touches
 * by starting the expected next screen. Each test seeds rows through repositories and managers
 * into a database shared across tests, starts screens with start (or an ActivityController when
 * the screen must be paused before the next one opens), and reads the result only after settle has
 * let background loads and posted work run. offlineCompany signs in the user and adds one customer
 * before every test; clearHostProjectAndPact deletes whatever projects and pacts a test recorded
 * in the id fields. The helpers onScreen, tap, next and apart hold the shared checks, and next
 * must be called once per started screen, in the order they were started.
 */
package com.sylatia.revenue.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.RunsStartedSync;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.entity.ExpendPlan;
import com.sylatia.revenue.entity.Expendable;
import com.sylatia.revenue.entity.InvoiceItemPact;
import com.sylatia.revenue.entity.InvoicePact;
import com.sylatia.revenue.entity.Invoices;
import com.sylatia.revenue.entity.InvoicesItems;
import com.sylatia.revenue.entity.PayableCategory;
import com.sylatia.revenue.entity.Receivable;
import com.sylatia.revenue.entity.ReceiverPlanBean;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.entity.newpays.Pact;
import com.sylatia.revenue.ui.contracts.EditContractActivity;
import com.sylatia.revenue.ui.contracts.EditInvoiceActivity;
import com.sylatia.revenue.ui.contracts.EditToReceivedFeeActivity;
import com.sylatia.revenue.ui.contracts.PreviewReceivableDetailActivity;
import com.sylatia.revenue.ui.customer.CustomerActivity;
import com.sylatia.revenue.ui.fragment.ContractListFragment;
import com.sylatia.revenue.ui.fragment.HomeReceivablesTest;
import com.sylatia.revenue.ui.fragment.PayFragment;
import com.sylatia.revenue.ui.fragment.ProjectListFragment;
import com.sylatia.revenue.ui.huikuan.EditHuikuanPlanActivity;
import com.sylatia.revenue.ui.huikuan.HuiKuanOutofDateActivity;
import com.sylatia.revenue.ui.huikuan.HuiKuanPlanActivity;
import com.sylatia.revenue.ui.huikuan.ReceiverStatisticsActivity;
import com.sylatia.revenue.ui.newpay.ContractPaysListActivity;
import com.sylatia.revenue.ui.newpay.EditPayActivity;
import com.sylatia.revenue.ui.newpay.RecordExpendActivity;
import com.sylatia.revenue.ui.payable.detail.PactDetailActivity;
import com.sylatia.revenue.ui.payable.detail.PreviewExpendableDetailActivity;
import com.sylatia.revenue.ui.project.ContractSelectorActivity;
import com.sylatia.revenue.ui.project.ProjectDetailActivity;
import com.sylatia.revenue.ui.project.ProjectEditActivity;
import com.sylatia.revenue.ui.statistics.ProfitStatisticsActivity;
import com.sylatia.revenue.ui.team.TeamManageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import app.dao.ContractRepository;
import app.dao.CustomerRepository;
import app.dao.ExpendableDbHelper;
import app.dao.ReceivableDao;
import app.dao.ReceiverPlanRepository;
import app.dao.ReceiverRepository;
import app.net.ApiClient;
import app.util.DialogUtils;
import app.util2.PrefsUtils;
import revenue.service.ContractManager;
import revenue.service.ExpendLocalStore;
import revenue.service.ExpendPlanManager;
import revenue.service.InvoiceManager;
import revenue.service.InvoicePactManager;
import revenue.service.PactManager;
import revenue.service.PayableCategoryManager;
import revenue.service.ProjectService;
import revenue.service.ReceiverPlanService;

/**
 * The screens whose lists, sections and buttons the layouts held back, each
 * opened as the app opens it with frames laid out, and read after layout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunsStartedSync.class)
public class LayoutsListsConsoleProjectTest {

    /**
     * The customer added in offlineCompany; contract() attaches every contract it saves to this
     * customer's guid.
     */
    public Customer customer;
    /**
     * The same object is handed to AppContext, so a test that changes its id, role, cash time or
     * auth flag before building a screen changes the user that screen sees.
     */
    public User user;
    /**
     * Set only by the tests that create projects or pacts, so that clearHostProjectAndPact deletes
     * exactly those; they stay null otherwise.
     */
    public String projectId, pactId, secondProjectId, secondPactId;

    @Before
    public void offlineCompany() {
        // The user's own id may be changed later in a test, as the console test does, while the
        // admin id set on the next line stays the same.
        user = HomeReceivablesTest.offlineBoss();
        user.setAdminUserId(5);
        AppContext.getInstance().setCurrentUser(user);

        // The database session outlives one test: start from no contracts, receipts or plans.
        new ContractRepository(RuntimeEnvironment.getApplication()).getDao().deleteAll();
        // Receipts are cleared along with contracts so that list counts such as the four rows in
        // the plan list come only from the current test's data.
        new ReceiverRepository(RuntimeEnvironment.getApplication()).deleteAll();
        new ReceiverPlanRepository(RuntimeEnvironment.getApplication()).deleteByContract(null);
        // Added to the store before any contract names its guid.
        customer = new Customer();
        customer.setName("华南建材");
        customer.setContactType(Customer.ContactType.Customer);
        new CustomerRepository(RuntimeEnvironment.getApplication()).addCustomer(customer);
    }

    @After
    public void clearHostProjectAndPact() {
        // Cleared after every test, whatever it did, so the next test does not inherit a host
        // setting.
        System.clearProperty(ApiClient.HOST_PROPERTY);
        // Other screens' tests count the projects and pacts they find.
        if (projectId != null) ProjectService.getInstance(RuntimeEnvironment.getApplication()).deleteProject(projectId);
        if (pactId != null) PactManager.getInstance(RuntimeEnvironment.getApplication()).deletePactCascade(pactId);
        if (secondProjectId != null) ProjectService.getInstance(RuntimeEnvironment.getApplication()).deleteProject(secondProjectId);
        if (secondPactId != null) PactManager.getInstance(RuntimeEnvironment.getApplication()).deletePactCascade(secondPactId);
    }

    /** Lets the screens' background loads answer and their posted (and delayed) work run. */
    static void settle() {
        // Thirty rounds of 100 ms looper time and 25 ms real sleep come to about 3 s of simulated
        // time and about 0.75 s of wall time, enough for delayed posts and worker threads.
        for (int i = 0; i < 30; i++) {
            // Advances the paused main looper's clock by 100 ms, running every task and delayed
            // post that falls due in that window.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // A real sleep gives worker threads time to finish and post their results, which
                // the next round's idle then runs.
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // Keeps the interrupt status for the caller instead of swallowing it.
                Thread.currentThread().interrupt();
            }
        }
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so its views are
        // measured and laid out before settle lets its loads answer.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    /** Laid out with a size and, up to the screen's height, on it. */
    static void onScreen(View v) {
        // isShown is true only when the view and every ancestor are visible and the view is
        // attached to a window.
        assertTrue(v.isShown());
        // A zero width or height means the view was never measured into any space, even if it is
        // visible.
        assertTrue(v.getWidth() > 0 && v.getHeight() > 0);
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        // Only the top edge is checked: with a root 470 px tall, a view starting at y 460 passes
        // even if it runs off the bottom, while one at y 480 fails.
        assertTrue(at[1] < v.getRootView().getHeight());
    }

    /**
     * Saves a contract with the given fee, dealt today, for the shared customer; the assert on a
     * return of 1 makes a failed save fail here rather than in a later row count.
     */
    Contract contract(String name, double fee) {
        Contract c = new Contract();
        c.setName(name);
        c.setCustomerUUID(customer.getGuid());
        c.setFee(fee);
        c.setDealTime(LocalDate.now().toString());
        assertEquals(1, ContractManager.getInstance(RuntimeEnvironment.getApplication()).saveContract(c));
        return c;
    }

    /** Two plans for the contract on the given day, the second without a remark. */
    static void twoPlans(Contract c, String day) {
        // Each plan gets half the contract's fee, so a contract of 1000 gets two plans of 500 on
        // the given day; the empty remark makes one row render without one.
        LinkedList<ReceiverPlanBean> plans = new LinkedList<>();
        for (String remark : new String[]{"首期", ""}) {
            ReceiverPlanBean plan = new ReceiverPlanBean();
            plan.setMoney(c.getFee() / 2);
            plan.setDate(day);
            plan.setRemark(remark);
            plans.add(plan);
        }
        // Replaces all of the contract's plans at once, keyed by its guid, so calling this twice
        // for one contract would not add four plans.
        ReceiverPlanService.getInstance(RuntimeEnvironment.getApplication()).replacePlans(c.getGuid(), plans);
    }

    static void rowsOnScreen(RecyclerView list, int count) {
        // The adapter count proves the data arrived; the child count proves every row was bound
        // and laid out, none held back by recycling.
        assertEquals(count, list.getAdapter().getItemCount());
        assertEquals(count, list.getChildCount());
        // Each row must also be shown, sized and start within the window.
        for (int i = 0; i < count; i++) onScreen(list.getChildAt(i));
    }

    @Test
    public void theMonthsToReceiveListShowsFourPlans() {
        String today = LocalDate.now().toString();
        // Two contracts with two plans each, all due today, give the four rows asserted below;
        // 1000 and 500 split into 500, 500, 250 and 250.
        twoPlans(contract("甲合同", 1000), today);
        twoPlans(contract("乙合同", 500), today);

        // As ExpectReceivedActivity.toReceivedClick opens it.
        HuiKuanPlanActivity plans = start(HuiKuanPlanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HuiKuanPlanActivity.class).putExtra("DATE_DAY", today));
        // The field is read directly, so the list is checked after settle has let the screen's
        // load fill it.
        rowsOnScreen(plans.recyclerView, 4);
        // The range row carries its label and opens the range picker.
        assertEquals("本月", ((TextView) plans.findViewById(R.id.tv_text)).getText().toString());
        // The range row must be laid out before the click, so a row with no size fails here rather
        // than on an unanswered click.
        onScreen(plans.findViewById(R.id.rl_select_date_range));
        plans.findViewById(R.id.rl_select_date_range).performClick();
        // getLatestDialog returns the last dialog created, so a showing dialog here is the one the
        // click opened.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aPullDownOnTheMonthsToReceiveListKeepsItsPlans() {
        String today = LocalDate.now().toString();
        twoPlans(contract("甲合同", 1000), today);

        // As NavigationUtil.openReceiverPlan opens it; then the list is pulled down.
        HuiKuanPlanActivity plans = start(HuiKuanPlanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HuiKuanPlanActivity.class).putExtra("DATE_DAY", today));
        // Calls the pull-down listener directly instead of dragging; settle then lets the reload
        // finish, and the count must stay 2, neither doubled nor emptied.
        plans.recyclerView.loadingListener.onRefresh();
        settle();
        rowsOnScreen(plans.recyclerView, 2);
    }

    @Test
    public void theOverdueListShowsItsRows() {
        // Three days back, so both plans are past their date and fall into the overdue list.
        String past = LocalDate.now().minusDays(3).toString();
        twoPlans(contract("甲合同", 1000), past);

        // As NavigationUtil.openOutOfDateReceivables opens it.
        HuiKuanOutofDateActivity overdue = start(HuiKuanOutofDateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HuiKuanOutofDateActivity.class).putExtra("DATA_ID", 1));
        // The two plans of one contract, due three days ago, give two rows.
        rowsOnScreen(overdue.recyclerView, 2);
        // The second row is the plan with an empty remark; its overdue mark must still be shown.
        onScreen(overdue.recyclerView.getChildAt(1).findViewById(R.id.tv_outdate));
    }

    @Test
    public void accountOverviewListsItsMonthsWhenItOpens() {
        // Cash flow from November of last year: its last two months and this year's up to now.
        user.setCashTime(LocalDate.now().minusYears(1).withMonth(11).withDayOfMonth(1).toString());
        // The cash time set just above is read by this screen when it starts, which is why it is
        // set before start.
        ProfitStatisticsActivity overview = start(ProfitStatisticsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfitStatisticsActivity.class));
        RecyclerView months = overview.findViewById(R.id.recyclerView);
        // November and December of last year plus every month of this year so far: in March that
        // is 3 + 2 = 5 rows.
        int count = LocalDate.now().getMonthValue() + 2;
        assertEquals(count, months.getAdapter().getItemCount());
        assertEquals(count, months.getChildCount());
        // Every row needs a height, not just the first; a row bound but collapsed would fail here.
        for (int i = 0; i < count; i++) assertTrue(months.getChildAt(i).getHeight() > 0);
        onScreen(months.getChildAt(0));
        // The first row is the current month and the last is 11月, so the months run from newest to
        // oldest.
        assertEquals(LocalDate.now().getMonthValue() + "月",
                ((TextView) months.getChildAt(0).findViewById(R.id.tv_month)).getText().toString());
        assertEquals("11月", ((TextView) months.getChildAt(count - 1).findViewById(R.id.tv_month)).getText().toString());
        // 返回 lies wholly below the action bar, and a finger on its top edge closes the screen.
        Rect bar = new Rect(), back = new Rect();
        // The action bar container's visible rectangle, in window coordinates, is the area 返回 must
        // stay below.
        overview.findViewById(androidx.appcompat.R.id.action_bar_container).getGlobalVisibleRect(bar);
        assertTrue(overview.findViewById(R.id.btn_left).getGlobalVisibleRect(back));
        // The rectangles are put in the message so a failure shows where each one lay.
        assertTrue(back + " under " + bar, back.top >= bar.bottom && back.height() > 0);
        long t = SystemClock.uptimeMillis();
        // The touch goes through the activity's dispatch, not performClick, so any view lying over
        // 返回 at 2 px below its top edge would take it instead.
        overview.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, back.centerX(), back.top + 2, 0));
        // Same point, 50 ms later: a down and up at one spot count as a click.
        overview.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, back.centerX(), back.top + 2, 0));
        settle();
        // isFinishing shows the touch reached 返回 and its handler closed the screen.
        assertTrue(overview.isFinishing());
    }

    /** A tap reaches the view, or the nearest view around it that takes clicks. */
    static void tap(View v) {
        // A tap on a view that is hidden or has no height fails here, before any click is sent.
        assertTrue(v.isShown() && v.getHeight() > 0);
        // Climbs from the view to the nearest clickable ancestor, the view a real finger's click
        // would reach.
        while (!v.isClickable()) {
            // Fails when the climb reaches the root without finding a clickable view, since the
            // root's parent is not a View.
            assertTrue(v.getParent() instanceof View);
            v = (View) v.getParent();
        }
        v.performClick();
        settle(); // the tap's debounce ends on the main looper
    }

    static String next(Activity screen) {
        // Each call takes the oldest started intent not yet read, so calls must follow starts one
        // for one and in order.
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theHomeTabsCellsOpenTheirLists() {
        // One contract whose two plans fell due three days ago, which the home tab's overdue cell
        // counts as 2笔回款计划.
        twoPlans(contract("甲合同", 1000), LocalDate.now().minusDays(3).toString());
        // As NavigationUtil.openHomeIfVip opens it.
        ContainerViewActivity home = start(ContainerViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContainerViewActivity.class).setAction("ACTION_INDEX_FRAGMENT"));
        assertEquals("2笔回款计划", ((TextView) home.findViewById(R.id.tv_total_overdue_desc)).getText().toString());
        // Each tap is followed at once by next, so each asserted screen is the one that tap
        // started.
        tap(home.findViewById(R.id.tv_total_overdue_fee));
        assertEquals(HuiKuanOutofDateActivity.class.getName(), next(home));
        tap(home.findViewById(R.id.tv_second_desc));
        // The second cell opens the list screen hosted by ContainerViewActivity.
        assertEquals(ContainerViewActivity.class.getName(), next(home));
        tap(home.findViewById(R.id.tv_profit));
        assertEquals(ProfitStatisticsActivity.class.getName(), next(home));
    }

    @Test
    public void theReceivableStatisticsRowsOpenTheirLists() {
        twoPlans(contract("甲合同", 1000), LocalDate.now().minusDays(3).toString());
        // As NavigationUtil.openReceiverStatistics opens it.
        ReceiverStatisticsActivity stats = start(ReceiverStatisticsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReceiverStatisticsActivity.class));
        // Same pattern on the statistics screen: the overdue total opens the overdue list and the
        // contract count tip opens the container screen.
        tap(stats.findViewById(R.id.tv_overdue_total));
        assertEquals(HuiKuanOutofDateActivity.class.getName(), next(stats));
        tap(stats.findViewById(R.id.tv_receivable_contract_count_tips));
        assertEquals(ContainerViewActivity.class.getName(), next(stats));
    }

    @Test
    public void aPayablesFormShowsTheFieldsOfItsKind() {
        // As NavigationUtil.openEditPayOnDate starts it.
        EditPayActivity form = start(EditPayActivity.class, new Intent(RuntimeEnvironment.getApplication(), EditPayActivity.class)
                .putExtra("DATE_DAY", LocalDate.now().toString()).putExtra("KEY_INTENT_BACK", 4));
        // The cycle option hides the single amount and shows the cycle fee, cycle type and end
        // time; settle first lets any change the click posts run.
        form.findViewById(R.id.rdo_cycle).performClick();
        settle();
        assertFalse(form.findViewById(R.id.et_money).isShown());
        for (int id : new int[]{R.id.et_cycle_fee, R.id.tv_cycle_type, R.id.tv_end_time}) {
            assertTrue(form.findViewById(id).isShown());
        }
        // Going back to the custom option shows the amount and deal time again and hides the
        // cycle-only fields, so the switch works both ways.
        form.findViewById(R.id.rdo_custom).performClick();
        settle();
        assertTrue(form.findViewById(R.id.et_money).isShown());
        assertTrue(form.findViewById(R.id.tv_dealtime).isShown());
        assertFalse(form.findViewById(R.id.et_cycle_fee).isShown());
        assertFalse(form.findViewById(R.id.tv_end_time).isShown());
    }

    @Test
    public void thePayablesTabShowsItsCalendar() {
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Switching tabs may add the tab's fragment, so it is looked up only after settle.
        main.findViewById(R.id.rdo_pay).performClick();
        settle();
        View calendar = null;
        // The fragment manager's list holds every tab added so far; the calendar is taken from the
        // PayFragment among them.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof PayFragment) calendar = tab.getView().findViewById(R.id.mCalendarDateView);
        }
        assertTrue(calendar.isShown());
        // isShown alone would pass for a calendar with no size, so the size is checked too.
        assertTrue(calendar.getWidth() > 0 && calendar.getHeight() > 0);
    }

    /** The console tab of the main screen as the user's role sets it up. */
    static ActivityController<MainActivity> console() {
        // Returns the controller, not the activity, so a caller can pause and stop the main screen
        // before starting the next one, as the plan shortcut test does.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        settle();
        // The console tab is chosen with a click after the first settle, as a user would after the
        // main screen loaded.
        main.get().findViewById(R.id.rdo_operation).performClick();
        settle();
        return main;
    }

    @Test
    public void aManagersConsoleLacksTheBossSectionsWhichTheBossSees() {
        // The user from offlineCompany, unchanged, is the one whose console shows every section.
        MainActivity boss = console().get();
        for (int id : new int[]{R.id.tv_cygl, R.id.tv_qxgl, R.id.tv_zctj, R.id.tv_xmlb}) {
            // Each section needs a height as well as being shown, so a collapsed section fails.
            assertTrue(boss.findViewById(id).getHeight() > 0);
            assertTrue(boss.findViewById(id).isShown());
        }
        boss.findViewById(R.id.tv_cygl).performClick();
        // The team section's click starts TeamManageActivity.
        assertEquals(TeamManageActivity.class.getName(), shadowOf(boss).getNextStartedActivity().getComponent().getClassName());

        // Changed before a second main screen is built, so that screen's console is set up for the
        // manager role while the first is left as it was.
        user.setId(7); // a member of the boss's company
        user.setRoleId(User.Role.MANAGER.getValue());
        MainActivity manager = console().get();
        for (int id : new int[]{R.id.tv_cygl, R.id.tv_qxgl, R.id.tv_tjcy, R.id.tv_zctj, R.id.tv_yfd, R.id.tv_zhzl, R.id.tv_xjxm}) {
            // These sections, shown to the boss above, must all be hidden for a manager.
            assertFalse(manager.findViewById(id).isShown());
        }
        // The contract section stays on screen for a manager, and the statistics section stays
        // shown.
        onScreen(manager.findViewById(R.id.tv_xjht));
        assertTrue(manager.findViewById(R.id.tv_ystj).isShown());
    }

    @Test
    public void theConsolesPlanShortcutListsThisMonthsTwoPlans() {
        // Two plans of 500 due today, so both fall in this month.
        twoPlans(contract("甲合同", 1000), LocalDate.now().toString());
        ActivityController<MainActivity> main = console();
        onScreen(main.get().findViewById(R.id.tv_hkjh));
        tap(main.get().findViewById(R.id.tv_hkjh));
        // The intent the shortcut sent, extras included, is kept to open the plan list exactly as
        // the shortcut asked.
        Intent sent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(HuiKuanPlanActivity.class.getName(), sent.getComponent().getClassName());
        // The main screen is paused and stopped before the plan list starts, as it would be when a
        // new screen covers it.
        main.pause().stop();
        rowsOnScreen(start(HuiKuanPlanActivity.class, sent).recyclerView, 2);
    }

    @Test
    public void aPactDetailWithTwoPlansListsThemWithAPayButton() {
        Pact pact = new Pact();
        pact.setName("设备款");
        // A pact of 1000 whose two plans below, 600 and 400, add up to its fee.
        pact.setFee(1000);
        pact.setContractType(0);
        pact.setDealTime(LocalDate.now().toString());
        PactManager.getInstance(RuntimeEnvironment.getApplication()).insert(pact);
        // Recorded so the pact and its plans are deleted after the test.
        pactId = pact.getGuid();
        LinkedList<ExpendPlan> plans = new LinkedList<>();
        for (double money : new double[]{600, 400}) {
            ExpendPlan plan = new ExpendPlan();
            plan.setMoney(money);
            plan.setDate(LocalDate.now().toString());
            plan.setContractId(pact.getGuid());
            plans.add(plan);
        }
        // Saves both plans under the pact's guid, the key the detail screen is started with below.
        ExpendPlanManager.getInstance(RuntimeEnvironment.getApplication()).saveExpendPlans(pact.getGuid(), plans);

        // As the payables list opens a pact (NavigationUtil.openPactDetail).
        PactDetailActivity detail = start(PactDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PactDetailActivity.class).putExtra("DATA_ID", pact.getGuid()));
        RecyclerView rows = detail.findViewById(R.id.rv_expend_plan_list);
        // Two children, each with a height, mean both plans were bound and laid out.
        assertEquals(2, rows.getChildCount());
        for (int i = 0; i < 2; i++) assertTrue(rows.getChildAt(i).getHeight() > 0);
        // The first unpaid plan offers its pay button, with its label; the other plan none.
        TextView pay = rows.getChildAt(0).findViewById(R.id.chk_select);
        // Only the first unpaid plan offers its pay button, and it must be shown, sized and
        // labelled.
        assertTrue(pay.isShown() && pay.getWidth() > 0 && pay.getHeight() > 0);
        assertFalse(pay.getText().toString().trim().isEmpty());
        // The second plan's pay button must be hidden while the first is unpaid.
        assertFalse(rows.getChildAt(1).findViewById(R.id.chk_select).isShown());
        // It asks for the day the plan was paid.
        pay.performClick();
        // The paid-day choice appears only after the click's posted work has run.
        settle();
        // The day choice being shown means the click asked for the date the plan was paid.
        assertTrue(detail.findViewById(R.id.rgp_day).isShown());
    }

    @Test
    public void aProjectDetailShowsItsTwoContractsAndOpensItsContractButtons() {
        ProjectEditActivity edit = start(ProjectEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProjectEditActivity.class).setAction("ACTION_ADD"));
        ((TextView) edit.findViewById(R.id.et_project_name)).setText("三号楼");
        // Saving adds the project; settle lets the save finish before the list reads it.
        edit.findViewById(R.id.btn_save).performClick();
        settle();
        // The list as NavigationUtil.openProjectList opens it; the newest project first.
        ContainerViewActivity list = start(ContainerViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContainerViewActivity.class).setAction("ACTION_PROJECT_LIST"));
        // The list screen holds one fragment, the project list, at index 0.
        ProjectListFragment projects = (ProjectListFragment) list.getSupportFragmentManager().getFragments().get(0);
        // The newest project is first, so index 0 is the one just saved; its id is recorded for
        // cleanup.
        projectId = projects.projects.get(0).getGuid();
        for (Contract c : Arrays.asList(contract("甲合同", 1000), contract("乙合同", 500))) {
            // Both contracts are tied to the project after the list loaded, so the detail screen
            // opened next is what must show them.
            ProjectService.getInstance(RuntimeEnvironment.getApplication()).addRelation(projectId, c.getGuid(), 1);
        }
        // A click on the first row starts the project's detail screen, whose intent is read back
        // on the next line.
        projects.recyclerView.getChildAt(0).performClick();

        ProjectDetailActivity detail = start(ProjectDetailActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("三号楼", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView contracts = detail.findViewById(R.id.rv_contracts);
        // Both related contracts give a row, each with a height.
        assertEquals(2, contracts.getChildCount());
        for (int i = 0; i < 2; i++) assertTrue(contracts.getChildAt(i).getHeight() > 0);
        View add = detail.findViewById(R.id.tv_add_contract);
        View select = detail.findViewById(R.id.tv_select_contract);
        // The two contract buttons, the cash progress and the expense list must all be shown with
        // a width.
        for (View v : new View[]{add, select, detail.findViewById(R.id.cash_progress), detail.findViewById(R.id.rv_expends)}) {
            assertTrue(v.isShown());
            assertTrue(v.getWidth() > 0);
        }
        assertTrue(add.getHeight() > 0 && select.getHeight() > 0);
        add.performClick();
        // Each click is checked at once with getNextStartedActivity, so each intent is matched
        // with the button that sent it.
        assertEquals(EditContractActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // Lets the first click's debounce end, so the click on select is not dropped.
        settle();
        select.performClick();
        assertEquals(ContractSelectorActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        settle(); // the taps' debounce ends on the main looper
    }

    @Test
    public void aContractRowsFiguresDoNotOverlapAndEachButtonTakesItsTap() {
        contract("甲合同", 1000);
        // The second contract is a frame contract with a prepay of 500 and no fee, so its row can
        // differ from the plain one.
        Contract frame = new Contract(); // a frame contract, not finished; its fee is its prepay
        frame.setName("乙合同");
        frame.setCustomerUUID(customer.getGuid());
        frame.setContractType(2);
        frame.setPrepay(500);
        frame.setDealTime(LocalDate.now().toString());
        // Saved directly rather than through contract(), which would set a fee; a return of 1
        // means it was stored.
        assertEquals(1, ContractManager.getInstance(RuntimeEnvironment.getApplication()).saveContract(frame));
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The contract tab's list lives in a ContractListFragment, found among the fragments once
        // settle has let the tab load.
        main.findViewById(R.id.rdo_contract).performClick();
        settle();
        RecyclerView list = null;
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof ContractListFragment) list = tab.getView().findViewById(R.id.recyclerView);
        }
        // Both contracts, the plain one and the frame one, give a row.
        assertEquals(2, list.getAdapter().getItemCount());
        // The first row, scrolled up until its buttons are in the list.
        View row = list.getChildAt(0);
        // Scrolls by the row's bottom minus the list's height: a row ending at 600 in a 400 px
        // list scrolls 200, bringing its bottom to the list's bottom.
        list.scrollBy(0, row.getBottom() - list.getHeight());
        settle();
        List<Rect> taken = new ArrayList<>();
        // Eight text fields and then four buttons; each must be seen, and its visible rectangle
        // must not overlap any earlier one.
        for (int id : new int[]{R.id.tv_title, R.id.tv_customername, R.id.tv_date, R.id.tv_money, R.id.tv_has_get,
                R.id.tv_to_get, R.id.tv_invoice, R.id.tv_remark, R.id.ivbtn_modify, R.id.btn_record, R.id.btn_plan, R.id.btn_invoice}) {
            LayoutsMineCustomerExportTest.assertSeen(row.findViewById(id));
            Rect seen = new Rect();
            row.findViewById(id).getGlobalVisibleRect(seen);
            // The pair of rectangles is put in the message so a failure shows which two overlap.
            for (Rect other : taken) assertFalse(seen + " " + other, Rect.intersects(seen, other));
            taken.add(seen);
        }
        // A finger put down and lifted in the middle of each button opens the button's screen.
        Class<?>[] opens = {EditContractActivity.class, ContainerViewActivity.class, EditHuikuanPlanActivity.class, EditInvoiceActivity.class};
        // The buttons are the last four entries of taken, from index 8: ivbtn_modify, btn_record,
        // btn_plan and btn_invoice, paired in order with the screens in opens.
        for (int i = 0; i < opens.length; i++) {
            Rect button = taken.get(8 + i);
            long t = SystemClock.uptimeMillis();
            // The touch goes through the activity at the button's centre, so a view lying over it
            // would take the touch instead.
            main.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, button.centerX(), button.centerY(), 0));
            main.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, button.centerX(), button.centerY(), 0));
            settle();
            // next reads the intent this touch started, so a touch that opened nothing or the
            // wrong screen fails here.
            assertEquals(opens[i].getName(), next(main));
        }
        // The frame contract's row: 记到账 and 新增待收款 side by side, each opening its own screen.
        list.scrollToPosition(1); // its bottom, with the buttons, at the list's bottom
        settle();
        // Looked up by position because after the scroll the row's index among the list's children
        // need not be 1.
        row = list.getLayoutManager().findViewByPosition(1);
        // The title shows this is the frame contract's row, not the plain contract's.
        assertEquals("乙合同", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        int[] buttons = {R.id.btn_record, R.id.btn_add_toreceived};
        String[] reads = {"记到账", "新增待收款"};
        Class<?>[] frameOpens = {ContainerViewActivity.class, EditToReceivedFeeActivity.class};
        // Cleared so the frame row's buttons are only checked against each other, not against the
        // first row's rectangles.
        taken.clear();
        for (int i = 0; i < reads.length; i++) {
            // Each button must carry its label, be seen, not overlap the one before it, and start
            // its own screen when touched.
            TextView button = row.findViewById(buttons[i]);
            assertEquals(reads[i], button.getText().toString());
            LayoutsMineCustomerExportTest.assertSeen(button);
            Rect seen = new Rect();
            button.getGlobalVisibleRect(seen);
            for (Rect other : taken) assertFalse(seen + " " + other, Rect.intersects(seen, other));
            taken.add(seen);
            long t = SystemClock.uptimeMillis();
            main.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, seen.centerX(), seen.centerY(), 0));
            main.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, seen.centerX(), seen.centerY(), 0));
            settle();
            // 记到账 opens the container screen and 新增待收款 opens EditToReceivedFeeActivity.
            assertEquals(frameOpens[i].getName(), next(main));
        }
    }

    /**
     * The other screens: at 320x470 a supplier picker row shows its name, the
     * payables list's add button, 记支出's photo row and a project list's title bar take their taps,
     * and the invoice lines and photo of a receivable's and an expendable's preview are seen.
     */
    @Test
    public void theOtherScreensViewsBelowTheDefaultSizeOrWithoutSizeAreSeenAndTapped() {
        String today = LocalDate.now().toString();
        // 记支出 as NavigationUtil.openRecordExpendToday opens it: its photo row opens the picker sheet.
        Bundle day = new Bundle();
        // The record screen takes its day from this key.
        day.putString("KEY_DATE", today);
        // A controller is kept so the record screen can be paused and stopped before the supplier
        // picker starts.
        ActivityController<RecordExpendActivity> record = Robolectric.buildActivity(RecordExpendActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecordExpendActivity.class).putExtras(day)).setup();
        settle();
        RecordExpendActivity expend = record.get();
        LayoutsEmptyRowsTest.tap(expend.findViewById(R.id.rl_add));
        // The photo row's tap shows a dialog, the picker sheet; it is dismissed so later dialogs
        // are read cleanly.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // Its 供应商 row opens the picker, whose two rows show their names.
        new CustomerRepository(RuntimeEnvironment.getApplication()).getDao().deleteAll();
        // All customers, including the one from offlineCompany, were just deleted, so the picker
        // lists exactly these two suppliers.
        for (String name : new String[]{"东方物流", "西城五金"}) {
            Customer supplier = new Customer();
            supplier.setName(name);
            supplier.setContactType(Customer.ContactType.Supplier);
            new CustomerRepository(RuntimeEnvironment.getApplication()).addCustomer(supplier);
        }
        LayoutsEmptyRowsTest.tap(expend.findViewById(R.id.ll_customername));
        // The picker is opened from the intent the 供应商 row sent, so its extras decide what it
        // lists.
        Intent pick = shadowOf(expend).getNextStartedActivity();
        record.pause().stop();
        CustomerActivity picker = start(CustomerActivity.class, pick);
        RecyclerView suppliers = picker.selectFragment.getView().findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        // Every row's name must be seen, and the names are gathered in row order.
        for (View row : CallersGetWhatTheyReadTest.rows(suppliers)) {
            LayoutsEmptyRowsTest.seen(row.findViewById(R.id.tv_name));
            names.add(((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        }
        // The two suppliers appear in this order.
        assertEquals(Arrays.asList("东方物流", "西城五金"), names);
        // Cleared again so the suppliers do not remain in the shared database for later steps or
        // tests.
        new CustomerRepository(RuntimeEnvironment.getApplication()).getDao().deleteAll();

        // Two pacts to pay; the list as NavigationUtil.openContractPays opens it adds a payable by its add button.
        Pact pact = new Pact();
        pact.setName("设备款");
        pact.setFee(1000);
        pact.setContractType(0);
        pact.setDealTime(today);
        PactManager.getInstance(RuntimeEnvironment.getApplication()).insert(pact);
        // Both pact ids are recorded, since clearHostProjectAndPact deletes only the pacts named
        // in the fields.
        pactId = pact.getGuid();
        Pact frame = new Pact();
        frame.setName("框架采购");
        frame.setContractType(2);
        frame.setDealTime(today);
        // The frame pact has no fee, only an end time a year ahead.
        frame.setEndTime(LocalDate.now().plusYears(1).toString());
        PactManager.getInstance(RuntimeEnvironment.getApplication()).insert(frame);
        secondPactId = frame.getGuid();
        ContractPaysListActivity pays = start(ContractPaysListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContractPaysListActivity.class));
        // Both pacts are listed as payables.
        assertEquals(2, CallersGetWhatTheyReadTest.rows(pays.findViewById(R.id.recyclerView)).size());
        PrefsUtils.putString("USER_ROLE_ACTION_MODUAL", "1,2"); // the role's modules as a login stores them
        // Tapped while the module string is set, and the add button must start EditPayActivity.
        LayoutsEmptyRowsTest.tap(pays.findViewById(R.id.iv_add));
        assertEquals(EditPayActivity.class.getName(), next(pays));
        // Overwritten after the tap so the modules set for it do not carry into later steps or
        // tests.
        PrefsUtils.putString("USER_ROLE_ACTION_MODUAL", "");

        // The project list as NavigationUtil.openProjectList opens it, with two projects: its bar takes taps.
        for (String name : new String[]{"三号楼", "四号楼"}) {
            // Two projects are added through the editor, each saved and settled before the next,
            // so both are in the list that opens below.
            ProjectEditActivity edit = start(ProjectEditActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), ProjectEditActivity.class).setAction("ACTION_ADD"));
            ((TextView) edit.findViewById(R.id.et_project_name)).setText(name);
            edit.findViewById(R.id.btn_save).performClick();
            settle();
        }
        ContainerViewActivity list = start(ContainerViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContainerViewActivity.class).setAction("ACTION_PROJECT_LIST"));
        ProjectListFragment projects = (ProjectListFragment) list.getSupportFragmentManager().getFragments().get(0);
        // Both ids are recorded for cleanup before the size check, so they are deleted even if
        // that check fails.
        projectId = projects.projects.get(0).getGuid();
        secondProjectId = projects.projects.get(1).getGuid();
        assertEquals(2, projects.projects.size());
        // The list's title bar takes a tap, and its title is seen.
        LayoutsEmptyRowsTest.tap(projects.getView().findViewById(R.id.rl_top));
        LayoutsEmptyRowsTest.seen(projects.getView().findViewById(R.id.tv_title));

        // A frame pact's amount to pay with a remark, an invoice of two items and a photo taken on another
        // phone (offline, the photo shows as not loaded), as the pact detail's row opens its preview (ExpendPlanAdapter).
        Expendable toPay = new Expendable();
        toPay.setContractUUID(frame.getGuid());
        // An amount to pay of 200 on the frame pact, due and booked today, with a remark.
        toPay.setFee(200);
        toPay.setToreceiveTime(today);
        toPay.setBusinessTime(today);
        toPay.setRemark("首批");
        new ExpendableDbHelper(RuntimeEnvironment.getApplication()).saveNew(toPay);
        // A photo path stored against the pact and the expendable; the file does not exist here,
        // so the preview must still show the photo view.
        ExpendLocalStore.getInstance().addFileByPath("/storage/emulated/0/DCIM/topay.jpg", frame.getGuid(), toPay.getGuid(), 4);
        InvoicePact paid = new InvoicePact();
        paid.setContractUUID(frame.getGuid());
        paid.setToReceivedUUID(toPay.getGuid());
        // An invoice record with two items of 100 each, tied to the expendable by its guid.
        paid.setInvoiceRate(6);
        List<InvoiceItemPact> paidItems = new ArrayList<>();
        for (String number : new String[]{"B001", "B002"}) {
            InvoiceItemPact item = new InvoiceItemPact();
            item.setContractUUID(frame.getGuid());
            item.setInvoiceNumber(number);
            item.setInvoiceDate(today);
            item.setInvoiceFee(100);
            paidItems.add(item);
        }
        paid.setInvoicesItemsList(paidItems);
        InvoicePactManager.getInstance(RuntimeEnvironment.getApplication()).savePact(paid);
        Bundle expendable = new Bundle();
        // The preview finds the expendable and its pact by these two keys.
        expendable.putString("KEY_UUID", toPay.getGuid());
        expendable.putString("KEY_CONTRACT_UUID", frame.getGuid());
        PreviewExpendableDetailActivity payPreview = start(PreviewExpendableDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PreviewExpendableDetailActivity.class).putExtras(expendable));
        // The remark, invoice fee, tax rate, invoice count and photo must all be seen.
        for (int id : new int[]{R.id.tv_remark, R.id.tv_invoice_fee, R.id.tv_invoice_tax_rate, R.id.tv_invoice_count, R.id.iv_photo}) {
            LayoutsEmptyRowsTest.seen(payPreview.findViewById(id));
        }
        // The invoice count reads 2张 because two items were saved.
        assertEquals("发票张数：2张", ((TextView) payPreview.findViewById(R.id.tv_invoice_count)).getText().toString());

        // The same for a frame contract's amount to receive, as its detail's row opens it
        // (NavigationUtil.openReceivableDetail).
        Contract contract = new Contract();
        contract.setName("框架销售合同");
        contract.setContractType(2);
        contract.setDealTime(today);
        contract.setEndTime(LocalDate.now().plusYears(1).toString());
        // A frame contract with no customer and an end time a year ahead; a return of 1 means it
        // was stored.
        assertEquals(1, ContractManager.getInstance(RuntimeEnvironment.getApplication()).saveContract(contract));
        Receivable toReceive = new Receivable();
        toReceive.setContractUUID(contract.getGuid());
        toReceive.setFee(300);
        toReceive.setToreceiveTime(today);
        toReceive.setBusinessTime(today);
        toReceive.setRemark("首批");
        // The receivable's id comes from the saved object, and the photo, invoice and preview all
        // use it.
        String receivableId = new ReceivableDao(RuntimeEnvironment.getApplication()).saveReceivable(toReceive).getUuid();
        ExpendLocalStore.getInstance().addFileByPath("/storage/emulated/0/DCIM/toreceive.jpg", contract.getGuid(), receivableId, 4);
        Invoices invoices = new Invoices();
        invoices.setContractUUID(contract.getGuid());
        invoices.setToReceivedUUID(receivableId);
        invoices.setInvoiceRate(6);
        List<InvoicesItems> items = new ArrayList<>();
        for (String number : new String[]{"A001", "A002"}) {
            InvoicesItems item = new InvoicesItems();
            item.setContractUUID(contract.getGuid());
            item.setInvoiceNumber(number);
            item.setInvoiceDate(today);
            // Two invoice items of 150, the two that give the count of 2张 on the preview.
            item.setInvoiceFee(150);
            items.add(item);
        }
        invoices.setInvoicesItemsList(items);
        InvoiceManager.getInstance(RuntimeEnvironment.getApplication()).saveInvoices(invoices);
        Bundle receivable = new Bundle();
        receivable.putString("KEY_UUID", receivableId);
        receivable.putString("KEY_CONTRACT_UUID", contract.getGuid());
        PreviewReceivableDetailActivity preview = start(PreviewReceivableDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PreviewReceivableDetailActivity.class).putExtras(receivable));
        // On this preview the remark, invoice count and photo must be seen.
        for (int id : new int[]{R.id.tv_remark, R.id.tv_invoice_count, R.id.iv_photo}) LayoutsEmptyRowsTest.seen(preview.findViewById(id));
        assertEquals("发票张数：2张", ((TextView) preview.findViewById(R.id.tv_invoice_count)).getText().toString());

        // 支付分类 as NavigationUtil.openPayTypeSettings opens it, with two categories: a row's check mark
        // takes its tap, the add row is reached by scrolling, and in 删除 mode a row's delete mark deletes it.
        PayableCategoryManager categories = PayableCategoryManager.getInstance(RuntimeEnvironment.getApplication());
        // Two categories, each selected, not locked, valid and with status 1.
        for (String name : new String[]{"房租", "水电"}) {
            PayableCategory category = new PayableCategory();
            // A fresh guid per run, so the category is new each time even if an earlier run left
            // rows behind.
            category.setGuid(UUID.randomUUID().toString());
            category.setName(name);
            category.setIsSelected(1);
            category.setIsLocked(0);
            category.setIsValid(1);
            category.setStatus(1);
            categories.addCategory(category);
        }
        Intent payTypes = new Intent(RuntimeEnvironment.getApplication(), ContainerViewActivity.class)
                .setAction("ACTION_EDIT_PAY_TYPE").putExtra("ACTION_DO", "ACTION_EDIT_PAY_TYPE");
        // The settings screen is opened with both the action and the ACTION_DO extra set to the
        // same value.
        ContainerViewActivity types = start(ContainerViewActivity.class, payTypes);
        ViewGroup rows = types.findViewById(R.id.ll_content_custom);
        // Three rows: the two categories and the add row after them.
        assertEquals(3, rows.getChildCount());
        // Tapping the second category's check mark drops the category list's count to one.
        LayoutsEmptyRowsTest.tap(rows.getChildAt(1).findViewById(R.id.iv_chk));
        settle();
        assertEquals(1, categories.getCategoryList().size());
        // The add row, the third child, must be seen.
        LayoutsEmptyRowsTest.seen(rows.getChildAt(2).findViewById(R.id.tv_add));
        // The right-hand bar button switches to 删除 mode, which shows the rows' delete marks.
        LayoutsEmptyRowsTest.tap(types.findViewById(R.id.btn_right));
        LayoutsEmptyRowsTest.tap(rows.getChildAt(0).findViewById(R.id.iv_delete));
        // The last dialog shown is the delete confirmation; its positive button carries out the
        // delete.
        DialogUtils.shownDialogs.get(DialogUtils.shownDialogs.size() - 1).positiveButton.performClick();
        settle();
        // One category of type 0 is left after the delete.
        assertEquals(1, categories.getCategoriesByType(0).size());
        // The categories left behind are deleted so other tests do not count them.
        for (PayableCategory left : categories.getCategoriesByType(0)) categories.deleteCategory(left.getGuid());
    }

    /** Each control is seen in the bar, and none lies over another. */
    static void apart(View bar, int... controls) {
        // The visible rectangle of each control is compared with those already seen, so every pair
        // is checked once.
        List<Rect> taken = new ArrayList<>();
        for (int id : controls) {
            LayoutsEmptyRowsTest.seen(bar.findViewById(id));
            Rect seen = new Rect();
            bar.findViewById(id).getGlobalVisibleRect(seen);
            // The pair of rectangles is put in the message so a failure shows which two overlap.
            for (Rect other : taken) assertFalse(seen + " " + other, Rect.intersects(seen, other));
            taken.add(seen);
        }
    }

    /**
     * At 320x470 the title bars with several controls at their end show them side
     * by side (for a trial user, whose 客户 tab adds its exit mark), and on 应收单, opened from the
     * 应收 tab's bar, a finger on 新增 opens the contract editor and one on 已收讫 its list.
     */
    @Test
    public void theTitleBarsControlsLieApartAndReceivablesNewAddsAContract() {
        // Two contracts give the receivables list rows.
        contract("甲合同", 1000);
        contract("乙合同", 500);
        user.setIsAuth(0); // a trial user, as GuideActivity.loadRemoteDemoData leaves one
        // Stored alongside the auth flag so the main screen treats the user as a trial user.
        PrefsUtils.putString("ACTION_TARGET", "TARGET_DEMO_USE");
        // A controller is kept so the main screen can be paused and stopped before the receivables
        // list starts.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        settle();
        View bar = null;
        // Each entry is the tab's radio id followed by the controls its title bar must show apart.
        for (int[] tab : new int[][]{{R.id.rdo_customer, R.id.ivbtn_exit, R.id.btn_right}, {R.id.rdo_receive, R.id.tv_right, R.id.btn_right}}) {
            LayoutsAccountLoginTest.touch(main.get().findViewById(tab[0]));
            settle();
            // The title bar is taken from the visible fragment; if more than one is visible, the
            // last one found wins.
            for (Fragment shown : main.get().getSupportFragmentManager().getFragments()) {
                if (shown.isVisible()) bar = shown.getView().findViewById(R.id.rl_top);
            }
            // copyOfRange drops the radio id: {rdo_customer, ivbtn_exit, btn_right} becomes
            // {ivbtn_exit, btn_right}.
            apart(bar, Arrays.copyOfRange(tab, 1, tab.length));
        }
        // After the loop, bar is the receive tab's bar, whose right button opens 应收单.
        LayoutsAccountLoginTest.touch(bar.findViewById(R.id.btn_right)); // 应收单
        settle();
        // The intent the bar's button sent is kept to start the receivables list exactly as the
        // bar asked.
        Intent sent = shadowOf(main.get()).getNextStartedActivity();
        main.pause().stop();
        ContainerViewActivity receivables = start(ContainerViewActivity.class, sent);
        // The receivables screen holds one fragment, the contract list, at index 0.
        ContractListFragment list = (ContractListFragment) receivables.getSupportFragmentManager().getFragments().get(0);
        // The first-use guide is present when the list opens.
        assertTrue(list.guideTip != null); // the first-use guide, which a touch takes away
        // A touch anywhere on the window removes the guide, so the bar beneath it can be touched.
        LayoutsAccountLoginTest.touch(receivables.getWindow().getDecorView());
        settle();
        // The bar is read again from the list's own view once the guide is gone.
        bar = list.getView().findViewById(R.id.rl_top);
        // 已收讫 and 新增 must be seen and not overlap.
        apart(bar, R.id.btn_right, R.id.ivbtn_add);
        LayoutsAccountLoginTest.touch(bar.findViewById(R.id.ivbtn_add));
        settle();
        // A touch on 新增 opens the contract editor.
        assertEquals(EditContractActivity.class.getName(), next(receivables));
        LayoutsAccountLoginTest.touch(bar.findViewById(R.id.btn_right));
        settle();
        Intent finished = shadowOf(receivables).getNextStartedActivity();
        // A touch on 已收讫 opens the container screen with ACTION_DO set to
        // STATISTICS_ACTION_HAS_FINISHED.
        assertEquals(ContainerViewActivity.class.getName(), finished.getComponent().getClassName());
        assertEquals("STATISTICS_ACTION_HAS_FINISHED", finished.getStringExtra("ACTION_DO"));
    }
}

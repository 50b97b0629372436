/*
 * Drives the app's customer and contract screens under Robolectric against a StandInServer started
 * for each test, then checks the rows in that server's store and what the screens hand back or
 * show. Each test builds activities from intents shaped like the app's own callers, types into
 * their fields and clicks, and waitFor pumps the main looper until a condition holds. The loggedIn
 * and sync helpers put the app into an account and run a full sync, so saved data comes back into
 * the lists and pickers. The local database is not reset between tests, so several tests first
 * delete the customers or contracts they count.
 */
package com.sylatia.revenue.ui.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.databaseEntity.CustomersTable;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.ui.MainActivity;
import com.sylatia.revenue.ui.fragment.ContactFragment;
import com.sylatia.revenue.ui.contracts.ContractDetailActivity;
import com.sylatia.revenue.ui.contracts.EditContractActivity;
import com.sylatia.revenue.ui.fragment.ContractListFragment;
import com.sylatia.revenue.ui.huikuan.EditHuikuanPlanActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.BooleanSupplier;

import app.dao.ContractRepository;
import app.dao.CustomerRepository;
import app.util.DialogUtils;
import dialog.AgreementDialog;
import app.event.SyncState;
import app.net.ApiClient;
import app.sync.ServerSyncTest;
import app.util2.PrefsUtils;
import revenue.service.ContractManager;
import server.StandInServer;
import server.Store;

/**
 * Customers and contracts as the offline user adds them: the screens send them to the server
 * (here the stand-in on a loopback port), which keeps them under the company's auth code.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerContractScreensTest {

    /**
     * Replaced for each test in offlineUse and stopped in stop; tests read server.store to see
     * what the screens sent.
     */
    public StandInServer server;

    @Before
    public void offlineUse() throws Exception {
        server = ServerSyncTest.startServer();
        // As GuideActivity/LauncherActivity leave it for offline use: a target and an auth code.
        PrefsUtils.putString("ACTION_TARGET", "TARGET_OFFLINE_USE");
        // The random suffix gives every test a different auth code.
        AppContext.getInstance().setAuthCode("offline-" + UUID.randomUUID());
    }

    @After
    public void stop() {
        ServerSyncTest.closeMains();
        server.stop();
        // Cleared so the host property set for this test does not carry over into the next one.
        System.clearProperty(ApiClient.HOST_PROPERTY);
    }

    /**
     * Polls up to 200 rounds, each idling the main looper and then sleeping 25 ms, so it waits at
     * most about five seconds. It never fails on a timeout; callers assert afterwards. Passing a
     * condition that is always false simply runs the full wait, which lets background loads post
     * their results before the test reads the screen.
     */
    static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // Restores the interrupt flag; the loop still runs its remaining rounds.
                Thread.currentThread().interrupt();
            }
        }
        // A last idle runs whatever the final round's background work posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** As NavigationUtil.openAddCustomer starts it. */
    static CustomerEditActivity addCustomerScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerEditActivity.class);
        intent.setAction("ACTION_ADD_CUSTOMER");
        // setup() takes the activity through create, start and resume, so its views exist before
        // the caller types into them.
        return Robolectric.buildActivity(CustomerEditActivity.class, intent).setup().get();
    }

    @Test
    public void aCustomerSavedOnItsScreenIsStoredAndHandedBack() {
        CustomerEditActivity screen = addCustomerScreen();
        ((TextView) screen.findViewById(R.id.et_name)).setText("江南五金");
        ((TextView) screen.findViewById(R.id.et_phone)).setText("13800000000");
        screen.findViewById(R.id.btn_save).performClick();
        // Waits for both the screen to finish and the row to reach the store, because the result
        // code, result intent and row are all asserted below.
        waitFor(() -> screen.isFinishing() && server.store.find("customer", "name", "江南五金") != null);

        Map<String, Object> row = server.store.find("customer", "name", "江南五金");
        assertNotNull(row);
        // The phone field is stored under the telephone column.
        assertEquals("13800000000", String.valueOf(row.get("telephone")));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The saved customer comes back to the caller as a Serializable extra under DATA_ENTITY.
        Customer handedBack = (Customer) shadowOf(screen).getResultIntent().getSerializableExtra("DATA_ENTITY");
        assertEquals("江南五金", handedBack.getName());
    }

    @Test
    public void aNameAlreadyInTheBookIsRefused() {
        Customer known = new Customer();
        known.setName("华东建材");
        known.setContactType(Customer.ContactType.Customer);
        // The duplicate exists only in the local repository; the store never gets it, so the null
        // check below shows the refused save sent nothing.
        new CustomerRepository(RuntimeEnvironment.getApplication()).addCustomer(known);

        CustomerEditActivity screen = addCustomerScreen();
        ((TextView) screen.findViewById(R.id.et_name)).setText("华东建材");
        screen.findViewById(R.id.btn_save).performClick();
        // Any toast will do; its text is checked next.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("该客户名已存在，请更换其他客户名", ShadowToast.getTextOfLatestToast());
        // A refused save leaves the screen open.
        assertFalse(screen.isFinishing());
        assertNull(server.store.find("customer", "name", "华东建材"));
    }

    @Test
    public void aContractSavedOnItsScreenIsStoredForItsCustomer() {
        Customer customer = new Customer();
        customer.setName("北方石材");
        customer.setContactType(Customer.ContactType.Customer);
        new CustomerRepository(RuntimeEnvironment.getApplication()).addCustomer(customer);

        // As the customer detail screen starts it for a new contract with this customer.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditContractActivity.class);
        intent.setAction("ACTION_DO");
        intent.putExtra("DATA_CUSTOMER", customer);
        Activity screen = Robolectric.buildActivity(EditContractActivity.class, intent).setup().get();
        // Runs the full wait so the editor's own loads finish before its fields are filled.
        waitFor(() -> false); // the screen's own loads answer
        ((TextView) screen.findViewById(R.id.et_contract_name)).setText("年度供货合同");
        ((TextView) screen.findViewById(R.id.et_serial_num)).setText("");
        // Idled after the click so its effects settle before the amount is typed.
        screen.findViewById(R.id.rdo_custom).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) screen.findViewById(R.id.et_money)).setText("5000");
        ((TextView) screen.findViewById(R.id.tv_dealtime)).setText("2026-03-01");
        screen.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> server.store.find("contract", "name", "年度供货合同") != null);

        Map<String, Object> row = server.store.find("contract", "name", "年度供货合同");
        assertNotNull(row);
        // The whole row is turned into text, so the check finds the customer's guid in whichever
        // column holds it.
        assertTrue(String.valueOf(row).contains(customer.getGuid()));
        assertTrue(String.valueOf(row).contains("5000"));
    }

    /**
     * Only rows the RecyclerView has attached as children are searched, so a row that is not laid
     * out counts as absent and null comes back.
     */
    static View rowNamed(RecyclerView rows, String name) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView shown = rows.getChildAt(i).findViewById(R.id.tv_name);
            if (shown != null && name.contentEquals(shown.getText())) return rows.getChildAt(i);
        }
        return null;
    }

    /** A new boss signed up and logged in as the app does it, so the app's own calls run against the stand-in. */
    public static void loggedIn(StandInServer server, String phone) throws Exception {
        // A ServerSyncTest instance pointed at this server does the sign-up and login, with the
        // password "pw".
        ServerSyncTest account = new ServerSyncTest();
        account.server = server;
        account.signUp(phone, "pw");
        AppContext.getInstance().saveLoginResult(account.login(phone, "pw"));
        // Switches ACTION_TARGET from the offline value set in offlineUse.
        PrefsUtils.putString("ACTION_TARGET", "TARGET_FREE_UES");
    }

    /** The app has asked its sync service to run (as saves do); here the sync runs as the service runs it, to its end. */
    public static void sync() throws Exception {
        // Started-service records are cleared so a later getNextStartedService sees only requests
        // made after this sync.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        SyncState.resetAll();
        new app.api.SyncManager(AppContext.getInstance()).syncData();
        // The supplier yields true once every sync step is recorded and null before that.
        ServerSyncTest.await(() -> SyncState.steps.size() == SyncState.getTotalSteps() ? true : null);
    }

    /**
     * The action picks what kind of contact is added, ACTION_ADD_CUSTOMER or ACTION_ADD_SUPPLIER,
     * and the intent carries no other extras.
     */
    static void addOnScreen(String action, String name, String phone) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerEditActivity.class);
        intent.setAction(action);
        CustomerEditActivity screen = Robolectric.buildActivity(CustomerEditActivity.class, intent).setup().get();
        ((TextView) screen.findViewById(R.id.et_name)).setText(name);
        ((TextView) screen.findViewById(R.id.et_phone)).setText(phone);
        screen.findViewById(R.id.btn_save).performClick();
        // saved: the app asks its sync service to run
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null);
    }

    /**
     * Every element is cast to Customer, so a list holding anything else throws
     * ClassCastException.
     */
    static List<String> names(List<?> customers) {
        List<String> names = new ArrayList<>();
        for (Object customer : customers) {
            names.add(((Customer) customer).getName());
        }
        return names;
    }

    @Test
    public void customersAndASupplierAddedOnScreensComeBackBySyncIntoTheTabAndThePicker() throws Exception {
        // the database outlives one test: start with no customers
        AppContext.getInstance().getDaoSession().getCustomersTableDao().deleteAll();
        loggedIn(server, "13900000021");
        addOnScreen("ACTION_ADD_CUSTOMER", "南山五金", "13800000002");
        // An empty phone is still accepted by the add screen.
        addOnScreen("ACTION_ADD_CUSTOMER", "东湖建材", "");
        addOnScreen("ACTION_ADD_SUPPLIER", "西岭石材", "13800000003");
        // One sync carries all three new contacts to the server and back.
        sync();

        MainActivity main = ServerSyncTest.startMain().get();
        main.findViewById(R.id.rdo_customer).performClick();
        waitFor(() -> false);
        ContactFragment tab = fragmentOf(main, ContactFragment.class);
        // containsAll allows other customers in the list; the supplier list, by contrast, must
        // hold exactly the one supplier.
        assertTrue(names(tab.finishedList).toString(), names(tab.finishedList).containsAll(List.of("南山五金", "东湖建材")));
        assertEquals(List.of("西岭石材"), names(tab.supplierList));

        // the contract editor's customer picker, as EditContractFragment starts it
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), CustomerActivity.class);
        // DATA_TYPE limits the picker to customers, which the last assertion checks by the
        // supplier's absence.
        pick.putExtra("DATA_TYPE", Customer.ContactType.Customer.value);
        CustomerActivity picker = Robolectric.buildActivity(CustomerActivity.class, pick).setup().get();
        // Waits until the picker has at least the two customers loaded.
        waitFor(() -> picker.selectFragment.adapter.getDataList().size() >= 2);
        List<String> offered = names(picker.selectFragment.adapter.getDataList());
        assertTrue(offered.toString(), offered.containsAll(List.of("南山五金", "东湖建材")));
        assertFalse(offered.contains("西岭石材"));
    }

    /** Fills the dialog last opened that holds this field and confirms it. */
    static void confirmDialog(int field, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = DialogUtils.shownDialogs.size() - 1; i >= 0; i--) {
            AgreementDialog dialog = DialogUtils.shownDialogs.get(i);
            if (dialog.contentContainer.findViewById(field) != null) {
                ((TextView) dialog.contentContainer.findViewById(field)).setText(text);
                dialog.positiveButton.performClick();
                return;
            }
        }
        throw new AssertionError("no dialog with the field; open: " + DialogUtils.shownDialogs.size());
    }

    /**
     * Looks only at the activity's top-level support fragments and returns the first instance of
     * the type, or null.
     */
    static <T> T fragmentOf(FragmentActivity activity, Class<T> type) {
        for (Object fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    @Test
    public void aCustomerEditedFromItsRowInTheCustomerTabIsSavedAndTheScreenCloses() {
        // Two customers this device and the server already share (as a sync leaves them).
        CustomerRepository book = new CustomerRepository(RuntimeEnvironment.getApplication());
        book.getDao().deleteAll(); // the database outlives a test
        for (String name : new String[]{"东方木业", "西山陶瓷"}) {
            Customer c = new Customer();
            c.setName(name);
            c.setContactType(Customer.ContactType.Customer);
            book.addCustomer(c);
            // The row just added is reloaded so its id can be set to the id the store assigned on
            // upsert, making it look synced.
            CustomersTable synced = (CustomersTable) book.getDao().load(c.getGuid());
            synced.setId(Store.asLong(server.store.upsert("customer", new HashMap<>(Map.of("name", name))).get("id")));
            book.getDao().update(synced);
        }
        // The customer tab (MainActivity's tab 5). A logged-in main screen starts a sync that no
        // service ends here, and its spinner repeats forever, so the tab is hosted on its own.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ContactFragment()).commitNow();
        host.findViewById(R.id.btn_right).performClick(); // "全部": the category panel closes on all customers
        RecyclerView rows = host.findViewById(R.id.mRecycler);
        waitFor(() -> rowNamed(rows, "东方木业") != null && rowNamed(rows, "西山陶瓷") != null);
        rowNamed(rows, "东方木业").findViewById(R.id.btnModify).performClick();

        // The edit button's click started the editor; its intent is taken from the host and the
        // editor is built from it.
        Intent edit = shadowOf(host).getNextStartedActivity();
        CustomerEditActivity screen = Robolectric.buildActivity(CustomerEditActivity.class, edit).setup().get();
        // Waits until the editor has loaded the existing name before overwriting it.
        waitFor(() -> "东方木业".contentEquals(((TextView) screen.findViewById(R.id.et_name)).getText()));
        ((TextView) screen.findViewById(R.id.et_name)).setText("东方木业集团");
        ((TextView) screen.findViewById(R.id.et_phone)).setText("");
        screen.findViewById(R.id.btn_save).performClick();
        // Confirms the save dialog, the newest one shown.
        DialogUtils.shownDialogs.get(DialogUtils.shownDialogs.size() - 1).positiveButton.performClick(); // 是否保存...？
        waitFor(screen::isFinishing);

        assertTrue(screen.isFinishing());
        assertNotNull(server.store.find("customer", "name", "东方木业集团"));
        // The old name is gone from the store, so the edit renamed the existing row rather than
        // adding another.
        assertNull(server.store.find("customer", "name", "东方木业"));
    }

    @Test
    public void backAfterEditingACustomerAsksBeforeTheScreenCloses() {
        CustomerRepository book = new CustomerRepository(RuntimeEnvironment.getApplication());
        Customer known = new Customer();
        known.setName("南湖纸业");
        known.setContactType(Customer.ContactType.Customer);
        book.addCustomer(known);
        // As the customer tab's edit button opens it.
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), CustomerEditActivity.class);
        edit.setAction("ACTION_EDIT");
        edit.putExtra("DATA_ID", known.getGuid());
        CustomerEditActivity screen = Robolectric.buildActivity(CustomerEditActivity.class, edit).setup().get();
        TextView name = screen.findViewById(R.id.et_name);
        waitFor(() -> "南湖纸业".contentEquals(name.getText()));
        name.performClick();
        name.setText("南湖纸业集团");
        // The dialog count before back, so the next assertion can see that exactly one dialog
        // opened.
        int shown = DialogUtils.shownDialogs.size();

        // With an edited field, back only opens a confirmation; the screen finishes once its
        // positive button is clicked.
        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
        assertEquals(shown + 1, DialogUtils.shownDialogs.size()); // 是否确认返回？
        DialogUtils.shownDialogs.get(DialogUtils.shownDialogs.size() - 1).positiveButton.performClick();
        assertTrue(screen.isFinishing());
    }

    /** Starts a screen of the contract as its callers do (its action, DATA_ID) and lets it load. */
    static <T extends Activity> T open(Class<T> screen, String action, String guid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.setAction(action);
        intent.putExtra("DATA_ID", guid);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        waitFor(() -> false);
        return activity;
    }

    @Test
    public void aContractWithTwoPlansComesBackIntoTheTabItsDetailAndItsPlanEditor() throws Exception {
        // the database outlives one test: start with no contracts (their versions would page past the new one)
        new ContractRepository(RuntimeEnvironment.getApplication()).getDao().deleteAll();
        loggedIn(server, "13900000022");
        Customer customer = new Customer();
        customer.setName("临江贸易");
        customer.setContactType(Customer.ContactType.Customer);
        new CustomerRepository(RuntimeEnvironment.getApplication()).addCustomer(customer);

        Intent add = new Intent(RuntimeEnvironment.getApplication(), EditContractActivity.class);
        add.setAction("ACTION_DO");
        add.putExtra("DATA_CUSTOMER", customer);
        Activity screen = Robolectric.buildActivity(EditContractActivity.class, add).setup().get();
        waitFor(() -> false);
        ((TextView) screen.findViewById(R.id.et_contract_name)).setText("季度维护合同");
        ((TextView) screen.findViewById(R.id.et_serial_num)).setText("");
        screen.findViewById(R.id.rdo_custom).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) screen.findViewById(R.id.et_money)).setText("6000");
        ((TextView) screen.findViewById(R.id.tv_dealtime)).setText("2026-03-01");
        screen.findViewById(R.id.btn_submit).performClick();
        // The success toast, read from R.string.tip_success, marks the submit as done.
        waitFor(() -> screen.getString(R.string.tip_success).equals(ShadowToast.getTextOfLatestToast()));
        // The contract's guid is the store's uuid column; this throws if the row is missing.
        String guid = String.valueOf(server.store.find("contract", "name", "季度维护合同").get("uuid"));
        sync();

        // once the contract is back the editor opens its plan editor: two plans, picked by date and amount
        Intent next = ServerSyncTest.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shadowOf(screen).getNextStartedActivity();
        });
        assertEquals(EditHuikuanPlanActivity.class.getName(), next.getComponent().getClassName());
        EditHuikuanPlanActivity plans = Robolectric.buildActivity(EditHuikuanPlanActivity.class, next).setup().get();
        waitFor(() -> false);
        // The first plan's date picker opens; its positive button accepts the date it shows.
        plans.planViews.get(0).findViewById(R.id.tv_select_time).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // First plan 2500; the added plan gets day 20 and 3500, so the plans add up to 6000, the
        // contract's amount, as the total asserted at the end shows.
        confirmDialog(R.id.et_money, "2500");
        plans.findViewById(R.id.tv_add_huikuan).performClick();
        confirmDialog(R.id.et_input_day, "20");
        confirmDialog(R.id.et_money, "3500");
        plans.findViewById(R.id.btn_save).performClick();
        waitFor(plans::isFinishing);
        // A second sync sends the plans and brings them back before the tab and screens are read.
        sync();

        MainActivity main = ServerSyncTest.startMain().get();
        main.switchToContractTab();
        waitFor(() -> false);
        List<String> listed = new ArrayList<>();
        // The contract tab's rows come from adapter2's data list.
        for (Object contract : fragmentOf(main, ContractListFragment.class).adapter2.getDataList()) {
            listed.add(((Contract) contract).getName());
        }
        assertTrue(listed.toString(), listed.contains("季度维护合同"));

        ContractDetailActivity shown = open(ContractDetailActivity.class, null, guid);
        // Two plans were saved and none has been collected.
        assertEquals("回款计划2期，已完成0期", ((TextView) shown.findViewById(R.id.tv_count_str)).getText().toString());

        Activity reopened = open(EditContractActivity.class, "ACTION_EDIT", guid);
        // The reopened editor shows the customer the contract was added for.
        assertEquals("临江贸易", ((TextView) reopened.findViewById(R.id.tv_customer_name)).getText().toString());

        EditHuikuanPlanActivity planEditor = open(EditHuikuanPlanActivity.class, "ACTION_EDIT", guid);
        assertEquals(2, planEditor.planViews.size());
        // The total line formats 2500 plus 3500 with a thousands separator.
        assertEquals("回款计划合计:6,000", ((TextView) planEditor.findViewById(R.id.tv_huikuan_total)).getText().toString());
    }

    /** A finger put down at (x1, y1) and slowly moved to (x2, y2) before it is lifted (no fling; a tap where they are the same). */
    public static void swipe(Window.Callback screen, int x1, int y1, int x2, int y2) {
        // The gesture's down time; each event's time is counted from it.
        long t = SystemClock.uptimeMillis();
        // The number of pixels on the longer axis sets how many steps the move takes.
        int d = Math.max(Math.abs(x2 - x1), Math.abs(y2 - y1));
        // Steps of 20 pixels, each stamped 50 ms per pixel later, so the finger moves about 20
        // pixels a second, too slow for a fling. The first event is ACTION_DOWN and the rest
        // ACTION_MOVE; positions are interpolated with integer division. From (160, 440) to (160,
        // 260): d is 180, ten events with y at 440, 420 and so on down to 260, and the up lands
        // 9000 ms after down. When both points are the same, d is 0, Math.max keeps the division
        // by 1, and one down is followed by an up at the same time: a tap.
        for (int s = 0, a = MotionEvent.ACTION_DOWN; s <= d; s += 20, a = MotionEvent.ACTION_MOVE) {
            screen.dispatchTouchEvent(MotionEvent.obtain(t, t + s * 50, a, x1 + (x2 - x1) * s / Math.max(d, 1), y1 + (y2 - y1) * s / Math.max(d, 1), 0));
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + d * 50, MotionEvent.ACTION_UP, x2, y2, 0));
        // Runs the click or scroll handlers the gesture posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCustomersTwoContractsShowOnItsDetailAndOpenFromTheirRows() {
        Customer customer = new Customer();
        customer.setName("远山建材");
        customer.setContactType(Customer.ContactType.Customer);
        new CustomerRepository(RuntimeEnvironment.getApplication()).addCustomer(customer);
        Map<String, String> guids = new HashMap<>();
        for (String name : new String[]{"一号合同", "二号合同"}) {
            Contract c = new Contract();
            c.setName(name);
            c.setCustomerUUID(customer.getGuid());
            c.setFee(1000);
            c.setDealTime("2026-03-01");
            // Both contracts are saved locally through ContractManager; the detail screen must
            // find them by the customer's guid.
            ContractManager.getInstance(RuntimeEnvironment.getApplication()).saveContract(c);
            guids.put(name, c.getGuid());
        }
        // As the customer tab's row opens it (NavigationUtil.openCustomerDetail).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerDetailActivity.class);
        intent.putExtra("DATA_ID", customer.getGuid());
        CustomerDetailActivity screen = Robolectric.buildActivity(CustomerDetailActivity.class, intent).setup().get();
        waitFor(() -> false);
        assertEquals(View.GONE, screen.ll_more.getVisibility()); // folded, as 展示更多 says

        // A slow upward swipe of 180 pixels scrolls the header so the contract rows come into
        // view.
        swipe(screen, 160, 440, 160, 260); // the header scrolls away
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        // Exactly the customer's two contracts are attached as rows.
        assertEquals(2, rows.getChildCount());
        int[] list = new int[2], at = new int[2];
        rows.getLocationOnScreen(list);
        for (int i = 0; i < 2; i++) { // each row starts inside the list and on the window
            rows.getChildAt(i).getLocationOnScreen(at);
            // Each row must start at or below the list's top and above 470 pixels on screen and
            // have a height, so a tap at its top lands on it; at keeps the second row's position
            // after the loop.
            assertTrue(list[1] + " " + at[1], at[1] >= list[1] && at[1] < 470 && rows.getChildAt(i).getHeight() > 0);
        }
        // A tap at x 100, five pixels below the second row's top.
        swipe(screen, 100, at[1] + 5, 100, at[1] + 5); // the second row, left of its 修改 button
        // The row's title decides which guid is expected, so the check holds whatever order the
        // rows are in.
        String name = ((TextView) rows.getChildAt(1).findViewById(R.id.tv_title)).getText().toString();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ContractDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(guids.get(name), next.getStringExtra("DATA_ID"));

        screen.tv_showmore.performClick();
        assertEquals(View.VISIBLE, screen.ll_more.getVisibility());
        assertEquals("隐藏更多", screen.tv_showmore.getText().toString());
    }

    @Test
    public void aSwipeOnACustomerShowsEditAndDeleteWhichOpenTheEditorDeleteItOrRefuseOneWithContracts() throws Exception {
        CustomerRepository book = new CustomerRepository(RuntimeEnvironment.getApplication());
        book.getDao().deleteAll(); // the database outlives a test
        Map<String, String> guids = new HashMap<>();
        for (String name : new String[]{"张三", "李四"}) {
            Customer c = new Customer();
            c.setName(name);
            c.setContactType(Customer.ContactType.Customer);
            book.addCustomer(c);
            // The store gets each customer under its local guid, so a later delete can mark the
            // same server row.
            server.store.upsert("customer", new HashMap<>(Map.of("uuid", c.getGuid(), "name", name))); // as a sync leaves it
            guids.put(name, c.getGuid());
        }
        Contract contract = new Contract(); // 李四 has a contract
        contract.setName("李四供货合同");
        contract.setCustomerUUID(guids.get("李四"));
        contract.setFee(1000);
        contract.setDealTime("2026-03-01");
        ContractManager.getInstance(RuntimeEnvironment.getApplication()).saveContract(contract);

        // The customer tab as the main screen opens it; a finger on a view's on-screen centre.
        MainActivity main = ServerSyncTest.startMain().get();
        // Asserts the view is visible on screen and taps its centre through dispatchTouchEvent, so
        // the touch goes through the real dispatch path.
        BiConsumer<Window.Callback, View> tap = (screen, v) -> {
            Rect r = new Rect();
            assertTrue(v.getGlobalVisibleRect(r));
            swipe(screen, r.centerX(), r.centerY(), r.centerX(), r.centerY());
        };
        tap.accept(main, main.findViewById(R.id.rdo_customer));
        View tab = fragmentOf(main, ContactFragment.class).getView();
        tap.accept(main, tab.findViewById(R.id.btn_right)); // 全部
        RecyclerView rows = tab.findViewById(R.id.mRecycler);
        waitFor(() -> rowNamed(rows, "张三") != null && rowNamed(rows, "李四") != null);
        // Swipes a row from its centre to 10 pixels inside its left edge, checks that both the
        // edit and delete buttons are visible inside the row's original bounds, then taps the
        // chosen button.
        BiConsumer<String, Integer> swipeAndTap = (name, button) -> {
            Rect r = new Rect();
            assertTrue(rowNamed(rows, name).getGlobalVisibleRect(r));
            swipe(main, r.centerX(), r.centerY(), r.left + 10, r.centerY()); // left of the index bar
            for (int id : new int[]{R.id.btnModify, R.id.btnDel}) { // 编辑 and 删除 shown on the row
                Rect shown = new Rect();
                assertTrue(name, rowNamed(rows, name).findViewById(id).getGlobalVisibleRect(shown) && r.contains(shown));
            }
            tap.accept(main, rowNamed(rows, name).findViewById(button));
        };

        swipeAndTap.accept("张三", R.id.btnModify);
        // Edit opens CustomerEditActivity with the customer's guid as DATA_ID.
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(CustomerEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(guids.get("张三"), edit.getStringExtra("DATA_ID"));

        swipeAndTap.accept("李四", R.id.btnDel);
        AgreementDialog confirm = DialogUtils.shownDialogs.get(DialogUtils.shownDialogs.size() - 1); // 是否确定删除该客户？
        // The confirmation's positive button is tapped through the dialog's own window.
        tap.accept(confirm.dialog, confirm.positiveButton);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("该客户下有合同，不允许删除，请先删除合同！", ShadowToast.getTextOfLatestToast());

        swipeAndTap.accept("张三", R.id.btnDel);
        confirm = DialogUtils.shownDialogs.get(DialogUtils.shownDialogs.size() - 1);
        tap.accept(confirm.dialog, confirm.positiveButton);
        // Deleting keeps the store row and sets isValid to "0"; the value is read as text, so a
        // number or a string both compare equal.
        waitFor(() -> "0".equals(String.valueOf(server.store.find("customer", "uuid", guids.get("张三")).get("isValid"))));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0", String.valueOf(server.store.find("customer", "uuid", guids.get("张三")).get("isValid")));
        // The refused customer keeps isValid "1".
        assertEquals("1", String.valueOf(server.store.find("customer", "uuid", guids.get("李四")).get("isValid")));
    }
}

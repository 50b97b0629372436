/*
 * Robolectric tests that drive the app's real activities and check what their code shows or does:
 * supplier rows on the customer tab, the send-code button's countdown, the refused-applicant list
 * and the amount keyboard. The `server` field is filled only by tests that call `startServer`, and
 * `stop` after each test shuts it if present and clears the API host property. The public static
 * helpers (`shownNames`, `amountKeyboard`, `labels`) are shared with other tests. The order in
 * each test matters: data is written to the server or local database first, then the screen is
 * built, then the main looper is idled so posted work runs before any assertion.
 */
package com.sylatia.revenue.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.RunsStartedSync;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.ui.company.CompanyActivityTest;
import com.sylatia.revenue.ui.contracts.EditToReceivedFeeActivity;
import com.sylatia.revenue.ui.customer.CustomerContractScreensTest;
import com.sylatia.revenue.ui.fragment.HomeReceivablesTest;
import com.sylatia.revenue.ui.team.TeamManageRefusedActivity;
import com.sylatia.revenue.ui.user.ForgetPwdActivity;
import com.sylatia.revenue.ui.user.LoginActivity;
import com.sylatia.revenue.ui.user.LoginActivityTest;
import com.sylatia.revenue.widget.keyboard.LetterKeyboardView;
import com.sylatia.revenue.widget.keyboard.NumKeyboardView;
import com.sylatia.revenue.widget.keyboard.SecretKeyboardView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dao.CustomerRepository;
import app.net.ApiClient;
import app.sync.ServerSyncTest;
import revenue.service.ContractManager;
import server.StandInServer;
import ui.keyboard.KeyboardManager;
import ui.keyboard.KeyboardPopup;

/**
 * Slips in the first commit's own code. A purchaser
 * with no customer of their own sees the suppliers, the send-code countdown ends, a refused
 * applicant's row shows 已拒绝 and the day of the refusal, and the amount keyboard's ABC key and
 * shuffle setting take effect.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstCommitSlipsTest {

    /**
     * Stays null in tests that never call startServer, which is why stop checks it before
     * stopping.
     */
    public StandInServer server;

    @After
    public void stop() {
        // Only two tests start a server, so the check keeps stop from throwing in the others.
        if (server != null) {
            server.stop();
        }
        // Cleared even when no server ran, so a host address set during one test cannot leak into
        // the next.
        System.clearProperty(ApiClient.HOST_PROPERTY);
    }

    public void startServer() throws Exception {
        // Delegates to the shared starter in ServerSyncTest, so every test that needs a server
        // gets the same setup.
        server = ServerSyncTest.startServer();
    }

    /** The tv_name of each row laid out in the list, sorted. */
    public static List<String> shownNames(RecyclerView rows) {
        // Works from the children the RecyclerView has laid out, not from its adapter, so only
        // rows that were actually bound count.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.tv_name);
            // Rows without a tv_name view, such as headers, are skipped, and a name with zero
            // height was laid out collapsed, so it is not counted as shown.
            if (name != null && name.getHeight() > 0) names.add(name.getText().toString());
        }
        // Sorting makes the result independent of adapter order; String.compareTo compares UTF-16
        // units, so 运 (U+8FD0) sorts before 钢 (U+94A2), giving the order asserted below.
        Collections.sort(names);
        return names;
    }

    @Test
    @Config(application = RunsStartedSync.class)
    public void aPurchaserWithNoCustomerOfTheirOwnSeesTheSuppliers() {
        // A purchaser of the company (not its admin), on this device with the suppliers they keep.
        User purchaser = HomeReceivablesTest.offlineBoss();
        // Id 6 with admin id 5 makes this user a member of the admin's company rather than its
        // admin.
        purchaser.setId(6);
        purchaser.setAdminUserId(5);
        purchaser.setRoleId(User.Role.PURCHASING.getValue());
        // The changes must be made before the user is set as current, because the activities built
        // later read the current user.
        AppContext.getInstance().setCurrentUser(purchaser);
        // The second supplier has an empty phone, so a blank phone must not keep a row out of the
        // list.
        String[][] suppliers = {{"钢材供应商", "13800000031"}, {"运输供应商", ""}};
        for (String[] s : suppliers) {
            Customer supplier = new Customer();
            supplier.setName(s[0]);
            supplier.setPhone(s[1]);
            supplier.setContactType(Customer.ContactType.Supplier);
            // Each supplier is written to the device's local customer table before the main screen
            // starts, so the tab has them when it first loads.
            new CustomerRepository(RuntimeEnvironment.getApplication()).addCustomer(supplier);
        }

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling after each step lets the posted loads and fragment switches finish before the
        // next tap looks for views.
        HomeReceivablesTest.idle();
        HomeReceivablesTest.tap(main.findViewById(R.id.rdo_customer));
        HomeReceivablesTest.idle();
        HomeReceivablesTest.tap(main.findViewById(R.id.tv_supplier));
        HomeReceivablesTest.idle();
        // Both supplier names, in sorted order, prove that the list is filled from suppliers even
        // though this user owns no customers.
        assertEquals(List.of("运输供应商", "钢材供应商"), shownNames(main.findViewById(R.id.mRecycler)));
    }

    @Test
    public void theSendCodeButtonComesBackAfterSixtySecondsAndSendsASecondCode() throws Exception {
        // The server has to be up before the login screen exists, because the send-code tap calls
        // it.
        startServer();
        // 找回密码, as the login screen's link opens it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forget_pwd).performClick();
        // The intent the forgot-password link fired is used to build the next screen, so it gets
        // the same extras as a real navigation.
        ForgetPwdActivity screen = Robolectric.buildActivity(ForgetPwdActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        LoginActivityTest.type(screen, R.id.et_phone, "13900000311");
        TextView send = screen.findViewById(R.id.btn_send_code);
        send.performClick();
        // await retries until the lambda returns non-null, so this waits until the button has
        // turned disabled, which means the countdown has started.
        LoginActivityTest.await(() -> send.isEnabled() ? null : true);
        assertTrue(server.store.values.remove("sms:13900000311") != null);

        // idleFor advances the looper clock by 59 seconds and runs every message that falls due,
        // so 59 ticks have passed and one second remains.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertFalse(send.isEnabled()); // still counting down
        // The last second one message at a time: at 0 s the countdown ends instead of ticking on.
        for (int i = 0; i < 100 && !send.isEnabled(); i++) shadowOf(Looper.getMainLooper()).runOneTask();
        // Non-zero width and height check that the button is laid out and not just enabled.
        assertTrue(send.isEnabled() && send.getWidth() > 0 && send.getHeight() > 0);
        // The label must go back to the resource string, not keep the last countdown text.
        assertEquals(screen.getString(R.string.btn_send_code), send.getText().toString());
        HomeReceivablesTest.tap(send);
        // Non-null here can only come from a second send, because the first code was removed
        // above.
        LoginActivityTest.await(() -> server.store.values.get("sms:13900000311"));
        // Disabled again means the second send started a new countdown.
        LoginActivityTest.await(() -> send.isEnabled() ? null : true);
    }

    @Test
    public void refusedApplicantsRowsShowRefusedAndTheDayTheyWereRefused() throws Exception {
        startServer();
        // Logs in against the server as the owner of a company, so the refused list below belongs
        // to that company.
        CustomerContractScreensTest.loggedIn(server, "13900000312");
        // The company is looked up by the auth code of the session that loggedIn created; its id
        // ties the applications to it.
        Map<String, Object> company = server.store.find("company", "authCode", AppContext.getInstance().getAuthCode());
        // Two applications the boss refused on two days (the server keeps the refusal's time).
        Map<String, String> refusedOn = new HashMap<>();
        String[][] applicants = {{"拒绝甲", "13900000313", "2026-03-02 10:15:00"}, {"拒绝乙", "13900000314", "2026-05-20 16:40:00"}};
        for (String[] a : applicants) {
            // upsert returns the stored row, and its generated id links the application to this
            // user.
            Map<String, Object> user = server.store.upsert("user", CompanyActivityTest.map(
                    "telephone", a[1], "username", a[0], "status", 1));
            // lastModifyTime carries the time that the row's date is expected to show.
            server.store.upsert("company_apply", CompanyActivityTest.map("userID", user.get("id"),
                    "companyID", company.get("id"), "status", 2, "lastModifyTime", a[2]));
            // substring(0, 10) keeps the yyyy-MM-dd part of a yyyy-MM-dd HH:mm:ss value and drops
            // the time.
            refusedOn.put(a[0], a[2].substring(0, 10));
        }
        CompanyActivityTest.refreshUserInfo(); // as the main screen runs it on every start

        // 拒绝列表, as 成员管理's menu opens it.
        TeamManageRefusedActivity refused = Robolectric.buildActivity(TeamManageRefusedActivity.class).setup().get();
        // Waits until the activity's loaded list holds both applicants, before its rows are read.
        CompanyActivityTest.await(() -> refused.refusedMembers.size() == 2 ? true : null);
        // The extra idle lets the RecyclerView lay out the rows that were just bound.
        HomeReceivablesTest.idle();
        Map<String, String> shown = new HashMap<>();
        for (int i = 0; i < refused.recyclerView.getChildCount(); i++) {
            View row = refused.recyclerView.getChildAt(i);
            TextView status = row.findViewById(R.id.tv_status);
            // Children without a status view are not applicant rows and are passed over.
            if (status == null) continue;
            assertTrue(status.isShown() && status.getWidth() > 0 && status.getHeight() > 0);
            assertEquals("已拒绝", status.getText().toString());
            TextView date = row.findViewById(R.id.tv_date);
            assertTrue(date.isShown() && date.getHeight() > 0);
            // Collecting name to date lets the two maps be compared regardless of row order; a
            // missing, extra or misdated row makes them differ.
            shown.put(((TextView) row.findViewById(R.id.tv_name)).getText().toString(), date.getText().toString());
        }
        assertEquals(refusedOn, shown);
    }

    /** The amount field of 新增待收款, as a contract's detail opens the form (NavigationUtil.openEditReceivedFee), touched. */
    public static KeyboardPopup amountKeyboard() {
        // Only the side effect of setting up the offline user is needed here; the returned user is
        // ignored.
        HomeReceivablesTest.offlineBoss();
        Contract contract = new Contract();
        contract.setName("键盘合同");
        contract.setFee(1000);
        contract.setDealTime("2026-01-05");
        // The contract is saved locally before the form opens, so the form can find it by the guid
        // passed as CONTRACT_ID.
        ContractManager.getInstance(RuntimeEnvironment.getApplication()).saveContract(contract);
        // Builds the form from an explicit intent carrying the same two extras that the contract
        // detail passes.
        EditToReceivedFeeActivity screen = Robolectric.buildActivity(EditToReceivedFeeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditToReceivedFeeActivity.class)
                        .putExtra("DATA_ID", "").putExtra("CONTRACT_ID", contract.getGuid())).setup().get();
        HomeReceivablesTest.idle();
        // The field is touched rather than clicked, because the keyboard popup appears on touch.
        LayoutsAccountLoginTest.touch(screen.findViewById(R.id.et_fee));
        // The cast assumes the newest dialog is the keyboard popup; any other dialog makes it
        // throw ClassCastException.
        KeyboardPopup popup = (KeyboardPopup) ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        return popup;
    }

    /** The labels of the keys on the keyboard shown, in their places. */
    public static List<String> labels(KeyboardPopup popup) {
        List<String> labels = new ArrayList<>();
        // String.valueOf turns a key with no label into "null", so every key keeps its place in
        // the list, in the keyboard's own key order.
        for (Keyboard.Key key : ((SecretKeyboardView) popup.getKeyboardView()).getKeyboard().getKeys()) labels.add(String.valueOf(key.label));
        return labels;
    }

    @Test
    @Config(application = RunsStartedSync.class)
    public void theAbcKeyOfTheAmountKeyboardShowsTheLetters() {
        KeyboardPopup popup = amountKeyboard();
        // The amount field opens on the number keyboard; this is the starting state the ABC tap
        // must change.
        assertTrue(popup.getKeyboardView() instanceof NumKeyboardView);
        SecretKeyboardView keys = (SecretKeyboardView) popup.getKeyboardView();
        Keyboard.Key abc = null;
        // If no key is labelled ABC, abc stays null and the coordinate line below throws.
        for (Keyboard.Key key : keys.getKeyboard().getKeys()) if ("ABC".contentEquals(key.label)) abc = key;
        // A finger on ABC.
        int[] at = new int[2];
        keys.getLocationInWindow(at);
        // The key's centre in window coordinates: view origin plus padding plus key offset plus
        // half the key size; for example, origin x 0, padding 0, key x 240 and width 240 give x =
        // 360.
        float x = at[0] + keys.getPaddingLeft() + abc.x + abc.width / 2f, y = at[1] + keys.getPaddingTop() + abc.y + abc.height / 2f;
        long now = SystemClock.uptimeMillis();
        // Dispatching to the root view sends the touch through the whole window hierarchy, as a
        // finger would, instead of calling the keyboard's handler directly.
        keys.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // UP comes 50 ms after DOWN at the same point, which reads as a tap and not a long press
        // or a drag.
        keys.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        HomeReceivablesTest.idle();
        assertTrue(popup.isShowing());
        // The same popup stays open and swaps its keyboard view for the letter keyboard.
        assertTrue(popup.getKeyboardView() instanceof LetterKeyboardView);
        assertTrue(popup.getKeyboardView().isShown());
    }

    @Test
    @Config(application = RunsStartedSync.class)
    public void aShuffledKeyboardShowsTheDigitsOutOfOrder() {
        // The shuffle flag lives on the KeyboardManager singleton, so it is reset in finally to
        // keep it from reaching other tests.
        KeyboardManager.getInstance().setShuffle(true);
        try {
            List<String> shown = labels(amountKeyboard());
            // The ABC key stays in slot 9 even when shuffled; only the digits move.
            assertEquals("ABC", shown.get(9));
            // This is the unshuffled twelve-key order; matching it would mean the shuffle setting
            // had no effect.
            assertFalse(List.of("1", "2", "3", "4", "5", "6", "7", "8", "9", "ABC", "0", "删除").equals(shown));
        } finally {
            KeyboardManager.getInstance().setShuffle(false);
        }
    }
}

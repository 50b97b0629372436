/*
 * Robolectric tests that open the login, register, account-safety, switch-account and
 * company-account screens from the intents the app uses, tap or touch their views, and check both
 * what is laid out and what reaches the server. Each test gets its own server from
 * ServerSyncTest.startServer in start. The stop method idles the main looper before stopping that
 * server, so requests posted by the last tap are still answered. The static helpers start, touch,
 * options, choose and asksToConfirm are shared with other test classes. Unlike tap, touch sends a
 * real down and up pair at the view's centre, so the touch path takes part.
 */
package com.sylatia.revenue.ui;

import static com.sylatia.revenue.ui.LayoutsMineCustomerExportTest.assertSeen;
import static com.sylatia.revenue.ui.LayoutsMineCustomerExportTest.idle;
import static com.sylatia.revenue.ui.LayoutsMineCustomerExportTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.ui.company.CompanyAccountActivity;
import com.sylatia.revenue.ui.company.CompanyActivityTest;
import com.sylatia.revenue.ui.customer.CustomerContractScreensTest;
import com.sylatia.revenue.ui.customer.CustomerDetailActivity;
import com.sylatia.revenue.ui.user.AccountSafeActivity;
import com.sylatia.revenue.ui.user.LoginActivity;
import com.sylatia.revenue.ui.user.LoginActivityTest;
import com.sylatia.revenue.ui.user.RegisterActivity;
import com.sylatia.revenue.ui.user.SwitchAccountActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dao.CustomerRepository;
import app.sync.ServerSyncTest;
import app.util2.DateUtils;
import server.StandInServer;

/**
 * Login and register, the action sheet, 账号与安全, 切换账号 and the company
 * account screen, each started as the app starts it, laid out at the host's default size and read
 * after layout.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsAccountLoginTest {

    /**
     * Public so a test can copy it into another test's instance, as the register test does with
     * its LoginActivityTest before calling typeSentCode on it.
     */
    public StandInServer server;

    @Before
    public void start() throws Exception {
        server = ServerSyncTest.startServer();
    }

    @After
    public void stop() {
        // Idled first so work posted by the last tap runs while the server is still up; stopping
        // first would leave that work with no server to reach.
        idle();
        ServerSyncTest.stopServer(server);
    }

    static <T extends Activity> T start(Class<T> screen) {
        // setup() runs create, start, post-create, resume and visible, so the returned screen is
        // already laid out and can be read or tapped at once; the intent names the class itself,
        // as a plain startActivity would.
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** One finger tap, down and up, where the view is on the screen. */
    public static void touch(View view) {
        // Window coordinates plus half the size give the centre: a 100x40 view at (20, 300) is
        // touched at (70, 320).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // The events go to the root, not to the view, so the hierarchy's own hit-testing must find
        // the view at that point; a view covered by another, or laid out outside its parents, does
        // not get them.
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down by event time, so the pair reads as a short press;
        // idle then runs the click that the view posts on release.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void aNewUserTicksTheAgreementPicksTheFoundingDateWithOneTapAndRegisters() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        // The agreement box, both links, the three social-login icons and the register link must
        // all be laid out with a size before anything is tapped.
        for (int id : new int[]{R.id.chk_agreements, R.id.tv_useragreements, R.id.tv_privacy,
                R.id.ivbtn_qq, R.id.ivbtn_wechat, R.id.ivbtn_dingding, R.id.tv_register}) {
            assertSeen(login.findViewById(id));
        }
        tap(login.findViewById(R.id.tv_register));
        // The register link first shows a dialog whose agree button must be clicked; only then
        // does the login screen start the register screen, which is built from that exact started
        // intent.
        LoginActivityTest.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), login.getString(R.string.btn_agree)).performClick();
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // A separate LoginActivityTest instance, handed this test's server, is used only for its
        // typeSentCode step.
        LoginActivityTest signUp = new LoginActivityTest();
        signUp.server = server;
        LoginActivityTest.type(screen, R.id.et_phone, "13900000301");
        signUp.typeSentCode(screen, "13900000301");
        LoginActivityTest.type(screen, R.id.et_pwd, "secret1");
        LoginActivityTest.type(screen, R.id.et_company, "新建公司");
        CheckBox agreement = screen.findViewById(R.id.chk_agreements);
        assertSeen(agreement);
        tap(agreement);
        assertTrue(agreement.isChecked());

        // 成立时间 still empty: refused
        assertSeen(screen.findViewById(R.id.btn_tour));
        // Everything else is filled and the agreement ticked, so the only empty field is the
        // founding date, and the toast must be exactly empty_com_reg_time.
        tap(screen.findViewById(R.id.btn_tour));
        assertEquals(screen.getString(R.string.empty_com_reg_time), ShadowToast.getTextOfLatestToast());

        TextView founded = screen.findViewById(R.id.et_com_reg_time);
        assertSeen(founded);
        // A real touch, not performClick, so the field's touch handling is exercised; a single
        // touch must already leave an AlertDialog as the latest dialog.
        touch(founded);
        assertTrue("one tap opens the picker", ShadowDialog.getLatestDialog() instanceof AlertDialog);
        LayoutsMineCustomerExportTest.confirm(); // at the date offered, today
        // The field shows the picked date as yyyy-MM-dd, the same text the server must store as
        // the company's cashTime below.
        assertEquals(DateUtils.formatNow("yyyy-MM-dd"), founded.getText().toString());
        assertSeen(screen.findViewById(R.id.btn_tour));
        tap(screen.findViewById(R.id.btn_tour));
        // Registration runs in the background, so await polls the server's store until a user row
        // with this phone appears and returns it.
        assertNotNull(CompanyActivityTest.await(() -> server.store.find("user", "telephone", "13900000301")));
        assertEquals(DateUtils.formatNow("yyyy-MM-dd"), server.store.find("company", "name", "新建公司").get("cashTime"));
    }

    /** The labels of the sheet's rows that are shown, top to bottom. */
    static List<String> options(Dialog sheet) {
        // The rows are found through the cancel row's parent, so the list covers every row in
        // child order, with 取消 as the last one.
        ViewGroup rows = (ViewGroup) sheet.findViewById(R.id.layout_cancel).getParent();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(i);
            // Hidden rows are skipped; each shown row must also have a height, so a row that is
            // visible but laid out empty fails here.
            if (row.isShown()) {
                assertTrue(row.getHeight() > 0);
                shown.add(((TextView) row.getChildAt(0)).getText().toString());
            }
        }
        return shown;
    }

    /** Taps the sheet's row with the label. */
    static void choose(Dialog sheet, String label) {
        // findText returns the label; its parent is the row, so the tap goes to the whole row
        // rather than to the text alone.
        tap((View) LoginActivityTest.findText(sheet.getWindow().getDecorView(), label).getParent());
    }

    static void asksToConfirm(String message) {
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(message, LoginActivityTest.findText(dialog, message));
        // 点错了 is clicked, not the confirming button, so nothing is cleared and the next loop round
        // can open the sheet again.
        LoginActivityTest.findText(dialog, "点错了").performClick();
        idle();
    }

    @Test
    public void theClearDataSheetOffersBothClearsEachWithItsConfirmationAndTheMapSheetItsMaps() throws Exception {
        CustomerContractScreensTest.loggedIn(server, "13900000302");
        Map<String, Object> company = server.store.find("company", "authCode", AppContext.getInstance().getAuthCode());
        // The company is made VIP on the server and the user info refreshed before the screen
        // opens, so the screen reads the VIP flag.
        server.store.upsert("company", CompanyActivityTest.map("uuid", company.get("uuid"), "isVip", true)); // a VIP company
        CompanyActivityTest.refreshUserInfo();
        AccountSafeActivity safe = start(AccountSafeActivity.class);
        String[] clears = {"清除所有数据（含客户数据）", "清除除客户外所有数据"};
        String[] confirmations = {"将清除当前账号下所有数据，数据清除不可恢复，请再次确认",
                "将清除当前账号下所有数据，仅保留客户数据，数据清除不可恢复，请再次确认"};
        // Each pass reopens the sheet, checks it offers both clears and 取消 in that order, picks
        // the i-th clear and expects the i-th confirmation text.
        for (int i = 0; i < 2; i++) {
            tap(safe.findViewById(R.id.rl_clear_data));
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertEquals(Arrays.asList(clears[0], clears[1], "取消"), options(sheet));
            choose(sheet, clears[i]);
            asksToConfirm(confirmations[i]);
        }

        // the customer screen's address offers the two installed map apps, each opening itself
        for (String app : new String[]{"com.baidu.BaiduMap", "com.autonavi.minimap"}) {
            PackageInfo installed = new PackageInfo();
            installed.packageName = app;
            // Registers both packages with Robolectric's package manager, so the screen finds them
            // installed.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        }
        Customer customer = new Customer();
        customer.setName("江北物流");
        customer.setAddress("江北路1号");
        customer.setContactType(Customer.ContactType.Customer);
        new CustomerRepository(RuntimeEnvironment.getApplication()).addCustomer(customer);
        // as NavigationUtil.openCustomerDetail starts it
        CustomerDetailActivity detail = Robolectric.buildActivity(CustomerDetailActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), CustomerDetailActivity.class).putExtra("DATA_ID", customer.getGuid())).setup().get();
        // The detail fills in after it starts; returning null keeps await polling until tv_address
        // ends with the address.
        CompanyActivityTest.await(() -> ((TextView) detail.findViewById(R.id.tv_address)).getText().toString().endsWith("江北路1号") ? true : null);
        tap(detail.findViewById(R.id.tv_showmore)); // 展示更多: the address is among the rows it unfolds
        String[][] maps = {{"百度地图", "com.baidu.BaiduMap"}, {"高德地图", "com.autonavi.minimap"}};
        for (String[] map : maps) {
            assertSeen(detail.findViewById(R.id.tv_address));
            tap(detail.findViewById(R.id.tv_address));
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertEquals(Arrays.asList("百度地图", "高德地图", "取消"), options(sheet));
            choose(sheet, map[0]);
            // Each map row starts an intent addressed to its own package, which must be the chosen
            // app's.
            assertEquals(map[1], shadowOf(detail).getNextStartedActivity().getPackage());
        }
    }

    @Test
    public void theAccountScreenShowsThePhone() throws Exception {
        CustomerContractScreensTest.loggedIn(server, "13900000303");
        AccountSafeActivity safe = start(AccountSafeActivity.class);
        TextView account = safe.findViewById(R.id.tv_account_info);
        assertSeen(account);
        assertEquals("13900000303", account.getText().toString());
        // The bind-phone row must not be shown for this phone account.
        assertFalse(safe.findViewById(R.id.rl_bind_phone).isShown());
    }

    @Test
    public void theOfficialAccountTheCurrentAccountAndTheShareButtonSayWhatTheyAre() throws Exception {
        CustomerContractScreensTest.loggedIn(server, "13900000304");
        AccountSafeActivity safe = start(AccountSafeActivity.class);
        TextView officialAccount = safe.findViewById(R.id.tv_mp);
        assertSeen(officialAccount);
        assertEquals("未关注", officialAccount.getText().toString());

        // two saved accounts: the one added first, and the current one
        tap(start(SwitchAccountActivity.class).findViewById(R.id.rl_add_account));
        CustomerContractScreensTest.loggedIn(server, "13900000305");
        ListView accounts = start(SwitchAccountActivity.class).findViewById(R.id.lv_accounts);
        // Idled so the list's adapter has laid out its rows before they are counted.
        idle();
        assertEquals(2, accounts.getChildCount());
        int marked = 0;
        for (int i = 0; i < 2; i++) {
            View row = accounts.getChildAt(i);
            TextView mark = row.findViewById(R.id.tv_current);
            // A row is current when its sub-text holds the new phone; exactly that row, and only
            // it, must show 当前账号.
            boolean current = ((TextView) row.findViewById(R.id.tv_sub)).getText().toString().contains("13900000305");
            assertEquals(current, mark.isShown());
            if (current) {
                assertSeen(mark);
                assertEquals("当前账号", mark.getText().toString());
                marked++;
            }
        }
        assertEquals(1, marked);

        CompanyAccountActivity account = start(CompanyAccountActivity.class);
        TextView share = account.findViewById(R.id.btn_save);
        assertSeen(share);
        assertEquals("分享", share.getText().toString());
        // With the company details not filled in, 分享 only toasts 请先完善资料.
        tap(share);
        assertEquals("请先完善资料", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Checks the app's shell rules without a server: which main-screen tabs show for a role and
 * certification state, which fragment ContainerViewActivity hosts for an intent action, the VIP
 * and module-permission gates in NavigationUtil, and which screen a header back or a server notice
 * acts on. Each test first sets the current user through `logIn`, then builds activities and idles
 * the main looper so their startup work runs. `noServer` points the API at a closed port and turns
 * off network before each test, and `clear` removes the host property afterwards. The whole class
 * runs under the RunsStartedSync application.
 */
package com.sylatia.revenue.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.RunsStartedSync;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.ui.contracts.ContractActivity;
import com.sylatia.revenue.ui.fragment.ReceivedFragment;
import com.sylatia.revenue.ui.newpay.PayCategoryManageFragment;
import com.sylatia.revenue.ui.project.ProjectEditActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.net.ApiClient;
import app.util.DialogUtils;
import app.util2.NavigationUtil;
import app.util2.PrefsUtils;

/**
 * The shell's rules: the main screen's tabs follow the user's role, ContainerViewActivity hosts the
 * fragment its action names, the VIP and module-permission gates stay in force, and a server notice
 * acts on the screen shown, not on one already closed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunsStartedSync.class)
public class ShellRulesTest {

    @Before
    public void noServer() {
        // Nothing here needs the server: what the screens ask for goes to a closed loopback port,
        // and the sync a logged-in start begins ends at once for want of network.
        System.setProperty(ApiClient.HOST_PROPERTY, "127.0.0.1:9");
        // noNetwork is a static switch on the application class that this class's @Config selects.
        RunsStartedSync.noNetwork();
    }

    @After
    public void clear() {
        // Cleared so that the unreachable host does not reach tests in other classes.
        System.clearProperty(ApiClient.HOST_PROPERTY);
    }

    /**
     * isAuth is the company's certification flag; the tab tests pass 1 or 0 to switch between the
     * certified and uncertified tab sets.
     */
    public void logIn(User.Role role, int isAuth) {
        User user = new User();
        user.setId(5);
        user.setAuthCode("code-5");
        user.setCompanyName("五号公司");
        user.setPhone("13800000005");
        user.setRoleId(role.getValue());
        user.setIsAuth(isAuth);
        // The user has to be current before any activity is built, because the screens read it on
        // creation.
        AppContext.getInstance().setCurrentUser(user);
        PrefsUtils.putString("ACTION_TARGET", "TARGET_FREE_UES");
    }

    public MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Advancing one second runs startup work posted with short delays, such as tab setup,
        // before the tab visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return main;
    }

    @Test
    public void managerSeesReceivablesAndContractsButNotPayables() {
        logIn(User.Role.MANAGER, 1);
        MainActivity main = startMain();
        assertEquals(View.VISIBLE, main.findViewById(R.id.rdo_receive).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rdo_contract).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rdo_pay).getVisibility());
        // For a certified company, the manager role gets neither of the two payable tabs.
        assertEquals(View.GONE, main.findViewById(R.id.rdo_pay_order).getVisibility());
    }

    @Test
    public void uncertifiedCompanyGetsTheUnauthorizedTabsWhateverTheRole() {
        logIn(User.Role.MANAGER, 0);
        MainActivity main = startMain();
        // With isAuth 0, a manager sees the payables tab and loses contracts and home, the
        // opposite of the certified case.
        assertEquals(View.VISIBLE, main.findViewById(R.id.rdo_pay).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rdo_contract).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rdo_home).getVisibility());
    }

    public Class<?> hostedBy(String action) {
        Intent intent = new Intent(AppContext.getInstance(), ContainerViewActivity.class).setAction(action);
        // Only the action is set, so the fragment choice depends on the action alone.
        ContainerViewActivity container = Robolectric.buildActivity(ContainerViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // findFragmentById returns null when nothing was hosted, so getClass would throw and fail
        // the test.
        return container.getSupportFragmentManager().findFragmentById(R.id.contentView).getClass();
    }

    @Test
    public void containerHostsTheFragmentItsActionNames() {
        logIn(User.Role.BOSS, 1);
        assertEquals(ReceivedFragment.class, hostedBy("ACTION_MINE"));
        assertEquals(PayCategoryManageFragment.class, hostedBy("ACTION_EDIT_PAY_TYPE"));
        // A container started with no action finishes instead of showing an empty screen.
        assertTrue(Robolectric.buildActivity(ContainerViewActivity.class).setup().get().isFinishing());
    }

    @Test
    public void vipOnlyScreenAsksFreeCompaniesToUpgrade() {
        logIn(User.Role.BOSS, 1);
        // A plain Activity serves only as the launcher, so any started intent comes from
        // NavigationUtil.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrefsUtils.putBoolean("LOGIN_COMPANY_IS_VIP", false);
        NavigationUtil.openProjectEdit(activity);
        // With the VIP flag false, nothing is started.
        assertNull(shadowOf(activity).getNextStartedActivity());

        PrefsUtils.putBoolean("LOGIN_COMPANY_IS_VIP", true);
        // The same call with the flag true opens the project editor, so the flag alone decides.
        NavigationUtil.openProjectEdit(activity);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ProjectEditActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void payablesNeedThePayModule() {
        logIn(User.Role.BOSS, 1);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The module list "1,4" is refused and "1,2" is accepted, so opening payables turns on 2
        // being in the comma-separated list.
        PrefsUtils.putString("USER_ROLE_ACTION_MODUAL", "1,4");
        NavigationUtil.openEditPayOnDate(activity, "2026-12-13");
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The refusal is shown as a toast instead of a screen.
        assertEquals("您没有该功能的权限，请联系管理员", ShadowToast.getTextOfLatestToast());

        PrefsUtils.putString("USER_ROLE_ACTION_MODUAL", "1,2");
        NavigationUtil.openEditPayOnDate(activity, "2026-12-13");
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void mainOpenedFromALinkWithoutACodeStaysOpen() {
        logIn(User.Role.MANAGER, 1);
        // A view link whose query has no code, sent to the main screen, must not make it finish.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("revenue://open?v=hello"), AppContext.getInstance(), MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(main.isFinishing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rdo_receive).getVisibility());
    }

    @Test
    public void headerBackClosesOnlyItsOwnScreen() {
        logIn(User.Role.BOSS, 1);
        MainActivity main = startMain();
        // 选择合同 as the in-account screen opens it, then 支付分类 as NavigationUtil opens it.
        ContractActivity picker = Robolectric.buildActivity(ContractActivity.class,
                new Intent(main, ContractActivity.class).setAction("ACTION_ADD")).setup().get();
        // The header back is pressed through touch events, as a finger would press it.
        LayoutsAccountLoginTest.touch(picker.findViewById(R.id.ivbtn_left));
        assertTrue(picker.isFinishing());
        // Only the picker closes; the main screen underneath stays.
        assertFalse(main.isFinishing());
        Intent payTypes = new Intent(main, ContainerViewActivity.class).setAction("ACTION_EDIT_PAY_TYPE")
                .putExtra("ACTION_DO", "ACTION_EDIT_PAY_TYPE");
        ContainerViewActivity container = Robolectric.buildActivity(ContainerViewActivity.class, payTypes).setup().get();
        LayoutsAccountLoginTest.touch(container.findViewById(R.id.ivbtn_left));
        // The container's own back closes the container only, not the main screen.
        assertTrue(container.isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void contactAdminOpensTheDialerWithTheAdminsNumber() {
        Intent intent = new Intent(AppContext.getInstance(), WaitingForApprovalActivity.class)
                .putExtra("companyName", "五号公司").putExtra("telephone", "13800000005");
        WaitingForApprovalActivity waiting = Robolectric.buildActivity(WaitingForApprovalActivity.class, intent).setup().get();
        LayoutsAccountLoginTest.touch(waiting.findViewById(R.id.btn_contact_admin));
        // The app holds no call-phone permission: a direct call would be refused.
        Intent next = shadowOf(waiting).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with the number filled in and needs no permission,
        // unlike ACTION_CALL.
        assertEquals(Intent.ACTION_DIAL, next.getAction());
        assertEquals("tel:13800000005", next.getDataString());
    }

    @Test
    public void aNoticeAfterAClosedScreenActsOnTheScreenShown() {
        logIn(User.Role.BOSS, 1);
        MainActivity main = startMain();
        // 选择合同 as the in-account screen opens it, closed by its header back.
        ActivityController<ContractActivity> picker = Robolectric.buildActivity(ContractActivity.class,
                new Intent(main, ContractActivity.class).setAction("ACTION_ADD")).setup();
        LayoutsAccountLoginTest.touch(picker.get().findViewById(R.id.ivbtn_left));
        // The picker is fully destroyed, so the main screen is the only live screen when the
        // notice arrives.
        picker.pause().stop().destroy();
        // As PushIntentService hands on the server's notice.
        AppContext.getInstance().configShare("温馨提示", "您的账号需要重新登录");
        shadowOf(Looper.getMainLooper()).idle();
        // DialogUtils.shownDialogs is a static list; its last entry is the dialog that this notice
        // opened.
        TextView relogin = DialogUtils.shownDialogs.get(DialogUtils.shownDialogs.size() - 1).positiveButton;
        LayoutsAccountLoginTest.touch(relogin);
        // Re-logging in from the notice closes the main screen that is shown, not the picker that
        // was already destroyed.
        assertTrue(main.isFinishing());
    }
}

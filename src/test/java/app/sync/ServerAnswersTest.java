/*
 * Drives real screens under Robolectric against a local server started for each test, seeding its
 * store directly and then checking what the screens and later syncs show. The static helpers find
 * rows in RecyclerViews by scrolling through every position, open screens and wait for their data,
 * and read back dialogs and stored flags. Waiting goes through ServerSyncTest.await, whose lambdas
 * return null to mean not yet and return a value to stop waiting with.
 */
package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.ModuleEntity;
import com.sylatia.revenue.entity.TeamMember.TeamRole;
import com.sylatia.revenue.ui.company.CompanyActivityTest;
import com.sylatia.revenue.ui.company.CompanyCertificateActivity;
import com.sylatia.revenue.ui.company.CompanyCheckingActivity;
import com.sylatia.revenue.ui.customer.CustomerContractScreensTest;
import com.sylatia.revenue.ui.fragment.ContactFragment;
import com.sylatia.revenue.ui.team.ModuleActivity;
import com.sylatia.revenue.ui.team.TeamMoreSettingActivity;
import com.sylatia.revenue.ui.user.LoginActivity;
import com.sylatia.revenue.ui.user.LoginActivityTest;
import com.sylatia.revenue.ui.user.SettingActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.api.UserApi;
import app.util.DialogUtils;
import app.util2.PrefsUtils;
import server.StandInServer;
import server.Store;

/**
 * What the stand-in server answers is what the app's callers read: a deleted row comes back as
 * not valid, a role's modes as the module screen or the team settings screen sent them, a
 * certification's city by name, and the free plan's limit only when the server refuses a sync.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerAnswersTest {

    /**
     * A fresh server for each test, started in start and stopped in stop, so seeded rows never
     * carry over between tests.
     */
    public StandInServer server;

    @Before
    public void start() throws Exception {
        server = ServerSyncTest.startServer();
    }

    @After
    public void stop() {
        ServerSyncTest.stopServer(server);
    }

    public static Map<String, Object> row(Object... keyValues) {
        // Takes alternating keys and values, as the calls below pass them. The copy keeps their
        // given order and can be changed freely.
        return new LinkedHashMap<>(ServerSyncTest.params(keyValues));
    }

    /** The customer tab (MainActivity's tab) on its own host, showing all customers. */
    public static RecyclerView customerTab() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views can be found on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ContactFragment()).commitNow();
        host.findViewById(R.id.btn_right).performClick(); // 全部
        shadowOf(Looper.getMainLooper()).idle();
        return host.findViewById(R.id.mRecycler);
    }

    /** The tab's row of the customer, scrolled into view. */
    public static View rowNamed(RecyclerView rows, String name) {
        for (int p = 0; p < rows.getAdapter().getItemCount(); p++) {
            // A RecyclerView only has child views for bound rows, so each position is scrolled to
            // and the current children are checked. Null means no row with that name exists
            // anywhere in the list.
            rows.scrollToPosition(p);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < rows.getChildCount(); i++) {
                TextView shown = rows.getChildAt(i).findViewById(R.id.tv_name);
                if (shown != null && name.contentEquals(shown.getText())) return rows.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void aCustomerDeletedFromTheTabIsGoneAfterTheNextSyncWhileTheOtherStays() throws Exception {
        CustomerContractScreensTest.loggedIn(server, "13900000051");
        String authCode = AppContext.getInstance().getAuthCode();
        int userId = AppContext.getInstance().getCurrentUser().getId();
        // Both customers belong to the logged-in user and are valid, so the first sync brings both
        // into the tab.
        server.store.upsert("customer", row("uuid", "c-keep", "name", "留下的客户", "authCode", authCode, "userID", userId, "isValid", 1, "status", 1, "type", 1));
        server.store.upsert("customer", row("uuid", "c-gone", "name", "删除的客户", "authCode", authCode, "userID", userId, "isValid", 1, "status", 1, "type", 1, "telephone", ""));
        CustomerContractScreensTest.sync();

        RecyclerView rows = customerTab();
        // Waits until both rows are shown before one of them is deleted.
        ServerSyncTest.await(() -> rowNamed(rows, "删除的客户") != null && rowNamed(rows, "留下的客户") != null ? true : null);
        rowNamed(rows, "删除的客户").findViewById(R.id.btnDel).performClick();
        // Confirms the most recently recorded dialog, which is the one the delete tap just opened.
        DialogUtils.shownDialogs.get(DialogUtils.shownDialogs.size() - 1).positiveButton.performClick(); // 是否确定删除该客户？
        // The deletion reaches the server as isValid 0 on the stored row, not as a removed row,
        // and the next sync has to respect that.
        ServerSyncTest.await(() -> Store.asLong(server.store.find("customer", "uuid", "c-gone").get("isValid")) == 0 ? true : null);
        CustomerContractScreensTest.sync();

        RecyclerView after = customerTab();
        // This is a fresh tab after the second sync. Waiting for the kept customer ensures the
        // list has loaded before the deleted one is checked as absent.
        ServerSyncTest.await(() -> rowNamed(after, "留下的客户"));
        assertNull(rowNamed(after, "删除的客户"));
    }

    /** The role's grid of modules on the module screen, scrolled into view. */
    public static View roleRow(ModuleActivity screen, String role) throws Exception {
        // The scan sits inside await, so it repeats until the role's row has loaded and been
        // found.
        return ServerSyncTest.await(() -> {
            for (int p = 0; p < screen.recyclerView.getAdapter().getItemCount(); p++) {
                screen.recyclerView.scrollToPosition(p);
                shadowOf(Looper.getMainLooper()).idle();
                for (int i = 0; i < screen.recyclerView.getChildCount(); i++) {
                    View child = screen.recyclerView.getChildAt(i);
                    TextView title = child.findViewById(R.id.tv_title);
                    if (title != null && role.contentEquals(title.getText())) return child;
                }
            }
            return null;
        });
    }

    public static ModuleActivity moduleScreen() throws Exception {
        ModuleActivity screen = Robolectric.buildActivity(ModuleActivity.class).setup().get();
        // Waits until the layout manager holds at least four rows before returning the screen.
        ServerSyncTest.await(() -> screen.recyclerView.getLayoutManager().getItemCount() >= 4 ? true : null);
        return screen;
    }

    public static int selected(TeamRole role) {
        int value = 0;
        for (ModuleEntity module : role.getItems()) {
            // Sums the values of the selected modules: selected modules worth 1 and 4 give 5, the
            // financeMode seeded in the role test.
            value += module.isSelected() ? module.getmValue() : 0;
        }
        return value;
    }

    @Test
    public void aRoleSavedWithNoModulesReopensWithNoneAndTheTeamSettingsLeaveTheModes() throws Exception {
        CustomerContractScreensTest.loggedIn(server, "13900000052");
        CompanyActivityTest.refreshUserInfo(); // as the main screen does: the user's company id
        Object companyId = server.store.find("company", "authCode", AppContext.getInstance().getAuthCode()).get("id");
        // Seeds the company's modes and both check flags, so the settings screen below has stored
        // values to load.
        server.store.upsert("company_mode", row("companyID", companyId, "financeMode", 5, "sellMode", 3,
                "isCreatorCanCheck", 1, "isFinanceCanCheck", 1));

        ModuleActivity screen = moduleScreen();
        View sales = roleRow(screen, "员工");
        TextView receive = LoginActivityTest.findText(sales, "应收管理");
        TextView pay = LoginActivityTest.findText(sales, "应付管理");
        // These two taps leave the employee role with no modules, which the final check reads as
        // 0.
        receive.performClick();
        pay.performClick();
        screen.findViewById(R.id.btn_save).performClick();
        // Saving asks for confirmation, and the wait on isFinishing marks the end of the save.
        LoginActivityTest.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        ServerSyncTest.await(() -> screen.isFinishing() ? true : null);

        TeamMoreSettingActivity settings = Robolectric.buildActivity(TeamMoreSettingActivity.class).setup().get();
        // Waiting for creatorCanCheck means the settings have loaded from the server before this
        // screen saves.
        ServerSyncTest.await(() -> settings.creatorCanCheck ? true : null);
        settings.findViewById(R.id.btn_right).performClick();
        ServerSyncTest.await(() -> settings.isFinishing() ? true : null);

        // The reopened screen is needed only for its load. The checks read each role's items from
        // the TeamRole constants: sales as saved empty, finance still at the seeded 5, and boss at
        // 31.
        moduleScreen();
        assertEquals(0, selected(TeamRole.ROLE_SALES));
        assertEquals(5, selected(TeamRole.ROLE_FINANCE));
        assertEquals(31, selected(TeamRole.ROLE_BOSS));
    }

    @Test
    public void aReopenedCertificationShowsItsCity() throws Exception {
        CustomerContractScreensTest.loggedIn(server, "13900000053");
        Object companyId = server.store.find("company", "authCode", AppContext.getInstance().getAuthCode()).get("id");
        // a licence photo already on record
        server.store.upsert("company_auth", row("companyID", companyId, "name", "测试公司",
                "businessLicenseLocal", "http://127.0.0.1:" + server.getPort() + "/storage/file/licence.png"));

        CompanyCertificateActivity form = Robolectric.buildActivity(CompanyCertificateActivity.class).setup().get();
        // The name field filling from the server shows the form has finished loading before the
        // city is picked.
        ServerSyncTest.await(() -> "测试公司".equals(form.et_name.getText().toString()) ? true : null);
        form.tv_city.performClick();
        // Waits until the latest dialog is an AlertDialog with a list, which is the area picker.
        AlertDialog areas = ServerSyncTest.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null ? (AlertDialog) ShadowDialog.getLatestDialog() : null);
        // Taps the third entry of the area list, whose text the form then shows as asserted next.
        shadowOf(areas.getListView()).performItemClick(2);
        assertEquals("北京市 朝阳区", form.tv_city.getText().toString());
        ((EditText) form.findViewById(R.id.et_address)).setText("一号路");
        ((EditText) form.findViewById(R.id.et_num)).setText("");
        form.btn_submit.performClick();
        // A started activity is taken as the end of the submission, and it must be the checking
        // screen.
        Intent checking = ServerSyncTest.await(() -> shadowOf(form).getNextStartedActivity());
        assertEquals(CompanyCheckingActivity.class.getName(), checking.getComponent().getClassName());

        CompanyCertificateActivity reopened = Robolectric.buildActivity(CompanyCertificateActivity.class).setup().get();
        // Waiting for the saved address shows the reopened form has loaded, so the city text is
        // read after the load.
        ServerSyncTest.await(() -> "一号路".equals(reopened.et_address.getText().toString()) ? true : null);
        assertEquals("北京市 朝阳区", reopened.tv_city.getText().toString());
    }

    /** The 请购买VIP服务 dialog shown over a screen, if any. */
    public static Dialog vipDialog() {
        // Idles first so dialogs posted during a screen's setup are shown before the scan. The
        // first showing dialog with that text is returned, and null otherwise.
        shadowOf(Looper.getMainLooper()).idle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && LoginActivityTest.findText(dialog.getWindow().getDecorView(), "请购买VIP服务") != null) {
                return dialog;
            }
        }
        return null;
    }

    /** The app's can-sync request (the mine tab's backup and the sync send it), answered and stored. */
    public static boolean askCanSync() throws Exception {
        // Removing the stored answer first makes the wait below end only on this request's reply,
        // not an earlier one. commit writes the removal before the request starts.
        PrefsUtils.getPreferences().edit().remove("LOGIN_COMPANY_CAN_SYNC").commit();
        UserApi.getInstance().checkCompanySyncable();
        ServerSyncTest.await(() -> PrefsUtils.getPreferences().contains("LOGIN_COMPANY_CAN_SYNC") ? true : null);
        return PrefsUtils.getBoolean("LOGIN_COMPANY_CAN_SYNC");
    }

    @Test
    public void noVipDialogBeforeLoginOrOfflineButACompanyOverItsLimitGetsIt() throws Exception {
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertNull("VIP dialog before login", vipDialog());
        // an offline device asks with no user: not refused
        assertTrue(askCanSync());
        // The login screen is opened again after the offline answer stored true, so the check
        // covers that screen with the flag set.
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertNull("VIP dialog offline", vipDialog());

        CustomerContractScreensTest.loggedIn(server, "13900000054");
        String authCode = AppContext.getInstance().getAuthCode();
        // A free limit of one with two valid customers puts the company over it, so the server
        // refuses the sync.
        server.store.values.put("freeLimit", 1);
        server.store.upsert("customer", row("uuid", "v1", "name", "客户一", "authCode", authCode, "isValid", 1));
        server.store.upsert("customer", row("uuid", "v2", "name", "客户二", "authCode", authCode, "isValid", 1));
        assertFalse(askCanSync());
        // With the refusal stored, opening the settings screen must bring up the dialog.
        Robolectric.buildActivity(SettingActivity.class).setup();
        assertNotNull("no VIP dialog over the limit", vipDialog());
    }
}

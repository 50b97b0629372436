/*
 * Drives the app's screens under Robolectric against the StandInServer, which ServerSyncTest's
 * helpers start for each test and stop along with the app's singletons. Each test logs in and
 * shapes the server's store directly. It then clicks through screens and polls with
 * ServerSyncTest.await until the server or the phone's database shows the outcome. The static
 * helpers are shared with other classes: next follows the screen the last one started, valid
 * counts a table's live rows, and picture and shown feed and read the image viewer.
 */
package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.databaseEntity.ContractsTableDao;
import com.sylatia.revenue.databaseEntity.CustomersTableDao;
import com.sylatia.revenue.databaseEntity.DaoSession;
import com.sylatia.revenue.ui.album.ImageDetailFragment;
import com.sylatia.revenue.ui.album.ImagePagerActivity;
import com.sylatia.revenue.ui.company.CompanyActivityTest;
import com.sylatia.revenue.ui.customer.CustomerContractScreensTest;
import com.sylatia.revenue.ui.user.AccountSafeActivity;
import com.sylatia.revenue.ui.user.LoginActivity;
import com.sylatia.revenue.ui.user.LoginActivityTest;
import com.sylatia.revenue.ui.user.SettingActivity;
import com.sylatia.revenue.ui.user.SwitchAccountActivity;
import com.sylatia.revenue.utils.ImageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.DialogUtils;
import server.StandInServer;
import server.Store;

/**
 * Refusals that count for whom they were given: the free plan's for the company over its limit,
 * not for the login screen after it logs out; a closed account's at login; and what each way of
 * clearing data leaves on the phone. The image viewer shows its pictures.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerRefusalsTest {

    public StandInServer server;

    @Before
    public void start() throws Exception {
        server = ServerSyncTest.startServer();
    }

    @After
    public void stop() {
        // Runs even after a failure. It also takes main screens off the event bus, resets the sync
        // state and closes the database session, so nothing carries into the next test.
        ServerSyncTest.stopServer(server);
    }

    /** The screen the app starts next from this one. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // Robolectric hands out each started intent only once, so a second call for the same start
        // gets null and fails at getComponent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from that intent keeps its extras. setup runs the screen through resume and
        // visible, so its start-up dialogs already show on return.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void loggingOutOfACompanyOverItsLimitShowsNoVipDialogUntilItLogsBackIn() throws Exception {
        CustomerContractScreensTest.loggedIn(server, "13900000061");
        String authCode = AppContext.getInstance().getAuthCode();
        server.store.values.put("freeLimit", 1);
        server.store.upsert("customer", ServerAnswersTest.row("uuid", "r1", "name", "客户一", "authCode", authCode, "isValid", 1));
        server.store.upsert("customer", ServerAnswersTest.row("uuid", "r2", "name", "客户二", "authCode", authCode, "isValid", 1));
        // The company now holds two valid customers while freeLimit is 1. askCanSync answering
        // false confirms the refusal before any screen opens.
        assertFalse(ServerAnswersTest.askCanSync());

        // 设置 → 切换账号 → 添加账号, each over the limit closing its VIP dialog first
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Each screen opened while over the limit raises its own VIP dialog. Closing it before the
        // next click keeps it from being taken for one the login screen raised.
        ServerAnswersTest.vipDialog().dismiss();
        settings.findViewById(R.id.btn_switch_account).performClick();
        SwitchAccountActivity accounts = next(settings, SwitchAccountActivity.class);
        ServerAnswersTest.vipDialog().dismiss();
        accounts.findViewById(R.id.rl_add_account).performClick();
        next(accounts, LoginActivity.class);
        assertNull("VIP dialog on the login screen", ServerAnswersTest.vipDialog());

        new LoginActivityTest().loginAs("13900000061", "pw");
        // await ends on any non-null value, so false is mapped to null to keep polling.
        ServerSyncTest.await(() -> AppContext.getInstance().isUserLoggedIn() ? true : null);
        Robolectric.buildActivity(SettingActivity.class).setup();
        // The company is still over the limit after logging back in, so a fresh settings screen
        // must raise the dialog again.
        assertNotNull("no VIP dialog after logging back in", ServerAnswersTest.vipDialog());
    }

    /** The phone's valid rows of a table. */
    public static long valid(AbstractDao<?, ?> dao, Property isValid) {
        // Counts rows whose isValid equals 1; rows marked with any other value are left out.
        return dao.queryBuilder().where(isValid.eq(1)).count();
    }

    @Test
    public void afterEachWayOfClearingAndALoginThePhoneShowsWhatTheServerKept() throws Exception {
        CustomerContractScreensTest.loggedIn(server, "13900000062");
        String authCode = AppContext.getInstance().getAuthCode();
        server.store.find("company", "authCode", authCode).put("isVip", true); // the clearing is for VIP companies
        for (int way : new int[] {R.id.layout_camera, R.id.layout_lib}) { // 清除除客户外所有数据, 清除所有数据（含客户数据）
            // The rows are seeded again each round under the same uuids, so the second round
            // starts with valid rows even after the first round's clearing.
            server.store.upsert("customer", ServerAnswersTest.row("uuid", "k1", "name", "客户一", "authCode", authCode, "isValid", 1));
            server.store.upsert("customer", ServerAnswersTest.row("uuid", "k2", "name", "客户二", "authCode", authCode, "isValid", 1, "telephone", ""));
            server.store.upsert("contract", ServerAnswersTest.row("uuid", "gone", "name", "合同", "authCode", authCode, "isValid", 1));
            CustomerContractScreensTest.sync();
            DaoSession phone = AppContext.getInstance().getDaoSession();
            // One valid contract here proves the data came down before clearing. The zero at the
            // end therefore comes from the clearing, not from a sync that never ran.
            assertEquals(1, valid(phone.getContractsTableDao(), ContractsTableDao.Properties.IsValid));

            CompanyActivityTest.refreshUserInfo(); // as the main screen does: the company's VIP state
            AccountSafeActivity screen = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
            screen.findViewById(R.id.rl_clear_data).performClick();
            // way picks the kind of clearing in the chooser. The confirmation is then the last
            // dialog DialogUtils recorded.
            ShadowDialog.getLatestDialog().findViewById(way).performClick();
            DialogUtils.shownDialogs.get(DialogUtils.shownDialogs.size() - 1).positiveButton.performClick(); // 确认清除
            // Checked on the server: the clearing has landed once no contract with isValid 1 is
            // left there.
            ServerSyncTest.await(() -> server.store.find("contract", "isValid", 1) == null ? true : null); // cleared on the server
            new LoginActivityTest().loginAs("13900000062", "pw"); // 数据已清除，请重新登录
            ServerSyncTest.await(() -> AppContext.getInstance().isUserLoggedIn() ? true : null);
            CustomerContractScreensTest.sync();

            // Worked example: after layout_camera both seeded customers, k1 and k2, come back, so
            // 2. After layout_lib none do, so 0. The contract is gone either way.
            assertEquals(way == R.id.layout_camera ? 2 : 0, valid(phone.getCustomersTableDao(), CustomersTableDao.Properties.IsValid));
            assertEquals(0, valid(phone.getContractsTableDao(), ContractsTableDao.Properties.IsValid));
        }
    }

    @Test
    public void aClosedAccountIsRefusedAtLogin() throws Exception {
        CustomerContractScreensTest.loggedIn(server, "13900000063");
        AccountSafeActivity screen = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        screen.findViewById(R.id.rl_delete_account).performClick();
        LoginActivityTest.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认注销").performClick();
        // Store.same compares the status on the user row for the phone just closed with 0. Polling
        // ends once the server has marked it.
        ServerSyncTest.await(() -> Store.same(server.store.find("user", "telephone", "13900000063").get("status"), 0) ? true : null);

        new LoginActivityTest().loginAs("13900000063", "pw");
        // The refusal comes as a toast. await returns the latest toast text once one exists, and
        // the phone must stay logged out.
        assertEquals("该账号已注销", ServerSyncTest.await(ShadowToast::getTextOfLatestToast));
        assertFalse(AppContext.getInstance().isUserLoggedIn());
    }

    public static String picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so quality 100 has no effect and the file decodes back to exactly
            // 320×240. A second call with the same name overwrites the file.
            Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** The picture the viewer's current page shows, once Glide has loaded it (none while loading or fail_img). */
    public static Bitmap shown(ImagePagerActivity viewer) throws Exception {
        return ServerSyncTest.await(() -> {
            // Finds the fragment for the pager's current item. The cast assumes every fragment
            // held is an ImageDetailFragment.
            ImageDetailFragment page = (ImageDetailFragment) viewer.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> ((ImageDetailFragment) f).position == viewer.pager.getCurrentItem()).findFirst().get();
            Drawable shown = page.photoView.getDrawable();
            if (shown instanceof TransitionDrawable) { // faded in from the placeholder
                shown = ((TransitionDrawable) shown).getDrawable(1);
            }
            // Anything other than Glide's bitmap drawable, such as the placeholder or the failure
            // image, gives null, so await keeps polling.
            return shown instanceof GlideBitmapDrawable ? ((GlideBitmapDrawable) shown).getBitmap() : null;
        });
    }

    @Test
    public void theImageViewerShowsBothPictures() throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture("one.png"));
        paths.add(picture("two.png"));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ImageUtil.previewImages(host, paths, 0);
        ImagePagerActivity viewer = next(host, ImagePagerActivity.class);
        for (int page = 0; page < 2; page++) {
            viewer.pager.setCurrentItem(page);
            Bitmap bitmap = shown(viewer);
            // The 320×240 size matches what picture wrote, so each page shows its own file rather
            // than a placeholder or failure image.
            assertEquals(320, bitmap.getWidth());
            assertEquals(240, bitmap.getHeight());
        }
    }
}

/*
 * Checks where LauncherActivity sends the user. launch builds the launcher, advances the clock two
 * seconds for its delayed start, and returns the Intent it started. seed sends signed API calls
 * through LoginActivityTest, so rows exist on the server before the app reads them. stopServer
 * closes the main screens registered in ServerSyncTest.mains, stops the server if one was started,
 * and clears the API host property.
 */
package com.sylatia.revenue.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.ContractsTableDao;
import com.sylatia.revenue.databaseEntity.CustomersTableDao;
import com.sylatia.revenue.databaseEntity.DaoSession;
import com.sylatia.revenue.R;
import com.sylatia.revenue.RunsStartedSync;
import com.sylatia.revenue.entity.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.database.AppDatabaseHelper;
import app.database.DatabaseManager;
import app.net.ApiClient;
import app.sync.ServerSyncTest;
import com.sylatia.revenue.ui.user.LoginActivityTest;
import app.util2.PrefsUtils;
import server.StandInServer;

/**
 * The launcher's routes: no saved target (a first start) to the guide; the guide's demo entry (through the
 * stand-in server's company/load_demo) to the main screen on the demo database; a logged-in user
 * with a company to the main screen with the tabs of the user's role.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunsStartedSync.class)
public class LauncherTest {

    /**
     * Stays null unless startServer ran, which is why stopServer checks it.
     */
    public StandInServer server;

    public void startServer() throws Exception {
        server = ServerSyncTest.startServer();
    }

    @After
    public void stopServer() {
        ServerSyncTest.closeMains();
        if (server != null) {
            server.stop();
        }
        System.clearProperty(ApiClient.HOST_PROPERTY);
    }

    /** Starts the launcher, lets its splash end and returns the screen it starts. */
    public Intent launch() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Two seconds of clock lets the launcher's delayed start run; assertNotNull fails if
        // nothing was started by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    /** A signed request to the stand-in, as the app's client sends it. */
    public void seed(String api, Object... params) throws Exception {
        // LoginActivityTest.params pairs the arguments as name, value, name, value, and the answer
        // must report a successful result.
        assertTrue(new LoginActivityTest().send(api, LoginActivityTest.params(params)).isResultsOK());
    }

    @Test
    public void firstStartGoesToTheGuide() {
        assertEquals(GuideActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void demoUseGoesToMainOnTheDemoDatabase() throws Exception {
        startServer();
        // demo data an operator added for the demo company through the add routes
        String demoCode = String.valueOf(server.demoCompany().get("authCode"));
        seed("customer/add", "auth_code", demoCode, "name", "演示客户", "type", 1);
        seed("contract/add", "auth_code", demoCode, "name", "演示合同", "fee", "800.00", "deal_time", "2026-01-05");
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        guide.findViewById(R.id.btn_use_demo).performClick();
        Intent next = null;
        // The demo load waits on a real server reply, so advancing the clock is not enough. The
        // loop runs up to 200 rounds of a 50 ms real sleep and a looper idle, about ten seconds,
        // until the guide starts a screen.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(guide).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(server.demoCompany().get("authCode"), AppContext.getInstance().getAuthCode());

        ActivityController<MainActivity> shell = Robolectric.buildActivity(MainActivity.class, next).setup();
        // Registered so stopServer closes this screen after the test.
        ServerSyncTest.mains.add(shell);
        MainActivity main = shell.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(main.isFinishing());
        // The app has switched its database file to the demo one.
        assertTrue(DatabaseManager.getDatabase().getPath().endsWith(AppDatabaseHelper.DEMO_DB_NAME));
        DaoSession demo = AppContext.getInstance().getDaoSession();
        // The customer and contract seeded on the server have reached the local demo database.
        assertEquals(1, demo.getCustomersTableDao().queryBuilder().where(CustomersTableDao.Properties.Name.eq("演示客户")).count());
        assertEquals("2026-01-05", demo.getContractsTableDao().queryBuilder()
                .where(ContractsTableDao.Properties.Name.eq("演示合同")).unique().getDealTime());

        // The next start takes the same route, straight to the main screen.
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void loggedInPurchaserGetsThePurchasingTabs() throws Exception {
        startServer();
        User user = new User();
        user.setId(7);
        user.setAuthCode("code-7");
        user.setCompanyName("七号公司");
        user.setPhone("13800000007");
        user.setRoleId(User.Role.PURCHASING.getValue());
        user.setIsAuth(1);
        AppContext.getInstance().setCurrentUser(user);
        // A saved target, so the launcher routes a logged-in start instead of treating it as a
        // first start.
        PrefsUtils.putString("ACTION_TARGET", "TARGET_FREE_UES");
        // The sync the start begins ends at once for want of network.
        RunsStartedSync.noNetwork();

        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(main.isFinishing());
        RadioButton pay = main.findViewById(R.id.rdo_pay);
        assertEquals(View.VISIBLE, pay.getVisibility());
        // For the purchasing role, the pay tab carries the 首页 label, and the receive and contract
        // tabs are hidden.
        assertEquals("首页", pay.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rdo_pay_order).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rdo_receive).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rdo_contract).getVisibility());
    }
}

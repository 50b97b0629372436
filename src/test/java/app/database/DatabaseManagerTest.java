/*
 * Checks that AppContext's session follows the database mode. The same session is reused while the
 * mode is unchanged, and setting the demo target or the API test flag switches both the session
 * and the file it opens.
 */
package app.database;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.DaoSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.net.ApiClient;
import app.util2.PrefsUtils;

/** The live database: the session AppContext hands out sits on the file the mode picks. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {

    @After
    public void back() {
        // Both flags are cleared after each test so that later tests start on the production file.
        PrefsUtils.putString("ACTION_TARGET", "");
        ApiClient.putString("api_is_test_key", "");
    }

    @Test
    public void handsOutTheSessionOfTheProductionDemoOrTestFile() {
        DaoSession production = AppContext.getInstance().getDaoSession();
        assertSame(production, AppContext.getInstance().getDaoSession());
        // Each path check follows a getDaoSession call, because the test expects that call to open
        // the file for the current mode.
        assertTrue(DatabaseManager.getDatabase().getPath().endsWith(AppDatabaseHelper.APP_DB_NAME));

        PrefsUtils.putString("ACTION_TARGET", "TARGET_DEMO_USE");
        DaoSession demo = AppContext.getInstance().getDaoSession();
        assertNotSame(production, demo);
        assertTrue(DatabaseManager.getDatabase().getPath().endsWith(AppDatabaseHelper.DEMO_DB_NAME));

        PrefsUtils.putString("ACTION_TARGET", "");
        // The test flag takes effect here only because the demo target was cleared on the line
        // above.
        ApiClient.putString("api_is_test_key", "api_test_value");
        AppContext.getInstance().getDaoSession();
        assertTrue(DatabaseManager.getDatabase().getPath().endsWith(AppDatabaseHelper.APP_TEST_DB_NAME));
        // Tables are made on whichever file is picked.
        AppContext.getInstance().getDaoSession().getContractsTableDao().count();
    }
}

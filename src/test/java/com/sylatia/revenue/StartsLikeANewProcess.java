/*
 * Resets process-wide state through reflection and direct field writes in onSetupApplicationState,
 * which Robolectric calls before each test's application is made. The EventBus default instance is
 * set to null, ButterKnife's debounce flag is switched back on, FileProvider's cache of paths is
 * emptied, and the static user, database helper and database manager fields are dropped, followed
 * by ManagerResetter.resetAll. A field that cannot be found makes every test fail at setup instead
 * of letting old state carry over.
 */
package com.sylatia.revenue;

import android.os.Looper;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import app.account.UserManager;
import app.database.AppDatabaseHelper;
import app.database.DatabaseManager;
import revenue.service.ManagerResetter;

/**
 * Run by Robolectric before every test (listed in META-INF/services): each test's app starts as a
 * new process does. The app keeps its event bus, logged-in user and database in static fields,
 * made once per process, which outlive a test's app here: the screens an earlier test left open
 * would get this test's sync events (and start their endless spinner, which holds the frames), the
 * user would be the earlier test's, and the database (and the services made over it) would hold
 * its rows, and the file provider the paths of its data folder.
 */
public class StartsLikeANewProcess implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            // The field is static, so null is passed as the target object.
            bus.set(null, null);
            // a click bound by ButterKnife turns its clicks off until the main looper runs again,
            // which an earlier test's end (its looper emptied) never does; none before the first test
            if (Looper.getMainLooper() != null) {
                Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
                clicks.setAccessible(true);
                clicks.set(null, true);
            }
            // the file provider keeps the paths of the first test's data folder
            Field paths = FileProvider.class.getDeclaredField("sCache");
            paths.setAccessible(true);
            ((Map<?, ?>) paths.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field stops the test here with the reflective cause
            // attached.
            throw new IllegalStateException(e);
        }
        UserManager.instance = null;
        AppDatabaseHelper.instance = null;
        DatabaseManager.instance = null;
        DatabaseManager.helper = null;
        // helper and database are cleared along with the manager, so no handle to the earlier
        // test's database file survives into this test.
        DatabaseManager.database = null;
        ManagerResetter.resetAll();
    }
}

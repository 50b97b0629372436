/*
 * A test application that runs a started CrazyService on the spot, through onCreate and then
 * onStartCommand, where Robolectric would only record the start. onCreate clears the static sync
 * state before AppContext starts. noNetwork, called before the app starts a sync, makes that run
 * end at once.
 */
package com.sylatia.revenue;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.sylatia.revenue.service.CrazyService;

import org.robolectric.Robolectric;

import app.account.SyncManager;
import app.event.SyncState;

/**
 * The app as the screen tests run it (@Config(application = RunsStartedSync.class)). Robolectric
 * only records a started service; here the sync service the app starts runs at once, as the system
 * would run it. With no network (noNetwork) that run ends at once, as the app ends one without
 * network, so no sync is left running and the sync spinner (an endless animation) does not hold
 * the frames.
 */
public class RunsStartedSync extends AppContext {

    @Override
    public void onCreate() {
        // The app keeps its sync manager and sync state in static fields, which outlive a test's
        // app here: each app starts as a new process does, with its own and with no sync.
        SyncManager.instance = null;
        SyncState.setState(SyncState.STATE_NONE);
        // The reset comes before super.onCreate, so the app's own start already sees no sync
        // manager and STATE_NONE.
        super.onCreate();
    }

    @Override
    public ComponentName startForegroundService(Intent service) {
        ComponentName name = super.startForegroundService(service);
        // only for the running test's app (a later test's app may still reach this one)
        if (this == getInstance() && CrazyService.class.getName().equals(service.getComponent().getClassName())) {
            CrazyService sync = Robolectric.buildService(CrazyService.class, service).get();
            sync.onCreate();
            // Flags 0 and startId 1, as the system passes them for the first start of a service.
            sync.onStartCommand(service, 0, 1);
        }
        return name;
    }

    /** The device has no network. */
    public static void noNetwork() {
        ConnectivityManager connectivity = (ConnectivityManager) getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With the active network info set to null, the shadow reports no connected network to
        // anything that asks.
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }
}

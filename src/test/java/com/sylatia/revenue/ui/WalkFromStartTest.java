/*
 * Drives the app by simulated touch, under Robolectric, from launch through the guide, sign-in,
 * company creation with its date picker, and each main tab. On every screen it checks that each
 * clickable control can be hit. reachAll walks a window's view tree and calls reach on each shown,
 * enabled control that has a click listener. reach scrolls the control into view, asserts it has a
 * size and that its centre lies inside the root view, then presses and cancels a touch there.
 * touch adds a real tap on top of reach. Every controller lands in opened, so stop can destroy it
 * before stopping the server and restoring the crash handler.
 */
package com.sylatia.revenue.ui;

import static org.junit.Assert.assertEquals;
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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import com.sylatia.revenue.R;
import com.sylatia.revenue.RunsStartedSync;
import com.sylatia.revenue.ui.company.CompanyActivity;
import com.sylatia.revenue.ui.company.CompanyActivityTest;
import com.sylatia.revenue.ui.user.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.sync.ServerSyncTest;
import server.StandInServer;

/**
 * The way in from the first screen by touch on a phone of 360 by 740 dp, drawn with native graphics:
 * the guide, sign-in, the company a new user makes with its date picker, and each tab of the main
 * screen. On each screen every control that takes a click has a size, lies on the screen (scrolled
 * to if need be) and is the view a finger on it reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp", application = RunsStartedSync.class)
public class WalkFromStartTest {

    StandInServer server;
    /**
     * Every controller the test builds is added here so stop destroys it. Login is removed before
     * its own destroy so it is not destroyed twice.
     */
    final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Native graphics run this test in a sandbox of its own, while the crash handler its launcher
     * installs is the JVM's: left in place, the other sandbox's handlers would wrap it and it them.
     */
    final Thread.UncaughtExceptionHandler crashHandler = Thread.getDefaultUncaughtExceptionHandler();

    /** The screens left open close, so that none of them hears the next test's events. */
    @After
    public void stop() {
        for (ActivityController<?> screen : opened) {
            screen.destroy();
        }
        // Screens are destroyed first so none of them is still syncing when the server goes away.
        ServerSyncTest.stopServer(server);
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
    }

    static void idle(long millis) {
        // Advances the paused main looper's clock by millis and runs every task due by then.
        // idle(0) runs only the tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
        // Fails here if the started intent names a different screen than the one the test expects
        // next.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        idle(500);
        return controller;
    }

    /** Scrolls the view into its scroll views, then checks that it is on the window and that a finger on it lands on it. */
    static void reach(View view) {
        // Used only in failure messages: the resource entry name when the view has an id, its
        // toString otherwise.
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        // Climbs the parent chain while the parent is a View, stopping at the window's root.
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getParent() instanceof ScrollView || v.getParent() instanceof HorizontalScrollView) {
                ViewGroup scroll = (ViewGroup) v.getParent();
                Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
                scroll.offsetDescendantRectToMyCoords(view, rect);
                // The view's rect, in the scroll view's coordinates, gives the offset. A view
                // whose top is 900 in a ScrollView yields scrollTo(0, 900). A horizontal one
                // scrolls to its left edge instead.
                scroll.scrollTo(scroll instanceof ScrollView ? 0 : rect.left, scroll instanceof ScrollView ? rect.top : 0);
                idle(0);
            }
        }
        assertTrue(name + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The view's centre in window coordinates. A view at (20, 100) sized 80 by 40 gives (60,
        // 120).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        // Bounded by the root view's size, so a control laid out past the 360 by 740 window fails
        // here.
        assertTrue(name + " is off the screen", x >= 0 && y >= 0 && x < root.getWidth() && y < root.getHeight());
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Waiting 200 ms lets a pressed state that is delayed inside scrolling containers take
        // effect before it is read.
        idle(200);
        boolean pressed = view.isPressed();
        // CANCEL rather than UP ends the gesture without firing a click. It also clears the
        // pressed state, which is why that state is read first.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_CANCEL, x, y, 0));
        idle(0);
        assertTrue(name + " is not reached by a touch", pressed);
    }

    /** Every shown control with a click listener on the window. */
    static void reachAll(View view) {
        // A hidden view's whole subtree is skipped, so controls under a hidden parent are never
        // checked.
        if (!view.isShown()) {
            return;
        }
        if (view.hasOnClickListeners() && view.isEnabled()) {
            reach(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                reachAll(group.getChildAt(i));
            }
        }
    }

    /** A finger's tap, down and up, on a control that is reached. */
    static void touch(View view) {
        reach(view);
        // The tap comes only after reach, so a control that a finger cannot land on fails before
        // it is clicked.
        LayoutsAccountLoginTest.touch(view);
        idle(500);
    }

    @Test
    public void aNewUserReachesEveryControlFromTheGuideToEachTab() throws Exception {
        server = ServerSyncTest.startServer();
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        opened.add(launcher);
        // Gives the launcher two seconds of looper time to start the next screen.
        idle(2000);
        ActivityController<GuideActivity> guide = open(GuideActivity.class, shadowOf(launcher.get()).getNextStartedActivity());
        reachAll(guide.get().getWindow().getDecorView());

        touch(guide.get().findViewById(R.id.btn_use_free));
        // The guide goes through pause and stop as it would when covered by the screen it starts.
        guide.pause().stop();
        ActivityController<LoginActivity> login = open(LoginActivity.class, shadowOf(guide.get()).getNextStartedActivity());
        reachAll(login.get().getWindow().getDecorView());
        opened.remove(login);
        login.pause().stop().destroy();
        // The guide is brought back with restart and resume, as on leaving sign-in, so its offline
        // entry can be tapped next.
        guide.restart().resume();
        idle(0);

        touch(guide.get().findViewById(R.id.tv_offline));
        guide.pause().stop();
        ActivityController<CompanyActivity> company = open(CompanyActivity.class, shadowOf(guide.get()).getNextStartedActivity());
        reachAll(company.get().getWindow().getDecorView());
        ((EditText) company.get().findViewById(R.id.et_name)).setText("离线公司");
        touch(company.get().findViewById(R.id.et_com_reg_time));
        // The date field's tap shows the picker as the newest dialog, which is read from
        // ShadowDialog.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        reachAll(picker.getWindow().getDecorView());
        touch(picker.getButton(AlertDialog.BUTTON_POSITIVE));
        touch(company.get().findViewById(R.id.btn_save));
        // Saving starts the next screen after the save completes, so the intent is awaited rather
        // than read at once.
        Intent next = CompanyActivityTest.await(() -> shadowOf(company.get()).getNextStartedActivity());
        company.pause().stop();

        MainActivity main = ServerSyncTest.startMain(next).get();
        ViewGroup tabs = main.findViewById(R.id.ll_tab);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            // Hidden tabs are skipped. After each tap the whole window is walked again, so the
            // page that tab shows is checked too.
            if (tab.isShown()) {
                touch(tab);
                reachAll(main.getWindow().getDecorView());
            }
        }
    }
}

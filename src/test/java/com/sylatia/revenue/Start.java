/*
 * Boots one screen and then follows the chain of activities it starts. On each hop the main looper
 * advances three seconds of clock time, the next Intent started by the current activity is taken,
 * and the activity it names is built and set up with that Intent. The loop ends when no activity
 * was started or after five hops. It prints each hop and the screen it lands on.
 */
package com.sylatia.revenue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.sylatia.revenue.ui.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start: boots the app under Robolectric, its host here, from its manifest (AppContext, then
 * LauncherActivity) and reports the screen it lands on. `-Dstart.activity=CLASS` starts that screen
 * by its Intent instead. Run it with: mvn -q test -Dtest=Start
 * (not part of the test suite: its name doesn't end in Test).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        String name = System.getProperty("start.activity", LauncherActivity.class.getName());
        // The same class is both the type that is built and the Intent's component, so the screen
        // gets the Intent the system would give it.
        Activity first = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class),
                new Intent(RuntimeEnvironment.getApplication(), Class.forName(name))).setup().get();
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("Started: " + name);
        Activity current = first;
        for (int hop = 0; hop < 5; hop++) {
            // Three seconds lets delayed messages, such as a timed redirect, run before the next
            // started activity is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) {
                break;
            }
            System.out.println("  -> " + next.getComponent().getClassName());
            current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        }
        System.out.println("Landed on: " + current.getClass().getName() + " (title: " + current.getTitle() + ")");
    }
}

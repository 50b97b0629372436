/*
 * Keeps one process-wide list of open activities through a lazily created instance, and finishes
 * them singly, by class, or all at once. Every finish path goes through finishActivity(Activity),
 * which both drops the activity from the list and finishes it unless it is already finishing, so
 * the list and the open screens stay in step.
 */
package app.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * The open activities, in the order they were created; the last one is the top. Activities add
 * themselves when created and remove themselves when destroyed.
 */
public class ActivityStack {

    private static ActivityStack instance;
    private final Stack<Activity> activities = new Stack<>();

    public static ActivityStack getInstance() {
        // Created on first use, with no locking.
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** The most recently added activity still open, or null. */
    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.lastElement();
    }

    /** The first open activity of the class, or null. */
    public static Activity findActivity(Class<?> cls) {
        for (Activity activity : getInstance().activities) {
            // Exact class match: an instance of a subclass of cls is not found.
            if (activity.getClass().equals(cls)) return activity;
        }
        return null;
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
            // An activity already finishing is only dropped from the list, so finish is not called
            // on it twice.
            if (!activity.isFinishing()) activity.finish();
        }
    }

    /** Finishes every open activity of the class. */
    public void finishActivity(Class<?> cls) {
        // Iterates a copy because finishActivity removes from the list being looped over, which
        // would otherwise throw ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) finishActivity(activity);
        }
    }

    public void finishCurrent() {
        // Does nothing on an empty list, since the top is then null and finishActivity ignores
        // null.
        finishActivity(getTopActivity());
    }

    public void finishCurrentActivity() {
        finishCurrent();
    }

    public void finishTop() {
        finishCurrent();
    }

    public void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            finishActivity(activity);
        }
        activities.clear();
    }

    /** Finishes every open activity except those of the class. */
    public void finishAllExcept(Class<?> cls) {
        // Copied for the same reason as in finishActivity(Class); the kept class uses exact match,
        // so instances of its subclasses are finished.
        List<Activity> open = new ArrayList<>(activities);
        for (Activity activity : open) {
            if (!activity.getClass().equals(cls)) finishActivity(activity);
        }
    }
}

/*
 * Keeps the open activities in a Stack, oldest first, shared app-wide through one lazily made
 * instance. Activities must call addActivity and removeActivity themselves, and the stack holds
 * them until then. Finishing takes an activity out of the stack and calls finish only if it is not
 * already finishing.
 */
package com.sylatia.haoxilib.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * The stack of open activities: added on create, removed on destroy; finishes them by class or
 * all at once.
 */
public class AppManager {
    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    /**
     * synchronized, so two threads cannot create two instances.
     */
    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Stack.remove drops only the first occurrence, so an activity added twice stays in once.
        // An activity never added is ignored.
        activityStack.remove(activity);
    }

    /** The activity added last, or null when none is open. */
    public Activity getTopActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /** Finishes the activity added last. */
    public void finishActivity() {
        Activity activity = getTopActivity();
        if (activity != null) {
            finishActivity(activity);
        }
    }

    public void finishCurrent() {
        finishActivity();
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void finishActivity(Class<?> cls) {
        // Iterates a copy because finishActivity removes from the stack. Matching is by exact
        // class, so subclasses are not matched.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /** Finishes every open activity but those of the given class. */
    public void finishAllExcept(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    public void finishAll() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared once after the loop, because this loop does not go through finishActivity.
        activityStack.clear();
    }
}

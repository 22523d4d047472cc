/*
 * Tracks open activities in one static stack: screens push themselves on it (BaseKqActivity does
 * so in onCreate) and remove themselves on destroy. currentActivity reads the top, and the start
 * methods launch from that top or, with the stack empty, from the application context. The finish
 * methods drop an activity from the stack and finish it unless it is already finishing. The bulk
 * versions loop over a copy because each finish removes from the live stack.
 */
package com.common.ekq.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.Utils;

import java.util.Stack;

/**
 * Keeps the stack of open activities so that any screen can start, finish or close them all.
 */
public class AppManager {
    /**
     * Static, so all callers share one stack; an activity added twice appears twice, and each
     * remove() drops only one entry.
     */
    private static final Stack<Activity> activityStack = new Stack<>();
    private static final AppManager instance = new AppManager();

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /** Starts cls from the current activity, or as a new task when none is open. */
    public void startActivity(Class<?> cls) {
        Activity current = currentActivity();
        startActivity(new Intent(current != null ? current : Utils.getApp(), cls));
    }

    /** Starts the intent from the current activity, or as a new task when none is open. */
    public void startActivity(Intent intent) {
        Activity current = currentActivity();
        if (current != null) {
            current.startActivity(intent);
        } else {
            // The application context is not an activity, and Android requires
            // FLAG_ACTIVITY_NEW_TASK to start an activity from such a context.
            Utils.getApp().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public void finishActivity() {
        Activity current = currentActivity();
        if (current != null) {
            finishActivity(current);
        }
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            // This check lets onDestroy call back here without asking for a second finish.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void finishActivity(Class<?> cls) {
        for (Activity activity : new Stack<Activity>() {{ addAll(activityStack); }}) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /** Finishes every activity but those of class cls. */
    public void finishOthersActivity(Class<?> cls) {
        for (Activity activity : new Stack<Activity>() {{ addAll(activityStack); }}) {
            if (!activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new Stack<Activity>() {{ addAll(activityStack); }}) {
            finishActivity(activity);
        }
        activityStack.clear();
    }

    public void AppExit(Context context) {
        finishAllActivity();
    }
}

// Stand-in for the nasinet library's AppManager (not served): only the members this app calls. It keeps the
// activity stack itself through lifecycle callbacks on the running Application (registered on first use).
package com.nasinet.nasinet.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class AppManager {
    private static AppManager instance;
    private final List<Activity> mActivities = new ArrayList<>();
    private final Application mApplication;

    private AppManager(Application application) {
        mApplication = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /** A new Application (a new process, or a new test) gets a new manager. */
    public static synchronized AppManager getAppManager() {
        Application application = currentApplication();
        if (instance == null || instance.mApplication != application) instance = new AppManager(application);
        return instance;
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts from the top activity, or from the Application in a new task when none is known. */
    public void startActivity(Class<?> cls) {
        Context context = mActivities.isEmpty() ? mApplication : mActivities.get(mActivities.size() - 1);
        Intent intent = new Intent(context, cls);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(mActivities)) activity.finish();
    }

    public void finishOthersActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (!activity.getClass().equals(cls)) activity.finish();
        }
    }
}

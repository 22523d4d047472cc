/*
 * Drives global popups for two shared lists on the app singleton, the upcoming-match list and the
 * hot-live list, and reacts only to the home activity. When the home activity is created, one
 * listener is attached to each list, and each listener shows a global window for the list's first
 * item. A change flag per list on the app instance blocks further popups from adds and data checks
 * until a removal empties the list or the home activity pauses. Resume calls isDate on both lists,
 * pause clears both flags, and destroy detaches both listeners.
 */
package com.welvarix.live.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.welvarix.live.model.entity.KQBookMatch;
import com.welvarix.live.model.entity.KQHotLive;
import com.welvarix.live.ui.act.KQHomeActivity;
import com.welvarix.live.util.KQCustomToast;
import com.welvarix.live.widget.ArraryListListener.KQArrayListChangeListener;

/**
 * 可以更具当前Activity生命周期对所有显示对象进行比如操作
 */

public class Lifecycle implements Application.ActivityLifecycleCallbacks {
    /**
     * Starts as this class's name, then is overwritten by every onActivityCreated, so later log
     * lines from any activity carry the name of the most recently created activity.
     */
    String TAG = getClass().getSimpleName();
    KQArrayListChangeListener matchChangeListener = null;//即将开始比赛监听器
    KQArrayListChangeListener hotChangeListener = null;//热门直播监听器

    @Override

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        TAG = activity.getClass().getSimpleName();
        Log.e(TAG, "ImBroadcast onActivityCreated");
        // Other activities only log; listeners are attached only for the home activity.
        if (! (activity instanceof KQHomeActivity)) return;
        //首页监听即将开始比赛集合
        matchChangeListener = new KQArrayListChangeListener() {


            @Override
            public void onRemoveChange() {
                Log.e(TAG, "bookMatchList ImBroadcast onRemoveChange");
                // An empty list after a removal clears the flag, so the next add or data check can
                // show a popup again.
                if (KQApp.getsInstance().bookMatchList.isEmpty() || KQApp.getsInstance().bookMatchList.size() == 0) {
                    KQApp.getsInstance().isbookMatchListChange = false;
                    return;
                }
                // The flag is not checked on removal, so a list [A, B] that loses A pops up B
                // straight away.
                KQBookMatch bookMatch = KQApp.getsInstance().bookMatchList.get(0);//取出第一个数据
                KQCustomToast.showGlobalWindow(KQApp.getsInstance(), bookMatch);//显示
            }

            @Override
            public void onAddChange() {
                Log.e(TAG, "bookMatchList ImBroadcast onAddChange");
                // A popup is shown only when the flag is false and the list has items. For
                // example, with the flag false and the list [A], the flag becomes true and A is
                // shown; a second add while the flag is true does nothing.
                if (KQApp.getsInstance().isbookMatchListChange ||
                        (KQApp.getsInstance().bookMatchList.isEmpty() || KQApp.getsInstance().bookMatchList.size() == 0)) {
                    return;
                }
                KQApp.getsInstance().isbookMatchListChange = true;
                KQBookMatch bookMatch = KQApp.getsInstance().bookMatchList.get(0);//取出第一个数据
                KQCustomToast.showGlobalWindow(KQApp.getsInstance(), bookMatch);//显示

            }

            @Override
            public void onAddAllChange() {
                Log.e(TAG, "bookMatchList ImBroadcast onAddAllChange");
            }

            @Override
            public void isHaveDateChange() {

                Log.e(TAG, "bookMatchList ImBroadcast isHaveDateChange");
                // This uses the same gate as onAddChange, so a data check after pause or an
                // emptied list can raise the popup once.
                if (KQApp.getsInstance().isbookMatchListChange ||
                        (KQApp.getsInstance().bookMatchList.isEmpty() || KQApp.getsInstance().bookMatchList.size() == 0)) {
                    return;
                }
                KQApp.getsInstance().isbookMatchListChange = true;
                KQBookMatch bookMatch = KQApp.getsInstance().bookMatchList.get(0);//取出第一个数据
                KQCustomToast.showGlobalWindow(KQApp.getsInstance(), bookMatch);//显示

            }
        };
        // A list holds one listener at a time, so each new home activity replaces the previous
        // listener.
        KQApp.getsInstance().bookMatchList.setChangeListener(matchChangeListener);

        //首页监听热门直播集合
        hotChangeListener = new KQArrayListChangeListener() {
            @Override
            public void onRemoveChange() {
                Log.e(TAG, "hotLiveList ImBroadcast onRemoveChange");
                if (KQApp.getsInstance().hotLiveList.isEmpty() || KQApp.getsInstance().hotLiveList.size() == 0) {
                    KQApp.getsInstance().ishotLiveListChange = false;
                    return;
                }
                KQHotLive hotLive = KQApp.getsInstance().hotLiveList.get(0);
                // Hot-live popups use the activity's Application as the context, while match
                // popups pass the app singleton; this anonymous class keeps a reference to the
                // activity.
                KQCustomToast.showGlobalWindow(activity.getApplication(), hotLive);

            }

            @Override
            public void onAddChange() {
                Log.e(TAG, "hotLiveList ImBroadcast onAddChange");
                // This is the same gating as the match list, using this list's own flag.
                if (KQApp.getsInstance().ishotLiveListChange ||
                        (KQApp.getsInstance().hotLiveList.isEmpty() || KQApp.getsInstance().hotLiveList.size() == 0)
                        ) {
                    return;
                }
                KQApp.getsInstance().ishotLiveListChange = true;
                KQHotLive hotLive = KQApp.getsInstance().hotLiveList.get(0);
                KQCustomToast.showGlobalWindow(activity.getApplication(), hotLive);
            }

            @Override
            public void onAddAllChange() {
                Log.e(TAG, "hotLiveList ImBroadcast onAddAllChange");
            }

            @Override
            public void isHaveDateChange() {

                Log.e(TAG, "hotLiveList ImBroadcast isHaveDateChange");
                if (KQApp.getsInstance().ishotLiveListChange ||
                        (KQApp.getsInstance().hotLiveList.isEmpty() || KQApp.getsInstance().hotLiveList.size() == 0)
                        ) {
                    return;
                }
                KQApp.getsInstance().ishotLiveListChange = true;
                KQHotLive hotLive = KQApp.getsInstance().hotLiveList.get(0);
                KQCustomToast.showGlobalWindow(activity.getApplication(), hotLive);


            }
        };


        KQApp.getsInstance().hotLiveList.setChangeListener(hotChangeListener);


    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.e(TAG, "ImBroadcast onActivityStarted");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Log.e(TAG, "ImBroadcast onActivityResumed");
        if (! (activity instanceof KQHomeActivity)) return;
        // Both lists are checked each time the home activity comes to the front.
        KQApp.getsInstance().bookMatchList.isDate();
        KQApp.getsInstance().hotLiveList.isDate();
    }

    @Override
    public void onActivityPaused(Activity activity) {

        Log.e(TAG, "ImBroadcast onActivityPaused");
        if (! (activity instanceof KQHomeActivity)) return;
        // Clearing both flags on pause lets the first add or data check after returning show a
        // popup again.
        KQApp.getsInstance().isbookMatchListChange = false;
        KQApp.getsInstance().ishotLiveListChange = false;

    }

    @Override

    public void onActivityStopped(Activity activity) {
        Log.e(TAG, "ImBroadcast onActivityStopped");
    }

    @Override

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Log.e(TAG, "ImBroadcast onActivitySaveInstanceState");
    }

    @Override

    public void onActivityDestroyed(Activity activity) {
        Log.e(TAG, "ImBroadcast onActivityDestroyed");
        if (! (activity instanceof KQHomeActivity)) return;
        // Setting null here stops list changes from reaching callbacks that hold the destroyed
        // activity.
        KQApp.getsInstance().hotLiveList.setChangeListener(null);
        KQApp.getsInstance().bookMatchList.setChangeListener(null);
        hotChangeListener = null;
        matchChangeListener = null;
    }
}

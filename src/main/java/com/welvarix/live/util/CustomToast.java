/*
 * Shows floating, toast-like windows over any screen, in two overloads: one for a booked match and
 * one for a hot live session. Each window lasts 5000 ms, slides in with the bottom animation and
 * sits 80 dp from its anchor edge. On dismissal it removes its item from the matching list on
 * MyApp. The close button cancels the window; tapping the main area cancels it and then opens the
 * related activity.
 */
package com.welvarix.live.util;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.welvarix.live.R;
import com.welvarix.live.base.MyApp;
import com.welvarix.live.model.entity.BookMatch;
import com.welvarix.live.model.entity.HotLive;
import com.welvarix.live.ui.act.MatchInfoActivity;
import com.welvarix.live.ui.act.SuperPlayerActivity;
import com.hjq.xtoast.XToast;

public class CustomToast {

    static final String TAG = CustomToast.class.getSimpleName();

    /**
     * The window is created with the Application, not an activity, so it can appear whichever
     * screen is in front.
     */
    public static void showGlobalWindow(Application application, BookMatch bookMatch) {
        String startDate = DateUtil.timeToString(bookMatch.getData().getTime());
        // Each team name prefers the short Chinese name and falls back to the full name only when
        // the short one is null or empty.
        String teamA = TextUtils.isEmpty(bookMatch.getData().getHometeam().getShort_name_zh()) ? bookMatch.getData().getHometeam().getName_zh() : bookMatch.getData().getHometeam().getShort_name_zh();
        String teamB = TextUtils.isEmpty(bookMatch.getData().getAwayteam().getShort_name_zh()) ? bookMatch.getData().getAwayteam().getName_zh() : bookMatch.getData().getAwayteam().getShort_name_zh();
        // The numeric match id is turned into text here so it can be prefixed later: id 123
        // becomes "matchroom_123" in the intent.
        String matchroomID = String.valueOf(bookMatch.getData().getId());
        new XToast<>(application)
                .setDuration(5000)
                .setContentView(R.layout.dialog_like_toast)
                .setAnimStyle(R.style.BottomAnimStyle)
                .setText(R.id.tv_team_A, teamA)
                .setText(R.id.tv_team_B, teamB)
                .setText(R.id.tv_time, startDate)
                .setYOffset(DpUtil.dp2px(80))
                .setOnToastLifecycle(new XToast.OnLifecycle() {
                    @Override
                    public void onShow(XToast<?> toast) {

                    }

                    @Override
                    public void onDismiss(XToast<?> toast) {
                        Log.e(TAG, "ImBroadcast onRemoveChange onDismiss");
                        // Removal uses the same BookMatch instance that was shown, so the shared
                        // list must hold that exact object (or one equal to it) for the entry to
                        // be cleared.
                        MyApp.getsInstance().bookMatchList.remove(bookMatch);
                    }
                })
                .setOnClickListener(R.id.rl_close, new XToast.OnClickListener<View>() {
                    @Override
                    public void onClick(XToast<?> toast, View view) {
                        toast.cancel();
                    }
                })
                .setOnClickListener(R.id.rl_start_team, new XToast.OnClickListener<View>() {

                    @Override
                    public void onClick(XToast<?> toast, View view) {
                        // The window is cancelled before the match screen opens, so the toast does
                        // not stay on top of the new activity.
                        toast.cancel();
                        Intent intent = new Intent(toast.getContext(), MatchInfoActivity.class);
                        intent.putExtra("matchroomID", "matchroom_" + matchroomID);
                        // The match data object is passed in the intent as an extra, so its type
                        // must be something an intent extra can carry.
                        intent.putExtra("MatchList", bookMatch.getData());
                        // Starting through the toast uses its context, which here is the
                        // Application rather than an activity.
                        toast.startActivity(intent);
                    }
                }).show();
    }

    public static void showGlobalWindow(Application application, HotLive hotLive) {
        new XToast<>(application)
                .setDuration(5000)
                .setContentView(R.layout.dialog_user_attend_toast)
                .setAnimStyle(R.style.BottomAnimStyle)
                .setText(R.id.tv_nickname, hotLive.getNick_name())
                .setYOffset(DpUtil.dp2px(80))
                .setOnToastLifecycle(new XToast.OnLifecycle() {
                    @Override
                    public void onShow(XToast<?> toast) {

                    }

                    @Override
                    public void onDismiss(XToast<?> toast) {
                        Log.e(TAG, "ImBroadcast onRemoveChange onDismiss");
                        // This mirrors the match overload: the shown HotLive is removed from the
                        // shared hotLiveList when its window goes away.
                        MyApp.getsInstance().hotLiveList.remove(hotLive);
                    }
                })
                .setOnClickListener(R.id.rl_close, new XToast.OnClickListener<View>() {
                    @Override
                    public void onClick(XToast<?> toast, View view) {
                        toast.cancel();
                    }
                })
                .setOnClickListener(R.id.rl_start_team, new XToast.OnClickListener<View>() {

                    @Override
                    public void onClick(XToast<?> toast, View view) {
                        toast.cancel();
                        Intent intent = new Intent(toast.getContext(), SuperPlayerActivity.class);
                        // The whole HotLive object is passed to SuperPlayerActivity under
                        // studio_info, which is the key that screen reads.
                        intent.putExtra("studio_info", hotLive);
                        toast.startActivity(intent);
                    }
                }).show();
    }


}

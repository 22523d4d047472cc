/*
 * Shows five-second floating windows over the app for two kinds of item. One is a booked match,
 * showing both team names and its time; the other is a hot live stream, showing the host's
 * nickname. Each window removes its item from a list held on the app instance when dismissed, and
 * its close button cancels it. Its main button opens a detail screen only for a logged-in user and
 * otherwise shows a login hint.
 */
package com.welvarix.live.util;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.welvarix.live.R;
import com.welvarix.live.base.KQApp;
import com.welvarix.live.model.entity.KQBookMatch;
import com.welvarix.live.model.entity.KQHotLive;
import com.welvarix.live.ui.act.KQMatchInfoActivity;
import com.welvarix.live.ui.act.KQSuperPlayerActivity;
import com.hjq.xtoast.XToast;

public class KQCustomToast {
    static final String TAG = "KQCustomToast";

    public static void showGlobalWindow(Application context, KQBookMatch bookMatch) {
        // All fields come from bookMatch.getData(), so the data and both teams must be non-null
        // before the window is built.
        final String matchTime = KQDateUtil.timeToString(bookMatch.getData().getTime());
        // Uses the short Chinese name and falls back to the full name when the short one is null
        // or empty. The away team below follows the same rule.
        final String aTeam = TextUtils.isEmpty(bookMatch.getData().getHometeam().getShort_name_zh()) ?
                bookMatch.getData().getHometeam().getName_zh() : bookMatch.getData().getHometeam().getShort_name_zh();
        final String bTeam = TextUtils.isEmpty(bookMatch.getData().getAwayteam().getShort_name_zh()) ?
                bookMatch.getData().getAwayteam().getName_zh() : bookMatch.getData().getAwayteam().getShort_name_zh();
        final String matchroomID = String.valueOf(bookMatch.getData().getId());
        new XToast<>(context)
                .setDuration(5000)
                .setContentView(R.layout.dialog_like_toast)
                .setAnimStyle(R.style.BottomAnimStyle)
                .setText(R.id.tv_team_A, aTeam)   // 给这个 View 设置文本
                .setText(R.id.tv_team_B, bTeam)
                .setText(R.id.tv_time, matchTime)
                .setYOffset(KQDpUtil.dp2px(80))
                .setOnToastLifecycle(new XToast.OnLifecycle() {
                    @Override
                    public void onShow(XToast<?> toast) {
                    }

                    @Override
                    public void onDismiss(XToast<?> toast) {
                        Log.e(TAG, "ImBroadcast onRemoveChange onDismiss");
                        // List.remove(Object) matches by equals and removes only the first equal
                        // entry. Dismissal after the timeout or after a cancel reaches this code.
                        KQApp.getsInstance().bookMatchList.remove(bookMatch);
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
                        // Without a logged-in visitor the window stays open and only a login hint
                        // is shown.
                        if (KQMyUserInstance.getInstance() == null || !KQMyUserInstance.getInstance().visitorIsLogin()) {
                            KQToastUtils.showKqTmsg(toast.getContext().getString(R.string.no_login_tip));
                            return;
                        }
                        // The window is cancelled before navigating, so it does not stay over the
                        // match screen.
                        toast.cancel();
                        Intent intent = new Intent(toast.getContext(), KQMatchInfoActivity.class);
                        // The match id gets a room prefix, e.g. id 1024 becomes matchroom_1024.
                        intent.putExtra("matchroomID", "matchroom_" + matchroomID);
                        // The match data object is passed as an intent extra, so its type must be
                        // Serializable or Parcelable.
                        intent.putExtra("MatchList", bookMatch.getData());
                        toast.startActivity(intent);
                    }
                })
                .show();
    }

    /**
     * Same window flow as for a match, with a different layout, a single nickname text and the
     * player screen as its destination.
     */
    public static void showGlobalWindow(Application context, KQHotLive hotLive) {
        new XToast<>(context)
                .setDuration(5000)
                .setContentView(R.layout.dialog_user_attend_toast)
                .setAnimStyle(R.style.BottomAnimStyle)
                .setText(R.id.tv_nickname, hotLive.getNick_name())   // 给这个 View 设置文本
                .setYOffset(KQDpUtil.dp2px(80))
                .setOnToastLifecycle(new XToast.OnLifecycle() {
                    @Override
                    public void onShow(XToast<?> toast) {
                    }

                    @Override
                    public void onDismiss(XToast<?> toast) {
                        Log.e(TAG, "ImBroadcast onRemoveChange onDismiss");
                        // Takes this stream off the app's hot live list when the window goes away,
                        // matching by equals.
                        KQApp.getsInstance().hotLiveList.remove(hotLive);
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
                        // As for matches, only a logged-in visitor can open the stream; others get
                        // the login hint.
                        if (KQMyUserInstance.getInstance() == null || !KQMyUserInstance.getInstance().visitorIsLogin()) {
                            KQToastUtils.showKqTmsg(toast.getContext().getString(R.string.no_login_tip));
                            return;
                        }
                        toast.cancel();
                        Intent intent = new Intent(toast.getContext(), KQSuperPlayerActivity.class);
                        // The whole stream item travels under studio_info, so it must be
                        // Serializable or Parcelable for putExtra.
                        intent.putExtra("studio_info", hotLive);
                        toast.startActivity(intent);
                    }
                })
                .show();
    }
}

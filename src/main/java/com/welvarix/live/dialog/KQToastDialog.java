/*
 * Shows a toast-like panel near the bottom of the screen announcing that a booked match is
 * starting, with both team names and the time, plus close and go-to-match actions. setBookMatch
 * must be called before onActivityCreated, which copies the derived strings into the views. A
 * five-second CountTTimer starts in onStart, is cancelled on touch down and restarted on release
 * or outside touch, and dismisses the panel when it runs out. Close, timer expiry and entering the
 * match each clear isShow and remove the booked match from the app-wide bookMatchList.
 */
package com.welvarix.live.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.welvarix.live.R;
import com.welvarix.live.base.KQApp;
import com.welvarix.live.model.entity.KQBookMatch;
import com.welvarix.live.model.entity.KQMatchList;
import com.welvarix.live.ui.act.KQMatchInfoActivity;
import com.welvarix.live.util.KQDateUtil;
import com.welvarix.live.util.KQDpUtil;
import com.welvarix.live.util.KQMyUserInstance;
import com.welvarix.live.util.KQToastUtils;

/**
 * 预约比赛开赛提示
 */

public class KQToastDialog extends KQAbsDialogFragment implements View.OnClickListener {

    String TAG = getClass().getSimpleName();
    TextView tv_team_A;
    TextView tv_team_B;
    TextView tv_time;
    TextView tv_start_team;
    RelativeLayout rl_close;
    RelativeLayout rl_start_team;


    /**
     * Created in onActivityCreated and nulled in onDestroy, so onStart and the touch listener rely
     * on it existing between those points.
     */
    CountTTimer countTTimer = null;
    String tvTeamA;
    String tvTeamB;
    String tvTime;
    String matchRoomId;

    public String getTvTeamA() {
        return tvTeamA;
    }

    public void setTvTeamA(String tvTeamA) {
        this.tvTeamA = tvTeamA;
    }

    public String getTvTeamB() {
        return tvTeamB;
    }

    public void setTvTeamB(String tvTeamB) {
        this.tvTeamB = tvTeamB;
    }

    public String getTvTime() {
        return tvTime;
    }

    public void setTvTime(String tvTime) {
        this.tvTime = tvTime;
    }

    public String getMatchRoomId() {
        return matchRoomId;
    }

    public void setMatchRoomId(String matchRoomId) {
        this.matchRoomId = matchRoomId;
    }

    public KQMatchList getMatchList() {
        return matchList;
    }

    public void setMatchList(KQMatchList matchList) {
        this.matchList = matchList;
    }

    /**
     * Set from bookMatch.getData() and passed as the "KQMatchList" extra when opening the match
     * page.
     */
    KQMatchList matchList;

    KQBookMatch bookMatch;


    public KQBookMatch getBookMatch() {
        return bookMatch;
    }

    /**
     * Calls getData() and both team objects without null checks, so bookMatch and those nested
     * values must be non-null.
     */
    public void setBookMatch(KQBookMatch bookMatch) {
        this.bookMatch = bookMatch;
        String tvTime = KQDateUtil.timeToString(bookMatch.getData().getTime());
        // Prefers the short Chinese name and falls back to the full name when the short one is
        // null or empty.
        String teamA = TextUtils.isEmpty(bookMatch.getData().getHometeam().getShort_name_zh()) ? bookMatch.getData().getHometeam().getName_zh() : bookMatch.getData().getHometeam().getShort_name_zh();
        String teamB = TextUtils.isEmpty(bookMatch.getData().getAwayteam().getShort_name_zh()) ? bookMatch.getData().getAwayteam().getName_zh() : bookMatch.getData().getAwayteam().getShort_name_zh();
        // The raw match id; onClick later prefixes it, so id 42 becomes "matchroom_42".
        String matchRoomId = String.valueOf(bookMatch.getData().getId());

        setTvTeamA(teamA);
        setTvTeamB(teamB);
        setTvTime(tvTime);
        setMatchRoomId(matchRoomId);
        setMatchList(bookMatch.getData());
    }

    /**
     * Set true in show and false on each dismissal path; exposed through isShow().
     */
    boolean isShow = false;

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    @Override
    protected boolean canCancel() {
        return false;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.DialogToast;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_like_toast;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tv_team_A = (TextView) mRootView.findViewById(R.id.tv_team_A);
        tv_team_B = (TextView) mRootView.findViewById(R.id.tv_team_B);
        tv_time = (TextView) mRootView.findViewById(R.id.tv_time);
        tv_start_team = (TextView) mRootView.findViewById(R.id.tv_start_team);
        rl_close = (RelativeLayout) mRootView.findViewById(R.id.rl_close);
        rl_start_team = (RelativeLayout) mRootView.findViewById(R.id.rl_start_team);

        tv_team_A.setText(getTvTeamA());
        tv_team_B.setText(getTvTeamB());
        tv_time.setText(getTvTime());

        rl_close.setOnClickListener(this);
        rl_start_team.setOnClickListener(this);

        // Counts down 5000 ms in 1000 ms ticks; ticks only log, and only onFinish acts.
        countTTimer = new CountTTimer(5000, 1000);

        // Returning false leaves the event unconsumed, so the close and start views still get
        // their clicks while the timer is paused and resumed.
        getDialog().getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                Log.e(TAG, "MotionEvent:" + event.getAction());

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    countTTimer.cancel();
                }
                // CountDownTimer.start restarts from the full five seconds, so each release gives
                // a fresh countdown rather than resuming. ACTION_OUTSIDE arrives only because
                // setWindowAttributes sets FLAG_WATCH_OUTSIDE_TOUCH.
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    countTTimer.start();
                }


                return false;
            }
        });

    }

    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        params.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        params.gravity = Gravity.BOTTOM;
        // With BOTTOM gravity, y lifts the panel 80 dp above the bottom edge.
        params.y = KQDpUtil.dp2px(80);
        // FLAG_NOT_TOUCH_MODAL lets touches outside the panel reach the screen behind it, so the
        // panel does not block the activity.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        window.setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        window.setDimAmount(0);//背景透明度设置为0
        window.setAttributes(params);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_close:
                dismissAllowingStateLoss();
                setShow(false);
                // Removing the booked match keeps it from being announced again; removal relies on
                // KQBookMatch equality.
                KQApp.getsInstance().bookMatchList.remove(getBookMatch());
                break;
            case R.id.rl_start_team:
                // When no user is logged in, only a tip is shown and the panel stays open.
                if (KQMyUserInstance.getInstance() == null ||
                        !KQMyUserInstance.getInstance().visitorIsLogin()) {
                    KQToastUtils.showKqTmsg(mContext.getString(R.string.no_login_tip));
                } else {
                    dismissAllowingStateLoss();
                    setShow(false);

                    Intent intent = new Intent(mContext, KQMatchInfoActivity.class);
                    intent.putExtra("matchroomID", "matchroom_" + getMatchRoomId());
                    intent.putExtra("KQMatchList", matchList);
                    startActivity(intent);
                    KQApp.getsInstance().bookMatchList.remove(getBookMatch());

                }
                break;

        }


    }


    @Override
    public void onStart() {
        super.onStart();
        Log.e(TAG, "");
        // onActivityCreated runs before onStart, so the timer already exists here; the countdown
        // begins as soon as the panel is visible.
        countTTimer.start();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling stops onFinish from dismissing a fragment that is already destroyed.
        if (countTTimer != null) {
            countTTimer.cancel();
            countTTimer = null;
        }

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Marked shown before the transaction runs, so the flag is set even if the transaction
        // throws.
        setShow(true);
        // Any exception from the remove or the show is caught and printed, so the caller gets no
        // error.
        try {
            //在每个add事务前增加一个remove事务
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An inner, non-static class so onFinish can dismiss this dialog and read its booked match.
     */
    class CountTTimer extends CountDownTimer {

        public CountTTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            Log.e(TAG, millisUntilFinished + "");
        }

        @Override
        public void onFinish() {
            // dismissAllowingStateLoss avoids an exception if the timer ends after the host's
            // state has been saved.
            dismissAllowingStateLoss();
            setShow(false);
            KQApp.getsInstance().bookMatchList.remove(getBookMatch());
        }
    }


}

/*
 * Shows a toast-like reminder for a booked match near the bottom of the screen. setBookMatch
 * derives the team names, time and room id, and onActivityCreated copies them into the views. A
 * five-second countdown closes the dialog unless touches keep resetting it, and the window neither
 * dims nor blocks touches to the screen beneath. Closing through the close view, the start view or
 * the timer clears the isShow flag and removes this booking from MyApp's bookMatchList; the start
 * view also opens MatchInfoActivity for the match. setBookMatch must run before the views are
 * created, because the text is copied only once.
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.welvarix.live.R;
import com.welvarix.live.base.MyApp;
import com.welvarix.live.model.entity.BookMatch;
import com.welvarix.live.model.entity.MatchList;
import com.welvarix.live.ui.act.MatchInfoActivity;
import com.welvarix.live.util.DateUtil;
import com.welvarix.live.util.DpUtil;

public class ToastDialog extends AbsDialogFragment implements View.OnClickListener {
    String TAG = getClass().getSimpleName();
    /**
     * Filled by setBookMatch and read when the views are set up and when the match screen is
     * launched.
     */
    String tvTeamA, tvTeamB, tvTime, matchRoomId;
    CountTTimer countTTimer = null;
    TextView tv_team_A, tv_team_B, tv_time, tv_start_team;
    RelativeLayout rl_close, rl_start_team;
    BookMatch bookMatch;
    MatchList matchList;
    /**
     * Set true in show and false on each close path, so callers can check through isShow whether
     * this reminder is up.
     */
    boolean isShow = false;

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

    public MatchList getMatchList() {
        return matchList;
    }

    public void setMatchList(MatchList matchList) {
        this.matchList = matchList;
    }

    public BookMatch getBookMatch() {
        return bookMatch;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    /**
     * Expects bookMatch, its data and both teams to be non-null. Each team uses getShort_name_zh
     * when that is non-empty and falls back to getName_zh otherwise; an empty short name with full
     * name X displays X.
     */
    public void setBookMatch(BookMatch bookMatch) {
        this.bookMatch = bookMatch;
        String time = DateUtil.timeToString(bookMatch.getData().getTime());
        String teamA = TextUtils.isEmpty(bookMatch.getData().getHometeam().getShort_name_zh()) ?
                bookMatch.getData().getHometeam().getName_zh() :
                bookMatch.getData().getHometeam().getShort_name_zh();

        String teamB = TextUtils.isEmpty(bookMatch.getData().getAwayteam().getShort_name_zh()) ?
                bookMatch.getData().getAwayteam().getName_zh() :
                bookMatch.getData().getAwayteam().getShort_name_zh();
        // The numeric id is kept as a string and later prefixed with matchroom_ when the match
        // screen is launched.
        String matchroomID = String.valueOf(bookMatch.getData().getId());
        setTvTeamA(teamA);
        setTvTeamB(teamB);
        setTvTime(time);
        setMatchRoomId(matchroomID);
        setMatchList(bookMatch.getData());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_like_toast;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.DialogToast;
    }

    @Override
    protected boolean canCancel() {
        return false;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        // With bottom gravity, y lifts the window 80dp above the bottom edge.
        params.y = DpUtil.dp2px(80);
        // 窗口外的触摸传给下层，并接收外部触摸事件
        window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        );
        // Watching outside touches delivers ACTION_OUTSIDE events, which the touch listener uses
        // to restart the countdown.
        window.setFlags(
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
        );
        //背景不变灰
        window.setDimAmount(0f);
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mRootView, inherited from AbsDialogFragment, is expected to hold the inflated layout by
        // this point.
        tv_team_A = (TextView) mRootView.findViewById(R.id.tv_team_A);
        tv_team_B = (TextView) mRootView.findViewById(R.id.tv_team_B);
        tv_time = (TextView) mRootView.findViewById(R.id.tv_time);
        tv_start_team = (TextView) mRootView.findViewById(R.id.tv_start_team);
        rl_close = (RelativeLayout) mRootView.findViewById(R.id.rl_close);
        rl_start_team = (RelativeLayout) mRootView.findViewById(R.id.rl_start_team);
        // Copies the values set by setBookMatch; later setter calls do not change the text already
        // shown.
        tv_team_A.setText(getTvTeamA());
        tv_team_B.setText(getTvTeamB());
        tv_time.setText(getTvTime());
        rl_close.setOnClickListener(this);
        rl_start_team.setOnClickListener(this);
        // Five seconds in total with one-second ticks. It is created here because onStart, which
        // runs after this, starts it.
        countTTimer = new CountTTimer(5 * 1000, 1000);
        // Touch down pauses the countdown, and touch up or an outside touch starts it again from
        // the full five seconds, so the reminder stays up while the user interacts with it.
        getDialog().getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.e(TAG, "MotionEvent:" + event.getAction());
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    countTTimer.cancel();
                }
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    countTTimer.start();
                }
                // Returning false leaves the event unconsumed, so the decor view's normal handling
                // still runs.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Close only dismisses and drops the booking; dismissAllowingStateLoss avoids an
            // exception when state has already been saved.
            case R.id.rl_close:
                dismissAllowingStateLoss();
                setShow(false);
                MyApp.getsInstance().bookMatchList.remove(getBookMatch());
                break;
            case R.id.rl_start_team:
                dismissAllowingStateLoss();
                setShow(false);
                // Opens the match screen with the prefixed room id (id 123 gives matchroom_123)
                // and the MatchList taken from setBookMatch.
                Intent it = new Intent(mContext, MatchInfoActivity.class);
                it.putExtra("matchroomID", "matchroom_" + getMatchRoomId());
                it.putExtra("MatchList",matchList);
                startActivity(it);
                MyApp.getsInstance().bookMatchList.remove(getBookMatch());
                break;

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e(TAG, "");
        // Starts the countdown again each time the dialog starts.
        countTTimer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling keeps onFinish from running after destruction, and nulling releases the
        // timer.
        if (countTTimer != null) {
            countTTimer.cancel();
            countTTimer = null;
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        setShow(true);
        try {
            // Removes any earlier instance of this fragment from the manager before showing it
            // again, so a reused dialog can be shown a second time; any exception is printed
            // rather than thrown.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inner class so onFinish can dismiss this dialog and reach its booking.
     */
    class CountTTimer extends CountDownTimer {
        public CountTTimer(long countDownDuration, long intervalDuration) {
            super(countDownDuration, intervalDuration);
        }

        @Override
        public void onTick(long l) {
            Log.e(TAG, "" + l);
        }

        @Override
        public void onFinish() {
            dismissAllowingStateLoss();
            setShow(false);
            MyApp.getsInstance().bookMatchList.remove(getBookMatch());
        }
    }
}

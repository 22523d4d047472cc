/*
 * Drives a resend-style countdown on a TextView, blocking clicks while it runs and restoring a
 * clickable label when it ends.
 */
package com.welvarix.live.util;

import android.os.CountDownTimer;
import android.widget.TextView;

public class CountDownUtil extends CountDownTimer {
    TextView timeButton;

    public CountDownUtil(long millisInFuture, long countDownInterval,
                         TextView timeButton) {
        super(millisInFuture, countDownInterval);
        this.timeButton = timeButton;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        timeButton.setClickable(false);
        // Integer division truncates, so 59999 ms remaining shows as 59.
        timeButton.setText(millisUntilFinished / 1000 + "秒");
    }

    @Override
    public void onFinish() {
        timeButton.setText("重新获取");
        timeButton.setClickable(true);
    }
}

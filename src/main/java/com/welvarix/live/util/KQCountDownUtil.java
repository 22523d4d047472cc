/*
 * Counts down on a TextView, showing the whole seconds left and blocking clicks until the end,
 * then restores a retry label and makes it clickable again.
 */
package com.welvarix.live.util;

import android.os.CountDownTimer;
import android.widget.TextView;

public class KQCountDownUtil extends CountDownTimer {
    TextView timeButton;

    public KQCountDownUtil(long millisInFuture, long countDownInterval, TextView timeButton) {
        super(millisInFuture, countDownInterval);
        this.timeButton = timeButton;
    }

    @Override
    public void onTick(long l) {
        timeButton.setClickable(false);
        // Integer division drops the fraction, e.g. 4999 ms left shows 4.
        timeButton.setText(l / 1000 + "秒");
    }

    @Override
    public void onFinish() {
        timeButton.setText("重新获取");
        timeButton.setClickable(true);
    }
}

/*
 * Drives the scheme-buy countdown: each tick writes the remaining milliseconds into util.second2,
 * and at the end util's OnCountDownTimerListener is notified if one is set. The listener is read
 * when the timer finishes, so one set after start is still notified.
 */
package com.welvarix.live.ui.act

import android.os.CountDownTimer

import com.welvarix.live.interfaces.OnCountDownTimerListener

class SchemeBuyCountDownTimer(
    private val util: KQSchemeBuyActivity.CountDownUtil,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        util.second2 = millisUntilFinished
    }

    override fun onFinish() {
        val listener: OnCountDownTimerListener? = util.OnCountDownTimerListener
        if (listener != null) {
            listener.onFinish()
        }


    }


}

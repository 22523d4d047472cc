/*
 * Forwards the milliseconds left at each one-second tick to the utility's setSecond2, and tells
 * its listener, if one is set, when time runs out.
 */
package com.welvarix.live.ui.act

import android.os.CountDownTimer

class KQCountDownTimer(private val util: KQSchemeBuyActivity.KQCountDownUtil, millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        util.setSecond2(millisUntilFinished)
    }

    override fun onFinish() {
        util.OnCountDownTimerListener?.onFinish()
    }
}

package com.welvarix.live.interfaces;

/**
 * 描述: 计时器结束回调 <br>
 */
public interface CountDownTimerListener {

    /**
     * Called once the countdown ends.
     */
    void onFinish();
}

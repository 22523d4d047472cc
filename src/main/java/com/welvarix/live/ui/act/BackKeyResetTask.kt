/*
 * Timer task that clears the home activity's shared back-press flag when it fires.
 */
package com.welvarix.live.ui.act

import java.util.TimerTask

/**
 * 重置返回键按下状态
 */
class BackKeyResetTask : TimerTask(){
    override fun run() {
        KQHomeActivity.mBackKeyPressed = false
    }

}

/*
 * Timer task that clears KQHomeActivity's mBackKeyPressed flag when it runs.
 */
package com.welvarix.live.ui.act

import java.util.TimerTask

internal class KQHomeBackKeyResetTask : TimerTask() {
    override fun run() {
        KQHomeActivity.mBackKeyPressed = false
    }
}

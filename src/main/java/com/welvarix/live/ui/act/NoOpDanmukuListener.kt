/*
 * A single shared object implements TCVodControllerLargeEx.DanmukuOnListener, and its toggle
 * callback does nothing.
 */
package com.welvarix.live.ui.act

import com.tencent.liteav.demo.controller.TCVodControllerLargeEx

object NoOpDanmukuListener : TCVodControllerLargeEx.DanmukuOnListener {
    override fun onChangeDanmukuOnListener(isOn: Boolean) {
    }
}

/*
 * A stateless singleton drag listener, so one shared instance can be registered anywhere.
 */
package com.welvarix.live.ui.act

import com.welvarix.live.widget.KQDragImageView

//悬浮红包拖动监听，拖动时不做处理
internal object FloatRedPacketDragListener : KQDragImageView.OnCustomDragListener {
    override fun onDrag() {
    }
}

/*
 * Drives a gift banner built in code. addToParent attaches it once, showGiftAnim queues gifts, and
 * showNext takes one gift per turn, fills the row, slides it in and schedules itself again after
 * SHOW_MS. The showing flag keeps a single chain of delayed calls running. When the queue runs dry
 * the chain stops and the banner stays hidden until the next gift.
 */
package com.welvarix.live.widget

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.welvarix.live.R
import com.welvarix.live.model.entity.ChatReceiveGiftBean
import java.util.LinkedList

/**
 * The "who sent which gift" banner of a player page: a row with the gift icon and
 * "<sender> 送出 <gift> x<count>" that slides in from the left over the parent, stays three seconds
 * and leaves; gifts arriving meanwhile wait in turn.
 */
class GiftAnimViewHolder(private val context: Context, private val parent: ViewGroup?) {
    private val banner = LinearLayout(context)
    private val ivIcon = ImageView(context)
    private val tvText = TextView(context)
    private val queue = LinkedList<ChatReceiveGiftBean>()
    private val handler = Handler(Looper.getMainLooper())
    private var showing = false

    /**
     * Sizes are dp scaled by density, so at density 3 the icon is 96 px square.
     */
    init {
        val dp = context.resources.displayMetrics.density
        banner.gravity = Gravity.CENTER_VERTICAL
        banner.setBackgroundResource(R.drawable.send_danmu_bg)
        banner.setPadding((8 * dp).toInt(), (4 * dp).toInt(), (12 * dp).toInt(), (4 * dp).toInt())
        banner.addView(ivIcon, LinearLayout.LayoutParams((32 * dp).toInt(), (32 * dp).toInt()))
        tvText.setTextColor(Color.WHITE)
        tvText.setPadding((6 * dp).toInt(), 0, 0, 0)
        banner.addView(tvText)
        banner.visibility = View.GONE
    }

    /** Puts the banner on the parent, a third of the way down its left edge. */
    fun addToParent() {
        // Returns early when the banner already has a parent, so repeated calls never add it
        // twice.
        if (parent == null || banner.parent != null) return
        val lp = if (parent is RelativeLayout) {
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .apply { addRule(RelativeLayout.CENTER_VERTICAL) }
        } else {
            ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        parent.addView(banner, lp)
    }

    /**
     * Call on the main thread, because the queue and the views are also used by showNext, which
     * runs from the main-looper handler.
     */
    fun showGiftAnim(gift: ChatReceiveGiftBean?) {
        if (gift == null) return
        queue.offer(gift)
        if (!showing) showNext()
    }

    private fun showNext() {
        val gift = queue.poll()
        if (gift == null) {
            showing = false
            banner.visibility = View.GONE
            return
        }
        showing = true
        // A null nick or title shows as empty text, and a null or empty count shows as x1.
        tvText.text = "${gift.sender?.nick_name ?: ""} 送出 ${gift.title ?: ""} x${gift.count.takeUnless { it.isNullOrEmpty() } ?: "1"}"
        Glide.with(context).load(gift.icon).into(ivIcon)
        banner.visibility = View.VISIBLE
        // The banner starts width+300 px to the left of its place. Before its first layout the
        // width is 0, so the first banner starts only 300 px out.
        banner.startAnimation(TranslateAnimation(-banner.width.toFloat() - 300f, 0f, 0f, 0f).apply { duration = 300 })
        handler.postDelayed({ showNext() }, SHOW_MS)
    }

    companion object {
        private const val SHOW_MS = 3000L
    }
}

/*
 * Shows the list of ShortVideo items passed as "data" in a vertical RecyclerView. PagerSnapHelper
 * and full-size items turn the list into one page per video, and the list opens at the "position"
 * extra. Each page is built in code as a black frame with two children, a cover image and a
 * caption at the bottom. onBindViewHolder finds these children by index, so the order they are
 * added in matters. The refresh layout is kept, but pull-to-refresh and load-more are both
 * switched off, so the list never changes after it opens.
 */
package com.welvarix.live.ui.act

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.bumptech.glide.Glide
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpActivity
import com.welvarix.live.model.entity.ShortVideo
import com.welvarix.live.presenter.KQBasePresenter

/**
 * The micro videos of the list that opened it ("data"), one full page each, starting at
 * "position"; swiping up or down moves between them.
 */
class ShortVideoActivity : KQBaseMvpActivity<KQBasePresenter<*>>() {
    @JvmField
    @BindView(R.id.refreshLayout)
    var refreshLayout: RefreshLayout? = null

    @JvmField
    @BindView(R.id.recycler)
    var rvShort: RecyclerView? = null

    @JvmField
    @BindView(R.id.rl_back2)
    var rlBack2: RelativeLayout? = null

    override fun getLayoutId(): Int = R.layout.short_video_activity

    override fun initView() {
        hideTitle(true)
        @Suppress("UNCHECKED_CAST")
        val videos = intent.getSerializableExtra("data") as? List<ShortVideo> ?: emptyList()
        rlBack2?.setOnClickListener { finish() }
        // Both gestures are disabled because the list is fixed. The refresh layout remains in the
        // layout only as a container.
        refreshLayout?.setEnableRefresh(false)
        refreshLayout?.setEnableLoadMore(false)
        rvShort?.layoutManager = LinearLayoutManager(this)
        // Snaps to exactly one item after each fling, which makes the scrolling list behave like a
        // pager.
        PagerSnapHelper().attachToRecyclerView(rvShort)
        rvShort?.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val page = FrameLayout(parent.context)
                // MATCH_PARENT height under a vertical LinearLayoutManager makes each item fill
                // the RecyclerView, so one video fills the screen.
                page.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                page.setBackgroundColor(Color.BLACK)
                val cover = ImageView(parent.context)
                cover.scaleType = ImageView.ScaleType.FIT_CENTER
                // Child 0 must stay the cover ImageView, because binding casts getChildAt(0) to
                // ImageView.
                page.addView(cover, FrameLayout.LayoutParams(-1, -1))
                val text = TextView(parent.context)
                text.setTextColor(Color.WHITE)
                text.setPadding(30, 30, 30, 60)
                // Child 1 is the caption, with width -1 (match) and height -2 (wrap), pinned to
                // the bottom. Binding casts getChildAt(1) to TextView.
                page.addView(text, FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM))
                return object : RecyclerView.ViewHolder(page) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val video = videos[position]
                val page = holder.itemView as FrameLayout
                // Glide.with(activity) ties the request to this activity's lifecycle, and loading
                // into a recycled ImageView replaces that view's earlier request.
                Glide.with(this@ShortVideoActivity).load(video.thumb_url).into(page.getChildAt(0) as ImageView)
                (page.getChildAt(1) as TextView).text =
                    "${video.title ?: ""}\n播放 ${video.play_count ?: "0"}   点赞 ${video.like_count ?: "0"}"
            }

            override fun getItemCount(): Int = videos.size
        }
        // Opens at the tapped item. Without the extra, the list starts at the first video.
        rvShort?.scrollToPosition(intent.getIntExtra("position", 0))
    }

    override fun initData() {
    }
}

/*
 * Feeds a RecyclerView of short recorded videos, one page per VideoBean in dataList, each holding
 * its own ShortSuperPlayerView. onBindViewHolder loads the cover with Glide, gives the play URL to
 * the player with auto-play turned off, and wires the item's controls: a tap on the player goes to
 * the CommentListener, the open-screen button starts VideoTapeFullScreenActivity with the whole
 * list and the tapped position, and the share button builds a KQShareDialog. onViewRecycled calls
 * release on the player of each holder that is being recycled. addData and cleanData change
 * dataList without notifying the adapter, so callers must refresh it themselves.
 */
package com.welvarix.live.ui.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.welvarix.live.R
import com.welvarix.live.dialog.KQShareDialog
import com.welvarix.live.model.entity.VideoBean
import com.welvarix.live.ui.act.VideoTapeFullScreenActivity
import com.welvarix.live.util.KQMyUserInstance
import com.tencent.liteav.demo.superplayer.ShortSuperPlayerView

class VideoTapeShortVideoPlayAdapter(private val mContext: Context) : RecyclerView.Adapter<VideoTapeShortVideoPlayAdapter.VideoViewHolder>() {
    /**
     * Backing list for every position; getDataList_2 returns this same instance, so changes made
     * through it change what the adapter shows.
     */
    var dataList = ArrayList<VideoBean>()
    /**
     * One title shared by all items, written into each item's tvName rather than taken from the
     * VideoBean.
     */
    private var title: String? = null // 标题
    private var commentListener: CommentListener? = null
    /**
     * onVideoClick fires when an item's player view is tapped.
     */
    interface CommentListener{
        fun onClick(videoEntity: VideoBean)
        fun onVideoClick()
    }

    /**
     * Only stores the value; items already bound keep their old name text until they are bound
     * again.
     */
    fun setTitle(title: String?) {
        this.title = title
    }

    fun setCommentListener(commentListener: CommentListener?) {
        this.commentListener = commentListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_videotape_short_video, parent, false)
        return VideoViewHolder(view)
    }

    /**
     * The player is released before RecyclerView reuses the holder for another position, and the
     * next bind then hands it a new play URL.
     */
    override fun onViewRecycled(holder: VideoViewHolder) {
        if (holder.videoView != null) {
            holder.videoView.release()
        }
        super.onViewRecycled(holder)
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        // position must lie within dataList, which holds as long as getItemCount and the list stay
        // in step.
        val bean = dataList[position]
        if (bean != null) {
            // Records the bound position on the holder so code that only has the holder can find
            // its VideoBean.
            holder.mPosition = position
            if (holder.videoView == null) {
                holder.videoView = ShortSuperPlayerView(holder.itemView.context)
            }
            if (bean.thumb_url != null) {
                Glide.with(holder.itemView.context)
                        .applyDefaultRequestOptions(RequestOptions().centerCrop().placeholder(R.color.black))
                        .load(bean.thumb_url)
                        .into(holder.sdvCover)
            }
            // Set before play so the setting is already in place when the URL is handed over.
            holder.videoView.mSuperPlayer.AutoPlay(false)
            if (bean.play_url != null)
                // With no play_url the player is given no source on this bind.
                holder.videoView.play(bean.play_url)
            holder.tvTitle.text = bean.title
            holder.tvName.text = title
            holder.videoView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (commentListener != null) {
                        commentListener?.onVideoClick()
                    }
                }
            })
            holder.videoView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (commentListener != null) {
                        commentListener?.onVideoClick()
                    }
                }
            })
            // Tapping the pause icon resumes the player, hides the icon and shows the cover again.
            holder.ivPause.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    holder.videoView.onResume()
                    holder.ivPause. visibility = View.GONE
                    holder.sdvCover. visibility = View.VISIBLE
                }
            })
            holder.llOpenScreen.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The whole list goes out under "datas" as a Serializable ArrayList, so every
                    // VideoBean in it must be serializable at runtime.
                    val intent = Intent(holder.llOpenScreen.context, VideoTapeFullScreenActivity::class.java)
                    intent.putExtra("datas", dataList)
                    // This is the position captured when the item was bound, not the holder's
                    // current position.
                    intent.putExtra("position",position)
                    holder.llOpenScreen.context.startActivity(intent)
                }
            })
            holder.ivShare.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val bean = dataList[position]
                    val builder = KQShareDialog.Builder(holder.llOpenScreen.context)
                    // The share link is this base followed by the video id, for example base B and
                    // id 42 give B42. If the user instance or config is missing, the base is null.
                    val share_url = KQMyUserInstance.getInstance()?.userConfig?.config?.share_recordvideo_url
                    builder.setShare_url(share_url + bean.id)
                    val shareDialog = builder.create()
                    shareDialog.show()
                    builder.showBottom2(false)
                    builder.setContent(bean.title)
                    builder.setTitle(holder.llOpenScreen.context.resources.getString(R.string.live_recommend)) //  推荐
                    builder.showWechatAndQQ(true)
                    builder.hideCollect()
                    builder.setType("1")
                }
            })
        }

    }


    /**
     * videoSize returns this same count.
     */
    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * A null list is ignored and new items are appended after the existing ones.
     */
    fun addData(newDataList: List<VideoBean>?) {
        if (newDataList != null) {
            dataList.addAll(newDataList)
        }
    }

    fun getDataByPosition(position: Int): VideoBean {
        return dataList[position]
    }

    fun cleanData() {
        dataList.clear()
    }


    val videoSize: Int
        get() = dataList.size
    fun getDataList_2(): MutableList<VideoBean> {
        return dataList
    }


    /**
     * Draws any drawable into a new bitmap of its intrinsic size. Drawables with no intrinsic
     * size, which report -1, make createBitmap throw.
     */
    fun drawableToBitmap(drawable: Drawable): Bitmap {
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight,
                if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        // Bounds must be set because draw paints only inside the drawable's bounds.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)
        return bitmap
    }


    /**
     * Looks up all child views once when the holder is created, so binding does no view lookups.
     */
    class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var videoView: ShortSuperPlayerView = itemView.findViewById(R.id.videoView)
        var sdvCover: ImageView = itemView.findViewById(R.id.sdv_cover)
        var tvName: TextView = itemView.findViewById(R.id.tv_name)
        var tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        var llZhuanfa: LinearLayout = itemView.findViewById(R.id.ll_zhuanfa)
        var ivPause: ImageView = itemView.findViewById(R.id.iv_pause)
        var rlRight: RelativeLayout = itemView.findViewById(R.id.rl_right)
        var rlSinglePic: RelativeLayout = itemView.findViewById(R.id.rl_single_pic)
        var progressBar: ProgressBar = itemView.findViewById(R.id.pb_live)
        var llOpenScreen: LinearLayout = itemView.findViewById(R.id.ll_open_screen)
        var ivShare: ImageView = itemView.findViewById(R.id.iv_share)
        var mPosition = 0
    }

}

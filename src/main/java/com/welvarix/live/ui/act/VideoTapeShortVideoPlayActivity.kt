/*
 * Shows a vertically paged list of short videos and plays only the page that is snapped into view.
 * initView reads the video list, a title and a start position from the launching Intent. initData
 * hands these to VideoTapeShortVideoPlayAdapter inside a ViewPagerLayoutManager. The pager's
 * callbacks drive playback: onInitComplete plays the start page, onPageSelected plays a newly
 * snapped page, and onPageRelease tears down the page that leaves. The fields mPosition, action,
 * firstPlay and isReload are read and written by the player state listeners, the pager callbacks
 * and the lifecycle methods together. initData uses the fields that initView fills, so initView
 * has to run first.
 */
package com.welvarix.live.ui.act

import android.app.Dialog
import android.content.Intent
import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout

import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpActivity
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.dialog.KQLivePriceDialog
import com.welvarix.live.model.entity.VideoBean
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.ui.adapter.VideoTapeShortVideoPlayAdapter
import com.welvarix.live.ui.adapter.VideoTapeShortVideoPlayAdapter.VideoViewHolder
import com.welvarix.live.util.KQHttpUtils
import com.welvarix.live.widget.Dialogs
import com.welvarix.live.widget.pagerlayoutmanager.OnViewPagerListener
import com.welvarix.live.widget.pagerlayoutmanager.ViewPagerLayoutManager
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.liteav.demo.superplayer.ShortSuperPlayerView.OnStateChangeListener
import com.tencent.liteav.demo.superplayer.SuperPlayerDef.PlayerState

import java.util.ArrayList

/**
 * Acts as the MVP view for KQHomePresenter, as the pager listener and as the adapter's comment
 * listener. The presenter is created and attached in initView.
 */
class VideoTapeShortVideoPlayActivity : KQBaseMvpActivity<KQHomePresenter>(), KQHomeContract.View, OnViewPagerListener, VideoTapeShortVideoPlayAdapter.CommentListener {
    @JvmField
    @BindView(R.id.refreshLayout)
    var refreshLayout: SmartRefreshLayout? = null
    @JvmField
    @BindView(R.id.rl_back2)
    var rlBack2: RelativeLayout? = null
    @JvmField
    @BindView(R.id.rv_short)
    var rvShort: RecyclerView? = null
    /**
     * Built once in initData. Every later position lookup goes through its findSnapPosition.
     */
    var pagerLayoutManager: ViewPagerLayoutManager? = null
    var videoAdapter: VideoTapeShortVideoPlayAdapter? = null
    /**
     * Reset to 1 by refreshData. Nothing in this class reads it.
     */
    var page = 1
    /**
     * Attaches a fresh presenter, then reads the intent extras. A missing "position" extra starts
     * playback at page 0.
     */
    override fun initView() {
        mPresenter = KQHomePresenter()
        mPresenter?.attachView(this)
        if (intent != null) {
            // If the intent has no "datas" extra, this cast yields null, and initData then passes
            // null to addData.
            videoBeanList = intent.extras?.getSerializable("datas") as List<VideoBean?>?
            titleStr = intent.getStringExtra("title") ?: ""
            mPosition = intent.getIntExtra("position", 0)
        } else {
            videoBeanList = ArrayList()
        }
        // Both refresh and load-more are turned off, so the refresh layout only wraps the list.
        refreshLayout?.setEnableRefresh(false)
        refreshLayout?.setEnableLoadMore(false)
        rl_title.visibility = View.GONE
        // When the finger lifts mid-drag while the first page sits exactly at the top (y == 0) and
        // the list can still scroll down, stopScroll cancels the remaining motion so the first
        // page stays in place.
        rvShort?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                if (event.actionMasked == MotionEvent.ACTION_UP) {
                    if (rvShort != null && rvShort!!.scrollState == 1) { // STATE_DRAGGING
                        if (pagerLayoutManager != null && pagerLayoutManager!!.findSnapPosition() == 0 && rvShort!!.getChildAt(0) != null && rvShort!!.getChildAt(0).y == 0f) { // 第一个Item是否在顶部
                            if (rvShort != null && rvShort!!.canScrollVertically(1)) {
                                if (rvShort != null) {
                                    rvShort!!.stopScroll()
                                }
                            }
                        }
                    }
                }
                // Returning false lets the RecyclerView still handle the touch itself.
                return false
            }
        })
        rlBack2?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
    }

    /**
     * Builds the layout manager and adapter only on the first call. A later call, such as the one
     * from refreshData, only appends videoBeanList again and refreshes the list.
     */
    override fun initData() {
        if (videoAdapter == null) {
            pagerLayoutManager = ViewPagerLayoutManager(this, OrientationHelper.VERTICAL)
            pagerLayoutManager?.setOnViewPagerListener(this)
            videoAdapter = VideoTapeShortVideoPlayAdapter(this)
            videoAdapter?.setTitle(titleStr)
            rvShort?.layoutManager = pagerLayoutManager
            rvShort?.setHasFixedSize(true)
            // Each row holds a video view, so the list gets a private pool and an item view cache
            // of one, which keeps few off-screen players alive.
            val pool = RecyclerView.RecycledViewPool()
            rvShort?.setRecycledViewPool(pool)
            rvShort?.setItemViewCacheSize(1)
            rvShort?.adapter = videoAdapter
            // Requests the start page taken from the intent extra. The pager reports the page
            // through onInitComplete.
            rvShort?.scrollToPosition(mPosition)
            videoAdapter?.setCommentListener(this)
        }
        // Null entries are dropped before they reach the adapter.
        videoAdapter?.addData(videoBeanList?.filterNotNull())
        videoAdapter?.notifyDataSetChanged()
    }

    private var dialog: Dialog? = null
    /**
     * Calls hideLoading first, so repeated calls replace the dialog instead of stacking several.
     */
    override fun showLoading() {
        hideLoading()
        dialog = Dialogs.createLoadingDialog(this)
        dialog?.let { if (it != null) it.show() }
    }

    /**
     * Dismisses the loading dialog and also stops any refresh or load-more animation.
     */
    override fun hideLoading() {
        dialog?.let { if (it != null && it != null) it.dismiss() }
        finishRefresh()
    }

    private fun finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout!!.finishRefresh()
        }
        if (refreshLayout != null) {
            refreshLayout!!.finishLoadMore()
        }
    }

    /**
     * Re-arms nowLoadmore and stops the load-more indicator, so a later load can be tried again.
     */
    override fun onError(throwable: Throwable) {
        nowLoadmore = true
        refreshLayout?.let { if (it != null) it.finishLoadMore() }
    }

    /**
     * Plays the start page. firstPlay becomes false, so onResume and checkPlay take the restart
     * path from then on. action becomes false, so the first state event the listener receives
     * pauses playback.
     */
    override fun onInitComplete() {
        checkCanPlay(mPosition)
        firstPlay = false
        action = false
    }

    /**
     * A repeated callback for the page already in mPosition is ignored. Otherwise the new page
     * shows its cover and progress bar until the state listener in playVideo hides them.
     */
    override fun onPageSelected(position: Int, isBottom: Boolean) {
        if (mPosition == position) {
            return
        }
        mPosition = position
        // The holder is null when the row is not laid out yet, and every use of it below is
        // null-guarded.
        val holder = rvShort?.findViewHolderForLayoutPosition(position) as VideoViewHolder?
        Log.e(TAG, "onPageSelected videoAdapter.dataList1:" + videoAdapter?.dataList?.size)
        holder?.let { if (it != null) it.sdvCover.visibility = View.VISIBLE }
        holder?.let { if (it != null) it.progressBar.visibility = View.VISIBLE }
        Log.e(TAG, "onPageSelected position:$position")
        checkCanPlay(position)
        holder?.let { if (it != null) it.ivPause.visibility = View.GONE }
    }

    /**
     * Playback is skipped when the adapter is missing or reports zero videos. The same gate is
     * repeated inside playVideo.
     */
    private fun checkCanPlay(position: Int) {
        Log.e(TAG, "checkCanPlay position:$position")
        if (videoAdapter == null) {
            return
        }
        Log.e(TAG, "checkCanPlay videoAdapter.getVideoSize():" + videoAdapter?.videoSize)
        if (videoAdapter != null && videoAdapter!!.videoSize == 0) {
            return
        }
        playVideo(position)
    }

    /**
     * Releases the player of the page that scrolled away, whichever direction it went.
     */
    override fun onPageRelease(isNext: Boolean, position: Int) {
        Log.e(TAG, "position isNext：$isNext")
        releaseVideo(position)
    }

    override fun onVideoClick() {
        clickVideo()
    }

    /**
     * On the first call it plays page 0 only when type is not 0, which with the default type does
     * nothing. Every later call rewinds and resumes the snapped page.
     */
    fun checkPlay() {
        Log.e(TAG, "checkPlay")
        if (videoAdapter == null) {
            return
        }
        if (videoAdapter != null && videoAdapter!!.videoSize == 0) {
            return
        }
        if (firstPlay) {
            if (type != 0) {
                checkCanPlay(0)
                firstPlay = false
            }
        } else {
            restartVideo()
        }
    }

    /**
     * Has two paths. A player already in PLAYING, PAUSE or FIRST_I_FRAME is resumed, and a
     * listener is attached. Any other state starts the URL from scratch and schedules a recheck.
     */
    private fun playVideo(position: Int) {
        Log.e(TAG, "playVideo position:$position")
        if (videoAdapter == null) {
            return
        }
        Log.e(TAG, "videoAdapter.getVideoSize():" + videoAdapter?.videoSize)
        if (videoAdapter != null && videoAdapter!!.videoSize == 0) {
            return
        }
        val viewHolders = if (rvShort != null) rvShort!!.findViewHolderForLayoutPosition(position) as VideoViewHolder? else null
        val videoBean = videoAdapter?.getDataByPosition(position)
        // Stops when there is no data, no holder, or the holder now belongs to another position.
        if (videoBean == null || viewHolders == null || viewHolders.layoutPosition != position) {
            return
        }
        // Arms a single reload for the listener below, which clears the flag when it reloads.
        isReload = true
        viewHolders?.videoView?.let {
            when (it.mSuperPlayer.playerState) {
                PlayerState.PLAYING, PlayerState.PAUSE, PlayerState.FIRST_I_FRAME -> {
                    Log.e(TAG, "getPlayerState2:" + it.mSuperPlayer.playerState)
                    it.mSuperPlayer.txVodPlayer.resume()
                    // The listener stays on the view after the page changes. The layoutPosition
                    // check drops events from a holder that was reused for another row.
                    it.addOnStateChangeListener(object : OnStateChangeListener {
                        override fun onPlayStateChanged(playState: PlayerState) {
                            Log.e(TAG, "getPlayerState2 onPlayEvent playState:$playState")
                            Log.e(TAG, "getPlayerState2 onPlayEvent action:$action")
                            if (viewHolders.layoutPosition != position) {
                                return
                            }
                            // While action is false, the first state event pauses the player,
                            // shows the cover and sets action to true. All later events then take
                            // the else branch.
                            if (!action) {
                                Log.e(TAG, "onPlayerStateChanged 我暂停了2")
                                if (viewHolders.videoView != null) {
                                    viewHolders.videoView!!.mSuperPlayer.txVodPlayer.pause()
                                    Log.e(TAG, "getPlayerState2 LayoutIvPause():" + viewHolders.videoView!!.mWindowPlayer.getmLayoutIvPause().visibility)
                                    viewHolders.sdvCover.visibility = View.VISIBLE
                                    viewHolders.progressBar.visibility = View.GONE
                                    // The holder's own pause icon appears only while the player's
                                    // pause layout is INVISIBLE, so one pause icon shows at a
                                    // time.
                                    if (viewHolders.videoView!!.mWindowPlayer.getmLayoutIvPause().visibility == View.INVISIBLE) {
                                        viewHolders.ivPause.visibility = View.VISIBLE
                                    }
                                    action = true
                                    return
                                }
                            } else {
                                // 重新加载一次仍未开始播放的视频
                                if (playState != PlayerState.FIRST_I_FRAME && viewHolders.videoView != null && viewHolders.videoView!!.mSuperPlayer != null && isReload && viewHolders.layoutPosition == position) {
                                    if (!viewHolders.videoView!!.mSuperPlayer.txVodPlayer.isPlaying) {
                                        Log.e(TAG, "getPlayerState2 isPlaying:" + viewHolders.videoView!!.mSuperPlayer.txVodPlayer.isPlaying + ",isReload: " + isReload + ",position: " + viewHolders.layoutPosition)
                                        isReload = false
                                        viewHolders.videoView!!.mSuperPlayer.txVodPlayer.stopPlay(true)
                                        viewHolders.videoView!!.mSuperPlayer.AutoPlay(true)
                                        viewHolders.videoView!!.play(videoBean.play_url)
                                    }
                                }
                                // The overlays are hidden only when the first frame has rendered
                                // or the player is playing, and only if this holder is still the
                                // current page in mPosition.
                                if (playState == PlayerState.FIRST_I_FRAME || viewHolders.videoView!!.mSuperPlayer.txVodPlayer.isPlaying) {
                                    if (viewHolders.videoView != null && viewHolders.videoView!!.mSuperPlayer != null && viewHolders.layoutPosition == mPosition) {
                                        Log.e(TAG, "getPlayerState2 isPlaying:" + viewHolders.videoView!!.mSuperPlayer.txVodPlayer.isPlaying + ",position: " + viewHolders.layoutPosition)
                                        viewHolders.sdvCover.visibility = View.GONE
                                        viewHolders.ivPause.visibility = View.GONE
                                        viewHolders.progressBar.visibility = View.GONE
                                    }
                                }
                                viewHolders.videoView!!.mWindowPlayer.postDelayed(
                                        {
                                            if (viewHolders.videoView!!.mWindowPlayer.getmLayoutBottom().visibility == View.VISIBLE) {
                                                viewHolders.videoView!!.mWindowPlayer.hide()
                                            }
                                        }, 3000)
                                // 3秒钟后自动隐藏mController
                            }
                        }
                    })
                    // Skips the fresh-start path below, because the player already has a stream.
                    return
                }
                else -> {
                }
            }
        }
        // Fresh start for every other player state: stop, enable auto play, load the URL, then
        // resume.
        Log.e(TAG, "getPlayerState3:" + viewHolders.videoView!!.mSuperPlayer.playerState)
        viewHolders.videoView!!.mSuperPlayer.txVodPlayer.stopPlay(true)
        viewHolders.videoView!!.mSuperPlayer.AutoPlay(true)
        viewHolders.videoView!!.play(videoBean.play_url)
        viewHolders.videoView!!.mSuperPlayer.resume()
        // Rechecks mPosition after 500 ms. If the player has reached one of the three states by
        // then, the resume branch runs. Otherwise the URL is started again. For example, a stream
        // still buffering at 500 ms is restarted, and the check runs again 500 ms later.
        Handler().postDelayed({ checkCanPlay(mPosition) }, 500)
        viewHolders.videoView!!.addOnStateChangeListener(object : OnStateChangeListener {
            override fun onPlayStateChanged(playState: PlayerState) {
                Log.e(TAG, "getPlayerState3 onPlayEvent playState:$playState")
                Log.e(TAG, "getPlayerState3 onPlayEvent action:$action")
                if (!action) {
                    Log.e(TAG, "onPlayerStateChanged 我暂停了2")
                    if (viewHolders.videoView != null) {
                        viewHolders.videoView!!.mSuperPlayer.txVodPlayer.pause()
                        Log.e(TAG, "getPlayerState3 LayoutIvPause():" + viewHolders.videoView!!.mWindowPlayer.getmLayoutIvPause().visibility)
                        viewHolders.sdvCover.visibility = View.VISIBLE
                        viewHolders.progressBar.visibility = View.GONE
                        if (viewHolders.videoView!!.mWindowPlayer.getmLayoutIvPause().visibility == View.INVISIBLE) {
                            viewHolders.ivPause.visibility = View.VISIBLE
                        }
                        action = true
                        return
                    }
                } else {
                    // Ignores any state that is neither the first frame nor actual playback.
                    if (playState != PlayerState.FIRST_I_FRAME && !viewHolders.videoView!!.mSuperPlayer.txVodPlayer.isPlaying) {
                        return
                    }
                    // Unlike the first listener, this one compares against the position passed in,
                    // not against mPosition.
                    if (viewHolders.videoView != null && viewHolders.videoView!!.mSuperPlayer != null && viewHolders.layoutPosition == position) {
                        Log.e(TAG, "getPlayerState3 isPlaying:" + viewHolders.videoView!!.mSuperPlayer.txVodPlayer.isPlaying + ",position: " + viewHolders.layoutPosition)
                        viewHolders.sdvCover.visibility = View.GONE
                        viewHolders.ivPause.visibility = View.GONE
                        viewHolders.progressBar.visibility = View.GONE
                    }
                }
            }
        })
    }

    /**
     * Does nothing once the activity is finishing. Otherwise it pauses the page, rewinds it to 0,
     * hides the controls, releases the player and shows the cover again, so the page shows its
     * thumbnail when it comes back.
     */
    private fun releaseVideo(position: Int) {
        Log.e(TAG, "releaseVideo position:$position")
        if (isFinishing) {
            return
        }
        val viewHolder = rvShort?.findViewHolderForLayoutPosition(position) as VideoViewHolder?
        if (viewHolder != null) {
            viewHolder.videoView!!.onPause()
            viewHolder.videoView!!.mSuperPlayer.seek(0)
            viewHolder.videoView!!.mWindowPlayer.hide()
            viewHolder.videoView!!.release()
            viewHolder.sdvCover.visibility = View.VISIBLE
        }
    }

    /**
     * Same steps as onPause, but for outside callers.
     */
    fun onPause2() {
        super.onPause()
        Log.e(TAG, "onPause2")
        pauseVideo()
        action = false
    }

    /**
     * Cleared by onPause, onPause2 and onInitComplete. It is set to true by the first state event
     * after that, which also pauses playback. onResume resumes video only while it is true.
     */
    var action = false
    override fun onPause() {
        super.onPause()
        Log.e(TAG, "onPause")
        pauseVideo()
        Log.e("pause", "pause")
        action = false
    }

    fun onResume2() {
        Log.e(TAG, "onResume2")
    }

    /**
     * Resumes only when action is true: on first play it starts mPosition, and otherwise it
     * rewinds and resumes the snapped page.
     */
    override fun onResume() {
        super.onResume()
        Log.e(TAG, "onResume")
        Log.e(TAG, "action:$action")
        Log.e(TAG, "onResume first_play:$firstPlay")
        if (action) {
            if (firstPlay) {
                playVideo(mPosition)
                firstPlay = false
            } else {
                restartVideo()
            }
        }
    }

    /**
     * Clears the keep-screen-on window flag, then releases the player at mPosition.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.e(TAG, "onDestroy position$mPosition")
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        releaseVideo(mPosition)
    }

    /**
     * Uses the snapped page, and negative positions are skipped. A player already in PAUSE is left
     * alone. Any other player is paused and rewound, so the next resume starts from 0.
     */
    private fun pauseVideo() {
        Log.e(TAG, "pauseVideo")
        if (pagerLayoutManager == null) return
        val position = if (pagerLayoutManager != null) pagerLayoutManager!!.findSnapPosition() else 0
        if (position >= 0) {
            val viewHolder = rvShort?.findViewHolderForLayoutPosition(position) as VideoViewHolder?
            if (viewHolder != null && viewHolder.videoView!!.mSuperPlayer.playerState != PlayerState.PAUSE) {
                viewHolder.videoView!!.onPause()
                viewHolder.videoView!!.mSuperPlayer.seek(0)
            }
        }
    }

    /**
     * Same as pauseVideo(), but for a position the caller gives instead of the snapped one.
     */
    private fun pauseVideo(snapPosition: Int) {
        Log.e(TAG, "pauseVideo")
        if (pagerLayoutManager == null) return
        if (snapPosition >= 0) {
            val viewHolder = rvShort?.findViewHolderForLayoutPosition(snapPosition) as VideoViewHolder?
            if (viewHolder != null && viewHolder.videoView!!.mSuperPlayer.playerState != PlayerState.PAUSE) {
                viewHolder.videoView!!.onPause()
                viewHolder.videoView!!.mSuperPlayer.seek(0)
            }
        }
    }

    /**
     * Toggles the snapped page. Only PLAYING leads to a pause, and every other state, including
     * not yet started, calls onResume.
     */
    private fun clickVideo() {
        Log.e(TAG, "clickVideo")
        val position = if (pagerLayoutManager != null) pagerLayoutManager!!.findSnapPosition() else 0
        if (position >= 0) {
            val viewHolder = rvShort?.findViewHolderForLayoutPosition(position) as VideoViewHolder?
            if (viewHolder != null) {
                if (viewHolder.videoView!!.mSuperPlayer.playerState == PlayerState.PLAYING) {
                    viewHolder.videoView!!.onPause()
                } else {
                    viewHolder.videoView!!.onResume()
                }
            }
        }
    }

    /**
     * Rewinds the snapped page to 0 before resuming it, so it replays from the start.
     */
    private fun restartVideo() {
        Log.e(TAG, "restartVideo")
        if (pagerLayoutManager != null) {
            val position = if (pagerLayoutManager != null) pagerLayoutManager!!.findSnapPosition() else 0
            if (position >= 0) {
                val viewHolder = rvShort?.findViewHolderForLayoutPosition(position) as VideoViewHolder?
                if (viewHolder != null) {
                    Log.e(TAG, "restartVideo:" + viewHolder.videoView!!.mSuperPlayer.playURL)
                    viewHolder.videoView!!.mSuperPlayer.seek(0)
                    viewHolder.videoView!!.onResume()
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_videotape_short_video
    }

    /**
     * Set back to true by refreshData and onError.
     */
    var nowLoadmore = true
    var isRefresh = false
    override fun onClick(videoEntity: VideoBean) {}
    /**
     * Resets paging, releases the snapped player and empties the adapter. It then calls initData
     * again, which reuses the existing adapter and re-adds videoBeanList.
     */
    fun refreshData() {
        if (refreshLayout != null) {
            refreshLayout!!.setNoMoreData(false)
        }
        page = 1
        nowLoadmore = true
        relaseVideo()
        if (videoAdapter != null) {
            videoAdapter?.let { if (it != null) it.cleanData() }
        }
        initData()
        isRefresh = true
    }

    @JvmField
    var isReload = false
    /**
     * Like releaseVideo, but for the snapped page, and it does not hide the controls or restore
     * the cover.
     */
    private fun relaseVideo() {
        if (pagerLayoutManager == null) return
        val position = if (pagerLayoutManager != null) pagerLayoutManager!!.findSnapPosition() else 0
        if (position >= 0) {
            val viewHolder = rvShort?.findViewHolderForLayoutPosition(position) as VideoViewHolder?
            if (viewHolder?.videoView != null) {
                viewHolder.videoView!!.onPause()
                viewHolder.videoView!!.mSuperPlayer.seek(0)
                viewHolder.videoView!!.release()
            }
        }
    }

    /**
     * For request 2 with result 1, a missing author_id or type returns before super is called.
     * Every other case reaches super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 2 && resultCode == 1) {
            val targetId = data?.getStringExtra("author_id")
            val type = data?.getStringExtra("type")
            if (targetId == null) {
                return
            }
            if (type == null) {
                return
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Requests the agent info. When the status check passes, it wraps the returned invite_url in a
     * fixed promotional text and opens a plain-text share chooser with request code 8899.
     */
    private fun ShareUrl() {
        KQHttpUtils.getInstance().getAgentInfo(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                val jsonObject = KQHttpUtils.getInstance().check(response)
                if (KQHttpUtils.getInstance().swtichStatus(jsonObject)) {
                    val invite_url = jsonObject.getJSONObject("data").getString("invite_url")
                    val result = "星河秀-颜值主播等你来撩\n\n" + invite_url + "\n\n" + "邀您下载超好看的直播APP,颜值主播等你来撩\n"
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.setType("text/plain")
                    intent.putExtra(Intent.EXTRA_TEXT, result)
                    startActivityForResult(Intent.createChooser(intent, result), 8899)
                }
            }
        })
    }

    /**
     * checkPlay compares it with 0 to decide whether the first call plays page 0.
     */
    var type = 0
    @JvmField
    var mPosition = 0
    var builder: KQLivePriceDialog.Builder? = null
    var videoBeanList: List<VideoBean?>? = null
    /**
     * initView replaces this default with the intent title, or with an empty string when the title
     * is missing.
     */
    private var titleStr: String? = "合辑"
    /**
     * Set to false after the first play, which is done by onInitComplete, checkPlay or onResume.
     */
    var firstPlay = true
}

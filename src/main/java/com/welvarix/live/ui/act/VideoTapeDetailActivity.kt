/*
 * Shows the videos of one collection in a two-column grid and opens a tapped video in a player
 * screen. initView reads the collection id and title from the intent, attaches a new presenter,
 * builds the adapter and asks for data. Results come back through the View contract callbacks
 * showLoading, hideLoading, onError and getCollectInfo. The videoBeans list is shared by reference
 * with the adapter and is also sent to the player. Because of this, the grid is updated by
 * changing that list in place and then calling notifyDataSetChanged.
 */
package com.welvarix.live.ui.act

import android.app.Dialog
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpActivity
import com.welvarix.live.contract.VideoTapeDetailContract
import com.welvarix.live.model.entity.VideoBean
import com.welvarix.live.model.entity.VideoTapeBean
import com.welvarix.live.presenter.VideoTapeDetailPresenter
import com.welvarix.live.ui.adapter.VideoTapeDetailAdapter
import com.welvarix.live.util.KQGridSpacingItemDecoration
import com.welvarix.live.widget.Dialogs
import com.nasinet.nasinet.utils.DipPxUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import java.io.Serializable

/**
 * 合辑视频列表
 */
class VideoTapeDetailActivity : KQBaseMvpActivity<VideoTapeDetailPresenter?>(), VideoTapeDetailContract.View {

    @JvmField
    @BindView(R.id.refreshLayout)
    var refreshLayout: RefreshLayout? = null

    @JvmField
    @BindView(R.id.rv_data)
    var rvData: RecyclerView? = null
    /**
     * Created only once, by initVideoTapeCategoryAdapter.
     */
    var videoTapeDetailAdapter: VideoTapeDetailAdapter? = null

    @JvmField
    @BindView(R.id.rl_null)
    var rlNull: FrameLayout? = null
    /**
     * When page is 1, the next result replaces the list instead of being appended. Load-more
     * raises it and refresh sets it back to 1.
     */
    private var page = 1

    private var dialog: Dialog? = null
    /**
     * The adapter holds this same instance, so the list must be changed in place and never
     * reassigned.
     */
    private val videoBeans : ArrayList<VideoBean> = ArrayList()
    private var mId = "0"
    private var titleStr = "合辑"

    override fun getLayoutId(): Int {
        return R.layout.activity_video_tape_detail
    }

    override fun initView()
    {
        // orEmpty turns a missing extra into "", so mId ends up "" rather than "0" when no id is
        // passed.
        intent?.apply {
            titleStr = getStringExtra("title").orEmpty()
            mId = getStringExtra("id").orEmpty()
            setTitle(if (TextUtils.isEmpty(titleStr)) "合辑" else titleStr)
        }
        setTitle(titleStr)
        mPresenter = VideoTapeDetailPresenter()
        // The presenter must be attached before getData, because getData does nothing while
        // mPresenter is null.
        mPresenter?.attachView(this)
        initVideoTapeCategoryAdapter()
        getData()
    }

    override fun initData() {

    }

    private fun initVideoTapeCategoryAdapter() {
        // The null check keeps repeated calls from adding a second item decoration and click
        // listener.
        if (videoTapeDetailAdapter == null) {
            val mManager = GridLayoutManager(this,2)
            rvData?.layoutManager = mManager
            videoTapeDetailAdapter = VideoTapeDetailAdapter(this, videoBeans)
            rvData?.addItemDecoration(KQGridSpacingItemDecoration(2, DipPxUtils.dip2px(this,10F), false))
            videoTapeDetailAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>,
                                         view: View,
                                         position: Int) {
                    if (isFastClick()) return
                    // The whole list and the tapped position are passed, so the player receives
                    // every video in the collection. The cast works because ArrayList implements
                    // Serializable.
                    startActivity(Intent(this@VideoTapeDetailActivity, VideoTapeShortVideoPlayActivity::class.java)
                            .putExtra("title", titleStr)
                            .putExtra("datas", videoBeans as Serializable)
                            .putExtra("position", position))
                }
            })
            rvData?.adapter = videoTapeDetailAdapter
        }
    }

    private fun initMore() {
        refreshLayout?.setOnLoadMoreListener{
            page++
            getData()
        }
        refreshLayout?.setOnRefreshListener {
            it.setEnableLoadMore(true)
            page = 1
            getData()
        }
    }

    private fun getData() {
        mPresenter?.getCollectInfo(mId)
    }

    override fun showLoading() {
        // Any dialog that is already showing is dismissed first, so repeated calls never leave an
        // earlier dialog on screen.
        hideLoading()
        dialog = Dialogs.createLoadingDialog(this)
        dialog?.show()
    }

    override fun hideLoading() {
        // Both the refresh and load-more indicators are closed, whichever one started the request.
        refreshLayout?.finishLoadMore(true)
        refreshLayout?.finishRefresh(true)
        if(dialog!=null)
            dialog?.dismiss()
    }

    override fun onError(throwable: Throwable) {
        refreshLayout?.finishLoadMore(true)
        refreshLayout?.finishRefresh(true)
        Log.e("Throwable", throwable.toString())
        rlNull?.visibility = View.VISIBLE
    }

    /**
     * A null bean skips straight to the empty-view check.
     */
    override fun getCollectInfo(videoTapeBean: VideoTapeBean?) {
        videoTapeBean?.apply {
            // A null or empty videos list leaves the current items untouched. For example, page 1
            // with 4 videos clears and then holds 4, and a later page with 4 more holds 8.
            if (videos != null && videos.size !=0 ) {
                if(page == 1) {
                    //并且是第一页
                    videoBeans.clear()
                }
                videoBeans.addAll(videos)
                videoTapeDetailAdapter?.notifyDataSetChanged()
            }
        }

        // The empty view depends on the whole list, so an empty later page keeps the grid visible.
        if(videoBeans.size == 0){
            rlNull?.visibility = View.VISIBLE
        }else{
            rlNull?.visibility = View.GONE
        }
    }

}

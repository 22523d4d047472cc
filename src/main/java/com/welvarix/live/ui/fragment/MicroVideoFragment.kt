/*
 * Pages short videos into a two-column grid with pull-to-refresh and load-more. The page field
 * drives every request made by loadData. onLoadMore and onRefresh change page before they load,
 * and onError or an empty later page rolls it back. getShortVideoList merges each response into
 * shortVideos and builds the adapter on the first non-empty result. A later item tap opens
 * ShortVideoActivity with the whole list, and its result code 1003 reloads from page 1.
 */
package com.welvarix.live.ui.fragment

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpFragment
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.model.entity.ShortVideo
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.ui.act.ShortVideoActivity
import com.welvarix.live.ui.adapter.HomeShortVideoAdapter
import com.welvarix.live.util.KQGridSpacingItemDecoration
import com.welvarix.live.util.KQMyUserInstance
import com.nasinet.nasinet.utils.DipPxUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import java.io.Serializable

class MicroVideoFragment : KQBaseMvpFragment<KQHomePresenter>(), KQHomeContract.View, OnRefreshListener, OnLoadMoreListener {

    var homeShortVideoAdapter: HomeShortVideoAdapter? = null

    /**
     * The first page is 1. On failure this moves back by one, and on an empty page above 1 as
     * well, so the next load asks for the same page again.
     */
    private var page:Int=1
    /**
     * Stays null until the first non-empty response. That first list is adopted as-is, and later
     * pages are appended to it.
     */
    var shortVideos:ArrayList<ShortVideo>?=null
    var layoutManager: GridLayoutManager? = null

    @JvmField
    @BindView(R.id.rv_short_view)
    var mRVShortView: RecyclerView? = null

    @JvmField
    @BindView(R.id.rl_null)
    var rlNull: FrameLayout? = null

    @JvmField
    @BindView(R.id.refreshLayout)
    var refreshLayout: RefreshLayout? = null

    override fun initView(view: View) {
        mPresenter = KQHomePresenter()
        mPresenter?.attachView(this)
        refreshLayout?.setOnRefreshListener(this)
        refreshLayout?.setOnLoadMoreListener(this)
        loadData()
    }

    private fun loadData(){
        mPresenter?.getShortVideoList(page)
    }

    override fun getShortVideoList(data: ArrayList<ShortVideo>) {
        refreshLayout?.finishLoadMore(true)
        refreshLayout?.finishRefresh(true)

        // An empty first page shows rlNull and returns before the list or the adapter are touched.
        if (data.size==0&&page==1){
            rlNull?.visibility=View.VISIBLE
            return
        }
        refreshLayout?.finishRefresh(true)
        // Example: page 2 returns 0 items, so page goes back to 1 and load-more is switched off
        // until the next refresh.
        if (data.size==0&&page>1){
            page--
            refreshLayout?.setEnableLoadMore(false)
            return
        }

        rlNull?.visibility=View.GONE

        // With page 1 the list is cleared before adding. This keeps the reference the adapter
        // holds, so notifyDataSetChanged shows the new rows.
        if (shortVideos==null){
            shortVideos=data
        }else{
            if (page==1){
                shortVideos?.clear()
            }
            shortVideos?.addAll(data)
        }

        // The adapter, layout manager and decoration are created only once. If context is null
        // here, the adapter stays null and the next response tries again.
        if (homeShortVideoAdapter==null){
            homeShortVideoAdapter= this.context?.let { HomeShortVideoAdapter(it,shortVideos) }
            layoutManager = GridLayoutManager(this.context, 2) //创建布局管理
            mRVShortView?.layoutManager = layoutManager
            // The count check stops spacing decorations from stacking. The gap is 10dp converted
            // to pixels for two columns.
            if (mRVShortView?.itemDecorationCount==0){
                val spacingInPixels = DipPxUtils.dip2px(this.context,10F)
                mRVShortView?.addItemDecoration(KQGridSpacingItemDecoration(2, spacingInPixels, false))
            }
            mRVShortView?.isNestedScrollingEnabled = false
            mRVShortView?.isFocusable = false
            mRVShortView?.isFocusableInTouchMode = false
            mRVShortView?.adapter = homeShortVideoAdapter
        }else{
            homeShortVideoAdapter?.notifyDataSetChanged()
        }

        // The listener is set again on every response. Taps are dropped when isFastClick() returns
        // true.
        homeShortVideoAdapter?.setOnItemClickListener(object:BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (isFastClick()){
                    return
                }
                //先判断用户是否登录
                if (KQMyUserInstance.getInstance()?.visitorIsLogin() == true) {
                    // Passes the full list and the tapped position with request code 1001.
                    startActivityForResult(
                            Intent(context, ShortVideoActivity::class.java).putExtra("data", shortVideos as Serializable?).putExtra("position", position), 1001)
                }
            }
        })
    }

    override fun onError(throwable: Throwable) {
        // Page 1 is never rolled back below 1.
        if (page>1){
            page--
        }
        refreshLayout?.finishLoadMore(false)
        refreshLayout?.finishRefresh(false)
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_micro_video
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        loadData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page=1
        // Turns load-more back on after an empty page switched it off.
        refreshLayout.setEnableLoadMore(true)
        loadData()
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only resultCode is checked, not requestCode. The reload keeps the current load-more
        // state.
        if (resultCode==1003){
            page=1
            loadData()
        }
    }
}

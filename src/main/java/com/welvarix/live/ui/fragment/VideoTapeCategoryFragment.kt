/*
 * Lists the video tapes of one category, fetched through the presenter ten at a time, with
 * pull-to-refresh and load-more. The page counter is the shared state: the refresh and load-more
 * listeners set it before calling getData, getCollectList reads it to choose between replacing and
 * appending, and onError undoes a failed increment. The adapter is built over the fragment's own
 * list, so each change to that list is followed by a notify call, and item clicks read from the
 * same list.
 */
package com.welvarix.live.ui.fragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpFragment
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.model.entity.VideoTapeBean
import com.welvarix.live.model.entity.VideoTapeBeanList
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.ui.act.VideoTapeDetailActivity
import com.welvarix.live.ui.adapter.VideoTapeCategoryAdapter
import com.welvarix.live.widget.Dialogs
import com.scwang.smartrefresh.layout.api.RefreshLayout

class VideoTapeCategoryFragment : KQBaseMvpFragment<KQHomePresenter>(), KQHomeContract.View {

    @JvmField
    @BindView(R.id.rv_fllow_match)
    var rvFllowMatch: RecyclerView? = null

    @JvmField
    @BindView(R.id.refreshLayout)
    var refreshLayout: RefreshLayout? = null

    @JvmField
    @BindView(R.id.rl_null)
    var rlNull: FrameLayout? = null
    var videoTapeCategoryAdapter: VideoTapeCategoryAdapter? = null
    private var dialog: Dialog? = null
    private val videoTapeBeans = ArrayList<VideoTapeBean>()
    /**
     * Kept only when the fragment has no arguments; otherwise it takes the id argument, which is
     * null if newInstance was given null.
     */
    private var mId: String? = "0"
    private var page = 1

    companion object {

        fun newInstance(id: String?): VideoTapeCategoryFragment {
            val fragment = VideoTapeCategoryFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            fragment.arguments = bundle
            return fragment
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_pre_match
    }

    override fun initView(view: View) {
        mPresenter = KQHomePresenter()
        mPresenter?.attachView(this)
        if (arguments != null) {
            mId = arguments?.getString("id")
        }
        initVideoTapeCategoryAdapter()
        initMore()
        getData()
    }

    private fun initVideoTapeCategoryAdapter() {
        // Built once per fragment instance; a later call leaves the existing adapter and layout
        // manager in place.
        if (videoTapeCategoryAdapter == null) {
            rvFllowMatch?.layoutManager = LinearLayoutManager(context)
            videoTapeCategoryAdapter = VideoTapeCategoryAdapter(videoTapeBeans)
            videoTapeCategoryAdapter?.setOnItemClickListener(object :
                BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int,
                ) {
                    // Rapid repeat taps are dropped, and the detail screen opens only when
                    // isLoggedIn(true) passes; the item at the tapped position supplies the title
                    // and id extras.
                    if (isFastClick()) return
                    if (isLoggedIn(true))
                        startActivity(
                            Intent(
                                context,
                                VideoTapeDetailActivity::class.java
                            ).putExtra("title", videoTapeBeans[position].title).putExtra(
                                "id",
                                videoTapeBeans[position].id
                            )
                        )
                }
            })
            rvFllowMatch?.adapter = videoTapeCategoryAdapter
        }
    }

    private fun initMore() {
        refreshLayout?.setOnLoadMoreListener {
            page++
            getData()
        }
        refreshLayout?.setOnRefreshListener {
            it.setEnableLoadMore(true)
            page = 1
            getData()
        }
    }

    override fun getCollectList(data: VideoTapeBeanList?) {
        if (data != null && data.list != null && data.list.size != 0) {
            // Only a non-empty result changes the list: page 1 replaces it and later pages append.
            // For example, page 1 with 10 items gives 10, load-more page 2 with 4 gives 14, and a
            // refresh that returns 10 gives 10 again. An empty or null result leaves earlier items
            // in place.
            if (page == 1) {
                videoTapeBeans.clear()
            }
            videoTapeBeans.addAll(data.list)
            videoTapeCategoryAdapter?.notifyDataSetChanged()
        }
        // The placeholder depends on the whole list, so it appears only when nothing at all has
        // been loaded.
        if (videoTapeBeans.size == 0) {
            rlNull?.visibility = View.VISIBLE
        } else {
            rlNull?.visibility = View.GONE
        }
    }

    private fun getData() {
        mPresenter?.getCollectList(mId, page, 10)
    }

    override fun showLoading() {
        // Dismissing first means a second call does not leave an earlier dialog showing once the
        // field is replaced; it also ends both spinners.
        hideLoading()
        dialog = Dialogs.createLoadingDialog(context)
        dialog?.show()
    }

    override fun hideLoading() {
        refreshLayout?.finishLoadMore(true)
        refreshLayout?.finishRefresh(true)
        dialog?.dismiss()
    }

    /**
     * The refresh and load-more spinners are ended on failure too. A failed load-more rolls the
     * page counter back.
     */
    override fun onError(throwable: Throwable) {
        refreshLayout?.finishLoadMore(true)
        refreshLayout?.finishRefresh(true)
        // Page 1 is never decremented, so the counter stays at least 1; if load-more from page 2
        // to 3 fails, it returns to 2 and the next load-more asks for 3 again.
        if (page > 1) {
            page--
        }
        Log.e("Throwable", throwable.toString())
    }

}

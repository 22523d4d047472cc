/*
 * Shows a paged list of expert plans for the sport id passed through newInstance, loaded through
 * KQHomePresenter. Every onResume or onRefash call resets page to 1 and requests data, and the
 * presenter answers through getExpertPlanList or onError. A page-1 result replaces redFormPlans
 * and later pages append to it. After each result a new footer either requests the next page on
 * click or marks the end; the refresh layout's own load-more is off, so that footer is the only
 * way to page forward.
 */
package com.welvarix.live.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpFragment
import com.welvarix.live.model.entity.RedFormPlans
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.ui.act.KQSchemeBuyActivity
import com.welvarix.live.ui.adapter.RedFormExpertPlanAdapter
import com.welvarix.live.util.KQMyUserInstance
import com.welvarix.live.util.KQVerticalDecoration
import com.welvarix.live.contract.KQHomeContract
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class RedFormRvFragment : KQBaseMvpFragment<KQHomePresenter>(), KQHomeContract.View {




    @JvmField
    @BindView(R.id.rl_nothing)
    var rlNothing: FrameLayout? = null

    @JvmField
    @BindView(R.id.refreshLayout)
    var refreshLayout: SmartRefreshLayout? = null

    @JvmField
    @BindView(R.id.rv)
    var rv: RecyclerView? = null

    /**
     * Read from the "sport_id" argument in initView, and null when that argument is missing.
     */
    var sportId: String? = ""
    var linearLayoutManager: LinearLayoutManager? = null

    /**
     * Sent with every request together with expertId; nothing in this class changes either from
     * the empty string.
     */
    var matchId = ""


    var expertId = ""

    var redFormExpertPlanAdapter: RedFormExpertPlanAdapter? = null

    /**
     * Handed to the adapter, and the item click reads from it by adapter position, so both must
     * hold the same rows.
     */
    private val redFormPlans = ArrayList<RedFormPlans>()
    /**
     * Page sent with the next request; 1 means a fresh load that replaces the list.
     */
    var page = 1

    override fun getLayoutId(): Int {
        return R.layout.fragment_red_form_rv
    }


    override fun initView(view: View) {
        mPresenter = KQHomePresenter()
        mPresenter?.attachView(this)


        // The placeholder stays visible until a non-empty result arrives.
        rlNothing?.visibility = View.VISIBLE

        val bundle = arguments
        sportId = bundle?.getString("sport_id")

        initAdapter()
        // Paging happens only through the footer built in getExpertPlanList.
        refreshLayout?.setEnableLoadMore(false)


    }


    /**
     * Advances page before requesting; onError steps it back if this request fails.
     */
    private fun loadMoreData() {
        page++
        getData()
    }


    override fun onResume() {
        super.onResume()
        Log.e(TAG, "onResume")
        // Every resume reloads from page 1, which replaces the list.
        reDate()
    }

    fun onRefash(refreshLayout: SmartRefreshLayout?) {
        Log.e(TAG, "onRefash")
        reDate()
    }


    //置顶
    fun setTop() {
        if (null == linearLayoutManager || redFormPlans.size <= 0) {
            return
        }
        linearLayoutManager!!.scrollToPositionWithOffset(0, 0)
    }


    private fun reDate() {
        page = 1
        getData()
    }


    private fun getData() {

        mPresenter?.getExpertPlanList(sportId, matchId, expertId, "2", page)
    }

    /**
     * For a failed later page, page is stepped back so the footer asks for the same page again; a
     * failed first load leaves page at 1.
     */
    override fun onError(throwable: Throwable) {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
        throwable.printStackTrace()

        if (page > 1) {
            page--
        }

    }

    private fun initAdapter() {
        // The guard keeps the layout manager, decoration and click listener from being added
        // twice.
        if (redFormExpertPlanAdapter == null) {
            linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            rv?.layoutManager = linearLayoutManager
            rv?.addItemDecoration(KQVerticalDecoration(context))
            rv?.setHasFixedSize(false)
            redFormExpertPlanAdapter = RedFormExpertPlanAdapter(redFormPlans)
            redFormExpertPlanAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                    // A tap opens KQSchemeBuyActivity only when visitorIsLogin() returns true,
                    // sending the plan id as a string under "plan_id"; otherwise it does nothing.
                    if (KQMyUserInstance.getInstance()?.visitorIsLogin() == true) {
                        startActivity(
                                Intent(context, KQSchemeBuyActivity::class.java)
                                        .putExtra(
                                                "plan_id",
                                                "" + redFormPlans[position].id
                                        )
                        )
                    }
                }
            })
            rv?.adapter = redFormExpertPlanAdapter
            redFormExpertPlanAdapter?.bindToRecyclerView(rv)

        }

    }

    /**
     * A null or empty result shows the placeholder and returns before the list or footer is
     * touched, so earlier rows stay. For example, a page-2 result of 10 rows is appended after
     * page 1's rows and gets a fresh footer.
     */
    override fun getExpertPlanList(bean: ArrayList<RedFormPlans>?, hasMoreData: Boolean) {


        if (refreshLayout != null) {
            refreshLayout?.finishRefresh()
            refreshLayout?.finishLoadMore()
        }

        if (bean == null) {
            if (rlNothing != null) {
                rlNothing?.visibility = View.VISIBLE
            }
            return
        }

        if (bean.size == 0) {
            if (rlNothing != null) {
                rlNothing?.visibility = View.VISIBLE
            }
            return
        }
        if (rlNothing != null) {
            rlNothing?.visibility = View.GONE
        }
        if (page == 1) {
            redFormPlans.clear()
        }
        // The old footer is dropped first so exactly one footer is attached after this call.
        redFormExpertPlanAdapter?.removeAllFooterView()
        val inflater = this.layoutInflater
        val footerView = inflater.inflate(
                R.layout.layout_load_more_footer_view,
                rv,
                false
        )
        val tv_status = footerView.findViewById<TextView>(R.id.tv_status)

        // With more data a footer click calls loadMoreData; otherwise its listener is cleared so
        // the end label does nothing.
        if (hasMoreData) {
            tv_status.text = "查看更多"
            footerView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    loadMoreData()
                }
            })
        } else {
            tv_status.text = "暂无更多"
            footerView.setOnClickListener(null)
        }

        // The page-1 clear above is what makes a refresh replace the rows instead of extending
        // them.
        redFormExpertPlanAdapter?.addData(bean)
        redFormExpertPlanAdapter?.addFooterView(footerView)
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }


    companion object {
        /**
         * initView reads the id back under the same "sport_id" key.
         */
        fun newInstance(sport_id: String?): RedFormRvFragment {
            val args = Bundle()
            args.putString("sport_id", sport_id)
            val fragment = RedFormRvFragment()
            fragment.arguments = args
            return fragment
        }
    }


}

/*
 * Shows the expert plans for one match in a pull-to-refresh list. newInstance stores the sport and
 * match ids as arguments, and initKqView reads them before it creates and attaches a
 * KQHomePresenter and requests the first load. Each pull-to-refresh calls getData again. The
 * presenter answers through getLiveExpertPlanList or dealDataError, and both end the refresh
 * animation.
 */
package com.welvarix.live.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpFragment
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.model.entity.KQGetExpertPlan
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.ui.act.KQSchemeBuyActivity
import com.welvarix.live.ui.adapter.KQRedFormSchemeExpertPlanAdapter
import com.welvarix.live.util.KQMyUserInstance
import com.welvarix.live.util.KQVerticalDecoration
import com.scwang.smartrefresh.layout.SmartRefreshLayout

//专家方案
class KQSchemeFragment : KQBaseMvpFragment<KQHomePresenter>(), KQHomeContract.View {
    @BindView(R.id.refreshLayout)
    @JvmField
    var refreshLayout: SmartRefreshLayout? = null
    @BindView(R.id.rv)
    @JvmField
    var rv: RecyclerView? = null
    @BindView(R.id.rl_nothing)
    @JvmField
    var rlNothing: FrameLayout? = null

    var redFormExpertPlanAdapter: KQRedFormSchemeExpertPlanAdapter? = null

    var sportId: String? = ""
    var matchId: String? = ""
    /**
     * Refilled in place by getLiveExpertPlanList; the click handler indexes it by adapter
     * position, so its order must match the rows shown.
     */
    private val getExpertPlans = ArrayList<KQGetExpertPlan>()

    companion object {
        // The argument keys must match the ones initKqView reads back.
        fun newInstance(sport_id: String?, match_id: String?): KQSchemeFragment {
            val args = Bundle()
            args.putString("sport_id", sport_id)
            args.putString("match_id",match_id)
            val fragment = KQSchemeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun setMyLayoutId(): Int {
        return R.layout.fragment_scheme
    }

    fun getData() {
        /**
         * 专家方案列表
         */
        mPresenter?.getLiveExpertPlanList(sportId, matchId)
    }

    override fun initKqView(view: View) {
        mPresenter = KQHomePresenter()
        mPresenter?.attachView(this)


        // The placeholder starts visible, and only a non-empty result hides it.
        rlNothing?.visibility = View.VISIBLE
        sportId = arguments?.getString("sport_id")
        matchId = arguments?.getString("match_id")
        initAdapter()
        // Only refresh is enabled; each request fetches the whole list, with no paging.
        refreshLayout?.setEnableLoadMore(false)
        refreshLayout?.setOnRefreshListener {
            getData()
        }

        getData()
    }

    override fun popKqLoading() {

    }

    override fun finishKqLoading() {

    }

    /**
     * Ending the refresh here keeps the spinner from running on after a failed load; the list and
     * placeholder stay as they were.
     */
    override fun dealDataError(throwable: Throwable) {
        refreshLayout?.finishRefresh()
        throwable.printStackTrace()
    }

    private fun initAdapter() {
        // The adapter and its click listener are built once and reused if the view is recreated.
        if (redFormExpertPlanAdapter == null) {
            redFormExpertPlanAdapter = KQRedFormSchemeExpertPlanAdapter(getExpertPlans)
            redFormExpertPlanAdapter?.setOnItemClickListener { adapter, view, position ->
                //如果已登录
                if (KQMyUserInstance.instance?.visitorIsLogin() == true) {
                    startActivity(
                        Intent(context, KQSchemeBuyActivity::class.java).putExtra(
                            "plan_id",
                            "" + getExpertPlans[position].id
                        )
                    )
                }
            }
        }

        rv?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Keeps a second divider from being stacked when initAdapter runs again on the same
        // RecyclerView.
        if ((rv?.itemDecorationCount ?: 0) <= 0) {
            rv?.addItemDecoration(KQVerticalDecoration(context))
        }
        rv?.setHasFixedSize(false)
        rv?.adapter = redFormExpertPlanAdapter
        redFormExpertPlanAdapter?.bindToRecyclerView(rv)
    }

    override fun getLiveExpertPlanList(bean: ArrayList<KQGetExpertPlan>?) {
        // Results that arrive after the host activity is gone or finishing are dropped.
        if (activity == null || activity!!.isFinishing) return
        refreshLayout?.finishRefresh()
        // A null or empty result shows the placeholder but leaves the previous plans in the list.
        if (bean == null) {
            rlNothing?.visibility = View.VISIBLE
            return
        }
        if (bean.size == 0) {
            rlNothing?.visibility = View.VISIBLE
            return
        }
        rlNothing?.visibility = View.GONE
        getExpertPlans.clear()
        getExpertPlans.addAll(bean)
        redFormExpertPlanAdapter?.notifyDataSetChanged()

    }

}

/*
 * Shows a vertical list of expert plans for one sport and match, loaded through HomePresenter.
 * newInstance stores both ids in the arguments; initView reads them back, builds the list once,
 * and requests data at creation and on each pull-to-refresh. The presenter's reply lands in
 * getLiveExpertPlanList or onError, and both stop the refresh animation. A non-empty reply
 * replaces the list that backs the adapter; otherwise the empty-state view is shown. Tapping a row
 * opens the purchase screen with that plan's id, but only for a logged-in visitor.
 */
package com.welvarix.live.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.base.BaseMvpFragment
import com.welvarix.live.contract.HomeContract
import com.welvarix.live.model.entity.GetExpertPlan
import com.welvarix.live.presenter.HomePresenter
import com.welvarix.live.ui.act.SchemeBuyActivity
import com.welvarix.live.ui.adapter.RedFormSchemeExpertPlanAdapter
import com.welvarix.live.util.MyUserInstance
import com.welvarix.live.util.VerticalDecoration
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class SchemeFragment : BaseMvpFragment<HomePresenter>(), HomeContract.View {

    /**
     * Filled from the arguments in initView, and null there if the argument is absent; the empty
     * string only holds until then.
     */
    var sportId: String? = ""
    var matchId: String? = ""

    companion object {
        /**
         * Uses the "sport_id" and "match_id" keys, the same keys initView reads back, so renaming
         * one side alone breaks the lookup.
         */
        fun newInstance(sport_id: String?,match_id: String?): SchemeFragment {
            val bundle = Bundle()
            bundle.putString("sport_id", sport_id)
            bundle.putString("match_id", match_id)
            val fragment = SchemeFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_scheme
    }

    var redFormExpertPlanAdapter: RedFormSchemeExpertPlanAdapter? = null

    @BindView(R.id.refreshLayout)
    @JvmField
    var refreshLayout: SmartRefreshLayout? = null

    @BindView(R.id.rl_nothing)
    @JvmField
    var rlNothing: FrameLayout? = null

    @BindView(R.id.rv)
    @JvmField
    var rv: RecyclerView? = null
    /**
     * The adapter is built over this exact list, which is mutated in place and then notified, so
     * it must never be reassigned.
     */
    private val getExpertPlans = ArrayList<GetExpertPlan>()



    /**
     * Returns null only when mPresenter is null; the plans themselves are handled in
     * getLiveExpertPlanList.
     */
    fun getData(): Unit? {
        return mPresenter?.getLiveExpertPlanList(sportId, matchId)
    }


    override fun initView(view: View) {
        // The presenter must be created and attached before the first getData call, or the safe
        // call on mPresenter silently skips the request.
        mPresenter = HomePresenter()
        mPresenter?.attachView(this)
        // The empty state stays visible until a non-empty result arrives.
        rlNothing?.visibility = View.VISIBLE
        // Both ids have to be read before getData runs below, because the request sends them.
        sportId = arguments?.getString("sport_id")
        matchId = arguments?.getString("match_id")
        initAdapter()
        // Only pull-to-refresh is enabled, with no paging, so each response stands for the whole
        // list.
        refreshLayout?.setEnableLoadMore(false)
        refreshLayout?.setOnRefreshListener {
            getData()
        }
        getData()
    }


    override  fun onError(throwable:Throwable) {
        // Stops the spinner so a failed request doesn't leave it running; the list and the
        // empty-state view keep their current state.
        refreshLayout?.finishRefresh()
        throwable.printStackTrace()
    }

    private fun initAdapter() {
        // The null check runs this setup once; without it, a second call would add another
        // VerticalDecoration and double the spacing.
        if(redFormExpertPlanAdapter == null){
            rv?.layoutManager =
                LinearLayoutManager(
                    context,
                    RecyclerView.VERTICAL,
                    false
                )
            rv?.addItemDecoration(VerticalDecoration(context))
            rv?.setHasFixedSize(false)
            redFormExpertPlanAdapter = RedFormSchemeExpertPlanAdapter(getExpertPlans)
            redFormExpertPlanAdapter?.onItemClickListener = object: BaseQuickAdapter.OnItemClickListener{
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                    //跳转方案购买
                    val instance: MyUserInstance? = MyUserInstance.getInstance()
                    // If there is no user instance or the visitor isn't logged in, the tap does
                    // nothing; position indexes getExpertPlans, which is the adapter's data.
                    if (instance != null) {
                        if (instance.visitorIsLogin()) {
                            startActivity(Intent(context, SchemeBuyActivity::class.java).apply {
                                // Prefixing "" turns the id into a String whatever its type, e.g.
                                // id 42 becomes "42".
                                putExtra("plan_id", "" + getExpertPlans[position].id)
                            })
                        }
                    }
                }
            }
            rv?.adapter = redFormExpertPlanAdapter
            redFormExpertPlanAdapter?.bindToRecyclerView(rv)
        }
    }


    override fun getLiveExpertPlanList(bean: ArrayList<GetExpertPlan>?) {
        // Skips the update when the fragment has no activity or its activity is finishing.
        if (activity != null && activity?.isFinishing != true) {
            refreshLayout?.finishRefresh()
            // A null or empty reply shows the empty view but doesn't clear getExpertPlans, so
            // earlier rows stay in the adapter behind it.
            if (bean == null) {
                rlNothing?.visibility = View.VISIBLE
            } else {
                if (bean.size == 0) {
                    rlNothing?.visibility = View.VISIBLE
                    return
                }
                rlNothing?.visibility = View.GONE
                // Replaces rather than appends: a refresh returning 3 plans after 5 leaves exactly
                // 3 rows.
                getExpertPlans.clear()
                getExpertPlans.addAll(bean)
                redFormExpertPlanAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun hideLoading() {

    }

    override fun showLoading() {

    }
}

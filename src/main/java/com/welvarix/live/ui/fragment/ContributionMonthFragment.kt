/*
 * Shows the monthly contribution ranking for one anchor. newInstance stores the anchor id in the
 * arguments, and initView reads it back, attaches its own presenter and requests the month
 * ranking. The presenter answers through setContributeRank or onError. These either fill the
 * RecyclerView or show the rl_nothing placeholder.
 */
package com.welvarix.live.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpFragment
import com.welvarix.live.contract.KQSuperPlayerContrat
import com.welvarix.live.model.entity.KQBaseResponse
import com.welvarix.live.model.entity.ContributeRank
import com.welvarix.live.presenter.KQSuperPlayerPresenter
import com.welvarix.live.ui.adapter.ContributionAdapter

class ContributionMonthFragment : KQBaseMvpFragment<KQSuperPlayerPresenter>(), KQSuperPlayerContrat.View {

    @BindView(R.id.rl_rank)
    @JvmField
    var rlRank: RecyclerView? = null
    @BindView(R.id.rl_nothing)
    @JvmField
    var rlNothing: RelativeLayout? = null

    private var contributionAdapter: ContributionAdapter? = null
    /**
     * Read from the "id" argument in initView, and may be null if the caller passed null.
     */
    private var anchorId: String? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_contribution_month
    }

    override fun initView(view: View) {
        if (arguments != null) {
            anchorId = arguments?.getString("id")
        }
        mPresenter = KQSuperPlayerPresenter()
        mPresenter?.attachView(this)
        // The request is made only after attachView, so the presenter has this view to deliver the
        // result to.
        mPresenter?.getContributeRankByMonth(anchorId)
    }

    override fun setContributeRank(contributeRank: KQBaseResponse<ArrayList<ContributeRank>>) {
        // When isSuccess is false nothing changes, so neither the list nor the placeholder is
        // updated.
        if (contributeRank.isSuccess) {
            val list = contributeRank.data
            // Null data and an empty list both count as "no ranking": the placeholder is shown and
            // no adapter is set.
            if (list == null) {
                rlNothing?.visibility = View.VISIBLE
                return
            }
            if (list.size == 0) {
                rlNothing?.visibility = View.VISIBLE
                return
            }
            // Hides a placeholder that an earlier empty or failed result may have shown.
            rlNothing?.visibility = View.GONE
            val layoutManager = LinearLayoutManager(context)
            rlRank?.layoutManager = layoutManager
            // If the fragment has no context, the adapter becomes null, so the RecyclerView is
            // left with no adapter.
            contributionAdapter = context?.let { ContributionAdapter(list, it) }
            rlRank?.adapter = contributionAdapter
        }
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showMessage(message: String) {
    }

    /**
     * Any error, whatever its type, is shown the same way as an empty ranking.
     */
    override fun onError(throwable: Throwable) {
        rlNothing?.visibility = View.VISIBLE
    }

    companion object {
        /**
         * The "id" key must match the one initView reads, and a null anchorId is stored as a null
         * value.
         */
        fun newInstance(anchorId: String?): ContributionMonthFragment {
            val args = Bundle()
            args.putString("id", anchorId)
            val fragment = ContributionMonthFragment()
            fragment.arguments = args
            return fragment
        }
    }
}

/*
 * Shows an anchor's contribution ranking as two pages, monthly and weekly, and lets a radio group
 * switch between them. The anchor id comes from the "id" argument and is handed to both child
 * fragments, which each load and show their own ranking. This fragment attaches a presenter but
 * makes no request itself, so its view callbacks have nothing to do.
 */
package com.welvarix.live.ui.fragment

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpFragment
import com.welvarix.live.contract.KQSuperPlayerContrat
import com.welvarix.live.model.entity.KQBaseResponse
import com.welvarix.live.model.entity.ContributeRank
import com.welvarix.live.presenter.KQSuperPlayerPresenter
import com.welvarix.live.ui.adapter.KQBaseFragmentAdapter

class ContributionFragment : KQBaseMvpFragment<KQSuperPlayerPresenter>(), KQSuperPlayerContrat.View {


    @BindView(R.id.rg_rank)
    @JvmField
    var rgRank: RadioGroup? = null
    @BindView(R.id.viewpager)
    @JvmField
    var viewpager: ViewPager? = null
    @BindView(R.id.rbtn_month)
    @JvmField
    var rbtnMonth: RadioButton? = null
    @BindView(R.id.rbtn_week)
    @JvmField
    var rbtnWeek: RadioButton? = null

    var weekFragment: ContributionWeekFragment? = null
    var monthFragment: ContributionMonthFragment? = null
    private var anchorId: String? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_contribution
    }

    override fun initView(view: View) {
        // Without arguments anchorId stays null, and that null is passed on to both child
        // fragments.
        if (arguments != null) {
            anchorId = arguments?.getString("id")
        }
        mPresenter = KQSuperPlayerPresenter()
        mPresenter?.attachView(this)
        // Month selects page 0 and week selects page 1, which only works while the fragments below
        // are added in that same order.
        rgRank?.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
            R.id.rbtn_month-> {
                viewpager?.currentItem = 0
            }
                R.id.rbtn_week -> {
                    viewpager?.currentItem = 1
                }
            }
        }

        // The list order sets the page index: the month fragment is added first, at index 0, and
        // the week fragment second, at index 1.
        val fragments=ArrayList<Fragment>()
        monthFragment = ContributionMonthFragment.newInstance(anchorId)
        weekFragment = ContributionWeekFragment.newInstance(anchorId)
        // Both newInstance calls return non-null fragments, so these lets always run and the
        // adapter is always set.
        monthFragment?.let { month ->
            fragments.add(month)
            weekFragment?.let { week ->
                fragments.add(week)
                // childFragmentManager makes the pages children of this fragment, so they follow
                // its lifecycle.
                viewpager?.adapter = KQBaseFragmentAdapter(fragments,ArrayList(),childFragmentManager)
            }
        }
    }

    /**
     * Left empty because each child fragment receives its own ranking from its own presenter.
     */
    override fun setContributeRank(contributeRank: KQBaseResponse<ArrayList<ContributeRank>>) {

    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showMessage(message: String) {

    }

    override fun onError(throwable: Throwable) {

    }
}

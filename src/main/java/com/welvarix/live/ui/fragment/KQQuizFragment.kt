/*
 * Shows two quiz lists, one for the current match and one for other matches, each in its own
 * RecyclerView with a header built per response. initKqView reads the ids from the arguments, sets
 * up both adapters and the pull-to-refresh/load-more listener, then asks the presenter for both
 * lists. The presenter answers through getQuizList, where isMatch picks the list to fill.
 * otherPage tracks paging of the other-matches list, and isShowRule/isShowOtherRule decide which
 * header shows the rule icon. Submit events from EventBus trigger reloads, and onDestroy
 * unregisters and cancels the adapters' timers.
 */
package com.welvarix.live.ui.fragment

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpFragment
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.dialog.KQQuizActivityRuleDialog
import com.welvarix.live.eventbus.KQQuizSubmitEvent
import com.welvarix.live.model.entity.KQBaseResponse
import com.welvarix.live.model.entity.KQQuiz
import com.welvarix.live.model.entity.KQQuizList
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.ui.adapter.KQQuizAdapter
import com.welvarix.live.util.KQVerticalDecoration
import com.welvarix.live.widget.KQProcessDialogs
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * desc   : 竞猜汇总页
 */
class KQQuizFragment : KQBaseMvpFragment<KQHomePresenter>(), KQHomeContract.View {
    /**
     * Refresh and load-more only reload the other-matches list; the current-match list is reloaded
     * on start and on a "home" submit event.
     */
    @JvmField
    @BindView(R.id.refreshLayout)
    var refreshLayout: SmartRefreshLayout? = null

    @JvmField
    @BindView(R.id.rv_home)
    var rvHome: RecyclerView? = null

    @JvmField
    @BindView(R.id.rv_other)
    var rvOther: RecyclerView? = null

    /**
     * Made visible when a response has null data or when both lists end up empty.
     */
    @JvmField
    @BindView(R.id.rl_nothing)
    var rlNothing: FrameLayout? = null

    var homeQuizAdapter: KQQuizAdapter? = null
    var otherQuizAdapter: KQQuizAdapter? = null
    /**
     * Nullable, but getQuizList recreates it when null before filling it.
     */
    var homeQuizBeanList: ArrayList<KQQuiz>? = ArrayList()
    var otherQuizBeanList = ArrayList<KQQuiz>()
    /**
     * Goes up on load-more, back to 1 on refresh or an "other" submit event, and down by one when
     * a load-more request fails.
     */
    private var otherPage = 1 // 其他场次竞猜的页码
    private var sportId: String? = ""      //项目id
    private var matchId: String? = ""      //赛事id
    private var excludeMatchId: String? = "" //排除的赛事id
    private var dialog: Dialog? = null
    private var quizActivityRuleDialog: KQQuizActivityRuleDialog? = null
    /**
     * Both flags are reset by loadData before each request. Whichever header first takes the rule
     * icon keeps it, so usually only one header shows it.
     */
    private var isShowRule = false
    private var isShowOtherRule = false

    companion object {
        /**
         * Null or empty ids are stored as given, and initKqView then leaves the matching fields at
         * "".
         */
        fun newInstance(sport_id: String?, match_id: String?, exclude_match_id: String?): KQQuizFragment {
            val fragment = KQQuizFragment()
            val bundle = Bundle()
            bundle.putString("sport_id", sport_id)
            bundle.putString("match_id", match_id)
            bundle.putString("exclude_match_id", exclude_match_id)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun setMyLayoutId() :Int {
        return R.layout.fragment_quiz
    }

    override fun initKqView(view: View) {
        // Skips all setup, including EventBus registration, once the host activity is gone or
        // finishing.
        if (activity == null || activity?.isFinishing == true) {
            return
        }
        // The check avoids a second registration if the view is set up again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mPresenter = KQHomePresenter()
        mPresenter?.attachView(this)
        // Without arguments nothing is wired or loaded, and both lists stay empty.
        if (arguments != null) {
            if (!TextUtils.isEmpty(arguments?.getString("sport_id")))
                sportId = arguments?.getString("sport_id")
            if (!TextUtils.isEmpty(arguments?.getString("match_id")))
                matchId = arguments?.getString("match_id")
            if (!TextUtils.isEmpty(arguments?.getString("exclude_match_id")))
                excludeMatchId = arguments?.getString("exclude_match_id")
            initHomeQuizAdapter()
            initOtherQuizAdapter()
            // Refresh re-enables load-more, because a short page turns it off in getQuizList.
            refreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    otherPage = 1
                    refreshLayout.setEnableLoadMore(true)
                    loadData(false)
                }
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    otherPage++
                    loadData(false)
                }
            })
            // Both lists are requested at once, so their responses may arrive in either order.
            loadData(true)
            loadData(false)
        }
    }

    /**
     * isMatch=true asks for page "1" of matchId only and is skipped when matchId is empty. false
     * asks for page otherPage of all matches except excludeMatchId.
     */
    private fun loadData(isMatch: Boolean) {
        if (isMatch) {
            isShowRule = false;
            if (!TextUtils.isEmpty(matchId)) {
                mPresenter?.getQuizList(sportId, matchId, "", "1", isMatch, "0", "", "")
            }
        } else {
            isShowOtherRule = false;
            mPresenter?.getQuizList(sportId, "", excludeMatchId, otherPage.toString(), isMatch, "2", "", "")
        }
    }

    private fun initHomeQuizAdapter() {
        if (homeQuizAdapter == null) {
            homeQuizAdapter = KQQuizAdapter(homeQuizBeanList, childFragmentManager, "home")
        }
        rvHome?.layoutManager = LinearLayoutManager(context, OrientationHelper.VERTICAL, false)
        // The decoration is added only when none exists, so running setup again on the same
        // RecyclerView does not stack spacing.
        if ((rvHome?.itemDecorationCount ?: 0) <= 0) {
            rvHome?.addItemDecoration(KQVerticalDecoration(context))
        }
        rvHome?.setHasFixedSize(false)
        // Turns off saving and restoring of this RecyclerView's state by Android.
        rvHome?.isSaveEnabled = false
        rvHome?.adapter = homeQuizAdapter
        homeQuizAdapter?.bindToRecyclerView(rvHome)
    }

    private fun initOtherQuizAdapter() {
        if (otherQuizAdapter == null) {
            otherQuizAdapter = KQQuizAdapter(otherQuizBeanList, childFragmentManager, "other")
        }
        rvOther?.layoutManager = LinearLayoutManager(context, OrientationHelper.VERTICAL, false)
        // Same guard as the home list, so only one decoration is added.
        if ((rvOther?.itemDecorationCount ?: 0) <= 0) {
            rvOther?.addItemDecoration(KQVerticalDecoration(context))
        }
        rvOther?.setHasFixedSize(false)
        rvOther?.isSaveEnabled = false
        rvOther?.adapter = otherQuizAdapter
        otherQuizAdapter?.bindToRecyclerView(rvOther)
    }

    override fun popKqLoading() {
        // The previous dialog is dismissed first, so repeated calls never leave an older dialog
        // showing.
        finishKqLoading()
        dialog = KQProcessDialogs.createProcessLoading(context)
        dialog?.show()
    }

    override fun finishKqLoading() {
        dialog?.dismiss()
    }

    override fun getQuizList(data: KQBaseResponse<KQQuizList>, isMatch: Boolean) {
        if (activity == null || activity?.isFinishing == true) {
            return
        }
        // A new header view is inflated for every response. Its rule icon opens a fresh rule
        // dialog, dismissing any earlier one first.
        val headerView: View = View.inflate(context, R.layout.layout_show_more_header_view, null)
        val tvStatus: TextView = headerView.findViewById(R.id.tv_status)
        val ivRule: ImageView = headerView.findViewById(R.id.iv_activty_rule)

        ivRule.setOnClickListener {
            if (quizActivityRuleDialog != null) {
                quizActivityRuleDialog?.dismissAllowingStateLoss();
            }
            quizActivityRuleDialog = KQQuizActivityRuleDialog()
            quizActivityRuleDialog?.show(childFragmentManager, TAG);
        }

        // Both indicators are stopped whichever list answered, since they share one refresh
        // layout.
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
        // Null data shows the empty view and returns, keeping the current items of both lists.
        if (data.data == null) {
            rlNothing?.visibility = View.VISIBLE
            return
        } else {
            rlNothing?.visibility = View.GONE
        }
        if (isMatch) {
            // A null list leaves the old items in place.
            if (data.data.list == null )
                return
            if (homeQuizBeanList == null) {
                homeQuizBeanList = ArrayList()
            }
            // The local list, the adapter data and the header are all cleared first, so a response
            // with count 0 leaves the home list empty.
            homeQuizBeanList?.clear()
            var list = homeQuizAdapter?.data
            list?.clear()
            homeQuizAdapter?.removeAllHeaderView()
            homeQuizAdapter?.notifyDataSetChanged()
            if (data.data.list != null && data.data.count != 0) {
                homeQuizAdapter?.removeAllHeaderView()
                tvStatus.text = "本场比赛竞猜"
                // The first home response after loadData(true) shows the icon and sets isShowRule.
                if (isShowRule) {
                    ivRule.visibility = View.GONE
                } else {
                    ivRule.visibility = View.VISIBLE
                    isShowRule = true;
                }
                homeQuizAdapter?.setHeaderView(headerView)
                homeQuizBeanList?.addAll(data.data.list)
                homeQuizAdapter?.data?.clear()
                homeQuizAdapter?.addData(homeQuizBeanList?: ArrayList<KQQuiz>())
                homeQuizAdapter?.notifyDataSetChanged()
            }
        } else {
            // Any page under 20 items turns load-more off until the next pull-to-refresh, which
            // resets otherPage and turns it back on.
            if ((data.data.list?.size ?: 0) < 20) {
                refreshLayout?.isEnableLoadMore = false
            }
            // Page 1 replaces the accumulated items and later pages append. For example, page 2
            // with 20 items after a full page 1 gives 40 items.
            if (otherPage == 1) {
                otherQuizBeanList.clear()
            }
            if (data.data.list != null && data.data.count != 0) {
                otherQuizAdapter?.removeAllHeaderView()
                tvStatus.text = "其他场次竞猜"
                // Hidden when the home header already has the icon. Otherwise it is shown, but
                // isShowOtherRule stays false.
                if (isShowRule || isShowOtherRule) {
                    ivRule.visibility = View.GONE
                    isShowOtherRule = true;
                } else {
                    ivRule.visibility = View.VISIBLE
                }
                otherQuizAdapter?.setHeaderView(headerView)
                otherQuizBeanList.addAll(data.data.list)
                // The adapter's data is cleared and then refilled with the whole accumulated list,
                // not only the new page.
                otherQuizAdapter?.data?.clear()
                otherQuizAdapter?.addData(otherQuizBeanList)
                otherQuizAdapter?.notifyDataSetChanged()
            }
        }
        // The empty view appears only when both lists hold no items.
        if (otherQuizBeanList?.size == 0 && homeQuizBeanList?.size == 0) {
            rlNothing?.visibility = View.VISIBLE
        }
    }

    override fun dealDataError(throwable: Throwable) {
        // Rolls back a failed load-more. For example, if page 3 fails, otherPage goes back to 2,
        // so the next load-more asks for page 3 again.
        if (refreshLayout?.state == RefreshState.Loading && otherPage > 1) {
            otherPage--
        }
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Stops the timers running in both adapters after the fragment is destroyed.
        homeQuizAdapter?.cancelAllTimers()
        otherQuizAdapter?.cancelAllTimers()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun quizSubmitSuccess(quizSubmitEvent: KQQuizSubmitEvent) {
        val type = quizSubmitEvent.type
        if (type == "home") { // 本场比赛竞猜
            loadData(true)
        //刷新本场比赛竞猜数据
        } else if (type == "other") {
            otherPage = 1
            loadData(false)
            //刷新其他比赛竞猜数据
        }
    }

    override fun isLoggedIn(isShowLogInDialog: Boolean): Boolean {
        // Returns false here whatever the argument is.
        return false
    }
}

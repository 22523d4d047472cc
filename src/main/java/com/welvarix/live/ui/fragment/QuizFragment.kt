/*
 * Shows two quiz lists in one fragment: one for a single match and one for other matches, each
 * with its own RecyclerView, adapter and backing list. initView reads the ids from the arguments,
 * registers on EventBus, builds both adapters and sends one request per list. The presenter
 * answers through getQuizList, and its isHome flag picks which list to fill. Pull refresh and
 * load-more page only the other list through otherPage. A submit event reloads the matching list,
 * and onDestroy unregisters from the bus and cancels the adapters' timers.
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
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.welvarix.live.R
import com.welvarix.live.base.BaseMvpLazyFragment
import com.welvarix.live.contract.HomeContract
import com.welvarix.live.dialog.QuizActivityRuleDialog
import com.welvarix.live.eventbus.QuizSubmitEvent
import com.welvarix.live.model.entity.BaseResponse
import com.welvarix.live.model.entity.Quiz
import com.welvarix.live.model.entity.QuizList
import com.welvarix.live.presenter.HomePresenter
import com.welvarix.live.ui.adapter.QuizAdapter
import com.welvarix.live.util.VerticalDecoration
import com.welvarix.live.widget.Dialogs
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class QuizFragment : BaseMvpLazyFragment<HomePresenter>(), HomeContract.View {

    companion object {

        /**
         * The three ids are stored under the same keys that initView reads back; a null or empty
         * id leaves the matching field at its empty default.
         */
        fun newInstance(sport_id: String?, match_id: String?, exclude_match_id: String?): QuizFragment {
            val fragment = QuizFragment()
            val bundle = Bundle()
            bundle.putString("sport_id", sport_id)
            bundle.putString("match_id", match_id)
            bundle.putString("exclude_match_id", exclude_match_id)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * These flags track whether a header has already shown the rule icon; loadData resets the
     * matching flag before each request.
     */
    private var isShowRule = false
    private var isShowOtherRule = false
    @BindView(R.id.rv_home)
    @JvmField
    var rvHome: RecyclerView? = null
    var homeQuizAdapter: QuizAdapter? = null
    /**
     * getQuizList re-creates this list if it is null before filling it.
     */
    var homeQuizBeanList: ArrayList<Quiz>? = ArrayList<Quiz>()


    @BindView(R.id.rv_other)
    @JvmField
    var rvOther: RecyclerView? = null
    var otherQuizAdapter: QuizAdapter? = null
    var otherQuizBeanList = ArrayList<Quiz>()
    private var dialog: Dialog? = null


    @BindView(R.id.refreshLayout)
    @JvmField
    var refreshLayout: SmartRefreshLayout? = null
    @BindView(R.id.rl_nothing)
    @JvmField
    var rlNothing: FrameLayout? = null


    private var quizActivityRuleDialog: QuizActivityRuleDialog? = null
    /**
     * The page index for the other list starts at 1. Refresh and an "other" submit set it back to
     * 1, load-more increments it, and onError undoes a failed increment.
     */
    private var otherPage = 1

    /**
     * These stay empty unless the matching argument is non-empty; an empty matchId means no home
     * request is ever sent.
     */
    private var sportId = ""
    private var matchId = ""
    private var excludeMatchId = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_quiz
    }

    override fun initView(view: View) {

        // Setup runs only while the host activity exists and is not finishing.
        if (activity != null && (activity == null || !activity!!.isFinishing)) {

            // The registration is paired with the unregister in onDestroy, and quizSubmitSuccess
            // is its subscriber.
            EventBus.getDefault().register(this)
            mPresenter = HomePresenter()
            mPresenter?.attachView(this)

            arguments?.let {

                if (!TextUtils.isEmpty(arguments?.getString("sport_id"))) {
                    sportId = arguments?.getString("sport_id")?: ""
                }
                if (!TextUtils.isEmpty(arguments?.getString("match_id"))) {
                    matchId = arguments?.getString("match_id")?: ""
                }
                if (!TextUtils.isEmpty(arguments?.getString("exclude_match_id"))) {
                    excludeMatchId = arguments?.getString("exclude_match_id")?: ""
                }

                // The adapters are built before the first loadData so the callback has somewhere
                // to put results; if a view was not bound, its adapter stays null and the later
                // calls that use ?. do nothing.
                initHomeQuizAdapter()
                initOtherQuizAdapter()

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

                // Both requests go out together and may return in either order, so which header
                // shows the rule icon depends on which result arrives first.
                loadData(true)
                loadData(false)

            }
        }


    }


    /**
     * When isHome is true, it asks for page "1" of matchId. Otherwise it asks for otherPage of the
     * other matches, leaving out excludeMatchId. Each branch first clears its own rule-icon flag.
     */
    private fun loadData(isHome: Boolean) {
        if (isHome) {

            isShowRule = false

            // With no matchId, isShowRule stays false, so the other list's header keeps the rule
            // icon.
            if (!TextUtils.isEmpty(matchId)) {
                mPresenter?.getQuizList(sportId, matchId, "", "1", isHome, "0", "","")
            }
        } else {

            isShowOtherRule = false

            mPresenter?.getQuizList(
                sportId,
                "",
                excludeMatchId,
                otherPage.toString() + "",
                isHome,
                "2",
                "",""
            )
        }
    }


    /*赛事列表适配器*/
    private fun initHomeQuizAdapter() {
        // The null check keeps this from running twice, which would add a second decoration to the
        // same RecyclerView.
        if (homeQuizAdapter == null) {
            if (rvHome != null) {
                rvHome?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                rvHome?.addItemDecoration(VerticalDecoration(context))
                rvHome?.setHasFixedSize(false)
                // The RecyclerView does not save or restore its own view state.
                rvHome?.isSaveEnabled = false

                homeQuizAdapter = QuizAdapter(homeQuizBeanList, childFragmentManager, "home")
                rvHome?.adapter = homeQuizAdapter
                homeQuizAdapter?.bindToRecyclerView(rvHome)
            }
        }


    }


    /*赛事列表适配器*/
    private fun initOtherQuizAdapter() {
        if (otherQuizAdapter == null) {
            if (rvOther != null) {
                rvOther?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                rvOther?.addItemDecoration(VerticalDecoration(context))
                rvOther?.setHasFixedSize(false)
                rvOther?.isSaveEnabled = false

                // "other" is the same string that quizSubmitSuccess matches on for this list.
                otherQuizAdapter = QuizAdapter(otherQuizBeanList, childFragmentManager, "other")
                rvOther?.adapter = otherQuizAdapter
                otherQuizAdapter?.bindToRecyclerView(rvOther)
            }
        }
    }

    override fun showLoading() {
        // Any open dialog is dismissed first so that repeated calls do not stack loading dialogs.
        hideLoading()
        dialog = Dialogs.createLoadingDialog(context)
        dialog?.show()
    }

    override fun hideLoading() {
        if (dialog != null) {
            dialog?.dismiss()
        }
    }

    /**
     * If a load-more fails, the page is rolled back so that the next load-more asks for the same
     * page again; for example, if page 3 fails, otherPage returns to 2. A failed page 1 is not
     * changed.
     */
    override fun onError(throwable: Throwable) {
        if (refreshLayout?.state == RefreshState.Loading && otherPage > 1) {
            otherPage--
        }
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
        // The empty view appears only when both lists hold no items.
        if (otherQuizBeanList.size == 0 && homeQuizBeanList != null && homeQuizBeanList?.size == 0) {
            rlNothing?.visibility = View.VISIBLE
        }
    }

    override fun getQuizList(data: BaseResponse<QuizList>, isHome: Boolean) {

        if (activity != null && (activity == null || !activity!!.isFinishing)) {


            // A new header is inflated on every callback. Its icon opens a fresh rule dialog and
            // dismisses any earlier one first.
            val headView: View = View.inflate(context, R.layout.layout_show_more_header_view, null)
            var tv_status: TextView = headView.findViewById(R.id.tv_status)
            var iv_activity_rule: ImageView = headView.findViewById(R.id.iv_activty_rule)

            iv_activity_rule.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {

                    /*活动细则*/
                    if (quizActivityRuleDialog != null) {
                        quizActivityRuleDialog?.dismissAllowingStateLoss()
                    }
                    quizActivityRuleDialog = QuizActivityRuleDialog()
                    quizActivityRuleDialog?.show(childFragmentManager, TAG)
                }
            })

            // Both spinners are stopped before any early return below, so a null payload still
            // ends the refresh.
            refreshLayout?.finishRefresh()
            refreshLayout?.finishLoadMore()

            // A null payload shows the empty view and leaves both lists as they were.
            if (data.data == null) {
                rlNothing?.visibility = View.VISIBLE
                return
            } else {
                rlNothing?.visibility = View.GONE
            }

            if (isHome) {

                // A null home list returns before anything is cleared, so the previous items stay
                // on screen.
                if (data.data.list == null) {
                    return
                }

                if (homeQuizBeanList == null) {
                    homeQuizBeanList = ArrayList<Quiz>()
                }
                // Old items are cleared before the count check, so a count of 0 leaves the home
                // list empty and without a header.
                homeQuizBeanList?.clear()

                if (homeQuizAdapter != null) {
                    homeQuizAdapter!!.data?.clear()
                    homeQuizAdapter?.removeAllHeaderView()
                    homeQuizAdapter?.notifyDataSetChanged()
                }

                if (data.data.list != null) {
                    if (data.data.count != 0) {

                        homeQuizAdapter?.removeAllHeaderView()

                        tv_status.text = "本场比赛竞猜"
                        // The first home result with items shows the rule icon and sets
                        // isShowRule. Because loadData(true) resets the flag, every home reload
                        // shows the icon again.
                        if (isShowRule) {
                            iv_activity_rule.visibility = View.GONE
                        } else {
                            iv_activity_rule.visibility = View.VISIBLE
                            isShowRule = true
                        }

                        homeQuizAdapter?.setHeaderView(headView)


                        // The adapter's data is cleared and rebuilt from the backing list, not
                        // appended to.
                        homeQuizBeanList?.addAll(data.data.list)
                        homeQuizAdapter?.data?.clear()
                        homeQuizAdapter?.addData(homeQuizBeanList?: ArrayList())
                        homeQuizAdapter?.notifyDataSetChanged()
                    }
                }

            } else {

                // A null list is skipped here. A
                // page of fewer than 20 items is taken as the last page, and load-more stays off
                // until the next pull refresh turns it back on.
                if (data.data.list != null && data.data.list.size < 20) {
                    refreshLayout?.setEnableLoadMore(false)
                }

                // Page 1 replaces the list and later pages append to it. For example, if page 1
                // returns 20 items and page 2 returns 5, the list holds 25 and load-more is
                // switched off.
                if (otherPage == 1) {
                    if (otherQuizBeanList == null) {
                        otherQuizBeanList = ArrayList<Quiz>()
                    }
                    otherQuizBeanList.clear()
                }

                if (data.data.list != null) {
                    if (data.data.count != 0) {

                        otherQuizAdapter?.removeAllHeaderView()

                        tv_status.text = "其他场次竞猜"
                        // If a header has already shown the icon, this one hides it and sets
                        // isShowOtherRule; otherwise the icon is shown and the flag is left
                        // unchanged.
                        if (isShowRule || isShowOtherRule) {
                            isShowOtherRule = true
                            iv_activity_rule.visibility = View.GONE
                        } else {
                            iv_activity_rule.visibility = View.VISIBLE
                        }

                        otherQuizAdapter?.setHeaderView(headView)

                        // The adapter is refilled with every page gathered so far, not just the
                        // newest page.
                        otherQuizBeanList.addAll(data.data.list)
                        otherQuizAdapter?.data?.clear()
                        otherQuizAdapter?.addData(otherQuizBeanList)
                        otherQuizAdapter?.notifyDataSetChanged()


                    }
                }

            }

            // The empty view is shown only when both lists ended up empty; otherwise it stays
            // hidden, as set above.
            if (otherQuizBeanList.size == 0 && homeQuizBeanList != null && homeQuizBeanList?.size == 0) {
                rlNothing?.visibility = View.VISIBLE
            }
        }


    }

    /**
     * This view always reports not logged in, whatever the argument.
     */
    override fun isLoggedIn(isShowLogInDialog: Boolean): Boolean {
        return false
    }


    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)

        // The timers kept by both adapters are cancelled once the fragment is destroyed.
        homeQuizAdapter?.cancelAllTimers()
        otherQuizAdapter?.cancelAllTimers()
    }


    /**
     * This runs on the main thread, so it can update the views directly. Event types other than
     * "home" and "other" are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun quizSubmitSuccess(quizSubmitEvent: QuizSubmitEvent) {
        when (quizSubmitEvent.getType()) {
            "home" ->
                loadData(true)
            "other" -> {
                // This resets to the first page but does not turn load-more back on; only
                // onRefresh does that.
                otherPage = 1
                loadData(false)
            }
        }

    }


}

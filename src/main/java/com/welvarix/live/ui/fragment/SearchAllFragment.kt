/*
 * Shows combined search results in three sections: anchors, matches and live rooms. Each section
 * has its own RecyclerView and an adapter over a list that this fragment owns. search stores the
 * keyword and asks KQHomePresenter for results, and setSearchMultiple receives them. For each
 * section it either hides the container when there are no results or replaces the list contents
 * and notifies the adapter. initView must attach the presenter before search is called, or the
 * request is skipped. Tapping a row opens the anchor page, the match detail or the player screen;
 * match and live taps are filtered by isFastClick, and live taps also need a logged-in visitor.
 */
package com.welvarix.live.ui.fragment

import android.content.Intent
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpFragment
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.model.entity.KQAttentUser
import com.welvarix.live.model.entity.KQHotLive
import com.welvarix.live.model.entity.KQMatchList
import com.welvarix.live.model.entity.SearchMuti
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.ui.act.KQAnchorCenterFollowActivity
import com.welvarix.live.ui.act.KQMatchInfoActivity
import com.welvarix.live.ui.act.KQSuperPlayerActivity
import com.welvarix.live.ui.adapter.HomeRecommendLiveAdapter
import com.welvarix.live.ui.adapter.SearchMatchAdapter
import com.welvarix.live.ui.adapter.SearchUserAdapter
import com.welvarix.live.util.KQGridSpacingItemDecoration
import com.welvarix.live.util.KQMyUserInstance
import com.nasinet.nasinet.utils.DipPxUtils

import java.io.Serializable

class SearchAllFragment : KQBaseMvpFragment<KQHomePresenter>(), KQHomeContract.View {

    @BindView(R.id.lin_user)
    @JvmField
    var linUser: LinearLayout? = null

    @BindView(R.id.lin_match)
    @JvmField
    var linMatch: LinearLayout? = null

    @BindView(R.id.lin_live)
    @JvmField
    var linLive: LinearLayout? = null

    @BindView(R.id.rv_user)
    @JvmField
    var rvUser: RecyclerView? = null

    /**
     * Created in initUserList over userArr; stays null until initView runs.
     */
    var userAdapter: SearchUserAdapter? = null

    @BindView(R.id.rv_match)
    @JvmField
    var rvMatch: RecyclerView? = null

    var matchAdapter: SearchMatchAdapter? = null

    @BindView(R.id.rv_live)
    @JvmField
    var rvLive: RecyclerView? = null

    var liveAdapter: HomeRecommendLiveAdapter? = null

    /**
     * These lists are handed to the adapters by reference, so setSearchMultiple must clear and
     * refill them rather than assign new lists.
     */
    var userArr: MutableList<KQAttentUser> = mutableListOf()
    var matchArr: MutableList<KQMatchList> = mutableListOf()
    var liveArr: MutableList<KQHotLive> = mutableListOf()

    /**
     * Only stored here; setKeyword sends no request, while search both stores the keyword and
     * queries.
     */
    private var keyword = ""
    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_search_all
    }

    override fun initView(view: View) {
        // Attaching here is required: search called before initView finds mPresenter null and does
        // nothing.
        mPresenter = KQHomePresenter()
        mPresenter?.attachView(this)
        // Each init method builds its list once; a later call only refreshes the existing adapter.
        initUserList()
        initMatchList()
        initLiveList()

    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun onError(throwable: Throwable) {
    }

    @OnClick(R.id.tv_all_user, R.id.tv_all_match, R.id.tv_all_live)
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.tv_all_user -> {
            }
            R.id.tv_all_match -> {
            }
            R.id.tv_all_live -> {
            }
        }
    }

    private fun initUserList() {
        if (userAdapter == null) {
            rvUser?.layoutManager =
                LinearLayoutManager(
                    context, LinearLayout.VERTICAL, false
                )
            userAdapter = SearchUserAdapter(userArr)
            // Sends the same data.id under both the "data" and "id" extras; position indexes
            // userArr, the adapter's own list.
            userAdapter?.setOnItemClickListener { adapter, view, position ->
                val data = userArr[position]
                startActivity(
                    Intent(activity, KQAnchorCenterFollowActivity::class.java)
                        .putExtra("data", data.id).putExtra("id", data.id)
                )
            }
            rvUser?.adapter = userAdapter
        } else {
            userAdapter?.notifyDataSetChanged()
        }
    }

    private fun initMatchList() {
        // Unlike the other two lists, the layout manager is set on every call, outside the null
        // check.
        rvMatch?.layoutManager =
            LinearLayoutManager(
                context, LinearLayout.VERTICAL, false
            )
        if (matchAdapter == null) {
            matchAdapter = SearchMatchAdapter(matchArr)
            matchAdapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                    // 双击过滤
                    if (isFastClick()) {
                        return
                    }
                    // Request code 17; the room id is the id with a "matchroom_" prefix, e.g. id
                    // 123 gives "matchroom_123", and the match object itself goes along as a
                    // Serializable extra.
                    startActivityForResult(
                        Intent(context, KQMatchInfoActivity::class.java)
                            .putExtra("matchroomID", "matchroom_" + matchArr[position].id)
                            .putExtra("KQMatchList", matchArr[position] as Serializable?), 17
                    )
                }
            }
            rvMatch?.adapter = matchAdapter
        } else {
            matchAdapter?.notifyDataSetChanged()
        }
    }

    private fun initLiveList() {
        if (liveAdapter == null) {
            // Two columns; the 10dp gap is converted to pixels for the device density before it is
            // passed to the decoration.
            rvLive?.layoutManager =
                GridLayoutManager(context, 2)
            rvLive?.addItemDecoration(KQGridSpacingItemDecoration(2, DipPxUtils.dip2px(context, 10.0f), false))
            // With nested scrolling off, the grid does not scroll on its own inside a
            // nested-scrolling parent, and turning focus off keeps it from taking focus.
            rvLive?.isNestedScrollingEnabled = false
            rvLive?.isFocusable = false
            rvLive?.isFocusableInTouchMode = false
            // If the fragment has no context, liveAdapter stays null and the safe calls below set
            // no listener and no adapter.
            context?.let {
                liveAdapter = HomeRecommendLiveAdapter(it, liveArr)
            }
            liveAdapter?.onItemClickListener =
                object : BaseQuickAdapter.OnItemClickListener {
                    override fun onItemClick(
                        adapter: BaseQuickAdapter<*, *>?,
                        view: View?,
                        position: Int
                    ) {
                        // 双击过滤
                        if (isFastClick()) {
                            return
                        }
                        // Taps do nothing when there is no user instance or the visitor isn't
                        // logged in.
                        val instance: KQMyUserInstance? = KQMyUserInstance.getInstance()
                        if (instance != null) {
                            if (instance.visitorIsLogin()) {
                                // liveArr holds non-null KQHotLive, so this check is always true.
                                if (liveArr[position] != null) {
                                    startActivity(
                                        Intent(
                                            context,
                                            KQSuperPlayerActivity::class.java
                                        )
                                            .putExtra(
                                                "studio_info",
                                                liveArr[position] as Serializable?
                                            )
                                    )
                                }
                            }
                        }
                    }
                }
            rvLive?.adapter = liveAdapter
        } else {
            liveAdapter?.notifyDataSetChanged()
        }
    }

    fun search(word: String) {
        // The keyword is saved first, so it always matches the most recent request.
        keyword = word
        mPresenter?.searchMultiple(keyword)
    }

    override fun setSearchMultiple(searchMuti: SearchMuti) {
        // Each section is decided on its own: with 2 anchors, 0 matches and 5 lives, the user and
        // live sections show and the match section is hidden.
        if (searchMuti.anchors.size == 0) {
            // A hidden section's list isn't cleared, so its old rows stay in the adapter until a
            // later non-empty result replaces them.
            linUser?.visibility = View.GONE
        } else {
            linUser?.visibility = View.VISIBLE
            userArr.clear()
            userArr.addAll(searchMuti.anchors)
            userAdapter?.notifyDataSetChanged()
        }
        if (searchMuti.matches.size == 0) {
            linMatch?.visibility = View.GONE
        } else {
            linMatch?.visibility = View.VISIBLE
            matchArr.clear()
            matchArr.addAll(searchMuti.matches)
            matchAdapter?.notifyDataSetChanged()
        }
        if (searchMuti.lives.size == 0) {
            linLive?.visibility = View.GONE
        } else {
            linLive?.visibility = View.VISIBLE
            liveArr.clear()
            liveArr.addAll(searchMuti.lives)
            liveAdapter?.notifyDataSetChanged()
        }
    }
}

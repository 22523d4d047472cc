/*
 * Shows two tag clouds on the match search screen: recent search keywords, stored as a JSON string
 * list under the SPUtils key "search_score_history", and hot races fetched through the presenter.
 * initView attaches the presenter, requests race tags, then restores the saved history. When the
 * presenter returns the tags, getRaceTag merges the event, team and mixed groups without repeating
 * a name and shows them in a wrapping row layout. Tapping a hot race saves it to history and
 * passes its name to the callback. Tapping a history tag only passes its keyword on.
 */
package com.welvarix.live.ui.fragment

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.reflect.TypeToken
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpFragment
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.interfaces.MatchScoreHistoryCallback
import com.welvarix.live.model.entity.KQRaceBean
import com.welvarix.live.model.entity.KQRaceTagBean
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.ui.adapter.KQSearchScoreHistoryAdapter
import com.welvarix.live.ui.adapter.KQSearchScoreRaceHotAdapter

/**
 * @描述 搜索界面fragment（搜索历史、热门赛事）
 */
class SearchScoreHistoryAndHotFragment : KQBaseMvpFragment<KQHomePresenter>(), KQHomeContract.View {

    @BindView(R.id.ll_history)
    @JvmField
    var llHistory: LinearLayout? = null

    @BindView(R.id.rv_history)
    @JvmField
    var rvHistory: RecyclerView? = null

    @BindView(R.id.rv_hot_match)
    @JvmField
    var rvHotMatch: RecyclerView? = null

    // 比赛搜索历史
    var historyArr: MutableList<String> = ArrayList()

    // 搜索历史适配器
    var historyAdapter: KQSearchScoreHistoryAdapter? = null

    // 热门赛事适配器
    var hotMatchAdapter: KQSearchScoreRaceHotAdapter? = null

    /**
     * Set through setCallback; while it is null, taps on either list still update history but
     * select nothing.
     */
    var mMatchScoreHistoryCallback: MatchScoreHistoryCallback? = null

    override fun getLayoutId(): Int = R.layout.fragment_search_score_history_hot

    override fun initView(view: View) {

        mPresenter = KQHomePresenter()
        // The view is attached before getRaceTag is called, so the presenter has a view to return
        // its result to.
        mPresenter?.attachView(this)
        mPresenter?.getRaceTag()

        initHistory()
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun onError(throwable: Throwable) {

    }

    fun setCallback(matchScoreHistoryCallback: MatchScoreHistoryCallback?) {
        mMatchScoreHistoryCallback = matchScoreHistoryCallback
    }

    @OnClick(R.id.tv_clear)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_clear -> {
                // 清除历史
                historyArr.clear()
                // An empty JSON array is stored rather than removing the key, so initHistory later
                // parses it into an empty list and keeps the section hidden.
                SPUtils.getInstance().put("search_score_history", GsonUtils.toJson(historyArr))
                historyAdapter?.notifyDataSetChanged()
                // Only the outer container is hidden here; rvHistory keeps its visibility, and
                // addKey makes both visible again.
                llHistory?.visibility = View.GONE
            }

        }
    }

    /**
     * 添加一个搜索记录
     */
    fun addKey(key: String) {
        // A repeated keyword moves to the front instead of appearing twice: with [a, b, c],
        // addKey("b") gives [b, a, c].
        if (historyArr.contains(key)) {
            historyArr.remove(key)
        }
        historyArr.add(0, key)
        // Keeps only the five newest entries: with six entries [f, a, b, c, d, e], the last one,
        // e, is dropped.
        if (historyArr.size > 5) {
            historyArr = historyArr.subList(0, 5)
        }
        SPUtils.getInstance().put("search_score_history", GsonUtils.toJson(historyArr))
        // The adapter gets a copy of the list, and its order matches historyArr, which the history
        // click handler indexes into.
        historyAdapter?.setNewData(historyArr.toList())
        llHistory?.visibility = View.VISIBLE
        rvHistory?.visibility = View.VISIBLE
    }

    private fun initHistory() {
        // 搜索历史
        llHistory?.visibility = View.GONE // 默认隐藏：没有搜索记录时不显示
        rvHistory?.visibility = View.GONE
        // If nothing is stored, the value is empty and the list stays empty. Otherwise the stored
        // JSON replaces historyArr.
        val strHistory = SPUtils.getInstance().getString("search_score_history")
        if (TextUtils.isEmpty(strHistory)) {
            historyArr.clear()
        } else {
            historyArr = GsonUtils.fromJson(strHistory, object : TypeToken<ArrayList<String?>?>() {}.type)
        }
        // The section is shown only when at least one saved keyword was restored.
        if (!historyArr.isEmpty() && historyArr.size != 0) {
            llHistory?.visibility = View.VISIBLE
            rvHistory?.visibility = View.VISIBLE
        }
        val manager = FlexboxLayoutManager(context)
        manager.flexDirection = FlexDirection.ROW
        manager.flexWrap = FlexWrap.WRAP
        rvHistory?.layoutManager = manager
        historyAdapter = KQSearchScoreHistoryAdapter(historyArr)
        historyAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                i: Int
            ) {
                // 历史标签点击
                if (mMatchScoreHistoryCallback != null) {
                    // The position i is looked up in historyArr, which has the same order as the
                    // adapter's rows.
                    mMatchScoreHistoryCallback?.selectSearch(historyArr[i])
                }
            }
        })
        rvHistory?.adapter = historyAdapter
    }

    private fun initHotMatch(bean: ArrayList<KQRaceBean>?) {
        // 热门赛事
        if (bean != null) {
            val manager = FlexboxLayoutManager(context)
            manager.flexDirection = FlexDirection.ROW
            manager.flexWrap = FlexWrap.WRAP
            rvHotMatch?.layoutManager = manager
            hotMatchAdapter = KQSearchScoreRaceHotAdapter(bean)
            hotMatchAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                    view: View,
                    i: Int
                ) {
                    // 热门联赛标签点击
                    addKey(bean[i].name)
                    // addKey runs first, so the chosen hot race is already saved to history before
                    // the callback receives its name.
                    if (mMatchScoreHistoryCallback != null) {
                        mMatchScoreHistoryCallback?.selectSearch(bean[i].name)
                    }
                }
            })
            rvHotMatch?.adapter = hotMatchAdapter
        }
    }


    override fun getRaceTag(bean: KQRaceTagBean?) {
        // 热门比赛数据返回

        if (bean != null) {
            // titleList holds the names already taken. The groups are read in the order event,
            // team, mixed, so the first entry with a given name wins.
            val beanInfo = ArrayList<KQRaceBean>()
            val titleList = ArrayList<String>()
            if (bean.event!=null) {
                extracted(bean.event!!, titleList, beanInfo)
            }
            if (bean.team!=null){
                extracted(bean.team!!, titleList, beanInfo)
            }
            if (bean.mixed!=null) {
                extracted(bean.mixed!!, titleList, beanInfo)
            }

            // Each call builds a new layout manager and adapter, replacing any earlier hot race
            // list.
            initHotMatch(beanInfo)
        }
    }

    /**
     * Appends to list only the beans whose name is not yet in data. For example, event [A, B]
     * followed by team [B, C] gives [A, B, C], with B taken from event.
     */
    private fun extracted(beans: ArrayList<KQRaceBean>, data: ArrayList<String>, list: ArrayList<KQRaceBean>) {
        for (bean in beans) {
            if (data.contains(bean.name)) {
                continue
            }
            data.add(bean.name)
            list.add(bean)
        }
    }

}

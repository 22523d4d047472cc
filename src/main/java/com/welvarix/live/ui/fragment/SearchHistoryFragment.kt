/*
 * Shows the search screen's two tag grids: recent keywords kept in SPUtils under "search_history"
 * as a JSON string list, and hot keywords taken from the user config's search_default. initView
 * must run first, because it loads the saved history and creates both adapters. After that, addKey
 * and the delete button edit historyArr, save it again and hand the adapter a copy. Tapping a tag
 * in either grid passes its text to SearchActivity.inputSearch.
 */
package com.welvarix.live.ui.fragment

import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.reflect.TypeToken
import com.welvarix.live.R
import com.welvarix.live.ui.act.SearchActivity
import com.welvarix.live.ui.adapter.SearchHistoryAdapter
import com.welvarix.live.util.KQMyUserInstance
import com.nasinet.nasinet.base.BaseFragment

import java.util.ArrayList

class SearchHistoryFragment : BaseFragment() {

    /**
     * Newest keyword first; holds at most 10 entries after addKey, and is persisted after every
     * change.
     */
    var historyArr: MutableList<String> = arrayListOf()

    /**
     * Null only between the config read and the fallback in initHot; set to an empty list when the
     * config has no value.
     */
    var hotArr: List<String>? = arrayListOf()

    var historyAdapter : SearchHistoryAdapter? = null

    var hotAdapter : SearchHistoryAdapter? = null

    @BindView(R.id.rv_history)
    @JvmField
    var rvHistory: RecyclerView? = null

    @BindView(R.id.rv_hot)
    @JvmField
    var rvHot: RecyclerView? = null

    override fun getLayoutId()= R.layout.fragment_search_history

    override fun initView(view: View) {
        initHistory()
        initHot()
    }

    @OnClick(R.id.tv_delete)
    fun onViewClick() {
        // Saves the emptied list as a JSON empty array rather than removing the key, so
        // initHistory later parses it back to an empty list.
        historyArr.clear()
        SPUtils.getInstance().put("search_history", GsonUtils.toJson(historyArr))
        historyAdapter?.setNewData(historyArr.toList())
    }

    /**
     * Moves a repeated keyword to the front instead of duplicating it: with [a, b, c], addKey("b")
     * gives [b, a, c], and addKey("d") gives [d, a, b, c].
     */
    fun addKey(key:String){
        if (historyArr.contains(key)){
            historyArr.remove(key)
        }
        historyArr.add(0,key)
        // keep only the 10 most recent keywords
        if (historyArr.size > 10) {
            // An eleventh entry is dropped here, so the oldest keyword falls off.
            historyArr = historyArr.subList(0,10)
        }
        SPUtils.getInstance().put("search_history", GsonUtils.toJson(historyArr))
        // The adapter gets a copy, while clicks index historyArr; both are set together, so
        // positions stay aligned.
        historyAdapter?.setNewData(historyArr.toList())
    }

    private fun initHistory(){
        val history = SPUtils.getInstance().getString("search_history")
        // TextUtils.isEmpty is true for a null or empty stored value, so a missing key keeps the
        // empty default list.
        if (!TextUtils.isEmpty(history)){
            historyArr = GsonUtils.fromJson<MutableList<String>>(history, object : TypeToken<ArrayList<String>>() {}.type)
        }
        // A row-wise wrapping flexbox lays the keywords out as chips that flow onto new lines.
        val manager = FlexboxLayoutManager(context)
        manager.flexDirection = FlexDirection.ROW
        manager.flexWrap = FlexWrap.WRAP
        rvHistory?.layoutManager = manager
        historyAdapter = SearchHistoryAdapter(historyArr)
        // The lookup uses historyArr and not the adapter's data, so it relies on both holding the
        // same order.
        historyAdapter!!.setOnItemClickListener { adapter, view, position ->
            (activity as SearchActivity?)?.inputSearch(historyArr[position])
        }
        rvHistory?.adapter = historyAdapter
    }

    private fun initHot(){
        // Any null along the config chain leaves hotArr null; the lines after it handle that case.
        hotArr = KQMyUserInstance.getInstance()?.userConfig?.config?.search_default
        if (hotArr == null) {
            hotArr = arrayListOf()
        }
        val manager = FlexboxLayoutManager(context)
        manager.flexDirection = FlexDirection.ROW
        manager.flexWrap = FlexWrap.WRAP
        rvHot?.layoutManager = manager
        hotAdapter = SearchHistoryAdapter(hotArr)
        hotAdapter!!.setOnItemClickListener { adapter, view, position ->
            hotArr?.get(position)?.let { (activity as SearchActivity?)?.inputSearch(it) }
        }
        rvHot?.adapter = hotAdapter
    }
}

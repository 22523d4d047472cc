/*
 * Shows a paged list of income records from the server, with pull-to-refresh and load-more, for
 * one of two kinds picked by the "type" argument. onCreateView resets the paging state and hooks
 * the refresh and load-more listeners, which change page and call initData. It then loads page 1.
 * initData picks the request by type. On success it stops the spinner, keeps the response only
 * when status is "0", parses "data" into GiftIncome objects, appends them to myIncomes, and either
 * builds the adapter or notifies it. On failure, onLoadError stops the spinner and steps page
 * back.
 */
package com.welvarix.live.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.alibaba.fastjson.JSON
import com.welvarix.live.R
import com.welvarix.live.base.OtherBaseFragment
import com.welvarix.live.model.entity.GiftIncome
import com.welvarix.live.ui.adapter.MyIncomeAdapter
import com.welvarix.live.util.KQHttpUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.scwang.smartrefresh.layout.api.RefreshLayout

/**
 * 我的收益
 */
class MyIncomeFragment : OtherBaseFragment() {

    /**
     * Bound by BindView but also assigned with findViewById in onCreateView. The as? cast leaves
     * it null when the view is not a RefreshLayout, and then no listeners are set.
     */
    @JvmField
    @BindView(R.id.refreshLayout)
    var refreshLayout: RefreshLayout? = null
    var rvMyYouliaoPlan: RecyclerView? = null
    var rlNothing: RelativeLayout? = null
    /**
     * A value of 1 requests giftProfit and 2 requests dongtaiProfit. Any other value, including
     * the 0 default when no arguments are set, makes initData send nothing.
     */
    var type: Int = 0
    /**
     * Handed to MyIncomeAdapter when the adapter is built. Later pages are appended to this same
     * list and the adapter is only notified.
     */
    var myIncomes: MutableList<GiftIncome> = mutableListOf()
    /**
     * Starts at 1. It is sent as a string, and page == 1 decides between finishRefresh and
     * finishLoadMore and whether an empty result shows rlNothing.
     */
    var page: Int = 1
    /**
     * Stays null until the first non-empty page arrives. It is set back to null in onCreateView so
     * a recreated view gets a new adapter for its new RecyclerView.
     */
    var adapter: MyIncomeAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.my_income_fragment, container, false)
        rvMyYouliaoPlan = view.findViewById(R.id.rv_my_income)
        rlNothing = view.findViewById(R.id.rl_nothing)
        refreshLayout = view.findViewById<View>(R.id.refreshLayout) as? RefreshLayout
        // Fields live on the fragment and survive a view rebuild. Without this reset, a returning
        // view would append page 1 to the old rows.
        page = 1
        myIncomes.clear()
        adapter = null
        if (arguments != null) {
            // getInt gives 0 when the key is missing.
            type = arguments?.getInt("type") ?: 0
        }
        if (refreshLayout != null) {
            refreshLayout!!.setOnLoadMoreListener {
                // The page is advanced before the request. If the request fails, onLoadError steps
                // it back, so a failed page 3 returns page to 2 and the next load-more asks for 3
                // again.
                page++
                initData(type)
            }
        }
        if (refreshLayout != null) {
            refreshLayout!!.setOnRefreshListener {
                page = 1
                // Clearing and notifying before the request removes the stale rows at once.
                // Setting page to 1 makes the reply call finishRefresh.
                myIncomes.clear()
                if (adapter != null) {
                    adapter?.notifyDataSetChanged()
                }
                initData(type)
            }
        }
        initData(type)
        return view
    }

    private fun initData(type: Int) {
        when (type) {
            1 -> {
                //礼物收益
                KQHttpUtils.getInstance().giftProfit("" + page, object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        try {
                            // The spinner is stopped before parsing, so a non-"0" status or an
                            // exception below still ends the animation.
                            if (page == 1) {
                                if (refreshLayout != null) {
                                    refreshLayout!!.finishRefresh()
                                }
                            } else {
                                if (refreshLayout != null) {
                                    refreshLayout!!.finishLoadMore()
                                }
                            }
                            val jsonObject = KQHttpUtils.getInstance().check(response)
                            // String interpolation makes a numeric 0 and a string "0" compare
                            // equal, while a missing status becomes "null" and fails the check.
                            val str = "${jsonObject["status"]}"
                            if (TextUtils.equals(str, "0")) {
                                if (jsonObject.getJSONArray("data") != null) {
                                    val jsonArray = jsonObject.getJSONArray("data")
                                    val parseArray = JSON.parseArray(jsonArray.toJSONString(), GiftIncome::class.java)
                                    // An empty page 1 shows the empty view. An empty later page
                                    // changes nothing, so the list keeps its rows. Otherwise the
                                    // empty view is hidden and the rows are appended.
                                    if (parseArray.isEmpty() && page == 1) {
                                        if (rlNothing != null) {
                                            rlNothing?.visibility = View.VISIBLE
                                        }
                                    } else if (parseArray.isEmpty() && page > 1) {
                                    } else {
                                        if (rlNothing != null) {
                                            rlNothing?.visibility = View.GONE
                                        }
                                        myIncomes.addAll(parseArray)
                                        // The layout manager and adapter are set up on the first
                                        // data. If activity is null, adapter stays null and the
                                        // next success tries again.
                                        if (adapter == null) {
                                            val layoutManager = LinearLayoutManager(activity)
                                            rvMyYouliaoPlan?.layoutManager = layoutManager
                                            adapter = activity?.let { MyIncomeAdapter(myIncomes, it) }
                                            rvMyYouliaoPlan?.adapter = adapter
                                        } else {
                                            adapter?.notifyDataSetChanged()
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // Errors from check, parsing or the adapter are logged and dropped, so
                            // the user sees only the stopped spinner.
                            Log.e("Exception", e.toString())
                        }
                    }

                    override fun onError(response: Response<String>) {
                        super.onError(response)
                        // The callback's own error handling runs first, then the paging state is
                        // restored.
                        onLoadError()
                    }
                })
            }

            // Same flow as type 1, but it calls dongtaiProfit. The data is still parsed into
            // GiftIncome.
            2 -> {
                //动态收益
                KQHttpUtils.getInstance().dongtaiProfit("" + page, object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        try {
                            if (page == 1) {
                                if (refreshLayout != null) {
                                    refreshLayout!!.finishRefresh()
                                }
                            } else {
                                if (refreshLayout != null) {
                                    refreshLayout!!.finishLoadMore()
                                }
                            }
                            val jsonObject = KQHttpUtils.getInstance().check(response)
                            val str = "${jsonObject["status"]}"
                            if (TextUtils.equals(str, "0")) {
                                if (jsonObject.getJSONArray("data") != null) {
                                    val jsonArray = jsonObject.getJSONArray("data")
                                    val parseArray = JSON.parseArray(jsonArray.toJSONString(), GiftIncome::class.java)
                                    if (parseArray.isEmpty() && page == 1) {
                                        if (rlNothing != null) {
                                            rlNothing?.visibility = View.VISIBLE
                                        }
                                    } else if (parseArray.isEmpty() && page > 1) {
                                    } else {
                                        if (rlNothing != null) {
                                            rlNothing?.visibility = View.GONE
                                        }
                                        myIncomes.addAll(parseArray)
                                        if (adapter == null) {
                                            val layoutManager = LinearLayoutManager(activity)
                                            rvMyYouliaoPlan?.layoutManager = layoutManager
                                            adapter = activity?.let { MyIncomeAdapter(myIncomes, it) }
                                            rvMyYouliaoPlan?.adapter = adapter
                                        } else {
                                            adapter?.notifyDataSetChanged()
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            Log.e("Exception", e.toString())
                        }
                    }

                    override fun onError(response: Response<String>) {
                        super.onError(response)
                        onLoadError()
                    }
                })
            }
        }
    }

    /**
     * On page 1 only the refresh ends. On a later page the load-more ends and page drops by one so
     * the same page is requested next time.
     */
    private fun onLoadError() {
        if (page == 1) {
            refreshLayout?.finishRefresh()
        } else {
            refreshLayout?.finishLoadMore()
            page--
        }
    }

    companion object {
        /**
         * Puts type into the arguments that onCreateView reads.
         */
        fun newInstance(type: Int): MyIncomeFragment {
            val fragment = MyIncomeFragment()
            val args = Bundle()
            args.putInt("type", type)
            fragment.arguments = args
            return fragment
        }
    }
}

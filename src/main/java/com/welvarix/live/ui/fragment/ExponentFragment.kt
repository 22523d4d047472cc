/*
 * Shows a match's odds in three tabs (types 1, 2 and 3, tied to rl_asia, rl_eu and rl_bs) through
 * one RecyclerView. initView attaches a KQHomePresenter and requests odds for the matchid
 * argument. The presenter answers through getMatchOdd, which uses formateDate to group each odds
 * list by company_id into asiaList, euList and bsList. The adapter is built once over dataList, so
 * switching tabs clears and refills dataList and calls notifyDataSetChanged instead of replacing
 * the adapter. initTab only restyles the three tab headers.
 */
package com.welvarix.live.ui.fragment

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpFragment
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.model.entity.KQBaseResponse
import com.welvarix.live.model.entity.MatchOdd
import com.welvarix.live.model.entity.KQMatchOddData
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.ui.adapter.ExponentAdapter

/**
 * 指数的tab页面
 */

class ExponentFragment : KQBaseMvpFragment<KQHomePresenter>(), KQHomeContract.View {

    @JvmField
    @BindView(R.id.rl_nothing)
    var rlNothing: RelativeLayout? = null

    @JvmField
    @BindView(R.id.tv_1)
    var tv1: TextView? = null

    @JvmField
    @BindView(R.id.tv_2)
    var tv2: TextView? = null

    @JvmField
    @BindView(R.id.tv_3)
    var tv3: TextView? = null

    @JvmField
    @BindView(R.id.rv_data)
    var rvData: RecyclerView? = null


    var exponentAdapter: ExponentAdapter? = null
    /**
     * Each element holds one company's rows, cut down to that company's first and last row by
     * formateDate; these lists are cleared only on a successful response.
     */
    private val asiaList = ArrayList<ArrayList<KQMatchOddData>>()
    private val euList = ArrayList<ArrayList<KQMatchOddData>>()
    private val bsList = ArrayList<ArrayList<KQMatchOddData>>()
    /**
     * The adapter holds this exact list instance, so it must be changed in place and never
     * reassigned.
     */
    private val dataList = ArrayList<ArrayList<KQMatchOddData>>()
    override fun getLayoutId(): Int {
        return R.layout.fragment_exponenet
    }

    override fun initView(view: View) {
        // The presenter has to be attached before initData, because initData calls it straight
        // away.
        mPresenter = KQHomePresenter()
        mPresenter?.attachView(this)
        initData()
        // The adapter gets dataList itself, and later content reaches it by refilling that list.
        exponentAdapter = ExponentAdapter(dataList)
        rvData?.layoutManager = LinearLayoutManager(context)
        rvData?.adapter = exponentAdapter
    }

    private var matchid: String? = ""
    /**
     * 初始化参数
     */
    private fun initData() {
        // If the key is missing, getString returns null, and that null is passed to the presenter
        // unchanged.
        if (arguments != null){
            matchid = requireArguments().getString("matchid")
        }
        mPresenter?.getMatchOdd(matchid)
    }


    /**
     * 赔率接口返回
     */
    override fun getMatchOdd(bean: KQBaseResponse<MatchOdd>) {
        // A failed response changes nothing: the lists, the adapter and the empty view keep their
        // earlier state.
        if (bean.isSuccess) {
            asiaList.clear()
            euList.clear()
            bsList.clear()
            val data = bean.data
            if (data == null) {
                rlNothing?.visibility = View.VISIBLE
                return
            }
            // Lists that are non-null but empty pass this check, so all three lists can end up
            // empty while rlNothing's visibility is left as it was.
            if (data.asia == null && data.bs == null && data.eu == null) {
                rlNothing?.visibility = View.VISIBLE
                return
            }
            if (data.asia != null && data.asia!!.isNotEmpty()){
                formateDate(data.asia!!,1)
            }

            if (data.eu != null && data.eu!!.isNotEmpty())
            formateDate(data.eu!!,2)

            if (data.bs != null && data.bs!!.isNotEmpty())
            formateDate(data.bs!!,3)

            // After loading, only the first tab's data is pushed to the adapter, and only if it is
            // non-empty; euList and bsList are shown only when their tab is clicked.
            if (asiaList.size!= 0){
                dataList.clear()
                dataList.addAll(asiaList)
                rlNothing?.visibility = View.GONE
                exponentAdapter?.notifyDataSetChanged()
            }
        }
    }



    /**
     * Groups the rows by company_id and keeps each company's first and last row in input order;
     * type picks the target list, and any other value drops the groups. Example: ids A,B,A,A
     * produce A=[row0,row3] and B=[row1].
     */
    private fun formateDate(date:ArrayList<KQMatchOddData>,type: Int){
        val tempSet = HashSet<String?>()
        for (i in date.indices) {
            tempSet.add(date[i].company_id)
        }

        // Groups come out in HashSet iteration order, not in the order the companies appear in
        // date.
        val iterator = tempSet.iterator()
        while (iterator.hasNext()){
            val item = iterator.next() as String
            val tempList = ArrayList<KQMatchOddData>()
            for (k in date.indices){                //遍历date  找出id相同的对象存入临时列表
                if (TextUtils.equals(date[k].company_id,item)){
                    tempList.add(date[k])
                }
            }

            //只保留首尾两条
            val tempList2 = ArrayList<KQMatchOddData>()
            // tempList is never empty here, because every id in the set came from date; a single
            // row gives a one-element group, and two or more rows give exactly two.
            if (tempList.size>1){
                tempList2.add(tempList[0])
                tempList2.add(tempList[tempList.size-1])
            }else{
                tempList2.add(tempList[0])
            }
            when(type){
                1->{
                    asiaList.add(tempList2)
                }
                2->euList.add(tempList2)
                3->bsList.add(tempList2)
            }
        }

    }

    /**
     * 点击事件
     */
    @OnClick(R.id.rl_asia, R.id.rl_eu, R.id.rl_bs)
    fun onClick(view: View) {
        // Each tab restyles the headers, then refills the shared dataList from its own list, or
        // shows rlNothing when that list is empty.
        when (view.id) {
            R.id.rl_asia -> {
                initTab(1)
                dataList.clear()
                if (asiaList.size != 0){
                    dataList.addAll(asiaList)
                    rlNothing?.visibility = View.GONE
                }else {
                    rlNothing?.visibility = View.VISIBLE
                }
                exponentAdapter?.notifyDataSetChanged()
            }
            R.id.rl_eu -> {
                initTab(2)
                dataList.clear()
                if (euList.size != 0){
                    dataList.addAll(euList)
                    rlNothing?.visibility = View.GONE
                }else {
                    rlNothing?.visibility = View.VISIBLE
                }
                exponentAdapter?.notifyDataSetChanged()
            }
            R.id.rl_bs -> {
                initTab(3)
                dataList.clear()
                if (bsList.size != 0){
                    dataList.addAll(bsList)
                    rlNothing?.visibility = View.GONE
                }else {
                    rlNothing?.visibility = View.VISIBLE
                }
                exponentAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Returns 0, a fully transparent color, when the fragment has no activity.
     */
    private fun colorOf(resId: Int): Int {
        return activity?.resources?.getColor(resId) ?: 0
    }

    /**
     * Returns null when the fragment has no activity, which removes the header's background.
     */
    private fun drawableOf(resId: Int): Drawable? {
        return activity?.resources?.getDrawable(resId)
    }

    /**
     * 刷新tab选中状态
     */
    private fun initTab(type:Int) {
        // Exactly one header gets white text and the select drawable; any other type value leaves
        // all headers unchanged.
        when (type) {
            1 -> {
                tv1?.setTextColor(colorOf(R.color.white))
                tv2?.setTextColor(colorOf(R.color.color_F06E1E))
                tv3?.setTextColor(colorOf(R.color.color_F06E1E))
                tv1?.background = drawableOf(R.drawable.exponenet_title_select)
                tv2?.background = drawableOf(R.drawable.exponenet_title_unselect)
                tv3?.background = drawableOf(R.drawable.exponenet_title_unselect)
            }
            2 -> {
                tv1?.setTextColor(colorOf(R.color.color_F06E1E))
                tv2?.setTextColor(colorOf(R.color.white))
                tv3?.setTextColor(colorOf(R.color.color_F06E1E))
                tv1?.background = drawableOf(R.drawable.exponenet_title_unselect)
                tv2?.background = drawableOf(R.drawable.exponenet_title_select)
                tv3?.background = drawableOf(R.drawable.exponenet_title_unselect)
            }
            3 -> {
                tv1?.setTextColor(colorOf(R.color.color_F06E1E))
                tv2?.setTextColor(colorOf(R.color.color_F06E1E))
                tv3?.setTextColor(colorOf(R.color.white))
                tv1?.background = drawableOf(R.drawable.exponenet_title_unselect)
                tv2?.background = drawableOf(R.drawable.exponenet_title_unselect)
                tv3?.background = drawableOf(R.drawable.exponenet_title_select)
            }
        }
    }

    /**
     * These presenter callbacks are empty, so this screen shows no loading state and no error.
     */
    override fun hideLoading() {
    }

    override fun showLoading() {
    }

    override fun onError(throwable: Throwable) {
    }
}

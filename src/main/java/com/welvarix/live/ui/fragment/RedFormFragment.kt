/*
 * Builds the red-form tab. A horizontal strip of matches is loaded once from the race-list
 * endpoint, and a ViewPager holds one RedFormRvFragment per title, tied to a MagicIndicator tab
 * bar. The races list is shared by the strip's adapter, its click listener and loadRaces, which
 * refills it in place so all three see the same data. Tab titles come from mTitles through
 * RedFormTabAdapter.
 */
package com.welvarix.live.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.GsonUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpFragment
import com.welvarix.live.model.entity.RedFormRace
import com.welvarix.live.model.entity.RedFormRacesList
import com.welvarix.live.presenter.KQBasePresenter
import com.welvarix.live.ui.adapter.KQBaseFragmentAdapter
import com.welvarix.live.ui.adapter.RedFormMatchAdapter
import com.welvarix.live.util.KQHttpUtils
import com.welvarix.live.util.KQUrlManager
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * The red-form (expert plans) tab: the matches that have plans in a horizontal list (a tap opens
 * the match), then one page of expert plans per sport.
 */
class RedFormFragment : KQBaseMvpFragment<KQBasePresenter<*>>() {
    /**
     * Its order fixes the sport ids: the first title's page gets sport_id 1 and the second gets 2.
     */
    var mTitles: ArrayList<String>? = arrayListOf("足球", "篮球")
    var viewPager: ViewPager? = null
    private val races = ArrayList<RedFormRace>()
    private var raceList: RecyclerView? = null

    override fun getLayoutId(): Int = R.layout.red_form_fragment

    override fun initView(view: View) {
        viewPager = view.findViewById(R.id.viewPager)
        raceList = view.findViewById(R.id.rv_data)
        raceList?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val raceAdapter = RedFormMatchAdapter(races)
        // The listener holds the same races list, so after a reload a tap reads the current item.
        raceAdapter.setOnItemClickListener(RenderFormRacesItemClickListener(this, races))
        raceList?.adapter = raceAdapter

        val pages = ArrayList<Fragment>()
        // One page per title, with sport ids counting from 1. A null mTitles gives no pages and an
        // empty title list.
        for (sportId in 1..(mTitles?.size ?: 0)) {
            pages.add(RedFormRvFragment().apply { arguments = Bundle().apply { putString("sport_id", "$sportId") } })
        }
        viewPager?.adapter = KQBaseFragmentAdapter(pages, mTitles ?: arrayListOf(), childFragmentManager)
        val navigator = CommonNavigator(context)
        navigator.adapter = RedFormTabAdapter(this)
        val indicator = view.findViewById<MagicIndicator>(R.id.magic_indicator)
        indicator.navigator = navigator
        // Binding keeps the indicator in step with swipes on the pager.
        ViewPagerHelper.bind(indicator, viewPager)
        loadRaces()
    }

    private fun loadRaces() {
        // Only the first 20 races are requested. The strip has no paging.
        OkGo.post<String>(KQUrlManager.getBaseUrl() + "api/redform/getRaceList").tag(this)
            .params("platform", "2")
            .params("page", 1)
            .params("size", 20)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    val obj = KQHttpUtils.getInstance().check(response) ?: return
                    // A reply that comes after the view is gone, or that swtichStatus rejects,
                    // changes nothing.
                    if (view == null || !KQHttpUtils.getInstance().swtichStatus(obj)) return
                    val data = obj.getJSONObject("data") ?: return
                    // The list is cleared only once the reply has data, so a failed load keeps the
                    // previous races.
                    races.clear()
                    GsonUtils.fromJson(data.toJSONString(), RedFormRacesList::class.java).list?.let { races.addAll(it) }
                    raceList?.adapter?.notifyDataSetChanged()
                    // The strip hides itself when there are no races.
                    raceList?.visibility = if (races.isEmpty()) View.GONE else View.VISIBLE
                }
            })
    }
}

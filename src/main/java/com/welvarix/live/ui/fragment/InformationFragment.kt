/*
 * Shows an anchor's profile details, intimacy ranking and gifts once the presenter hands over a
 * KQPersonalAnchorInfo through setPersonalAnchorInfo. The @BindView fields hold the views, and
 * setPersonalAnchorInfo fills the text views, wires the ranking row to IntimacyListActivity and
 * attaches the two horizontal list adapters. newInstance stores each new instance in the companion
 * so getInstance can return it later.
 */
package com.welvarix.live.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView

import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpFragment
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.model.entity.KQPersonalAnchorInfo
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.ui.act.IntimacyListActivity
import com.welvarix.live.ui.adapter.PersonalGiftAdapter
import com.welvarix.live.ui.adapter.PersonalRankAdapter
import com.welvarix.live.util.KQFormatCurrentData
import com.welvarix.live.widget.KQHorizontalListView

class InformationFragment : KQBaseMvpFragment<KQHomePresenter>(), KQHomeContract.View {
    @JvmField
    @BindView(R.id.tv_last_time)
    var tvLastTime: TextView? = null
    @JvmField
    @BindView(R.id.tv_industry)
    var tvIndustry: TextView? = null
    @JvmField
    @BindView(R.id.tv_height)
    var tvHeight: TextView? = null
    @JvmField
    @BindView(R.id.tv_weight)
    var tvWeight: TextView? = null
    @JvmField
    @BindView(R.id.tv_city)
    var tvCity: TextView? = null
    @JvmField
    @BindView(R.id.tv_constellation)
    var tvConstellation: TextView? = null
    @JvmField
    @BindView(R.id.rank_list)
    var rankList: KQHorizontalListView? = null

    @JvmField
    @BindView(R.id.gift_list)
    var giftList: KQHorizontalListView? = null

    @JvmField
    @BindView(R.id.rank_ll)
    var rankLl: LinearLayout? = null

    companion object {

        /**
         * Holds the instance made by the latest newInstance call; each call replaces it and the
         * shown code never clears it.
         */
        var fragment: InformationFragment ?= null

        fun getInstance(): InformationFragment? =fragment

        fun newInstance(authorid:String): InformationFragment? {
            val args = Bundle()
            fragment = InformationFragment()
            // The author id travels under the key "authorid", the same extra name the ranking
            // click passes to IntimacyListActivity.
            args.putString("authorid", authorid)
            fragment?.arguments = args
            return fragment
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_information
    }

    override fun initView(view: View) {

    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun onError(throwable: Throwable) {

    }

    override fun setPersonalAnchorInfo(personalAnchorInfo: KQPersonalAnchorInfo) {
        // TextUtils.isEmpty is true for null as well as "", so each text view is only overwritten
        // with real data and otherwise keeps whatever it already shows.
        if (!TextUtils.isEmpty(personalAnchorInfo.last_online)) {
            tvLastTime?.text = KQFormatCurrentData.getTimeRange2(personalAnchorInfo.last_online)
        }
        if (!TextUtils.isEmpty(personalAnchorInfo.profile.career)) {
            tvIndustry?.text = personalAnchorInfo.profile.career
        }
        if (!TextUtils.isEmpty(personalAnchorInfo.profile.height)) {
            tvHeight?.text = personalAnchorInfo.profile.height
        }

        if (!TextUtils.isEmpty(personalAnchorInfo.profile.weight)) {
            tvWeight?.text = personalAnchorInfo.profile.weight
        }

        if (!TextUtils.isEmpty(personalAnchorInfo.profile.city)) {
            tvCity?.text = personalAnchorInfo.profile.city
        }

        if (!TextUtils.isEmpty(personalAnchorInfo.profile.constellation)) {
            tvConstellation?.text = personalAnchorInfo.profile.constellation
        }

        // Setting the listener on a later call replaces the old one, so a click always uses the id
        // of the latest info object.
        rankLl?.setOnClickListener {
            val intent=Intent(context, IntimacyListActivity::class.java)
            intent.putExtra("authorid",personalAnchorInfo.id)
            startActivity(intent)
        }
        personalAnchorInfo.intimacys?.let {
            // context ?: return leaves the whole method when the fragment has no context, so the
            // gift list below is then skipped too.
            val rankAdapter = PersonalRankAdapter(context ?: return, it)
            rankList?.adapter = rankAdapter
        }

        personalAnchorInfo.gift_show?.let {
            // Here a missing context only skips the gift adapter and nothing else.
            context?.let { it1 ->
                val giftAdapter = PersonalGiftAdapter(it1, it)
                giftList?.adapter = giftAdapter
            }
        }

    }
}

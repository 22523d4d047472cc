/*
 * Handles a tap on a race row by requesting that race's match info and passing the reply to
 * RedFormMatchInfoCallback with the same position.
 */
package com.welvarix.live.ui.fragment

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.welvarix.live.model.entity.RedFormRace
import com.welvarix.live.util.KQHttpUtils
import com.welvarix.live.util.KQMyUserInstance

/**
 * 点击列表
 */
class RenderFormRacesItemClickListener(val fragment: RedFormFragment,val races: List<*>) : BaseQuickAdapter.OnItemClickListener{
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Taps rejected by isFastClick are dropped, and nothing is requested unless a user
        // instance exists and visitorIsLogin returns true.
        if(fragment.isFastClick()) return
        KQMyUserInstance.getInstance()?.let {
            if(it.visitorIsLogin()) {
                // The first argument is true only when the race's sport_id equals 2.
                KQHttpUtils.getInstance()
                    .getMatchInfo((races[position] as RedFormRace).sport_id == 2,
                        (races[position] as RedFormRace).match_id.toString() + "",RedFormMatchInfoCallback(this,position))
            }
        }
    }
}

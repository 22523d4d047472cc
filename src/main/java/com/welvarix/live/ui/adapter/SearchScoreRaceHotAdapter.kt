/*
 * Lists RaceBean entries as item_search_score_race_hot rows, showing only each entry's name in
 * tv_name and adding no click handling of its own.
 */
package com.welvarix.live.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.RaceBean

class SearchScoreRaceHotAdapter(data: List<RaceBean>?) :
    BaseQuickAdapter<RaceBean, BaseViewHolder>(R.layout.item_search_score_race_hot, data) {

    override fun convert(helper: BaseViewHolder, item: RaceBean) {
        helper.setText(R.id.tv_name,item.name)
    }
}

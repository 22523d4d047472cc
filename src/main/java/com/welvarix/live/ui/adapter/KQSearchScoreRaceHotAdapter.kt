/*
 * Lists hot events by name and registers tv_name as a child click target, so a tap is reported
 * through the adapter's child click listener, not its item click listener.
 */
package com.welvarix.live.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.KQRaceBean

/**
 * 搜索-热门赛事
 */
class KQSearchScoreRaceHotAdapter(data: List<KQRaceBean>?) : BaseQuickAdapter<KQRaceBean, BaseViewHolder>(R.layout.item_search_score_race_hot, data) {
    override fun convert(helper: BaseViewHolder, item: KQRaceBean) {
        helper.setText(R.id.tv_name, item.name).addOnClickListener(R.id.tv_name)
    }
}

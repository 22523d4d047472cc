/*
 * Shows each KQUserRegist's nick_name in an item_match_in_anchor row. A null item is skipped, so
 * the row keeps its previous text.
 */
package com.welvarix.live.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.KQUserRegist

/**
 * 主播的参赛
 */
class AnchorInMatchAdapter(data: List<KQUserRegist>) : BaseQuickAdapter<KQUserRegist, BaseViewHolder>(R.layout.item_match_in_anchor, data) {
    override fun convert(helper: BaseViewHolder, item: KQUserRegist?) {
        if (item == null) return
        helper.setText(R.id.tv_name, item.nick_name)
    }
}

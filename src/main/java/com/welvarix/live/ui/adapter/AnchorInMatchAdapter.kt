package com.welvarix.live.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.UserRegist

/**
 * 主播的参赛
 */
class AnchorInMatchAdapter(data: List<UserRegist>) : BaseQuickAdapter<UserRegist, BaseViewHolder>(R.layout.item_match_in_anchor, data) {
    override fun convert(helper: BaseViewHolder, item: UserRegist?) {
        // A null item leaves the recycled row's previous name in place.
        if (item == null) return
        helper.setText(R.id.tv_name, item.nick_name)
    }
}

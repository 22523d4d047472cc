/*
 * Binds the time filter rows for search: the name, an optional count badge, and a text colour that
 * marks the selected row.
 */
package com.welvarix.live.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.KQSearchTimeBean

/**
 * 搜索-时间
 */
class KQSearchScoreTimeAdapter(data: List<KQSearchTimeBean>?) : BaseQuickAdapter<KQSearchTimeBean, BaseViewHolder>(R.layout.item_search_score_time, data) {
    /**
     * Both branches set visibility because row views are recycled, so a count of 0 or less hides
     * any badge left from an earlier item, while a count of 5 shows "5".
     */
    override fun convert(helper: BaseViewHolder, item: KQSearchTimeBean) {
        if (item.count > 0) {
            helper.setVisible(R.id.tv_count, true)
            helper.setText(R.id.tv_count, item.count.toString())
        } else {
            helper.setVisible(R.id.tv_count, false)
        }
        helper.setText(R.id.tv_name, item.text)

        if (item.isSelected) {
            helper.setTextColor(R.id.tv_name, helper.itemView.context.resources.getColor(R.color.match_tab_selected_color))
        }
        else {
            helper.setTextColor(R.id.tv_name, helper.itemView.context.resources.getColor(R.color.color_333333))
        }
    }
}

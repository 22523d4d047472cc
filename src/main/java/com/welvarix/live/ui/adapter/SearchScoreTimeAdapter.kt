/*
 * Renders SearchTimeBean tabs with a name whose color marks the selected tab, plus an optional
 * count badge. Selection is read from each bean's isSelected, so changing it needs a data refresh
 * before the row recolors.
 */
package com.welvarix.live.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.SearchTimeBean

class SearchScoreTimeAdapter(data: List<SearchTimeBean>?) :
    BaseQuickAdapter<SearchTimeBean,BaseViewHolder>(R.layout.item_search_score_time, data){

    override fun convert(helper: BaseViewHolder, item: SearchTimeBean) {
        // A count of zero or below hides the badge through setVisible false, which keeps its space
        // in the row.
        if(item.count > 0){
            helper.setVisible(R.id.tv_count,true)
            helper.setText(R.id.tv_count,item.count.toString())
        }else{
            helper.setVisible(R.id.tv_count,false)
        }
        helper.setText(R.id.tv_name,item.text)

        if(item.isSelected){
            helper.setTextColor(R.id.tv_name,helper.itemView.context.resources.getColor(R.color.match_tab_selected_color))
        }else{
            helper.setTextColor(R.id.tv_name,helper.itemView.context.resources.getColor(R.color.color_333333))
        }

    }
}

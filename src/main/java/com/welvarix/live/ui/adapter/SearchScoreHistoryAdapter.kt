/*
 * Shows each search history string as the tv_name text of an item_search_score_history row,
 * passing a null item to setText unchanged.
 */
package com.welvarix.live.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R

class SearchScoreHistoryAdapter(data: MutableList<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_search_score_history, data) {
    override fun convert(helper: BaseViewHolder, item: String?) {

        helper.setText(R.id.tv_name,item)
    }

}

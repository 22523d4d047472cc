/*
 * Binds each keyword into the tv_name text of the item_search_score_history layout. A null item is
 * passed to setText as it is.
 */
package com.welvarix.live.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R

/**
 * Search keywords (recent or suggested), each shown as a tag in tv_name.
 */
class SearchHistoryAdapter(data: List<String>?) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_search_score_history, data) {
    override fun convert(helper: BaseViewHolder, item: String?) {
        helper.setText(R.id.tv_name, item)
    }
}

/*
 * Shows each past search string in tv_name and registers that view as a child click target, so
 * taps reach the child click listener with the row position.
 */
package com.welvarix.live.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R

class KQSearchScoreHistoryAdapter(data: List<String>?) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_search_score_history, data) {
    override fun convert(helper: BaseViewHolder, item: String?) {
        helper.setText(R.id.tv_name, item).addOnClickListener(R.id.tv_name)
    }
}

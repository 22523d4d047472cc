/*
 * Fills each system message row from its bean, putting title, content and create_time into the
 * three text views as they are, with no formatting.
 */
package com.welvarix.live.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.KQSystemMeaasge

class KQSystemMessageAdapter(systemMeaasges: List<KQSystemMeaasge>?) : BaseQuickAdapter<KQSystemMeaasge, BaseViewHolder>(R.layout.item_system_message, systemMeaasges) {
    override fun convert(helper: BaseViewHolder, item: KQSystemMeaasge) {
        helper.setText(R.id.tv_title, item.title)
        helper.setText(R.id.tv_msg, item.content)
        helper.setText(R.id.tv_time, item.create_time)
    }
}

/*
 * Binds each system message's title, content and create_time into the row's three text views,
 * showing create_time exactly as stored with no formatting.
 */
package com.welvarix.live.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.SystemMeaasge

class SystemMessageAdapter(systemMeaasges: List<SystemMeaasge>?) : BaseQuickAdapter<SystemMeaasge, BaseViewHolder>(R.layout.item_system_message, systemMeaasges) {

    override fun convert(helper: BaseViewHolder, item: SystemMeaasge) {
        helper.setText(R.id.tv_title,item.title)
        helper.setText(R.id.tv_msg,item.content)
        helper.setText(R.id.tv_time,item.create_time)
    }
}

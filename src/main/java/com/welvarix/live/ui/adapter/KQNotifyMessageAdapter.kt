/*
 * Binds system notification rows: the text is the user's nick name followed by a phrase chosen by
 * category, and create_time is shown unchanged.
 */
package com.welvarix.live.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.KQNotifyMsg

/**
 * 系统消息列表Adapter
 *
 */

class KQNotifyMessageAdapter(systemMeaasges: List<KQNotifyMsg>?) : BaseQuickAdapter<KQNotifyMsg, BaseViewHolder>(R.layout.item_notify_message, systemMeaasges) {

    override fun convert(helper: BaseViewHolder, item: KQNotifyMsg) {
        var msg = item.user.nick_name
        // A category other than 1, 2 or 3 leaves the text as the nick name alone.
        when (item.category) {
            1 -> // 点赞动态
                msg += "点赞了你的动态"
            2 -> // 评论动态
                msg += "评论你的动态"
            3 -> // 对评论点赞
                msg += "点赞了你的评论"
            else -> {
            }
        }
        helper.setText(R.id.tv_msg, msg)
        helper.setText(R.id.tv_time, item.create_time)
    }
}

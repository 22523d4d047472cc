/*
 * Fills each notification row with a message built from the sender's nick_name plus a phrase
 * chosen by category, and shows create_time as given.
 */
package com.welvarix.live.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.NotifyMsg

/**
 *   desc   :通知
 */
class NotifyMessageAdapter(systemMeaasges: List<NotifyMsg>) : BaseQuickAdapter<NotifyMsg, BaseViewHolder>(
    R.layout.item_notify_message, systemMeaasges) {
    override fun convert(helper: BaseViewHolder, item: NotifyMsg) {
        var nick_name=item.user.nick_name
        var text=nick_name
        // Categories 1, 2 and 3 each append a fixed phrase to the name; any other category leaves
        // the text as the bare nick_name.
        when(item.category){
            1->{
                text=nick_name+"点赞了你的动态"
            }
            2->{
                text=nick_name+"评论你的动态"
            }
            3->{
                text=nick_name+"点赞了你的评论"
            }
        }
        helper.setText(R.id.tv_msg,text)
        helper.setText(R.id.tv_time,item.create_time)
    }
}

/*
 * Binds text-live entries, showing each entry's message text and an icon chosen from its type
 * code.
 */
package com.welvarix.live.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.TextliveData

class TextLiveAdapter(data: List<TextliveData>?) : BaseQuickAdapter<TextliveData, BaseViewHolder>(R.layout.text_live_item, data) {
    override fun convert(helper: BaseViewHolder, item: TextliveData) {
        helper.setText(R.id.message_tv, item.data)
        // This default icon stays for any type not listed below, such as "5" or a null type.
        var id = R.mipmap.match_notice
        // Types are compared as strings, so a code like "01" does not match "1" and falls back to
        // the default icon.
        when (item.type) {
            "1" -> id = R.mipmap.match_ruqiu
            "2" -> id = R.mipmap.match_jiaoqiu
            "3" -> id = R.mipmap.match_huangpai
            "4" -> id = R.mipmap.match_hongpai
            "8" -> id = R.mipmap.match_dianqiu
            "9" -> id = R.mipmap.match_huanren
            "15" -> id = R.mipmap.match_huanghong
            "17" -> id = R.mipmap.match_wulong
            else -> {
            }
        }
        helper.setImageResource(R.id.iv_type, id)
    }
}

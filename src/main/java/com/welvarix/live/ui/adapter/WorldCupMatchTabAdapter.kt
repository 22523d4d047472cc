/*
 * Binds one day tab per TimeClickBean in a horizontal date strip, each showing a weekday and a
 * month-day. The tab whose isSelected flag is true is highlighted. Selection lives in the beans,
 * so moving the highlight means updating isSelected and rebinding.
 */
package com.welvarix.live.ui.adapter

import android.content.Context
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.TimeClickBean
import com.welvarix.live.util.KQDateUtil
import com.welvarix.live.util.KQDpUtil
import com.luck.picture.lib.tools.ScreenUtils

class WorldCupMatchTabAdapter(context: Context, data: List<TimeClickBean>?) :
    BaseQuickAdapter<TimeClickBean, BaseViewHolder>(R.layout.item_live_world_cup_match_tab, data) {

    init {
        // Assigns the context at construction, so mContext is available as soon as the adapter
        // exists.
        mContext = context
    }


    override fun convert(helper: BaseViewHolder, item: TimeClickBean?) {
        item ?: return

        // fewer than 6 tabs share the screen width evenly
        if (data.size < 6) {
            // For example, a 1080 px screen where dp2px(30) yields 90, with five tabs, gives (1080
            // - 90) / 5 = 198 px per tab. With six or more tabs the layout's own width is kept.
            val linearLayout = helper.getView<View>(R.id.ll_match_tab)
            val layoutParams = linearLayout.layoutParams
            layoutParams.width = (ScreenUtils.getScreenWidth(mContext) - KQDpUtil.dp2px(30))/ data.size
            helper.getView<View>(R.id.ll_match_tab).layoutParams = layoutParams
        }
        // item.time is in milliseconds here. It goes straight to getOldTime but is divided by 1000
        // for getWeekTen.
        helper.setText(R.id.tv_week, KQDateUtil.getWeekTen(item.time / 1000))

        helper.setText(R.id.tv_date, KQDateUtil.getOldTime(item.time, "MM-dd"))

        // v_line is toggled with setVisible, so when hidden it is INVISIBLE and still keeps its
        // space in the layout.
        if (item.isSelected) {
            helper.setTextColor(R.id.tv_week, mContext.resources.getColor(R.color.color_319CFC))
            helper.setTextColor(R.id.tv_date, mContext.resources.getColor(R.color.color_319CFC))
            helper.setVisible(R.id.v_line, true)
        } else {
            helper.setTextColor(R.id.tv_week, mContext.resources.getColor(R.color.color_333333))
            helper.setTextColor(R.id.tv_date, mContext.resources.getColor(R.color.color_333333))
            helper.setVisible(R.id.v_line, false)
        }
    }
}

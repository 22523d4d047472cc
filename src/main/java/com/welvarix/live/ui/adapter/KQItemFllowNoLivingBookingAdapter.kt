/*
 * Binds one recent match in the horizontal strip: the event name and the home and away teams'
 * Chinese short names, the hour and minute of item.time, and a day label from KQDateUtil.
 */
package com.welvarix.live.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.KQRecentMatch
import com.welvarix.live.util.KQDateUtil

//赛事部分
class KQItemFllowNoLivingBookingAdapter(data: List<KQRecentMatch>) :
        BaseQuickAdapter<KQRecentMatch, BaseViewHolder>(R.layout.item_fllow_no_living_booking_adapter, data) {
    override fun convert(helper: BaseViewHolder, item: KQRecentMatch) {
        helper.setText(R.id.tv_title, item.matchevent.short_name_zh)
        helper.setText(R.id.tv_home_team, item.hometeam.short_name_zh)
        helper.setText(R.id.tv_away_team, item.awayteam.short_name_zh)
        helper.setText(R.id.tv_time, KQDateUtil.Hourmin2(item.time))
        // Shows 今天 when getTodayOrYesterday returns "0" for this time and otherwise the month and
        // day, with a trailing space in both cases.
        helper.setText(R.id.tv_day, if (KQDateUtil.getTodayOrYesterday(java.lang.Long.valueOf(item.time)) == "0") "今天 " else KQDateUtil.MonthDay2(item.time) + " ")
    }


}

/*
 * Binds one recent match into the nested horizontal list: the event name, the short names of the
 * home and away teams, the time of day and a day label.
 */
package com.welvarix.live.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.RecentMatch
import com.welvarix.live.util.DateUtil

class ItemFllowNoLivingBookingAdapter(data: List<RecentMatch>?) :
    BaseQuickAdapter<RecentMatch, BaseViewHolder>(R.layout.item_fllow_no_living_booking_adapter, data) {
    override fun convert(helper: BaseViewHolder, item: RecentMatch) {
        helper.setText(R.id.tv_title,item.matchevent.short_name_zh)
        helper.setText(R.id.tv_home_team,item.hometeam.short_name_zh)
        helper.setText(R.id.tv_away_team,item.awayteam.short_name_zh)
        helper.setText(R.id.tv_time,DateUtil.Hourmin2(item.time))

        // Only the result "0" shows the fixed label 今天. Any other value falls back to the
        // month-day text from MonthDay2. Both labels get a trailing space.
        when (DateUtil.getTodayOrYesterday(java.lang.Long.valueOf(item.time))) {
            "0" ->
                helper.setText(R.id.tv_day,"今天 ")
            else ->
                helper.setText(R.id.tv_day, DateUtil.MonthDay2(item.time)+" ")
        }

    }
}

/*
 * Binds one row per followed match: the start date with the event name, both team names and logos,
 * and a status text. The status text depends on sport_id and the status code.
 */
package com.welvarix.live.ui.adapter

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.KQMatchList
import com.welvarix.live.util.KQDateUtil
import com.welvarix.live.widget.KQRedFormBasketBallStatus
import com.welvarix.live.widget.KQRedFormFoodBallStatus
import de.hdodenhof.circleimageview.CircleImageView

class AnchorCenterFollowAdapter(data: java.util.ArrayList<KQMatchList>) :
        BaseQuickAdapter<KQMatchList, BaseViewHolder>(R.layout.item_anchor_center_follow, data) {
    /**
     * A null item is skipped, and the row keeps what it showed before.
     */
    override fun convert(helper: BaseViewHolder, bean: KQMatchList?) {
        if (null == bean) {
            return
        }

        //赛事日期
        val startTime = KQDateUtil.allTimeToString2(bean.time * 1000)
        // bean.time is in seconds and is multiplied by 1000 to get milliseconds before formatting.
        // The formatted date is joined to the event name with no separator.
        helper.setText(R.id.tv_match_title, startTime + bean.matchevent.name_zh)
        helper.setText(R.id.tv_home_team, bean.hometeam.short_name_zh)
        helper.setText(R.id.tv_away_team, bean.awayteam.short_name_zh)

        //主队
        Glide.with(helper.itemView.context)
                .applyDefaultRequestOptions(RequestOptions().centerCrop().placeholder(R.mipmap.moren))
                .load(bean.hometeam.logo)
                .into(helper.getView<CircleImageView>(R.id.civ_home_logo) ?: return)

        //客队
        Glide.with(helper.itemView.context)
                .applyDefaultRequestOptions(RequestOptions().centerCrop().placeholder(R.mipmap.moren))
                .load(bean.awayteam.logo)
                .into(helper.getView<CircleImageView>(R.id.civ_away_logo) ?: return)

        // Only sport_id 1 and 2 are handled. Any other sport leaves both status views as they
        // were.
        when (bean.sport_id.toString()) {
            "1" -> {//足球
                // Codes outside the listed cases leave both status texts unchanged, for example 14
                // here, or 0 and 16 for basketball.
                when (Integer.valueOf(bean.status)) {
                    0, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13 -> {
                        helper.setText(R.id.tv_match_status, KQRedFormFoodBallStatus.getName(Integer.valueOf(bean.status)))
                        helper.setText(R.id.tv_match_status_title, KQRedFormFoodBallStatus.getName(Integer.valueOf(bean.status)))
                    }
                    // For status 1 the main label shows the fixed "即将开始" text, while the title
                    // label still takes the name from the status table.
                    1 -> {
                        helper.setText(R.id.tv_match_status, "即将开始")
                        helper.setText(R.id.tv_match_status_title, KQRedFormFoodBallStatus.getName(Integer.valueOf(bean.status)))
                    }
                }
            }
            "2" -> {//篮球
                when (Integer.valueOf(bean.status)) {
                    2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15 -> {
                        helper.setText(R.id.tv_match_status, KQRedFormBasketBallStatus.getName(Integer.valueOf(bean.status)))
                        helper.setText(R.id.tv_match_status_title, KQRedFormBasketBallStatus.getName(Integer.valueOf(bean.status)))
                    }
                    1 -> {
                        helper.setText(R.id.tv_match_status, "即将开始")
                        helper.setText(R.id.tv_match_status_title, KQRedFormBasketBallStatus.getName(Integer.valueOf(bean.status)))
                    }
                }
            }
        }
    }


}

/*
 * Binds one match to a home-screen card: it shows a coming or live badge from the numeric status,
 * loads both team logos into round images, and fills the team and event names. BaseQuickAdapter
 * calls convert once for each row it binds.
 */
package com.welvarix.live.ui.adapter

import android.text.TextUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.KQMatchList
import de.hdodenhof.circleimageview.CircleImageView

class HomeTopMatchAdapter(datas: List<KQMatchList>?) :
        BaseQuickAdapter<KQMatchList, BaseViewHolder>(R.layout.item_top_match, datas) {

    override fun convert(helper: BaseViewHolder, item: KQMatchList) {

        // A blank status stays 0, and a status that cannot be parsed is caught and also becomes 0.
        // So "" and "abc" both take the coming branch below.
        val statuss = try {
            var intStatus = 0
            if (!TextUtils.isEmpty(item.status)) {
                intStatus = item.status.toInt()
            }
            intStatus
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }


        // Only statuses 2 to 7 inclusive get the live image. For example, "5" shows going, while
        // "1", "8" and the fallback 0 all show coming.
        if (2 > statuss || 7 < statuss) {
            helper.setImageResource(R.id.iv_state, R.mipmap.bg_live_state_coming)
        } else {

            helper.setImageResource(R.id.iv_state, R.mipmap.bg_live_state_going)
        }

        // The home logo is read before the null check below; a null hometeam loads no logo and
        // leaves the placeholder.
        Glide.with(helper.itemView)
            .applyDefaultRequestOptions(RequestOptions().placeholder(R.mipmap.moren))
            .load(item.hometeam?.logo).into(helper.getView(R.id.civ_avatar_home) as CircleImageView)
        // With a null hometeam the name is not set, so a recycled row keeps the name it showed
        // before.
        if (item.hometeam != null) {
            helper.setText(
                    R.id.tv_name_home,
                    if (item.hometeam.short_name_zh != null && !TextUtils.equals(item.hometeam.short_name_zh, ""))
                        item.hometeam.short_name_zh
                    else
                        item.hometeam.name_zh
            )
        }

        // The away team follows the same rules as the home team.
        Glide.with(helper.itemView)
            .applyDefaultRequestOptions(RequestOptions().placeholder(R.mipmap.moren))
            .load(item.awayteam?.logo).into(helper.getView(R.id.civ_avatar_away) as CircleImageView)
        if (item.awayteam != null) {
            helper.setText(
                    R.id.tv_name_away,
                    if (item.awayteam.short_name_zh != null && !TextUtils.equals(item.awayteam.short_name_zh, ""))
                        item.awayteam.short_name_zh
                    else
                        item.awayteam.name_zh
            )
        }
        // Only a null short event name falls back to the full name. An empty short name is shown
        // as it is.
        if (item.matchevent != null) {
            helper.setText(R.id.tv_match_name,
                    if (item.matchevent.short_name_zh != null) {
                        item.matchevent.short_name_zh
                    } else {
                        item.matchevent.name_zh
                    })
        }
    }

}

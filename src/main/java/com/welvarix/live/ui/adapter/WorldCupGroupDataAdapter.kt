/*
 * Binds one group-standings row per PointsleaderboardBean. It fills in the matches played,
 * wins/draws/losses, goals scored/conceded and points as text, numbers the row from its position,
 * and loads the team logo with Glide using a default placeholder. The divider line above the row
 * is hidden on the first row only, so no line appears above the top of the table.
 */
package com.welvarix.live.ui.adapter

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.PointsleaderboardBean

class WorldCupGroupDataAdapter(data: List<PointsleaderboardBean>) : BaseQuickAdapter<PointsleaderboardBean,
        BaseViewHolder>(R.layout.item_data_group, data) {
    override fun convert(helper: BaseViewHolder, item: PointsleaderboardBean?) {
        if(item==null)return
        // setGone(id, false) removes the divider on row 0. Every later row gets setGone(id, true)
        // and shows it.
        if (helper.layoutPosition == 0) {
            helper.setGone(R.id.v_line,false)
        } else {
            helper.setGone(R.id.v_line,true)
        }
        // 游戏场次
        helper.setText(R.id.tv_total,item.total)
        // 胜 平 负
        val winDrawLoss = String.format("%s/%s/%s", item.won, item.draw, item.loss)
        helper.setText(R.id.tv_win_or_lose,winDrawLoss)
        // 进失球
        var gGoals_against = String.format("%s/%s", item.goals, item.goals_against)
        helper.setText(R.id.tv_goal_conceded,gGoals_against)
        helper.setText(R.id.tv_points,item.points)
        // team is dereferenced directly, so every item must carry a team.
        val team = item.team
        // The rank shown comes from the row's position rather than from the data, so row 0 shows
        // "1.". The list must already be in standings order.
        val num = String.format("%d.", helper.layoutPosition + 1)
        helper.setText(R.id.tv_number,num)
        helper.setText(R.id.tv_name,team.name_zh)
        Glide.with(mContext)
                .applyDefaultRequestOptions(RequestOptions().centerCrop().placeholder(R.mipmap.moren))
                .load(team.country_logo)
                .into(helper.getView<View>(R.id.iv_logo) as ImageView);

    }
}

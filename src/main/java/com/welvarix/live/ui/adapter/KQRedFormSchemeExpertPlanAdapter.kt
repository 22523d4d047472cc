/*
 * Binds each expert plan to a list row. The row shows the expert's avatar, name, title, win streak
 * and win rate. It also shows the plan's title, publish time, unlock price and status tag, plus a
 * match line built from the first prediction. Visibility is set in both branches so that recycled
 * rows do not keep earlier states, and the rl_view divider is hidden on the last row.
 */
package com.welvarix.live.ui.adapter

import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.KQGetExpertPlan
import com.welvarix.live.util.KQDateUtil
import com.welvarix.live.util.KQFormatCurrentData

import de.hdodenhof.circleimageview.CircleImageView

class KQRedFormSchemeExpertPlanAdapter(data: List<KQGetExpertPlan>) : BaseQuickAdapter<KQGetExpertPlan, BaseViewHolder>(R.layout.item_red_form_scheme_expert_plan_list, data) {
    override fun convert(helper: BaseViewHolder, item: KQGetExpertPlan) {
        Glide.with(helper.itemView.context)
                .applyDefaultRequestOptions(RequestOptions().centerCrop().placeholder(R.mipmap.kq_moren))
                .load(item.expert.avatar)
                .into(helper.getView<CircleImageView>(R.id.civ_ava))

        helper.setText(R.id.tv_name, item.expert.nick_name)
        helper.setText(R.id.tv_name_title, item.expert.title)

        // The streak badge appears only for two or more consecutive wins, but tv_continue_red is
        // filled either way.
        if (item.expert.continue_red > 1) {

            helper.setGone(R.id.rl_continue_red, true)
        } else {
            helper.setGone(R.id.rl_continue_red, false)
        }

        helper.setText(R.id.tv_continue_red, item.expert.continue_red.toString() + "连红")
        // win_rate is treated as a fraction and truncated toward zero, so 0.678 gives "67%".
        helper.setText(R.id.tv_win_rate, ((item.expert.win_rate * 100).toInt().toString() + "%"))


        helper.setText(R.id.tv_title, item.title)
        var timeRange = KQFormatCurrentData.getTimeRange(item.publish_time)
        helper.setText(R.id.tv_publish_time, timeRange)
        helper.setText(R.id.tv_unlock_price, item.unlock_price.toString() + "金币")


        //未开始
        if (item.plan_status == "0") {
            // Status "0" gives an orange "未开始" tag and "1" a blue "进行中" tag. Any other status
            // hides rl_no.
            helper.getView<View>(R.id.rl_no).setBackground(helper.itemView.context.getDrawable(R.drawable.shape_half_corner_orange_10))
            helper.setGone(R.id.rl_no, true)
            helper.setText(R.id.tv_status, "未开始")

        }
        //进行中
        else if (item.plan_status == "1") {
            helper.getView<View>(R.id.rl_no).setBackground(helper.itemView.context.getDrawable(R.drawable.shape_half_corner_blue_10))
            helper.setGone(R.id.rl_no, true)
            helper.setText(R.id.tv_status, "进行中")

        }
        else {
            helper.setGone(R.id.rl_no, false)
        }

        // With no predictions, tv_time and tv_content_title are cleared so a recycled row
        // does not keep its earlier values.
        if (item.predictions == null || item.predictions?.size == 0) {
            helper.setText(R.id.tv_time, "")
            helper.setText(R.id.tv_content_title, "")
        } else {
            // Only the first prediction is used. match_timestamp is multiplied by 1000 before
            // formatting, which treats it as seconds.
            var timeRange = KQDateUtil.allTimeToString2(item.predictions!!.get(0).match_timestamp * 1000L)
            helper.setText(R.id.tv_time, timeRange)
            // Only sport_id 1 and 2 produce a title; other ids leave it blank.
            helper.setText(R.id.tv_content_title, "")
            when (item.sport_id) {
                1 -> {
                    //足球
                    helper.setText(R.id.tv_content_title, "[足球]" + item?.predictions!!.get(0).event_short_name_zh + ":" + item?.predictions!!.get(0).home_short_name_zh + "VS" + item?.predictions!!.get(0).away_short_name_zh)
                }
                2 -> {
                    helper.setText(R.id.tv_content_title, "[篮球]" + item?.predictions!!.get(0).event_short_name_zh + ":" + item?.predictions!!.get(0).home_short_name_zh + "VS" + item?.predictions!!.get(0).away_short_name_zh)
                }
            }

        }
        // rl_view is shown on every row except the one at the last index of mData. With 3 items,
        // position 2 gives 3 == 3, so the divider is hidden.
        helper.setGone(R.id.rl_view, if (helper.adapterPosition + 1 == mData.size) false else true)

    }

}

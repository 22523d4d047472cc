/*
 * Binds an expert plan row in two halves. The first shows the expert's avatar, name, title,
 * consecutive-win badge and win rate. The second shows the plan's title, relative publish time,
 * unlock price, status badge and a match line built from its first prediction. Glide loads the
 * avatar asynchronously while the other views are set directly. The row's position against mData
 * decides whether the divider rl_view shows, so that view depends on the list length, not only on
 * the item.
 */
package com.welvarix.live.ui.adapter

import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.GetExpertPlan
import com.welvarix.live.util.DateUtil
import com.welvarix.live.util.FormatCurrentData

import de.hdodenhof.circleimageview.CircleImageView

class RedFormSchemeExpertPlanAdapter(data: List<GetExpertPlan>?):BaseQuickAdapter<GetExpertPlan,
        BaseViewHolder>(R.layout.item_red_form_scheme_expert_plan_list,data){

    override fun convert(helper: BaseViewHolder, item: GetExpertPlan) {
        // applyDefaultRequestOptions sets centerCrop and the moren placeholder as defaults on this
        // RequestManager before the avatar URL loads into civ_ava.
        Glide.with(helper.itemView.context).applyDefaultRequestOptions(
            RequestOptions().centerCrop().placeholder(R.mipmap.moren)).load(item.expert.avatar)
            .into(helper.getView<CircleImageView>(R.id.civ_ava))
        helper.setText(R.id.tv_name,item.expert.nick_name)
        helper.setText(R.id.tv_name_title,item.expert.title)
        // In BaseViewHolder, setGone(id, true) makes the view visible and false makes it gone. The
        // streak badge therefore appears only from 2 consecutive wins upward, while
        // tv_continue_red is filled either way.
        if (item.expert.continue_red > 1){
            helper.setGone(R.id.rl_continue_red,true)
        }else{
            helper.setGone(R.id.rl_continue_red,false)
        }
        helper.setText(R.id.tv_continue_red,item.expert.continue_red.toString()+"连红")
        // win_rate is scaled and truncated, not rounded: 0.678 becomes 67.8 and then "67%".
        helper.setText(R.id.tv_win_rate,(item.expert.win_rate*100).toInt().toString()+"%")

        helper.setText(R.id.tv_title,item.title)
        helper.setText(R.id.tv_publish_time,FormatCurrentData.getTimeRange(item.publish_time))
        helper.setText(R.id.tv_unlock_price,item.unlock_price.toString()+"金币")

        // Only statuses "1" and "0" show rl_no, each with its own half-corner background and
        // label. Every other status hides rl_no and leaves tv_status unchanged inside it.
        when (item.plan_status) {
            "1" -> {
                helper.getView<View>(R.id.rl_no).background = helper.itemView.context.getDrawable(R.drawable.shape_half_corner_blue_10)
                helper.setGone(R.id.rl_no,true)
                helper.setText(R.id.tv_status,"进行中")

            }
            "0"->{
                helper.getView<View>(R.id.rl_no).background = helper.itemView.context.getDrawable(R.drawable.shape_half_corner_orange_10)
                helper.setGone(R.id.rl_no,true)
                helper.setText(R.id.tv_status,"未开始")
            }
            else -> {
                helper.setGone(R.id.rl_no,false)
            }
        }



        // Both match views are blanked first. A row with no predictions, or with a sport_id other
        // than 1 and 2, then shows nothing rather than text from the item previously bound here.
        helper.setText(R.id.tv_time, "")
        helper.setText(R.id.tv_content_title, "")
        if (item.predictions != null && item.predictions.size != 0) {
            var redFormPrediction = item.predictions[0]
            helper.setText(R.id.tv_time, DateUtil.allTimeToString2(redFormPrediction.match_timestamp * 1000L))
            // Only sport_id 1 and 2 set tv_content_title, so other ids leave it blank.
            when (item.sport_id) {
                1 -> {
                    helper.setText(R.id.tv_content_title, "[足球]" + redFormPrediction.event_short_name_zh + ":" + redFormPrediction.home_short_name_zh + "VS" + redFormPrediction.away_short_name_zh)
                }
                2 -> {
                    helper.setText(R.id.tv_content_title, "[篮球]" + redFormPrediction.event_short_name_zh + ":" + redFormPrediction.home_short_name_zh + "VS" + redFormPrediction.away_short_name_zh)
                }
            }

        }

        // The divider is hidden only on the last row. With 5 items, position 4 gives 4+1 == 5 and
        // rl_view becomes gone, while positions 0 to 3 keep it visible.
        helper.setGone(R.id.rl_view,if (helper.adapterPosition+1 == mData.size)false else true)

    }

}

/*
 * Binds RedFormPlans to plan list rows. Each row shows the expert's avatar, name, title, streak
 * and win rate, then the plan title, relative publish time, unlock price and a status badge. The
 * match time and content title come only from the first prediction. The expert fields are read
 * from item.expert throughout.
 */
package com.welvarix.live.ui.adapter

import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.RedFormPlans
import com.welvarix.live.util.KQDateUtil
import com.welvarix.live.util.KQFormatCurrentData

import de.hdodenhof.circleimageview.CircleImageView

class RedFormExpertPlanAdapter(data: List<RedFormPlans>) : BaseQuickAdapter<RedFormPlans, BaseViewHolder>(
    R.layout.item_red_form_expert_plan_list, data){

    override fun convert(helper: BaseViewHolder, item: RedFormPlans) {
        val options: RequestOptions =
            RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.moren)
        helper.run {
            Glide.with(this.itemView.context).applyDefaultRequestOptions(options).load(item.expert.avatar).into(getView<CircleImageView>(R.id.civ_ava))
            setText(R.id.tv_name,item.expert.nick_name)
            setText(R.id.tv_name_title,item.expert.title)
            // The streak block shows only when continue_red is 2 or more, but its text is set even
            // while the block is hidden.
            if (item.expert.continue_red>1){
                setGone(R.id.rl_continue_red,true)
            }else{
                setGone(R.id.rl_continue_red,false)
            }
            setText(R.id.tv_continue_red,item.expert.continue_red.toString() +"连红")
            // Win rate is a fraction turned into a truncated percent; for example, 0.5 gives 50%.
            setText(R.id.tv_win_rate,(item.expert.win_rate*100).toInt().toString()+"%")
            setText(R.id.tv_title,item.title)
            setText(R.id.tv_publish_time, KQFormatCurrentData.getTimeRange(item.publish_time))
            setText(R.id.tv_unlock_price,item.unlock_price.toString()+"金币")
            // Statuses 0 and 1 each set their own background and label and show rl_no. Any other
            // status only hides rl_no and leaves tv_status untouched.
            when(item.plan_status){
                0-> {
                    getView<View>(R.id.rl_no).setBackground(this.itemView.context.getDrawable(R.drawable.shape_half_corner_orange_10))
                    setGone(R.id.rl_no,true)
                    setText(R.id.tv_status,"未开始")
                }
                1-> {
                    getView<View>(R.id.rl_no).setBackground(this.itemView.context.getDrawable(R.drawable.shape_half_corner_blue_10))
                    setGone(R.id.rl_no,true)
                    setText(R.id.tv_status,"进行中")

                }else->{
                setGone(R.id.rl_no,false)
            }
            }

            // Only the first prediction fills the time and title; with none, those views are
            // left blank.
            setText(R.id.tv_time,"")
            setText(R.id.tv_content_title,"")
            if (item.predictions!=null&&item.predictions.size!=0){
                var data=item.predictions[0]
                    // match_timestamp is multiplied by 1000L, so seconds become milliseconds as a
                    // Long before formatting.
                    val convert = KQDateUtil.allTimeToString2(data.match_timestamp*1000L)
                    setText(R.id.tv_time,convert)
                // Only sport ids 1 and 2 set a content title; other ids leave it blank.
                when(item.sport_id){
                    1->{
                        setText(R.id.tv_content_title,"[足球]"+data.event_short_name_zh+":"+data.home_short_name_zh+"VS"+data.away_short_name_zh)
                    }
                    2->{
                        setText(R.id.tv_content_title,"[篮球]"+data.event_short_name_zh+":"+data.home_short_name_zh+"VS"+data.away_short_name_zh)
                    }
                }

            }
            // The rl_view divider is hidden only on the last row, found by comparing
            // adapterPosition+1 with the list size. For example, with 5 items, position 4 hides
            // it.
            setGone(R.id.rl_view,if (helper.adapterPosition+1==mData.size) false else true)

        }
    }
}

/*
 * Fills a row for a plan on sale with a sport tag from sport_id, league, teams and match time from
 * the first prediction, a relative publish time, the title and an unlock price in 金币. The list
 * given to the constructor goes to BaseQuickAdapter, which calls convert for each row it binds.
 * convert also installs a click listener. When the visitor is logged in, a tap starts
 * KQSchemeBuyActivity with the plan's id as a string extra.
 */
package com.welvarix.live.ui.adapter

import android.content.Intent
import android.util.Log
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.GetExpertHomePlan
import com.welvarix.live.ui.act.KQSchemeBuyActivity
import com.welvarix.live.util.KQDateUtil
import com.welvarix.live.util.KQFormatCurrentData
import com.welvarix.live.util.KQMyUserInstance

/**
 * Binds one plan-for-sale row, and a tap on it opens KQSchemeBuyActivity for that plan.
 */
class RedFormSaleAdapter(data: List<GetExpertHomePlan>?) : BaseQuickAdapter<GetExpertHomePlan, BaseViewHolder>(R.layout.adapter_sale, data) {
    var compareStr:String = "0.50"

    init {
        Log.e(BaseQuickAdapter.TAG, "item:" + data?.size)
    }

    override fun convert(helper: BaseViewHolder, item: GetExpertHomePlan) {
        Log.e(BaseQuickAdapter.TAG, "item:1")
        // Only sport_id 1 gets the football tag. Every other id, 2 or anything else, is labeled
        // basketball.
        if (item.sport_id != 1){
            helper.setText(R.id.tv_sport_type,"[篮球]")
        }else{
            helper.setText(R.id.tv_sport_type,"[足球]")
        }
        //比赛名称，主客队名称，比赛时间
        item.predictions?.let {
            // With an empty predictions list the league, team and match-time views are cleared, so a
            // recycled row does not show the previous item's match.
            if (it.isNotEmpty()) {
                val redFormPrediction = it[0]
                helper.setText(R.id.tv_sport_league, redFormPrediction.event_short_name_zh)
                helper.setText(R.id.tv_event_short_name_zh, redFormPrediction.home_short_name_zh)
                helper.setText(R.id.tv_away_short_name_zh, redFormPrediction.away_short_name_zh)
                // Multiplying by 1000L makes the product a Long, so a value around 1,700,000,000
                // becomes 1,700,000,000,000 without overflowing Int.
                helper.setText(R.id.tv_match_times, KQDateUtil.allTimeToString3(redFormPrediction.match_timestamp * 1000L))
            } else {
                helper.setText(R.id.tv_sport_league, "")
                helper.setText(R.id.tv_event_short_name_zh, "")
                helper.setText(R.id.tv_away_short_name_zh, "")
                helper.setText(R.id.tv_match_times, "")
            }
        }
        helper.setText(R.id.tv_creat_time, KQFormatCurrentData.getTimeRange(item.publish_time))


        helper.setText(R.id.tv_1, "：")
        helper.setText(R.id.tv_2, "VS")
        helper.setText(R.id.tv_match_title, item.title)
        // unlock_price is shown through toString followed by 金币, so 20 becomes "20金币".
        helper.setText(R.id.tv_3, item.unlock_price.toString() + "金币")


        // A new listener replaces the previous one on each bind, so a recycled view always opens
        // the plan it currently shows.
        helper.itemView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {

                // A tap while the visitor is not logged in, or while KQMyUserInstance.instance is
                // null, does nothing.
                if (KQMyUserInstance.instance?.visitorIsLogin() == true){
                    val intent = Intent(helper.itemView.context, KQSchemeBuyActivity::class.java)
                    // The extra is stored as a String, so the receiving screen has to read plan_id
                    // with getStringExtra rather than as a number.
                    intent.putExtra("plan_id", item.id.toString() + "")
                    helper.itemView.context.startActivity(intent)
                }
            }
        })
    }

}

/*
 * Binds each RedFormPlans record into the adapter_history row. The row shows a sport tag, league
 * and team names, match and creation times from the first prediction, the plan title, a status
 * badge and a tap action. All work happens in convert, which BaseQuickAdapter calls for every
 * bound row. Because holders are reused, each call sets or clears every text view it touches
 * before the status switch adds extras. Tapping a row opens KQSchemeBuyActivity with the plan id,
 * but only when a user instance exists and reports the visitor as logged in.
 */
package com.welvarix.live.ui.adapter

import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.base.KQApp
import com.welvarix.live.model.entity.RedFormPlans
import com.welvarix.live.ui.act.KQSchemeBuyActivity
import com.welvarix.live.util.KQDateUtil
import com.welvarix.live.util.KQFormatCurrentData
import com.welvarix.live.util.KQMyUserInstance

class RedFormHistoryAdapter2(data: List<RedFormPlans>?) :
    BaseQuickAdapter<RedFormPlans, BaseViewHolder>(R.layout.adapter_history, data) {

    init {
        // Logs the list size at construction; a null list logs "item:null".
        Log.e(TAG, "item:"+data?.size)
    }
    override fun convert(helper: BaseViewHolder, item: RedFormPlans) {
        Log.e(TAG, "item:1")
        // Only sport_id 1 is labeled football; every other value, unknown ids included, is labeled
        // basketball.
        if (item.sport_id!=1){
            helper.setText(R.id.tv_sport_type, "[篮球]")
        }else{
            helper.setText(R.id.tv_sport_type, "[足球]")
        }
        // League, teams and times come only from the first prediction; with a null or empty list
        // these views are cleared.
        if (item.predictions != null && item.predictions.size != 0) {
            helper.setText(R.id.tv_sport_league,item.predictions[0].event_short_name_zh)
            helper.setText(R.id.tv_event_short_name_zh,item.predictions[0].home_short_name_zh)
            helper.setText(R.id.tv_away_short_name_zh,item.predictions[0].away_short_name_zh)
            // match_timestamp is treated as seconds and scaled to milliseconds, e.g. 1700000000
            // becomes 1700000000000 before formatting.
            helper.setText(
                R.id.tv_match_times,
                KQDateUtil.allTimeToString3(item.predictions.get(0).match_timestamp * 1000L)
            )
            helper.setText(
                R.id.tv_creat_time,
                KQFormatCurrentData.getTimeRange(item.predictions.get(0).create_time)
            )
        } else {
            helper.setText(R.id.tv_sport_league, "")
            helper.setText(R.id.tv_event_short_name_zh, "")
            helper.setText(R.id.tv_away_short_name_zh, "")
            helper.setText(R.id.tv_match_times, "")
            helper.setText(R.id.tv_creat_time, "")
        }
        // tv_1 and tv_2 are fixed separators set on every bind, whatever the data.
        helper.setText(R.id.tv_1, "：")
        helper.setText(R.id.tv_2, "VS")
        helper.setText(R.id.tv_match_title, item.title)

        // Hides the status row first, so a reused holder that last showed a status-1 plan does not
        // keep it; only the status-1 branch turns it back on.
        helper.setGone(R.id.rl_status, false)
        // badge image depends on the plan status
        when (item.plan_status) {
            1 -> {
                val sb = StringBuilder()
                for (i in 0..2) {
                    sb.append("　")
                }
                helper.setGone(R.id.rl_status, true)
                helper.setText(R.id.tv_match_title, sb.toString() + item.title)
                // Above API 21 the drawable is loaded through the row's own context; at 21 and
                // below ContextCompat loads it through the application instance. The same split
                // repeats in every branch.
                if (Build.VERSION.SDK_INT > 21) {
                    helper.getView<View>(R.id.iv_color_form)
                        .setBackground(helper.itemView.getContext().getDrawable(R.mipmap.question_form))
                } else {
                    helper.getView<View>(R.id.iv_color_form)
                        .setBackground(
                            ContextCompat.getDrawable(
                                KQApp.getInstance(),
                                R.mipmap.question_form
                            )
                        )
                }
            }
            2 -> {
                if (Build.VERSION.SDK_INT > 21) {
                    helper.getView<View>(R.id.iv_color_form)
                        .setBackground(helper.itemView.getContext().getDrawable(R.mipmap.red_form))
                } else {
                    helper.getView<View>(R.id.iv_color_form)
                        .setBackground(
                            ContextCompat.getDrawable(
                                KQApp.getInstance(),
                                R.mipmap.red_form
                            )
                        )
                }
            }
            3 -> {
                if (Build.VERSION.SDK_INT > 21) {
                    helper.getView<View>(R.id.iv_color_form)
                        .setBackground(helper.itemView.getContext().getDrawable(R.mipmap.black_form))
                } else {
                    helper.getView<View>(R.id.iv_color_form)
                        .setBackground(
                            ContextCompat.getDrawable(
                                KQApp.getInstance(),
                                R.mipmap.black_form
                            )
                        )
                }
            }
            // Status 4 is the last handled value; any other plan_status sets no background on
            // iv_color_form.
            4 -> {
                if (Build.VERSION.SDK_INT > 21) {
                    helper.getView<View>(R.id.iv_color_form)
                        .setBackground(helper.itemView.getContext().getDrawable(R.mipmap.guo_form))
                } else {
                    helper.getView<View>(R.id.iv_color_form)
                        .setBackground(
                            ContextCompat.getDrawable(
                                KQApp.getInstance(),
                                R.mipmap.guo_form
                            )
                        )
                }
            }
        }

        helper.setText(R.id.tv_3, "查看")
        // The listener captures this item and is replaced on each bind, so it refers to the row's
        // current plan.
        helper.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val instance = KQMyUserInstance.getInstance()
                // A null user instance or a visitor who is not logged in makes the tap do nothing;
                // no prompt is shown here.
                if (instance != null && instance.visitorIsLogin()) {
                    // plan_id is sent as a String built by concatenation, so an id of 42 arrives
                    // as the extra "42".
                    helper.itemView.context.startActivity(
                        Intent(
                            helper.itemView.context,
                            KQSchemeBuyActivity::class.java
                        ).putExtra("plan_id", "" + item.id)
                    )
                }
            }
        })
    }
}

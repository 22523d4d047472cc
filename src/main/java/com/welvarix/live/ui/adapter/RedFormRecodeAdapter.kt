/*
 * Binds one record row by turning the item's plan_status string into a colored background on
 * rl_color and a one-character label in tv_color. Each of the four recognised statuses takes the
 * same two steps with its own drawable and label. Any other status, including null, matches no
 * branch, so both views keep whatever this recycled row was last given.
 */
package com.welvarix.live.ui.adapter

import android.os.Build
import android.view.View

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.base.KQApp
import com.welvarix.live.model.entity.GetExpertHomePlan

class RedFormRecodeAdapter(data: List<GetExpertHomePlan>?) : BaseQuickAdapter<GetExpertHomePlan, BaseViewHolder>(R.layout.adapter_record, data){
    override fun convert(helper: BaseViewHolder, item: GetExpertHomePlan) {
        // Statuses are compared as exact strings, so "1" matches but values such as "01" or " 1"
        // do not.
        when(item.plan_status){
            "1"->{
                // Context.getDrawable(int) exists only from API 21 on. Devices at API 21 or below
                // take the ContextCompat path, which loads the same drawable through the
                // application instance.
                if (Build.VERSION.SDK_INT > 21) {
                    helper.getView<View>(R.id.rl_color).background =
                        KQApp.getInstance().getDrawable(R.drawable.shape_blue_319cfc)
                } else {
                    helper.getView<View>(R.id.rl_color).background = ContextCompat.getDrawable(
                        KQApp.getInstance(), R.drawable.shape_blue_319cfc)
                }
                helper.setText(R.id.tv_color,"?")
            }
            "2"->{
                // Statuses "2", "3" and "4" follow the same pattern as "1": red, gray and green
                // backgrounds with the labels 红, 黑 and 过.
                if (Build.VERSION.SDK_INT > 21) {
                    helper.getView<View>(R.id.rl_color).background =
                        KQApp.getInstance().getDrawable(R.drawable.shape_red)
                } else {
                    helper.getView<View>(R.id.rl_color).background = ContextCompat.getDrawable(
                        KQApp.getInstance(), R.drawable.shape_red)
                }
                helper.setText(R.id.tv_color,"红")
            }
            "3"->{
                if (Build.VERSION.SDK_INT > 21) {
                    helper.getView<View>(R.id.rl_color).background =
                        KQApp.getInstance().getDrawable(R.drawable.shape_gray)
                } else {
                    helper.getView<View>(R.id.rl_color).background = ContextCompat.getDrawable(
                        KQApp.getInstance(), R.drawable.shape_gray)
                }
                helper.setText(R.id.tv_color,"黑")
            }
            "4"->{
                if (Build.VERSION.SDK_INT > 21) {
                    helper.getView<View>(R.id.rl_color).background =
                        KQApp.getInstance().getDrawable(R.drawable.shape_green)
                } else {
                    helper.getView<View>(R.id.rl_color).background = ContextCompat.getDrawable(
                        KQApp.getInstance(), R.drawable.shape_green)
                }
                helper.setText(R.id.tv_color,"过")
            }
        }
    }

}

/*
 * Binds each red/black record to an adapter_record row. plan_status chooses both a colored
 * background for rl_color and a one-character label for tv_color. The status is turned into a
 * string and matched against "1" through "4". Each matching case sets the background and the label
 * together. Any other value changes neither view, so the row keeps whatever it showed before.
 */
package com.welvarix.live.ui.adapter

import android.os.Build
import android.view.View

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.base.KQApp
import com.welvarix.live.model.entity.KQRedFormPlan

class KQRedFormPlanAdapter(data: List<KQRedFormPlan>) : BaseQuickAdapter<KQRedFormPlan, BaseViewHolder>(R.layout.adapter_record, data) {
    var compareStr = "0.50"

    override fun convert(helper: BaseViewHolder, item: KQRedFormPlan) {
        // Appending "" to toString() leaves the text unchanged, so a status of 2 matches "2".
        when (item.plan_status.toString() + "") {
            "1" -> {
                // Context.getDrawable is available from API 21, and the ContextCompat branch loads
                // the same drawable on older versions. Drawables come from the application context
                // KQApp.instance rather than from the row's own context.
                if (Build.VERSION.SDK_INT > 21) {
                    helper.getView<View>(R.id.rl_color).background = KQApp.instance.getDrawable(R.drawable.shape_blue_319cfc)
                } else {
                    helper.getView<View>(R.id.rl_color).background = ContextCompat.getDrawable(KQApp.instance, R.drawable.shape_blue_319cfc)
                }
                 helper.setText(R.id.tv_color, "?")
            }
            "2" -> {
                if (Build.VERSION.SDK_INT > 21) {
                    helper.getView<View>(R.id.rl_color).background = KQApp.instance.getDrawable(R.drawable.shape_red)
                } else {
                    helper.getView<View>(R.id.rl_color).background = ContextCompat.getDrawable(KQApp.instance, R.drawable.shape_red)
                }
                helper.setText(R.id.tv_color, "红")
            }
            "3" -> {
                if (Build.VERSION.SDK_INT > 21) {
                    helper.getView<View>(R.id.rl_color).background = KQApp.instance.getDrawable(R.drawable.shape_gray)
                } else {
                    helper.getView<View>(R.id.rl_color).background = ContextCompat.getDrawable(KQApp.instance, R.drawable.shape_gray)
                }
                helper.setText(R.id.tv_color, "黑")
            }
            "4" -> {
                if (Build.VERSION.SDK_INT > 21) {
                    helper.getView<View>(R.id.rl_color).background = KQApp.instance.getDrawable(R.drawable.shape_green)
                } else {
                    helper.getView<View>(R.id.rl_color).background = ContextCompat.getDrawable(KQApp.instance, R.drawable.shape_green)
                }
                helper.setText(R.id.tv_color, "过")
            }
        }


    }
}

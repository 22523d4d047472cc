/*
 * Colors each RedFormPlan row in the adapter_record layout by plan_status. Each handled status
 * sets rl_color's background shape and a one-character label in tv_color.
 */
package com.welvarix.live.ui.adapter

import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.base.MyApp
import com.welvarix.live.model.entity.RedFormPlan

class RedFormPlanAdapter(data: List<RedFormPlan>?) :
    BaseQuickAdapter<RedFormPlan, BaseViewHolder>(R.layout.adapter_record, data) {

    public var compareStr = "0.50"
    override fun convert(helper: BaseViewHolder, item: RedFormPlan) {
        // plan_status is turned into a String before matching, so a numeric 2 matches "2". Values
        // other than 1 to 4 set neither background nor label, so a reused holder keeps its
        // previous look.
        when ("" + item.plan_status) {
            "1"  ->{
                // Above API 21 the drawable comes from the application's getDrawable; at 21 and
                // below it comes from ContextCompat. Both use the MyApp instance.
                if (Build.VERSION.SDK_INT>21){
                    helper.getView<View>(R.id.rl_color).setBackground(MyApp.getInstance().getDrawable(R.drawable.shape_blue_319cfc))
                }else{
                    helper.getView<View>(R.id.rl_color).setBackground(ContextCompat.getDrawable(MyApp.getInstance(),R.drawable.shape_blue_319cfc))
                }
                // Status 1 pairs a blue shape with a question mark; 2, 3 and 4 pair red, gray and
                // green shapes with 红, 黑 and 过.
                helper.setText(R.id.tv_color, "?")
            }
            "2" ->{
                if (Build.VERSION.SDK_INT>21){
                    helper.getView<View>(R.id.rl_color).setBackground(MyApp.getInstance().getDrawable(R.drawable.shape_red))
                }else{
                    helper.getView<View>(R.id.rl_color).setBackground(ContextCompat.getDrawable(MyApp.getInstance(),R.drawable.shape_red))
                }
                helper.setText(R.id.tv_color, "红")
            }
            "3"  ->{
                if (Build.VERSION.SDK_INT>21){
                    helper.getView<View>(R.id.rl_color).setBackground(MyApp.getInstance().getDrawable(R.drawable.shape_gray))
                }else{
                    helper.getView<View>(R.id.rl_color).setBackground(ContextCompat.getDrawable(MyApp.getInstance(),R.drawable.shape_gray))
                }
                helper.setText(R.id.tv_color, "黑")
            }
            "4"  ->{
                if (Build.VERSION.SDK_INT>21){
                    helper.getView<View>(R.id.rl_color).setBackground(MyApp.getInstance().getDrawable(R.drawable.shape_green))
                }else{
                    helper.getView<View>(R.id.rl_color).setBackground(ContextCompat.getDrawable(MyApp.getInstance(),R.drawable.shape_green))
                }
                helper.setText(R.id.tv_color, "过")
            }
        }
    }
}

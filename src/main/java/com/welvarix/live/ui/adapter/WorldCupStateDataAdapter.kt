/*
 * Shows one row per StateDataBean in a ranked list of teams. Each row gets a 1-based rank from its
 * adapter position, the state value, the team's name_zh and the country logo loaded by Glide. The
 * divider line is hidden only on the first row.
 */
package com.welvarix.live.ui.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.StateDataBean

class WorldCupStateDataAdapter(
    val context: Context,
    data: List<StateDataBean>?
) : BaseQuickAdapter<StateDataBean, BaseViewHolder>(data) {
    init {
        mLayoutResId = R.layout.item_world_cup_state_data
    }

    override fun convert(helper: BaseViewHolder, item: StateDataBean?) {
        if (item == null) return
        // BaseViewHolder.setGone shows the view when passed true and sets it GONE when passed
        // false, so only position 0 loses the divider.
        if (helper.layoutPosition == 0) {
            helper.setGone(R.id.v_line, false)
        } else {
            helper.setGone(R.id.v_line, true)
        }
        val stateBean = item.getStateBean()
        val teamBean = item.getTeamBean()
        helper.setText(R.id.tv_total, stateBean.value)
        // The rank comes from the adapter position, not from the bean, so position 0 shows "1."
        // and position 4 shows "5.".
        helper.setText(R.id.tv_number, String.format("%d.", helper.layoutPosition + 1))
        helper.setText(R.id.tv_name, teamBean.name_zh)
        // The logo is centre-cropped, and R.mipmap.moren is shown while it loads.
        Glide.with(mContext)
            .applyDefaultRequestOptions(RequestOptions().centerCrop().placeholder(R.mipmap.moren))
            .load(teamBean.country_logo)
            .into(helper.getView<View>(R.id.iv_logo) as ImageView)
    }

}

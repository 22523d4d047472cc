/*
 * Binds one row per expert with avatar, nickname, win rate and a follow button. The button's look
 * depends on the item's is_attent value. Tapping the button sends a follow or unfollow request,
 * then restyles the row and stores the new state in the item. Tapping the avatar opens the
 * expert's page.
 */
package com.welvarix.live.ui.adapter

import android.graphics.Color
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.KQRedFormExpert
import com.welvarix.live.ui.act.RedFormExpertActivity
import com.welvarix.live.util.KQHttpUtils
import com.welvarix.live.util.KQMyUserInstance
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import de.hdodenhof.circleimageview.CircleImageView
import android.content.Intent

class AllExpertsAdapter(data: List<KQRedFormExpert>) : BaseQuickAdapter<KQRedFormExpert, BaseViewHolder>(R.layout.item_all_experts_adapter, data) {
    override fun convert(helper: BaseViewHolder, item: KQRedFormExpert) {

        Glide.with(helper.itemView.context)
                .applyDefaultRequestOptions(RequestOptions().centerCrop().placeholder(R.mipmap.moren))
                .load(item.avatar)
                .into(helper.getView<CircleImageView>(R.id.civ_ava) ?: return)

        helper.setText(R.id.tv_nickname, item.nick_name)
        // win_rate is read as a fraction shown as a whole percent, truncated by toInt: 0.657
        // becomes 65.7, which shows as "65".
        helper.setText(R.id.tv_hot, "" + (item.win_rate * 100).toInt())

        // Only "1" counts as followed; null, "0" or any other value shows the "+关注" style.
        when (item.is_attent) {
            "1" -> {
                helper.setBackgroundRes(R.id.rl_attend_color, R.drawable.shape_corner_blue_light_30)
                helper.setText(R.id.tv_attend_title, "已关注")
                helper.setTextColor(R.id.tv_attend_title, Color.parseColor("#319CFC"))
            }
            else -> {
                helper.setBackgroundRes(R.id.rl_attend_color, R.drawable.shape_corner_blue_30)
                helper.setText(R.id.tv_attend_title, "+关注")
                helper.setTextColor(R.id.tv_attend_title, Color.parseColor("#FFFFFF"))
            }
        }



        helper.getView<View>(R.id.rl_attend_color).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // The request type is the opposite of the current state: "0" unfollows a followed
                // expert, and "1" follows in every other case.
                var type = "1"
                when (item.is_attent) {
                    "1" -> {//已关注，取消关注
                        type = "0"
                    }
                }
                KQHttpUtils.getInstance().attentAnchor(item.uid, type, object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        val check = KQHttpUtils.getInstance().check(response)
                        when {
                            // The row and the item change only when the response passes
                            // swtichStatus; on failure or a rejected status the button keeps its
                            // old look and state.
                            KQHttpUtils.getInstance().swtichStatus(check) -> {
                                when (type) {
                                    "1" -> {
                                        helper.setBackgroundRes(R.id.rl_attend_color, R.drawable.shape_corner_blue_light_30)
                                        helper.setText(R.id.tv_attend_title, "已关注")
                                        helper.setTextColor(R.id.tv_attend_title, Color.parseColor("#319CFC"))
                                    }
                                    else -> {
                                        helper.setBackgroundRes(R.id.rl_attend_color, R.drawable.shape_corner_blue_30)
                                        helper.setText(R.id.tv_attend_title, "+关注")
                                        helper.setTextColor(R.id.tv_attend_title, Color.parseColor("#FFFFFF"))
                                    }
                                }
                                // Saving the new state in the item lets the next tap send the
                                // opposite request and lets a rebind draw the same style.
                                item.is_attent = type
                            }
                        }
                    }
                })

            }
        })

        helper.getView<View>(R.id.civ_ava).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // The fast-click guard is checked first, so a quick second tap is dropped before
                // the login check runs.
                if (KQMyUserInstance.getInstance()?.isFastClick == true)
                    return
                // The page opens only when visitorIsLogin returns true, with the expert's uid
                // passed under the "data" key.
                if (KQMyUserInstance.getInstance()?.visitorIsLogin() == true) {
                    helper.itemView.context.startActivity(Intent(helper.itemView.context, RedFormExpertActivity::class.java).putExtra("data", item.uid))
                }
            }
        })
        // The divider is hidden only on the last row: with 3 items, position 2 gives 3 == size, so
        // rl_view is gone.
        helper.setGone(R.id.rl_view, helper.adapterPosition + 1 != mData.size)
    }
}

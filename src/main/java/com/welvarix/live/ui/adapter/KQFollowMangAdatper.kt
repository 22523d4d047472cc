/*
 * Binds each followed anchor (KQAttentUser) into a follow_mang_item row: nickname, avatar through
 * Glide, fan count, and the notification toggle. Tapping the avatar opens
 * KQAnchorCenterFollowActivity with the user id stored under both the "data" and "id" extras. The
 * follow area hands the item to a listener set by the host. Tapping the notify area calls
 * KQHttpUtils.attentAnchorNotify with the opposite flag. Only in onSuccess does it repaint the
 * bell and text and update item.isattentnotify, so the row and the model change together and only
 * after the call succeeds.
 */
package com.welvarix.live.ui.adapter

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.KQAttentUser
import com.welvarix.live.ui.act.KQAnchorCenterFollowActivity
import com.welvarix.live.util.KQHttpUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import java.text.DecimalFormat

/**
 * 关注的主播列表
 */
class KQFollowMangAdatper(data:List<KQAttentUser>?):BaseQuickAdapter<KQAttentUser, BaseViewHolder>(R.layout.follow_mang_item,data){
    /**
     * Null until the host calls the setter, and follow-area clicks are ignored while it is null.
     */
    private var onAttendClickListener: OnAttendClickListener?=null

    fun setOnAttendClickListener(onAttendClickListener: OnAttendClickListener?) {
        this.onAttendClickListener = onAttendClickListener
    }

    override fun convert(helper: BaseViewHolder, item: KQAttentUser) {
        helper.setText(R.id.tv_nickname, item.nick_name)

        // DiskCacheStrategy.ALL caches both the source image and the resized result on disk.
        Glide.with(helper.itemView.context)
            .applyDefaultRequestOptions(
                RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.kq_moren))
            .load(item.avatar)
            .into(helper.getView<View>(R.id.civ_avatar) as ImageView)
        helper.getView<View>(R.id.civ_avatar).setOnClickListener {
            helper.itemView.context.startActivity(
                Intent(
                    helper.itemView.context,
                    KQAnchorCenterFollowActivity::class.java
                ).putExtra("data", item.id)
                    .putExtra("id", item.id)
            )
        }

        // Counts above 10000 are shown in units of 万 with one decimal. For example, 12500 becomes
        // 1.25 and then "1.2万" after getintimacy. Exactly 10000 falls to the plain branch and
        // prints "10000".
        if (item.fans_count > 10000) {
            (helper.getView<View>(R.id.tv_sign) as TextView).text = (getintimacy(item.fans_count * 1.0f / 10000)
                .toString() + "万")
        } else {
            (helper.getView<View>(R.id.tv_sign) as TextView).text = ("" + item.fans_count)
        }

        // Only 1 counts as notifications on. Any other value is drawn as off, in a darker grey
        // text.
        if (item.isattentnotify == 1) {
            //开启提醒
            (helper.getView<View>(R.id.iv_notify) as ImageView).setImageResource(R.mipmap.kq_iv_ring_turn_on)
            (helper.getView<View>(R.id.tv_notify) as TextView).text =  ("提醒已开")
            (helper.getView<View>(R.id.tv_notify) as TextView).setTextColor(Color.parseColor("#999999"))
        } else {
            //关闭提醒
            (helper.getView<View>(R.id.iv_notify) as ImageView).setImageResource(R.mipmap.kq_iv_ring_turn_off)
            (helper.getView<View>(R.id.tv_notify) as TextView).text = ("提醒已关")
            (helper.getView<View>(R.id.tv_notify) as TextView).setTextColor(Color.parseColor("#666666"))
        }
        //关注按钮点击
        helper.getView<View>(R.id.ll_attend).setOnClickListener {
            // The listener is checked when the click happens, so it can be set or replaced after
            // binding.
            if (onAttendClickListener != null) {
                onAttendClickListener?.onAttendClick(item)
            }
        }
        // isattentnotify is read when the click happens, so after a successful toggle the next tap
        // asks for the reverse.
        helper.getView<View>(R.id.ll_notify).setOnClickListener {
            //点击更改提醒
            if (item.isattentnotify == 1) {//1：提醒 0：不提醒
                // The third argument "0" asks to turn notifications off. Only onSuccess is
                // overridden, so if the request fails the row and the model stay unchanged.
                KQHttpUtils.getInstance()
                    .attentAnchorNotify(item.id, "1", "0", object : StringCallback() {
                        override fun onSuccess(response: Response<String>?) {
                            //关闭提醒
                            (helper.getView<View>(R.id.iv_notify) as ImageView).setImageResource(R.mipmap.kq_iv_ring_turn_off)
                            (helper.getView<View>(R.id.tv_notify) as TextView).text =("提醒已关")
                            (helper.getView<View>(R.id.tv_notify) as TextView).setTextColor(Color.parseColor("#666666"))
                            // The model is updated along with the views so that a later rebind and
                            // the next click both see the new state.
                            item.isattentnotify = 0
                        }
                    })
            } else {
                // The third argument "1" asks to turn notifications on. As with the off branch,
                // the view and model are changed only on success.
                KQHttpUtils.getInstance().attentAnchorNotify(item.id, "1", "1", object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        //开启提醒
                        (helper.getView<View>(R.id.iv_notify) as ImageView).setImageResource(R.mipmap.kq_iv_ring_turn_on)
                        (helper.getView<View>(R.id.tv_notify) as TextView).text = ("提醒已开")
                        (helper.getView<View>(R.id.tv_notify) as TextView).setTextColor(Color.parseColor("#999999"))
                        // This keeps the model in step with the bell that was just drawn.
                        item.isattentnotify = 1
                    }
                })
            }

        }

    }
    /**
     * 保留一位小数
     */
    private fun getintimacy(f: Float): String {
        // The ".0" pattern always prints exactly one decimal with the default rounding, so 1.25
        // becomes "1.2". Its separator follows the default locale.
        val df = DecimalFormat(".0")
        return df.format(f)
    }
    /**
     * The parameter is nullable, but this adapter always passes the bound item.
     */
    interface OnAttendClickListener {
        fun onAttendClick(item: KQAttentUser?)
    }

}

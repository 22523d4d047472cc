/*
 * Binds each followed user into a list row: avatar, nickname, a follower count shortened above
 * 10,000, and a reminder toggle whose look follows isattentnotify. Each bind sets fresh click
 * listeners that capture that row's item. The avatar opens AnchorCenterFollowActivity. The follow
 * area hands the item to the OnAttendClickListener set through setOnAttendClickListener. The
 * reminder area calls HttpUtils.attentAnchorNotify and, only on success, redraws the toggle and
 * writes the new state back into the item, so a later bind or click sees the state the server
 * accepted.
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
import com.welvarix.live.model.entity.AttentUser
import com.welvarix.live.ui.act.AnchorCenterFollowActivity
import com.welvarix.live.util.HttpUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import java.text.DecimalFormat

class FollowMangAdatper(data: List<AttentUser>?) : BaseQuickAdapter<AttentUser, BaseViewHolder>(R.layout.follow_mang_item,
        data) {
    /**
     * Null until setOnAttendClickListener is called; until then, taps on the follow area do
     * nothing.
     */
    private var onAttendClickListener: OnAttendClickListener? = null

    fun setOnAttendClickListener(onAttendClickListener: OnAttendClickListener?) {
        this.onAttendClickListener = onAttendClickListener
    }

    /**
     * The pattern forces no integer digit, but callers only pass values above 1, so the leading
     * digit always appears.
     */
    private fun getintimacy(f: Float): String {
        val decimalFormat = DecimalFormat(".0") //保留一位小数
        return decimalFormat.format(f)
    }

    override fun convert(helper: BaseViewHolder, item: AttentUser) {
        helper.setText(R.id.tv_nickname,item.nick_name)
        Glide.with(helper.itemView.context)
                .applyDefaultRequestOptions(RequestOptions()
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.moren))
                .load(item.avatar)
                .into(helper.getView<View>(R.id.civ_avatar) as ImageView)

        // Listeners are set again on every bind because rows are recycled; replacing them makes
        // each tap use the item the row now shows. The same id goes out under both the data and id
        // extras.
        helper.getView<View>(R.id.civ_avatar).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                helper.itemView.context.startActivity(Intent(helper.itemView.context, AnchorCenterFollowActivity::class.java).putExtra("data", item.id)
                        .putExtra("id",item.id))
            }
        })

        // Counts above 10,000 are shown in units of ten thousand with the suffix: 12345 becomes
        // 1.2345 and is formatted as 1.2. A count of exactly 10000 takes the else branch and
        // prints as is.
        if (item.fans_count>10000){
            // Multiplying by a float first makes the division fractional instead of integer.
            helper.getView<TextView>(R.id.tv_sign).setText(getintimacy(1.toFloat()*item.fans_count/10000)+"万")
        }else{
            helper.getView<TextView>(R.id.tv_sign).setText("" + item.fans_count)
        }


        // Any value other than 1 counts as reminders off, so an unexpected value shows the off
        // icon and label.
        if(item.isattentnotify != 1)
        {
            helper.getView<ImageView>(R.id.iv_notify).setImageResource(R.mipmap.iv_ring_turn_off)
            helper.getView<TextView>(R.id.tv_notify).setText("提醒已关")
            helper.getView<TextView>(R.id.tv_notify).setTextColor(Color.parseColor("#666666"))
        }
        else
        {
            helper.getView<ImageView>(R.id.iv_notify).setImageResource(R.mipmap.iv_ring_turn_on)
            helper.getView<TextView>(R.id.tv_notify).setText("提醒已开")
            helper.getView<TextView>(R.id.tv_notify).setTextColor(Color.parseColor("#999999"))
        }
        
        // Following itself is left to the listener.
        helper.getView<View>(R.id.ll_attend).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (onAttendClickListener != null) {
                    onAttendClickListener?.onAttendClick(item)
                }
            }
        })
        helper.getView<View>(R.id.ll_notify).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The state is read at tap time, not bind time. When it is off, 1 is sent as the
                // last argument; when it is on, 0 is sent. Repeated taps therefore alternate, as
                // long as each request succeeds.
                if(item.isattentnotify != 1)
                {
                    HttpUtils.getInstance().attentAnchorNotify(item.id, "1", "1", object : StringCallback() {
                        // Only success is handled, so a failed request leaves the icon, the label
                        // and the item unchanged.
                        override fun onSuccess(response: Response<String>) {

                            helper.getView<ImageView>(R.id.iv_notify).setImageResource(R.mipmap.iv_ring_turn_on)
                            helper.getView<TextView>(R.id.tv_notify).setText("提醒已开")
                            helper.getView<TextView>(R.id.tv_notify).setTextColor(Color.parseColor("#999999"))
                            // Writing the new state back makes the next tap send the opposite
                            // value and keeps a rebind of this row showing on.
                            item.isattentnotify =1

                        }
                    })
                }
                else
                {
                    HttpUtils.getInstance().attentAnchorNotify(item.id, "1", "0", object : StringCallback() {
                        override fun onSuccess(response: Response<String>) {

                            helper.getView<ImageView>(R.id.iv_notify).setImageResource(R.mipmap.iv_ring_turn_off)
                            helper.getView<TextView>(R.id.tv_notify).setText("提醒已关")
                            helper.getView<TextView>(R.id.tv_notify).setTextColor(Color.parseColor("#666666"))
                            // Mirrors the on branch, so a rebind shows off and the next tap sends
                            // 1.
                            item.isattentnotify =0
                        }
                    })
                }


            }
        })
    }

    /**
     * Implemented by the owner of the list to act on follow-area taps for a given user.
     */
    interface OnAttendClickListener {
        fun onAttendClick(item: AttentUser)
    }

}

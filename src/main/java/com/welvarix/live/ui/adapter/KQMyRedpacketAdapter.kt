/*
 * A RecyclerView adapter that lists red packet messages, each row showing the sender's nick name
 * and a live countdown until the packet expires. onBindViewHolder works out the remaining time
 * from the item's creation timestamp plus its duration minus the current time. It then starts one
 * CountDownTimer per holder and records it in countDownMap, so that cancelAllTimers can stop every
 * timer later. When a countdown ends, or has already run out at bind time, the shared
 * OnFinishListener is told. Row clicks go to OnItemListener with the row's position and item.
 */
package com.welvarix.live.ui.adapter

import android.content.Context
import android.os.CountDownTimer
import android.util.Log
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.welvarix.live.R
import com.welvarix.live.model.entity.KQRedPacketMsg
import com.welvarix.live.util.KQDateUtil
import com.welvarix.live.util.KQTimeTools

class KQMyRedpacketAdapter(val context: Context, private var mDatas: MutableList<KQRedPacketMsg>?) : RecyclerView.Adapter<KQMyRedpacketAdapter.ViewHolder>() {

    /**
     * Timers are keyed by the hashCode of a holder's time TextView, so rebinding the same holder
     * overwrites its earlier entry.
     */
    private val countDownMap = SparseArray<CountDownTimer>()

    private var onItemListener: OnItemListener? = null
    private var onFinishListener: OnFinishListener? = null


    /**
     * The listener is passed into each holder in onCreateViewHolder, so holders created before
     * this call keep the listener they were given.
     */
    fun setOnItemListener(onItemListener: OnItemListener?) {
        this.onItemListener = onItemListener
    }

    /**
     * This listener is read only when a countdown ends, so it can be set at any time.
     */
    fun setOnFinishListener(onFinishListener: OnFinishListener?) {
        this.onFinishListener = onFinishListener
    }

    interface OnItemListener {

        fun onClick(v: View, position: Int, projectc: KQRedPacketMsg?)

    }

    interface OnFinishListener {

        fun onFinish()

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KQMyRedpacketAdapter.ViewHolder {
        return ViewHolder(onItemListener, mDatas, LayoutInflater.from(parent.context).inflate(R.layout.item_redpacket_list, parent, false))
    }

    /**
     * Cancels every stored timer but leaves the entries in the map.
     */
    fun cancelAllTimers() {
        if (countDownMap == null) {
            return
        }
        Log.e("TAG", "size :  " + countDownMap.size())
        val size = countDownMap!!.size()
        for (i in 0..size - 1) {
            val cdt = countDownMap!!.get(countDownMap!!.keyAt(i))
            if (cdt != null) {
                cdt.cancel()
            }
        }
    }


    /**
     * The new item goes at index 0 and only that insertion is notified, so existing rows shift
     * down without a full rebind.
     */
    fun addItem(item: KQRedPacketMsg) {
        mDatas?.add(0, item)
        this.notifyItemInserted(0)
    }

    override fun onBindViewHolder(holder: KQMyRedpacketAdapter.ViewHolder, position: Int) {
        val data = mDatas?.get(position)
        holder.tvTitle.text = data?.sender?.nick_name;

        // Missing fields count as 0; for example, a create stamp of 1000, a duration of 60 and a
        // current time of 1030 leave 30, which becomes 30000 ms below.
        var duration = (data?.create_time_stamp ?: 0L) + (data?.duration_seconds ?: 0L) - KQDateUtil.getNowTimeTenByte()
        duration *= 1000
        Log.e("TAG", "data.getSender().getNick_name()->" + duration)
        // A recycled holder may still run a timer for its previous item, which must stop before a
        // new one starts.
        if (null != holder.countDownTimer) {
            holder.countDownTimer?.cancel()
        }
        if (duration > 0) {
            // Ticks every 1000 ms; dividing millisUntilFinished by 1000 gives whole seconds for
            // getMinSecond.
            holder.countDownTimer = object : CountDownTimer(duration, 1000) {

                override fun onTick(millisUntilFinished: Long) {
                    Log.e("TAG", "" + data?.sender?.nick_name + " :  " + millisUntilFinished)
                    holder.tvTime.text = KQTimeTools.getMinSecond(millisUntilFinished / 1000)
                }

                override fun onFinish() {
                    onFinishListener?.onFinish()
                }
            }.start()


            // The timer is recorded here so that cancelAllTimers can reach it.
            countDownMap?.put(holder.tvTime.hashCode(), holder.countDownTimer)
        } else {
            // A packet already at or past expiry shows zero and fires onFinish on every bind.
            holder.tvTime.text = KQTimeTools.getMinSecond(0L)
            onFinishListener?.onFinish()
        }

    }


    /**
     * Returns 0 when the list is null or empty, otherwise its size.
     */
    override fun getItemCount(): Int {
        return if (mDatas != null && !(mDatas != null && mDatas!!.isEmpty())) {
            mDatas!!.size
        } else {
            0
        }
    }

    class ViewHolder : RecyclerView.ViewHolder {

        lateinit var tvTitle: TextView
        lateinit var tvTime: TextView
        var countDownTimer: CountDownTimer? = null

        /**
         * A click looks up layoutPosition in the list reference passed in at creation and sends
         * null when that list is null.
         */
        constructor(onItemListener: OnItemListener?, mDatas: kotlin.collections.List<KQRedPacketMsg>?, itemView: View) : super(itemView) {
            tvTitle = itemView.findViewById(R.id.tv_title)
            tvTime = itemView.findViewById(R.id.tv_time)
            itemView.setOnClickListener { v -> if (onItemListener != null) onItemListener!!.onClick(v, layoutPosition, if (mDatas != null) mDatas!![layoutPosition] else null) }
        }


    }
}

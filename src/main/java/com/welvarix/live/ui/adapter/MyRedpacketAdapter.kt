/*
 * Lists red-packet messages with the sender's nickname and a live countdown to each packet's
 * expiry. Each bind cancels the holder's old timer and starts a new one sized to the packet's
 * remaining time. Every timer started is also kept in countDownMap so cancelAllTimers can stop
 * them all. A shared OnFinishListener is called when a countdown ends or when a bound packet has
 * already expired, and OnItemListener receives row taps.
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
import com.welvarix.live.model.entity.RedPacketMsg
import com.welvarix.live.util.DateUtil
import com.welvarix.live.util.TimeTools

class MyRedpacketAdapter(val context: Context?, private var mDatas: MutableList<RedPacketMsg>?) : RecyclerView.Adapter<MyRedpacketAdapter.ViewHolder>() {


    /**
     * Keyed by the hash code of the row's tvTime view. When a recycled row gets a new timer, it
     * replaces that row's old entry in the map.
     */
    private val countDownMap = SparseArray<CountDownTimer>()
    private var onItemListener: OnItemListener? = null

    fun setOnItemListener(onItemListener: OnItemListener?) {
        this.onItemListener = onItemListener
    }

    /**
     * Cancels every timer held in the map but leaves the entries in place. Hosts would call it
     * when the list goes away, so that onTick stops writing to views.
     */
    fun cancelAllTimers() {
        if (countDownMap == null) return
        Log.e("TAG", "size :  ${countDownMap.size()}")
        var size = countDownMap.size()
        for (i in 0 until size) {
            var countDownTimer = countDownMap[countDownMap.keyAt(i)]
            countDownTimer?.cancel()
        }
    }

    /**
     * New packets go in at the top. notifyItemInserted(0) shifts the existing rows down without
     * rebinding all of them.
     */
    fun addItem(item: RedPacketMsg) {
        mDatas?.add(0, item)
        notifyItemInserted(0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_redpacket_list, parent, false)
        return ViewHolder(onItemListener, mDatas, itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = if (mDatas != null) {
            mDatas!![position]
        } else null
        holder.tvTitle.text = data?.sender?.nick_name
        // Remaining lifetime of the red packet, converted from seconds to milliseconds
        val mRemainingTime = ((data?.create_time_stamp ?: 0L) + (data?.duration_seconds ?: 0L) - DateUtil.getNowTimeTenByte()) * 1000
        Log.e("TAG", "data.getSender().getNick_name()->${mRemainingTime}")
        // A recycled holder may still be running the timer of the packet it showed before.
        // Cancelling it stops that timer from writing the old countdown into this row.
        if (holder.countDownTimer != null) {
            holder.countDownTimer?.cancel()
        }
        // Example: create_time_stamp 1000, duration_seconds 300 and a current time of 1200 give
        // (1000+300-1200)*1000 = 100000 ms, so the row counts down from 100 seconds and ticks once
        // per second.
        if (mRemainingTime > 0) {
            holder.countDownTimer = object : CountDownTimer(mRemainingTime, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    Log.e("TAG", "${data?.sender?.nick_name} :  $millisUntilFinished")
                    holder.tvTime.text =
                            TimeTools.getMinSecond(millisUntilFinished / 1000)
                }

                override fun onFinish() {
                    onFinishListener?.onFinish()
                }
            }
            holder.countDownTimer?.start()
            countDownMap.put(holder.tvTime.hashCode(), holder.countDownTimer)
        } else {
            // An expired packet shows the zero time and fires onFinish again each time it is
            // bound, not just once.
            holder.tvTime.text = TimeTools.getMinSecond(0L)
            onFinishListener?.onFinish()
        }
    }

    override fun getItemCount(): Int {
        // A null list and an empty list both give 0 rows.
        return if (mDatas != null && !mDatas!!.isEmpty()) {
            mDatas!!.size
        } else {
            0
        }
    }

    /**
     * The click handler reads the same list object that addItem prepends to, using the holder's
     * current layoutPosition. As a result, a tap after an insertion still passes the item now
     * shown in that row.
     */
    class ViewHolder(onItemListener: OnItemListener?, mDatas: List<RedPacketMsg>?, itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        var tvTime: TextView = itemView.findViewById(R.id.tv_time)
        var countDownTimer: CountDownTimer? = null
        init {
            itemView.setOnClickListener { view -> onItemListener?.onClick(view, this.layoutPosition, mDatas?.get(this.layoutPosition)) }
        }
    }

    private var onFinishListener: OnFinishListener? = null

    fun setOnFinishListener(onFinishListener: OnFinishListener?) {
        this.onFinishListener = onFinishListener
    }

    interface OnFinishListener {
        fun onFinish()
    }

    interface OnItemListener {
        fun onClick(view: View, position: Int, projectc: RedPacketMsg?)
    }
}

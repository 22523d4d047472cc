/*
 * Shows a list of agent income records in a RecyclerView, one row per ProfitLog. Each row is
 * inflated from my_income_agent_item, and its three text views show the record's content, profit
 * and creation time as they are stored, with no formatting.
 */
package com.welvarix.live.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.welvarix.live.R
import com.welvarix.live.model.entity.ProfitLog

class MyIncomeAgentAdapter(
        private val giftIncomeList: List<ProfitLog>,
        private val context: Context
) : RecyclerView.Adapter<MyIncomeAgentAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.my_income_agent_item, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Rows are read by index from the list given to the constructor. Because the adapter keeps no
     * copy of its own, a change to that list shows only after the caller sends a notify call.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val profitLog = giftIncomeList[position]
        holder.tvAct.text = profitLog.content
        holder.tvResult.text = profitLog.profit
        holder.tvTime.text = profitLog.create_time
    }

    override fun getItemCount(): Int = giftIncomeList.size

    /**
     * Looks up the three text views once when the row is created, so each bind only sets their
     * text.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvAct: TextView = view.findViewById(R.id.tv_act)
        var tvResult: TextView = view.findViewById(R.id.tv_result)
        var tvTime: TextView = view.findViewById(R.id.tv_time)
    }


}

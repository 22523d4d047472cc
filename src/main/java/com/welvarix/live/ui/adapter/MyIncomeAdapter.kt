/*
 * Lists gift income records in a RecyclerView. Each row shows the gift's title when a gift is
 * attached and the record's content text otherwise, plus the coin count and creation time as
 * stored. The list is fixed at construction and has no update method, so new data needs a new
 * adapter or outside notify calls on the same list.
 */
package com.welvarix.live.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welvarix.live.R
import com.welvarix.live.model.entity.GiftIncome

/**
 *  我的收益
 */
class MyIncomeAdapter(
    private val giftIncomeList: List<GiftIncome>,
    private val context: Context
) : RecyclerView.Adapter<MyIncomeAdapter.MyViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.my_income_item, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val giftIncome = giftIncomeList[position]
        // A null gift means the record's content text is shown in the gift column.
        if (giftIncome.gift != null) {
            val gift = giftIncome.gift
            holder.tvGift.text = gift.title
        } else {
            holder.tvGift.text = giftIncome.content

        }
        // Coin count and time are shown exactly as stored in the model, with no formatting.
        holder.tvCount.text = giftIncome.coin_count
        holder.tvTime.text = giftIncome.create_time
    }

    override fun getItemCount(): Int {
        return giftIncomeList.size
    }

    /**
     * Views are found once per holder in init and reused for every bind of that holder.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvGift: TextView
        var tvCount: TextView
        var tvTime: TextView

        init {
            tvGift = view.findViewById(R.id.tv_gift)
            tvCount = view.findViewById(R.id.tv_count)
            tvTime = view.findViewById(R.id.tv_time)
        }
    }
}

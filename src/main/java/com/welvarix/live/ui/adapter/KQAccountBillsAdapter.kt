/*
 * Binds account bill entries into rows from the base quick adapter, which supplies the holder and
 * calls convert once per item. Each row gets its content, a signed coin amount coloured by
 * direction, the creation time and a type name. The type name is found by matching the entry's
 * consume type against the id list passed in. That list is a public var, so it can be replaced
 * before rows bind.
 */
package com.welvarix.live.ui.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.KQProfit
import com.welvarix.live.model.entity.KQProfitConsumeType

/**
 * 账户明细
 */
class KQAccountBillsAdapter(data: List<KQProfit>, var profitConsumeTypeArrayList: java.util.ArrayList<KQProfitConsumeType>?) : BaseQuickAdapter<KQProfit, BaseViewHolder>(R.layout.adapter_account_bills, data) {
    /**
     * Rows are recycled, so any view this method leaves unset keeps the text from the previously
     * bound item.
     */
    override fun convert(helper: BaseViewHolder, item: KQProfit) {
        if (!TextUtils.isEmpty(item.content))
            helper.setText(R.id.tv_content, item.content)

        // Only type "0" (deduction) and "1" (credit) set the amount; any other type leaves
        // tv_money untouched.
        when (item.type) {
            "0" -> {//扣减
                // For example, coin_count 50 shows "-50金币" in the grey colour, and a credit shows
                // "+50金币" in orange.
                helper.setText(R.id.tv_money, "-" + item.coin_count + "金币")
                helper.setTextColor(R.id.tv_money, helper.itemView.resources.getColor(R.color.color_939BAD))
            }
            "1" -> {//增加
                helper.setText(R.id.tv_money, "+" + item.coin_count + "金币")
                helper.setTextColor(R.id.tv_money, helper.itemView.resources.getColor(R.color.color_FF7517))
            }
        }
        // The time is set on every row, so it never carries over from a recycled row.
        helper.setText(R.id.tv_time, item.create_time)

        // The type name comes from the id match; with no match or a null list, tv_type is not
        // updated for this row.
        if (null != profitConsumeTypeArrayList) {
            for (bean in profitConsumeTypeArrayList!!) {
                // Every match sets the text, so when ids repeat, the last matching name wins.
                if (TextUtils.equals(item.consume_type, bean.id)) {
                    helper.setText(R.id.tv_type, bean.name)
                }
            }
        }
    }
}

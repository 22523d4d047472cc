/*
 * Fills one item_address row per KQAddress with name, mobile and the province, city, district and
 * address joined with no separator. Clicks on the default checkbox, edit and delete views are
 * handed to the adapter's child-click listener for the hosting screen.
 */
package com.welvarix.live.ui.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.KQAddress

/**
 * 我的收货地址
 */
class AddressAdapter(data: List<KQAddress>) : BaseQuickAdapter<KQAddress, BaseViewHolder>(R.layout.item_address, data) {
    override fun convert(holder: BaseViewHolder, item: KQAddress) {
        holder.setText(R.id.tv_name, item.name)
        holder.setText(R.id.tv_mobile, item.mobile)
        holder.setText(R.id.tv_address, item.province + item.city + item.district + item.address)
        // Only the exact string "1" checks the box, and null or any other value unchecks it, so a
        // reused row never keeps a stale tick.
        if (TextUtils.equals(item.isdefault, "1")) {
            holder.setChecked(R.id.cb_default, true)
        } else {
            holder.setChecked(R.id.cb_default, false)
        }
        holder.addOnClickListener(R.id.cb_default)
        holder.addOnClickListener(R.id.tv_edit)
        holder.addOnClickListener(R.id.tv_delete)
    }
}

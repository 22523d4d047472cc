package com.welvarix.live.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.example.sharelib.GiftData
import com.welvarix.live.R
import java.util.ArrayList

/**
 * Grid adapter for gifts. It only fills views that already carry a ViewHolder tag.
 */
class GiftGridViewAdapter (private val context: Context?) : BaseAdapter() {
    private var giftList: ArrayList<GiftData>? = null

    override fun getCount(): Int {
        return giftList?.size?:0
    }

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    /**
     * Requires a non-null convertView whose tag is a ViewHolder. This method never inflates or
     * creates one.
     */
    override fun getView(position: Int, convertView: View, parent: ViewGroup): View {
        val holder = convertView.tag as ViewHolder
        val bean = giftList?.get(position)
        // Only a gift with tAG == 1 gets the highlighted background. All others are reset to
        // transparent, because views are reused.
        if (null != bean && bean.tAG == 1) {
            holder.rootView?.setBackgroundResource(R.drawable.send_danmu_bg)
        } else {
            holder.rootView?.setBackgroundResource(R.color.transparent)
        }
        if (null != context ) {
            // If giftIv is null, the method returns here, so the name and price are left unset.
            // Without a context nothing but the background is updated.
            Glide.with(context)
                    .load(giftList?.get(position)?.icon).into(holder.giftIv ?: return convertView)
            holder.nameTv?.text = giftList?.get(position)?.title
            holder.price?.text = giftList?.get(position)?.price
        }
        return convertView
    }
    fun setData(giftList: ArrayList<GiftData>?) {
        // The list is stored by reference, not copied. A null list gives a count of 0.
        this.giftList = giftList
      notifyDataSetChanged()
    }
     class ViewHolder {

        var rootView: View? = null
        var giftIv: ImageView? = null
        var nameTv: TextView? = null
        var price: TextView? = null
    }
}

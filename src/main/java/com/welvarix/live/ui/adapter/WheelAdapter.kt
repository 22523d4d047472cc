/*
 * Feeds a wheel-style list of string labels and pads the list with two invisible rows at each end,
 * so the first and last labels can sit in the middle of the visible window. Rows are never
 * enabled, so the list does not treat them as clickable.
 */
package com.welvarix.live.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.welvarix.live.R

class WheelAdapter : BaseAdapter() {
    private val mData: MutableList<String> = ArrayList()

    fun update(mWheelLabels: List<String>?) {
        mData.clear()
        if (mWheelLabels != null) {
            mData.addAll(mWheelLabels)
        }
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        // Label count plus four padding rows; for example 3 labels give 7 rows.
        return mData.size + 5 - 1
    }

    override fun getItem(position: Int): String {
        // Real labels start at position 2, so this is valid only for positions 2 to size + 1.
        return mData[position - 2]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun isEnabled(position: Int): Boolean {
        return false
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var rootView = convertView
        if (rootView == null) {
            rootView = LayoutInflater.from(parent.context).inflate(R.layout.widget_wheel_item, null)
        }
        val tvContent: TextView? = rootView!!.findViewById(R.id.tv_label_item_wheel)
        // With 3 labels, positions 0, 1, 5 and 6 become invisible padding, and positions 2 to 4
        // show labels 0 to 2.
        if (position < 2 || position > mData.size + 2 - 1) {
            rootView.visibility = View.INVISIBLE
        } else {
            tvContent?.text = getItem(position)
            rootView.visibility = View.VISIBLE
        }
        return rootView
    }
}

/*
 * Feeds a wheel picker with text labels, surrounding the real labels with two invisible padding
 * rows before them and two after them.
 */
package com.welvarix.live.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.welvarix.live.R

class KQWheelAdapter : BaseAdapter() {
    private val mData: MutableList<String> = mutableListOf()

    /**
     * Replaces all labels; a null list leaves only the padding rows.
     */
    fun update(mWheelLabels:List<String>?) {
        mData.clear()
        mWheelLabels?.let { mData.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        // Adds two padding rows on each side, so 3 labels give 7 rows, with rows 2 to 4 showing
        // labels 0 to 2.
        return mData.size + 5 - 1
    }

    /**
     * Shifts past the two leading padding rows, so it is valid only for positions 2 to size+1,
     * which is the range getView checks before calling it.
     */
    override fun getItem(position: Int): String {
        return mData[position - 2]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var convertView = convertView
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.context).inflate(
                R.layout.widget_wheel_item, null
            )
        }
        val title: TextView? = convertView?.findViewById(R.id.tv_label_item_wheel)
        if (position >= 2 && position <= 2 + mData.size - 1) {
            title?.text = getItem(position)
            convertView?.visibility = View.VISIBLE
        } else {
            convertView?.visibility = View.INVISIBLE
        }
        return convertView
    }

    /**
     * No row is enabled, so rows cannot be clicked or selected.
     */
    override fun isEnabled(position: Int): Boolean {
        return false
    }
}

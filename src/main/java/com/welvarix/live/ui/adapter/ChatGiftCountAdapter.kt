/*
 * Shows a fixed list of gift quantities as clickable text rows and reports the tapped quantity to
 * a listener. Binding stores each quantity string as its row's view tag, and one click listener
 * shared by all rows reads that tag back, so callers get the string, not a position.
 */
package com.welvarix.live.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.welvarix.live.R
import com.welvarix.live.interfaces.OnItemClickListener

class ChatGiftCountAdapter(context: Context?) : RecyclerView.Adapter<ChatGiftCountAdapter.Vh>() {
    /**
     * Display order of the rows, so getItemCount returns 7.
     */
    private val mArray: Array<String> = arrayOf("1", "10", "66", "88", "100", "520", "1314")
    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    private var mOnItemClickListener: OnItemClickListener<String>? = null
    /**
     * Clicks are ignored while no listener is set, and the position passed is always 0.
     */
    private val mOnClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            val tag = v!!.tag
            val onItemClickListener = mOnItemClickListener
            if (tag != null && onItemClickListener != null) {
                onItemClickListener.onItemClick(tag as String?, 0)
            }
        }
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener<String>?) {
        mOnItemClickListener = onItemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        return Vh(
            mOnClickListener,
            mInflater.inflate(R.layout.item_chat_gift_count, parent, false)
        )
    }

    override fun onBindViewHolder(vh: Vh, position: Int) {
        vh.setData(mArray.get(position))
    }

    override fun getItemCount(): Int {
        return mArray.size
    }

    class Vh(mOnClickListener: View.OnClickListener, itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener(mOnClickListener)
        }

        /**
         * The click handler depends on this tag, and the inflated layout root must be a TextView
         * or the cast throws.
         */
        fun setData(text: String?) {
            itemView.tag = text
            (itemView as TextView).text = text
        }
    }
}

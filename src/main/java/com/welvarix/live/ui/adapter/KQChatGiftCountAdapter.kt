/*
 * Shows a fixed list of gift quantities as tappable text rows and passes the tapped quantity to
 * one registered listener. Binding tags each row with its quantity, and a single click listener
 * shared by every holder reads that tag back.
 */
package com.welvarix.live.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.welvarix.live.R
import com.welvarix.live.interfaces.OnItemClickListener

class KQChatGiftCountAdapter(context: Context)
    : RecyclerView.Adapter<KQChatGiftCountAdapter.Vh>() {

    /**
     * Order sets display order, and the array size is the item count.
     */
    private val mArray = arrayOf("1", "10", "66", "88", "100", "520", "1314")
    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    private var mOnItemClickListener: OnItemClickListener<String>? = null

    private val mOnClickListener: OnClickListener = OnClickListener { v: View ->
        v.tag?.let {
            // Position is always 0, not the row index; if no listener is set the tap does nothing.
            mOnItemClickListener?.onItemClick(it as String, 0)
        }
    }

    /**
     * Passing null clears the listener. Taps read it each time, so a change also applies to rows
     * already created.
     */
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
        // Position indexes mArray directly, which stays in range because getItemCount returns its
        // size.
        vh.setData(mArray[position])
    }

    override fun getItemCount() = mArray.size

    /**
     * The row layout's root must be a TextView, because setData casts itemView to one.
     */
    class Vh(mOnClickListener: OnClickListener, itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.setOnClickListener(mOnClickListener)
        }

        fun setData(text: String) {
            // The tag carries the count so the shared click listener can report it
            itemView.tag = text
            (itemView as TextView).text = text
        }
    }

}

/*
 * Each face cell is a TextView built in code, centred in a 40dp-high row. A tap is routed by the
 * cell's text: a face goes to onFaceClick with its position, the delete key goes to
 * onFaceDeleteClick, and a filler cell goes nowhere. The listener may be null, and then taps do
 * nothing.
 */
package com.welvarix.live.ui.adapter

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welvarix.live.interfaces.OnKQFaceClickListener

/**
 * One page of the chat face panel. Faces are emoji text; "" is an empty filler cell and "<" the
 * delete key. A tap on a face reports it with its position on the page.
 */
class KQImChatFaceAdapter(
    private val mList: MutableList<Any>,
    private val mInflater: LayoutInflater,
    private val mOnFaceClickListener: OnKQFaceClickListener?
) : RecyclerView.Adapter<KQImChatFaceAdapter.Vh>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        val tv = TextView(mInflater.context)
        // Converts 40dp to pixels. At a density of 2.0 the row is 80 pixels high, and its width
        // fills the grid column.
        val size = (40 * parent.resources.displayMetrics.density).toInt()
        tv.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
        tv.gravity = Gravity.CENTER
        tv.textSize = 22f
        return Vh(tv)
    }

    override fun onBindViewHolder(holder: Vh, position: Int) {
        // Items are typed Any, so each one is turned into its text, and the checks below match on
        // that text.
        val face = mList[position].toString()
        holder.tvFace.text = if (face == DELETE) "⌫" else face
        // The face is captured when the cell is bound, but the position is read from
        // adapterPosition at tap time, so it follows later moves of the row.
        holder.tvFace.setOnClickListener {
            when (face) {
                "" -> {}
                DELETE -> mOnFaceClickListener?.onFaceDeleteClick()
                else -> mOnFaceClickListener?.onFaceClick(face, holder.adapterPosition)
            }
        }
    }

    override fun getItemCount(): Int = mList.size

    class Vh(val tvFace: TextView) : RecyclerView.ViewHolder(tvFace)

    companion object {
        private const val DELETE = "<"
    }
}

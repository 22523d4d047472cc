/*
 * A page of gifts is shown in a four-column GridView built in code, with its cell views built here
 * too. A wrapping BaseAdapter is the grid's adapter: it creates a cell when none can be reused and
 * hands every bind to KQGiftGridViewAdapter. Both adapters work from the same giftList, and a
 * data-set observer keeps the wrapper in step with the cell adapter. setGiftList may come before
 * or after onCreateView, because the gifts are kept in giftList either way.
 */
package com.welvarix.live.ui.fragment

import android.database.DataSetObserver
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.common.ekq.base.KQGiftItem
import com.welvarix.live.ui.adapter.KQGiftGridViewAdapter

/**
 * One page (up to eight gifts, four a row) of the chat gift panel. A tap marks that gift (TAG 1,
 * every other gift of the page 0) and hands it to the chat page through hideGiftList.
 */
class KQGridGiftListFragment(private val hideGiftList: KQChatFragment.HideGiftList? = null) : Fragment() {

    @JvmField
    var giftGrid: GridView? = null
    /**
     * setGiftList copies into this one list instead of replacing it, so lookups by position here
     * always see the current gifts.
     */
    private val giftList = ArrayList<KQGiftItem>()
    private var cellAdapter: KQGiftGridViewAdapter? = null

    fun setGiftList(list: ArrayList<KQGiftItem>) {
        giftList.clear()
        giftList.addAll(list)
        // The cell adapter is null before onCreateView. Until then the gifts are only stored, and
        // they are handed over when the grid is built.
        cellAdapter?.setData(giftList)
    }

    /** Clears the mark of every gift on this page. */
    fun unSelectedGift() {
        giftList.forEach { it.setTAG(0) }
        // Only the cell adapter is notified. Its observer then refreshes the wrapper that the grid
        // uses.
        cellAdapter?.notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val grid = GridView(inflater.context)
        grid.numColumns = 4
        giftGrid = grid
        val cells = KQGiftGridViewAdapter(context)
        cells.setData(giftList)
        cellAdapter = cells
        // KQGiftGridViewAdapter binds into a tagged cell, so this adapter builds the cells for it.
        val gridAdapter = object : BaseAdapter() {
            // The count comes from the cell adapter, while getItem reads giftList at the same
            // position.
            override fun getCount(): Int = cells.count
            override fun getItem(position: Int): Any = giftList[position]
            override fun getItemId(position: Int): Long = position.toLong()
            // A recycled convertView is reused, so a new cell is built only when the grid has none
            // to give.
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
                cells.getView(position, convertView ?: newCell(parent), parent)
        }
        // Without this relay, data changes on the cell adapter would never reach the grid, whose
        // adapter is the wrapper.
        cells.registerDataSetObserver(object : DataSetObserver() {
            override fun onChanged() = gridAdapter.notifyDataSetChanged()
        })
        grid.adapter = gridAdapter
        // Marks the tapped gift 1 and the rest of the page 0, then redraws and reports that gift.
        // For example, a tap on position 2 of eight gifts leaves the TAGs as 0,0,1,0,0,0,0,0. The
        // mark changes even when hideGiftList is null.
        grid.setOnItemClickListener { _, _, position, _ ->
            giftList.forEachIndexed { i, gift -> gift.setTAG(if (i == position) 1 else 0) }
            cells.notifyDataSetChanged()
            hideGiftList?.selectedGift(giftList[position])
        }
        return grid
    }

    private fun newCell(parent: ViewGroup): View {
        val context = parent.context
        // The icon is 40dp square and the padding is an eighth of that. At a density of 3.0 that
        // is 120 and 15 pixels.
        val size = (40 * context.resources.displayMetrics.density).toInt()
        val cell = LinearLayout(context)
        cell.orientation = LinearLayout.VERTICAL
        cell.gravity = Gravity.CENTER
        cell.setPadding(size / 8, size / 8, size / 8, size / 8)
        val holder = KQGiftGridViewAdapter.ViewHolder()
        holder.rootView = cell
        holder.giftIv = ImageView(context).also { cell.addView(it, LinearLayout.LayoutParams(size, size)) }
        holder.nameTv = TextView(context).also { it.textSize = 12f; cell.addView(it) }
        holder.price = TextView(context).also { it.textSize = 10f; cell.addView(it) }
        cell.tag = holder
        return cell
    }
}

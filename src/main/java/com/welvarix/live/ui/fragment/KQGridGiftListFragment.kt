package com.welvarix.live.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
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
    private val giftList = ArrayList<KQGiftItem>()
    private var cellAdapter: KQGiftGridViewAdapter? = null

    fun setGiftList(list: ArrayList<KQGiftItem>) {
        giftList.clear()
        giftList.addAll(list)
        cellAdapter?.setData(giftList)
    }

    /** Clears the mark of every gift on this page. */
    fun unSelectedGift() {
        giftList.forEach { it.setTAG(0) }
        cellAdapter?.notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val grid = GridView(inflater.context)
        grid.numColumns = 4
        giftGrid = grid
        val cells = KQGiftGridViewAdapter(context)
        cells.setData(giftList)
        cellAdapter = cells
        grid.adapter = cells
        grid.setOnItemClickListener { _, _, position, _ ->
            giftList.forEachIndexed { i, gift -> gift.setTAG(if (i == position) 1 else 0) }
            cells.notifyDataSetChanged()
            hideGiftList?.selectedGift(giftList[position])
        }
        return grid
    }
}

/*
 * Splits a gift list into pages of GIFT_COUNT gifts and builds one RecyclerView with its own page
 * adapter for each page, all up front. An inner listener links the pages. A check on any page
 * records that gift's page in mPage and forwards the gift to the owner. A cancel request from a
 * page clears the check on the page stored in mPage. After construction the pager only adds and
 * removes the prebuilt views.
 */
package com.welvarix.live.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.welvarix.live.R
import com.welvarix.live.model.entity.KQChatGiftBean

/**
 * Landscape gift pager: one RecyclerView page per GIFT_COUNT gifts, laid out in a single row. Each
 * gift is stamped with its page and bag "0"; checking a gift clears the check on any other page.
 */
class KQChatGiftPagerHorizontalAdapter(mContext: Context, giftList: List<KQChatGiftBean>) : PagerAdapter() {

    private val mViewList: MutableList<RecyclerView> = ArrayList()
    private var mActionListener: ActionListener? = null
    /**
     * The value is -1 until a gift is checked; after that it is the page of the last checked gift.
     */
    private var mPage = -1

    interface ActionListener {
        fun onItemChecked(bean: KQChatGiftBean?)
    }

    init {
        val inflater = LayoutInflater.from(mContext)
        val innerListener = object : KQChatGiftAdapter.ActionListener {
            override fun onItemChecked(bean: KQChatGiftBean?) {
                if (bean == null) return
                mPage = bean.page
                mActionListener?.onItemChecked(bean)
            }

            override fun onCancel() {
                // Out-of-range pages are ignored, including -1 before any gift has been picked.
                if (mPage < 0 || mPage >= mViewList.size) return
                (mViewList[mPage].adapter as KQChatGiftAdapter?)?.cancelChecked()
            }
        }
        var page = 0
        // For example, 20 gifts give start indices 0, 8 and 16, which makes three pages of 8, 8
        // and 4 gifts.
        for (from in giftList.indices step GIFT_COUNT) {
            val rv = inflater.inflate(R.layout.view_gift_page, null, false) as RecyclerView
            rv.setHasFixedSize(true)
            // Eight columns, so each page's gifts fit in a single row.
            rv.layoutManager = GridLayoutManager(mContext, GIFT_COUNT, RecyclerView.VERTICAL, false)
            val pageGifts: MutableList<KQChatGiftBean> = ArrayList()
            for (bean in giftList.subList(from, minOf(from + GIFT_COUNT, giftList.size))) {
                // The values are written onto the caller's bean objects, so they stay on those
                // shared objects.
                bean.page = page
                bean.bag = "0"
                pageGifts.add(bean)
            }
            val adapter = KQChatGiftAdapter2(mContext, inflater, pageGifts, "金币")
            adapter.setActionListener(innerListener)
            rv.adapter = adapter
            mViewList.add(rv)
            page++
        }
    }

    override fun getCount(): Int = mViewList.size

    /**
     * The page object returned by instantiateItem is the RecyclerView itself.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = mViewList[position]
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(mViewList[position])
    }

    fun setActionListener(listener: ActionListener?) {
        mActionListener = listener
    }

    companion object {
        private const val GIFT_COUNT = 8
    }
}

/*
 * Splits a bag gift list into pages of up to eight items, each shown as its own RecyclerView grid
 * inside a ViewPager. All pages are built up front in the constructor, and each page gets a
 * KQChatUserBagGiftHorizontalAdapter over its slice of the list. Every page adapter shares one
 * listener, which records the page of the checked gift in mPage and forwards the bean to the outer
 * ActionListener. A cancel from any page clears the check on the page stored in mPage, and release
 * passes through to every page adapter.
 */
package com.welvarix.live.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.welvarix.live.R
import com.welvarix.live.model.entity.KQChatGiftBean
import com.welvarix.live.model.entity.KQUserBag
import kotlin.math.min

/**
 * 背包礼物ViewPager适配器
 */
class KQChatUserBagGiftPagerHorizontalAdapter(private val mContext: Context, giftList: List<KQUserBag>) : PagerAdapter() {

    /**
     * Holds the pages built in init, in page order, and instantiateItem and destroyItem index it
     * by ViewPager position.
     */
    private val mViewList: MutableList<RecyclerView>?
    private var mActionListener: ActionListener? = null
    /**
     * Page of the last checked gift; it stays -1 until an item is checked, and onCancel does
     * nothing while it is out of range.
     */
    private var mPage = -1

    interface ActionListener {
        fun onItemChecked(bean: KQChatGiftBean?)
    }

    init {
        mViewList = ArrayList()
        // 初始化View
        val dataSize = giftList.size
        // Ceiling division: 19 gifts give 19 / 8 = 2 full pages plus a remainder of 3, so
        // pageCount becomes 3.
        var pageCount = dataSize / GIFT_COUNT
        if (dataSize % GIFT_COUNT > 0) {
            ++pageCount
        }
        val inflater = LayoutInflater.from(mContext)
        var index = 0
        // Item的监听
        val listener: KQChatUserBagGiftHorizontalAdapter.ActionListener = object : KQChatUserBagGiftHorizontalAdapter.ActionListener {
            override fun onItemChecked(bean: KQChatGiftBean?) {
                if (bean != null) {
                    // bean.page was written by getPageItemList, so it matches this page's index in
                    // mViewList.
                    mPage = bean.page
                    if (mActionListener != null) {
                        mActionListener?.onItemChecked(bean)
                    }
                }
            }

            override fun onCancel() {
                if(mPage < 0 || mPage >= mViewList!!.size){
                    return
                }
                val view = mViewList!![mPage]
                if (view != null) {
                    val adapter = view.adapter as KQChatUserBagGiftHorizontalAdapter?
                    adapter?.cancelChecked()
                }
            }

        }
        for (i in 0 until pageCount) {
            val giftView = inflater.inflate(R.layout.view_gift_page, null, false)
            val giftPageView = giftView as RecyclerView
            giftPageView.setHasFixedSize(true)
            // With eight spans on a vertical grid, a page of up to eight gifts fills a single row.
            giftPageView.layoutManager = GridLayoutManager(mContext, GIFT_COUNT, LinearLayoutManager.VERTICAL, false)
            val giftAdapter = KQChatUserBagGiftHorizontalAdapter(mContext, inflater, getPageItemList(giftList, index, pageCount, i,dataSize), "金币")
            giftAdapter.setActionListener(listener)
            giftPageView.adapter = giftAdapter
            mViewList?.add(giftPageView)
            // Advances by GIFT_COUNT, so page i starts at item i*GIFT_COUNT.
            index += GIFT_COUNT
        }
    }

    private fun getPageItemList(
        giftList: List<KQUserBag>,
        startIndex: Int,
        pageCount: Int,
        page: Int,
        dataSize: Int
    ): MutableList<KQUserBag> {
        var index = startIndex
        // 设置page
        val pageGiftList: MutableList<KQUserBag> = ArrayList()
        // Clamps the last page: for 19 gifts, page 2 starts at 16 and maxCount = min(24, 19) = 19,
        // so it holds items 16 to 18.
        val maxCount = min(index + GIFT_COUNT, dataSize)
        while (index < maxCount) {
            // Writes page and bag onto the gift objects of the input list itself, so the caller's
            // beans carry these values after construction.
            giftList[index].gift.page = page
            giftList[index].gift.bag = "1"
            pageGiftList.add(giftList[index])
            index++
        }
        return pageGiftList
    }

    override fun getCount(): Int {
        return mViewList?.size ?: 0
    }

    override fun isViewFromObject(view: View, o: Any): Boolean {
        // instantiateItem returns the RecyclerView itself as the key, so an identity check is
        // enough.
        return view === o
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = mViewList?.get(position)
        if (view != null) {
            container.addView(view)
            return view
        }
        return container
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // mViewList keeps every page for the adapter's life, so only the view is detached, and the
        // same instance is added again on the next instantiateItem.
        container.removeView(mViewList?.get(position))
    }

    fun release() {
        mViewList?.let {
            for (rv in it) {
                // Each page's adapter is the KQChatUserBagGiftHorizontalAdapter set in the constructor.
                val adapter = rv.adapter as KQChatUserBagGiftHorizontalAdapter?
                adapter?.release()
            }
        }
    }


    fun setActionListener(listener: ActionListener?) {
        mActionListener = listener
    }

    companion object {
        private const val GIFT_COUNT = 8
    }
}

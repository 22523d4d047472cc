/*
 * Splits a list of bag items into pages of at most eight, each page a four-column RecyclerView
 * grid backed by a ChatBagGiftAdapter, and hands these prebuilt views to a ViewPager. All pages
 * share one inner listener. When an item is checked, it records that item's page in mPage and
 * passes the gift on to the outer ActionListener, if one is set. onCancel clears the selection
 * only on the page stored in mPage. Pages are built once in init, so the page count never changes
 * afterwards.
 */
package com.welvarix.live.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter

import com.blankj.utilcode.util.SizeUtils
import com.welvarix.live.R
import com.welvarix.live.model.entity.ChatGiftBean
import com.welvarix.live.model.entity.UserBag
import com.welvarix.live.util.GridSpacingItemDecoration

class ChatBagGiftPagerAdapter(mContext: Context, giftList: List<UserBag>) : PagerAdapter() {
    private val mViewList: MutableList<RecyclerView> = ArrayList()
     private var mActionListener: ActionListener? = null
    /**
     * Page of the most recently checked item; -1 means none yet, and onCancel ignores any value
     * outside the built pages.
     */
    private var mPage = -1

    interface ActionListener {
        fun onItemChecked(bean: ChatGiftBean)
    }


    /**
     * instantiateItem returns each page view as its own key, so identity comparison is enough.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun getCount(): Int {
        return mViewList.size
    }

    /**
     * Views are reused, not inflated here, so destroyItem only detaches them from the container.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = mViewList[position]
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(mViewList[position])
    }

    fun release() {
        for (rv in mViewList) {
            val adapter: ChatBagGiftAdapter? = rv.adapter as ChatBagGiftAdapter?
            adapter?.release()
        }
    }

     fun setActionListener(actionListener: ActionListener?) {
        mActionListener = actionListener
    }

    companion object {
        private var GIFT_COUNT = 8
    }

    init {
        val size:Int?=  giftList!!.size
        // Ceiling division: 19 items give 19/8 = 2, plus one page for the remainder 3, so 3 pages;
        // an empty list gives 0 pages.
        var pageCount = size!! / GIFT_COUNT
        if (size!! % GIFT_COUNT > 0) pageCount++
        val inflater = LayoutInflater.from(mContext)
        val listener = object : ChatBagGiftAdapter.ActionListener {
            override fun onCancel() {
                if (mPage >= 0 && mPage < mViewList.size) {
                    val adapter: ChatBagGiftAdapter? = mViewList[mPage].adapter as ChatBagGiftAdapter?
                    adapter?.cancelChecked()
                }
            }

            override fun onItemChecked(bean: UserBag?) {
                if (bean?.gift != null) {
                    // init stamped the page onto the gift, so onCancel can find the grid that
                    // holds the selection.
                    mPage = bean.gift.page
                    if (mActionListener != null) {
                        mActionListener!!.onItemChecked(bean.gift)
                    }
                }
            }
        }
        var beginIndex = 0
        var page = 0
        while (page < pageCount) {
            val recyclerView = inflater.inflate(R.layout.view_gift_page, null, false) as RecyclerView
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false)
            recyclerView.addItemDecoration(GridSpacingItemDecoration(4, SizeUtils.dp2px(15f), false))
            var endIndex = beginIndex + GIFT_COUNT
            // Clamps the last page: with 19 items, the third page covers indices 16 to 18.
            if (endIndex > size!!) endIndex = size!!
            val subList: MutableList<UserBag> = ArrayList()
            while (beginIndex < endIndex) {
                val UserBag = giftList!![beginIndex]
                // Writes the page index and bag value into the caller's own gift objects.
                UserBag.gift.page = page
                UserBag.gift.bag="1"
                subList.add(UserBag)
                beginIndex++
            }
            val adapter = ChatBagGiftAdapter(mContext, inflater, subList,"金币")
            adapter.setActionListener(listener)
            recyclerView.adapter = adapter
            mViewList.add(recyclerView)
            page++
        }
    }
}

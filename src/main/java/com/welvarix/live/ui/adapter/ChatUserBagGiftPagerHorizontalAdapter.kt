/*
 * Splits a list of bag gifts into fixed-size pages for a ViewPager, each page a prebuilt
 * RecyclerView grid with its own ChatUserBagGiftHorizontalAdapter. All page adapters share one
 * internal listener. Checking a gift records that gift's page in mPage and forwards the bean to
 * the outer ActionListener. A cancel clears the checked state only in the adapter of the recorded
 * page. Pages are built once in init and reused as the pager attaches and detaches them.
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
import com.welvarix.live.model.entity.ChatGiftBean
import com.welvarix.live.model.entity.UserBag

class ChatUserBagGiftPagerHorizontalAdapter(
    private val mContext: Context,  giftList: List<UserBag>
) : PagerAdapter() {

    companion object {
        /**
         * Items per page and also the grid span count, so each page lays its gifts out eight
         * across.
         */
        private var GIFT_COUNT = 8
    }


    private val mViewList: MutableList<RecyclerView> = ArrayList()
    private var mActionListener: ActionListener? = null
    /**
     * Page of the last checked gift; it stays -1 until a gift is checked, so onCancel does nothing
     * before then.
     */
    private var mPage=-1

    init {
        val giftSize = giftList.size
        // Ceiling division: 17 gifts give 17 / 8 = 2, plus 1 for the remainder, so 3 pages, the
        // last holding one gift.
        val pageCount =
            giftSize / GIFT_COUNT + if (giftSize % GIFT_COUNT > 0) 1 else 0

        val from = LayoutInflater.from(mContext)
        val actionListener = object : ChatUserBagGiftHorizontalAdapter.ActionListener {
            override fun onCancel() {
                if (mPage >= 0 && mPage < mViewList.size) {
                    val adapter = mViewList.get(mPage).adapter as ChatUserBagGiftHorizontalAdapter?
                    if (adapter != null) {
                        adapter.cancelChecked()
                    }
                }
            }

            override fun onItemChecked(bean: ChatGiftBean?) {
                if (bean != null) {
                    // Relies on the page index written into each gift while the pages are built
                    // below.
                    mPage = bean.getPage()
                    if (mActionListener != null) {
                        mActionListener!!.onItemChecked(bean)
                    }
                }
            }
        }

        var start = 0
        for (i in 0 until pageCount) {
            val view = from.inflate(R.layout.view_gift_page, null, false) as RecyclerView
            view.setHasFixedSize(true)
            val layoutManager: RecyclerView.LayoutManager =
                GridLayoutManager(mContext, GIFT_COUNT, GridLayoutManager.VERTICAL, false)
            view.layoutManager = layoutManager
            // Clamps the last page to the list end; start carries over between iterations, so the
            // pages cover consecutive slices.
            val end = if (start + GIFT_COUNT > giftSize) giftSize else start + GIFT_COUNT
            val subList: MutableList<UserBag> = ArrayList()
            while (start < end) {
                var gift = giftList.get(start)
                // Mutates the caller's gift objects, tagging each with its page so a later check
                // can find the adapter that owns it.
                gift.gift.page = i
                gift.gift.bag = "1"
                subList.add(gift)
                start++
            }
            val adapter = ChatUserBagGiftHorizontalAdapter(
                mContext,
                from,
                subList,
                "金币"
            )
            adapter.setActionListener(actionListener)
            view.setAdapter(adapter)
            mViewList.add(view)
        }
    }

    override fun getCount(): Int {
        return if (mViewList != null) mViewList.size else 0
    }

    /**
     * Pages are keyed by the view itself, which is what instantiateItem returns.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        if (mViewList != null) {
            // Views already exist from init; this only attaches the page to the pager.
            val view = mViewList[position]
            if (view != null) {
                container.addView(view)
                return view
            }
        }
        return container
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Detaches the page but keeps it in mViewList so it can be attached again.
        container.removeView(if (mViewList != null) mViewList[position] else null)
    }

    fun release() {
        if (mViewList != null) {
            // Each page adapter is released in turn.
            for (view in mViewList) {
                val chatGiftAdapter =
                    view.adapter as ChatUserBagGiftHorizontalAdapter?
                if (chatGiftAdapter != null) {
                    chatGiftAdapter.release()
                }
            }
        }
    }

    fun setActionListener(mActionListener: ActionListener?) {
        this.mActionListener = mActionListener
    }

    interface ActionListener {
        fun onItemChecked(bean: ChatGiftBean)
    }
}

/*
 * Splits a bag gift list into pages of eight, each a four-column grid RecyclerView built once in
 * the constructor and shown by a ViewPager. The pager only adds and removes these prebuilt views,
 * so the page count is fixed after construction. One listener is shared by every page's adapter.
 * It records which page the checked gift sits on and forwards that gift to this adapter's own
 * listener. A cancel event uses the recorded page to reach back into that page's adapter.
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
import com.welvarix.live.model.entity.KQChatGiftBean
import com.welvarix.live.model.entity.KQUserBag
import com.welvarix.live.util.KQGridSpacingItemDecoration

class KQChatBagGiftPagerAdapter(mContext: Context, giftList: List<KQUserBag>) : PagerAdapter() {
    private var mActionListener: ActionListener? = null
    /**
     * Holds one view per page, so the list index equals both the page number and the pager
     * position.
     */
    private val mViewList: MutableList<RecyclerView> = mutableListOf()
    /**
     * Page of the most recently checked gift, or -1 until any gift has been checked.
     */
    private var mPage = -1

    override fun getCount(): Int {
        return mViewList.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Each page view is returned from instantiateItem as its own key, so an identity
        // comparison is enough.
        return view === obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = mViewList[position]
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Only detaches the view; it stays in the list and is added back when the page is shown
        // again.
        container.removeView(mViewList[position])
    }

    /**
     * Calls release on each page's adapter when the pager is discarded, skipping pages that have
     * no adapter.
     */
    fun release() {
        for (view in mViewList) {
            val adapter = view.adapter as KQChatBagGiftAdapter?
            if (adapter != null) {
                adapter.release()
            }
        }
    }

    fun setActionListener(mActionListener: ActionListener?) {
        this.mActionListener = mActionListener
    }

    interface ActionListener {
        fun onItemChecked(bean: KQChatGiftBean)
    }

    companion object {
        private const val GIFT_COUNT = 8
    }

    init {
        val size = giftList.size
        // Number of pages, rounded up so a partial last page is kept
        var pageCount = size / GIFT_COUNT
        if (size % GIFT_COUNT > 0) {
            pageCount++
        }

        val mInflater = LayoutInflater.from(mContext)

        val actionChoiceListener: KQChatBagGiftAdapter.ActionListener =
            object : KQChatBagGiftAdapter.ActionListener {
                override fun onItemChecked(bean: KQUserBag?) {
                    val giftBean = bean?.gift
                    giftBean?.let {
                        // Remembered so that onCancel can find the page holding this gift.
                        mPage = it.page
                        if (mActionListener != null) {
                            mActionListener?.onItemChecked(it)
                        }
                    }
                }

                override fun onCancel() {
                    // Ignores a cancel that arrives before any check, while mPage is still -1.
                    if (mPage >= 0 && mPage < mViewList.size) {
                        val adapter = mViewList[mPage].adapter as KQChatGiftAdapter?
                        if (adapter != null) {
                            adapter.cancelChecked()
                        }
                    }
                }
            }

        var from = 0
        for (j in 0 until pageCount) {
            val recyclerView = mInflater.inflate(R.layout.view_gift_page, null, false) as RecyclerView
            recyclerView.setHasFixedSize(true)

            val layoutManager = GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false)
            recyclerView.layoutManager = layoutManager

            recyclerView.addItemDecoration(KQGridSpacingItemDecoration(4, SizeUtils.dp2px(15f), false))

            // Clamps the slice end to the list size; with 19 gifts the pages take indices 0–7,
            // 8–15 and 16–18.
            var to = from + GIFT_COUNT
            to = if (to > giftList.size) giftList.size else to
            val dataList: MutableList<KQUserBag> = mutableListOf()
            for (i in from until to) {
                val bag = giftList[i]
                // Tags each gift with its page index, which onItemChecked later reads back into
                // mPage.
                bag.gift.page = j
                bag.gift.bag = "1"
                dataList.add(bag)
            }

            val adapter = KQChatBagGiftAdapter(mContext, mInflater, dataList, "金币")
            adapter.setActionListener(actionChoiceListener)
            recyclerView.adapter = adapter

            mViewList.add(recyclerView)

            from = to
        }
    }
}

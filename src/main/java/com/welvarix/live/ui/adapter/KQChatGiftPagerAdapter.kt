/*
 * Splits a gift list into pages of up to eight gifts, each shown as a four-column grid
 * RecyclerView inside a ViewPager. All pages are built once, at construction, and kept in
 * mViewList. instantiateItem and destroyItem only attach and detach those same views. A single
 * inner listener is shared by every page adapter: it records the page of the last checked gift so
 * that a cancel clears the selection on that page's grid, and it forwards each check to the outer
 * listener. release passes release on to every page adapter.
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
import com.welvarix.live.util.KQGridSpacingItemDecoration

class KQChatGiftPagerAdapter(mContext: Context, giftList: List<KQChatGiftBean>) :
    PagerAdapter() {

    private var mActionListener: ActionListener? = null
    private val mViewList: MutableList<RecyclerView> = ArrayList()
    /**
     * -1 means no gift has been checked yet, and onCancel ignores it.
     */
    private var mPage = -1

    init {
        // Ceiling division: 17 gifts give 2 full pages plus a remainder of 1, so 3 pages. An empty
        // list gives no pages.
        var giftPageSize: Int = giftList.size / GIFT_COUNT
        if (giftList.size % GIFT_COUNT > 0) {
            giftPageSize++
        }
        val inflater = LayoutInflater.from(mContext)
        val innerListener: KQChatGiftAdapter.ActionListener =
            object : KQChatGiftAdapter.ActionListener {
                override fun onItemChecked(bean: KQChatGiftBean?) {
                    bean?.let {
                        // Remembers the page of the checked gift so onCancel knows which grid to
                        // clear.
                        mPage = it.page
                        if (mActionListener != null) {
                            mActionListener!!.onItemChecked(it)
                        }
                    }
                }

                override fun onCancel() {
                    // Returns early when nothing has been checked (mPage is -1) or the page is out
                    // of range.
                    if (mPage < 0 || mPage >= mViewList.size) return
                    val adapter: KQChatGiftAdapter =
                        mViewList[mPage].adapter as KQChatGiftAdapter? ?: return
                    adapter.cancelChecked()
                }
            }
        var fromIndex = 0
        for (page in 0 until giftPageSize) {
            val rv = inflater.inflate(R.layout.view_gift_page, null, false) as RecyclerView
            rv.setHasFixedSize(true)
            rv.layoutManager = GridLayoutManager(mContext, 4, RecyclerView.VERTICAL, false)
            rv.addItemDecoration(
                KQGridSpacingItemDecoration(
                    4, SizeUtils.dp2px(15f), false
                )
            )
            // Clamps the last page: with 17 gifts, page 2 covers index 16 up to 17 and holds one
            // gift.
            val toIndex =
                if (fromIndex + GIFT_COUNT > giftList.size) giftList.size else fromIndex + GIFT_COUNT
            val childGiftList: MutableList<KQChatGiftBean> = ArrayList()
            for (index in fromIndex until toIndex) {
                val bean: KQChatGiftBean = giftList[index]
                // Sets fields on the caller's bean objects themselves. This page number is what
                // onItemChecked later stores in mPage.
                bean.page = page
                bean.bag = "0"
                childGiftList.add(bean)
            }
            val adapter = KQChatGiftAdapter(mContext, inflater, childGiftList, "金币")
            adapter.setActionListener(innerListener)
            rv.adapter = adapter
            mViewList.add(rv)
            fromIndex = toIndex
        }
    }

    override fun getCount(): Int {
        return mViewList.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Each page object is the view itself, so an identity check is enough.
        return view === obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view: View = mViewList[position]
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Removes the view from the container but keeps it in mViewList, so instantiateItem can
        // add it again later.
        container.removeView(mViewList[position])
    }

    fun release() {
        for (recyclerView in mViewList) {
            val adapter: KQChatGiftAdapter =
                recyclerView.adapter as KQChatGiftAdapter? ?: continue
            adapter.release()
        }
    }

    fun setActionListener(mActionListener: ActionListener?) {
        this.mActionListener = mActionListener
    }

    interface ActionListener {
        fun onItemChecked(bean: KQChatGiftBean?)
    }

    companion object {
        // Number of gifts shown on one page
        private const val GIFT_COUNT = 8
    }
}

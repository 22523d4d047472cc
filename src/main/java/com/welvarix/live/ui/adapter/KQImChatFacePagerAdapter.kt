/*
 * Splits the emoji list from KQFaceUtil into pages of 20, each a seven-column grid RecyclerView
 * built once in the constructor and kept in mViewList. The last page is padded with empty strings
 * so every page holds exactly 20 entries, and a "<" entry is added as each page's 21st cell.
 * Clicks reach the listener through KQImChatFaceAdapter. The pager then adds and removes these
 * prebuilt views by position rather than creating new ones.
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
import com.welvarix.live.interfaces.OnKQFaceClickListener
import com.welvarix.live.util.KQFaceUtil

/**
 *  Description : Im聊天界面表情ViewPager适配器
 */
class KQImChatFacePagerAdapter : PagerAdapter {

    private val mViewList: MutableList<View> = ArrayList()

    constructor(context: Context, onFaceClickListener: OnKQFaceClickListener) {
        val inflater = LayoutInflater.from(context)
        val faceList = KQFaceUtil.getFaceList()
        //计算列表页数
        val pageSize = faceList.size / FACE_COUNT
        //数据不能除尽，总数加1
        val pageCount: Int
        if (faceList.size % FACE_COUNT > 0) {
            pageCount = pageSize + 1
            // Example: 45 faces gives pageSize 2 and remainder 5, so pageCount is 3 and needCount
            // is 60 minus 45, which appends 15 blank strings.
            val needCount = FACE_COUNT * pageCount - faceList.size
            //填充不足的换行数据
            for (i in 0 until needCount) {
                faceList.add("")
            }
        } else {
            pageCount = pageSize
        }
        //填入数据
        var faceOffset = 0
        for (i in 0 until pageCount) {
            val recyclerView = inflater.inflate(R.layout.view_chat_face_page,
                    null, false) as RecyclerView
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = GridLayoutManager(context, 7, GridLayoutManager.VERTICAL, false)
            //子项目的数据
            val subList: MutableList<Any> = ArrayList()
            // Because of the padding, faceOffset plus 20 never exceeds the list size, so this loop
            // stays in range on the last page too.
            for (j in faceOffset until (faceOffset + FACE_COUNT)) {
                subList.add(faceList[j])
            }
            subList.add("<")
            val adapter = KQImChatFaceAdapter(subList, inflater, onFaceClickListener)
            recyclerView.adapter = adapter
            mViewList.add(recyclerView)
            faceOffset += FACE_COUNT
        }
    }

    override fun getCount(): Int {
        return mViewList.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // The identity check holds because instantiateItem returns the view itself as the key
        // object.
        return view === obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = mViewList[position]
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(mViewList[position])
    }

    companion object {
        private const val FACE_COUNT = 20
    }
}

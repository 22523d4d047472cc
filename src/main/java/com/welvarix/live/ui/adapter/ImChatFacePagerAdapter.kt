/*
 * Builds pages of emoji faces for a ViewPager in the chat input. When the adapter is constructed,
 * it splits the face list into pages of FACE_COUNT entries. Each page gets its own seven-column
 * grid RecyclerView, and all of these views are kept in mViewList. The pager methods then attach
 * and detach these views by position.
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
import com.welvarix.live.interfaces.OnFaceClickListener
import com.welvarix.live.util.FaceUtil

class ImChatFacePagerAdapter(context: Context, listener: OnFaceClickListener) : PagerAdapter() {

    private val mViewList = mutableListOf<View>()

    init {
        val inflater = LayoutInflater.from(context)
        val faceList = FaceUtil.getFaceList()
        // For example, 45 faces give 2 full pages plus a remainder of 5. That makes 3 pages, and
        // 60 - 45 = 15 blank strings are appended to the list returned by getFaceList. An empty
        // list produces no pages and a count of 0.
        var pageSize = faceList.size / FACE_COUNT
        val fillItemSize = faceList.size % FACE_COUNT
        // Pad the last page with empty entries so every page holds FACE_COUNT faces
        if (fillItemSize > 0) {
            pageSize += 1
            val fillSize = FACE_COUNT * pageSize - faceList.size
            for (index in 0 until fillSize) {
                faceList.add("")
            }
        }

        var startSize = 0
        var endSize = 0
        for (pageIndex in 0 until pageSize) {
            endSize = FACE_COUNT + startSize
            // No parent is passed when inflating, because instantiateItem adds the page to the
            // pager container later.
            val rvFace = inflater.inflate(R.layout.view_chat_face_page, null, false) as RecyclerView
            rvFace.setHasFixedSize(true)
            rvFace.layoutManager = GridLayoutManager(context, 7, RecyclerView.VERTICAL, false)

            val list = mutableListOf<String>()
            for (index in startSize until endSize) {
                list.add(faceList[index])
            }
            // Each page ends up with 20 faces plus "<", which is 21 cells, so the 7-column grid
            // fills exactly three rows.
            list.add("<")
            val faceAdapter = ImChatFaceAdapter(list, inflater, listener)
            rvFace.adapter = faceAdapter
            mViewList.add(rvFace)
            startSize = endSize
        }
    }

    /**
     * The same prebuilt view is both the page object and its view, so checking identity is enough.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = (view === obj)
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = mViewList[position]
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(mViewList[position])
    }

    override fun getCount(): Int {
        return mViewList.size
    }

    companion object {
        private var FACE_COUNT = 20
    }
}

/*
 * Bottom sheet that builds its layout in code on creation: a row of equal-width tabs over a
 * fixed-height container, with one page fragment per tab. The managers page and its tab are added
 * only when anchorid is non-empty and equals the signed-in user's id. showPage attaches a fragment
 * to the activity's fragment manager on first use and moves its view into the container. When the
 * popup leaves the window, every attached page is removed again.
 */
package com.welvarix.live.widget

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.core.BottomPopupView
import com.welvarix.live.ui.fragment.KQRoomManagerFragment
import com.welvarix.live.ui.fragment.KQRoomNoTalkFragment
import com.welvarix.live.util.KQMyUserInstance

/**
 * Bottom popup of a live room's managing: the users muted in the room of anchorid
 * (KQRoomNoTalkFragment) and, for the room's anchor, its managers (KQRoomManagerFragment). type is
 * where it was opened from ("2": the live room's chat). The pages are fragments of the room's
 * screen whose views the popup shows; they leave with the popup.
 */
class KQRoomMangePopup(context: Context, private val type: String?, private val anchorid: String?) :
    BottomPopupView(context) {

    /**
     * The constructor context must be a FragmentActivity; any other context fails this cast when
     * the popup is created.
     */
    private val fragmentManager = (context as FragmentActivity).supportFragmentManager
    private val pages = ArrayList<Fragment>()
    private val tabs = ArrayList<TextView>()
    private val container = FrameLayout(context)

    override fun onCreate() {
        val dp = resources.displayMetrics.density
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(Color.WHITE)
        val tabRow = LinearLayout(context)
        root.addView(tabRow, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (48 * dp).toInt()))
        // The muted-users page receives anchorid under the key "anchorid" in its arguments.
        pages.add(KQRoomNoTalkFragment().apply { arguments = Bundle().apply { putString("anchorid", anchorid) } })
        val titles = arrayListOf("禁言名单")
        if (!TextUtils.isEmpty(anchorid) && TextUtils.equals(anchorid, KQMyUserInstance.getInstance()?.userinfo?.id)) {
            pages.add(KQRoomManagerFragment())
            titles.add("房管列表")
        }
        for (i in titles.indices) {
            val tab = TextView(context)
            tab.text = titles[i]
            tab.gravity = Gravity.CENTER
            tab.textSize = 16f
            // Each tab's handler captures its own index, which lines up with pages because both
            // lists are filled in the same order.
            tab.setOnClickListener { showPage(i) }
            tabs.add(tab)
            tabRow.addView(tab, LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        root.addView(container, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (300 * dp).toInt()))
        addView(root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // The first page, the muted list, shows first.
        showPage(0)
    }

    private fun showPage(index: Int) {
        val page = pages[index]
        // The fragment is added without a container id and committed with commitNow, so its view
        // exists as soon as this returns and can be moved by hand. The tag carries the page index.
        if (!page.isAdded) fragmentManager.beginTransaction().add(page, "KQRoomMangePopup$index").commitNow()
        // If the page has no view, the call returns before the container or the tab colours
        // change.
        val view = page.view ?: return
        // The view is detached from any earlier parent first, because a View can have only one
        // parent and addView would throw otherwise.
        container.removeAllViews()
        (view.parent as? ViewGroup)?.removeView(view)
        container.addView(view)
        for (i in tabs.indices) tabs[i].setTextColor(if (i == index) Color.parseColor("#FF5A2F") else Color.BLACK)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A destroyed manager cannot start transactions, so cleanup is skipped in that case.
        if (fragmentManager.isDestroyed) return
        val transaction = fragmentManager.beginTransaction()
        pages.filter { it.isAdded }.forEach { transaction.remove(it) }
        // State loss is allowed because the popup may be detached after the activity has saved its
        // state.
        transaction.commitAllowingStateLoss()
    }
}

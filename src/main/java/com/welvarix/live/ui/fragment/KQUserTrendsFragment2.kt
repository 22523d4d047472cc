/*
 * Shows the same moments list as its parent but binds the list and the empty view to its own
 * fields and returns them from the listView and emptyView overrides. All loading, paging and
 * clicks stay in the parent.
 */
package com.welvarix.live.ui.fragment

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.welvarix.live.R
import com.welvarix.live.widget.KQMyRecyclerView

/**
 * The moments list of an anchor's page ("type" 16 with "authorId"); the page refreshes it through
 * controlRefresh(). Same list as KQUserTrendsFragment, bound through its own field names.
 */
class KQUserTrendsFragment2 : KQUserTrendsFragment() {
    @JvmField
    @BindView(R.id.rv_trends)
    var rv_trends: KQMyRecyclerView? = null

    @JvmField
    @BindView(R.id.rl_nothing)
    var rl_nothing: RelativeLayout? = null

    override fun listView(): RecyclerView? = rv_trends

    override fun emptyView(): View? = rl_nothing
}

/*
 * Shows two RankListFragment pages in a ViewPager and reuses the match-manage layout, which must
 * supply the viewPager and magic_indicator ids. The tab strip is wired by
 * KQMatchManageActivity.bindTabs with the same titles.
 */
package com.welvarix.live.ui.act

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpActivity
import com.welvarix.live.presenter.KQBasePresenter
import com.welvarix.live.ui.adapter.KQBaseFragmentAdapter
import com.welvarix.live.ui.fragment.RankListFragment

/**
 * The intimacy ranking opened from an anchor's page: a weekly and a total tab (RankListFragment
 * loads them for the logged-in user).
 */
class IntimacyListActivity : KQBaseMvpActivity<KQBasePresenter<*>>() {

    override fun getLayoutId(): Int = R.layout.kq_match_manage_activity

    override fun initView() {
        setTitle("亲密榜")
        val titles = arrayListOf("周榜", "总榜")
        val pages = ArrayList<Fragment>()
        // The pages follow the order of the titles, so the first tab gets type 1 and the second
        // gets type 0.
        for (type in intArrayOf(1, 0)) {
            pages.add(RankListFragment().apply { arguments = Bundle().apply { putInt("type", type) } })
        }
        val pager = findViewById<ViewPager>(R.id.viewPager)
        pager.adapter = KQBaseFragmentAdapter(pages, titles, supportFragmentManager)
        KQMatchManageActivity.bindTabs(this, findViewById(R.id.magic_indicator), pager, titles)
    }

    override fun initData() {
    }
}

/*
 * Shows a UserTrendsFragment inside fl_trends with the title bar hidden, and a back view that
 * closes the screen. getLayoutId supplies the layout, and initData builds and attaches the
 * fragment.
 */
package com.welvarix.live.ui.act

import android.os.Bundle
import android.view.View

import com.welvarix.live.R
import com.welvarix.live.base.OthrBase2Activity
import com.welvarix.live.ui.fragment.UserTrendsFragment

class CollectActivity : OthrBase2Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideTitle(true)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_collect_list
    }

    override fun initData() {
        initFragment()
        findViewById<View>(R.id.rl_back2).setOnClickListener { finish() }

    }

    private fun initFragment() {
        // A new fragment instance is built on every initData call, but it is attached only when
        // the container is empty.
        val trendsFragment = UserTrendsFragment()
        val bundle = Bundle()
        // The value 17 is passed unchanged under the "type" key and is read only inside
        // UserTrendsFragment.
        bundle.putInt("type", 17)
        trendsFragment.arguments = bundle
        val fragmentManager = supportFragmentManager
        // The fragment is added only when fl_trends holds none, so a fragment restored after a
        // configuration change is kept.
        if (fragmentManager.findFragmentById(R.id.fl_trends) == null) {
            fragmentManager.beginTransaction().add(R.id.fl_trends, trendsFragment).commit()
        }
    }
}

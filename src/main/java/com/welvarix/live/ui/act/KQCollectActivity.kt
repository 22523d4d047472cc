/*
 * Hosts a KQUserTrendsFragment, created with a "type" argument of 17, in fl_trends under a hidden
 * navigation title, with rl_back2 closing the screen.
 */
package com.welvarix.live.ui.act

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.welvarix.live.R
import com.welvarix.live.base.PQOthrBase2Activity
import com.welvarix.live.ui.fragment.KQUserTrendsFragment

class KQCollectActivity : PQOthrBase2Activity() {

    private fun initFragment() {
        // A new fragment and bundle are built on every call, but they are dropped when a restored
        // fragment already sits in fl_trends.
        val mFra: Fragment? = KQUserTrendsFragment()
        val bundle = Bundle()
        bundle.putInt("type", 17)
        mFra?.arguments = bundle
        // The fragment is added only when fl_trends holds none, so a fragment restored after a
        // configuration change is kept.
        if (supportFragmentManager.findFragmentById(R.id.fl_trends) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_trends, mFra!!).commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideNavTitle(true)
    }

    override fun initViewAndData() {
        initFragment()
        findViewById<View>(R.id.rl_back2).setOnClickListener { finish() }
    }

    override fun setKqLayoutId(): Int = R.layout.activity_collect_list

}

/*
 * Hosts a LiveListFragment under the title 我的关注, set up from initData.
 */
package com.welvarix.live.ui.act

import android.os.Bundle


import com.welvarix.live.R
import com.welvarix.live.base.OthrBase2Activity
import com.welvarix.live.ui.fragment.LiveListFragment

class MyAttendLiveActivity : OthrBase2Activity() {

    override fun initData() {
        setTitle("我的关注")
        initFragment()
    }

    private fun initFragment() {
        // Type 3 is passed both to the constructor and as the "type" argument, and the fragment is
        // added into fl_content.
        var fragment = LiveListFragment(3)
        var bundle = Bundle()
        bundle.putInt("type", 3)
        fragment.arguments = bundle
        supportFragmentManager.beginTransaction().add(R.id.fl_content, fragment).commit()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_attend_live
    }
}

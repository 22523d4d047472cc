/*
 * Hosts a KQContactListFragment in fl_contact with the navigation title hidden; the screen adds no
 * behaviour of its own.
 */
package com.welvarix.live.ui.act

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.welvarix.live.R
import com.welvarix.live.base.PQOthrBase2Activity
import com.welvarix.live.ui.fragment.KQContactListFragment

class KQContactListActivity : PQOthrBase2Activity() {

    private fun initFragment() {
        // The fragment is created on each call, even when fl_contact already holds a restored one,
        // in which case this new instance is simply discarded.
        val mFra: Fragment? = KQContactListFragment()
        // The fragment is added only when fl_contact does not already hold one restored after a
        // configuration change.
        if (supportFragmentManager.findFragmentById(R.id.fl_contact) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_contact, mFra!!).commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideNavTitle(true)
    }

    override fun initViewAndData() {
        initFragment()
    }

    override fun setKqLayoutId(): Int = R.layout.activity_contact_list
}

package com.welvarix.live.ui.act

import android.os.Bundle

import com.welvarix.live.R
import com.welvarix.live.base.OthrBase2Activity
import com.welvarix.live.ui.fragment.ContactListFragment

/**
 * Hosts ContactListFragment in fl_contact with the default title bar hidden.
 */
class ContactListActivity : OthrBase2Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideTitle(true)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_contact_list
    }

    override fun initData() {
        initFragment()
    }

    private fun initFragment() {
        val fragmentManager = supportFragmentManager
        // The fragment is added only when fl_contact does not already hold one restored
        // after a configuration change.
        if (fragmentManager.findFragmentById(R.id.fl_contact) == null) {
            fragmentManager.beginTransaction().add(R.id.fl_contact, ContactListFragment()).commit()
        }
    }
}

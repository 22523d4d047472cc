/*
 * Shows one fragment at a time from a list the subclass supplies, hiding every other added one.
 * The list is read from `fragments` once and cached in `fragmentCache`. Both `fragmentList` and
 * `hideElseFragment` fill the cache. `addFragment` and `showFragment` first hide the rest in one
 * transaction, then add or show the target in a second one. `onResume` and `onPause` are passed on
 * to the fragment at `nowPosition`.
 */
package com.welvarix.live.ui.act

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.welvarix.live.base.OthrBase2Activity

/**
 * 切换显示 Fragment 的基类
 */
abstract class BaseFragmentActivity : OthrBase2Activity() {

    var nowPosition = 0
        private set
    /**
     * Null until first read. After that it holds the subclass list, so the `fragments` getter runs
     * only once.
     */
    private var fragmentCache: List<Fragment>? = null


    abstract override fun getLayoutId(): Int

    override fun initData() {
    }

    private val fragmentList: List<Fragment>?
        get() {
            if (fragmentCache == null) {
                fragmentCache = fragments
            }
            return fragmentCache
        }

    protected abstract val fragments: List<Fragment>

    /**
     * A fragment that is already added is only shown. A new one is added into the view whose id is
     * `getLayoutId()`.
     */
    private fun addFragment(tabFragment: Fragment?) {
        if (tabFragment == null) {
            return
        }
        if (tabFragment.isAdded) {
            showFragment(tabFragment)
        } else {
            hideElseFragment(tabFragment)
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(getLayoutId(), tabFragment).commit()
        }
    }

    private fun showFragment(fragment: Fragment?) {
        hideElseFragment(fragment)
        val transaction = supportFragmentManager.beginTransaction()
            fragment?.let { transaction.show(it).commit() }
    }

    /**
     * Hides each added fragment in the cache except `fragment`. A null `fragment` hides nothing,
     * but an empty transaction is still committed.
     */
    private fun hideElseFragment(fragment: Fragment?) {
        if (fragmentCache == null) {
            fragmentCache = fragments
        }
        val transaction = supportFragmentManager.beginTransaction()

        val list = fragmentCache
        if (list != null) {
            for (i in list.indices) {
                val fi = list[i]
                //选中的页面不操作,其他显示的页面都隐藏
                if (fragment != fi && fragment != null && fi != null && fi.isAdded) {
                    transaction.hide(fi)
                }
            }
            transaction.commit()
        }
    }


    override fun onResume() {
        super.onResume()
        // The cached list must have an entry at `nowPosition`, or `get` throws.
        fragmentList?.get(nowPosition)?.onResume()
    }

    override fun onPause() {
        super.onPause()
        fragmentList?.get(nowPosition)?.onPause()
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

}

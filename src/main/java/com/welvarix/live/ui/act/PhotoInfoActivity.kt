/*
 * Shows a swipeable full-screen gallery of photos. initView reads a list of URL strings from the
 * "data" extra and a start index from "positions", and wraps each URL in a PhotoFragment through a
 * "url" argument. It then hands the fragments to PalyTabFragmentPagerAdapter and opens the
 * ViewPager at that index. rlBack2 closes the screen, and the presenter's data, loading and error
 * callbacks are left empty.
 */
package com.welvarix.live.ui.act

import android.os.Bundle
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import com.welvarix.live.R
import com.welvarix.live.base.BaseMvpActivity
import com.welvarix.live.contract.HomeContract
import com.welvarix.live.presenter.HomePresenter
import com.welvarix.live.ui.adapter.PalyTabFragmentPagerAdapter
import com.welvarix.live.ui.fragment.PhotoFragment

class PhotoInfoActivity : BaseMvpActivity<HomePresenter>(), HomeContract.View {
    @JvmField
    @BindView(R.id.viewPager)
    var mViewPager: ViewPager? = null

    @JvmField
    @BindView(R.id.rl_back2)
    var rlBack2: RelativeLayout? = null
    private val mFragments: MutableList<Fragment> = ArrayList()
    private var palyTabFragmentPagerAdapter: PalyTabFragmentPagerAdapter? = null

    override fun initView() {
        hideOther(true)
        hideTitle(true)
        mPresenter = HomePresenter()
        mPresenter?.attachView(this)
        val intent = intent
        // The extra must be an ArrayList of String, because the cast is unchecked.
        val list = (intent.getSerializableExtra("data") as ArrayList<String>)
        // With no "positions" extra, the pager starts at the first photo.
        val            position = intent.getIntExtra("positions", 0)
        for ( item in list ) {
            val fragment = PhotoFragment()
            val bundle = Bundle()
            bundle.putString("url", item)
            fragment.arguments = bundle
            mFragments.add(fragment)
        }

        palyTabFragmentPagerAdapter =
                PalyTabFragmentPagerAdapter(supportFragmentManager, mFragments)
        // Keeps every page alive, so with 5 photos all 5 fragments stay built while swiping.
        // ViewPager raises values below 1 to 1.
        mViewPager?.offscreenPageLimit = mFragments.size
        mViewPager?.adapter = palyTabFragmentPagerAdapter
        // This is set after the adapter so there are pages to move to, and ViewPager clamps an
        // out-of-range index to the last page.
        mViewPager?.currentItem = position
        rlBack2?.setOnClickListener { finish() }

    }

    override fun initData() {}

    override fun getLayoutId(): Int {
        return R.layout.activity_photo_info
    }

    override fun showLoading() {}

    override fun onError(throwable: Throwable) {}

    override fun hideLoading() {}

}

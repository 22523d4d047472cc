/*
 * Shows a swipeable set of images. It reads a list of URL strings and a start index from the
 * launching intent, builds one KQPhotoFragment per URL with the URL in its "url" argument, and
 * gives the list to KQPalyTabFragmentPagerAdapter. A KQHomePresenter is attached, but the loading
 * and error callbacks are empty, so no presenter result changes this screen.
 */
package com.welvarix.live.ui.act

import android.os.Bundle
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpActivity
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.ui.adapter.KQPalyTabFragmentPagerAdapter
import com.welvarix.live.ui.fragment.KQPhotoFragment

class KQPhotoInfoActivity : KQBaseMvpActivity<KQHomePresenter>(), KQHomeContract.View {

    @JvmField
    @BindView(R.id.viewPager)
    var mViewPager: ViewPager? = null
    @JvmField
    @BindView(R.id.rl_back2)
    var rlBack2: RelativeLayout? = null

    /**
     * One fragment per URL, in the same order as the intent list, so a page index matches a list
     * index.
     */
    private val mFragments = mutableListOf<Fragment>()
    private var palyTabFragmentPagerAdapter: KQPalyTabFragmentPagerAdapter? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_photo_info
    }

    override fun initView() {
        hideOther(true)
        hideTitle(true)
        mPresenter = KQHomePresenter()
        mPresenter?.attachView(this)
        val intent = intent
        // The "data" extra must be an ArrayList of strings, and the cast throws if it is absent or
        // of another type.
        val data = intent.getSerializableExtra("data") as ArrayList<String>
        // The start page defaults to 0 when "positions" is not supplied.
        val positions = intent.getIntExtra("positions", 0)
        for (i in data) {
            val fragment = KQPhotoFragment()
            val bundle = Bundle()
            bundle.putString("url",i)
            fragment.arguments = bundle
            mFragments.add(fragment)
        }
        palyTabFragmentPagerAdapter = KQPalyTabFragmentPagerAdapter(this.supportFragmentManager,
           mFragments)
        // The limit equals the page count, so every page stays alive; with 5 URLs, all 5 fragments
        // are kept and none is rebuilt while swiping.
        mViewPager?.offscreenPageLimit = mFragments.size
        mViewPager?.adapter = palyTabFragmentPagerAdapter
        mViewPager?.setCurrentItem(positions)

        rlBack2?.setOnClickListener {
            finish()
        }
    }

    override fun initData() {

    }

    override fun popKqLoading() {
    }

    override fun finishKqLoading() {
    }

    override fun dealDataError(throwable: Throwable) {
    }

}

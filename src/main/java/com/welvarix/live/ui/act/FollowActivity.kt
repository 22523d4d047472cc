/*
 * Hosts two AttentUserFragment pages in a ViewPager, created with the arguments "1" and "2", under
 * a two-label header. changeTitle is the single place that keeps the header styling and the pager
 * position in step. It is called on swipe, on a header tap and once at start with the intent's
 * "index" extra. The back icon finishes the activity.
 */
package com.welvarix.live.ui.act

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.welvarix.live.R
import com.welvarix.live.base.OthrBase2Activity
import com.welvarix.live.ui.adapter.KQPalyTabFragmentPagerAdapter
import com.welvarix.live.ui.fragment.AttentUserFragment

class FollowActivity : OthrBase2Activity(){
    var myViewPager: ViewPager? = null
    private var adapter: KQPalyTabFragmentPagerAdapter? = null
    private val list: MutableList<Fragment> = ArrayList()

    private var tvFollow: TextView? = null
    private var line1: View? = null
    private var tvFans: TextView? = null
    private var line2: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        myViewPager = findViewById(R.id.viewPager)
        tvFollow = findViewById(R.id.tv_follow)
        line1 = findViewById(R.id.line1)
        tvFans = findViewById(R.id.tv_fans)
        line2 = findViewById(R.id.line2)

        hideTitle(true)

        var fragment1 = AttentUserFragment("1")//用参数 1、2 区分Fragment
        var fragment2 = AttentUserFragment("2")

        list.add(fragment1)
        list.add(fragment2)

        adapter = KQPalyTabFragmentPagerAdapter(supportFragmentManager, list)
        // With a limit equal to the page count (2), both fragments stay alive while switching
        // tabs.
        myViewPager?.offscreenPageLimit = list.size
        myViewPager?.adapter = adapter

        myViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // A swipe updates the header to match the page now shown.
            override fun onPageSelected(position: Int) {
                changeTitle(position)
            }
        })
        findViewById<View>(R.id.iv_follow_back).setOnClickListener { finish() }

        // A missing extra opens tab 0, and any non-zero value opens tab 1.
        changeTitle(intent.getIntExtra("index",0))

        tvFollow?.setOnClickListener { myViewPager?.currentItem =0
        changeTitle(0)
        }
        tvFans?.setOnClickListener { myViewPager?.currentItem=1
        changeTitle(1) }
    }

    override fun initData() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_user_follow
    }

    /**
     * Tab 0 enlarges the first label to 20sp and shows line1; any other value does the same for
     * the second label and line2. The other label drops to 14sp. Setting the pager to the page it
     * already shows does not fire onPageSelected again, so calling this from that listener does
     * not loop.
     */
    private fun changeTitle(temp: Int) {
        if (temp == 0) {//关注
              tvFollow?.setTextSize(TypedValue.COMPLEX_UNIT_SP,20f)
            line1?.visibility = View.VISIBLE
            tvFans?.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f)
            line2?.visibility = View.GONE
            myViewPager?.setCurrentItem(0)
        } else {
            tvFollow?.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f)
            line1?.visibility = View.GONE
            tvFans?.setTextSize(TypedValue.COMPLEX_UNIT_SP,20f)
            line2?.visibility = View.VISIBLE
            myViewPager?.setCurrentItem(1)
        }
    }
}

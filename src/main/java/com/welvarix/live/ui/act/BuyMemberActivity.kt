/*
 * Shows membership price tiers as swipeable pages under a sliding tab strip. onCreate records the
 * user's vip level and requests the price list. The callback parses the reply with fastjson,
 * builds one ItemMemberFragment per entry, attaches the pager adapter and tabs, then selects the
 * page matching that level. The pager stays empty until a successful, non-empty reply arrives.
 */
package com.welvarix.live.ui.act

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSONObject
import com.flyco.tablayout.SlidingTabLayout
import com.welvarix.live.R
import com.welvarix.live.model.entity.VippriceList
import com.welvarix.live.ui.adapter.ItemMemberPagerAdapter
import com.welvarix.live.ui.fragment.ItemMemberFragment
import com.welvarix.live.util.KQHttpUtils
import com.welvarix.live.util.KQMyUserInstance
import com.gyf.immersionbar.ImmersionBar
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

class BuyMemberActivity : FragmentActivity() {
    var vpMyIncome: ViewPager? = null
    var tlMyIncome: SlidingTabLayout? = null
    /**
     * Filled only inside the price-list callback, with one fragment per price entry in response
     * order. titles stays empty, and the tab labels come from the fixed array instead.
     */
    var fragments: MutableList<Fragment> =arrayListOf()
    var titles: MutableList<String> =arrayListOf()
    var rlBack: RelativeLayout? = null

    //当前用户层级
    var vip: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.item_member_activity)
        ImmersionBar.with(this).init()
        vpMyIncome = findViewById<View>(R.id.vp_my_income) as ViewPager?
        tlMyIncome = findViewById<View>(R.id.tl_my_income) as SlidingTabLayout?
        rlBack = findViewById<View>(R.id.rl_back) as RelativeLayout?
        vip = "${KQMyUserInstance.getInstance()?.vip}"

        rlBack?.setOnClickListener {
            finish()
        }

        KQHttpUtils.getInstance().getVipPriceList(object : StringCallback() {
            override fun onSuccess(response: Response<String?>) {
                val res = KQHttpUtils.getInstance().check(response)
                if (KQHttpUtils.getInstance().swtichStatus(res)) {
                    try {
                        val vippriceList=JSONObject.parseObject(res.toString(), VippriceList::class.java)?:return
                        if(vippriceList.data.isEmpty()){
                            return
                        }
                        // Fragment positions are 1-based: the first entry gets 1 along with its
                        // data.
                        vippriceList.data?.forEachIndexed { index, _ ->
                            fragments.add(ItemMemberFragment.newInstance(index + 1,vippriceList.data!![index]))
                        }

                        vpMyIncome?.adapter = ItemMemberPagerAdapter(supportFragmentManager, fragments, titles)
                        // The tab strip gets four fixed labels, whatever the number of pages built
                        // above.
                        tlMyIncome?.setViewPager(vpMyIncome, arrayOf("游侠", "骑士", "公爵", "国王"),this@BuyMemberActivity,fragments as ArrayList<Fragment>?)

                        //设置当前会员选中状态
                        if (vip == null) {
                            return
                        }
                        if (TextUtils.equals(vip , "null") || TextUtils.equals(vip , "")) {
                            return
                        }
                        // Levels are 1-based while pages are 0-based, so level "3" selects page 2.
                        // A non-numeric level throws here and lands in the catch below, leaving
                        // the default page selected.
                        vpMyIncome?.currentItem = if(TextUtils.isEmpty(vip)){0}else{(vip?.toInt()?:0)-1}
                        tlMyIncome?.currentTab = if(TextUtils.isEmpty(vip)){0}else{(vip?.toInt()?:0)-1}

                    } catch (e: Exception) {
                        Log.e("Exception",e.toString())
                    }
                }
            }
        })
    }

}

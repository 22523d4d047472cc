/*
 * Presents one VIP tier page: onCreateView reads the tier number and an optional VipPrice from the
 * fragment arguments, writes the price fields into text views, then lets initView swap icon images
 * for that tier through Glide. newInstance packs those two values under the keys onCreateView
 * reads back. toPay shows a bottom list of two payment options, calls KQHttpUtils.buyVip for the
 * chosen one, and opens the URL found in the response's data object with an ACTION_VIEW intent.
 */
package com.welvarix.live.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.welvarix.live.R
import com.welvarix.live.base.OtherBaseFragment
import com.welvarix.live.model.entity.VipPrice
import com.welvarix.live.util.KQHttpUtils
import com.lxj.xpopup.XPopup
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

class ItemMemberFragment : OtherBaseFragment(){
    var ivIcon3:ImageView? = null
    var ivIcon4:ImageView? = null
    var ivIcon6:ImageView? = null
    var ivIcon7:ImageView? = null
    var ivIcon9:ImageView? = null
    var rlBottom:RelativeLayout? = null

    var tvSongCoin: TextView? = null
    var tvTimeGo: TextView? = null
    var tvTime: TextView? = null

    var ivIcon: ImageView? = null
    /**
     * Tier number from argument "i"; stays 0 when no arguments are set, and any value other than 1
     * to 4 leaves all icons as the layout draws them.
     */
    var type=0
    var ivPay:ImageView? = null
    /**
     * Price data for this tier; when null the coin and price text views keep their layout text.
     */
    var vipPrice:VipPrice? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view=inflater.inflate(R.layout.item_member_fragment, container,  false)
        ivIcon3=view.findViewById(R.id.iv_icon_3)
        ivIcon4=view.findViewById(R.id.iv_icon_4)
        ivIcon6=view.findViewById(R.id.iv_icon_6)
        ivIcon7=view.findViewById(R.id.iv_icon_7)
        ivIcon9=view.findViewById(R.id.iv_icon_9)
        rlBottom=view.findViewById(R.id.rl_bottom)
        ivIcon=view.findViewById(R.id.iv_icon)

        tvTimeGo=view.findViewById(R.id.tv_time_go)
        tvSongCoin=view.findViewById(R.id.tv_song_coin)
        tvTime=view.findViewById(R.id.tv_time)

        if(arguments!=null){
            type=arguments?.getInt("i")?:0
            // requireArguments cannot throw here because arguments were checked just above; the
            // cast to VipPrice? yields null when no "vipPrice" entry was stored.
            vipPrice=requireArguments().getSerializable("vipPrice") as VipPrice?
        }

        vipPrice?.let {
            tvSongCoin?.text=it.gold
            tvTime?.text=it.price
        }
        // Runs after type is read so the icons match the tier from the arguments.
        initView(type)

        ivPay=view.findViewById(R.id.iv_pay)
        ivPay?.setOnClickListener {
        }
        return view
    }
    /**
     * Lower tier numbers replace more icons: 1 swaps ivIcon3, ivIcon4, ivIcon6, ivIcon7 and
     * ivIcon9; 2 swaps ivIcon7 and ivIcon9 and sets the main ivIcon; 3 swaps ivIcon9 and sets
     * ivIcon; 4 only sets ivIcon. Each load needs both a non-null context and a non-null view, so
     * a detached fragment or a view id missing from the layout loads nothing for that icon.
     */
    private fun initView(type: Int) {
        when(type){
            1->{
                context?.let { ivIcon3?.let { it1 -> Glide.with(it).load(R.mipmap.lianmai_off).into(it1) } }
                context?.let { ivIcon4?.let { it1 -> Glide.with(it).load(R.mipmap.gift_off).into(it1) } }
                context?.let { ivIcon6?.let { it1 -> Glide.with(it).load(R.mipmap.huanying_off).into(it1) } }
                context?.let { ivIcon7?.let { it1 -> Glide.with(it).load(R.mipmap.dongtai_2_off).into(it1) } }
                context?.let { ivIcon9?.let { it1 -> Glide.with(it).load(R.mipmap.jinyan_off).into(it1) } }
            }
            2->{
                ivIcon7?.let { context?.let { it1 -> Glide.with(it1).load(R.mipmap.dongtai_2_off).into(it) } }
                ivIcon9?.let { context?.let { it1 -> Glide.with(it1).load(R.mipmap.jinyan_off).into(it) } }
                context?.let { ivIcon?.let { it1 -> Glide.with(it).load(R.mipmap.qishi).into(it1) } }
            }
            3->{
                context?.let { ivIcon9?.let { it1 -> Glide.with(it).load(R.mipmap.huanying_off).into(it1) } }
                context?.let { ivIcon?.let { it1 -> Glide.with(it).load(R.mipmap.gongjue).into(it1) } }
            }
            4->{
                context?.let { ivIcon?.let { it1 -> Glide.with(it).load(R.mipmap.king).into(it1) } }
            }
        }
    }

    companion object {
        fun newInstance(i: Int, vipPrice: VipPrice?): ItemMemberFragment {
            val args = Bundle()
            val fragment = ItemMemberFragment()
            args.putInt("i", i)
            // The values are stored under "i" and "vipPrice", the keys onCreateView reads; a null
            // vipPrice is stored as null and read back as null.
            args.putSerializable("vipPrice",vipPrice)
            fragment.arguments = args
            return fragment
        }
    }
    /**
     * level is passed through to buyVip unchanged; the chosen list position decides the second
     * argument.
     */
    private fun toPay(level:String) {
        XPopup.Builder(activity)
                .hasShadowBg(true)
                .asBottomList("支付",
                        arrayOf("支付宝", "银行卡"),
                        intArrayOf(R.mipmap.alipay, R.mipmap.creditcard))
                { position, text ->
                    when(position){
                        // Position 0 is the first label in the array and sends "2" to buyVip;
                        // position 1 sends "1".
                        0 -> {
                            KQHttpUtils.getInstance().buyVip(level,"2",object : StringCallback() {
                                override fun onSuccess(response: Response<String>?) {
                                    val jsonObject=KQHttpUtils.getInstance().check(response)
                                    // Only when swtichStatus accepts the JSON returned by check
                                    // does the code read transrequest_url from the data object;
                                    // otherwise nothing happens on screen.
                                    if (KQHttpUtils.getInstance().swtichStatus(jsonObject)){
                                        val jsonObject1=jsonObject.getJSONObject("data")
                                        val transrequest_url=jsonObject1.getString("transrequest_url")
                                        if (transrequest_url!=null){
                                            // An empty URL returns without opening anything, so no
                                            // intent is started with a blank URI.
                                            if (TextUtils.isEmpty(transrequest_url)){
                                                return
                                            }
                                            val intent=Intent()
                                            // This action string is the value of
                                            // Intent.ACTION_VIEW, so the system picks an app that
                                            // can show the URI, such as a browser.
                                            intent.action = "android.intent.action.VIEW"
                                            val uri = Uri.parse(transrequest_url)
                                            intent.data=uri
                                            startActivity(intent)
                                        }
                                    }
                                }

                            })
                        }
                        1 -> {
                            // Same flow as position 0, differing only in the second buyVip
                            // argument.
                            KQHttpUtils.getInstance().buyVip(level,"1",object : StringCallback() {
                                override fun onSuccess(response: Response<String>?) {
                                    val jsonObject=KQHttpUtils.getInstance().check(response)
                                    if (KQHttpUtils.getInstance().swtichStatus(jsonObject)){
                                        val jsonObject1=jsonObject.getJSONObject("data")
                                        val transrequest_url=jsonObject1.getString("transrequest_url")
                                        if (transrequest_url!=null){
                                            if (TextUtils.isEmpty(transrequest_url)){
                                                return
                                            }
                                            val intent=Intent()
                                            intent.action = "android.intent.action.VIEW"
                                            val uri = Uri.parse(transrequest_url)
                                            intent.data=uri
                                            startActivity(intent)
                                        }
                                    }
                                }
                            })
                        }
                    }
                }
                .show()
    }
}

/*
 * Shows one exchangeable good passed in by KQMallActivity and lets the user redeem it for gold.
 * initView attaches a KQHomePresenter, reads the KQGood from the intent and fills the views. The
 * exchange button calls the presenter's order; a successful result arrives in order() and a
 * failure arrives in dealDataError. The other buttons open a text page with the good's
 * description, or the customer-service screen.
 */
package com.welvarix.live.ui.act

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.bumptech.glide.Glide
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpActivity
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.dialog.KQExchangeResultDialog
import com.welvarix.live.eventbus.KQUpdateUserInfo
import com.welvarix.live.model.entity.KQBaseResponse
import com.welvarix.live.model.entity.KQGood
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.util.KQCommonUtils
import com.welvarix.live.util.KQMyUserInstance

import org.greenrobot.eventbus.EventBus

/**
 * 描述：商品详情界面
 */
class KQGoodDetailActivity : KQBaseMvpActivity<KQHomePresenter>(), KQHomeContract.View {

    @JvmField
    @BindView(R.id.iv_thumb)
    var ivThumb: ImageView? = null

    @JvmField
    @BindView(R.id.tv_current_gold)
    var tvCurrentGold: TextView? = null

    @JvmField
    @BindView(R.id.tv_exchange)
    var tvExchange: TextView? = null

    @JvmField
    @BindView(R.id.tv_name)
    var tvName: TextView? = null

    @JvmField
    @BindView(R.id.tv_price)
    var tvPrice: TextView? = null

    @JvmField
    @BindView(R.id.tv_time)
    var tvTime: TextView? = null

    var good: KQGood? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_good_detail
    }

    override fun initData() {
    }

    override fun initView() {
        setTitle("商品详情")
        hideOther(false)
        setOtherLayout(20, 20)
        setOtherBackRound(R.mipmap.kq_ic_customer_right)
        // The presenter is created and attached here, before any click can reach onClick, which
        // calls mPresenter.order.
        mPresenter = KQHomePresenter()
        mPresenter?.attachView(this)
        // The key "good" must match the extra KQMallActivity puts when a grid item is tapped; the
        // value is null when that extra is absent.
        good = intent.getSerializableExtra("good") as KQGood?
        initGood()
    }

    private fun initGood() {
        // If ivThumb is not bound, the elvis return leaves initGood here and none of the text
        // below is set.
        Glide.with(this).load(good?.img_url).into(ivThumb?:return)
        // Kotlin templates print null values as "null", so a missing good shows "null金币".
        tvPrice?.text = "${good?.price}金币"
        tvName?.text = good?.title
        tvTime?.text = "${good?.start_date} 至  ${good?.expire_date}"
        tvCurrentGold?.text = "${KQMyUserInstance.instance?.userinfo?.gold}" + ""
        // Exchange is clickable only when a good exists and its status equals 1.
        tvExchange?.isEnabled = good != null && good!!.status == 1
    }

    override fun dealDataError(throwable: Throwable) {
        // Closes the loading that the exchange click shows.
        finishKqLoading()
    }

    @OnClick(R.id.tv_exchange, R.id.tv_explain, R.id.tv_other)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_explain -> {
                val mIntent = Intent(this, KQTextActivity::class.java)
                mIntent.putExtra("title", "兑换说明")
                mIntent.putExtra("content", good?.describe)
                startActivity(mIntent)
            }
            R.id.tv_exchange -> {
                popKqLoading()
                good?.let {
                    mPresenter?.order(it.id, 1)
                }
            }
            R.id.tv_other -> {
                KQCommonUtils.goCustomer(this)
            }

        }
    }

    override fun order(bean: KQBaseResponse<ArrayList<String>>) {
        KQExchangeResultDialog.newInstance("兑换成功", good?.category?.title, good?.title, "您已兑换成功请与客服联系使用")
                .setOnDismissListener {
                    startActivity(Intent(this, KQExchangeRecordActivity::class.java))
                }
                .show(supportFragmentManager)
        // Posted after a successful order so that EventBus subscribers can reload the user's info.
        EventBus.getDefault().post(KQUpdateUserInfo())
    }

}

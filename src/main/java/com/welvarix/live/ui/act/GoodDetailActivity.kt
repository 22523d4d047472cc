/*
 * Shows one exchangeable good passed in the launching intent and lets the user redeem it through
 * the presenter. initView attaches the presenter, reads the good extra and fills the views, and
 * the exchange button is enabled only when the good's status is 1. A successful order hides the
 * loading indicator, shows a result dialog that opens the exchange record screen when dismissed,
 * and posts an UpdateUserInfo event.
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
import com.welvarix.live.base.BaseDialog
import com.welvarix.live.base.BaseMvpActivity
import com.welvarix.live.base.BaseView
import com.welvarix.live.contract.HomeContract
import com.welvarix.live.dialog.ExchangeResultDialog
import com.welvarix.live.eventbus.UpdateUserInfo
import com.welvarix.live.model.entity.BaseResponse
import com.welvarix.live.model.entity.Good
import com.welvarix.live.presenter.HomePresenter
import com.welvarix.live.util.CommonUtils
import com.welvarix.live.util.MyUserInstance

import org.greenrobot.eventbus.EventBus

class GoodDetailActivity : BaseMvpActivity<HomePresenter>(), HomeContract.View {

    override fun getLayoutId(): Int {
        return R.layout.activity_good_detail
    }

    override fun initData() {
    }

    @BindView(R.id.iv_thumb)
    @JvmField
    var ivThumb: ImageView? = null
    @BindView(R.id.tv_name)
    @JvmField
    var tvName: TextView? = null
    @BindView(R.id.tv_price)
    @JvmField
    var tvPrice: TextView? = null
    @BindView(R.id.tv_time)
    @JvmField
    var tvTime: TextView? = null
    @BindView(R.id.tv_current_gold)
    @JvmField
    var tvCurrentGold: TextView? = null
    @BindView(R.id.tv_exchange)
    @JvmField
    var tvExchange: TextView? = null

    var good: Good? = null

    override fun initView() {
        setTitle("商品详情")
        hideOther(false)
        setOtherLayout(20, 20)
        setOtherBackRound(R.mipmap.ic_customer_right)
        mPresenter = HomePresenter()
        mPresenter?.attachView(this)

        // This is null if the extra is missing, and every later read uses safe calls.
        good = intent.getSerializableExtra("good") as Good?

        initGood()
    }

    private fun initGood() {
        val builder = Glide.with(this).load(good?.img_url)
        // If the thumbnail view is not bound, this returns before any of the text fields are
        // filled.
        val thumb = ivThumb ?: return
        builder.into(thumb)
        tvPrice?.setText(good?.price.toString() + "金币")
        tvName?.setText(good?.title)
        tvTime?.setText("${good?.start_date} 至  ${good?.expire_date}")
        // Shows the balance from the cached user info; the screen does not fetch it again.
        tvCurrentGold?.text = MyUserInstance.instance?.userinfo?.gold + ""
        // Enabled only when a good was received and its status equals 1.
        tvExchange?.isEnabled = good != null && good?.status == 1
    }


    /**
     * Hides the loading indicator so a failed order does not leave it on screen.
     */
    override fun onError(throwable: Throwable) {
        hideLoading()
    }

    @OnClick(R.id.tv_explain, R.id.tv_exchange, R.id.tv_other)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_explain -> {
                val intent = Intent(this, TextActivity::class.java)
                intent.putExtra("title", "兑换说明")
                intent.putExtra("content", good?.describe)
                startActivity(intent)
            }
            R.id.tv_exchange -> {
                showLoading()
                // Orders using the current good's id.
                if (good != null) { mPresenter?.order(good!!.id, 1) }
            }
            R.id.tv_other -> {
                CommonUtils.goCustomer(this)
            }
        }
    }

    override fun order(bean: BaseResponse<ArrayList<String>>) {
        hideLoading()

        // The dialog's dismiss listener opens the exchange record screen, so the user lands there
        // after closing the success message.
        ExchangeResultDialog.newInstance("兑换成功", good?.category?.title, good?.title,
                "您已兑换成功请与客服联系使用")
                .setOnDismissListener(object : BaseDialog.OnDismissListener {
                    override fun onDismiss() {
                        startActivity(Intent(this@GoodDetailActivity, ExchangeRecordActivity::class.java))
                    }
                })
                .show(supportFragmentManager)

        // Posted on the default EventBus after a successful exchange so subscribers can refresh
        // the user's details.
        EventBus.getDefault().post(UpdateUserInfo())
    }
}

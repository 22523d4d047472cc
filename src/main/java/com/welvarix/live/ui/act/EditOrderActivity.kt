/*
 * Confirms the exchange of a KQGood. initView attaches a KQHomePresenter and gives tv_other a
 * customer icon, and tapping it opens customer service through KQCommonUtils. btn_sure asks the
 * presenter to order the good's id with the value 1. The presenter's order callback shows a
 * KQExchangeResultDialog built from the good's category title and title, and dismissing that
 * dialog opens KQExchangeRecordActivity.
 */
package com.welvarix.live.ui.act

import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpActivity
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.model.entity.KQBaseResponse
import com.welvarix.live.model.entity.KQGood
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.dialog.KQExchangeResultDialog
import com.welvarix.live.util.KQCommonUtils

import android.content.Intent

class EditOrderActivity : KQBaseMvpActivity<KQHomePresenter>(), KQHomeContract.View {

    @JvmField
    @BindView(R.id.tv_contact)
    var tvContact: TextView? = null

    @JvmField
    @BindView(R.id.tv_address)
    var tvAddress: TextView? = null

    @JvmField
    @BindView(R.id.tv_good_amount)
    var tvGoodAmount: TextView? = null

    @JvmField
    @BindView(R.id.tv_good_name)
    var tvGoodName: TextView? = null

    @JvmField
    @BindView(R.id.tv_good_price)
    var tvGoodPrice: TextView? = null

    /**
     * btn_sure sends an order only while this is non-null, and order() reads its category title
     * and title for the dialog.
     */
    var good: KQGood? = null

    override fun getLayoutId(): Int {

        return R.layout.activity_edit_order
    }

    override fun initData() {

    }

    override fun initView() {
        setTitle("兑换商城")
        hideOther(false)
        setOtherLayout(20, 20)
        setOtherBackRound(R.mipmap.ic_customer_right)
        mPresenter = KQHomePresenter()
        mPresenter?.attachView(this)
        setOtherBackRound(R.mipmap.ic_customer_right)

    }

    override fun onError(throwable: Throwable) {
        hideLoading()
    }

    @OnClick(R.id.tv_other, R.id.tv_address, R.id.btn_sure)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_other -> {
                KQCommonUtils.goCustomer(this@EditOrderActivity)
            }
            R.id.btn_sure -> {
                good?.let {
                    mPresenter?.order(it.id,1)
                }

            }
        }
    }

    /**
     * The returned list is not read, so reaching this callback is treated as success. Starting the
     * record screen from the dismiss listener makes it open only after the result dialog closes,
     * whether closed by tapping or by cancelling.
     */
    override fun order(bean: KQBaseResponse<ArrayList<String>>) {
        val goodType = good?.category?.title
        KQExchangeResultDialog.newInstance("兑换成功", goodType, good?.title, "您已兑换成功请与客服联系使用")
                .setOnDismissListener {
                    startActivity(Intent(this@EditOrderActivity, KQExchangeRecordActivity::class.java))
                }
                .show(supportFragmentManager)
    }
}

package com.welvarix.live.ui.act

import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.welvarix.live.R
import com.welvarix.live.base.BaseMvpActivity
import com.welvarix.live.contract.HomeContract
import com.welvarix.live.model.entity.BaseResponse
import com.welvarix.live.model.entity.Good
import com.welvarix.live.presenter.HomePresenter
import com.welvarix.live.dialog.ExchangeResultDialog
import com.welvarix.live.util.CommonUtils

import android.content.Intent

class EditOrderActivity : BaseMvpActivity<HomePresenter>(), HomeContract.View {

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

    var good: Good? = null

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
        mPresenter = HomePresenter()
        mPresenter?.attachView(this)
        // Repeats the icon set four lines up; removing one of the two leaves the result unchanged.
        setOtherBackRound(R.mipmap.ic_customer_right)

    }

    override fun onError(throwable: Throwable) {
        hideLoading()
    }

    @OnClick(R.id.tv_other, R.id.tv_address, R.id.btn_sure)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_other -> {
                CommonUtils.goCustomer(this@EditOrderActivity)
            }
            R.id.btn_sure -> {
                // good is never assigned in this class, so the order is only sent once something
                // sets it; until then the tap does nothing.
                good?.let {
                    // The second argument is the quantity; one item is ordered per tap.
                    mPresenter?.order(it.id,1)
                }

            }
        }
    }

    /**
     * The dialog's dismiss listener opens the exchange record, so closing the success dialog
     * always lands on the order list.
     */
    override fun order(bean: BaseResponse<ArrayList<String>>) {
        val goodType = good?.category?.title
        ExchangeResultDialog.newInstance("兑换成功", goodType, good?.title, "您已兑换成功请与客服联系使用")
                .setOnDismissListener {
                    startActivity(Intent(this@EditOrderActivity, ExchangeRecordActivity::class.java))
                }
                .show(supportFragmentManager)
    }
}

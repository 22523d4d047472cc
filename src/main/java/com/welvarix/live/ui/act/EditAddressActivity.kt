/*
 * Edits an existing shipping address or creates a new one. initView attaches an AddressPresenter,
 * reads an Address from the "address" serializable extra and fills the ButterKnife-bound fields
 * from it. Tapping tv_area opens a bottom dialog holding an AddressPickerView, and the string it
 * returns is written into tv_area. Tapping tv_other, labelled "保存", copies the form back into the
 * shared address field and sends it to the presenter.
 */
package com.welvarix.live.ui.act

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.welvarix.live.R
import com.welvarix.live.base.BaseMvpActivity
import com.welvarix.live.contract.AddressContract
import com.welvarix.live.model.entity.Address
import com.welvarix.live.presenter.AddressPresenter
import com.welvarix.live.widget.address_picker.AddressPickerView

class EditAddressActivity : BaseMvpActivity<AddressPresenter>(), AddressContract.View {

    @JvmField
    @BindView(R.id.et_name)
    var etName: EditText? = null

    @JvmField
    @BindView(R.id.et_mobile)
    var etMobile: EditText? = null

    @JvmField
    @BindView(R.id.tv_area)
    var tvArea: TextView? = null

    @JvmField
    @BindView(R.id.et_address)
    var etAddress: EditText? = null

    @JvmField
    @BindView(R.id.cb_default)
    var cbDefault: CheckBox? = null

    /**
     * Null when the screen is opened without an "address" extra; onClick then builds a fresh
     * Address, and its id decides between adding and editing.
     */
    var address: Address? = null

    override fun getLayoutId(): Int {

        return R.layout.activity_edit_address
    }

    override fun initData() {

    }

    override fun initView() {
        setTitle("修改地址")
        hideOther(false)
        setOther("保存")
        mPresenter = AddressPresenter()
        mPresenter?.attachView(this)
        // The nullable cast turns a missing extra into null instead of throwing, while an extra of
        // another type would still throw ClassCastException.
        address = intent.getSerializableExtra("address") as Address?
        if (address != null) {
            etName?.setText(address?.name)
            etMobile?.setText(address?.mobile)
            // Province, city and district are joined with no separator, so "A", "B" and "C" give
            // "ABC"; the template prints a null part as "null".
            tvArea?.setText("${address?.province}${address?.city}${address?.district}")
            etAddress?.setText(address?.address)
            // Only the exact string "1" ticks the box, and TextUtils.equals treats a null
            // isdefault as not equal.
            cbDefault?.isChecked = TextUtils.equals(address?.isdefault, "1")
        }
    }

    override fun onError(throwable: Throwable) {
        hideLoading()
    }

    @OnClick(R.id.tv_area, R.id.tv_other)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_other -> {
                // An existing address is changed in place, so the same object read from the intent
                // gets the new values.
                val edited = address ?: Address()
                // If the view is null, the null text's toString gives the string "null" rather
                // than throwing.
                edited.name = etName?.text.toString()
                edited.mobile = etMobile?.text.toString()
                // The whole area text, which after initView is the joined province, city and
                // district, goes into province while city and district are cleared.
                edited.province = tvArea?.text.toString()
                edited.city = ""
                edited.district = ""
                edited.address = etAddress?.text.toString()
                edited.isdefault = if (cbDefault?.isChecked == true) "1" else "0"
                // An Address without an id goes to addAddress; one with an id goes to editAddrsss.
                if (edited.id == null) mPresenter?.addAddress(edited) else mPresenter?.editAddrsss(edited)
            }
            R.id.tv_area -> {
                val alertDialog = AlertDialog.Builder(this)
                val addressPickerView = AddressPickerView(this)
                alertDialog.setCustomTitle(addressPickerView)
                alertDialog.setCancelable(true)
                // show() comes before the listener and window setup because it returns the dialog,
                // which the listener needs for dismiss and which owns the window being styled.
                val dialog = alertDialog.show()
                addressPickerView.setSelectAddressListener(object : AddressPickerView.ISelectAddressListener {
                    override fun cancel() {
                        dialog.dismiss()
                    }

                    override fun onSelectAddress(address: String?) {
                        dialog.dismiss()
                        tvArea?.text = address
                    }
                })
                val window = dialog.window
                window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
                val layoutParams = window?.attributes
                // Pins the dialog to the bottom at full width; the attributes are assigned back so
                // the window applies them.
                layoutParams?.apply {
                    gravity = Gravity.BOTTOM
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    window?.attributes = this
                }

            }
        }
    }

    private fun bgAlpha(bgAlpha: Float) {
        val lp = window.attributes
        lp.alpha = bgAlpha //0.0-1.0
        window.attributes = lp
    }


}

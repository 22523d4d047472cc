/*
 * Form for creating a KQAddress or editing one passed under the "address" intent extra. initView
 * prefills the fields. A tv_area click opens a KQAddressPickerView dialog that writes the chosen
 * region into tvArea, and tv_other builds the address and sends it to KQAddressPresenter. The
 * presenter answers through addAddress or editAddrsss; both go to saved, which closes the screen
 * on success and otherwise toasts the server message.
 */
package com.welvarix.live.ui.act

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpActivity
import com.welvarix.live.contract.KQAddressContract
import com.welvarix.live.model.entity.KQAddress
import com.welvarix.live.model.entity.KQBaseResponse
import com.welvarix.live.presenter.KQAddressPresenter
import com.welvarix.live.util.KQToastUtils
import com.welvarix.live.widget.address_picker.KQAddressPickerView

class KQEditAddressActivity : KQBaseMvpActivity<KQAddressPresenter>(), KQAddressContract.View {
    override fun initData() {

    }

    /**
     * A failed request only ends the loading state; the form keeps what was typed so the user can
     * save again.
     */
    override fun dealDataError(throwable: Throwable) {
        finishKqLoading()
    }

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

    var address: KQAddress? = null

    /**
     * tv_area picks the region; tv_other saves: a new address is added, one passed in is edited.
     * The picked region is kept whole as the province.
     */
    @OnClick(R.id.tv_area, R.id.tv_other)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_other -> {
                // Editing reuses the object from the intent, so its id is kept and decides below
                // which presenter call is made.
                val edited = address ?: KQAddress()
                edited.name = etName?.text.toString()
                edited.mobile = etMobile?.text.toString()
                edited.province = tvArea?.text.toString()
                // City and district are cleared because tvArea holds them joined: an address with
                // province "A", city "B" and district "C" shows "ABC" and is saved as province
                // "ABC" with empty city and district.
                edited.city = ""
                edited.district = ""
                edited.address = etAddress?.text.toString()
                edited.isdefault = if (cbDefault?.isChecked == true) "1" else "0"
                if (edited.id == null) mPresenter?.addAddress(edited) else mPresenter?.editAddrsss(edited)
            }
            R.id.tv_area -> {
                val builder = AlertDialog.Builder(this)
                // The picker view is placed as the dialog's custom title rather than as its
                // message or list content.
                val view = KQAddressPickerView(this)
                builder.setCustomTitle(view)
                builder.setCancelable(true)
                val dialog = builder.show()
                view.setSelectAddressListener(object : KQAddressPickerView.ISelectAddressListener {
                    override fun cancel() {
                        dialog.dismiss()
                    }

                    // This parameter shadows the address field, so a pick changes only the tvArea
                    // text; the stored KQAddress is not updated until save.
                    override fun onSelectAddress(address: String?) {
                        dialog.dismiss()
                        tvArea?.text = address
                    }
                })
                // Window styling is applied after show(), giving a white background pinned to the
                // bottom at full width; null attributes skip the positioning.
                val window: Window? = dialog.window
                if (window != null) {
                    window.setBackgroundDrawable(ColorDrawable(Color.WHITE))
                    val params: WindowManager.LayoutParams = window.attributes ?: return
                    params.gravity = Gravity.BOTTOM
                    params.width = WindowManager.LayoutParams.MATCH_PARENT
                    window.attributes = params
                }
            }
        }
    }

    private fun bgAlpha(bgAlpha: Float) {
        val lp: WindowManager.LayoutParams = window.attributes
        lp.alpha = bgAlpha
        window.attributes = lp
    }


    override fun initView() {
        setTitle("修改地址")

        hideOther(false)
        setOther("保存")
        mPresenter = KQAddressPresenter()
        mPresenter?.attachView(this)
        address = intent.getSerializableExtra("address") as KQAddress?
        if (address == null) return
        etName?.setText(address?.name)
        etMobile?.setText(address?.mobile)
        tvArea?.text = address?.province + address?.city + address?.district
        etAddress?.setText(address?.address)
        // The box is ticked only when isdefault is exactly "1", matching the "1"/"0" values
        // written on save.
        cbDefault?.isChecked = TextUtils.equals(address?.isdefault, "1")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_edit_address
    }

    override fun addAddress(response: KQBaseResponse<KQAddress>?) = saved(response)

    override fun editAddrsss(response: KQBaseResponse<KQAddress>?) = saved(response)

    private fun saved(response: KQBaseResponse<KQAddress>?) {
        if (response?.isSuccess == true) finish() else KQToastUtils.showKqTmsg(response?.msg)
    }
}

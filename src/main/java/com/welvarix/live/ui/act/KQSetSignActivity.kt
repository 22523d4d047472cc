/*
 * Screen for editing a signature: it fills the text field from the incoming "sign" extra. When the
 * back row is tapped, it returns the edited text under the same key with RESULT_OK and finishes.
 */
package com.welvarix.live.ui.act

import android.view.View
import android.widget.EditText

import butterknife.BindView

import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpActivity
import com.welvarix.live.presenter.KQBasePresenter

class KQSetSignActivity : KQBaseMvpActivity<KQBasePresenter<*>?>(), View.OnClickListener {
    @JvmField
    @BindView(R.id.et_sign)
    var etSign: EditText? = null
    override fun getLayoutId(): Int = R.layout.activity_set_sign

    override fun dealDataError(throwable: Throwable) {}

    override fun initData() {
        val sign = intent.getStringExtra("sign")
        etSign?.setText(sign ?: "")
    }

    override fun initView() {
        setTitle("个性签名")
        rl_back.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.rl_back) {
            val intent = intent
            // Trimming drops leading and trailing characters at or below space; if the field is
            // null, the extra is null.
            intent.putExtra("sign", etSign?.text?.toString()?.trim { it <= ' ' })
            setResult(RESULT_OK, intent)
            finish()
        }
    }
}

/*
 * Shows the text passed in the "sign" extra in an editable field. When the back control is tapped,
 * it returns the edited text to the caller under the same key with RESULT_OK, then closes.
 */
package com.welvarix.live.ui.act

import android.app.Activity
import android.view.View
import android.widget.EditText

import butterknife.BindView

import com.welvarix.live.R
import com.welvarix.live.base.BaseMvpActivity
import com.welvarix.live.presenter.BasePresenter
import com.welvarix.live.util.ToastUtils

class SetSignActivity : BaseMvpActivity<BasePresenter<*>>(), View.OnClickListener {
    @JvmField
    @BindView(R.id.et_sign)
    var etSign: EditText? = null

    override fun initView() {
        setTitle("个性签名")
        rl_back.setOnClickListener(this)
    }

    override fun initData() {
        val stringExtra = intent.getStringExtra("sign") ?: ""
        etSign?.setText(stringExtra)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_set_sign
    }

    override fun onClick(v: View) {
        if (v.id == R.id.rl_back) {
            ToastUtils.showT("11111")
            val intent = intent
            // Trims every leading and trailing character at or below the space code, so "  hi "
            // comes back as "hi"; reusing the launching intent also carries its other extras back.
            intent.putExtra("sign", etSign?.text?.toString()?.trim { it <= ' ' })
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onError(throwable: Throwable) {}
}

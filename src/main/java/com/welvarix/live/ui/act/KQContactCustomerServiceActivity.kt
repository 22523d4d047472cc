/*
 * Shows the customer service email from the user config under a fixed title, or empty text when
 * the user instance, its config or the email is missing.
 */
package com.welvarix.live.ui.act

import android.text.TextUtils
import android.widget.TextView
import com.welvarix.live.R
import com.welvarix.live.base.PQOthrBase2Activity
import com.welvarix.live.util.KQMyUserInstance

class KQContactCustomerServiceActivity : PQOthrBase2Activity() {

    private var tvEmail: TextView? = null

    override fun initViewAndData() {
        setNavTitle("联系客服")
        tvEmail = findViewById(R.id.tv_email)

        val mMail = KQMyUserInstance.getInstance()?.userConfig?.config?.service_email ?: ""
        tvEmail?.text = if (TextUtils.isEmpty(mMail)) "" else mMail
    }

    override fun setKqLayoutId(): Int {
        return R.layout.activity_contact_customer_service
    }
}

/*
 * Shows the service email from the MyUserInstance user config in tv_email under a fixed title, and
 * leaves the text empty when it is missing.
 */
package com.welvarix.live.ui.act

import android.text.TextUtils
import android.widget.TextView

import com.welvarix.live.R
import com.welvarix.live.base.OthrBase2Activity
import com.welvarix.live.util.MyUserInstance

class ContactCustomerServiceActivity : OthrBase2Activity() {

    private var tvEmail: TextView? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_contact_customer_service
    }

    override fun initData() {
        setTitle("联系客服")
        tvEmail = findViewById(R.id.tv_email)
        // A null instance, userConfig, config or service_email collapses to "" through the safe
        // calls and the elvis operator.
        val emailText = MyUserInstance.getInstance()?.userConfig?.config?.service_email ?: ""
        if (TextUtils.isEmpty(emailText)) {
            tvEmail?.text = ""
        } else {
            tvEmail?.text = emailText
        }
    }
}

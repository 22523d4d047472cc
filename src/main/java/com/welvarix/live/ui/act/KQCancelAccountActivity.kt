/*
 * Collects a written reason for closing the account and submits it once the agreement box is
 * ticked. onCreate wires the views, caps the reason at max characters with a live counter, and
 * builds the checkbox label with two tappable links that open KQWebShopActivity with a URL from
 * KQAPIService. A tap on the submit area goes through onClick, which checks the box and posts the
 * text with cancelAccountApply. A status of "0" opens KQCancelAccountSuccessActivity; any other
 * response toasts the server's msg.
 */
package com.welvarix.live.ui.act

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.SpanUtils
import com.welvarix.live.R
import com.welvarix.live.base.PQOthrBase2Activity
import com.welvarix.live.net.KQAPIService
import com.welvarix.live.util.KQHttpUtils
import com.welvarix.live.util.KQToastUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

class KQCancelAccountActivity : PQOthrBase2Activity(), View.OnClickListener {
    var userStrategyCb: CheckBox? = null
    var etWord: EditText? = null

    //一共多少字数
    var max = 200
    var rlCancelaccountBtn: RelativeLayout? = null
    var tvWordCount: TextView? = null
    var tvWordTotal: TextView? = null

    /**
     * Left empty; all view setup for this screen happens in onCreate after super.onCreate.
     */
    override fun initViewAndData() {
    }

    override fun setKqLayoutId(): Int = R.layout.cancel_account_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNavTitle("账号注销")

        etWord = findViewById(R.id.et_word)
        tvWordTotal = findViewById(R.id.tv_word_total)
        tvWordCount = findViewById(R.id.tv_word_count)
        userStrategyCb = findViewById(R.id.user_strategy_cb)
        rlCancelaccountBtn = findViewById(R.id.rl_cancelAccount_btn)
        rlCancelaccountBtn?.setOnClickListener(this)

        // 设置最大输入的总长度
        tvWordTotal?.text = "" + max
        // The filter truncates input beyond max, so pasting 250 characters keeps the first 200.
        // max is read only here, so changing it later resizes neither the filter nor the total
        // label.
        etWord?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(max))
        etWord?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Counts in the same character units as LengthFilter, so the counter reads 200
                // exactly when the cap is reached.
                tvWordCount?.text = "" + s.length
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Without LinkMovementMethod the ClickableSpans below would be drawn but would not react
        // to taps.
        userStrategyCb?.movementMethod = LinkMovementMethod.getInstance()
        // SpanUtils applies each setClickSpan to the segment appended just before it, so only the
        // two agreement titles are clickable and the surrounding brackets are not.
        userStrategyCb?.text = SpanUtils()
                .append("我已阅读并同意《")
                .append("用户协议")
                .setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Hands the first agreement URL to KQWebShopActivity in the jump_url
                        // extra; the second span does the same with Privacy_2.
                        var intent = Intent(this@KQCancelAccountActivity, KQWebShopActivity::class.java)
                        intent.putExtra("jump_url", KQAPIService.Privacy_1)
                        startActivity(intent)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // super keeps the default link paint, and then the color and underline are
                        // overridden.
                        super.updateDrawState(ds)
                        ds.color = Color.parseColor("#FF961B") // 可通过 ds.setColor(Color.RED) 来设置颜色
                        ds.isUnderlineText = false // 不显示下划线
                    }
                })
                .append("》和《")
                .append("隐私策略")
                .setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        var intent = Intent(this@KQCancelAccountActivity, KQWebShopActivity::class.java)
                        intent.putExtra("jump_url", KQAPIService.Privacy_2)
                        startActivity(intent)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = Color.parseColor("#FF961B") // 可通过 ds.setColor(Color.RED) 来设置颜色
                        ds.isUnderlineText = false // 不显示下划线
                    }
                })
                .append("》")
                .create()
    }

    override fun onClick(view: View) {
        // Ignores the tap when isFastClick reports a rapid repeat, which avoids firing duplicate
        // cancellation requests.
        if (isFastClick()) return

        when (view.id) {
            R.id.rl_cancelAccount_btn -> {
                // Blocks the request only when the checkbox exists and is unticked; a null
                // checkbox lets the submit go ahead.
                if (userStrategyCb != null && !userStrategyCb!!.isChecked) {
                    KQToastUtils.showKqTmsg("请勾选同意《隐私策略》和《用户协议》")
                    return
                }

                KQHttpUtils.getInstance().cancelAccountApply(etWord?.text.toString(), object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        val body: JSONObject = KQHttpUtils.getInstance().check(response)
                        // status is turned into a string before the comparison, so a numeric 0 and
                        // a string "0" both match. A missing key becomes "null" and falls through
                        // to the msg toast.
                        if (TextUtils.equals(body["status"].toString(), "0")) {
                            // 请求成功
                            val intent = Intent(this@KQCancelAccountActivity, KQCancelAccountSuccessActivity::class.java)
                            startActivity(intent)

                        } else {
                            KQToastUtils.showKqTmsg(body.getString("msg"))
                        }
                    }

                    // On a network or HTTP failure the screen stays open and shows a fixed toast;
                    // super.onError runs first so the callback's default handling is kept.
                    override fun onError(response: Response<String>?) {
                        super.onError(response)
                        KQToastUtils.showKqTmsg("数据异常,请联系客服")
                    }
                })

            }
        }
    }


}

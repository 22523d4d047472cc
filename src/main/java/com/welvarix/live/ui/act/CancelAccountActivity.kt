/*
 * Collects a free-text reason and submits an account-cancellation request. onCreate caps the
 * reason field at 200 characters, adds a live character counter, and turns the agreement checkbox
 * text into two tappable links that open the user agreement and privacy policy in WebShopActivity.
 * Tapping the submit button first checks the agreement box and then sends the reason to the
 * server. A reply status of "0" opens CancelAccountSuccessActivity; any other status shows the
 * server's message.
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
import com.blankj.utilcode.util.SpanUtils
import com.welvarix.live.R
import com.welvarix.live.base.OthrBase2Activity
import com.welvarix.live.net.APIService
import com.welvarix.live.util.HttpUtils
import com.welvarix.live.util.ToastUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

class CancelAccountActivity : OthrBase2Activity(), View.OnClickListener {
    var rlCancelaccountBtn: RelativeLayout? = null

    var tvWordTotal: TextView? = null

    var tvWordCount: TextView? = null

    var etWord: EditText? = null

    /**
     * Maximum reason length; it sets the input filter and is also shown as the total next to the
     * live count.
     */
    var max: Int = 200

    var userStrategyCb : CheckBox ? = null

    override fun getLayoutId(): Int {
        return R.layout.cancel_account_activity
    }

    override fun initData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        title = "账号注销"

        etWord = findViewById<View>(R.id.et_word) as EditText?
        tvWordTotal = findViewById<View>(R.id.tv_word_total) as TextView?
        tvWordCount = findViewById<View>(R.id.tv_word_count) as TextView?
        userStrategyCb = findViewById<View>(R.id.user_strategy_cb) as CheckBox?


        rlCancelaccountBtn = findViewById<View>(R.id.rl_cancelAccount_btn) as RelativeLayout?
        rlCancelaccountBtn?.setOnClickListener(this)
        tvWordTotal?.text = max.toString()
        // LengthFilter cuts typed or pasted text beyond max, so the counter below never shows more
        // than 200.
        etWord?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(max))
        etWord?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Runs on every edit, including deletions, so the counter always shows the current
                // length; before the first edit it keeps whatever the layout sets.
                tvWordCount?.text = s.length.toString()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        userStrategyCb?.setMovementMethod(LinkMovementMethod.getInstance())

        // The text is built piece by piece: each setClickSpan applies to the piece appended just
        // before it, so only the two document names are tappable and drawn orange without
        // underline.
        userStrategyCb?.setText(
            SpanUtils().
            append("我已阅读并同意《"). //注意需要给setMovementMethod赋值才可以使点击生效
            append("用户协议"). //注意需要给setMovementMethod赋值才可以使点击生效
            setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(this@CancelAccountActivity, WebShopActivity::class.java)
                    // Both links open the same web activity and differ only in the jump_url extra.
                    intent.putExtra("jump_url", APIService.Privacy_1)
                    startActivity(intent)

                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#FF961B")
                    ds.isUnderlineText = false
                }
            }).
            append("》和《"). //注意需要给setMovementMethod赋值才可以使点击生效
            append("隐私策略"). //注意需要给setMovementMethod赋值才可以使点击生效
            setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(this@CancelAccountActivity, WebShopActivity::class.java)
                    intent.putExtra("jump_url", APIService.Privacy_2)
                    startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#FF961B")
                    ds.isUnderlineText = false
                }
            }).
            append("》"). //注意需要给setMovementMethod赋值才可以使点击生效
            create())
    }

    override fun onClick(v: View) {
        // Taps that isFastClick reports as too quick are ignored.
        if (isFastClick()) {
            return
        }
        when(v.id){
            // The agreement gate fires only when the checkbox exists and is unchecked; a null
            // checkbox makes the comparison false and lets the request through.
            R.id.rl_cancelAccount_btn->{
                /**
                 * 提交注销申请
                 */
                if(userStrategyCb?.isChecked == false){
                    ToastUtils.showT("请勾选同意《隐私策略》和《用户协议》")
                    return
                }
                // The reason is sent as-is, so an empty field submits an empty string.
                HttpUtils.getInstance().cancelAccountApply(etWord?.text.toString(), object : StringCallback() {
                    override fun onSuccess(response: Response<String?>?) {
                        val respond = HttpUtils.getInstance().check(response)
                        // Status is compared as text, so a numeric 0 and the string "0" both count
                        // as success. Anything else, including a missing status, shows the
                        // server's msg.
                        if(TextUtils.equals(respond.get("status")?.toString(),"0")){
                            val intent = Intent(this@CancelAccountActivity,CancelAccountSuccessActivity::class.java)
                            startActivity(intent)
                        }else{
                            ToastUtils.showT(respond.getString("msg"))
                        }
                    }

                    // Transport or HTTP failures end here with a generic message; the user stays
                    // on this screen and can submit again.
                    override fun onError(response: Response<String?>?) {
                        super.onError(response)
                        ToastUtils.showT( "数据异常,请联系客服")
                    }
                })
            }
        }
    }
}

/*
 * Shows a single system message. startSystemMessage stores the SystemMeaasge in the intent under
 * "message". initData reads it back and fills the title, the HTML-rendered content and the time.
 * The extra key must match in both places.
 */
package com.welvarix.live.ui.act

import android.content.Context
import android.content.Intent
import android.text.Html
import android.widget.TextView

import butterknife.BindView

import com.welvarix.live.R
import com.welvarix.live.base.BaseMvpActivity
import com.welvarix.live.model.entity.NotifyMsg
import com.welvarix.live.model.entity.SystemMeaasge
import com.welvarix.live.presenter.BasePresenter

class MessageDetailActivity : BaseMvpActivity<BasePresenter<*>>() {
    override fun onError(throwable: Throwable) {

    }

    override fun getLayoutId() = R.layout.activity_message_detail

    @JvmField
    @BindView(R.id.tv_msg_time)
    var tvMsgTime: TextView? = null

    @JvmField
    @BindView(R.id.tv_msg_title)
    var tvMsgTitle: TextView? = null

    @JvmField
    @BindView(R.id.tv_msg_content)
    var tvMsgContent: TextView? = null


    override fun initData() {
        setTitle("消息详情")
        // The cast allows null, so a missing extra leaves the views as the layout defines them.
        message = intent.getSerializableExtra("message") as SystemMeaasge?
        if (message != null) {
            tvMsgTitle?.text = message?.title
            // Html.fromHtml turns markup in the content into styled text rather than showing the
            // raw tags.
            tvMsgContent?.text = Html.fromHtml(message?.content)
            tvMsgTime?.text = message?.create_time
        }
    }

    override fun initView() {
        hideOther(true)
    }

    var message: SystemMeaasge? = null

    companion object {
        fun startSystemMessage(context: Context, message: SystemMeaasge?) {
            val intent = Intent(context, MessageDetailActivity::class.java)
            intent.putExtra("message", message)
            context.startActivity(intent)
        }

        fun startNotifyMsg(context: Context?, message: NotifyMsg?) {
        }
    }

}

/*
 * Shows the title, time and body of one message, filled from whichever of two serializable extras
 * the launching intent carries. The companion starters put a system message under "message" or a
 * notification under "notify". initData reads both keys in that order, so if both were present the
 * notification values would overwrite the system message in the same three text views.
 */
package com.welvarix.live.ui.act

import android.content.Context
import android.content.Intent
import android.text.Html
import android.widget.TextView

import butterknife.BindView

import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpActivity
import com.welvarix.live.model.entity.KQNotifyMsg
import com.welvarix.live.model.entity.KQSystemMeaasge
import com.welvarix.live.presenter.KQBasePresenter

class KQMessageDetailActivity : KQBaseMvpActivity<KQBasePresenter<*>>() {
    companion object {
        fun startSystemMessage(context: Context, message: KQSystemMeaasge?) {
            val intent = Intent(context, KQMessageDetailActivity::class.java)
            intent.putExtra("message", message)
            context.startActivity(intent)
        }

        fun startNotifyMsg(context: Context?, message: KQNotifyMsg?){
            context?.startActivity(Intent(context, KQMessageDetailActivity::class.java).putExtra("notify", message))
        }
    }

    @BindView(R.id.tv_msg_title)
    @JvmField
    var tvMsgTitle: TextView? = null
    @BindView(R.id.tv_msg_time)
    @JvmField
    var tvMsgTime: TextView? = null
    @BindView(R.id.tv_msg_content)
    @JvmField
    var tvMsgContent: TextView? = null

    var message: KQSystemMeaasge? = null
    override fun initView() {
        hideOther(true)
    }

    override fun initData() {
        setTitle("消息详情")

        // The cast is to a nullable type, so a missing extra gives null and this block is skipped
        // without throwing.
        message = intent.getSerializableExtra("message") as KQSystemMeaasge?
        if (message != null) {
            tvMsgTitle?.text = message?.title
            // The content is parsed as HTML, so markup in the system message body shows as styled
            // text rather than raw tags.
            tvMsgContent?.text =  Html.fromHtml(message?.content)
            tvMsgTime?.text = message?.create_time
        }
        val notify = intent.getSerializableExtra("notify") as KQNotifyMsg?
        if (notify != null) {
            tvMsgTitle?.text = notify.user?.nick_name
            // Categories 1, 2 and 3 each map to a fixed line of text. Any other value, null
            // included, falls to else and leaves the content empty.
            tvMsgContent?.text = when (notify.category) {
                1 -> "点赞了你的动态"
                2 -> "评论你的动态"
                3 -> "点赞了你的评论"
                else -> ""
            }
            tvMsgTime?.text = notify.create_time
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_message_detail
    }

    override fun dealDataError(throwable: Throwable) {

    }
}

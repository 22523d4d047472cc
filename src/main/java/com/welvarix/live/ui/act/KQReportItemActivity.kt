/*
 * Builds the reason list at runtime and sends one report through KQHttpUtils, choosing the
 * endpoint from REPORT_TYPE. initView adds one RadioButton per entry of reasons, with ids 1 to 6,
 * so submit maps the checked id back to its reason by subtracting one. The network answer arrives
 * at an OkGo StringCallback, which closes the screen only when KQHttpUtils accepts the response
 * status.
 */
package com.welvarix.live.ui.act

import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpActivity
import com.welvarix.live.presenter.KQBasePresenter
import com.welvarix.live.util.KQHttpUtils
import com.welvarix.live.util.KQToastUtils

/**
 * Reports an item ("REPORT_ID"): "REPORT_TYPE" "1" an anchor, "2" a moment, "3" a short video.
 * The user picks a reason and may add a description; the screen closes once the report is taken.
 */
class KQReportItemActivity : KQBaseMvpActivity<KQBasePresenter<*>>() {
    private val reasons = arrayOf("色情低俗", "政治敏感", "违法犯罪", "广告骚扰", "侮辱谩骂", "其他")

    override fun getLayoutId(): Int = R.layout.kq_report_item_activity

    override fun initView() {
        setTitle("举报")
        val group = findViewById<RadioGroup>(R.id.rg_reason)
        reasons.forEachIndexed { index, reason ->
            group.addView(RadioButton(this).apply {
                // Ids start at 1 so that submit's check of checked < 1 catches the -1 RadioGroup
                // reports with nothing checked. For example, the fourth reason gets id 4 and maps
                // to reasons[3].
                id = index + 1
                text = reason
            })
        }
        findViewById<TextView>(R.id.tv_submit).setOnClickListener { submit(group) }
    }

    override fun initData() {
    }

    private fun submit(group: RadioGroup) {
        // Once a successful report has called finish(), further taps send nothing.
        if (isFinishing) return
        val checked = group.checkedRadioButtonId
        if (checked < 1) {
            KQToastUtils.showKqTmsg("请选择举报原因")
            return
        }
        // A missing REPORT_ID sends an empty id rather than stopping.
        val id = intent.getStringExtra("REPORT_ID") ?: ""
        val title = reasons[checked - 1]
        val content = findViewById<EditText>(R.id.et_content).text.toString()
        val callback = object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                // A null from check ends handling silently, and a status that swtichStatus rejects
                // leaves the screen open for another try.
                val obj = KQHttpUtils.getInstance().check(response) ?: return
                if (KQHttpUtils.getInstance().swtichStatus(obj)) {
                    KQToastUtils.showKqTmsg("举报成功")
                    finish()
                }
            }
        }
        // A missing or unlisted type, including "1", reports an anchor.
        when (intent.getStringExtra("REPORT_TYPE")) {
            "2" -> KQHttpUtils.getInstance().reoprtMoment(id, content, title, "", callback)
            "3" -> KQHttpUtils.getInstance().reoprtShortvideo(id, content, title, "", callback)
            else -> KQHttpUtils.getInstance().reoprtAnchor(id, content, title, "", callback)
        }
    }
}

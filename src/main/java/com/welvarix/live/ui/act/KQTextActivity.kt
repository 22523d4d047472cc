/*
 * Shows a title and body text taken from the "title" and "content" intent extras, with a missing
 * extra replaced by an empty string.
 */
package com.welvarix.live.ui.act

import android.widget.TextView

import butterknife.BindView

import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpActivity
import com.welvarix.live.presenter.KQBasePresenter

class KQTextActivity : KQBaseMvpActivity<KQBasePresenter<*>?>() {
    override fun initData() {
        var title = intent.getStringExtra("title")
        var content = intent.getStringExtra("content")
        if (title == null) {
            title = ""
        }
        if (content == null) {
            content = ""
        }
        setTitle(title)
        tvContent?.text = content
    }

    override fun initView() {
        // The screen hides the base screen's extra controls.
        hideOther(true)
    }

    /**
     * This screen makes no requests, so errors are ignored.
     */
    override fun dealDataError(throwable: Throwable) {

    }

    override fun getLayoutId(): Int = R.layout.activity_text

    @JvmField
    @BindView(R.id.tv_content)
    var tvContent: TextView? = null
}

/*
 * Shows a title and a block of text taken from the launching intent's "title" and "content"
 * extras. A missing extra becomes an empty string, so the screen still opens with blank fields.
 */
package com.welvarix.live.ui.act

import android.widget.TextView
import butterknife.BindView
import com.welvarix.live.R
import com.welvarix.live.base.BaseMvpActivity
import com.welvarix.live.presenter.BasePresenter

class TextActivity : BaseMvpActivity<BasePresenter<*>>() {

    @JvmField
    @BindView(R.id.tv_content)
    var tvContent: TextView? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_text
    }

    override fun initView() {
        hideOther(true)
    }

    override fun initData() {
        val title = intent.getStringExtra("title") ?: ""
        val content = intent.getStringExtra("content") ?: ""
        setTitle(title)
        // The safe call skips setting the text when the view was not bound.
        tvContent?.text = content
    }

    override fun onError(throwable: Throwable) {
    }
}

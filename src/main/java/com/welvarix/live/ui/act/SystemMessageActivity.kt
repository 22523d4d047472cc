/*
 * Lists system messages in a RecyclerView backed by the messages list, which is shared with the
 * adapter. Pull-to-refresh and the first load send lastId "0". Load-more sends the id of the last
 * message shown, and each successful reply replaces or extends the list. A page that comes back
 * empty turns off load-more until the next refresh turns it on again, and the empty view appears
 * whenever the list is empty. Tapping a row opens that message in KQMessageDetailActivity.
 */
package com.welvarix.live.ui.act

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpActivity
import com.welvarix.live.model.entity.KQSystemMeaasge
import com.welvarix.live.presenter.KQBasePresenter
import com.welvarix.live.ui.adapter.KQSystemMessageAdapter
import com.welvarix.live.util.KQHttpUtils

/**
 * The system messages, newest first; load-more asks for those after the last one shown, and a
 * tap opens the message.
 */
class SystemMessageActivity : KQBaseMvpActivity<KQBasePresenter<*>>() {
    /**
     * The adapter reads this same instance, so it is only changed in place and then followed by
     * notifyDataSetChanged.
     */
    private val messages = ArrayList<KQSystemMeaasge>()
    private var adapter: KQSystemMessageAdapter? = null
    private var refreshLayout: RefreshLayout? = null
    private var rlNothing: View? = null

    override fun getLayoutId(): Int = R.layout.fragment_user_follow

    override fun initView() {
        setTitle("系统消息")
        refreshLayout = findViewById(R.id.refreshLayout)
        rlNothing = findViewById(R.id.rl_nothing)
        val list = findViewById<RecyclerView>(R.id.rv_follow)
        list.layoutManager = LinearLayoutManager(this)
        adapter = KQSystemMessageAdapter(messages)
        // The position indexes messages directly, which works because the adapter shows exactly
        // this list.
        adapter?.setOnItemClickListener { _, _, position ->
            KQMessageDetailActivity.startSystemMessage(this, messages[position])
        }
        list.adapter = adapter
        refreshLayout?.setOnRefreshListener {
            // Load-more may have been turned off by an earlier empty page, so a refresh turns it
            // back on.
            it.setEnableLoadMore(true)
            loadData("0")
        }
        // With no messages yet, the id falls back to "0", so load-more then acts like a refresh
        // and clears the list.
        refreshLayout?.setOnLoadMoreListener { loadData(messages.lastOrNull()?.id ?: "0") }
    }

    override fun initData() {
        loadData("0")
    }

    /** lastid "0" loads the first page and replaces the list. */
    private fun loadData(lastId: String) {
        KQHttpUtils.getInstance().getSystemMsg(lastId, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                // Both calls run because either gesture may have started this load, and finishing
                // the one that is not running does nothing.
                refreshLayout?.finishRefresh()
                refreshLayout?.finishLoadMore()
                // An unusable response, or a status that swtichStatus rejects, leaves the list
                // untouched. A failed refresh therefore keeps the old messages.
                val obj = KQHttpUtils.getInstance().check(response) ?: return
                if (isFinishing || !KQHttpUtils.getInstance().swtichStatus(obj)) return
                val page = obj.getJSONArray("data")?.let { JSON.parseArray(it.toJSONString(), KQSystemMeaasge::class.java) }
                // The list is cleared only after a good reply. For example, after ids 9, 8, 7,
                // load-more sends "7" and appends the reply to the existing messages.
                if (lastId == "0") messages.clear()
                // An empty or missing data array ends paging. On a first page it also leaves the
                // list empty, which shows rlNothing below.
                if (page.isNullOrEmpty()) refreshLayout?.setEnableLoadMore(false) else messages.addAll(page)
                adapter?.notifyDataSetChanged()
                rlNothing?.visibility = if (messages.isEmpty()) View.VISIBLE else View.GONE
            }

            override fun onError(response: Response<String>?) {
                // An error only stops the refresh and load-more indicators. The list, load-more
                // state and empty view are left as they were.
                refreshLayout?.finishRefresh()
                refreshLayout?.finishLoadMore()
            }
        })
    }
}

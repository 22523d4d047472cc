/*
 * Lists KQAttentUser entries fetched page by page through getAttentAnchors into a RecyclerView
 * with pull-to-refresh and load-more, and lets each row be unfollowed after a confirmation dialog.
 * Paging uses a shared page counter: the listeners advance or reset it, setAttentUser appends
 * results and builds the adapter once, and the error paths roll it back. An unfollow stores the
 * row's id in attendId and calls the presenter, and attentAnchorFollow then drops the matching
 * rows. onResume shows a banner while notifications are off, and tapping it opens the system
 * notification settings.
 */
package com.welvarix.live.ui.act

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.common.ekq.utils.DipPxUtils
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpActivity
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.model.entity.KQAttentUser
import com.welvarix.live.model.entity.KQBaseResponse
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.ui.adapter.KQFollowMangAdatper
import com.welvarix.live.util.KQSpacesItemDecoration
import com.scwang.smartrefresh.layout.api.RefreshLayout

/***
 * 我的关注管理页
 */
class KQFollowMangActivity : KQBaseMvpActivity<KQHomePresenter>(),KQHomeContract.View {

    @BindView(R.id.rv_follow)
    @JvmField
    var rvFollow: RecyclerView? = null

    @BindView(R.id.rl_nothing)
    @JvmField
    var rlNothing: RelativeLayout? = null

    @BindView(R.id.rl_notify)
    @JvmField
    var rlNotify: RelativeLayout? = null

    @BindView(R.id.refreshLayout)
    @JvmField
    var refreshLayout: RefreshLayout? = null

    @BindView(R.id.tv_notify)
    @JvmField
    var tvNotify: TextView? = null

    var followAdapter: KQFollowMangAdatper? = null
    var page = 1
    var allLists:MutableList<KQAttentUser> = ArrayList()
    /**
     * Id of the row waiting for an unfollow result; it is set when a row's button is tapped, read
     * and cleared in attentAnchorFollow, and empty otherwise.
     */
    var attendId = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_user_follow_mang
    }

    override fun initData() {
        mPresenter?.getAttentAnchors(page,0)
    }

    override fun initView() {
        setTitle("关注管理")

        mPresenter = KQHomePresenter()
        mPresenter?.attachView(this)

        // The empty view stays visible until setAttentUser receives a non-empty page.
        rlNothing?.visibility = View.VISIBLE

        refreshLayout?.setOnLoadMoreListener {
            page ++
            initData()
        }

        // Refresh goes back to page 1 and turns load-more on again, since an earlier empty page
        // may have switched it off.
        refreshLayout?.setOnRefreshListener {
            page = 1
            allLists.clear()
            followAdapter?.apply {
                followAdapter?.notifyDataSetChanged()
            }
            it.setEnableLoadMore(true)
            initData()
        }

        tvNotify?.setOnClickListener {
            gotoSet()
        }
    }

    /**
     * The check runs on every resume, so the banner updates after the user comes back from the
     * settings screen that gotoSet opens.
     */
    override fun onResume() {
        super.onResume()
        if (!isNotificationEnabled(context)) {
            rlNotify?.visibility = View.VISIBLE
        } else {
            rlNotify?.visibility = View.GONE
        }
    }

    override fun setAttentUser(bean: ArrayList<KQAttentUser>) {
        // A page of 1 means the first load or a refresh is finishing, so earlier rows are dropped;
        // a larger page means a load-more is finishing.
        if (page == 1) {
            refreshLayout?.finishRefresh()
            allLists.clear()
        } else {
            refreshLayout?.finishLoadMore()
        }

        if (bean.size == 0 && page == 1) {
            rlNothing?.visibility = View.VISIBLE
            return
        }

        // Past the end of the list: with page 4 returning nothing, page drops back to 3 and
        // load-more stays off until the next refresh.
        if(bean.size == 0 && page > 1) {
            page --
            refreshLayout?.setEnableLoadMore(false)
            return
        }
        rlNothing?.visibility = View.GONE
        allLists.addAll(bean)
        if(followAdapter == null) {
            val layoutManager = LinearLayoutManager(context)
            rvFollow?.layoutManager = layoutManager
            rvFollow?.addItemDecoration(KQSpacesItemDecoration(DipPxUtils.dip2px(context,12f)))
            // Built once with allLists as its data, so the removals made in attentAnchorFollow
            // appear after notifyDataSetChanged.
            followAdapter = KQFollowMangAdatper(allLists)
            followAdapter?.setOnAttendClickListener(object : KQFollowMangAdatper.OnAttendClickListener{
                override fun onAttendClick(item: KQAttentUser?) {
                    // Stored before the dialog opens; choosing No leaves it set until the next tap
                    // overwrites it.
                    attendId = item?.id ?: ""
                    AlertDialog.Builder(context)
                        .setTitle("取消关注")
                        .setMessage("将收不到开播消息，是否取消")
                        .setCancelable(true)
                        .setNegativeButton("否"){ dialog, which ->
                            dialog.dismiss()
                        }
                        .setPositiveButton("取消关注") { dialog, which ->
                            mPresenter?.attentAnchorFollow(item?.id,"0","")
                            dialog.dismiss()
                        }
                        .show()
                }

            })
            rvFollow?.adapter = followAdapter
        } else  {
            followAdapter?.apply {
                followAdapter?.notifyDataSetChanged()
            }
        }

    }

    /**
     * Removes every row whose id equals attendId, so duplicate entries all go; the response
     * parameter is not read, and with attendId empty only rows whose id is also empty match.
     */
    override fun attentAnchorFollow(response: KQBaseResponse<*>?) {
        var size = allLists.size
        // walk backwards so removals don't shift the indices still to visit
        for (i in size - 1 downTo 0) {
            var item = allLists[i]
            if(TextUtils.equals(item.id,attendId)) {
                allLists.removeAt(i)
            }
        }
        followAdapter?.notifyDataSetChanged()
        attendId = ""
    }

    /**
     * A failed first page leaves page at 1, while a failed later page is undone so that the next
     * load-more asks for it again.
     */
    override fun dealDataError(throwable: Throwable) {
        if (page > 1) {
            page --
        }
        refreshLayout?.finishLoadMore(true)
        refreshLayout?.finishRefresh(true)
    }

    override fun showMgs(msg: String) {
        // Messages containing this text only stop the spinners; every other message is shown as a
        // toast.
        if (msg.contains("参数")) {
            refreshLayout?.finishLoadMore(true)
            refreshLayout?.finishRefresh(true)
        } else {
            Toast.makeText(context,msg,Toast.LENGTH_SHORT).show()
        }
    }

    private fun isNotificationEnabled(context: Context): Boolean {
        var isOpened = false
        // Any exception while querying is treated as notifications being disabled, so the banner
        // is shown.
        try {
            isOpened = NotificationManagerCompat.from(context).areNotificationsEnabled()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isOpened
    }

    private fun gotoSet() {
        val intent = Intent()
        // Android 8.0 and later use the standard app notification settings action with the package
        // extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, packageName)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lollipop up to 7.1 use the same action string, passed with the app_package and
            // app_uid extras.
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", packageName)
            intent.putExtra("app_uid", applicationInfo.uid)
        } else {
            // Versions older than Lollipop fall back to the app's details screen, identified by a
            // package URI.
            intent.action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", packageName, null)
        }
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

}

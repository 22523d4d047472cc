/*
 * Shows a paged list of followed users with pull-to-refresh and load-more, and lets the user
 * unfollow one after confirming in a dialog. Paging state lives in page and allLists: initData
 * asks the presenter for the current page, and setAttentUser appends the results, builds the
 * adapter on the first non-empty page and turns load-more off once a later page comes back empty.
 * Tapping unfollow stores the user's id in attendId so attentAnchorFollow can drop that row when
 * the presenter reports back. On each resume a banner is shown if app notifications are off, and
 * its button opens the system notification settings.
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

import com.welvarix.live.R
import com.welvarix.live.base.BaseMvpActivity
import com.welvarix.live.base.BaseView
import com.welvarix.live.contract.HomeContract
import com.welvarix.live.model.entity.AttentUser
import com.welvarix.live.model.entity.BaseResponse
import com.welvarix.live.presenter.HomePresenter
import com.welvarix.live.ui.adapter.FollowMangAdatper
import com.welvarix.live.util.SpacesItemDecoration
import com.nasinet.nasinet.utils.DipPxUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class FollowMangActivity : BaseMvpActivity<HomePresenter>(), HomeContract.View {

    @BindView(R.id.rl_nothing)
    @JvmField
    var rlNothing: RelativeLayout? = null
    @BindView(R.id.refreshLayout)
    @JvmField
    var refreshLayout: RefreshLayout? = null
    @BindView(R.id.rv_follow)
    @JvmField
    var rvFollow: RecyclerView? = null

    @BindView(R.id.rl_notify)   //是否打开通知
    @JvmField
    var rlNotify: RelativeLayout? = null

    @BindView(R.id.tv_notify)   //是否打开通知
    @JvmField
            var tvNotify: TextView? = null

    /**
     * Page number sent to the presenter, starting at 1; load-more raises it before the request,
     * and it is lowered again when a later page is empty or the request fails.
     */
    var page = 1
    var followAdapter: FollowMangAdatper? = null

    /**
     * The same list instance is passed to the adapter when the adapter is created, and after that
     * it is only changed in place before notifyDataSetChanged.
     */
    var allLists: MutableList<AttentUser> = ArrayList()
    /**
     * Set when an unfollow button is tapped, read by attentAnchorFollow, then reset to empty.
     */
    var attendId: String = ""

    override fun getLayoutId(): Int = R.layout.activity_user_follow_mang

    override fun initView() {
        setTitle("关注管理")
        mPresenter = HomePresenter()
        mPresenter?.attachView(this)
        // The placeholder stays visible until the first non-empty page arrives.
        rlNothing?.visibility = View.VISIBLE
        refreshLayout?.setOnLoadMoreListener {
            page++
            initData()
        }
        refreshLayout?.setOnRefreshListener { refreshLayout ->
            page = 1
            allLists.clear()
            if (followAdapter != null) {
                followAdapter!!.notifyDataSetChanged()
            }
            refreshLayout.setEnableLoadMore(true)
            initData()
        }
        //去打开通知
        tvNotify?.setOnClickListener {
            gotoSet()
        }
    }


    override fun onResume() {
        super.onResume()
        // Checked again on every resume so the banner hides after the user comes back from
        // settings with notifications turned on.
        val isOpened = isNotificationEnabled(context)
        if (!isOpened) {
            rlNotify?.visibility = View.VISIBLE
        } else {
            rlNotify?.visibility = View.GONE
        }
    }

    override fun initData() {
        mPresenter?.getAttentAnchors(page, 0)
    }


    override fun setAttentUser(bean: ArrayList<AttentUser>) {
        if (page == 1) {
            refreshLayout?.finishRefresh()
            allLists.clear()
        } else {
            refreshLayout?.finishLoadMore()
        }
        // Example: if page 3 returns nothing, page goes back to 2 and load-more is disabled, while
        // the placeholder stays hidden because rows from pages 1 and 2 remain.
        if (bean.size == 0 && page == 1) {
            rlNothing?.visibility = View.VISIBLE
        } else if (bean.size == 0 && page > 1) {
            page--
            refreshLayout?.setEnableLoadMore(false)
        } else {
            rlNothing?.visibility = View.GONE
            allLists.addAll(bean)
            // The adapter is built on the first non-empty page only, so the item decoration is
            // added once and repeated pages do not stack extra spacing.
            if (followAdapter == null) {
                rvFollow?.layoutManager = LinearLayoutManager(context)
                rvFollow?.addItemDecoration(SpacesItemDecoration(DipPxUtils.dip2px(context, 12f)))
                followAdapter = FollowMangAdatper(allLists)
                followAdapter!!.setOnAttendClickListener(object : FollowMangAdatper.OnAttendClickListener {
                    override fun onAttendClick(item: AttentUser?) {
                        // A null item leaves attendId empty.
                        attendId = item?.id ?: ""
                        AlertDialog.Builder(context)
                                .setTitle("取消关注")
                                .setMessage("将收不到开播消息，是否取消")
                                .setCancelable(true)//true表示可以调用系统的取消，false反之
                                .setNegativeButton("否") { dialog, which ->
                                    dialog.dismiss() }
                                .setPositiveButton("取消关注") { dialog, which ->
                                    mPresenter?.attentAnchorFollow(item?.id, "0","")
                                    dialog.dismiss() }
                                .show()
                    }
                })
                rvFollow?.adapter = followAdapter
            } else {
                followAdapter!!.notifyDataSetChanged()
            }
        }
    }


    override fun attentAnchorFollow(response: BaseResponse<*>?) {
        // iterate from the end so removals don't shift unvisited indices
        for (i in allLists.size - 1 downTo 0) {
            // Every row with the matching id is removed, so duplicates that arrived on different
            // pages all go.
            if (TextUtils.equals(allLists[i].id, attendId)) {
                allLists.removeAt(i)
            }
        }
        followAdapter?.notifyDataSetChanged()
        attendId = ""

    }

    override fun onError(throwable: Throwable) {
        // Only a failed load-more rolls the page back, so the next load-more asks for the same
        // page again.
        if (page > 1) page--
        refreshLayout?.finishLoadMore(true)
        refreshLayout?.finishRefresh(true)
    }

    override fun showMgs(msg: String) {
        // Messages containing this text only stop the refresh and load-more spinners; any other
        // message is shown as a long toast.
        if (msg.contains("参数")){
            refreshLayout?.finishLoadMore(true)
            refreshLayout?.finishRefresh(true)
        }else{
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
        }

    }

    /**
     * show是否打开通知
     */
    private fun isNotificationEnabled(context: Context): Boolean {
        // Any exception counts as notifications being disabled, so the banner is shown.
        try {
            val manager = NotificationManagerCompat.from(context)
            return manager.areNotificationsEnabled()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    private fun gotoSet() {
        val intent = Intent()
        // API 26 and above uses the package extra of the notification settings screen, API 21 to
        // 25 uses the app_package and app_uid extras, and older versions fall back to the app
        // details screen.
        if (Build.VERSION.SDK_INT >= 26) {
            // android 8.0引导
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
        } else if (Build.VERSION.SDK_INT >= 21) {
            // android 5.0-7.0
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", packageName)
            intent.putExtra("app_uid", applicationInfo.uid)
        } else {
            // 其他
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.data = Uri.fromParts("package", packageName, null)
        }
        // Needed when the settings screen is launched outside the current task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

}

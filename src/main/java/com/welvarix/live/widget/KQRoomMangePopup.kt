package com.welvarix.live.widget

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.lxj.xpopup.core.BottomPopupView
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.AutoDisposeConverter
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.model.entity.KQUserRegist
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.ui.adapter.KQRoomNoTalkAdapter
import com.welvarix.live.util.KQHttpUtils
import com.welvarix.live.util.KQToastUtils

/**
 * Bottom popup of a live room's managers: the users banned from talking in the room of anchorid.
 * The cancel icon of a row lifts that user's ban (banUser type "0") and reloads the list. type is
 * where it was opened from ("2": the live room's chat).
 */
class KQRoomMangePopup(context: Context, private val type: String?, private val anchorid: String?) :
    BottomPopupView(context), KQHomeContract.View {

    private val users = ArrayList<KQUserRegist>()
    private val recyclerView = RecyclerView(context)
    private val tvEmpty = TextView(context)
    private var presenter: KQHomePresenter? = null

    override fun onCreate() {
        val dp = resources.displayMetrics.density
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(Color.WHITE)
        val tvTitle = TextView(context)
        tvTitle.text = "禁言名单"
        tvTitle.gravity = Gravity.CENTER
        tvTitle.textSize = 16f
        tvTitle.setTextColor(Color.BLACK)
        root.addView(tvTitle, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (48 * dp).toInt()))
        tvEmpty.text = "暂无禁言用户"
        tvEmpty.gravity = Gravity.CENTER
        tvEmpty.visibility = View.GONE
        root.addView(tvEmpty, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (60 * dp).toInt()))
        recyclerView.layoutManager = LinearLayoutManager(context)
        val adapter = KQRoomNoTalkAdapter(users, context)
        adapter.cancelListener = object : KQRoomNoTalkAdapter.CancelListener {
            override fun Cancel(userRegist: KQUserRegist) {
                KQHttpUtils.getInstance().banUser(anchorid, userRegist.id, "0", object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        val json = JSON.parseObject(response.body())
                        if (TextUtils.equals(json?.getString("status"), "0")) {
                            KQToastUtils.showKqTmsg("已解除禁言")
                            load()
                        } else {
                            KQToastUtils.showKqTmsg(json?.getString("msg"))
                        }
                    }
                })
            }
        }
        recyclerView.adapter = adapter
        root.addView(recyclerView, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (300 * dp).toInt()))
        addView(root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        presenter = KQHomePresenter()
        presenter?.attachView(this)
        load()
    }

    private fun load() {
        presenter?.getBannedUserList(anchorid, "1")
    }

    override fun setNotalk(kqUserRegists: ArrayList<KQUserRegist>?) {
        users.clear()
        kqUserRegists?.let { users.addAll(it) }
        recyclerView.adapter?.notifyDataSetChanged()
        tvEmpty.visibility = if (users.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun showMgs(msg: String?) {
        KQToastUtils.showKqTmsg(msg)
    }

    override fun dealDataError(throwable: Throwable) {
    }

    override fun finishKqLoading() {
    }

    override fun popKqLoading() {
    }

    /** Requests end when the hosting screen is destroyed. */
    override fun <T> bindAutoDispose(): AutoDisposeConverter<T> =
        AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(context as LifecycleOwner, Lifecycle.Event.ON_DESTROY))
}

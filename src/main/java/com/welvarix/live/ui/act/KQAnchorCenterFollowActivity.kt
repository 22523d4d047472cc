/*
 * Shows an anchor's profile page: a header with avatar, level, counts and a follow button, the
 * anchor's matches in a list, and a KQUserTrendsFragment2 below them. The anchor id arrives as the
 * data extra. getData sends the profile and match requests through KQHomePresenter, and the
 * answers come back in setPersonalAnchorInfo and getAnchorMatch. The follow button sends
 * attentAnchor with a value chosen from the held personalAnchorInfo. Tapping a match fetches the
 * anchor's current live room and opens the player only when the room is showing that match.
 */
package com.welvarix.live.ui.act

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpActivity
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.model.entity.KQAnchorMatch
import com.welvarix.live.model.entity.KQBaseResponse
import com.welvarix.live.model.entity.KQHotLive
import com.welvarix.live.model.entity.KQMatchList
import com.welvarix.live.model.entity.KQPersonalAnchorInfo
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.ui.adapter.AnchorCenterFollowAdapter
import com.welvarix.live.ui.fragment.KQUserTrendsFragment2
import com.welvarix.live.util.KQHttpUtils
import com.welvarix.live.util.KQMyUserInstance
import com.welvarix.live.util.KQToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import de.hdodenhof.circleimageview.CircleImageView

import java.io.Serializable

/**
 * DEPRECATION is suppressed for calls such as the theme-less Resources.getDrawable used to restyle
 * the follow button.
 */
@Suppress("DEPRECATION")
class KQAnchorCenterFollowActivity : KQBaseMvpActivity<KQHomePresenter>(), KQHomeContract.View {

    @BindView(R.id.iv_avatar)
    @JvmField
    var ivAvatar: CircleImageView? = null
    @BindView(R.id.iv_sex)
    @JvmField
    var ivSex: ImageView? = null
    @BindView(R.id.iv_user_level)
    @JvmField
    var ivUserLevel: ImageView? = null
    @BindView(R.id.refreshLayout)
    @JvmField
    var refreshLayout: SmartRefreshLayout? = null
    @BindView(R.id.rl_attend_color)
    @JvmField
    var rlAttendColor: RelativeLayout? = null
    @BindView(R.id.rv)
    @JvmField
    var rv: RecyclerView? = null
    @BindView(R.id.tv_age)
    @JvmField
    var tvAge: TextView? = null
    @BindView(R.id.tv_attend_title)
    @JvmField
    var tvAttendTitle: TextView? = null
    @BindView(R.id.tv_attented)
    @JvmField
    var tvAttented: TextView? = null
    @BindView(R.id.tv_fans)
    @JvmField
    var tvFans: TextView? = null
    @BindView(R.id.tv_nickname)
    @JvmField
    var tvNickname: TextView? = null
    @BindView(R.id.tv_signature)
    @JvmField
    var tvSignature: TextView? = null
    @BindView(R.id.tv_tend)
    @JvmField
    var tvTend: TextView? = null

    private var anchorCenterFollowAdapter: AnchorCenterFollowAdapter? = null
    /**
     * The fragment is created once in initView and kept here, because the refresh listener reaches
     * it through this field.
     */
    private var userTrendsFragment2: KQUserTrendsFragment2? = null
    private var anchorId: String? = ""
    /**
     * Starts as an empty KQPersonalAnchorInfo and is replaced by each non-null profile answer. The
     * follow button reads its id and isattent, so a tap before the profile arrives uses this empty
     * object's values.
     */
    private var personalAnchorInfo = KQPersonalAnchorInfo()
    private val matchListArrayList = ArrayList<KQMatchList>()

    /**
     * The status bar is set to light text on every focus change, gained or lost, which includes
     * focus coming back from another window.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        ImmersionBar.with(this).statusBarDarkFont(false).init()
    }

    override fun getLayoutId(): Int = R.layout.activity_anchor_center_follow

    override fun initData() {

    }

    private fun getData() {

        // With no "data" extra anchorId is empty and neither request is sent, leaving the header
        // and match list as the layout defines them.
        if (!TextUtils.isEmpty(anchorId)) {
            mPresenter?.getPersonalAnchorInfo(anchorId)
            mPresenter?.getAnchorMatch(anchorId)
        }
    }

    /**
     * onResume also runs right after initView on first start, so both requests are sent twice on
     * first display; the refresh listener sends them a third way.
     */
    override fun onResume() {
        super.onResume()
        getData()
    }

    override fun initView() {
        // The presenter is created and attached before getData, which sends its requests through
        // it.
        mPresenter = KQHomePresenter()
        mPresenter?.attachView(this)
        // The base title bar is hidden; this screen uses its own back icon, iv_back_white, handled
        // in onClick.
        hideTitle(true)

        // anchorId must be set before getData and before the fragment's "authorId" argument is
        // built below.
        anchorId = intent.getStringExtra("data") ?: ""

        getData()

        // setAdapter calls this too if the adapter is still null when a match answer arrives.
        initAdapter()

        // The fragment is created only once per activity instance; add() is still called on every
        // initView.
        if (null == userTrendsFragment2) {
            userTrendsFragment2 = KQUserTrendsFragment2()
            // The type 16 and the anchor id become the fragment's arguments. They are fixed when
            // the fragment is created, and a refresh does not change them.
            val bundle = Bundle()
            bundle.putInt("type", 16)
            bundle.putString("authorId", anchorId)
            userTrendsFragment2?.arguments = bundle
        }

        // commit does not run the transaction at once, so the fragment is attached shortly after
        // initView returns.
        supportFragmentManager.beginTransaction().add(R.id.fl_trends, userTrendsFragment2!!).commit()


        // Only pull-to-refresh is allowed; it reloads the trends fragment and both requests, then
        // ends the refresh animation at once without waiting for responses.
        refreshLayout?.setEnableLoadMore(false)// 设置不允许加载更多
        refreshLayout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                userTrendsFragment2?.controlRefresh()
                getData()
                refreshLayout.finishRefresh()
            }
        })


    }

    private fun initAdapter() {
        val manager = LinearLayoutManager(context)
        rv?.layoutManager = manager
        anchorCenterFollowAdapter = AnchorCenterFollowAdapter(matchListArrayList)

        anchorCenterFollowAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // A tap that isFastClick reports as too quick is dropped before any request is
                // made.
                if (isFastClick) {
                    return
                }
                // The request is keyed by anchorId, not by the tapped match, so the tapped
                // position is used only for the comparison below.
                KQHttpUtils.getInstance().getLiveByAnchor(anchorId, object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        // check turns the raw response into a JSON object, and swtichStatus
                        // decides whether it counts as a success; only then is the data field
                        // parsed.
                        val json = KQHttpUtils.getInstance().check(response)
                        if (KQHttpUtils.getInstance().swtichStatus(json)) {
                            try {
                                val hotLive = JSONObject.parseObject(json.getString("data"), KQHotLive::class.java)

                                // matchInfo and its ids come from the parsed live room, not from
                                // the tapped list item.
                                val matchInfo = hotLive.matchInfo
                                // Both comparisons are on strings, and the item's values are
                                // turned into text with "" +. An item sport_id of 2 matches a
                                // matchInfo sport_id of "2", and a missing item gives the text
                                // null.
                                val sport_id = matchInfo.sport_id
                                // The live room opens only when the anchor's current live matches
                                // both the tapped item's sport_id and its id; any mismatch, a
                                // failed status or a parse error shows the not-started toast
                                // instead, except that exceptions are only logged.
                                if (TextUtils.equals(sport_id, "" + anchorCenterFollowAdapter?.getItem(position)?.sport_id)) {//先比较是否先创建的足球篮球赛事
                                    if (TextUtils.equals(hotLive.matchInfo.match_id, "" + anchorCenterFollowAdapter?.getItem(position)?.id)) {//再比较是否是同一场比赛
                                        // The whole KQHotLive goes to the player as the
                                        // Serializable studio_info extra.
                                        startActivity(Intent(context, KQSuperPlayerActivity::class.java).putExtra("studio_info", hotLive as Serializable))
                                        return
                                    }
                                }
                                KQToastUtils.showT("比赛尚未开始")

                            } catch (e: Exception) {
                                Log.e("Exception", "" + e)
                            }

                        } else {
                            KQToastUtils.showT("比赛尚未开始")
                        }
                    }
                })


            }

        })
        rv?.adapter = anchorCenterFollowAdapter
    }

    @OnClick(R.id.iv_back_white, R.id.rl_attend_color, R.id.rl_report, R.id.tv_signature)
    fun onClick(view: View) {
        // The whole handler shares the isFastClick guard, so a quick second tap on any of these
        // views is dropped.
        if (isFastClick) {
            return
        }
        when (view.id) {
            R.id.iv_back_white -> onBackPressed()
            // isattent null or "0" means not followed, so the tap sends "1" to follow; any other
            // value sends "0" to unfollow.
            R.id.rl_attend_color ->

                //0未关注--1已关注
                if (personalAnchorInfo.isattent == null || TextUtils.equals(personalAnchorInfo.isattent, "0")) {//没有关注，执行关注
                    // personalAnchorInfo.id comes from the last profile answer; the result of the
                    // request arrives in attentAnchor below.
                    mPresenter?.attentAnchor(personalAnchorInfo.id, "1")

                } else {
                    mPresenter?.attentAnchor(personalAnchorInfo.id, "0")

                }

            R.id.rl_report -> {
                // The report target comes from the separate "id" extra, not from anchorId; without
                // it the tap does nothing, and a visitor who is not logged in is also ignored
                // silently.
                val reportId = intent.getStringExtra("id")
                // The id is logged before the empty check, so an empty value still shows in the
                // log.
                Log.d(TAG, "id--->$reportId")
                if (TextUtils.isEmpty(reportId)) {
                    return
                }
                // A null user instance counts as not logged in, because only a true result opens
                // the report page.
                if (KQMyUserInstance.getInstance()?.visitorIsLogin() == true) {
                    val intent1 = Intent(context, KQReportItemActivity::class.java)//举报item页面
                    intent1.putExtra("REPORT_ID", reportId)
                    intent1.putExtra("REPORT_TYPE", "1")
                    context.startActivity(intent1)
                }

            }

            R.id.tv_signature -> startActivity(Intent(this, KQMySettingActivity::class.java))
        }
    }

    override fun setPersonalAnchorInfo(            bean: KQPersonalAnchorInfo?) {
        // A null profile answer keeps the previously held info, and the header stays as it was.
        if (null != bean) {
            this.personalAnchorInfo = bean

            // The Glide request is built before the avatar check, with centerCrop and the moren
            // placeholder shown until the image loads. Nothing loads until into is called below.
            val builder = Glide.with(context).applyDefaultRequestOptions(RequestOptions().centerCrop().placeholder(R.mipmap.moren)).load(personalAnchorInfo.avatar)
            // All header fields are filled only when the avatar view is bound, so a missing avatar
            // view leaves every field untouched.
            if (ivAvatar != null) {

                builder.into(ivAvatar!!)
                tvNickname?.text = personalAnchorInfo.nick_name

                // With no user instance, the level falls back to resource id 0.
                ivUserLevel?.setImageResource(KQMyUserInstance.getInstance()?.getLevel(personalAnchorInfo.user_level) ?: 0)

                // Only gender "1" shows the boy icon; empty or any other value falls through to
                // girl.
                if (TextUtils.isEmpty(this.personalAnchorInfo.profile.gender) == false && TextUtils.equals(personalAnchorInfo.profile.gender, "1")) {
                    this.ivSex?.setImageResource(R.mipmap.boy)
                } else {
                    this.ivSex?.setImageResource(R.mipmap.girl)
                }
                // An empty age is shown as "0" rather than left blank.
                if (TextUtils.isEmpty(personalAnchorInfo.age)) {
                    this.tvAge?.text = "0"

                } else {
                    this.tvAge?.text = personalAnchorInfo.age

                }
                if (TextUtils.isEmpty(this.personalAnchorInfo.profile.signature)) {
                    tvSignature?.text = "当前用户暂无签名"
                } else {
                    tvSignature?.text = personalAnchorInfo.profile.signature
                }

                // The button's first look uses the same rule as the tap: anything other than null
                // or "0" counts as followed.
                if (personalAnchorInfo.isattent != null && !TextUtils.equals(personalAnchorInfo.isattent, "0")) {
                    rlAttendColor?.background = resources.getDrawable(R.drawable.shape_corner_blue_light_30)
                    tvAttendTitle?.text = "已关注"
                    tvAttendTitle?.setTextColor(Color.parseColor("#319CFC"))
                } else {

                    rlAttendColor?.background = resources.getDrawable(R.drawable.shape_corner_blue_30)
                    tvAttendTitle?.text = "+关注"
                    // The follow button's look and label only change after the server confirms;
                    // this toggles the locally held state to match, so a second tap sends the
                    // opposite value.
                    tvAttendTitle?.setTextColor(Color.parseColor("#FFFFFF"))
                }

                // Counts above 10000 are shown in units of ten thousand with integer division, so
                // 25400 shows as "2万"; exactly 10000 shows as is. An empty or non-numeric count
                // is shown as is.
                if ((personalAnchorInfo.moment_count?.toIntOrNull() ?: 0) > 10000) {
                    // parseInt cannot fail here, because toIntOrNull has already produced a number
                    // above 10000.
                    tvTend?.text = (Integer.parseInt(personalAnchorInfo.moment_count) / 10000).toString() + "万"
                } else {
                    tvTend?.text = personalAnchorInfo.moment_count
                }

                if ((personalAnchorInfo.fans_count?.toIntOrNull() ?: 0) > 10000) {
                    tvFans?.text = (Integer.parseInt(personalAnchorInfo.fans_count) / 10000).toString() + "万"
                } else {
                    tvFans?.text = personalAnchorInfo.fans_count
                }

                if ((personalAnchorInfo.attent_count?.toIntOrNull() ?: 0) > 10000) {
                    tvAttented?.text = (Integer.parseInt(personalAnchorInfo.attent_count) / 10000).toString() + "万"

                } else {
                    tvAttented?.text = personalAnchorInfo.attent_count
                }
            }

        }
    }

    /**
     * An empty or null match list hides the list but keeps the old items in the adapter; a null
     * bean leaves the view as it was.
     */
    override fun getAnchorMatch(bean: KQBaseResponse<KQAnchorMatch>?) {
        if (null != bean) {
            if (bean.data.matchs != null && bean.data.matchs.size != 0) {
                // A non-empty answer shows the list again, even if an earlier empty answer had
                // hidden it.
                rv?.visibility = View.VISIBLE
                setAdapter(bean.data.matchs)
            } else {
                rv?.visibility = View.GONE
            }
        }
    }

    /**
     * Runs after attentAnchor succeeds and flips the button from the locally held isattent rather
     * than from the response body; isattent null counts as not followed, same as "0".
     */
    override fun attentAnchor(response: KQBaseResponse<*>?) {
        if (personalAnchorInfo.isattent != null && !TextUtils.equals(personalAnchorInfo.isattent, "0")) {

            rlAttendColor?.background = resources.getDrawable(R.drawable.shape_corner_blue_30)
            tvAttendTitle?.text = "+关注"
            tvAttendTitle?.setTextColor(Color.parseColor("#FFFFFF"))

            // Storing the new value here keeps the next tap's choice in step with what the button
            // now shows.
            personalAnchorInfo.isattent = "0"
        } else {

            rlAttendColor?.background = resources.getDrawable(R.drawable.shape_corner_blue_light_30)
            tvAttendTitle?.text = "已关注"
            tvAttendTitle?.setTextColor(Color.parseColor("#319CFC"))

            personalAnchorInfo.isattent = "1"
        }
    }

    /**
     * The adapter holds matchListArrayList itself, so the list is refilled in place and notified
     * rather than replaced.
     */
    private fun setAdapter(matchList: ArrayList<KQMatchList>) {

        matchListArrayList.clear()

        matchListArrayList.addAll(matchList)

        // Covers a match answer that arrives before the adapter has been built.
        if (null == anchorCenterFollowAdapter) {
            initAdapter()
        }
        // notifyDataSetChanged redraws every row, since the whole content of the list may have
        // changed.
        anchorCenterFollowAdapter?.notifyDataSetChanged()
    }

    /**
     * Request errors are ignored here: the header and list keep what they showed, and any
     * pull-to-refresh has already ended.
     */
    override fun onError(throwable: Throwable) {

    }
}

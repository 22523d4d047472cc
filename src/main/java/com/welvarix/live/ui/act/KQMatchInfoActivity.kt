/*
 * Shows one match on a single screen. This includes a header with teams, score and clock, a player
 * with a quality picker and casting, follow and gift actions, and a ViewPager of tabs chosen by
 * config switches. initView runs first: it reads the KQMatchList from the intent, sets the header
 * clock by sport, asks the presenter for match detail and follow state, and builds the tabs. The
 * presenter answers through setMatchInfo, setAttent, attentMatch and sendSuccess, and each of
 * these returns early if the activity is finishing. setMatchInfo replaces matchList, which the
 * play entry, the quality list and the anchor row then read. model holds the one URL that the
 * player, quality picker and cast SDK share.
 */
package com.welvarix.live.ui.act

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.HttpResponseCache
import android.os.Build
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import butterknife.BindView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.example.sharelib.GiftData
import com.common.ekq.base.KQMultipleCopy
import com.common.ekq.base.KQPullUrlMultipleCopy
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpActivity
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.dialog.ChatGiftDialogFragment
import com.welvarix.live.dialog.GoAdDialog
import com.welvarix.live.dialog.KQShareDialog
import com.welvarix.live.eventbus.KQAttendChangeEvent
import com.welvarix.live.interfaces.OnSendKQGiftFinish
import com.welvarix.live.model.entity.KQBaseResponse
import com.welvarix.live.model.entity.KQChatGiftBean
import com.welvarix.live.model.entity.ChatReceiveGiftBean
import com.welvarix.live.model.entity.KQLiveCategory
import com.welvarix.live.model.entity.KQMatchList
import com.welvarix.live.model.entity.KQUserRegist
import com.welvarix.live.model.entity.VideoPlayBackBean
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.ui.adapter.AnchorInMatchAdapter
import com.welvarix.live.ui.adapter.KQTabFragmentAdapter
import com.welvarix.live.ui.fragment.KQLiveFragment
import com.welvarix.live.ui.fragment.KQQuizFragment
import com.welvarix.live.ui.fragment.KQSchemeFragment
import com.welvarix.live.ui.fragment.KQWebFragment
import com.welvarix.live.util.KQDateUtil
import com.welvarix.live.util.KQMatchUtils
import com.welvarix.live.util.KQMyUserInstance
import com.welvarix.live.util.KQToastUtils
import com.welvarix.live.util.KQWordUtil
import com.welvarix.live.widget.Dialogs
import com.welvarix.live.widget.GiftAnimViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.hpplay.sdk.source.api.LelinkSourceSDK
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo
import com.hpplay.sdk.source.easycast.IEasyCastListener
import com.hpplay.sdk.source.easycast.bean.EasyCastBean
import com.opensource.svgaplayer.SVGAParser
import com.tencent.liteav.demo.SuperPlayerModel
import com.tencent.liteav.demo.SuperPlayerViewEx
import com.tencent.liteav.demo.play.KQSuperPlayerView
import com.tencent.liteav.demo.play.view.KQTCVodHLSSmallView

import de.hdodenhof.circleimageview.CircleImageView

import java.util.ArrayList

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import org.greenrobot.eventbus.EventBus

/**
 * Acts as its own click listener, presenter view, gift-send callback and player callback. The
 * player calls back into onStartFullScreenPlay, show and hide, and the quality picker calls back
 * into playURL.
 */
class KQMatchInfoActivity : KQBaseMvpActivity<KQHomePresenter>(), View.OnClickListener, KQHomeContract.View,
    OnSendKQGiftFinish, SuperPlayerViewEx.OnSuperPlayerViewCallback, KQTCVodHLSSmallView.Callback {

    /**
     * Fragments in tab order. initPage appends to this list in step with its title list, and the
     * adapter pairs the two by index.
     */
    private val mFragments = ArrayList<Fragment>()
    var liveFragment: KQLiveFragment? = null
    private var adapter: KQTabFragmentAdapter? = null
    /**
     * Taken from the intent extra matchroomID. initView prefixes it with basketball_ when sport_id
     * is 2.
     */
    private var matchroomID: String? = null
    var chatGiftDialogFragment: ChatGiftDialogFragment? = null
    /**
     * onClick picks the follow or unfollow request from this flag, and attentMatch flips it after
     * a success, so the two have to stay paired.
     */
    var attentedType = "0"               //0=未关注  1=已关注
    /**
     * Starts as the intent's copy and is replaced as a whole by setMatchInfo. Most methods read it
     * with safe calls because it may still be null before initView's check.
     */
    private var matchList: KQMatchList? = null
    var schemeFragment: KQSchemeFragment? = null
    private var quizFragment: KQQuizFragment? = null
    /**
     * The web tabs are KQWebFragment instances, each loading a URL that KQMatchUtils builds from
     * the sport and match id.
     */
    private var outsFragment: KQWebFragment? = null
    private var arrayFragment: KQWebFragment? = null
    private var analyzeFragment: KQWebFragment? = null
    private var indexFragment: KQWebFragment? = null
    private var rankFragment: KQWebFragment? = null
    /**
     * The single loading dialog. showLoading replaces it and hideLoading dismisses it.
     */
    private var dialog: Dialog? = null
    /**
     * True only when the intent's video_type is exactly playback. It decides the label of the
     * live-entry button in setShowPlayView.
     */
    private var isPlayBack = false
    /**
     * Created lazily in showGift and attached to root on its first use.
     */
    var mGiftAnimViewHolder: GiftAnimViewHolder? = null
    var anchorInMatchAdapter: AnchorInMatchAdapter? = null
    /**
     * The anchor adapter holds this same list. setShowPlayView refills it, and setMatchInfo then
     * notifies the adapter.
     */
    var userRegists: ArrayList<KQUserRegist> = ArrayList<KQUserRegist>()
    @BindView(R.id.hometeam_iv)
    @JvmField var hometeamIv: CircleImageView? = null

    @BindView(R.id.hometeam_tv)
    @JvmField var hometeamTv: TextView? = null
    @BindView(R.id.awayteam_iv)
    @JvmField var awayteamIv: CircleImageView? = null
    @BindView(R.id.awayteam_tv)
    @JvmField var awayteamTv: TextView? = null


    @BindView(R.id.score_tv)
    @JvmField var scoreTv: TextView? = null
    @BindView(R.id.matcg_name_tv)
    @JvmField var matcgNameTv: TextView? = null

    @BindView(R.id.back_iv)
    @JvmField var backIv: ImageView? = null

    @BindView(R.id.attent_iv)
    @JvmField var attentIv: ImageView? = null


    /**
     * All playback, full-screen and ad calls go through this field, and the activity registers
     * itself as the player's callback when playback starts.
     */
    @BindView(R.id.spv_player)
    @JvmField var mSuperPlayerView: SuperPlayerViewEx? = null

    // Bound by KQMatchInfoActivity_ViewBinding: the same player view, the right-hand panel and the
    // full-screen button.
    @JvmField var mKQSuperPlayerView: com.tencent.liteav.demo.play.KQSuperPlayerView? = null
    @JvmField var llRight: View? = null
    @JvmField var ivFullScreen: ImageView? = null

    @BindView(R.id.tv_title_match)
    @JvmField var tvTitleMatch: TextView? = null

    @BindView(R.id.iv_close)
    @JvmField var ivClose: ImageView? = null

    @BindView(R.id.iv_michat_logo)
    @JvmField var ivMichatLogo: ImageView? = null

    @BindView(R.id.tv_michat_text)
    @JvmField var tvMichatText: TextView? = null

    @BindView(R.id.tv_download_michat)
    @JvmField var tvDownloadMichat: TextView? = null

    @BindView(R.id.lin_michat_download)
    @JvmField var linMichatDownload: LinearLayout? = null

    @BindView(R.id.lin_announcement)
    @JvmField var linAnnouncement: LinearLayout? = null

    @BindView(R.id.tv_announcement)
    @JvmField var tvAnnouncement: TextView? = null


    @BindView(R.id.live_animation_tv)
    @JvmField var liveAnimationTv: TextView? = null

    @BindView(R.id.root)
    @JvmField var root: RelativeLayout? = null

    @BindView(R.id.start_time_tv)
    @JvmField var startTimeTv: TextView? = null

    @BindView(R.id.match_time_tv)
    @JvmField var matchTimeTv: TextView? = null

    @BindView(R.id.match_score_per_quarter)
    @JvmField var matchScorePerQuarter: TextView? = null

    @BindView(R.id.rl_play)
    @JvmField var rlPlay: RelativeLayout? = null

    @BindView(R.id.iv_match_share)
    @JvmField var ivMatchShare: ImageView? = null

    @BindView(R.id.ll_get_gift)
    @JvmField var llGetGift: LinearLayout? = null

    @BindView(R.id.ll_down_apk)
    @JvmField var llDownApk: LinearLayout? = null

    @BindView(R.id.iv_right_button_icon)
    @JvmField var ivRightButtonIcon: ImageView? = null

    @BindView(R.id.iv_left_button_icon)
    @JvmField var ivLeftButtonIcon: ImageView? = null


    @BindView(R.id.tv_right_btn_text)
    @JvmField var tvRightBtnText: TextView? = null

    @BindView(R.id.tv_left_btn_text)
    @JvmField var tvLeftBtnText: TextView? = null

    @BindView(R.id.tv_go_ad)
    @JvmField var tvGoAd: TextView? = null

    @BindView(R.id.tv_big_screen_go_ad)
    @JvmField var tvBigScreenGoAd: TextView? = null

    @BindView(R.id.iv_cast)
    @JvmField var ivCast: ImageView? = null

    /**
     * This is also reassigned by findViewById in initView. browseAndCast hands it to the cast SDK
     * for its device browser.
     */
    @BindView(R.id.browse)
    @JvmField var mBrowseContainer: ViewGroup? = null

    @BindView(R.id.rl_top)
    @JvmField var rlTop: RelativeLayout? = null

    @BindView(R.id.viewPager)
    @JvmField var viewPager: ViewPager? = null

    @BindView(R.id.magic_indicator)
    @JvmField var magicIndicator: MagicIndicator? = null

    /**
     * The quality picker. After initView sets this activity as its callback, it reports picks
     * through playURL.
     */
    @BindView(R.id.v_vodHLSView)
    @JvmField var mVodHLSView: KQTCVodHLSSmallView? = null

    @BindView(R.id.tv_video_hls)
    @JvmField var tvHls: TextView? = null

    @BindView(R.id.rv_anchor)
    @JvmField var rvAnchor: RecyclerView? = null

    @BindView(R.id.ll_1)
    @JvmField var ll1: RelativeLayout? = null

    @BindView(R.id.ll_2)
    @JvmField var ll2: androidx.constraintlayout.widget.ConstraintLayout? = null
    /**
     * Holds the URL being played. It stays null until the live-entry button is tapped for a match
     * with videos. onResume, playURL and the cast listener all read it.
     */
    private var model: SuperPlayerModel? = null

    // 是否暂停
    private var is_stop = false
    /**
     * Set only in initView from the intent's list, and used by setMatchInfo to choose which logo
     * field to load.
     */
    private var mIsWorldCup = false

    /**
     * Cast callbacks from the SDK, registered in browseAndCast. Only onCast does any work.
     */
    private val mCastListener: IEasyCastListener = object : IEasyCastListener {

        override fun onCast(lelinkServiceInfo: LelinkServiceInfo): EasyCastBean {
            var bean = EasyCastBean()
            bean.url = if (model != null && model?.url != null && model?.url!!.contains("https://")) {
                model?.url?.replaceFirst("https://", "http://")
            } else {
                model?.url
            }
            return bean
        }

        // These callbacks are empty, so cast progress, stop and errors are not reflected on this
        // screen.
        override fun onCastLoading(lelinkServiceInfo: LelinkServiceInfo, easyCastBean: EasyCastBean) {

        }

        override fun onCastStart(lelinkServiceInfo: LelinkServiceInfo, easyCastBean: EasyCastBean) {

        }

        override fun onCastPause(lelinkServiceInfo: LelinkServiceInfo, easyCastBean: EasyCastBean) {

        }

        override fun onCastStop(lelinkServiceInfo: LelinkServiceInfo, easyCastBean: EasyCastBean) {

        }

        override fun onCastPositionUpdate(lelinkServiceInfo: LelinkServiceInfo, easyCastBean: EasyCastBean, duration: Long, position: Long) {

        }

        override fun onDismiss() {

        }

        override fun onCastError(lelinkServiceInfo: LelinkServiceInfo, easyCastBean: EasyCastBean, what: Int, extra: Int) {

        }

        override fun onCastCompletion(lelinkServiceInfo: LelinkServiceInfo, easyCastBean: EasyCastBean) {

        }
    }

    /**
     * This runs on both gaining and losing focus, since hasFocus is not checked.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        setAndroidNativeLightStatusBar(false)
    }

    /**
     * Releases shared resources: flushes the installed HTTP cache, unbinds the cast SDK only if
     * binding succeeded, and clears Glide requests so no load lands on a view that is going away.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 刷新HttpResponseCache缓存
        if (Build.VERSION.SDK_INT >= 14) {
            // getInstalled returns null when no cache was installed, which is why flush is called
            // through a safe call.
            val cache = HttpResponseCache.getInstalled()
            cache?.flush()
        }
        if (LelinkSourceSDK.getInstance().isBindSuccess) {
            LelinkSourceSDK.getInstance().unBindSdk()
        }

        if (hometeamIv != null) {
            // The null check above makes the elvis return unreachable here, so the later
            // controller teardown still runs.
            Glide.with(this).clear(hometeamIv ?: return)
            hometeamIv = null
        }
        if (awayteamIv != null) {
            Glide.with(this).clear(awayteamIv ?: return)
            awayteamIv = null
        }
        if (ivMichatLogo != null) {
            Glide.with(this).clear(ivMichatLogo ?: return)
            ivMichatLogo = null
        }
        // Both controllers are torn down separately because either may be absent.
        if (mSuperPlayerView != null && mSuperPlayerView?.mVodControllerSmall != null) {
            mSuperPlayerView?.mVodControllerSmall?.onDestory()
        }
        if (mSuperPlayerView != null && mSuperPlayerView?.mVodControllerLarge != null) {
            mSuperPlayerView?.mVodControllerLarge?.onDestory()
        }
    }

    /**
     * Anchors scroll horizontally. A tap opens the anchor's room only when it carries live data;
     * otherwise a toast says the anchor is resting.
     */
    override fun initData() {
        var linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL)
        rvAnchor?.layoutManager = linearLayoutManager
        // The adapter holds this same list, so setShowPlayView refills it in place and
        // notifyDataSetChanged then shows the new rows.
        anchorInMatchAdapter = AnchorInMatchAdapter(userRegists)
        // position indexes userRegists directly. This works because the adapter displays that same
        // list.
        anchorInMatchAdapter?.setOnItemClickListener { _, _, position ->
            val regist = userRegists.get(position)
            if (regist.live != null) {
                // The anchor's live data goes to KQSuperPlayerActivity as the studio_info extra.
                startActivity(Intent(this, KQSuperPlayerActivity::class.java).putExtra("studio_info", regist.live))
            } else {
                KQToastUtils.showT("当前主播正在休息")
            }
        }
        rvAnchor?.adapter = anchorInMatchAdapter
    }

    /**
     * Runs the set-up in a fixed order: presenter, download banner, status bar and margins, intent
     * data and header clock, requests, tabs, follow icon, announcement, click wiring, ad data, and
     * finally the two config buttons.
     */
    override fun initView() {
        // The presenter is created and attached here, before any request below, so its responses
        // reach this view.
        mPresenter = KQHomePresenter()
        mPresenter?.attachView(this)
        // Config fields may be missing at startup. Any exception here only skips the download
        // banner setup and never stops the activity.
        try {
            // The switch must be exactly the string "1". The not-null test before it keeps the !!
            // from throwing.
            if (KQMyUserInstance.getInstance()?.userConfig?.config?.switch_michat_check != null
              && KQMyUserInstance.getInstance()?.userConfig?.config?.switch_michat_check!!.equals("1")
            ) {
                linMichatDownload?.visibility = View.VISIBLE
                // The link is read again at tap time, not here, so the config value current at the
                // tap is the one used.
                tvDownloadMichat?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (!TextUtils.isEmpty(KQMyUserInstance.getInstance()?.userConfig?.config?.dl_michat_url)) {
                            val uri: Uri = Uri.parse(KQMyUserInstance.getInstance()?.userConfig?.config?.dl_michat_url ?: "")
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            startActivity(intent)
                        } else {
                            KQToastUtils.showT("链接地址是空")
                        }
                    }
                })
                if (!TextUtils.isEmpty(KQMyUserInstance.getInstance()?.userConfig?.config?.michat_logo)) {
                    // If ivMichatLogo is null, the elvis return leaves initView early and skips
                    // everything after it. This is why view setup must stay ahead of the data
                    // steps below.
                    Glide.with(context).load(KQMyUserInstance.getInstance()?.userConfig?.config?.michat_logo).into(ivMichatLogo ?: return)
                }

                if (!TextUtils.isEmpty(KQMyUserInstance.getInstance()?.userConfig?.config?.michat_text)) {
                    tvMichatText?.text = (KQMyUserInstance.getInstance()?.userConfig?.config?.michat_text)
                }

                // Closing only hides the banner until initView runs again on a new launch.
                ivClose?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        linMichatDownload?.visibility = View.GONE
                    }
                })
            } else {
                linMichatDownload?.visibility = View.GONE
            }
        } catch (e: Exception) {

        }


        ImmersionBar.with(this).statusBarColor(R.color.black)
          .init()
        ImmersionBar.showStatusBar(window)
        // The player and ll1 are pushed down by the status bar height, because the bar is shown in
        // black above them.
        var layoutparams: ConstraintLayout.LayoutParams = mSuperPlayerView?.layoutParams as ConstraintLayout.LayoutParams
        layoutparams.setMargins(0, ImmersionBar.getStatusBarHeight(this), 0, 0)
        mSuperPlayerView?.layoutParams = layoutparams

        // ll1 follows the same rule as the player: a missing view, or params that are not
        // ConstraintLayout params, makes this non-null cast throw.
        var layoutparamsll1: ConstraintLayout.LayoutParams = ll1?.layoutParams as ConstraintLayout.LayoutParams
        layoutparamsll1.setMargins(0, ImmersionBar.getStatusBarHeight(this), 0, 0)
        ll1?.layoutParams = layoutparamsll1

        hideTitle(true)

        SVGAParser.shareParser().init(this)
        // The room id is read before the sport check because the basketball branch prefixes it.
        matchroomID = intent.getStringExtra("matchroomID")
        // A missing extra gives null, which the null check further down turns into finish.
        matchList = intent.getSerializableExtra("KQMatchList") as KQMatchList?
        isPlayBack = TextUtils.equals("playback", matchList?.video_type)
        mIsWorldCup = matchList?.isWorldCup ?: false
        // The timestamp is converted before formatting; a missing time falls back to 0.
        startTimeTv?.text = KQDateUtil.allTimeToString(KQDateUtil.javaTimeStamp2phpTimeStamp(matchList?.time ?: 0))
        // Basketball (sport_id 2) gets a "basketball_" prefix on the room id, its own clock text
        // and its own background. Any other value, including a null matchList, takes the football
        // path.
        if (null != matchList && matchList?.sport_id == 2) {
            // For example, room id 123 becomes basketball_123, and a null id becomes
            // basketball_null.
            matchroomID = "basketball_" + matchroomID
            // The intent's list is passed here, and setBasketBallTime also tests the matchList
            // field, which is the same object at this point.
            setBasketBallTime(matchList)
            rlTop?.setBackgroundResource(R.mipmap.match_info_bg_basketball)

            var home_score_arr = matchList?.home_score_arr
            var away_score_arr = matchList?.away_score_arr

            // Quarter scores appear only when both arrays have at least four entries. Only the
            // first four are shown, e.g. [20,25,18,22] and [19,21,24,20] give "20-19 | 25-21 |
            // 18-24 | 22-20".
            if (null != home_score_arr && home_score_arr!!.size > 3 && null != away_score_arr && away_score_arr!!.size > 3) {
                var perQuarterScore: String =
                  String.format("%d-%d | %d-%d | %d-%d | %d-%d", home_score_arr!!.get(0), away_score_arr!!.get(0), home_score_arr!!.get(1), away_score_arr!!.get(1), home_score_arr!!.get(2), away_score_arr!!.get(2), home_score_arr!!.get(3), away_score_arr!!.get(3))
                matchScorePerQuarter?.setText(perQuarterScore)
            } else {
                matchScorePerQuarter?.setText("")
            }
        } else {
            // setFootBallTime also copes with a null list: every status test fails, so the start
            // text is cleared before finish runs below.
            setFootBallTime(matchList)
            rlTop?.setBackgroundResource(R.mipmap.match_info_bg_football)
        }
        // This check comes after the sport branch, which already copes with a null list. Past this
        // point the requests and tabs can rely on matchList being present.
        if (matchList == null) {
            finish()
            return
        }
        // Match details come back through setMatchInfo, which replaces matchList and refreshes the
        // player area.
        mPresenter?.getMatchInfo(matchList?.id, matchList?.sport_id ?: 0)
        // Follow status is only queried for a user with a token. Guests keep the local icon state.
        if (KQMyUserInstance.getInstance() != null && KQMyUserInstance.getInstance()!!.hasToken()) {
            // race is the type string sent for match follows. The answer comes back through
            // setAttent, which may overwrite the icon set below from the intent.
            mPresenter?.isAttent("race", matchList?.id)
        }
        // Tabs are built from the intent's matchList, before setMatchInfo arrives.
        initPage()

        // The follow icon comes from the intent's attented value: null or "0" mean not followed,
        // and any other value counts as followed. setMatchInfo later treats only "1" as followed.
        if (matchList?.attented == null) {
            attentedType = "0"
            attentIv?.setImageResource(R.mipmap.ic_unattented)
        } else if (TextUtils.equals(matchList?.attented, "0")) {
            attentedType = "0"
            attentIv?.setImageResource(R.mipmap.ic_unattented)
        } else {
            attentedType = "1"
            attentIv?.setImageResource(R.mipmap.ic_attented)
        }

        // 获得浏览容器
        mBrowseContainer = findViewById(R.id.browse)

        // The announcement row is hidden for empty config.
        var content = KQMyUserInstance.getInstance()?.userConfig?.config?.room_score_announcement
        if (TextUtils.isEmpty(content)) {
            linAnnouncement?.visibility = View.GONE
        } else {
            linAnnouncement?.visibility = View.VISIBLE
            // The value is read again with an elvis so content is non-null for the trimming steps
            // below.
            content = KQMyUserInstance.getInstance()?.userConfig?.config?.room_score_announcement ?: ""
            // A trailing "</p>" (4 characters) is cut off, and a leading "<div>" causes every div
            // tag to be removed. For example, "<div>Hi</div></p>" becomes "Hi".
            if (content!!.endsWith("</p>")) {
                content = content!!.substring(0, content!!.length - 4)
            }
            if (content!!.startsWith("<div>")) {
                content = content!!.replace("<div>", "")!!.replace("</div>", "")
            }
            Log.d("dev", content)
            // LinkMovementMethod makes links in the HTML clickable.
            tvAnnouncement?.movementMethod = LinkMovementMethod.getInstance()
            tvAnnouncement?.text = HtmlCompat.fromHtml(
              content,
              HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        }

        // All of these share onClick, which switches on the view id after dropping rapid repeats.
        llDownApk?.setOnClickListener(this)
        llGetGift?.setOnClickListener(this)
        ivMatchShare?.setOnClickListener(this)
        backIv?.setOnClickListener(this)

        attentIv?.setOnClickListener(this)
        liveAnimationTv?.setOnClickListener(this)
        ivCast?.setOnClickListener(this)
        tvGoAd?.setOnClickListener(this)
        tvBigScreenGoAd?.setOnClickListener(this)
        tvHls?.setOnClickListener(this)



        // From here on the picker calls playURL and onPullUrlMultipleSelect on this activity.
        mVodHLSView?.setCallback(this)

        // Ad data is pushed into both controllers now, before any video plays.
        setAdData()
        // The ad button appears only when ad_noqr_enable is exactly "1".
        if (!TextUtils.isEmpty(KQMyUserInstance.getInstance()?.userConfig?.config?.ad_noqr_enable ?: "") && TextUtils.equals(
              "1",
              KQMyUserInstance.getInstance()?.userConfig?.config?.ad_noqr_enable ?: ""
            )
        ) {
            tvGoAd?.visibility = View.VISIBLE
        } else {
            tvGoAd?.visibility = View.GONE
        }
        // The right button shows only when the switch is exactly "1". Its icon and text come from
        // config here, and its link is read in onClick at tap time.
        if (TextUtils.equals("1", KQMyUserInstance.getInstance()?.userConfig?.config?.room_right_button_enable)) {
            llGetGift?.visibility = View.VISIBLE
            // A null icon view ends initView here via return, which also skips the left-button
            // setup below.
            Glide.with(context).load(KQMyUserInstance.getInstance()?.userConfig?.config?.room_right_button_icon).into(ivRightButtonIcon ?: return)
            tvRightBtnText?.text = KQMyUserInstance.getInstance()?.userConfig?.config?.room_right_button_text
        } else {
            llGetGift?.visibility = View.GONE
        }
        // The left button follows the same pattern. A null ivLeftButtonIcon ends initView at this
        // point, which skips only the text line after it.
        if (TextUtils.equals("1", KQMyUserInstance.getInstance()?.userConfig?.config?.room_left_button_enable)) {
            llDownApk?.visibility = View.VISIBLE
            Glide.with(context).load(KQMyUserInstance.getInstance()?.userConfig?.config?.room_left_button_icon).into(ivLeftButtonIcon ?: return)
            tvLeftBtnText?.text = KQMyUserInstance.getInstance()?.userConfig?.config?.room_left_button_text
        } else {
            llDownApk?.visibility = View.GONE
        }
    }

    /**
     * Reads the scrolling-ad settings, with missing values as "", and passes the same set to both
     * player controllers. Each call lists the right-side value before the left.
     */
    private fun setAdData() {
        var bigLeft = KQMyUserInstance.getInstance()?.userConfig?.config?.raceroom_scroll_left_pic ?: ""
        var bigRight = KQMyUserInstance.getInstance()?.userConfig?.config?.raceroom_scroll_right_pic ?: ""
        var adText = KQMyUserInstance.getInstance()?.userConfig?.config?.raceroom_scroll_text ?: ""
        var linkLeft = KQMyUserInstance.getInstance()?.userConfig?.config?.raceroom_scroll_left_pic_link ?: ""
        var linkRight = KQMyUserInstance.getInstance()?.userConfig?.config?.raceroom_scroll_right_pic_link ?: ""
        var switchLeftBig = KQMyUserInstance.getInstance()?.userConfig?.config?.raceroom_scroll_left_pic_enable ?: ""
        var switchRightBig = KQMyUserInstance.getInstance()?.userConfig?.config?.raceroom_scroll_right_pic_enable ?: ""
        var switchAdText = KQMyUserInstance.getInstance()?.userConfig?.config?.raceroom_scroll_text_enable ?: ""
        // Any user-level no-ad flag is passed along with the switches.
        var closeAd = KQMyUserInstance.getInstance()?.userinfo?.is_no_qrad() ?: ""
        // Both controllers get identical values, so the small view and the full-screen view show
        // the same ads.
        mSuperPlayerView?.mVodControllerLarge?.setAdSwitch(switchRightBig, switchLeftBig, switchAdText, closeAd)
        mSuperPlayerView?.mVodControllerSmall?.setAdSwitch(switchRightBig, switchLeftBig, switchAdText, closeAd)
        mSuperPlayerView?.mVodControllerLarge?.setAdData(bigRight, bigLeft, adText)
        mSuperPlayerView?.mVodControllerSmall?.setAdData(bigRight, bigLeft, adText)
        mSuperPlayerView?.mVodControllerLarge?.setLink(linkRight, linkLeft)
        mSuperPlayerView?.mVodControllerSmall?.setLink(linkRight, linkLeft)
    }

    /**
     * Replay mode always shows the replay entry. In live mode, if anchors exist and the
     * anchor-room switch is "1", the anchor list takes the place of the entry. Otherwise the entry
     * shows only when videos exist and status is not "1".
     */
    private fun setShowPlayView() {
        if (isPlayBack) {
            liveAnimationTv?.text = "回放"
            liveAnimationTv?.visibility = View.VISIBLE
        } else {
            liveAnimationTv?.text = "视频直播"
            if (matchList?.anchors != null && matchList?.anchors?.size != 0
              && TextUtils.equals("1", KQMyUserInstance.getInstance()?.userConfig?.config?.switch_anchorroom)
            ) {
                liveAnimationTv?.visibility = View.GONE
                rvAnchor?.visibility = View.VISIBLE
                // The list is cleared first so that repeated match info never duplicates anchors.
                userRegists.clear()
                userRegists.addAll(matchList?.anchors ?: return)
            } else {
                rvAnchor?.visibility = View.GONE
                if ((matchList?.videos != null) && (matchList?.videos?.size ?: 0) > 0) {
                    // Status "1" is the only value that hides the entry when videos exist. Both
                    // clock methods treat "1" as the not-started code.
                    if (TextUtils.equals(matchList?.status ?: "", "1")) {
                        liveAnimationTv?.visibility = View.GONE
                    } else {
                        liveAnimationTv?.visibility = View.VISIBLE
                    }
                } else {
                    liveAnimationTv?.visibility = View.GONE

                }
            }
        }
    }

    /**
     * Football status codes map to clock text. Codes without a branch, including null, clear the
     * start text and hide the second line.
     */
    private fun setFootBallTime(data: KQMatchList?) {
        if (TextUtils.equals(data?.status, "1")) { //未开赛
            matchTimeTv?.text = "未开赛"
            matchTimeTv?.visibility = View.VISIBLE
        } else if (TextUtils.equals(data?.status, "2")) {//上半场
            // Elapsed seconds since kickoff time. If the value is zero or negative (kickoff in the
            // future), the minute is left blank.
            var second =
              (System.currentTimeMillis() / 1000 - (data?.time ?: 0).toLong())
            // Stays empty unless the elapsed time is positive, so the label then shows with no
            // minute mark.
            var format: String = ""
            if (second > 0) {
                // For example, a kickoff 2700 seconds ago gives 2700/60 = 45, so the first-half
                // label is followed by 45'.
                format = getRemainingTime(second.toString(), 0)
            }
            startTimeTv?.text = "上半场 $format"
            matchTimeTv?.visibility = View.GONE
        } else if (TextUtils.equals(data?.status, "3")) { //中场
            // Half time shows a fixed 45' mark, with the first-half score on the second line.
            startTimeTv?.text = "中场 45'"
            matchTimeTv?.text = "上半场: ${data?.home_score} - ${data?.away_score}"
            matchTimeTv?.visibility = View.VISIBLE
        } else if (TextUtils.equals(data?.status, "4")) {//下半场
            var second =
              (System.currentTimeMillis() / 1000 - (data?.time ?: 0).toLong())
            var format: String = ""
            if (second > 0) {
                // The second half passes an offset of 15 minutes to getRemainingTime.
                format = getRemainingTime(second.toString(), 15)
            }
            // For example, 4500 seconds after kickoff gives 4500/60 = 75, minus 15 = 60, so the
            // second-half label is followed by 60'.
            startTimeTv?.text = "下半场 $format"
            matchTimeTv?.text = "上半场: ${data?.home_score} - ${data?.away_score}"
            matchTimeTv?.visibility = View.VISIBLE
        } else if (TextUtils.equals(data?.status, "5")) {//加时赛
            startTimeTv?.text = "加时赛 90+'"
            matchTimeTv?.visibility = View.GONE
        } else if (TextUtils.equals(data?.status, "7")) {//点球决战
            startTimeTv?.text = "点球决战"
            matchTimeTv?.visibility = View.GONE
        } else if (TextUtils.equals(data?.status, "8")) {//完场
            matchTimeTv?.text = "完场"
            matchTimeTv?.visibility = View.VISIBLE
        } else if (TextUtils.equals(data?.status, "13")) { //待定
            startTimeTv?.text = "待定"
            matchTimeTv?.visibility = View.GONE
        } else if (TextUtils.equals(data?.status, "11")) { //腰斩
            startTimeTv?.text = "腰斩"
            matchTimeTv?.visibility = View.GONE
        } else if (TextUtils.equals(data?.status, "12")) { //取消
            startTimeTv?.text = "取消"
            matchTimeTv?.visibility = View.GONE
        } else if (TextUtils.equals(data?.status, "10")) { //中断
            startTimeTv?.text = "中断"
            matchTimeTv?.visibility = View.GONE
        } else if (TextUtils.equals(data?.status, "9")) { //推迟
            startTimeTv?.text = "推迟"
            matchTimeTv?.visibility = View.GONE
        } else {
            startTimeTv?.text = ""
            matchTimeTv?.visibility = View.GONE
        }
    }

    /**
     * Basketball status codes map to period text. The running periods show the remaining period
     * time from the server, and unknown codes clear the text.
     */
    private fun setBasketBallTime(data: KQMatchList?) {
        // This tests the field rather than the data parameter. The only caller passes that same
        // field, so the two agree.
        if (null == matchList) {
            return
        }
        if (TextUtils.equals(data?.status, "1")) { //未开赛
            matchTimeTv?.text = "未开赛"
            matchTimeTv?.visibility = View.VISIBLE
        } else if (TextUtils.equals(data?.status, "2")) {//第一节
            // period_remaining_time is read as whole seconds, so "305" shows as 05:05 after the
            // period label.
            if (null != startTimeTv) {
                startTimeTv?.text =
                  "第一节 ${getRemainingTime2(data?.period_remaining_time ?: "")}"
            }
            matchTimeTv?.visibility = View.GONE
        } else if (TextUtils.equals(data?.status, "3")) { //第一节完
            matchTimeTv?.text = "第一节完"
            matchTimeTv?.visibility = View.VISIBLE
            // The period-break codes also make startTimeTv visible, which the running-period codes
            // leave unchanged.
            startTimeTv?.visibility = View.VISIBLE
        } else if (TextUtils.equals(data?.status, "4")) {//第二节
            if (null != startTimeTv) {
                startTimeTv?.text =
                  "第二节 ${getRemainingTime2(data?.period_remaining_time ?: "")}"
            }
            matchTimeTv?.visibility = View.GONE
        } else if (TextUtils.equals(data?.status, "5")) { //第二节完
            matchTimeTv?.text = "第二节完"
            matchTimeTv?.visibility = View.VISIBLE
            startTimeTv?.visibility = View.VISIBLE
        } else if (TextUtils.equals(data?.status, "6")) {//第三节
            if (null != startTimeTv) {
                startTimeTv?.text =
                  "第三节 ${getRemainingTime2(data?.period_remaining_time ?: "")}"
            }
            matchTimeTv?.visibility = View.GONE
        } else if (TextUtils.equals(data?.status, "7")) { //第三节完
            matchTimeTv?.text = "第三节完"
            matchTimeTv?.visibility = View.VISIBLE
            startTimeTv?.visibility = View.VISIBLE
        } else if (TextUtils.equals(data?.status, "8")) {//第四节
            if (null != startTimeTv) {
                startTimeTv?.text =
                  "第四节 ${getRemainingTime2(data?.period_remaining_time ?: "")}"
            }
            matchTimeTv?.visibility = View.GONE
            startTimeTv?.visibility = View.VISIBLE
        } else if (TextUtils.equals(data?.status, "9")) {//加时
            if (null != startTimeTv) {
                // Unlike the four period labels, no space separates the overtime label from its
                // clock.
                startTimeTv?.text =
                  "加时${getRemainingTime2(data?.period_remaining_time ?: "")}"
            }
            matchTimeTv?.visibility = View.GONE
        } else if (TextUtils.equals(data?.status, "10")) { //完场
            matchTimeTv?.text = "完场"
            matchTimeTv?.visibility = View.VISIBLE
        } else if (TextUtils.equals(data?.status, "11")) { //中断
            startTimeTv?.text = "中断"
            matchTimeTv?.visibility = View.GONE
        } else if (TextUtils.equals(data?.status, "12")) { //取消
            startTimeTv?.text = "取消"
            matchTimeTv?.visibility = View.GONE
        } else if (TextUtils.equals(data?.status, "13")) { //延期
            startTimeTv?.text = "延期"
            matchTimeTv?.visibility = View.GONE
        } else if (TextUtils.equals(data?.status, "14")) { //腰斩
            startTimeTv?.text = "腰斩"
            matchTimeTv?.visibility = View.GONE
        } else if (TextUtils.equals(data?.status, "15")) { //待定
            startTimeTv?.text = "待定"
            matchTimeTv?.visibility = View.GONE
        }  else {
            startTimeTv?.text = ""
            matchTimeTv?.visibility = View.GONE
        }
    }


    /**
     * The input is whole seconds, converted to milliseconds for formatting as mm:ss. Empty or null
     * input gives a fixed zero clock instead of being parsed.
     */
    private fun getRemainingTime2(time: String?): String {
        val string: String
        if (TextUtils.isEmpty(time)) {
            // The colon in this fallback is a full-width character, unlike the mm:ss pattern used
            // below.
            string = "00：00"
        } else {
            // toLong throws NumberFormatException on non-numeric text, since only empty input is
            // caught above.
            string = KQDateUtil.getOldTime(
              time?.toLong()?.times(1000)?:0,"mm:ss"
            )
        }
        return string
    }


    /**
     * Turns elapsed seconds into a minute mark. Integer division comes first, so the ceil has no
     * effect. For example, "3000" with value 15 gives 3000/60 = 50, minus 15 = 35, so "35'". Any
     * result over 90 gives "90+'". A non-numeric string throws.
     */
    private fun getRemainingTime(time: String?, value: Int): String {
        val second: String
        if (TextUtils.isEmpty(time)) {
            second = "0'"
        } else {
            val time = (Math.ceil(((time?.toInt() ?: 0) / 60 - value).toDouble())).toInt()
            // With an offset of 0, "5400" gives 90 and still shows 90', while "5460" gives 91 and
            // shows 90+'.
            if (time > 90) {
                second =("90+'")
            } else {
                second =(String.format("%s'", time))
            }
        }
        return second
    }

    override fun onClick(v: View) {

        // Clicks are ignored while isFastClick reports a rapid repeat.
        if (!isFastClick) {
            // Ids registered in initView that have no branch here do nothing when tapped.
            when (v.getId()) {
                R.id.back_iv -> {
                    // In PLAYMODE_FULLSCREEN, the mode requested when playback starts, back leaves the
                    // player and hides the big-screen ad instead of closing the screen.
                    if (mSuperPlayerView != null && mSuperPlayerView!!.getPlayMode() == KQSuperPlayerView.PLAYMODE_FULLSCREEN) {
                        mSuperPlayerView!!.goBack()
                        tvBigScreenGoAd?.visibility = View.GONE
                    } else {
                        finish()
                    }
                }

                R.id.iv_match_share -> {
                    // The computed type is not passed to the dialog, which is always given "1".
                    var type = if (matchList != null && matchList!!.sport_id == 1) "1" //足球
                    else if (matchList != null) "2" else "3"
                    val builder = KQShareDialog.Builder(context)
                    // The shared link is the configured web page URL, the same for every match.
                    builder.setShare_url(KQMyUserInstance.getInstance()?.userConfig?.config?.dl_web_page_url)
                    // The dialog is shown before the setters are called, so the builder must apply
                    // them to a live dialog.
                    builder.create().show()
                    builder.showBottom2(false)
                    builder.setTitle(getString(R.string.live_recommend))
                    builder.setContent(tvTitleMatch?.text.toString())
                    builder.showWechatAndQQ(true)
                    builder.hideCollect()
                    builder.setType("1")

                }

                // Casting reads model's URL, so it only gets past its first check after a
                // live-entry tap has started playback.
                R.id.iv_cast -> browseAndCast()

                R.id.live_animation_tv -> {

                    // This reapplies the status bar and top margins that onStartFullScreenPlay
                    // clears, before playback is requested below.
                    ImmersionBar.with(this).statusBarColor(R.color.black)
                      .init()
                    ImmersionBar.showStatusBar(window)
                    // The same top margin is reused for rlPlay so that the player frame lines up
                    // below the status bar.
                    var layoutparams: ConstraintLayout.LayoutParams =
                      mSuperPlayerView?.layoutParams as ConstraintLayout.LayoutParams
                    layoutparams.setMargins(0, ImmersionBar.getStatusBarHeight(this), 0, 0)
                    mSuperPlayerView?.layoutParams = layoutparams
                    rlPlay?.layoutParams = layoutparams

                    var layoutparamsll1: ConstraintLayout.LayoutParams = ll1?.layoutParams as ConstraintLayout.LayoutParams
                    layoutparamsll1.setMargins(0, ImmersionBar.getStatusBarHeight(this), 0, 0)
                    ll1?.layoutParams = layoutparamsll1

                    // Shows the title line that setMatchInfo fills with the event and team names.
                    tvTitleMatch?.visibility = View.VISIBLE



                    // With neither live nor videos present, the click does nothing beyond
                    // restoring the layout above.
                    if (matchList?.live != null || matchList?.videos != null) {
                        tvHls?.visibility = View.VISIBLE
                        // A fresh model is made on each tap, so a URL from an earlier tap never
                        // carries over.
                        model = SuperPlayerModel()

                        // Only videos feed this list. A match with live data but no videos gets an
                        // empty list and hits the empty-URL return below.
                        var lists = ArrayList<VideoPlayBackBean>()
                        if ((matchList?.videos != null) && (matchList?.videos?.size ?: 0) > 0) {
                            matchList?.videos?.let { lists.addAll(it) }
                        }

                        // One KQMultipleCopy object is reused across the loop, so setText always
                        // receives the fields of the video just set.
                        val copy = KQMultipleCopy()

                        for (i in 0 until lists.size) {
                            val bean = lists[i]
                            copy.de = bean.de
                            copy.url = bean.url
                            Log.e("test", "bean.url:" + bean.url)
                            copy.title = bean.type_name
                            // The first video is the default. Any later video with de == "1"
                            // replaces it, and when several are marked the last one wins.
                            if (i == 0) {
                                model?.let { model!!.url = bean.url }
                                setText(copy)
                            }
                            if (TextUtils.equals("1", bean.de)) {
                                model?.let { model!!.url = bean.url }
                                setText(copy)
                            }
                        }
                        // Without a URL the player is never started and the cast button is left
                        // unchanged.
                        if (TextUtils.isEmpty(model?.url)) {
                            return
                        }
                        // setPlayerViewCallback makes onStartFullScreenPlay, onStopFullScreenPlay,
                        // show and hide arrive at this activity.
                        mSuperPlayerView?.playWithModel(model)
                        mSuperPlayerView?.setPlayerViewCallback(this)
                        mSuperPlayerView?.visibility = View.VISIBLE
                        rlPlay?.visibility = View.VISIBLE
                        // PLAYMODE_FULLSCREEN is requested right after playback starts. onClick, show() and the
                        // back handling all check for this mode.
                        mSuperPlayerView?.requestPlayMode(KQSuperPlayerView.PLAYMODE_FULLSCREEN)
                        mSuperPlayerView?.mVodControllerSmall?.show()
                        mSuperPlayerView?.mVodControllerSmall?.mLayoutTop?.visibility = View.GONE
                        // The large controller's change listener is replaced with one that does
                        // nothing.
                        mSuperPlayerView?.mVodControllerLarge?.setChangeListener { }
                        // The header texts, ll2 and the entry button are hidden so the player
                        // takes their place.
                        matcgNameTv?.visibility = View.GONE
                        startTimeTv?.visibility = View.GONE
                        matchTimeTv?.visibility = View.GONE
                        ll2?.visibility = View.GONE
                        liveAnimationTv?.visibility = View.GONE
                    } else {
                        return
                    }
                    if (model == null || TextUtils.isEmpty(model?.url)) {
                        ivCast?.visibility = View.GONE
                    } else {
                        ivCast?.visibility = View.VISIBLE
                    }
                }

                R.id.attent_iv -> {
                    // Follow requests are sent only for a logged-in user. Based on the local flag,
                    // "1" asks to follow and "0" asks to unfollow.
                    if (KQMyUserInstance.getInstance()?.visitorIsLogin() == true) {
                        if (TextUtils.equals(attentedType, "0")) {
                            // The response arrives in attentMatch, which flips attentedType and
                            // the icon.
                            mPresenter?.attentMatch(matchList?.id, matchList?.sport_id ?: 0, "1")
                        } else {
                            mPresenter?.attentMatch(matchList?.id, matchList?.sport_id ?: 0, "0")
                        }
                    }
                }

                R.id.ll_down_apk -> {
                    // An empty link makes the tap do nothing and shows no message.
                    var url = KQMyUserInstance.getInstance()?.userConfig?.config?.room_left_button_link ?: ""
                    if (!TextUtils.isEmpty(url)) {
                        var uri: Uri = Uri.parse(url)
                        startActivity(Intent(Intent.ACTION_VIEW, uri))
                    }
                }

                R.id.ll_get_gift -> {
                    var url = KQMyUserInstance.getInstance()?.userConfig?.config?.room_right_button_link ?: ""
                    if (!TextUtils.isEmpty(url)) {
                        var uri: Uri = Uri.parse(url)
                        intent = Intent(Intent.ACTION_VIEW, uri)
                        startActivity(intent)
                    }
                }

                // Both ad buttons open the same dialog, filled from the current config every time
                // it opens.
                R.id.tv_big_screen_go_ad, R.id.tv_go_ad -> {
                    var goAdDialog = GoAdDialog(this, R.style.custom_dialog2)
                    var url = KQMyUserInstance.getInstance()?.userConfig?.config?.ad_noqr_button_link
                    goAdDialog.setLink(url)
                    var name = KQMyUserInstance.getInstance()?.userConfig?.config?.ad_noqr_nick_name
                    goAdDialog.setName(name)
                    var avator = KQMyUserInstance.getInstance()?.userConfig?.config?.ad_noqr_avatar
                    goAdDialog.setAvatar(avator)
                    goAdDialog.setDesc(KQMyUserInstance.getInstance()?.userConfig?.config?.ad_noqr_text)
                    var buttonText = KQMyUserInstance.getInstance()?.userConfig?.config?.ad_noqr_button_text
                    goAdDialog.setButtonText(buttonText)

                    goAdDialog?.show()
                }

                R.id.tv_video_hls -> {
                    if (mVodHLSView != null) {
                        // Toggles the quality picker.
                        mVodHLSView?.visibility = if (mVodHLSView?.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                    }
                }
            }
        }

    }

    /**
     * The response body is not read. Any success flips the local flag, the icon and
     * matchList.attented, so the local flag must stay in step with the request that was sent.
     */
    override fun attentMatch(bean: KQBaseResponse<*>?) {
        if (isFinishing) {
            return
        }
        if (TextUtils.equals(attentedType, "1")) {
            attentedType = "0"
            attentIv?.setImageResource(R.mipmap.ic_unattented)
            matchList?.attented = "0"
        } else {
            attentedType = "1"
            attentIv?.setImageResource(R.mipmap.ic_attented)
            matchList?.attented = "1"
        }
        // Result code 18 carries the updated list in the data extra to a caller that started this
        // screen for a result. The event tells other screens that a follow changed.
        setResult(18, Intent().putExtra("data", matchList))
        EventBus.getDefault().post(KQAttendChangeEvent())
    }

    /**
     * The dialog is created once and reused, which keeps the send callback attached.
     */
    fun showGiftList() {
        //gift
        if (chatGiftDialogFragment == null) {
            chatGiftDialogFragment = ChatGiftDialogFragment()
            chatGiftDialogFragment?.setOnSendGiftFinish(this)
        }
        chatGiftDialogFragment?.show(supportFragmentManager, "ChatGiftDialogFragment")
    }

    /**
     * Builds the tabs in a fixed order: anchors, scheme, quiz, status, lineup, analysis, index,
     * rank. Each one depends on its config switch and, for some, a match flag or sport. Titles and
     * fragments must line up by index, because onPageSelected looks tabs up by title.
     */
    private fun initPage() {
        // initPage is called only from initView, so every fragment field is still null here and
        // each title added gets a matching fragment.
        val titleArr = ArrayList<KQLiveCategory>()

        // The anchor tab needs a non-empty anchor list plus the anchor-room switch. The sport and
        // match ids are taken from live data when present, otherwise "".
        if ((matchList?.anchors != null) && (matchList?.anchors != null && matchList?.anchors?.size != 0) && TextUtils.equals(
              "1",
              KQMyUserInstance.getInstance()?.userConfig?.config?.switch_anchorroom
            )) {
            if (liveFragment == null) {
                var sport_id: String = ""
                var match_id: String = ""
                if (matchList?.live != null) {
                    sport_id = if (!TextUtils.isEmpty(matchList?.live?.sport_id)) matchList?.live?.sport_id
                      ?: "" else ""
                    match_id = if (!TextUtils.isEmpty(matchList?.live?.match_id)) matchList?.live?.match_id
                      ?: "" else ""
                }
                titleArr.add(KQLiveCategory("主播"))
                liveFragment = KQLiveFragment.newInstance("", sport_id, match_id)
                // The fragment is appended right after its title, so both lists keep the same
                // index.
                mFragments.add(liveFragment ?: return)
            }
        }
        if (TextUtils.equals("1", KQMyUserInstance.getInstance()?.userConfig?.config?.switch_redform_check)) {
            titleArr.add(KQLiveCategory("方案"))
            if (schemeFragment == null) {
                // Concatenating with "" turns a null sport_id into the string "null" rather than
                // failing.
                var leagueid = matchList?.sport_id?.toString() + ""
                var eventId = matchList?.id
                schemeFragment = KQSchemeFragment.newInstance(leagueid, eventId)
                mFragments.add(schemeFragment ?: return)
            }
        }
        if (TextUtils.equals("1", KQMyUserInstance.getInstance()?.userConfig?.config?.switch_race_quiz_check) && TextUtils.equals(
              "1",
              matchList?.is_race_quiz
            )
        ) {
            if (quizFragment == null) {
                titleArr.add(KQLiveCategory("猜球"))
                var leagueid = matchList?.sport_id?.toString() + ""
                var eventId = matchList?.id
                // matchList.id is passed both as eventId and as the third argument.
                quizFragment = KQQuizFragment.newInstance(leagueid, eventId, matchList?.id)
                mFragments.add(quizFragment ?: return)
            }
        }
        if (TextUtils.equals("1", KQMyUserInstance.getInstance()?.userConfig?.config?.switch_race_status)) {

            titleArr.add(KQLiveCategory("赛况"))
            if (outsFragment == null) {
                // A missing sport_id becomes 0 before KQMatchUtils builds the status page URL from
                // it and the match id.
                outsFragment = KQWebFragment.newInstance(KQMatchUtils.getHappeningUrl(matchList?.sport_id ?: 0, matchList?.id))
                mFragments.add(outsFragment ?: return)
            }
        }
        // The lineup tab is limited to football (sport_id 1) and needs is_lineup "1".
        if (TextUtils.equals("1", KQMyUserInstance.getInstance()?.userConfig?.config?.switch_race_lineup) && TextUtils.equals(
              "1",
              matchList?.is_lineup
            ) && matchList != null && matchList?.sport_id == 1
        ) {
            titleArr.add(KQLiveCategory("阵容"))
            if (arrayFragment == null) {
                // The lineup URL takes only the match id, because the test above already limits
                // this tab to sport_id 1.
                arrayFragment = KQWebFragment.newInstance(KQMatchUtils.getLineupUrl(matchList?.id))
                mFragments.add(arrayFragment ?: return)
            }
        }

        if (TextUtils.equals("1", KQMyUserInstance.getInstance()?.userConfig?.config?.switch_race_analysis)) {
            titleArr.add(KQLiveCategory("分析"))
            if (analyzeFragment == null) {
                analyzeFragment = KQWebFragment.newInstance(KQMatchUtils.getAnalysisUrl(matchList?.sport_id ?: 0, matchList?.id))
                mFragments.add(analyzeFragment ?: return)
            }
        }

        if (TextUtils.equals("1", KQMyUserInstance.getInstance()?.userConfig?.config?.switch_race_index)) {
            titleArr.add(KQLiveCategory("指数"))
            if (indexFragment == null) {
                indexFragment = KQWebFragment.newInstance(KQMatchUtils.getIndexUrl(matchList?.sport_id ?: 0, matchList?.id))
                mFragments.add(indexFragment ?: return)
            }
        }

        // The rank tab is limited to basketball (sport_id 2).
        if (2 == matchList?.sport_id && TextUtils.equals(
              "1",
              KQMyUserInstance.getInstance()?.userConfig?.config?.switch_room_rank
            )
        ) {
            titleArr.add(KQLiveCategory("榜单"))
            if (rankFragment == null) {
                rankFragment = KQWebFragment.newInstance(KQMatchUtils.getRankUrl(matchList?.id))
                mFragments.add(rankFragment ?: return)
            }
        }


        // The adapter receives the finished lists, so every tab must be decided before this line.
        adapter = KQTabFragmentAdapter(mFragments, titleArr, supportFragmentManager, this)
        // setOffscreenPageLimit(0) is below ViewPager's minimum of 1, so neighbouring pages still
        // stay loaded.
        viewPager?.setOffscreenPageLimit(0)
        viewPager?.setAdapter(adapter)
        //初始化MagicIndicator
        initTab(titleArr)
    }

    /**
     * 初始化Tab
     */
    private fun initTab(mTitles: ArrayList<KQLiveCategory>?) {
        // Builds the indicator from the same title list the adapter uses, so the tab count matches
        // the pages.
        val commonNavigator = CommonNavigator(this)
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                // A null title list gives zero tabs.
                return mTitles?.size ?: 0
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = SimplePagerTitleView(context)
                // index comes from the navigator and stays below getCount, so get stays within the
                // list.
                simplePagerTitleView.text = mTitles?.get(index)?.title
                simplePagerTitleView.textSize = 15f
                // These are ARGB colours written as negative Int literals.
                simplePagerTitleView.normalColor = -0x6b6b6c
                simplePagerTitleView.selectedColor = -0xa8853a
                // Tapping a title moves the pager to that index. ViewPagerHelper.bind below
                // handles the other direction.
                simplePagerTitleView.setOnClickListener { viewPager?.setCurrentItem(index) }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at lineWidth instead of the title's width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                indicator.lineWidth = UIUtil.dip2px(context, 10.0).toFloat()
                indicator.roundRadius = UIUtil.dip2px(context, 6.0).toFloat()
                // The line uses the same colour value as a selected title.
                indicator.setColors(-0xa8853a)
                return indicator
            }
        })
        // Up to six tabs share the width evenly; with more, the bar scrolls.
        commonNavigator.setAdjustMode((mTitles?.size ?: 0) <= 6)
        magicIndicator?.setNavigator(commonNavigator)
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {

            }

            // Scheme and anchor pages load their data when selected, not when created.
            override fun onPageSelected(i: Int) {
                Log.e(TAG, "onPageSelected:" + i)
                // ViewPager does not report the initial page through onPageSelected, so the first
                // tab gets no getData or Data call from here until it is selected again.
                when (mTitles?.get(i)?.title) {
                    "方案" ->
                        if (schemeFragment != null) {
                            schemeFragment?.getData();
                        }

                    "主播" ->
                        if (liveFragment != null) {
                            liveFragment?.Data();
                        }
                }
            }

            override fun onPageScrollStateChanged(i: Int) {

            }
        })
        // bind keeps the indicator in step with pager scrolls and page changes.
        ViewPagerHelper.bind(magicIndicator, viewPager)

    }

    /**
     * Runs when the match detail request returns. It drops results if the screen is finishing,
     * then fills the header and replaces matchList. The player view and HLS list are derived from
     * the new data.
     */
    override fun setMatchInfo(data: KQMatchList) {
        if (isFinishing) {
            return
        }

        // The event's short name is preferred, falling back to the full name when it is empty;
        // team names follow the same rule.
        if (TextUtils.isEmpty(data.matchevent.short_name_zh)) {
            matcgNameTv?.text = data.matchevent.name_zh
            // For example, event "Cup" with teams "Red" and "Blue" gives "Cup RedVSBlue", with no
            // spaces around VS.
            tvTitleMatch?.text = String.format("%s %sVS%s", data.matchevent.name_zh, data.hometeam.name_zh, data.awayteam.name_zh)
        } else {
            matcgNameTv?.text = data.matchevent.short_name_zh
            tvTitleMatch?.text = String.format("%s %sVS%s", data.matchevent.short_name_zh, data.hometeam.name_zh, data.awayteam.name_zh)
        }

        // World Cup matches use country logos instead of club logos. A null logo view ends the
        // method early and skips the rest of the refresh.
        Glide.with(this).applyDefaultRequestOptions(RequestOptions().placeholder(R.mipmap.zhanwei))
          .load(if (mIsWorldCup) data.hometeam.country_logo else data.hometeam.logo).into(hometeamIv ?: return)
        hometeamTv?.text = (if (TextUtils.isEmpty(data.hometeam.short_name_zh)) data.hometeam.name_zh else data.hometeam.short_name_zh)
        // For example, scores 2 and 1 read "2 - 1".
        scoreTv?.text=(data.home_score.toString() + " - " + data.away_score)
        Glide.with(this).applyDefaultRequestOptions(RequestOptions().placeholder(R.mipmap.zhanwei)).load(if (mIsWorldCup) data.awayteam.country_logo else data.awayteam.logo).into(awayteamIv ?: return)

        awayteamTv?.text = (if (TextUtils.isEmpty(data.awayteam.short_name_zh)) data.awayteam.name_zh else data.awayteam.short_name_zh)


        // Any value other than exactly "1" shows the not-followed icon.
        if (TextUtils.isEmpty(data.attented) || !TextUtils.equals(data.attented, "1")) {
            attentIv?.setImageResource(R.mipmap.ic_unattented)
        } else if (TextUtils.equals(data.attented, "1")) {
            attentIv?.setImageResource(R.mipmap.ic_attented)
        }

        // matchList is replaced only after the header is filled. Only the icon follows
        // data.attented here; attentedType keeps the value set by initView, setAttent or
        // attentMatch.
        matchList = data
        setShowPlayView()
        // The adapter is notified after setShowPlayView has refilled userRegists.
        anchorInMatchAdapter?.notifyDataSetChanged()
        // setHLSData reads the new matchList, so it has to run after the assignment.
        setHLSData()
    }

    /**
     * Builds the quality list for the picker in a fixed order: the SD entry, then ENHD, then CNHD.
     * Type names outside these three are ignored. A missing type stays in the list as an empty
     * entry, and a repeated type keeps its last value.
     */
    private fun setHLSData() {
        if ((matchList?.videos != null) && (matchList?.videos?.size ?: 0) != 0) {
            val finalArrMultipleCopy = KQPullUrlMultipleCopy()
            val multipleCopySD = KQMultipleCopy()
            val multipleCopyHD = KQMultipleCopy()
            val multipleCopyHDC = KQMultipleCopy()
            val arrMultipleCopy = ArrayList<KQMultipleCopy>()
            matchList?.videos?.forEach { bead ->
                Log.e("onPullUrlMultipleSelect", bead.type_name)
                // Each branch fills one fixed holder, and the variable names differ from the
                // titles they receive: ENHD goes into multipleCopyHDC, CNHD into multipleCopySD,
                // and SD into multipleCopyHD.
                when (bead.type_name) {
                    "ENHD" ->                                         //英文
                        multipleCopyHDC.also {
                            it.de = bead.de
                            it.title = "ENHD"
                            it.url = bead.url
                        }
                    "CNHD" ->                                         //中文
                        multipleCopySD.also {
                            it.de = bead.de
                            it.title = "CNHD"
                            it.url = bead.url
                        }
                    "SD" ->                                     //标清
                        multipleCopyHD.also {
                            it.de = bead.de
                            it.title = bead.type_name
                            it.url = bead.url
                        }
                }
            }
            arrMultipleCopy.add(0, multipleCopyHD)
            arrMultipleCopy.add(1, multipleCopyHDC)
            arrMultipleCopy.add(2, multipleCopySD)
            finalArrMultipleCopy.multipleCopies = arrMultipleCopy
            // Every setMatchInfo call sends the picker a freshly built list.
            mVodHLSView?.onPullUrlMultipleSelect(finalArrMultipleCopy)
        } else {
            // With no videos the quality button is hidden.
            tvHls?.visibility = View.GONE
        }
    }


    override fun showLoading() {
        // Any existing dialog is dismissed before a new one is made, so only one loading dialog
        // shows at a time.
        hideLoading()
        dialog = Dialogs.createLoadingDialog(this)
        dialog?.show()
    }

    override fun hideLoading() {
        if (dialog != null) {
            dialog?.dismiss()
        }
    }

    override fun onError(throwable: Throwable) {
        throwable.toString()
    }

    /**
     * root has to be bound already, because the holder attaches its view to it.
     */
    fun showGift(giftBean: ChatReceiveGiftBean?) {
        if (mGiftAnimViewHolder == null) {
            mGiftAnimViewHolder = GiftAnimViewHolder(this, root)
            mGiftAnimViewHolder?.addToParent()
        }
        // Later gifts reuse the holder created on the first call.
        mGiftAnimViewHolder?.showGiftAnim(giftBean)
    }

    override fun showGift(data: GiftData) {

    }

    /**
     * The send goes ahead only when the balance is strictly greater than the gift's unit price.
     * count is passed to the presenter unchanged. A missing or empty balance stops silently.
     */
    override fun onSendClick(bean: KQChatGiftBean, count: String) {
        if (KQMyUserInstance.getInstance()?.getUserinfo()?.gold == null) {
            return
        }
        if (TextUtils.equals(KQMyUserInstance.getInstance()?.getUserinfo()?.gold, "")) {
            return
        }
        // For example, a balance of 100 allows a price of 99 but not 100. A non-numeric balance or
        // price throws NumberFormatException.
        if (!TextUtils.isEmpty(KQMyUserInstance.getInstance()?.getUserinfo()?.gold) && !TextUtils.isEmpty(
              bean.price
            )
          && (KQMyUserInstance.getInstance()?.getUserinfo()?.gold?.toInt()
            ?: 0) > Integer.parseInt(bean.price)
        ) {
            // The gift id is sent as a string, and the new balance comes back through sendSuccess.
            mPresenter?.sendGift(matchList?.id, count, "" + bean.id.toString())
        } else {
            KQToastUtils.showT(KQWordUtil.getString(R.string.Gold_Not_Enough))
        }
    }

    /**
     * The balance returned after sending updates both the dialog and the stored user info. An
     * empty value shows as "0".
     */
    override fun sendSuccess(gold: String) {
        if (isFinishing) {
            return
        }
        // For example, "0350" shows as "350", while non-numeric text throws.
        chatGiftDialogFragment?.setmCoin(if (TextUtils.isEmpty(gold)) "0" else (gold.toInt() ?: 0).toString())
        // The raw string is stored rather than the normalised one, so the next onSendClick parses
        // it again.
        KQMyUserInstance.getInstance()?.getUserinfo()?.gold = gold
    }

    override fun onPullUrlMultipleSelect(pullUrlMultiple: KQPullUrlMultipleCopy) {
    }

    /**
     * Picking a quality closes the picker. Playback restarts with the current model, but only
     * while the player view is visible.
     */
    override fun playURL(multipleCopy: KQMultipleCopy) {
        if (mVodHLSView != null && mVodHLSView?.visibility == View.VISIBLE) {
            mVodHLSView?.visibility = View.GONE
        }
        if (mSuperPlayerView != null && mSuperPlayerView?.visibility == View.VISIBLE) {
            // The picked URL replaces model's URL, so a later cast uses the new quality as well.
            model?.url = multipleCopy.url
            mSuperPlayerView?.playWithModel(model)
            setText(multipleCopy)
        }
    }

    /**
     * Syncs the picker's checked entry and the button label. Both "SD" and "HD" are labelled as
     * high definition, and unknown titles leave the label unchanged.
     */
    fun setText(multipleCopy: KQMultipleCopy) {
        mVodHLSView?.onCheckedStatus(multipleCopy)
        when (multipleCopy.title) {
            "SD" -> tvHls?.text = "高清"
            "HD" -> tvHls?.text = "高清"
            "CNHD" -> tvHls?.text = "中文"
            "ENHD" -> tvHls?.text = "英文"
            "QHD" -> tvHls?.text = "超清"
        }
    }

    /**
     * This answers the isAttent query from initView. Unlike attentMatch, it sets the flag from the
     * server's value instead of flipping it.
     */
    override fun setAttent(isAttent: Boolean) {
        if (isFinishing) {
            return
        }
        attentedType = if (isAttent) "1" else "0"
        if (isAttent) {

            attentIv?.setImageResource(R.mipmap.ic_attented)
        } else {

            attentIv?.setImageResource(R.mipmap.ic_unattented)
        }
    }

    override fun onStartFloatWindowPlay() {

    }

    override fun onClickSmallReturnBtn() {

    }

    /**
     * Full screen hides the gift, danmu, top and lock controls. It also drops the status bar and
     * the top margin, and switches the header to a black background.
     */
    override fun onStartFullScreenPlay() {
        if ((mSuperPlayerView?.mVodControllerLarge != null)) {
            mSuperPlayerView?.mVodControllerLarge?.rl_gift?.visibility = View.GONE
            mSuperPlayerView?.mVodControllerLarge?.danmu_ll?.visibility = View.GONE
            mSuperPlayerView?.mVodControllerLarge?.mLayoutTop?.visibility = View.GONE
            mSuperPlayerView?.mVodControllerLarge?.mIvLock?.visibility = View.GONE
        }

        rlTop?.setBackgroundResource(R.drawable.shape_black)

        ImmersionBar.with(this).statusBarColor(R.color.color_translucent1)
          .init()
        ImmersionBar.hideStatusBar(window)
        var layoutparams: ConstraintLayout.LayoutParams =
          mSuperPlayerView?.layoutParams as ConstraintLayout.LayoutParams
        // The same params object is changed and assigned back, which makes the player lay itself
        // out again.
        layoutparams.setMargins(0, 0, 0, 0)
        mSuperPlayerView?.layoutParams = layoutparams
    }

    /**
     * Restores the sport background and the status bar, along with the status bar margin that
     * initView set.
     */
    override fun onStopFullScreenPlay() {
        if ((mSuperPlayerView?.mVodControllerSmall != null)) {
            // Only the small controller's top bar is hidden. The large controller's views hidden
            // when full screen started are left as they are.
            mSuperPlayerView?.mVodControllerSmall?.mLayoutTop?.visibility = View.GONE
        }
        // This uses the same sport test as initView: sport_id 2 takes the basketball image, and
        // anything else takes the football image.
        if (matchList != null && matchList?.sport_id == 2) {
            rlTop?.setBackgroundResource(R.mipmap.match_info_bg_basketball)
        } else {
            rlTop?.setBackgroundResource(R.mipmap.match_info_bg_football)
        }

        ImmersionBar.with(this).statusBarColor(R.color.black)
          .init()
        ImmersionBar.showStatusBar(window)
        var layoutparams: ConstraintLayout.LayoutParams =
          mSuperPlayerView?.layoutParams as ConstraintLayout.LayoutParams
        layoutparams.setMargins(0, ImmersionBar.getStatusBarHeight(this), 0, 0)
        mSuperPlayerView?.layoutParams = layoutparams
    }

    override fun onClickFloatCloseBtn() {

    }

    /**
     * The controller-visibility callback also toggles ll1. The big-screen ad button shows only in
     * PLAYMODE_FULLSCREEN with the ad switch "1".
     */
    override fun show() {
        if (isFinishing) {
            return
        }
        // ll1 follows the controller: it is shown here and hidden in hide.
        ll1?.visibility = View.VISIBLE
        if (mSuperPlayerView != null && mSuperPlayerView?.playMode == KQSuperPlayerView.PLAYMODE_FULLSCREEN) {
            if (!TextUtils.isEmpty(KQMyUserInstance.getInstance()?.userConfig?.config?.ad_noqr_enable ?: "") && TextUtils.equals(
                  "1",
                  KQMyUserInstance.getInstance()?.userConfig?.config?.ad_noqr_enable ?: ""
                )
            ) {
                tvBigScreenGoAd?.visibility = View.VISIBLE
            } else {
                tvBigScreenGoAd?.visibility = View.GONE
            }
        } else {
            tvBigScreenGoAd?.visibility = View.GONE
        }
    }

    override fun hide() {
        if (isFinishing) {
            return
        }
        ll1?.visibility = View.GONE
    }

    /**
     * is_stop records that a pause happened, so onResume resumes the player only after one and not
     * on first start.
     */
    override fun onPause() {
        super.onPause()
        Log.e(TAG, "onPause")
        mSuperPlayerView?.onPause()
        is_stop = true
    }

    override fun onResume() {
        super.onResume()
        Log.e(TAG, "onResume")
        if (is_stop) {
            mSuperPlayerView?.onResume()
            is_stop = false
        }
        // Visibility of the cast button is refreshed on every resume from whether a playable URL
        // exists.
        if (model == null || TextUtils.isEmpty(model?.url)) {
            ivCast?.visibility = View.GONE
        } else {
            ivCast?.visibility = View.VISIBLE
        }
    }

    /**
     * Casting needs a URL. A non-zero result from setEasyCastListener means this mode is
     * unsupported and casting stops there. Otherwise the SDK starts with the app credentials and
     * shows its device browser inside mBrowseContainer.
     */
    private fun browseAndCast() {
        if (model == null || TextUtils.isEmpty(model?.url)) {
            KQToastUtils.showT("没有视频源,请看其他赛程比赛")
            return
        }

        // 投屏
        if (LelinkSourceSDK.getInstance().setEasyCastListener(mCastListener) != 0) {
            KQToastUtils.showT("不支持该接入模式")
            return
        }
        // setSdkInitInfo returns the SDK, so easyPush chains onto it. The credentials come from
        // string resources.
        LelinkSourceSDK.getInstance().setSdkInitInfo(
          this,
          getString(R.string.lebo_app_id),
          getString(R.string.lebo_app_secret)
        )
          .easyPush(mBrowseContainer)

    }

    override fun getLayoutId(): Int {
        // The bindings and findViewById calls in this activity look up their ids in this layout.
        return R.layout.activity_matchinfo
    }

    override fun hideCahtGIftList() {

    }
}

/*
 * Coordinates three sources in one screen: the stream player, the room's IM group and the REST
 * presenter. initView reads the room extra and wires the views and player callbacks. initData
 * starts playback, joins the group and asks the presenter for live info, red packets and, for paid
 * rooms, billing; the answers return through the KQSuperPlayerContrat.View overrides. Group
 * messages arrive on an IM listener, are parsed in onRoomMessage and dispatched by action to the
 * chat page, the gift animation, the VIP banner queue or further presenter calls. A main-thread
 * Handler carries the banner timer and the billing runnables. onDestroy clears that Handler,
 * removes the listener and leaves the group before releasing the player.
 */
package com.welvarix.live.ui.act

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.common.ekq.base.KQGiftItem
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener
import com.tencent.liteav.demo.play.KQSuperPlayerView
import com.tencent.liteav.demo.play.SuperPlayerModel
import com.tencent.liteav.demo.play.controller.KQTCVodControllerLarge
import com.welvarix.live.R
import com.welvarix.live.base.KQApp
import com.welvarix.live.base.KQBaseMvpActivity
import com.welvarix.live.bean.KQMessage
import com.welvarix.live.bean.KQMessageData
import com.welvarix.live.contract.KQSuperPlayerContrat
import com.welvarix.live.dialog.ChatGiftDialogFragment
import com.welvarix.live.dialog.KQQuizResultDialog
import com.welvarix.live.dialog.KQRedpacketOpenDialog
import com.welvarix.live.dialog.KQUserInfoDialog
import com.welvarix.live.eventbus.KQUpdateUserInfo
import com.welvarix.live.im.KQImAction
import com.welvarix.live.livedata.KQChatLiveData
import com.welvarix.live.model.entity.ChatReceiveGiftBean
import com.welvarix.live.model.entity.KQBaseResponse
import com.welvarix.live.model.entity.KQHotLive
import com.welvarix.live.model.entity.KQLiveChatResponse
import com.welvarix.live.model.entity.KQLiveInfo
import com.welvarix.live.model.entity.KQQuizBean
import com.welvarix.live.model.entity.KQRedPacketMsg
import com.welvarix.live.model.entity.KQUserRegist
import com.welvarix.live.presenter.KQSuperPlayerPresenter
import com.welvarix.live.ui.adapter.KQPalyTabFragmentPagerAdapter
import com.welvarix.live.ui.fragment.KQChatFragment
import com.welvarix.live.ui.fragment.KQPrivateChatFragment
import com.welvarix.live.ui.uiinterfae.KQShowGift
import com.welvarix.live.util.KQHttpUtils
import com.welvarix.live.util.KQMyUserInstance
import com.welvarix.live.util.KQRedPacketManager
import com.welvarix.live.util.KQToastUtils
import com.welvarix.live.widget.ArraryListListener.KQArrayListChange
import com.welvarix.live.widget.GiftAnimViewHolder
import org.greenrobot.eventbus.EventBus
import java.util.LinkedList
import java.util.Queue

/**
 * The live room, opened with the room as the "studio_info" extra (KQHotLive). It shows the stream
 * with the room's title, anchor and online count, hosts the chat and private-message tabs, and sits
 * in the room's IM group "LIVEROOM_<anchorid>": chat is sent through SendText and the group's
 * messages (chat, entries, gifts, red packets, end of live) are shown as they arrive. A tap on the
 * anchor's avatar opens the anchor's card (follow, home page). The stream
 * plays only once the player licence has been verified (KQApp.isLicenseCheckSuccess); otherwise
 * the player area says why and the rest of the room still works.
 */
class KQSuperPlayerActivity : KQBaseMvpActivity<KQSuperPlayerPresenter>(), KQSuperPlayerContrat.View,
    KQSuperPlayerView.OnSuperPlayerViewCallback {

    val TAG = "KQSuperPlayerActivity"

    /** The room; replaced by the fuller copy from getLiveInfo. */
    var hotLive: KQHotLive? = null
    /**
     * Found in initView; the full-screen controls, gift strip and balance text are all reached
     * through it.
     */
    var mSuperPlayerView: KQSuperPlayerView? = null
    /**
     * Set in initTabs. Every chat write in onRoomMessage goes through it with ?., so a null would
     * drop the write silently.
     */
    var chatFragment: KQChatFragment? = null

    /** false while the player is full screen. */
    var isVertical = true

    /** Set when the room went to the background, so onResume resumes the stream. */
    var isStop = false

    /** Entries waiting for the chat page's "<user> entered" toast, oldest first. */
    val messageDataList = MessageDataList()

    /** VIP entries waiting for the entrance banner. */
    val mGifQueue: Queue<KQMessage> = LinkedList()
    /**
     * True while the banner is on screen; onRoomMessage starts the banner only while this is
     * false.
     */
    var is_show_vip = false

    /** How the VIP entrance is shown; only the banner (0) exists here. */
    var vipInType = 0

    /** The red-packet button, shown while the anchor has a packet that can be drawn. */
    var drawRedPacket: ImageView? = null

    /**
     * Holds the player; setRoomVisible changes its height, and the gift animation view is added
     * into it.
     */
    private var flPlayer: FrameLayout? = null
    private var tvPlayerTip: TextView? = null
    private var tvVipIn: TextView? = null
    private var tvAnchorName: TextView? = null
    private var tvLiveTitle: TextView? = null
    private var tvOnlineNum: TextView? = null
    private var ivAvatar: ImageView? = null
    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager? = null
    /**
     * Kept across openings so showGiftList reuses one dialog and sendSuccess can update its coin
     * display.
     */
    private var chatGiftDialog: ChatGiftDialogFragment? = null
    /**
     * Created on the first gift animation and added to flPlayer once; later gifts reuse it.
     */
    private var giftAnimViewHolder: GiftAnimViewHolder? = null
    /**
     * Shared by the VIP banner timer and the billing runnables, so
     * removeCallbacksAndMessages(null) in onDestroy stops both.
     */
    private val handler = Handler(Looper.getMainLooper())

    /** Users banned from talking in this room, by id. */
    private val banUserIds = HashSet<String>()

    /**
     * Handed to the chat page in initTabs and used for the entry notice and danmu, so all room
     * text leaves through one sender that receives this activity.
     */
    private val sendText: SendText = SuperPlayerActivitySendTextCallBack(this)

    /** Sends a gift picked on the chat page's gift pager (one of it, from the shop). */
    private val showGift = object : KQShowGift {
        override fun show(data: KQGiftItem) {
            sendGift(data.id, "0", "1")
        }

        /** The full-screen controls' gift strip shows the same gifts. */
        override fun setGift(giftList: ArrayList<KQGiftItem>) {
            mSuperPlayerView?.mVodControllerLarge?.setGiftList(giftList)
        }

        // writeToParcel writes nothing, so only the live instance carries these callbacks.
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
        }
    }

    /**
     * Recomputed on every read from the current hotLive. For example, anchorid "123" gives
     * LIVEROOM_123, and a null anchorid would give LIVEROOM_null, which is why joinRoom and
     * onDestroy check anchorid first.
     */
    private val groupId: String
        get() = "LIVEROOM_" + hotLive?.anchorid

    private val msgListener = object : V2TIMSimpleMsgListener() {
        override fun onRecvGroupCustomMessage(
            msgID: String?, groupID: String?, sender: V2TIMGroupMemberInfo?, customData: ByteArray?
        ) {
            // The listener is registered on the IM manager as a whole, so messages from any other
            // group are dropped by comparing against groupId.
            if (isFinishing || customData == null || groupID != groupId) return
            // The custom payload is decoded as UTF-8 text before parsing.
            onRoomMessage(String(customData, Charsets.UTF_8))
        }
    }

    /** A KQArrayListChange of entries that also reads its size as a Kotlin property. */
    class MessageDataList : KQArrayListChange<KQMessageData>() {
        val size: Int
            get() = size()
    }

    /** Sends what the user typed in the room; implemented by SuperPlayerActivitySendTextCallBack. */
    interface SendText : Parcelable {
        fun send(content: String?)
    }

    override fun getLayoutId(): Int = R.layout.activity_super_player

    override fun initView() {
        hideTitle(true)
        // A missing extra leaves hotLive null: no room info, a 主播暂未开播 tip (when licensed), no
        // group join, and initData skips the presenter calls.
        hotLive = intent.getSerializableExtra("studio_info") as KQHotLive?
        mPresenter = KQSuperPlayerPresenter()
        mPresenter?.attachView(this)
        flPlayer = findViewById(R.id.fl_player)
        mSuperPlayerView = findViewById(R.id.super_player_view)
        tvPlayerTip = findViewById(R.id.tv_player_tip)
        tvVipIn = findViewById(R.id.tv_vip_in)
        drawRedPacket = findViewById(R.id.iv_draw_redpacket)
        ivAvatar = findViewById(R.id.civ_anchor_avatar)
        tvAnchorName = findViewById(R.id.tv_anchor_name)
        tvLiveTitle = findViewById(R.id.tv_live_title)
        tvOnlineNum = findViewById(R.id.tv_online_num)
        tabLayout = findViewById(R.id.tab_live_room)
        viewPager = findViewById(R.id.vp_live_room)
        mSuperPlayerView?.setPlayerViewCallback(this)
        // The same showGift object goes to the chat page in initTabs, so both gift pickers send
        // through sendGift.
        mSuperPlayerView?.showGift = showGift
        mSuperPlayerView?.mVodControllerLarge?.setGotoCharge(object : KQTCVodControllerLarge.gotoCharge {
            override fun goCharge() {
                startActivity(Intent(this@KQSuperPlayerActivity, KQTaskCenterActivity::class.java))
            }

            /** The full-screen gift strip, with the stored balance. */
            override fun showGiftlist() {
                val large = mSuperPlayerView?.mVodControllerLarge ?: return
                // The balance comes from the cached user info, "0" when there is none, not from a
                // fresh request.
                large.overage_tv.text = KQMyUserInstance.getInstance()?.userinfo?.gold ?: "0"
                large.findViewById<View>(R.id.gitf_ll).visibility = View.VISIBLE
            }
        })
        // The button becomes visible only after availablePackage has received at least one packet.
        drawRedPacket?.setOnClickListener { KQRedpacketOpenDialog(this).show(supportFragmentManager) }
        ivAvatar?.setOnClickListener { showAnchorCard() }
        showLiveInfo()
        // Starts from the count carried in the room extra, 0 if absent.
        setOnlineNum(hotLive?.hot ?: 0)
        initTabs()
    }

    /**
     * Starts the stream and joins the room. Live info and red packets need a user (the requests
     * carry its id and token), which the openers make sure of.
     */
    override fun initData() {
        startPlay()
        joinRoom()
        val liveid = hotLive?.liveid
        val anchorid = hotLive?.anchorid
        // All three must be present. A visitor still gets playback and the group, but no live
        // info, packets or billing.
        if (KQMyUserInstance.getInstance()?.userinfo != null && liveid != null && anchorid != null) {
            mPresenter?.getLiveInfo(liveid)
            mPresenter?.availablePackage(anchorid)
            if (hotLive?.room_type == "2") {
                // The first period is posted at once with the cached gold parsed as an integer;
                // for example, "12.5" fails toIntOrNull and counts as 0.
                handler.post(SuperPlayerActivityTimeBillingRunnable(this, KQMyUserInstance.getInstance()?.userinfo?.gold?.toIntOrNull() ?: 0, price))
            }
        }
    }

    /**
     * A missing or non-numeric price counts as 0.
     */
    private val price: Int
        get() = hotLive?.price?.toIntOrNull() ?: 0

    /**
     * A paid room bills one period on entry and then every BILLING_PERIOD_MS with the balance left;
     * a short balance (status 1001) takes the runnable's refusal path.
     */
    override fun timeBilling(response: KQBaseResponse<*>?) {
        if (isFinishing || response == null) return
        if (response.isSuccess) {
            EventBus.getDefault().post(KQUpdateUserInfo())
            // gold is read from map-shaped data. For example, 95.0 becomes "95.0", then 95.0, then
            // 95; anything unreadable becomes 0.
            val gold = (response.data as? Map<*, *>)?.get("gold")?.toString()?.toDoubleOrNull()?.toInt() ?: 0
            // Each success schedules exactly one next period, so billing runs as a chain that
            // onDestroy's handler clear ends.
            handler.postDelayed(SuperPlayerActivityTimeBillingRunnable(this, gold, price), BILLING_PERIOD_MS)
        } else if (response.status == 1001) {
            // Posted at once rather than after a period, with balance 0.
            handler.post(SuperPlayerActivityTimeBillingRunnable(this, 0, price))
        } else {
            // Any other failure shows the message and schedules nothing here.
            showMessage(response.msg)
        }
    }

    private fun showLiveInfo() {
        val live = hotLive ?: return
        tvLiveTitle?.text = live.title
        // Prefers the nested anchor's nick name and falls back to the room's own.
        tvAnchorName?.text = live.anchor?.nick_name ?: live.nick_name
        val avatar = ivAvatar ?: return
        Glide.with(this).setDefaultRequestOptions(RequestOptions().placeholder(R.mipmap.kq_ic_avatar_holder))
            .load(live.anchor?.avatar).into(avatar)
    }

    /** The anchor's card (follow, home page), as a chat sender's card opens from the chat. */
    private fun showAnchorCard() {
        val anchorid = hotLive?.anchorid ?: return
        KQHttpUtils.getInstance().getUserBasicInfo(anchorid, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                // A null from check, or a body without data, ends quietly. isFinishing is checked
                // after parsing so no dialog opens on a closing screen.
                val data = KQHttpUtils.getInstance().check(response)?.getJSONObject("data") ?: return
                if (isFinishing) return
                KQUserInfoDialog.Builder(this@KQSuperPlayerActivity).setType("1").setAnchorid(anchorid)
                    .setUserRegist(JSONObject.parseObject(data.toString(), KQUserRegist::class.java)).create().show()
            }
        })
    }

    fun setOnlineNum(num: Int) {
        // For example, 42 shows 在线 42.
        tvOnlineNum?.text = "在线 $num"
    }

    /**
     * Shared with the pager adapter; addPrivateChat appends to it and then notifies the adapter.
     */
    private val pages = ArrayList<Fragment>()

    private fun initTabs() {
        val chat = KQChatFragment.newInstance(showGift, sendText, hotLive)
        chatFragment = chat
        pages.add(chat)
        viewPager?.adapter = KQPalyTabFragmentPagerAdapter(supportFragmentManager, pages)
        tabLayout?.setupWithViewPager(viewPager)
        // The title is set after setupWithViewPager, because that call creates the tabs from the
        // adapter.
        tabLayout?.getTabAt(0)?.text = "聊天"
    }

    /** The private-chat page, once getLiveInfo answers; with the room's operator (getLiveChat) it opens on adding them as a friend. */
    private fun addPrivateChat(liveChatResponse: KQLiveChatResponse?) {
        // Keeps at most one private-chat page however often this runs.
        if (pages.size > 1) return
        val privateChat = KQPrivateChatFragment()
        privateChat.arguments = Bundle().apply {
            // chatroom when the response names an operator user; otherwise converstaion_list.
            putString("type", if (liveChatResponse?.data?.oper?.user != null) "chatroom" else "converstaion_list")
            putString("liveId", hotLive?.liveid)
            putSerializable("liveChatResponse", liveChatResponse)
        }
        pages.add(privateChat)
        viewPager?.adapter?.notifyDataSetChanged()
        // With the limit equal to the page count, neither page is destroyed when the other tab is
        // selected.
        viewPager?.offscreenPageLimit = pages.size
        val titles = arrayOf("聊天", "私信")
        // Titles are set again because notifyDataSetChanged makes the attached TabLayout rebuild
        // its tabs from the adapter, dropping the text set in initTabs.
        for (i in titles.indices) tabLayout?.getTabAt(i)?.text = titles[i]
    }

    /** The SDK plays nothing without a verified licence, so the room says so instead of starting it. */
    private fun startPlay() {
        // When the licence check fails, the player is never started, and the tip is the only thing
        // shown in its place.
        if (!KQApp.isLicenseCheckSuccess) {
            showPlayerTip("播放器授权未通过，暂时无法观看直播")
            return
        }
        // pushurl1 is used unless it is null or empty, then pushurl2; both empty or null means
        // there is no stream.
        val url = hotLive?.pushurl1?.takeIf { it.isNotEmpty() } ?: hotLive?.pushurl2
        if (url.isNullOrEmpty()) {
            showPlayerTip("主播暂未开播")
            return
        }
        // Hides any tip left from an earlier call before playing.
        tvPlayerTip?.visibility = View.GONE
        val model = SuperPlayerModel()
        model.url = url
        model.title = hotLive?.title
        mSuperPlayerView?.playWithModel(model)
    }

    private fun showPlayerTip(tip: String) {
        tvPlayerTip?.text = tip
        tvPlayerTip?.visibility = View.VISIBLE
    }

    /** Joins the room's group; once in, announces the entry and reads the member count. */
    private fun joinRoom() {
        if (hotLive?.anchorid == null) return
        // The listener is added before joining, so messages sent right after entry are not missed.
        V2TIMManager.getInstance().addSimpleMsgListener(msgListener)
        V2TIMManager.getInstance().joinGroup(groupId, "", object : V2TIMCallback {
            override fun onSuccess() {
                if (isFinishing) return
                // The entry notice goes out as ordinary chat text; onRoomMessage recognises VIP
                // entries by exactly this text.
                sendText.send("进入直播间")
                refreshOnlineNum()
            }

            override fun onError(code: Int, desc: String?) {
                // A failed join is only logged; playback is independent of the group.
                Log.e(TAG, "joinGroup $groupId failed: $code $desc")
            }
        })
    }

    private fun refreshOnlineNum() {
        V2TIMManager.getGroupManager().getGroupsInfo(listOf(groupId), SuperPlayerActivityOnlineNumCallback(this))
    }

    /** One message of the room's group, as the JSON of a KQMessage. */
    private fun onRoomMessage(json: String) {
        // Malformed JSON is dropped instead of throwing out of the IM callback.
        val message = try {
            Gson().fromJson(json, KQMessage::class.java)
        } catch (e: Exception) {
            null
        } ?: return
        when (message.action) {
            KQImAction.ROOM_MESSAGE -> {
                chatFragment?.setCaht(message)
                val chat = message.data?.chat
                // Only VIP senders whose text is exactly 进入直播间 are queued for the banner; all
                // other chat only reaches the chat page.
                if (chat != null && chat.isVip && TextUtils.equals(chat.message, "进入直播间")) {
                    mGifQueue.offer(message)
                    // Starts the banner only when this is the sole queued entry and none is
                    // showing; otherwise getVipIn's timer drains the queue. For example, three
                    // VIPs entering together appear at 0 s, 3 s and 6 s.
                    if (mGifQueue.size == 1 && !is_show_vip) getVipIn(mGifQueue.poll() as KQMessage, vipInType)
                }
            }
            KQImAction.Enter_Room_Message -> {
                // Entries wait in messageDataList for the chat page, and the count is re-read from
                // the group rather than incremented here.
                message.data?.let { messageDataList.add(it) }
                refreshOnlineNum()
            }
            KQImAction.GIFT_ANIMATION -> {
                chatFragment?.setCaht(message)
                showGiftAnim(json)
            }
            "RoomNotification", KQImAction.OTHER_ROOM_PACKAGE_NOTIFY -> chatFragment?.setCaht(message)
            // A new packet in the room re-asks the presenter, and its answer toggles the
            // red-packet button.
            KQImAction.SEND_PACKAGE -> hotLive?.anchorid?.let { mPresenter?.availablePackage(it) }
            KQImAction.CLEAR_CHAT_LIST -> chatFragment?.clearChat()
            // Only fetches the settlement; getQuizBalance decides whether any dialog appears.
            KQImAction.QUIZ_BALANCE_FINISHED -> message.data?.quiz_id?.let { mPresenter?.getQuizBalance(it) }
            KQImAction.LIVE_FINISHED -> {
                // The player is paused, not released; release happens only in onDestroy.
                mSuperPlayerView?.onPause()
                showPlayerTip("直播已结束")
            }
        }
    }

    /** The gift of a GiftAnimation message sits in Data.gift; no banner while 关闭礼物特效 holds false. */
    private fun showGiftAnim(json: String) {
        // Only an explicit false skips. A value not yet set (null) still shows animations.
        if (KQChatLiveData.getInstance().isDisableEffect.value == false) return
        val gift = try {
            // Parsed again as a generic JsonObject to reach Data.gift directly; any failure along
            // the way drops the animation.
            val data = Gson().fromJson(json, JsonObject::class.java).getAsJsonObject("Data")
            Gson().fromJson(data?.get("gift"), ChatReceiveGiftBean::class.java)
        } catch (e: Exception) {
            null
        } ?: return
        if (giftAnimViewHolder == null) {
            giftAnimViewHolder = GiftAnimViewHolder(this, flPlayer)
            giftAnimViewHolder?.addToParent()
        }
        giftAnimViewHolder?.showGiftAnim(gift)
    }

    /** Shows "<user> 进入直播间" on the VIP banner for three seconds, then the next queued entry. */
    fun getVipIn(message: KQMessage, vipInType: Int) {
        this.vipInType = vipInType
        is_show_vip = true
        // A missing nick name leaves just " 进入直播间".
        tvVipIn?.text = "${message.data?.chat?.sender?.nick_name ?: ""} 进入直播间"
        tvVipIn?.visibility = View.VISIBLE
        // After three seconds the banner hides and the next queued entry, if any, is shown by
        // calling this method again.
        handler.postDelayed({
            tvVipIn?.visibility = View.GONE
            is_show_vip = false
            mGifQueue.poll()?.let { getVipIn(it, this.vipInType) }
        }, 3000)
    }

    fun isBanUser(id: String): Boolean = banUserIds.contains(id)

    /** A user this room's manager muted: kept as banned and their chat rows removed. */
    fun banUser(id: String) {
        // A set, so banning the same id twice keeps one entry, while the chat page still gets the
        // delete call each time.
        banUserIds.add(id)
        chatFragment?.delBanUserMessage(id)
    }

    /** The gift panel; a send there gives the checked gift count times to the anchor. */
    fun showGiftList() {
        // A dialog that is already added is not shown again, for example on a double tap.
        if (chatGiftDialog?.isAdded == true) return
        val dialog = chatGiftDialog ?: ChatGiftDialogFragment().also { chatGiftDialog = it }
        // The listener is replaced on every opening; an empty count sends 1.
        dialog.setOnSendGiftFinish { bean, count ->
            sendGift(bean.id, bean.bag, if (TextUtils.isEmpty(count)) "1" else count)
        }
        dialog.show(supportFragmentManager, "ChatGiftDialogFragment")
    }

    private fun sendGift(giftId: String?, bag: String?, count: String) {
        val live = hotLive ?: return
        // A missing gift id, anchor id or live id sends nothing.
        if (giftId == null || live.anchorid == null || live.liveid == null) return
        // visitorIsLogin receives this activity; any answer but true stops the send.
        if (KQMyUserInstance.getInstance()?.visitorIsLogin(this) != true) return
        mPresenter?.sendGift(count, live.anchorid, live.liveid, giftId, bag ?: "0")
    }

    override fun sendSuccess(success: String?) {
        // The returned text is shown as the balance in both the dialog and the full-screen strip.
        chatGiftDialog?.setmCoin(success)
        mSuperPlayerView?.mVodControllerLarge?.overage_tv?.text = success
        EventBus.getDefault().post(KQUpdateUserInfo())
    }

    override fun showMessage(message: String?) {
        KQToastUtils.showKqTmsg(message)
    }

    override fun getLiveInfo(isLogin: Boolean, liveBean: KQLiveInfo?, liveChatResponse: KQLiveChatResponse?) {
        if (isFinishing) return
        liveBean?.live?.let {
            // The room from live info replaces the extra, so later groupId, price and sendGift
            // reads use it.
            hotLive = it
            showLiveInfo()
        }
        addPrivateChat(liveChatResponse)
    }

    /** A settled quiz that the user's vote won: the result dialog with the choice and the winnings. */
    override fun getQuizBalance(quizBeanKQBaseResponse: KQBaseResponse<KQQuizBean>?) {
        val bean = quizBeanKQBaseResponse?.data ?: return
        val quiz = bean.quiz ?: return
        // Only the first vote is compared; no vote means no dialog.
        val choice = bean.user_votes?.firstOrNull()?.vote_item ?: return
        if (choice != quiz.match_result) return
        val dialog = KQQuizResultDialog()
        // For example, home with home_short_name_zh A gives A胜; any choice other than home or away
        // reads as a draw.
        dialog.win_title = when (choice) {
            "home" -> quiz.home_short_name_zh + "胜"
            "away" -> quiz.away_short_name_zh + "胜"
            else -> "平局"
        }
        dialog.win_money = bean.sum_amount
        dialog.show(supportFragmentManager, "KQQuizResultDialog")
    }

    override fun availablePackage(availablePackage: KQBaseResponse<ArrayList<KQRedPacketMsg>>?) {
        val packets = availablePackage?.data
        if (packets.isNullOrEmpty()) {
            drawRedPacket?.visibility = View.GONE
        } else {
            // Only the first packet is handed to KQRedPacketManager.
            KQRedPacketManager.getInstance().setRedPacketMsg(packets[0])
            drawRedPacket?.visibility = View.VISIBLE
        }
    }

    /** Full screen gives the whole window to the player. */
    override fun onStartFullScreenPlay() {
        isVertical = false
        setRoomVisible(false)
    }

    override fun onStopFullScreenPlay() {
        isVertical = true
        setRoomVisible(true)
    }

    private fun setRoomVisible(visible: Boolean) {
        val state = if (visible) View.VISIBLE else View.GONE
        findViewById<View>(R.id.ll_live_info)?.visibility = state
        tabLayout?.visibility = state
        viewPager?.visibility = state
        flPlayer?.layoutParams = flPlayer?.layoutParams?.apply {
            // 220 dp in window mode, for example 660 px at density 3.0; in full screen the player
            // fills the parent.
            height = if (visible) (220 * resources.displayMetrics.density).toInt() else ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    override fun onClickSmallReturnBtn() {
        finish()
    }

    override fun onSendDanmu(content: String?) {
        // Danmu from the full-screen controls goes into the same room chat; empty text is ignored.
        if (!TextUtils.isEmpty(content)) sendText.send(content)
    }

    @Deprecated("Back leaves full screen first")
    override fun onBackPressed() {
        if (mSuperPlayerView?.playMode == KQSuperPlayerView.PLAYMODE_FULLSCREEN) {
            mSuperPlayerView?.requestPlayMode(KQSuperPlayerView.PLAYMODE_WINDOW)
        } else {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        mSuperPlayerView?.onPause()
        // Set on every pause so the next onResume resumes the player exactly once.
        isStop = true
    }

    override fun onResume() {
        super.onResume()
        if (isStop) {
            mSuperPlayerView?.onResume()
            isStop = false
        }
    }

    override fun onDestroy() {
        // Drops pending billing and banner callbacks first, so none runs against a released
        // player.
        handler.removeCallbacksAndMessages(null)
        V2TIMManager.getInstance().removeSimpleMsgListener(msgListener)
        // Quits only when there is an anchorid to name the group.
        if (hotLive?.anchorid != null) V2TIMManager.getInstance().quitGroup(groupId, null)
        mSuperPlayerView?.release()
        super.onDestroy()
    }

    /**
     * BILLING_PERIOD_MS is the delay timeBilling puts between periods; the first period is posted
     * with no delay in initData.
     */
    companion object {
        /** How often a paid room bills its price. */
        const val BILLING_PERIOD_MS = 60_000L
    }
}

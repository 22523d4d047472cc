/*
 * Runs the chat panel of a live room hosted by KQSuperPlayerActivity: the chat list, the text and
 * emoji input dialogs, the paged gift grid, red packets, a toast that names entering users, and a
 * few config-driven buttons. newInstance packs the show-gift callback, the send-text callback and
 * the room into arguments, and initKqView reads them back, binds the views, builds the chat list,
 * registers as a listener on the activity's messageDataList and asks the presenter for gifts. The
 * presenter answers through setGiftList and sendPackage. Incoming chat enters through setCaht, and
 * past messages through setHistoryMessage, which must run before initKqView because
 * initRecyclerView copies historyMessages only once. Outgoing text leaves through sendText.
 */
package com.welvarix.live.ui.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import com.alibaba.fastjson.JSONObject
import com.common.ekq.base.KQGiftItem
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpFragment
import com.welvarix.live.bean.KQMessage
import com.welvarix.live.bean.KQMessageData
import com.welvarix.live.contract.KQSuperPlayerContrat
import com.welvarix.live.dialog.KQBindPhoneDialog
import com.welvarix.live.dialog.KQChatDialog
import com.welvarix.live.dialog.KQCommonTitleDialog
import com.welvarix.live.dialog.KQRedpacketDialog
import com.welvarix.live.dialog.KQRedpacketOpenDialog
import com.welvarix.live.dialog.KQUserInfoDialog
import com.welvarix.live.eventbus.KQUpdateUserInfo
import com.welvarix.live.livedata.KQChatLiveData
import com.welvarix.live.model.entity.KQBaseResponse
import com.welvarix.live.model.entity.KQHotLive
import com.welvarix.live.model.entity.KQSendRedpResult
import com.welvarix.live.model.entity.KQUserRegist
import com.welvarix.live.presenter.KQSuperPlayerPresenter
import com.welvarix.live.ui.act.KQAnchorCenterFollowActivity
import com.welvarix.live.ui.act.KQLoginActivity
import com.welvarix.live.ui.act.KQSuperPlayerActivity
import com.welvarix.live.ui.act.KQTaskCenterActivity
import com.welvarix.live.ui.adapter.KQChatListAdapter
import com.welvarix.live.ui.adapter.KQPalyTabFragmentPagerAdapter
import com.welvarix.live.ui.uiinterfae.KQShowGift
import com.welvarix.live.util.KQCommonUtils
import com.welvarix.live.util.KQHttpUtils
import com.welvarix.live.util.KQMyUserInstance
import com.welvarix.live.util.KQToastUtils
import com.welvarix.live.widget.ArraryListListener.KQArrayListChangeListener
import com.welvarix.live.widget.KQRoomMangePopup
import com.lxj.xpopup.XPopup
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.greenrobot.eventbus.EventBus
import java.util.regex.Pattern

/**
 * The fragment is the presenter's view. It is its own click listener for every bound button, and
 * onClick routes each click by view id.
 */
class KQChatFragment : KQBaseMvpFragment<KQSuperPlayerPresenter>(),
    KQSuperPlayerContrat.View, View.OnClickListener {

    @JvmField
    @BindView(R.id.send_grid_gift)
    var sendGridGift: ImageView? = null

    @JvmField
    @BindView(R.id.gift_view_ager)
    var giftViewAger: ViewPager? = null

    @JvmField
    @BindView(R.id.rl_bottom)
    var rlBottom: LinearLayout? = null

    @JvmField
    @BindView(R.id.rl_top)
    var rlTop: RelativeLayout? = null

    @JvmField
    @BindView(R.id.chat_gitf_iv)
    var chatGitfIv: ImageView? = null

    @JvmField
    @BindView(R.id.chat_et)
    var chatEt: TextView? = null

    @JvmField
    @BindView(R.id.chat_gitf_ll)
    var chatGitfLl: LinearLayout? = null

    @JvmField
    @BindView(R.id.send_chat_tv)
    var sendChatTv: TextView? = null

    @JvmField
    @BindView(R.id.recharge_tv)
    var rechargeTv: TextView? = null

    @JvmField
    @BindView(R.id.rl_out)
    var rlOut: RelativeLayout? = null

    @JvmField
    @BindView(R.id.root_chat)
    var rootChat: LinearLayout? = null

    @JvmField
    @BindView(R.id.talk_manager)
    var talkManager: ImageView? = null

    @JvmField
    @BindView(R.id.lin_michat_download)
    var linMichatDownload: LinearLayout? = null

    @JvmField
    @BindView(R.id.tv_announcement)
    var tvAnnouncement: TextView? = null

    @JvmField
    @BindView(R.id.lin_announcement)
    var linAnnouncement: LinearLayout? = null

    @JvmField
    @BindView(R.id.iv_close)
    var ivClose: ImageView? = null

    @JvmField
    @BindView(R.id.iv_assistant)
    var ivAssistant: ImageView? = null

    @JvmField
    @BindView(R.id.tv_download_michat)
    var tvDownloadMichat: TextView? = null

    @JvmField
    @BindView(R.id.iv_redpacket)
    var ivRedpacket: ImageView? = null

    @JvmField
    @BindView(R.id.iv_redp_float)
    var ivRedpFloat: ImageView? = null

    @JvmField
    @BindView(R.id.iv_expression_switch)
    var ivExpressionSwitch: ImageView? = null

    @JvmField
    @BindView(R.id.iv_disable_effect)
    var ivDisableEffect: ImageView? = null

    /**
     * The chat list, the entry toast and its name label are found by id in initKqView rather than
     * bound by annotation.
     */
    var chatListView: RecyclerView? = null
    var showGift: KQShowGift? = null
    @JvmField
    var sendText: KQSuperPlayerActivity.SendText? = null
    private var chatListAdapter: KQChatListAdapter? = null
    /**
     * Holds the gift picked on a grid page until the send button hands it to showGift; that send
     * also clears it.
     */
    private var giftData: KQGiftItem? = null
    /**
     * True while an entry toast is on screen. It stops onAddChange and isHaveDateChange from
     * starting a second toast, and onRemoveChange clears it once the queue is empty.
     */
    private var isChange = false

    var rlToast: RelativeLayout? = null
    var tvUserName: TextView? = null
    /**
     * The queue entry shown by the latest toast, which run later removes from the activity's
     * messageDataList.
     */
    private var messageData: KQMessageData? = null

    /**
     * The input dialog now open. A new one replaces it, and the old one is dismissed before the
     * new one is shown.
     */
    var newVideoInputDialogFragment6: KQChatDialog? = null
    /**
     * Set only by a successful manager check. It makes the profile dialog opened from a chat item
     * use status "3".
     */
    var is_manager = false

    var hotLive: KQHotLive? = null
    private var fragmentList: ArrayList<Fragment>? = null
    private var chatList: ArrayList<KQMessage>? = null

    /**
     * Gift pages keyed by the index of the last gift on each page. Because it is a LinkedHashMap,
     * iterating it gives the pages in the order they were filled.
     */
    private val gridGiftList = LinkedHashMap<Int, ArrayList<KQGiftItem>>(20)
    /**
     * The chat list size just before the latest insert in setCaht.
     */
    var preEndIndex = 1
    /**
     * Created on the first red-packet click and reused after that, so its send listener is
     * attached once.
     */
    private var redpacketDialog: KQRedpacketDialog? = null




    /**
     * Does the setup only while the activity is not finishing. When it is finishing, mPresenter
     * stays unset and no listeners are attached.
     */
    override fun initKqView(view: View) {

        if (activity?.isFinishing == false) {
            mPresenter = KQSuperPlayerPresenter()
            mPresenter?.attachView(this)



            // The keys match those written by newInstance. Any that are absent leave their fields
            // null.
            if (arguments != null) {
                showGift = arguments?.getParcelable<KQShowGift>("showGift")
                sendText =
                    arguments?.getParcelable<KQSuperPlayerActivity.SendText>("sendText")
                hotLive = arguments?.getSerializable("hotLive") as KQHotLive?
            }
            chatListView = view.findViewById<RecyclerView?>(R.id.chat_list_view)
            rlToast = view.findViewById<RelativeLayout?>(R.id.rl_toast)
            tvUserName = view.findViewById<TextView?>(R.id.tv_user_name)
            // The configured room placeholder replaces the input hint only when it is non-empty.
            if (!TextUtils.isEmpty(KQMyUserInstance.getInstance()?.userConfig?.config?.room_input_placeholder)){
                chatEt?.hint = KQMyUserInstance.getInstance()?.userConfig?.config?.room_input_placeholder
            }

            rlBottom?.setOnClickListener(this)
            chatGitfIv?.setOnClickListener(this)
            sendGridGift?.setOnClickListener(this)
            chatGitfLl?.setOnClickListener(this)
            rootChat?.setOnClickListener(this)
            sendChatTv?.setOnClickListener(this)
            rlTop?.setOnClickListener(this)
            rechargeTv?.setOnClickListener(this)
            chatEt?.setOnClickListener(this)
            talkManager?.setOnClickListener(this)
            tvDownloadMichat?.setOnClickListener(this)
            ivClose?.setOnClickListener(this)
            ivAssistant?.setOnClickListener(this)
            ivRedpacket?.setOnClickListener(this)
            ivRedpFloat?.setOnClickListener(this)
            ivExpressionSwitch?.setOnClickListener(this)
            ivDisableEffect?.setOnClickListener(this)

            initRecyclerView()
            // The download bar starts hidden. iv_close hides it again.
            linMichatDownload?.setVisibility(View.GONE)
            if (hotLive?.anchor != null) {
                val liveAnnouncement = hotLive?.anchor?.profile?.live_announcement
                if (TextUtils.isEmpty(liveAnnouncement)) {
                    linAnnouncement?.setVisibility(View.GONE)
                } else {
                    linAnnouncement?.setVisibility(View.GONE)
                    var live_announcement = hotLive?.anchor?.profile?.live_announcement
                    // strip the wrapping HTML tags of the announcement
                    if (live_announcement != null && live_announcement.endsWith("</p>")) {
                        live_announcement = live_announcement.substring(0, live_announcement.length - 4)
                    }
                    if (live_announcement != null && live_announcement.startsWith("<div>")) {
                        live_announcement = live_announcement.replace("<div>", "").replace("</div>", "")
                    }
                    Log.d("hjq", live_announcement ?: "")
                    tvAnnouncement?.setMovementMethod(LinkMovementMethod.getInstance())
                    tvAnnouncement?.setText(
                        if (live_announcement != null)
                            HtmlCompat.fromHtml(live_announcement, HtmlCompat.FROM_HTML_MODE_LEGACY)
                        else null
                    )
                }
            }

            // Sets the activity window's dim amount to zero.
            activity?.window?.setDimAmount(0f)

            (activity as KQSuperPlayerActivity?)?.messageDataList?.setChangeListener(object : KQArrayListChangeListener {
                // Starts a toast for the head of the queue only when none is showing, then marks
                // one as showing.
                override fun onAddChange() {
                    if(activity?.isFinishing == false && !isChange){
                        Log.e(TAG, " onAddChange ${!isChange}")
                        if ((activity as KQSuperPlayerActivity?)?.messageDataList!=null && !(activity as KQSuperPlayerActivity?)?.messageDataList?.isEmpty()!! && (activity as KQSuperPlayerActivity?)?.messageDataList?.size!=0){
                            isChange = true;
                            val data = (activity as KQSuperPlayerActivity?)?.messageDataList?.get(0) ?: return
                            showSuperPlayWindow(context, data)
                        }
                    }
                }

                // Does not check isChange. It shows the new head of the queue if one remains, and
                // otherwise clears isChange so that the next add can start a toast.
                override fun onRemoveChange() {
                    if(activity?.isFinishing == false){
                        if ((activity as KQSuperPlayerActivity?)?.messageDataList !=null && !(activity as KQSuperPlayerActivity?)?.messageDataList?.isEmpty()!! && (activity as KQSuperPlayerActivity?)?.messageDataList?.size !=0 ){
                            val data = (activity as KQSuperPlayerActivity?)?.messageDataList?.get(0) ?: return
                            showSuperPlayWindow(context, data)
                        }else {
                            isChange = false;
                        }
                    }
                }

                override fun onAddAllChange() {

                }

                // Follows the same guard and steps as onAddChange.
                override fun isHaveDateChange() {
                    if(activity?.isFinishing == false && !isChange){
                        Log.e(TAG, " isHaveDateChange ${!isChange}")
                        if ((activity as KQSuperPlayerActivity?)?.messageDataList!=null && !(activity as KQSuperPlayerActivity?)?.messageDataList?.isEmpty()!! && (activity as KQSuperPlayerActivity?)?.messageDataList?.size!=0 ){
                            isChange = true;
                            val data = (activity as KQSuperPlayerActivity?)?.messageDataList?.get(0) ?: return
                            showSuperPlayWindow(context, data)
                        }
                    }
                }
            })

            // The red-packet button is hidden first. It becomes visible if the user is a gift
            // sender, is an anchor admin, or has the same id as the room's anchor.
            ivRedpacket?.visibility = View.GONE

            if (TextUtils.equals("1", KQMyUserInstance.getInstance()?.userinfo?.is_gift_sender()) || TextUtils
                    .equals("1", KQMyUserInstance.getInstance()?.userinfo?.is_anchor_admin())
            ){
                ivRedpacket?.visibility = View.VISIBLE
            }

            Log.e(TAG, "id:" + KQMyUserInstance.getInstance()?.userinfo?.id)
            Log.e(TAG, "Is_gift_sender:" + KQMyUserInstance.getInstance()?.userinfo?.is_gift_sender())
            if (TextUtils
                    .equals("1", KQMyUserInstance.getInstance()?.userinfo?.is_gift_sender()) ||
                    TextUtils.equals(hotLive?.anchorid, KQMyUserInstance.getInstance()?.userinfo?.id)
            ) {
                ivRedpacket?.visibility = View.VISIBLE
            }
            // The manager check also registers the gift-effect observer, so it has to run for the
            // effect button to reflect state.
            checkIsManager()

            mPresenter?.getGiftList()
        }

    }

    /**
     * Sends a manager check only when the user has a token and a room is set. A status of "0"
     * shows the manager button and sets is_manager. With a token but no room, the method returns
     * before it registers the effect observer.
     */
    private fun checkIsManager() {
        if (KQMyUserInstance.getInstance()?.hasToken() == true) {
             if (hotLive == null) {
                return
            }
            KQHttpUtils.getInstance().checkIsMgr(hotLive?.anchorid,object : StringCallback(){
                override fun onSuccess(response: Response<String?>?) {
                    if (TextUtils.equals("${KQHttpUtils.getInstance().check(response).get("status")}", "0")) {
                        talkManager?.visibility = View.VISIBLE
                        is_manager = true
                    }
                }
            })
         }
        // Observes with this fragment as the lifecycle owner. Each value updates the button icon,
        // shows a toast and caches the value in mIsDisableEffect, which the button click then
        // inverts and posts back.
        KQChatLiveData.getInstance().isDisableEffect.observe(this) {
            if (it == true) {
                ivDisableEffect?.setBackgroundResource(R.mipmap.kq_ic_disable_effect)
                KQToastUtils.longT("开启礼物特效")
            } else {
                ivDisableEffect?.setBackgroundResource(R.mipmap.kq_ic_no_disable_effect)
                KQToastUtils.longT("关闭礼物特效")
            }
            mIsDisableEffect = it
        }
    }

    /**
     * The list gets a copy of historyMessages and then one empty KQMessage at its end.
     * delBanUserMessage treats a list of size one or less as having nothing to scan.
     */
    private fun initRecyclerView() {
        chatList = ArrayList()
        chatList?.addAll(historyMessages)
        chatList?.add(KQMessage())
        // With no context, the adapter stays null and setCaht drops every incoming message.
        chatListAdapter = if (context != null) {
            KQChatListAdapter(chatList ?: ArrayList(), context!!)
        } else {
            null
        }
        // Uses a reversed vertical layout, so index 0 is drawn at the bottom. New messages are
        // inserted at index 0, and scrolling to 0 shows the latest one.
        val kqLinearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true)
        kqLinearLayoutManager.setStackFromEnd(true)
        chatListView?.setLayoutManager(kqLinearLayoutManager)
        chatListView?.setHasFixedSize(true)

        chatListView?.setAdapter(chatListAdapter)
        chatListView?.scrollToPosition(0)

        // Every touch on the outer layout hides the soft keyboard and then returns false, so the
        // touch still reaches other handlers.
        rlOut?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                val inputManager =
                    activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

                inputManager.hideSoftInputFromWindow(
                    activity?.window?.decorView?.windowToken,
                    0
                )
                // a touch outside the gift panel closes it
                if (chatGitfLl != null && chatGitfLl?.visibility == View.VISIBLE) {
                    val xr = event.rawX.toInt()
                    val yr = event.rawY.toInt()
                    if (!isTouchPointInView(chatGitfLl, xr, yr)) {
                        chatGitfLl?.visibility = View.GONE
                    }
                }
                return false
            }
        })

        chatListAdapter?.setOnMyClickListener(object : KQChatListAdapter.OnItemClickListener {
            // Tapping a chat item loads that user's basic info and opens a profile dialog of type
            // "1" for this room's anchor. Nothing opens when check returns null or the response
            // has no data.
            override fun Onclick(id: String) {
                KQHttpUtils.getInstance()
                    .getUserBasicInfo(id, object : StringCallback() {
                        override fun onSuccess(response: Response<String?>) {
                            if (KQHttpUtils.getInstance().check(response) != null) {
                                if (KQHttpUtils.getInstance().check(response)
                                        .containsKey("data")
                                ) {
                                    val `object` =
                                        KQHttpUtils.getInstance().check(response)
                                            .getJSONObject("data")
                                    val builder = KQUserInfoDialog.Builder(context)
                                    val userRegist =
                                        JSONObject.parseObject(`object`.toString(), KQUserRegist::class.java)
                                    builder.setType("1")
                                    builder.setAnchorid(hotLive?.anchorid)
                                    if (is_manager) {
                                        builder.setStatus("3")
                                    }
                                    builder.setUserRegist(userRegist)
                                    val dialog = builder.create()
                                    dialog.show()
                                }
                            }
                        }
                    })
            }
        })
    }
    /**
     * Splits the gifts into pages of eight, makes one KQGridGiftListFragment per page, and puts
     * the pages in the ViewPager. Nothing happens when the activity is finishing or the list is
     * null.
     */
    override fun setGiftList(giftList: ArrayList<KQGiftItem>?) {
        if (activity?.isFinishing == false && giftList != null) {
            // split the gifts into pages of eight
            var tempList = ArrayList<KQGiftItem>(20)
            // A page closes when it holds eight gifts or the last gift is reached. For 20 gifts,
            // pages close at indices 7, 15 and 19 and hold 8, 8 and 4 gifts.
            for (i in giftList.indices) {
                tempList.add(giftList.get(i))
                if (tempList.size == 8 || i == giftList.size - 1) {
                    // The page is copied into a new list because tempList is cleared and reused
                    // for the next page.
                    val gifts = ArrayList<KQGiftItem>(10)
                    gifts.addAll(tempList)
                    gridGiftList.put(i, gifts)
                    tempList.clear()
                }
            }
            fragmentList = ArrayList()
            val iterator = gridGiftList.entries.iterator()
            while (iterator.hasNext()) {
                tempList = iterator.next().value
                // Every page reports a selection into the single giftData field, so the most
                // recent pick on any page wins.
                val giftListCallback = object : HideGiftList {
                    override fun selectedGift(data: KQGiftItem) {
                        giftData = data
                    }
                }
                val kqGridGiftListFragment = KQGridGiftListFragment(giftListCallback)
                kqGridGiftListFragment.setGiftList(tempList)
                fragmentList?.add(kqGridGiftListFragment)
            }
            // Worked values for the offscreen limit: 20 gifts give "2.5", which matches, so the
            // limit is 3; 16 gifts give "2.0", which becomes 3; 19 gifts give "2.375", which has
            // three decimals and does not match, so the limit is 2.
            var pageLenth = giftList.size / 8.0f
            var regex = Pattern.compile("^[+]?(\\d+(.\\d{1,2})?)$")
            var matcher = regex.matcher(pageLenth.toString())
            if (matcher.matches()) {
                pageLenth += 1f
            }
            val supportFragmentManager = activity?.supportFragmentManager
            if (supportFragmentManager != null) {
                val adapter = KQPalyTabFragmentPagerAdapter(
                    supportFragmentManager,
                    fragmentList ?: ArrayList<Fragment>()
                )
                giftViewAger?.setAdapter(adapter)
                giftViewAger?.setOffscreenPageLimit(pageLenth.toInt())
                giftViewAger?.setCurrentItem(0)
                // The full unpaged list is also passed to showGift.
                showGift?.setGift(giftList)
            }


        }
    }

    override fun setMyLayoutId(): Int {
        return R.layout.fragment_chat
    }

    /**
     * Errors and loading states from the presenter are ignored here.
     */
    override fun dealDataError(throwable: Throwable) {
    }

    override fun finishKqLoading() {
    }

    override fun popKqLoading() {
    }

    override fun onClick(v: View) {
        // Returns at once when isFastClick reports true, so rapid repeated taps do nothing.
        if (isFastClick()) {
            return
        }
        when (v.id) {
            R.id.iv_expression_switch -> {
                if (KQMyUserInstance.getInstance()?.visitorIsLogin(activity ?: return) == true) {

                    // Any open input dialog is dismissed before a new one, of mode 1, replaces it.
                    // The mode is the second argument that KQChatDialog receives.
                    if (newVideoInputDialogFragment6 != null)
                        newVideoInputDialogFragment6?.dismissAllowingStateLoss()

                    newVideoInputDialogFragment6 = KQChatDialog(this, 1)
                    newVideoInputDialogFragment6?.show(
                        (activity as KQSuperPlayerActivity?)?.supportFragmentManager ?: return,
                        "myAlert"
                    )
                    newVideoInputDialogFragment6?.setOnComentSendListener(object :
                        KQChatDialog.OnComentSendListener {
                        override fun onComentSend(inputContent: String?) {
                            if (!TextUtils.isEmpty(inputContent)) {
                                sendText?.send(inputContent)
                                // The comment counter is updated through setSendComment only for a
                                // user that visitorIsLogin2 accepts.
                                if (KQMyUserInstance.getInstance()?.visitorIsLogin2() == true) {
                                    KQMyUserInstance.getInstance()?.setSendComment()
                                }
                            }
                        }
                    })
                }
            }
            R.id.chat_et -> {
                // Unless guest speaking is set to "1" in the config, a user that visitorIsLogin2
                // rejects is sent to login with request code 1111 and no dialog opens.
                if (TextUtils.isEmpty(KQMyUserInstance.getInstance()?.userConfig?.config?.room_allow_guest_voice)|| !TextUtils.equals(KQMyUserInstance.getInstance()?.userConfig?.config?.room_allow_guest_voice, "1")){
                    if (KQMyUserInstance.getInstance()?.visitorIsLogin2() != true) {
                        startActivityForResult(
                            Intent(activity, KQLoginActivity::class.java),
                            1111
                        )
                        return
                    }
                }

                if (newVideoInputDialogFragment6 != null) {
                    newVideoInputDialogFragment6?.dismissAllowingStateLoss()
                }
                // The text input uses mode 0 and the same send path as the emoji input.
                newVideoInputDialogFragment6 = KQChatDialog(this, 0)
                newVideoInputDialogFragment6?.show(
                    (activity as KQSuperPlayerActivity?)?.supportFragmentManager
                        ?: return, "myAlert"
                )
                newVideoInputDialogFragment6?.setOnComentSendListener(object :
                    KQChatDialog.OnComentSendListener {
                    override fun onComentSend(inputContent: String?) {
                        if (!TextUtils.isEmpty(inputContent)) {
                            sendText?.send(inputContent)
                            if (KQMyUserInstance.getInstance()?.visitorIsLogin2() == true) {
                                KQMyUserInstance.getInstance()?.setSendComment()
                            }
                        }
                    }
                })

            }
            R.id.tv_download_michat -> {
                // Opens the configured URL with an ACTION_VIEW intent. An empty URL does nothing.
                val michatUrl = KQMyUserInstance.getInstance()?.userConfig?.config?.dl_michat_url
                if (!TextUtils.isEmpty(michatUrl)) {
                    val intent = Intent()
                    intent.action = "android.intent.action.VIEW"
                    val content_url = Uri.parse(michatUrl)
                    intent.data = content_url
                    startActivity(intent)
                }
            }
            R.id.iv_disable_effect -> {
                // Posts the inverse of the cached state. The observer in checkIsManager then
                // updates the icon and the cache.
                KQChatLiveData.getInstance().isDisableEffect.postValue(!mIsDisableEffect)
            }
            R.id.iv_redp_float -> {


                val redpDialog = KQRedpacketOpenDialog(activity);
                redpDialog.show(childFragmentManager);
            }
            R.id.iv_redpacket -> {
                if (KQMyUserInstance.getInstance()?.visitorIsLogin(activity ?: return) == true) {
                    // Once created, the dialog sends the count, amount and description with this
                    // room's anchor id and live id through the presenter. The result comes back in
                    // sendPackage.
                    if (redpacketDialog == null) {
                        redpacketDialog = KQRedpacketDialog(activity)
                            .setOnSendListener({ count, amount, des ->
                                mPresenter?.sendPackage(count, hotLive?.anchorid, hotLive?.liveid, amount, des)
                            })
                    }

                    // Shown only if it is not already showing, so double opens are avoided.
                    if (redpacketDialog?.isShowing() == false) {
                        redpacketDialog?.show(childFragmentManager)


                    }
                }
            }
            R.id.iv_assistant -> {
                KQCommonUtils.openMeiqia(activity)
            }
            R.id.iv_close -> {
                linMichatDownload?.visibility = View.GONE
            }
            R.id.root_chat ->hideGift()
            R.id.send_grid_gift->
                {
                    (fragmentList ?: return).forEach { fragment:Fragment ->
                        (fragment as KQGridGiftListFragment).unSelectedGift()
                    }
                    hideGift()
                    if (giftData != null) {
                        showGift?.show(giftData!!)
                        giftData = null
                    }
                }
            R.id.chat_gitf_iv -> {
                if (KQMyUserInstance.getInstance()?.visitorIsLogin(activity ?: return) == true) {
                    // A user with no account value is asked to bind a phone first. Otherwise the
                    // activity opens its gift list.
                    var mobilePhone = KQMyUserInstance.getInstance()?.userinfo?.account
                    if (TextUtils.isEmpty(mobilePhone)) {
                        val kqBindPhoneDialog =  KQBindPhoneDialog()
                        kqBindPhoneDialog.show((activity?.supportFragmentManager ?: return), "bindPhone")
                    } else {
                        (activity as KQSuperPlayerActivity?)?.showGiftList()
                    }
                }
            }
            R.id.talk_manager -> {

                // Opens the room-management popup with type "2" for this anchor, and stops it from
                // moving up with the keyboard.
                XPopup.Builder(context).moveUpToKeyboard(false)
                        .asCustom(context?.let { context -> KQRoomMangePopup(context, "2", hotLive?.anchorid) })
                        .show()
            }
        }
    }


    /**
     * Asks the activity to show its gift list after 200 ms, on a Handler for the calling thread's
     * looper.
     */
    fun showGiftList() {
        Handler().postDelayed(Runnable {

            (activity as KQSuperPlayerActivity?)?.showGiftList()
        }, 200)
    }

    /**
     * Hiding the gift panel also moves the pager back to its first page, so it reopens there.
     */
    fun hideGift() {
        if (null == chatGitfLl) {
            return
        }
        if (chatGitfLl?.visibility == View.VISIBLE) {
            giftViewAger?.currentItem = 0
            chatGitfLl?.visibility = View.GONE
        }
    }
    /**
     * Adds one live message at the bottom of the list. An exception while reading the message text
     * is swallowed, and the message is still added.
     */
    fun setCaht(chat: KQMessage) {
        if (activity?.isFinishing == false) {
            // messages tagged for other clients are skipped, the iOS tag is stripped
            try {
                if (chat.data.chat.message.startsWith("!android") || chat.data.chat.message.startsWith("!app")) {
                    return
                } else if (chat.data.chat.message.startsWith("!ios")) {
                    chat.data.chat.message = chat.data.chat.message.replace("!ios", "")
                }
            } catch (ignored: Exception) {
            }
            Log.e(TAG, "chatListAdapter setCaht:" + chatListAdapter)
            if (null == chatListAdapter) {
                return
            }
            // Records the size before the insert. For example, a list of 5 sets this to 5 and then
            // grows to 6.
            preEndIndex = chatList?.size ?: 0
            chatList?.add(0, chat)
            chatListAdapter?.notifyItemInserted(0)
            chatListView?.scrollToPosition(0)
        }
    }
    /**
     * Also removes the empty entry added in initRecyclerView.
     */
    fun clearChat() {
        Log.e(TAG, "chatListAdapter clearChat:" + chatListAdapter)
        chatList?.clear()
        chatListAdapter?.notifyDataSetChanged()
    }
    /**
     * Filters and tags the messages like setCaht and appends them to historyMessages, which
     * initRecyclerView copies. An exception stops the loop, and neither the remaining entries nor
     * the reverse are processed.
     */
    fun setHistoryMessage(data: ArrayList<KQMessage>) {
        try {
            for (i in data.indices) {
                val chat = data[i]
                if (chat.data.chat.message.startsWith("!android") || chat.data.chat.message.startsWith("!app")) {
                    continue
                } else if (chat.data.chat.message.startsWith("!ios")) {
                    chat.data.chat.message = chat.data.chat.message.replace("!ios", "")
                }
                historyMessages.add(chat)
            }
            // Reversing puts the last message of data at index 0, the bottom row of the reversed
            // layout.
            historyMessages.reverse()
        } catch (ignored: Exception) {
        }
    }
    private val historyMessages = ArrayList<KQMessage>()

    /**
     * Removes a pending toast timeout and hides the toast. When the timeout is removed this way,
     * its queue entry is not dropped.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.e(TAG, "onDestroy")
        runHandler.removeCallbacks(run)
        rlToast?.visibility = View.INVISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.e(TAG, "onDestroyView")
    }

    companion object {
        /**
         * Writes the three values under the keys that initKqView reads. hotLive goes in as
         * Serializable and the two callbacks as Parcelable.
         */
        fun newInstance(
            showGift: KQShowGift?, sendText: KQSuperPlayerActivity.SendText?,
            hotLive: KQHotLive?
        ): KQChatFragment {
            val fragment = KQChatFragment()
            val bundle = Bundle()
            bundle.putParcelable("showGift", showGift)
            bundle.putParcelable("sendText", sendText)
            bundle.putSerializable("hotLive", hotLive)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Each toast posts run here. A toast with a name uses a 3000 ms delay, and a toast without a
     * name runs at once.
     */
    private val runHandler = Handler()
    // hides the entry toast and drops the shown message from the queue
    private  val run = Runnable {
        Log.e(TAG, "run")
        rlToast?.visibility = View.INVISIBLE
        val messageDataList = (activity as KQSuperPlayerActivity?)?.messageDataList
        messageDataList?.remove(messageData)
    }

    /**
     * Tests whether a screen point lies within the view's on-screen bounds, edges included, using
     * the measured size. A 300×200 view at (100, 500) covers x from 100 to 400 and y from 500 to
     * 700.
     */
    private fun isTouchPointInView(view: View?, x: Int, y: Int): Boolean {
        if (view == null) {
            return false
        }

        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        val right = left + view.measuredWidth
        val bottom = top + view.measuredHeight
        return if (y in top..bottom && x in left..right) {
            true
        } else {
            false
        }
    }

    /**
     * Sends a fixed text through the same path as typed chat.
     */
    fun attentionListener() {
        sendText?.send("关注了主播")
    }

    /**
     * Removes every RoomMessage sent by the given user, except those whose text equals the fixed
     * string compared below, and then refreshes the whole list.
     */
    fun delBanUserMessage(userId: String?) {
        if(null==chatList)
            return;
        // Locks on the list object itself. This blocks only other code that synchronizes on the
        // same list.
        synchronized(chatList!!){
                    if(chatList == null || chatList!!.size ==0 || (chatList!!.size == 1)){
                        return;
                    }
                    val iterator: MutableIterator<KQMessage> = chatList!!.iterator()
                    while (iterator.hasNext()) {
                        val message = iterator.next()
                        if(!TextUtils.isEmpty(message.action) && TextUtils.equals(message.action, "RoomMessage")
                            && !TextUtils.equals(message.data.chat.message, "进入直播间")){
                            if (TextUtils.equals(userId, message.data.chat.sender.id))
                                iterator.remove();
                        }
                    }
                    chatListAdapter?.notifyDataSetChanged()
                }
    }


    /**
     * An empty nick name hides the toast and removes the entry at once. A non-empty one shows the toast
     * for 3000 ms. Each call replaces the name's click listener, so a tap opens the profile of the
     * sender shown last.
     */
    private  fun showSuperPlayWindow(context : Context?,messageData: KQMessageData) {
        Log.e(TAG, "showSuperPlayWindow1 "+messageData.chat.sender.nick_name)
        if(TextUtils.isEmpty(messageData.chat.sender.nick_name)) {
            Log.e(TAG, "showSuperPlayWindow2 "+messageData.chat.sender.nick_name)
            rlToast?.visibility = View.INVISIBLE
            this.messageData = messageData
            runHandler.post(run)
        } else {
            Log.e(TAG, "showSuperPlayWindow3 "+messageData.chat.sender.nick_name)
            tvUserName?.setText(messageData.chat.sender.nick_name)
            rlToast?.visibility = View.VISIBLE
            this.messageData = messageData
            runHandler.postDelayed(run, 3000)
        }
        tvUserName?.setOnClickListener{
            KQHttpUtils.getInstance()
                .getUserBasicInfo(messageData.chat.sender.id, object : StringCallback() {
                    override fun onSuccess(response: Response<String?>) {
                        // Returns quietly when check gives null or there is no data object.
                        val `object` = KQHttpUtils.getInstance().check(response)?.getJSONObject("data") ?: return
                        val builder = KQUserInfoDialog.Builder(context)
                        val userRegist =
                            JSONObject.parseObject(`object`.toString(), KQUserRegist::class.java)
                        // Opens the follow page with the user's id under both the "data" and "id"
                        // extras.
                        context?.startActivity(
                            Intent(context, KQAnchorCenterFollowActivity::class.java)
                                .putExtra("data", userRegist.id)
                                .putExtra("id", userRegist.id))
                    }
                })
        }
    }

    /**
     * Handles the red-packet result. It returns at once when the activity is gone or finishing,
     * and otherwise closes the dialog if it is showing.
     */
    override fun sendPackage(data: KQBaseResponse<KQSendRedpResult>) {
        if(activity == null || activity?.isFinishing == true){return}
        if(redpacketDialog?.isShowing == true){
            redpacketDialog?.dismiss()
        }
        // Status 0 shows a success toast and posts KQUpdateUserInfo on the default EventBus.
        // Status 1 shows the server message. Status 1001 offers a dialog that opens the task
        // center. Any other status only closes the dialog.
        if(data.status == 0){
            KQToastUtils.showKqTmsg("红包发送成功")
            EventBus.getDefault().post(KQUpdateUserInfo())
        }else if(data.status == 1){
            KQToastUtils.showKqTmsg(data.msg)
        }else if(data.status == 1001){
            KQCommonTitleDialog.Builder()
                .setTitle("提示")
                .setMessage("您的金币不足!\n请前往任务中心获取")
                .setCancelBtn(null)
                .setConfirmBtn("任务中心") {

                    activity?.startActivity(Intent(activity,KQTaskCenterActivity::class.java))
                }.build()
                .show(childFragmentManager)
        }
    }

    /**
     * Cached copy of the latest gift-effect value, read when the effect button is clicked. It is
     * true until the first observed value.
     */
    private  var mIsDisableEffect = true

    /**
     * Callback through which a grid page reports the gift picked on it.
     */
    interface HideGiftList {
        fun selectedGift(data: KQGiftItem)
    }

}

/*
 * Shows a task-center screen: it loads task info through the presenter, and the getTaskInfo
 * callback fills in the coin count, the level progress bar and one state button per task. Tapping
 * a task button does one of two things. If more stages are reached than claimed, it asks the
 * presenter for that award. Otherwise it closes the screen and posts KQTaskPage with an index from
 * 0 to 5. Every award callback goes through getTaskCoin, which reloads the task info, shows a
 * success dialog and posts KQUpdateUserInfo. taskInfo is the state shared between the load
 * callback and the click handler.
 */
package com.welvarix.live.ui.act

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpActivity
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.dialog.KQTaskSuccessDialog
import com.welvarix.live.eventbus.KQTaskPage
import com.welvarix.live.eventbus.KQUpdateUserInfo
import com.welvarix.live.model.entity.KQBaseResponse
import com.welvarix.live.model.entity.KQStages
import com.welvarix.live.model.entity.KQTaskInfo
import com.welvarix.live.net.KQTaskCheck
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.util.KQMyUserInstance

import org.greenrobot.eventbus.EventBus

class KQTaskCenterActivity : KQBaseMvpActivity<KQHomePresenter>(), KQHomeContract.View {

    @BindView(R.id.pb_progress) @JvmField var pbProgress: ProgressBar? = null
    @BindView(R.id.iv_avatar) @JvmField var ivAvatar: ImageView? = null

    @BindView(R.id.iv_gift_state) @JvmField var ivGiftState: ImageView? = null
    @BindView(R.id.iv_comment_state) @JvmField var ivCommentState: ImageView? = null
    @BindView(R.id.iv_share_state) @JvmField var ivShareState: ImageView? = null
    @BindView(R.id.iv_browser_state) @JvmField var ivBrowserState: ImageView? = null
    @BindView(R.id.iv_login_state) @JvmField var ivLoginState: ImageView? = null
    @BindView(R.id.iv_watch_state) @JvmField var ivWatchState: ImageView? = null
    @BindView(R.id.iv_share_message) @JvmField var ivShareMessage: ImageView? = null


    @BindView(R.id.tv_coin) @JvmField var tvCoin: TextView? = null
    @BindView(R.id.tv_nickname) @JvmField var tvNickname: TextView? = null
    @BindView(R.id.tv_start_level) @JvmField var tvStartLevel: TextView? = null
    @BindView(R.id.tv_end_level) @JvmField var tvEndLevel: TextView? = null
    @BindView(R.id.tv_progress) @JvmField var tvProgress: TextView? = null
    @BindView(R.id.tv_gift_progress) @JvmField var tvGiftProgress: TextView? = null
    @BindView(R.id.tv_comment_progress) @JvmField var tvCommentProgress: TextView? = null
    @BindView(R.id.tv_share_progress) @JvmField var tvShareProgress: TextView? = null
    @BindView(R.id.tv_browser_progress) @JvmField var tvBrowserProgress: TextView? = null
    @BindView(R.id.tv_login_progress) @JvmField var tvLoginProgress: TextView? = null
    @BindView(R.id.tv_watch_progress) @JvmField var tvWatchProgress: TextView? = null
    @BindView(R.id.tv_share_message) @JvmField var tvShareMessage: TextView? = null
    @BindView(R.id.lin_new_reward) @JvmField var linNewReward: LinearLayout? = null

    /**
     * Holds the data from the last response whose data was non-null. It stays null until the first
     * load succeeds, so until then every stage and received count in onClick falls back to 0.
     */
    var taskInfo : KQTaskInfo? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_task_center
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Runs on both focus gain and focus loss, so this status bar setting is applied again each
        // time the window's focus changes.
        setAndroidNativeLightStatusBar(false)
    }

    override fun initView() {

        // The presenter delivers results back through this view's callbacks, so it must be
        // attached before any request is made.
        mPresenter = KQHomePresenter()
        mPresenter?.attachView(this)
        hideTitle(true)

        val userInfo = KQMyUserInstance.getInstance()?.userinfo

        // If ivAvatar is null, the elvis return in into() leaves initView early, and the nickname
        // below is never set.
        Glide.with(this).applyDefaultRequestOptions(
            RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.kq_moren)
        )
            .load(userInfo?.avatar)
            .into(ivAvatar ?: return)

        tvNickname?.text = userInfo?.nick_name
    }

    override fun initData() {
        popKqLoading()
        mPresenter?.getTaskInfo()
    }

    /**
     * Every failed presenter request ends up here. Only the loading indicator is closed, and
     * taskInfo keeps its previous value.
     */
    override fun dealDataError(throwable: Throwable) {
        finishKqLoading()
    }

    @OnClick(
       R.id.iv_top_back,
        R.id.iv_login_state,
        R.id.iv_gift_state,
        R.id.iv_comment_state,
        R.id.iv_browser_state,
        R.id.iv_share_state,
        R.id.iv_watch_state,
        R.id.iv_share_message
    )
    fun onClick(view: View){
        // Drops rapid repeat taps so a single tap cannot send the same award request twice.
        if (isFastClick()){
            return
        }
        // stage is the number of stages the user has reached and received is the number already
        // claimed. Both fall back to 0 when taskInfo or the task is missing.
        val shareMessageState = taskInfo?.tasks?.shareMessage?.stage ?: 0
        val sendGiftState = taskInfo?.tasks?.sendFirstGift?.stage ?: 0
        val sendCommentState = taskInfo?.tasks?.sendComment?.stage ?: 0
        val shareLiveState = taskInfo?.tasks?.shareLive?.stage ?: 0

        val shareMessageNew = taskInfo?.tasks?.shareMessage?.received ?: 0
        val sendGiftNew = taskInfo?.tasks?.sendFirstGift?.received ?: 0
        val sendCommentNew = taskInfo?.tasks?.sendComment?.received ?: 0
        val shareLiveNew = taskInfo?.tasks?.shareLive?.received ?: 0

        when(view.id){
            R.id.iv_top_back -> {
                onBackPressed()
            }
            R.id.iv_login_state -> {
                // The login reward does not compare stage with received; it is requested only when
                // visitorIsLogin returns true.
                if (KQMyUserInstance.getInstance()?.visitorIsLogin() == true){
                    popKqLoading()
                    mPresenter?.getAppFirstLoginAward()
                }
            }
            R.id.iv_gift_state -> {
                // With stage 1 and received 0 the award is requested. With stage equal to
                // received, the screen closes and page 0 is posted so another screen can handle
                // it.
                if (sendGiftState > sendGiftNew){
                    popKqLoading()
                    mPresenter?.getSendFirstGiftAward()
                }else{
                    finish()
                    EventBus.getDefault().post(KQTaskPage(0))
                }
            }
            R.id.iv_comment_state -> {
                if (sendCommentState > sendCommentNew){
                    popKqLoading()
                    // The unclaimed stage count is sent. For example, stage 3 with received 1
                    // sends 2.
                    val currentState = sendCommentState - sendCommentNew
                    mPresenter?.getSendCommentAward(currentState)
                }else{
                    finish()
                    // KQTaskPage indices used here: 0 gift, 1 comment, 2 share live, 3 browse, 4
                    // watch live, 5 share message.
                    EventBus.getDefault().post(KQTaskPage(1))
                }

            }
            R.id.iv_share_state -> {
                if (shareLiveState > shareLiveNew){
                    popKqLoading()
                    val currentState = shareLiveState - shareLiveNew
                    mPresenter?.getShareLiveAward(currentState)
                }else{
                    finish()
                    EventBus.getDefault().post(KQTaskPage(2))
                }
            }
            R.id.iv_browser_state -> {

                // Read inside this branch because readInfo is not among the values gathered before
                // the when.
                val browserState = taskInfo?.tasks?.readInfo?.stage ?: 0
                val browser = taskInfo?.tasks?.readInfo?.received ?: 0

                if (browserState > browser){
                    popKqLoading()
                }else{
                    finish()
                    EventBus.getDefault().post(KQTaskPage(3))
                }
            }

            R.id.iv_watch_state -> {

                // Same rule as the other tasks, but the watchLive values are read inline. For
                // example, stage 2 with received 0 requests 2 stages.
                if ((taskInfo?.tasks?.watchLive?.stage ?: 0) > (taskInfo?.tasks?.watchLive?.received ?: 0)){
                    popKqLoading()
                    val currentState = (taskInfo?.tasks?.watchLive?.stage ?: 0) - (taskInfo?.tasks?.watchLive?.received ?: 0)
                    mPresenter?.getWatchLiveAward(currentState)
                }else{
                    finish()
                    EventBus.getDefault().post(KQTaskPage(4))
                }
            }
            R.id.iv_share_message -> {
                if (shareMessageState > shareMessageNew){
                    popKqLoading()
                    val currentState = shareMessageState - shareMessageNew
                    // Unlike the other award calls, the share-message stage count is passed as a
                    // String.
                    mPresenter?.getShareMessageAward(currentState.toString())
                }else{
                    finish()
                    EventBus.getDefault().post(KQTaskPage(5))
                }
            }
        }
    }


    override fun getTaskInfo(bean: KQBaseResponse<KQTaskInfo>?) {
        // A null response or null data leaves both the screen and taskInfo unchanged.
        if (null == bean || bean.data == null) return

        taskInfo = bean.data

        tvCoin?.text = "金币：${taskInfo?.gold}"

        if (taskInfo?.level != null) {
            val kmyLevel = taskInfo?.level
            tvStartLevel?.text = "lv${kmyLevel?.level?.level}"
            // When there is no next level, both labels are cleared and the bar is shown full at
            // 100 of 100.
            if (kmyLevel?.next == null) {
                tvEndLevel?.text = ""
                tvProgress?.text = ""

                pbProgress?.max = 100
                pbProgress?.progress = 100
            } else {
                tvEndLevel?.text = "lv${kmyLevel.next!!.level}"

                // The bar's maximum is the next level's point value and its progress is the
                // current point value. For example, point 40 with next.point 100 shows "40/100"
                // and a bar at 40 percent.
                val max = kmyLevel.next!!.point
                val progress = kmyLevel.point
                tvProgress?.text = "$progress/$max"

                pbProgress?.max = max
                pbProgress?.progress = progress
            }
        }

        // received below stage_max means the task still has stages left to claim.
        if ((taskInfo?.tasks?.appFirstLoginAward?.received ?: 0) < (taskInfo?.tasks?.appFirstLoginAward?.stage_max ?: 0)){
            linNewReward?.visibility = View.VISIBLE
        }else {
            linNewReward?.visibility = View.GONE
        }

        // The first-gift state is applied last and decides the final visibility
        if ((taskInfo?.tasks?.sendFirstGift?.received ?: 0) < (taskInfo?.tasks?.sendFirstGift?.stage_max ?: 0)){
            linNewReward?.visibility = View.VISIBLE
        }else {
            linNewReward?.visibility = View.GONE
        }

        // Every row uses the same three-way rule from setItemState; a missing task shows as fully
        // claimed.
        setItemState(taskInfo?.tasks?.appFirstLoginAward, ivLoginState, tvLoginProgress)
        setItemState(taskInfo?.tasks?.sendFirstGift, ivGiftState, tvGiftProgress)
        setItemState(taskInfo?.tasks?.sendComment, ivCommentState, tvCommentProgress)
        setItemState(taskInfo?.tasks?.shareLive, ivShareState, tvShareProgress)
        setItemState(taskInfo?.tasks?.readInfo, ivBrowserState, tvBrowserProgress)
        setItemState(taskInfo?.tasks?.watchLive, ivWatchState, tvWatchProgress)
        setItemState(taskInfo?.tasks?.shareMessage, ivShareMessage, tvShareMessage)
    }

    override fun getAppFirstLoginAward(bean: KQBaseResponse<KQTaskCheck>) {
        // All six award callbacks share getTaskCoin, so they refresh the screen and notify other
        // screens in the same way.
        getTaskCoin(bean)
    }

    override fun getSendCommentAward(bean: KQBaseResponse<KQTaskCheck>) {
        getTaskCoin(bean)
    }

    override fun getShareLiveAward(bean: KQBaseResponse<KQTaskCheck>) {
        getTaskCoin(bean)
    }

    override fun getWatchLiveAward(bean: KQBaseResponse<KQTaskCheck>) {
        getTaskCoin(bean)
    }

    override fun getShareMessageAward(bean: KQBaseResponse<KQTaskCheck>) {
        getTaskCoin(bean)
    }

    override fun getSendFirstGiftAward(bean: KQBaseResponse<KQTaskCheck>) {
        getTaskCoin(bean)
    }

    /**
     * Picks one of three button states. When received is at least stage_max, the button shows the
     * claimed image and is disabled. When stage equals received, it shows the unfinished image,
     * and tapping it leads to the task page. Otherwise it shows the receive image, for example
     * with stage_max 3, stage 2 and received 1. A null item compares 0 < 0, which is false, so it
     * shows as claimed and disabled.
     */
    private fun setItemState(
        stageItem: KQStages.KQStageItem?,
        imageView: ImageView?,
        textView: TextView?
    ) {

        if ((stageItem?.received ?: 0) < (stageItem?.stage_max ?: 0)){
            if (stageItem?.stage == stageItem?.received ){
                imageView?.setImageResource(R.mipmap.kq_bg_btn_unfinish)
                imageView?.isEnabled = true
            }else {
                imageView?.setImageResource(R.mipmap.kq_bg_btn_receive)
                imageView?.isEnabled = true
            }
        }else {
            imageView?.setImageResource(R.mipmap.kq_bg_btn_got)
            imageView?.isEnabled = false
        }
    }

    private fun getTaskCoin(bean: KQBaseResponse<KQTaskCheck>?){
        // The reload runs before the dialog so the button states and gold count catch up with the
        // claimed award; its result arrives later in getTaskInfo.
        mPresenter?.getTaskInfo()
        if (bean != null){
            // Reads bean.data.award with no null check on data, so it needs the response to carry
            // data. KQUpdateUserInfo is then posted so other subscribers refresh the user's info.
            KQTaskSuccessDialog.newInstance("获得奖励", bean.data.award).show(supportFragmentManager)
            EventBus.getDefault().post(KQUpdateUserInfo())
        }
    }
}

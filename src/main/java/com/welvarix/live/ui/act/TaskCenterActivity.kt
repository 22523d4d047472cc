/*
 * Shows the user's task center: an avatar, nickname and coin header, a level progress bar, and one
 * claim button per task. On start the presenter is created and attached in initView, and initData
 * then requests task info through it. The response is stored in taskInfo and used to draw every
 * row, and onClick reads the same snapshot to pick between claiming a reward and leaving for a
 * task page. Every reward callback from the presenter ends in getTaskCoin, which asks for task
 * info again, shows the award and tells subscribers to refresh user data.
 */
package com.welvarix.live.ui.act

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.welvarix.live.R
import com.welvarix.live.base.BaseMvpActivity
import com.welvarix.live.contract.HomeContract
import com.welvarix.live.dialog.TaskSuccessDialog
import com.welvarix.live.eventbus.TaskPage
import com.welvarix.live.eventbus.UpdateUserInfo
import com.welvarix.live.model.entity.BaseResponse
import com.welvarix.live.model.entity.MyLevel
import com.welvarix.live.model.entity.Stages
import com.welvarix.live.model.entity.TaskInfo
import com.welvarix.live.model.entity.UserRegist
import com.welvarix.live.net.TaskCheck
import com.welvarix.live.presenter.HomePresenter
import com.welvarix.live.util.MyUserInstance
import org.greenrobot.eventbus.EventBus

/**
 * Serves as the HomeContract.View, so the presenter's results come back through the getTaskInfo
 * and get*Award overrides below.
 */
class TaskCenterActivity : BaseMvpActivity<HomePresenter>(), HomeContract.View {
    @JvmField
    @BindView(R.id.iv_avatar)
    var ivAvatar: ImageView? = null

    @JvmField
    @BindView(R.id.tv_nickname)
    var tvNickname: TextView? = null

    @JvmField
    @BindView(R.id.tv_coin)
    var tvCoin: TextView? = null

    @JvmField
    @BindView(R.id.iv_login_state)
    var ivLoginState: ImageView? = null

    @JvmField
    @BindView(R.id.iv_gift_state)
    var ivGiftState: ImageView? = null

    @JvmField
    @BindView(R.id.iv_comment_state)
    var ivCommentState: ImageView? = null

    @JvmField
    @BindView(R.id.iv_share_state)
    var ivShareState: ImageView? = null

    @JvmField
    @BindView(R.id.iv_browser_state)
    var ivBrowserState: ImageView? = null

    @JvmField
    @BindView(R.id.iv_watch_state)
    var ivWatchState: ImageView? = null

    @JvmField
    @BindView(R.id.iv_share_message)
    var ivShareMessage: ImageView? = null

    @JvmField
    @BindView(R.id.tv_start_level)
    var tvStartLevel: TextView? = null

    @JvmField
    @BindView(R.id.tv_end_level)
    var tvEndLevel: TextView? = null

    @JvmField
    @BindView(R.id.tv_progress)
    var tvProgress: TextView? = null

    @JvmField
    @BindView(R.id.pb_progress)
    var pbProgress: ProgressBar? = null

    @JvmField
    @BindView(R.id.tv_login_progress)
    var tvLoginProgress: TextView? = null

    @JvmField
    @BindView(R.id.tv_gift_progress)
    var tvGiftProgress: TextView? = null

    @JvmField
    @BindView(R.id.tv_comment_progress)
    var tvCommentProgress: TextView? = null

    @JvmField
    @BindView(R.id.tv_share_progress)
    var tvShareProgress: TextView? = null

    @JvmField
    @BindView(R.id.tv_browser_progress)
    var tvBrowserProgress: TextView? = null

    @JvmField
    @BindView(R.id.tv_watch_progress)
    var tvWatchProgress: TextView? = null

    @JvmField
    @BindView(R.id.tv_share_message)
    var tvShareMessage: TextView? = null

    @JvmField
    @BindView(R.id.lin_new_reward)
    var linNewReward: LinearLayout? = null

    /**
     * Holds the latest task snapshot. While it is null, every stage and received count in onClick
     * falls back to 0, so each task button closes the screen and posts its TaskPage instead of
     * claiming anything.
     */
    var taskInfo: TaskInfo? = null

    /**
     * Runs on every focus change, so the status bar style is set again each time the window
     * regains focus.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        setAndroidNativeLightStatusBar(false)
    }

    /**
     * The loading indicator shown here is cleared in onError when the request fails.
     */
    override fun initData() {
        showLoading()
        mPresenter?.getTaskInfo()
    }

    override fun initView() {
        // The presenter must exist and be attached here; if it were null when initData runs, the
        // request would silently not be made.
        mPresenter = HomePresenter()
        mPresenter?.attachView(this)
        hideTitle(true)
        val userinfo: UserRegist? = MyUserInstance.instance?.userinfo
        // The default options apply centerCrop and the placeholder to the avatar request built
        // from the stored user's avatar.
        val builder: RequestBuilder<Drawable> = Glide.with(this).applyDefaultRequestOptions(
            RequestOptions().centerCrop().placeholder(
                R.mipmap.moren)
        )
            .load(userinfo?.avatar)
        val avatarView = ivAvatar
        // The nickname is only filled when the avatar view was bound.
        if (avatarView != null) {
            builder.into(avatarView)
            tvNickname?.text = userinfo?.nick_name
        }
    }

    /**
     * Any failed request only hides the loading indicator; taskInfo and the rows keep their
     * previous values.
     */
    override fun onError(throwable: Throwable) {
        hideLoading()
    }

    @OnClick(
        R.id.iv_top_back,
        R.id.iv_login_state,
        R.id.iv_gift_state,
        R.id.iv_comment_state,
        R.id.iv_share_state,
        R.id.iv_browser_state,
        R.id.iv_watch_state,
        R.id.iv_share_message
    )
    fun onClick(view: View) {
        // Taps that isFastClick rejects are ignored before any task state is read.
        if (isFastClick) {
            return
        }
        // Each task's claimable count is stage minus received. For example, stage 3 with received
        // 1 gives 2, and that count is passed to the matching award request.
        val shareMessage = taskInfo?.tasks?.shareMessage?.stage ?: 0
        val sendFirstGift = taskInfo?.tasks?.sendFirstGift?.stage ?: 0
        val sendComment = taskInfo?.tasks?.sendComment?.stage ?: 0
        val shareLive = taskInfo?.tasks?.shareLive?.stage ?: 0
        val shareMessageReceive = taskInfo?.tasks?.shareMessage?.received ?: 0
        val sendFirstGiftReceive = taskInfo?.tasks?.sendFirstGift?.received ?: 0
        val sendCommentReceive = taskInfo?.tasks?.sendComment?.received ?: 0
        val shareLiveReceive = taskInfo?.tasks?.shareLive?.received ?: 0

        // A stage ahead of what was received means a reward can be claimed;
        // otherwise close and post the page for the task
        when (view.id) {
            R.id.iv_top_back -> {
                onBackPressed()
            }
            R.id.iv_login_state -> {
                // The login reward is requested only when visitorIsLogin() is true; otherwise the
                // tap does nothing and no page is posted.
                if (MyUserInstance.instance?.visitorIsLogin() == true) {
                    showLoading()
                    mPresenter?.getAppFirstLoginAward()
                }
            }
            R.id.iv_gift_state -> {
                // The first-gift claim sends no count, unlike the other tasks.
                if (sendFirstGift > sendFirstGiftReceive) {
                    showLoading()
                    mPresenter?.getSendFirstGiftAward()
                } else {
                    finish()
                    EventBus.getDefault().post(TaskPage(0))
                }
            }
            R.id.iv_comment_state -> {
                if (sendComment > sendCommentReceive) {
                    showLoading()
                    mPresenter?.getSendCommentAward(
                        sendComment - sendCommentReceive
                    )
                } else {
                    finish()
                    EventBus.getDefault().post(TaskPage(1))
                }
            }
            R.id.iv_share_state -> {
                if (shareLive > shareLiveReceive) {
                    showLoading()
                    mPresenter?.getShareLiveAward(
                        shareLive - shareLiveReceive
                    )
                } else {
                    finish()
                    EventBus.getDefault().post(TaskPage(2))
                }
            }
            R.id.iv_browser_state -> {
                // This row reads its counts inline instead of using the values computed at the
                // top.
                val stage = taskInfo?.tasks?.readInfo?.stage ?: 0
                val received = taskInfo?.tasks?.readInfo?.received ?: 0
                if (stage > received) {
                    showLoading()
                } else {
                    finish()
                    EventBus.getDefault().post(TaskPage(3))
                }
            }
            R.id.iv_watch_state -> {
                val stage = taskInfo?.tasks?.watchLive?.stage ?: 0
                val received = taskInfo?.tasks?.watchLive?.received ?: 0
                if (stage > received) {
                    showLoading()
                    // The argument is recomputed from taskInfo and equals stage minus received,
                    // for example 5 − 2 = 3.
                    mPresenter?.getWatchLiveAward(
                        (taskInfo?.tasks?.watchLive?.stage ?: 0) - (taskInfo?.tasks?.watchLive?.received
                            ?: 0)
                    )
                } else {
                    finish()
                    EventBus.getDefault().post(TaskPage(4))
                }
            }
            R.id.iv_share_message -> {
                if (shareMessage > shareMessageReceive) {
                    showLoading()
                    // The share-message count is sent as a string, such as "2" for stage 4 with
                    // received 2.
                    mPresenter?.getShareMessageAward(
                        (shareMessage - shareMessageReceive).toString()
                    )
                } else {
                    finish()
                    EventBus.getDefault().post(TaskPage(5))
                }
            }
        }
    }

    override fun getTaskInfo(bean: BaseResponse<TaskInfo>?) {
        if (bean != null) {
            // A null response or null data leaves the screen and taskInfo as they were.
            if (bean.data != null) {
                taskInfo = bean.data
                tvCoin?.text = "金币：" + taskInfo?.gold
                if (taskInfo?.level != null) {
                    val level: MyLevel? = taskInfo?.level
                    tvStartLevel?.text = "lv" + level?.level?.level
                    // With no next level, the bar is drawn full at 100 of 100 and both the end
                    // label and the progress label are blank.
                    if (level?.next == null) {
                        tvEndLevel?.text = ""
                        tvProgress?.text = ""
                        pbProgress?.max = 100
                        pbProgress?.progress = 100
                    } else {
                        val next = level?.next
                        tvEndLevel?.text = "lv" + next?.level
                        // For example, with level.point 40 and next.point 100 the label reads
                        // "40/100" and the bar has max 100 and progress 40; both points must be
                        // non-null here.
                        val maxProgress = next?.point!!
                        val progress = level?.point!!
                        tvProgress?.text = "$progress/$maxProgress"
                        pbProgress?.max = maxProgress
                        pbProgress?.progress = progress
                    }
                }
                // The banner shows while fewer rewards are received than stage_max allows. Since
                // the sendFirstGift check below writes the same view, its result is what remains.
                if ((taskInfo?.tasks?.appFirstLoginAward?.received ?: 0) < (taskInfo?.tasks?.appFirstLoginAward?.stage_max
                        ?: 0)) {
                    linNewReward?.visibility = View.VISIBLE
                } else {
                    linNewReward?.visibility = View.GONE
                }
                if ((taskInfo?.tasks?.sendFirstGift?.received ?: 0) < (taskInfo?.tasks?.sendFirstGift?.stage_max
                        ?: 0)) {
                    linNewReward?.visibility = View.VISIBLE
                } else {
                    linNewReward?.visibility = View.GONE
                }
                // Each row's button image and enabled state come from its own stage counts.
                setItemState(taskInfo?.tasks?.appFirstLoginAward, ivLoginState, tvLoginProgress)
                setItemState(taskInfo?.tasks?.sendFirstGift, ivGiftState, tvGiftProgress)
                setItemState(taskInfo?.tasks?.sendComment, ivCommentState, tvCommentProgress)
                setItemState(taskInfo?.tasks?.shareLive, ivShareState, tvShareProgress)
                setItemState(taskInfo?.tasks?.readInfo, ivBrowserState, tvBrowserProgress)
                setItemState(taskInfo?.tasks?.watchLive, ivWatchState, tvWatchProgress)
                setItemState(taskInfo?.tasks?.shareMessage, ivShareMessage, tvShareMessage)
            }
        }
    }

    /**
     * Each award callback, whatever the task, goes through getTaskCoin, so they all refresh the
     * screen and announce the reward the same way.
     */
    override fun getAppFirstLoginAward(bean: BaseResponse<TaskCheck>) {
        getTaskCoin(bean)
    }

    override fun getSendGiftAward(bean: BaseResponse<TaskCheck>) {
        getTaskCoin(bean)
    }

    override fun getSendCommentAward(bean: BaseResponse<TaskCheck>) {
        getTaskCoin(bean)
    }

    override fun getShareLiveAward(bean: BaseResponse<TaskCheck>) {
        getTaskCoin(bean)
    }

    override fun getReadInfoAward(bean: BaseResponse<TaskCheck>) {
        getTaskCoin(bean)
    }

    override fun getWatchLiveAward(bean: BaseResponse<TaskCheck>) {
        getTaskCoin(bean)
    }

    override fun getShareMessageAward(bean: BaseResponse<TaskCheck>) {
        getTaskCoin(bean)
    }

    override fun getSendFirstGiftAward(bean: BaseResponse<TaskCheck>) {
        getTaskCoin(bean)
    }

    override fun getInviteFriendAward(bean: BaseResponse<TaskCheck>) {
        getTaskCoin(bean)
    }

    private fun setItemState(
        stageItem: Stages.StageItem?,
        imageView: ImageView?,
        textView: TextView?
    ) {
        // A row is finished once received reaches stage_max, and a null item counts as 0 < 0,
        // which is also finished. For example, with stage_max 3, received 1 and stage 2, the row
        // shows the receive image.
        if ((stageItem?.received ?: 0) < (stageItem?.stage_max ?: 0)) {
            // Nothing newly reached since the last claim
            if (stageItem?.stage == stageItem?.received) {
                // Unfinished rows stay enabled, so a tap takes the else branch in onClick and
                // opens that task's page.
                imageView?.setImageResource(R.mipmap.bg_btn_unfinish)
                imageView?.setEnabled(true)
            } else {
                imageView?.setImageResource(R.mipmap.bg_btn_receive)
                imageView?.setEnabled(true)
            }
        } else {
            // Finished rows are disabled, so onClick is no longer called for them.
            imageView?.setImageResource(R.mipmap.bg_btn_got)
            imageView?.setEnabled(false)
        }
    }

    private fun getTaskCoin(bean: BaseResponse<TaskCheck>?) {
        // Task info is requested first, so the rows and coin count redraw after the claim whether
        // or not bean is null.
        mPresenter?.getTaskInfo()
        if (bean != null) {
            val data = bean.data
            // The dialog shows the award from the response, and the UpdateUserInfo event lets
            // other subscribers reload the user's data.
            TaskSuccessDialog.newInstance("获得奖励", data.award).show(supportFragmentManager)
            EventBus.getDefault().post(UpdateUserInfo())
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_task_center
    }
}

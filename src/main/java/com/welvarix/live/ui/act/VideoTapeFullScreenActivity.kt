/*
 * Plays a recorded video full screen, taken from a list passed in the launching intent. initData
 * picks the entry at the given position and builds a SuperPlayerModel with its URL and title. It
 * then switches the player view to full-screen mode, starts playback and hands the whole list and
 * position to the view. It also watches the large controller's pause callback to show or hide a
 * pause overlay, and feeds that controller ad images, text, links and switches read from the user
 * config. initView creates and attaches the presenter, onPlayUrl replays the shared model with a
 * new URL, and pause and destroy are forwarded to the player view.
 */
package com.welvarix.live.ui.act

import android.util.Log
import android.view.View
import android.widget.ImageView

import butterknife.BindView

import com.example.sharelib.GiftData
import com.example.sharelib.MultipleCopy
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpActivity
import com.welvarix.live.contract.KQSuperPlayerContrat
import com.welvarix.live.model.entity.VideoBean
import com.welvarix.live.presenter.KQSuperPlayerPresenter
import com.welvarix.live.util.KQMyUserInstance
import com.welvarix.live.widget.VideoTapePlayerView
import com.tencent.liteav.demo.play.KQSuperPlayerView
import com.tencent.liteav.demo.play.SuperPlayerModel
import com.tencent.liteav.demo.play.controller.KQTCVodControllerBase

/**
 * Serves as the presenter's view, a click listener and the player view's callback, though most of
 * these interface methods are left empty.
 */
class VideoTapeFullScreenActivity : KQBaseMvpActivity<KQSuperPlayerPresenter>(),
    KQSuperPlayerContrat.View, View.OnClickListener, VideoTapePlayerView.OnSuperPlayerViewCallback {

    @JvmField
    @BindView(R.id.superVodPlayerView)
    var mSuperPlayerView: VideoTapePlayerView? = null

    /**
     * Nothing in this class sets this flag, so the full-screen start and stop callbacks always
     * pass false to the controller.
     */
    private var DAN_MU_FLAG = false

    @JvmField
    @BindView(R.id.iv_screen_pause)
    var mIvScreenPause: ImageView? = null


    var videoBeanList: List<VideoBean>? = null
    var videoBean: VideoBean? = null
    /**
     * Index into videoBeanList, read from the "position" extra and defaulting to 0.
     */
    private var mPositon: Int = 0
    /**
     * Kept so that onPlayUrl can change only the URL and replay with the same title.
     */
    var model: SuperPlayerModel? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_video_tape_fullscreen
    }

    override fun initData() {
        if (intent != null) {
            // If the "datas" extra is missing, this yields null, and videoBean then stays null.
            videoBeanList =
                intent.extras?.getSerializable("datas") as List<VideoBean>?
            mPositon = intent.getIntExtra("position", 0)
            // A null list gives a null bean through the safe call, while a non-null list must
            // contain the position.
            videoBean = videoBeanList?.get(mPositon)
        }

        model = SuperPlayerModel()
        // A missing bean gives an empty URL, but a bean whose play_url is null still leaves the
        // URL null.
        model?.url = if (videoBean == null) "" else videoBean?.play_url
        model?.title = videoBean?.title

        mSuperPlayerView?.setPlayerViewCallback(this)
        // PLAYMODE_FULLSCREEN is requested before playWithModel so the large controller is the one in use
        // when playback starts.
        mSuperPlayerView?.requestPlayMode(KQSuperPlayerView.PLAYMODE_FULLSCREEN)
        mSuperPlayerView?.mVodControllerLarge?.show()
        mSuperPlayerView?.playWithModel(model)
        mSuperPlayerView?.setVideoBeanList(videoBeanList, mPositon)
        mSuperPlayerView?.mVodControllerLarge?.setControllerOnListener(object :
            KQTCVodControllerBase.ControllerOnListener {
            override fun onControllerOnListener(isPause: Boolean) {
                // Callbacks that arrive while the activity is finishing are ignored, so the
                // overlay is not touched during teardown.
                if (isFinishing()) return
                if (isPause) mIvScreenPause?.visibility =
                    View.VISIBLE else mIvScreenPause?.visibility = View.GONE

                // A drawable is chosen only on pause: the pause icon if the inner controller still
                // reports playing, otherwise the short pause image. When not paused, the overlay
                // is only hidden.
                if (isPause) {
                    if (mSuperPlayerView?.mVodControllerLarge?.mVodController?.isPlaying() == true) {
                        mIvScreenPause?.setBackgroundResource(R.drawable.dkplayer_ic_action_pause)

                    } else {
                        mIvScreenPause?.setBackgroundResource(R.drawable.short_pause)
                    }
                }
            }

        })
        setAdData()
    }

    /**
     * Each config field falls back to an empty string when the instance, the config or the field
     * is null. In every controller call the right-side value is passed before the left-side one.
     */
    private fun setAdData() {
        val recordvideo_scroll_left_pic =
            KQMyUserInstance.getInstance()?.getUserConfig()?.config?.recordvideo_scroll_left_pic
                ?: ""
        val recordvideo_scroll_right_pic =
            KQMyUserInstance.getInstance()?.getUserConfig()?.config?.recordvideo_scroll_right_pic
                ?: ""
        val recordvideo_scroll_text =
            KQMyUserInstance.getInstance()?.getUserConfig()?.config?.recordvideo_scroll_text
                ?: ""
        val recordvideo_scroll_left_pic_link =
            KQMyUserInstance.getInstance()?.getUserConfig()?.config?.recordvideo_scroll_left_pic_link
                ?: ""
        val recordvideo_scroll_right_pic_link =
            KQMyUserInstance.getInstance()?.getUserConfig()?.config?.recordvideo_scroll_right_pic_link
                ?: ""
        val recordvideo_scroll_left_pic_enable =
            KQMyUserInstance.getInstance()?.getUserConfig()?.config?.recordvideo_scroll_left_pic_enable
                ?: ""
        val recordvideo_scroll_right_pic_enable =
            KQMyUserInstance.getInstance()?.getUserConfig()?.config?.recordvideo_scroll_right_pic_enable
                ?: ""
        val recordvideo_scroll_text_enable =
            KQMyUserInstance.getInstance()?.getUserConfig()?.config?.recordvideo_scroll_text_enable
                ?: ""
        var noQrad = ""
        // This user-info flag is passed to the controller together with the three config switches.
        noQrad = KQMyUserInstance.getInstance()?.getUserinfo()?.is_no_qrad ?: ""

        mSuperPlayerView?.mVodControllerLarge?.setAdSwitch(
            recordvideo_scroll_right_pic_enable,
            recordvideo_scroll_left_pic_enable,
            recordvideo_scroll_text_enable,
            noQrad
        );
        mSuperPlayerView?.mVodControllerLarge?.setAdData(
            recordvideo_scroll_right_pic,
            recordvideo_scroll_left_pic,
            recordvideo_scroll_text
        );
        mSuperPlayerView?.mVodControllerLarge?.setLink(
            recordvideo_scroll_right_pic_link,
            recordvideo_scroll_left_pic_link
        );
    }

    override fun onClickSmallReturnBtn() {
    }

    override fun onStartFullScreenPlay() {
        // Start and stop both reapply the same flag, so the controller's setting matches
        // DAN_MU_FLAG whether full screen is entered or left.
        mSuperPlayerView?.mVodControllerLarge?.setmDanmukuOn(DAN_MU_FLAG)
    }

    override fun onStopFullScreenPlay() {
        mSuperPlayerView?.mVodControllerLarge?.setmDanmukuOn(DAN_MU_FLAG)

    }

    override fun onStartFloatWindowPlay() {
    }

    override fun hideCahtGIftList() {
    }

    override fun onClickFloatCloseBtn() {
    }

    override fun showGift(data: GiftData) {
    }

    override fun onPlayUrl(multipleCopy: MultipleCopy) {
        // The model from initData is reused, so the title is kept and only the stream URL changes.
        model?.url = multipleCopy.url
        mSuperPlayerView?.playWithModel(model)
    }

    override fun initView() {
        Log.e(TAG, "initView")
        if (rootView == null) {
            // If rootView has not been set, the activity's content view is used instead.
            rootView = findViewById(android.R.id.content)
        }
        // The presenter is created here rather than supplied from outside, then attached so it can
        // report back through the View contract.
        mPresenter = KQSuperPlayerPresenter()

        mPresenter?.let {
            it.attachView(this)
        }
        hideTitle(true)
    }

    override fun onError(throwable: Throwable) {
    }

    override fun onClick(view: View) {

    }

    override fun onPause() {
        super.onPause()
        // Pausing the player together with the activity stops playback while the screen is hidden.
        mSuperPlayerView?.onPause()

    }


    override fun onDestroy() {
        super.onDestroy()
        // After the base class tears down, the player is paused, released and stopped, in that
        // order.
        if (mSuperPlayerView != null) {
            mSuperPlayerView?.onPause()
            mSuperPlayerView?.release()
            mSuperPlayerView?.stopPlay()
        }
    }
}

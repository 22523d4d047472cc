// The player module's player view: only the members this app calls. The player SDK
// here decodes and renders nothing, so the video surface stays black; the view keeps the play state, drives the
// window (small) and full-screen (large) controls and reports mode changes to its callback.
package com.tencent.liteav.demo.play;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.common.ekq.base.KQGiftItem;
import com.example.sharelib.GiftData;
import com.tencent.liteav.demo.play.controller.KQTCVodControllerBase;
import com.tencent.liteav.demo.play.controller.KQTCVodControllerLarge;
import com.tencent.liteav.demo.play.controller.KQTCVodControllerSmall;
import com.welvarix.live.ui.uiinterfae.KQShowGift;

public class KQSuperPlayerView extends FrameLayout implements KQTCVodControllerBase.VodController {
    public static final int PLAYMODE_WINDOW = 1;
    public static final int PLAYMODE_FULLSCREEN = 2;

    public KQTCVodControllerSmall mVodControllerSmall;
    public KQTCVodControllerLarge mVodControllerLarge;
    private OnSuperPlayerViewCallback mPlayerViewCallback;
    private SuperPlayerModel mModel;
    private int mPlayMode = PLAYMODE_WINDOW;
    private boolean mPlaying;
    /** Sends the gifts of the full-screen controls; set by the room. */
    public KQShowGift showGift;

    public KQSuperPlayerView(Context context) {
        this(context, null);
    }

    public KQSuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mVodControllerSmall = new KQTCVodControllerSmall(context);
        mVodControllerSmall.setVodController(this);
        addView(mVodControllerSmall, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mVodControllerLarge = new KQTCVodControllerLarge(context);
        mVodControllerLarge.setVodController(this);
        mVodControllerLarge.setChangeListener(isOn -> { });
        mVodControllerLarge.setVisibility(GONE);
        addView(mVodControllerLarge, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        mPlayerViewCallback = callback;
    }

    /** Starts the live stream of the model (play type 2); an empty url leaves the player stopped. */
    public void playWithModel(SuperPlayerModel model) {
        mModel = model;
        String title = model == null ? null : model.title;
        mVodControllerSmall.updateTitle(title);
        mVodControllerLarge.updateTitle(title);
        mVodControllerSmall.isVideoLive = true;
        mVodControllerLarge.isVideoLive = true;
        mVodControllerSmall.updatePlayType(2, false, false);
        mVodControllerLarge.updatePlayType(2, false, false, false);
        mPlaying = model != null && !TextUtils.isEmpty(model.url);
        updateState();
    }

    private void updateState() {
        mVodControllerSmall.updatePlayState(mPlaying);
        mVodControllerLarge.updatePlayState(mPlaying);
        mVodControllerSmall.updateLiveLoadingState(false);
        mVodControllerLarge.updateLiveLoadingState(false);
    }

    /** Window (1) shows the small controls, full screen (2) the large ones; the callback hears each change. */
    public void requestPlayMode(int playMode) {
        if (playMode == mPlayMode) return;
        mPlayMode = playMode;
        boolean full = playMode == PLAYMODE_FULLSCREEN;
        mVodControllerSmall.hide();
        mVodControllerLarge.hide();
        mVodControllerSmall.setVisibility(full ? GONE : VISIBLE);
        mVodControllerLarge.setVisibility(full ? VISIBLE : GONE);
        if (mPlayerViewCallback != null) {
            if (full) {
                mPlayerViewCallback.onStartFullScreenPlay();
            } else {
                mPlayerViewCallback.onStopFullScreenPlay();
            }
        }
    }

    public int getPlayMode() {
        return mPlayMode;
    }

    public void onPause() {
        pause();
    }

    public void onResume() {
        resume();
    }

    public void release() {
        mPlaying = false;
        mVodControllerSmall.release();
        mVodControllerLarge.release();
    }

    @Override
    public void onRequestPlayMode(int requestPlayMode) {
        requestPlayMode(requestPlayMode);
    }

    /** Back from full screen returns to the window; back from the window goes to the callback. */
    @Override
    public void onBackPress(int playMode) {
        if (playMode == PLAYMODE_FULLSCREEN) {
            requestPlayMode(PLAYMODE_WINDOW);
        } else if (mPlayerViewCallback != null) {
            mPlayerViewCallback.onClickSmallReturnBtn();
        }
    }

    @Override
    public void resume() {
        mPlaying = mModel != null && !TextUtils.isEmpty(mModel.url);
        updateState();
    }

    @Override
    public void pause() {
        mPlaying = false;
        updateState();
    }

    @Override
    public float getDuration() {
        return 0;
    }

    @Override
    public void seekTo(int position) {
    }

    @Override
    public boolean isPlaying() {
        return mPlaying;
    }

    @Override
    public void resumeLive() {
        resume();
    }

    @Override
    public void senDanmu(String content) {
        if (mPlayerViewCallback != null) mPlayerViewCallback.onSendDanmu(content);
    }

    /** The gift picked on the full-screen gift strip goes to the room's sender. */
    @Override
    public void showGift(GiftData gift) {
        if (showGift != null && gift instanceof KQGiftItem) showGift.show((KQGiftItem) gift);
    }

    public interface OnSuperPlayerViewCallback {
        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        /** Back pressed on the window controls. */
        void onClickSmallReturnBtn();

        /** Text typed into the full-screen danmaku box. */
        default void onSendDanmu(String content) {
        }
    }
}

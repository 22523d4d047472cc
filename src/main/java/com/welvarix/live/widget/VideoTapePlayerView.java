package com.welvarix.live.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.example.sharelib.GiftData;
import com.example.sharelib.MultipleCopy;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.controller.KQTCVodControllerBase;
import com.welvarix.live.model.entity.VideoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Player of the recorded-video screen, driving the full-screen controls (VideoTapeFullScreenView).
 * The player SDK here renders nothing, so the view keeps the play state for the controls. Picking
 * an episode in the controls plays that episode's url; a url picked in the controls' quality list
 * goes to the callback.
 */
public class VideoTapePlayerView extends FrameLayout implements KQTCVodControllerBase.VodController {
    public VideoTapeFullScreenView mVodControllerLarge;
    private OnSuperPlayerViewCallback mPlayerViewCallback;
    private SuperPlayerModel mModel;
    private final List<VideoBean> mVideoBeans = new ArrayList<>();
    /** 1 window, 2 full screen. */
    private int mPlayMode = 1;
    private boolean mPlaying;

    public VideoTapePlayerView(Context context) {
        this(context, null);
    }

    public VideoTapePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mVodControllerLarge = new VideoTapeFullScreenView(context);
        mVodControllerLarge.setVodController(this);
        mVodControllerLarge.setChangePalyUrl(this::playEpisode);
        mVodControllerLarge.setVisibility(GONE);
        addView(mVodControllerLarge, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        mPlayerViewCallback = callback;
    }

    /** Plays the model's url as on-demand video; an empty url leaves the player stopped. */
    public void playWithModel(SuperPlayerModel model) {
        mModel = model;
        mVodControllerLarge.updateTitle(model == null ? null : model.title);
        mVodControllerLarge.updatePlayType(1);
        mVodControllerLarge.updateLiveLoadingState(false);
        resume();
    }

    /** The episodes shown in the controls and the index of the one playing. */
    public void setVideoBeanList(List<VideoBean> videoBeans, int position) {
        mVideoBeans.clear();
        if (videoBeans != null) mVideoBeans.addAll(videoBeans);
        mVodControllerLarge.setVideoBeanList(mVideoBeans, position);
    }

    private void playEpisode(VideoBean videoBean) {
        SuperPlayerModel model = new SuperPlayerModel();
        model.url = videoBean.getPlay_url();
        model.title = videoBean.getTitle();
        playWithModel(model);
    }

    /** 2 shows the full-screen controls, 1 hides them; the callback hears each change. */
    public void requestPlayMode(int playMode) {
        if (playMode == mPlayMode) return;
        mPlayMode = playMode;
        boolean full = playMode == 2;
        mVodControllerLarge.hide();
        mVodControllerLarge.setVisibility(full ? VISIBLE : GONE);
        if (mPlayerViewCallback != null) {
            if (full) {
                mPlayerViewCallback.onStartFullScreenPlay();
            } else {
                mPlayerViewCallback.onStopFullScreenPlay();
            }
        }
    }

    public void onPause() {
        pause();
    }

    public void release() {
        mVodControllerLarge.release();
    }

    public void stopPlay() {
        mPlaying = false;
        mVodControllerLarge.updatePlayState(false);
    }

    @Override
    public void onRequestPlayMode(int requestPlayMode) {
        requestPlayMode(requestPlayMode);
    }

    @Override
    public void onBackPress(int playMode) {
        if (playMode == 2) {
            requestPlayMode(1);
        } else if (mPlayerViewCallback != null) {
            mPlayerViewCallback.onClickSmallReturnBtn();
        }
    }

    @Override
    public void resume() {
        mPlaying = mModel != null && !TextUtils.isEmpty(mModel.url);
        mVodControllerLarge.updatePlayState(mPlaying);
    }

    @Override
    public void pause() {
        mPlaying = false;
        mVodControllerLarge.updatePlayState(false);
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
    public void hideGiftList() {
        if (mPlayerViewCallback != null) mPlayerViewCallback.hideCahtGIftList();
    }

    @Override
    public void showGift(GiftData gift) {
        if (mPlayerViewCallback != null) mPlayerViewCallback.showGift(gift);
    }

    @Override
    public void onPlayUrl(MultipleCopy copy) {
        if (mPlayerViewCallback != null) mPlayerViewCallback.onPlayUrl(copy);
    }

    public interface OnSuperPlayerViewCallback {
        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void onClickSmallReturnBtn();

        void onStartFloatWindowPlay();

        void onClickFloatCloseBtn();

        void hideCahtGIftList();

        void showGift(GiftData data);

        /** A url picked in the controls' stream list. */
        void onPlayUrl(MultipleCopy multipleCopy);
    }
}

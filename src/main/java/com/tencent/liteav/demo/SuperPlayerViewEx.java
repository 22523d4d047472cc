// The player module's player view of the match page: only the members this app
// calls. The player SDK here decodes and renders nothing, so the surface stays black; the view keeps the play
// state, swaps the window (small) and full-screen (large) controls and reports to its callback.
package com.tencent.liteav.demo;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.example.sharelib.GiftData;
import com.tencent.liteav.demo.controller.TCVodControllerLargeEx;
import com.tencent.liteav.demo.controller.TCVodControllerSmallEx;
import com.tencent.liteav.demo.play.KQSuperPlayerView;
import com.tencent.liteav.demo.play.controller.KQTCVodControllerBase;

public class SuperPlayerViewEx extends KQSuperPlayerView implements KQTCVodControllerBase.VodController {
    public TCVodControllerSmallEx mVodControllerSmall;
    public TCVodControllerLargeEx mVodControllerLarge;
    private OnSuperPlayerViewCallback mPlayerViewCallback;
    private SuperPlayerModel mModel;
    /** 1 window, 2 full screen. */
    private int mPlayMode = 1;
    private boolean mPlaying;

    public SuperPlayerViewEx(Context context) {
        this(context, null);
    }

    public SuperPlayerViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The match page's own controls replace those of the plain player view.
        removeAllViews();
        setBackgroundColor(Color.BLACK);
        mVodControllerSmall = new TCVodControllerSmallEx(context);
        mVodControllerSmall.setVodController(this);
        addView(mVodControllerSmall, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mVodControllerLarge = new TCVodControllerLargeEx(context);
        mVodControllerLarge.setVodController(this);
        mVodControllerLarge.setVisibility(GONE);
        addView(mVodControllerLarge, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        mPlayerViewCallback = callback;
        mVodControllerSmall.setPlayerViewCallback(callback);
    }

    /** Plays the model's url (an empty url leaves the player stopped). */
    public void playWithModel(SuperPlayerModel model) {
        mModel = model;
        String title = model == null ? null : model.title;
        mVodControllerSmall.updateTitle(title);
        mVodControllerLarge.updateTitle(title);
        mVodControllerSmall.updatePlayType(2);
        mVodControllerLarge.updatePlayType(2);
        resume();
    }

    /** 1 shows the window controls, 2 the full-screen ones; the callback hears each change. */
    public void requestPlayMode(int playMode) {
        if (playMode == mPlayMode) return;
        mPlayMode = playMode;
        boolean full = playMode == 2;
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

    /** Leaves full screen. */
    public void goBack() {
        requestPlayMode(1);
    }

    public void onPause() {
        pause();
    }

    public void onResume() {
        resume();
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
        mVodControllerSmall.updatePlayState(mPlaying);
        mVodControllerLarge.updatePlayState(mPlaying);
    }

    @Override
    public void pause() {
        mPlaying = false;
        mVodControllerSmall.updatePlayState(false);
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

    public interface OnSuperPlayerViewCallback {
        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void onClickFloatCloseBtn();

        void onClickSmallReturnBtn();

        void onStartFloatWindowPlay();

        /** The window controls were shown / hidden. */
        void show();

        void hide();

        void hideCahtGIftList();

        void showGift(GiftData data);
    }
}

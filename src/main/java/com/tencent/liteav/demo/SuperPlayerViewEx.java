// The player module's player view of the match page: only the members this app
// calls. It is the plain player view (KQSuperPlayerView) with the match page's own window (small) and
// full-screen (large) controls and callback.
package com.tencent.liteav.demo;

import android.content.Context;
import android.util.AttributeSet;

import com.example.sharelib.GiftData;
import com.tencent.liteav.demo.controller.TCVodControllerLargeEx;
import com.tencent.liteav.demo.controller.TCVodControllerSmallEx;
import com.tencent.liteav.demo.play.KQSuperPlayerView;

public class SuperPlayerViewEx extends KQSuperPlayerView {
    /**
     * These fields hide the base's same-named public fields, which stay null here because the
     * protected base constructor is used; updatePlayType is overridden so that the base version,
     * which uses them, never runs.
     */
    public TCVodControllerSmallEx mVodControllerSmall;
    public TCVodControllerLargeEx mVodControllerLarge;
    private OnSuperPlayerViewCallback mPlayerViewCallback;

    public SuperPlayerViewEx(Context context) {
        this(context, null);
    }

    public SuperPlayerViewEx(Context context, AttributeSet attrs) {
        // The controllers are built before super so that the same instances reach the base
        // constructor, which makes this view their VodController and adds them as children.
        this(context, attrs, new TCVodControllerSmallEx(context), new TCVodControllerLargeEx(context));
    }

    private SuperPlayerViewEx(Context context, AttributeSet attrs, TCVodControllerSmallEx small, TCVodControllerLargeEx large) {
        super(context, attrs, small, large);
        mVodControllerSmall = small;
        mVodControllerLarge = large;
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        // An overload, not an override: a caller holding only the base callback type reaches the
        // base method, leaving mPlayerViewCallback null and the small controls without a callback.
        super.setPlayerViewCallback(callback);
        mPlayerViewCallback = callback;
        mVodControllerSmall.setPlayerViewCallback(callback);
    }

    /** Play type 2 on the match page's controls. */
    @Override
    protected void updatePlayType() {
        mVodControllerSmall.updatePlayType(2);
        mVodControllerLarge.updatePlayType(2);
    }

    /** Leaves full screen. */
    public void goBack() {
        // Goes through requestPlayMode, so nothing happens when the view is already windowed.
        requestPlayMode(PLAYMODE_WINDOW);
    }

    @Override
    public void hideGiftList() {
        // TCVodControllerLargeEx.giftListHide calls this through its mVodController; without a
        // callback of this subclass's type it does nothing.
        if (mPlayerViewCallback != null) mPlayerViewCallback.hideCahtGIftList();
    }

    public interface OnSuperPlayerViewCallback extends KQSuperPlayerView.OnSuperPlayerViewCallback {
        void onClickFloatCloseBtn();

        void onStartFloatWindowPlay();

        /** The window controls were shown / hidden. */
        void show();

        void hide();

        void hideCahtGIftList();

        void showGift(GiftData data);
    }
}

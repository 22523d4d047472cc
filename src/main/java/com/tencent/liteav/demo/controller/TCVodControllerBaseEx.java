// The player module's controller base of the match player: only the members the
// TCVodController*Ex controls call. A tap shows or hides the controls; shown controls hide themselves after 7 s.
// Player actions go to mVodController.
package com.tencent.liteav.demo.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.liteav.demo.play.controller.KQTCVodControllerBase;
import com.tencent.liteav.demo.play.view.KQTCPointSeekBar;
import com.tencent.liteav.demo.play.view.KQTCVideoProgressLayout;
import com.tencent.liteav.demo.play.view.KQTCVolumeBrightnessProgressLayout;

public abstract class TCVodControllerBaseEx extends RelativeLayout {
    private static final int HIDE_DELAY_MS = 7000;

    protected LayoutInflater mLayoutInflater;
    protected KQTCVodControllerBase.VodController mVodController;
    protected LinearLayout mLayoutReplay;
    protected LinearLayout linTime;
    protected TextView mTvCurrent;
    protected TextView mTvDuration;
    protected KQTCPointSeekBar mSeekBarProgress;
    protected ProgressBar mPbLiveLoading;
    protected KQTCVolumeBrightnessProgressLayout mGestureVolumeBrightnessProgressLayout;
    protected KQTCVideoProgressLayout mGestureVideoProgressLayout;
    /** 1 on demand, 2 live, 3 live time-shift. */
    protected int mPlayType;
    protected String mTitle;
    protected boolean mShowing;
    private final Runnable mHideViewRunnable = this::hide;
    private final GestureDetector mGestureDetector;

    public TCVodControllerBaseEx(Context context) {
        this(context, null);
    }

    public TCVodControllerBaseEx(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCVodControllerBaseEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLayoutInflater = LayoutInflater.from(context);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                giftListHide();
                if (mShowing) {
                    hide();
                } else {
                    show();
                }
                return true;
            }
        });
    }

    abstract void onShow();

    abstract void onHide();

    protected abstract void giftListHide();

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public void setVodController(KQTCVodControllerBase.VodController vodController) {
        mVodController = vodController;
    }

    public void show() {
        mShowing = true;
        onShow();
        removeCallbacks(mHideViewRunnable);
        postDelayed(mHideViewRunnable, HIDE_DELAY_MS);
    }

    public void hide() {
        mShowing = false;
        removeCallbacks(mHideViewRunnable);
        onHide();
    }

    public void updateTitle(String title) {
        mTitle = title;
    }

    public void updatePlayType(int playType) {
        mPlayType = playType;
    }

    public void setWaterMarkBmp(Bitmap bmp, float xRatio, float yRatio) {
    }

    protected void setBitmap(ImageView view, Bitmap bitmap) {
        if (view != null && bitmap != null) view.setImageBitmap(bitmap);
    }

    protected void changePlayState() {
        if (mVodController == null) return;
        if (mVodController.isPlaying()) {
            mVodController.pause();
        } else {
            mVodController.resume();
            if (mLayoutReplay != null) mLayoutReplay.setVisibility(GONE);
        }
    }

    protected void replay() {
        if (mLayoutReplay != null) mLayoutReplay.setVisibility(GONE);
        if (mVodController != null) {
            mVodController.seekTo(0);
            mVodController.resume();
        }
    }
}

// The player module's controller base: only the members this app's controllers call.
// A tap shows or hides the controls (not while locked); shown controls hide themselves after 7 s. The seek bar
// runs on 0..max and maps to the player's duration. Player actions go to mVodController.
package com.tencent.liteav.demo.play.controller;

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

import com.example.sharelib.GiftData;
import com.example.sharelib.MultipleCopy;
import com.tencent.liteav.demo.play.utils.KQTCTimeUtils;
import com.tencent.liteav.demo.play.view.KQTCPointSeekBar;
import com.tencent.liteav.demo.play.view.KQTCVideoProgressLayout;
import com.tencent.liteav.demo.play.view.KQTCVideoQulity;
import com.tencent.liteav.demo.play.view.KQTCVolumeBrightnessProgressLayout;

import java.util.List;

/**
 * Subclasses supply the layout and fill the protected view fields. Every use of those fields here
 * checks for null, so a subclass may leave any of them unset. The seek-bar callbacks below act
 * only once this view is registered as the seek bar's listener.
 */
public abstract class KQTCVodControllerBase extends RelativeLayout implements KQTCPointSeekBar.OnSeekBarChangeListener {
    /**
     * Delay before shown controls hide again. Both show and the end of a seek-bar drag post the
     * hide with it.
     */
    private static final int HIDE_DELAY_MS = 7000;

    protected LayoutInflater mLayoutInflater;
    /**
     * Public and possibly null. Every player call in this class checks it first, so play, pause
     * and seek do nothing until setVodController runs.
     */
    public VodController mVodController;
    protected LinearLayout mLayoutReplay;
    protected LinearLayout linTime;
    protected TextView mTvCurrent;
    protected TextView mTvDuration;
    protected ImageView mIvPause;
    protected KQTCPointSeekBar mSeekBarProgress;
    protected ProgressBar mPbLiveLoading;
    protected KQTCVolumeBrightnessProgressLayout mGestureVolumeBrightnessProgressLayout;
    protected KQTCVideoProgressLayout mGestureVideoProgressLayout;
    /** 1 on demand, 2 live, 3 live time-shift. */
    protected int mPlayType;
    protected String mTitle;
    /**
     * Set by show and hide. The tap toggle reads it to choose the opposite action.
     */
    protected boolean mShowing;
    /**
     * Only read in this class, by the tap toggle.
     */
    protected boolean mLockScreen;
    protected boolean mFirstShowQuality;
    protected KQTCVideoQulity mDefaultVideoQuality;
    protected List<KQTCVideoQulity> mVideoQualityList;
    /** Set by the owner: playback of a recording, a live room, and whether the chat controls stay hidden. */
    public boolean isPlayBack;
    public boolean isVideoLive;
    public boolean hideChatMenu;
    /**
     * show removes any pending copy before posting, so repeated show calls restart the 7 s timer
     * instead of stacking hides.
     */
    protected Runnable mHideViewRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };
    private ControllerOnListener mControllerOnListener;
    private final GestureDetector mGestureDetector;

    public KQTCVodControllerBase(Context context) {
        this(context, null);
    }

    public KQTCVodControllerBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KQTCVodControllerBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLayoutInflater = LayoutInflater.from(context);
        // onDown returns true so that the ACTION_DOWN is consumed. Otherwise a non-clickable
        // layout gets no later events of the gesture, and onSingleTapUp would never run.
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onToggleControllerView();
                return true;
            }
        });
    }

    protected abstract void onShow();

    protected abstract void onHide();

    protected abstract void giftListHide();

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first. Only events it does not consume fall through to the
        // normal layout handling.
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public void setVodController(VodController vodController) {
        mVodController = vodController;
    }

    public void setControllerOnListener(ControllerOnListener listener) {
        mControllerOnListener = listener;
    }

    /**
     * The flag and the subclass views change first, then the timer restarts, so every show gives a
     * fresh 7 s from now.
     */
    public void show() {
        mShowing = true;
        onShow();
        removeCallbacks(mHideViewRunnable);
        postDelayed(mHideViewRunnable, HIDE_DELAY_MS);
    }

    /**
     * Cancels the pending auto-hide before onHide, so the timer does not hide the controls a
     * second time later.
     */
    public void hide() {
        mShowing = false;
        removeCallbacks(mHideViewRunnable);
        onHide();
    }

    /** A tap: toggles the controls, except on a locked screen, and closes the gift list. */
    protected void onToggleControllerView() {
        // The gift list closes on every tap, even while locked, because this runs before the lock
        // check returns early.
        giftListHide();
        if (mLockScreen) return;
        if (mShowing) {
            hide();
        } else {
            show();
        }
    }

    public void updateTitle(String title) {
        mTitle = title;
    }

    public void updatePlayType(int playType) {
        mPlayType = playType;
    }

    /** full: the business (full) layout, tiny: the mini player; isDW92 is not used by these controls. */
    public void updatePlayType(int playType, boolean full, boolean tiny, boolean isDW92) {
        // This base version keeps only playType and ignores full and tiny.
        updatePlayType(playType);
    }

    /** Subclasses place and show the watermark; xRatio / yRatio are fractions of the view size. */
    public void setWaterMarkBmp(Bitmap bmp, float xRatio, float yRatio) {
    }

    /**
     * A null view or bitmap leaves the current image unchanged rather than clearing it.
     */
    protected void setBitmap(ImageView view, Bitmap bitmap) {
        if (view != null && bitmap != null) view.setImageBitmap(bitmap);
    }

    /** Pauses a playing player, otherwise resumes it, then tells the listener whether it is now paused. */
    protected void changePlayState() {
        // Without a player the tap does nothing, and the listener is not told.
        if (mVodController == null) return;
        if (mVodController.isPlaying()) {
            mVodController.pause();
        } else {
            // Resuming also hides the replay panel, since playback is running again. Pausing
            // leaves the panel as it is.
            mVodController.resume();
            updateReplay(false);
        }
        // The listener gets the negation of isPlaying as read after the pause or resume call, so
        // it reflects whatever state the player reports at that moment.
        if (mControllerOnListener != null) mControllerOnListener.onControllerOnListener(!mVodController.isPlaying());
    }

    /**
     * Hides the replay panel even without a player, then restarts from second 0.
     */
    protected void replay() {
        updateReplay(false);
        if (mVodController != null) {
            mVodController.seekTo(0);
            mVodController.resume();
        }
    }

    public void updateReplay(boolean replay) {
        if (mLayoutReplay != null) mLayoutReplay.setVisibility(replay ? VISIBLE : GONE);
    }

    /** The play / pause icon shows what a tap does. */
    public abstract void updatePlayState(boolean isPlaying);

    public void updateLiveLoadingState(boolean loading) {
        if (mPbLiveLoading != null) mPbLiveLoading.setVisibility(loading ? VISIBLE : GONE);
    }

    protected void onGestureVideoProgress(int progress) {
        if (mGestureVideoProgressLayout != null) mGestureVideoProgressLayout.setProgress(progress);
    }

    /** Seconds of the video at seek-bar progress: progress / max of the duration. */
    private int progressToSeconds(int progress) {
        // Returns 0 when the player or the bar is missing. A max of 0 also returns 0 instead of
        // dividing by zero.
        if (mVodController == null || mSeekBarProgress == null || mSeekBarProgress.getMax() == 0) return 0;
        // Example: progress 50 of max 100 on a 240 s video gives 120. Dividing as float keeps any
        // progress below max from becoming 0, and the cast drops the fraction.
        return (int) ((float) progress / mSeekBarProgress.getMax() * mVodController.getDuration());
    }

    @Override
    public void onProgressChanged(KQTCPointSeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags update the time text. Progress set in code leaves the text to whoever
        // set it.
        if (fromUser && mTvCurrent != null) mTvCurrent.setText(KQTCTimeUtils.formattedTime(progressToSeconds(progress)));
    }

    @Override
    public void onStartTrackingTouch(KQTCPointSeekBar seekBar) {
        // Cancels the auto-hide so the controls stay up for the whole drag.
        removeCallbacks(mHideViewRunnable);
    }

    /** Only on-demand video seeks; a live stream keeps playing at its edge. */
    @Override
    public void onStopTrackingTouch(KQTCPointSeekBar seekBar) {
        // seekTo receives whole seconds from progressToSeconds.
        if (mVodController != null && mPlayType == 1) mVodController.seekTo(progressToSeconds(seekBar.getProgress()));
        // Restarts the hide timer for every play type, even when no seek happened.
        postDelayed(mHideViewRunnable, HIDE_DELAY_MS);
    }

    public void release() {
        // Removes the pending auto-hide so the runnable does not fire after the owner is done with
        // this view.
        removeCallbacks(mHideViewRunnable);
    }

    /** The player side of the controls. */
    public interface VodController {
        /** 1 window, 2 full screen. */
        void onRequestPlayMode(int requestPlayMode);

        /** Back from the given play mode. */
        void onBackPress(int playMode);

        void resume();

        void pause();

        /** Length of the video in seconds (0 for live). */
        float getDuration();

        /**
         * The position is in whole seconds, as computed by progressToSeconds. replay passes 0.
         */
        void seekTo(int position);

        boolean isPlaying();

        /**
         * The remaining methods are no-op defaults, so an implementation overrides only the
         * actions its screen offers.
         */
        default void onDanmuku(boolean on) {
        }

        default void onSnapshot() {
        }

        default void onQualitySelect(KQTCVideoQulity quality) {
        }

        default void onSpeedChange(float speedLevel) {
        }

        default void onMirrorChange(boolean isMirror) {
        }

        default void onHWAcceleration(boolean isAccelerate) {
        }

        default void resumeLive() {
        }

        default void hideGiftList() {
        }

        default void senDanmu(String content) {
        }

        default void showGift(GiftData gift) {
        }

        default void onPlayUrl(MultipleCopy copy) {
        }
    }

    public interface ControllerOnListener {
        /**
         * isPause is the negation of isPlaying, read right after changePlayState acted.
         */
        void onControllerOnListener(boolean isPause);
    }
}

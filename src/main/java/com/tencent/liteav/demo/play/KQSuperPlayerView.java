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

/**
 * Play state is a flag: mPlaying is true just when a model with a non-empty url has been resumed,
 * and updateState pushes each change to every controller. The view is the VodController its
 * controllers call back into.
 */
public class KQSuperPlayerView extends FrameLayout implements KQTCVodControllerBase.VodController {
    public static final int PLAYMODE_WINDOW = 1;
    public static final int PLAYMODE_FULLSCREEN = 2;

    /**
     * Set only by the two-argument constructor; a subclass using the protected one leaves both
     * null and has to override updatePlayType, which uses them.
     */
    public KQTCVodControllerSmall mVodControllerSmall;
    public KQTCVodControllerLarge mVodControllerLarge;
    /** The controls this view drives: the two above, or a subclass's own (no window controls: null). */
    private final KQTCVodControllerBase mSmall;
    private final KQTCVodControllerBase mLarge;
    private OnSuperPlayerViewCallback mPlayerViewCallback;
    private SuperPlayerModel mModel;
    /**
     * Starts in the window, matching the constructor hiding the large controls.
     */
    private int mPlayMode = PLAYMODE_WINDOW;
    private boolean mPlaying;
    /** Sends the gifts of the full-screen controls; set by the room. */
    public KQShowGift showGift;

    public KQSuperPlayerView(Context context) {
        this(context, null);
    }

    public KQSuperPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, new KQTCVodControllerSmall(context), new KQTCVodControllerLarge(context));
        // These casts run after the delegated constructor has stored the controllers it was given,
        // so they always succeed.
        mVodControllerSmall = (KQTCVodControllerSmall) mSmall;
        mVodControllerLarge = (KQTCVodControllerLarge) mLarge;
        mVodControllerLarge.setChangeListener(isOn -> { });
    }

    protected KQSuperPlayerView(Context context, AttributeSet attrs, KQTCVodControllerBase small, KQTCVodControllerBase large) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mSmall = small;
        mLarge = large;
        mLarge.setVisibility(GONE);
        for (KQTCVodControllerBase controller : controllers()) {
            // Each controller gets this view as its VodController and fills the whole view; the
            // large one is added last and draws on top.
            controller.setVodController(this);
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    private KQTCVodControllerBase[] controllers() {
        // small may be null for a subclass without window controls; large may not, since the
        // constructor calls setVisibility on it.
        return mSmall == null ? new KQTCVodControllerBase[]{mLarge} : new KQTCVodControllerBase[]{mSmall, mLarge};
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        mPlayerViewCallback = callback;
    }

    /** Starts the model's stream in the controls' play type; an empty url leaves the player stopped. */
    public void playWithModel(SuperPlayerModel model) {
        mModel = model;
        // A null model gives null titles and, through resume, a stopped player.
        String title = model == null ? null : model.title;
        for (KQTCVodControllerBase controller : controllers()) {
            controller.updateTitle(title);
        }
        // updatePlayType runs before resume, so the controllers have the play type before the
        // first updatePlayState.
        updatePlayType();
        resume();
    }

    /** A live stream (play type 2); a subclass's controls take their own. */
    protected void updatePlayType() {
        mVodControllerSmall.isVideoLive = true;
        mVodControllerLarge.isVideoLive = true;
        mVodControllerSmall.updatePlayType(2, false, false);
        mVodControllerLarge.updatePlayType(2, false, false, false);
    }

    private void updateState() {
        for (KQTCVodControllerBase controller : controllers()) {
            controller.updatePlayState(mPlaying);
            // Every state push also clears the live loading indicator.
            controller.updateLiveLoadingState(false);
        }
    }

    /** Window (1) shows the small controls, full screen (2) the large ones; the callback hears each change. */
    public void requestPlayMode(int playMode) {
        // A repeat request does nothing and the callback hears nothing, so asking for full screen
        // twice fires onStartFullScreenPlay once.
        if (playMode == mPlayMode) return;
        mPlayMode = playMode;
        boolean full = playMode == PLAYMODE_FULLSCREEN;
        for (KQTCVodControllerBase controller : controllers()) {
            controller.hide();
            // full == (controller == mLarge) is true only for the controller matching the mode:
            // full screen leaves small GONE and large VISIBLE, and the window does the reverse.
            controller.setVisibility(full == (controller == mLarge) ? VISIBLE : GONE);
        }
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
        // Sets mPlaying false without updateState; the controllers get release() instead of a
        // play-state push.
        mPlaying = false;
        for (KQTCVodControllerBase controller : controllers()) {
            controller.release();
        }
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
        // Example: no model, or a model with an empty url, leaves mPlaying false, so resume after
        // pause plays again only when the model has a url.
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
        // Same as resume, so it re-reads the model's url.
        resume();
    }

    @Override
    public void senDanmu(String content) {
        // Dropped without a callback; with one, it goes to onSendDanmu, which does nothing unless
        // overridden.
        if (mPlayerViewCallback != null) mPlayerViewCallback.onSendDanmu(content);
    }

    /** The gift picked on the full-screen gift strip goes to the room's sender. */
    @Override
    public void showGift(GiftData gift) {
        // Gifts that aren't KQGiftItem, and any gift while showGift is null, are dropped without
        // notice.
        if (showGift != null && gift instanceof KQGiftItem) showGift.show((KQGiftItem) gift);
    }

    /**
     * SuperPlayerViewEx's callback extends this interface with its own events.
     */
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

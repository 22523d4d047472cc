// The player module's short-video player view: only the members this app calls.
// The player SDK here decodes and renders nothing, so the surface stays black; mSuperPlayer keeps the url and the
// play state and reports each change to the listeners (posted, as the SDK's events are).
package com.tencent.liteav.demo.superplayer;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.liteav.demo.R;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef.PlayerState;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Owns one Player state and one WindowPlayer overlay. The state changes only through
 * Player.setState, which queues the listener calls on the main thread.
 */
public class ShortSuperPlayerView extends RelativeLayout {
    /**
     * Player is an inner class, so its setState can reach this view's listener list and handler.
     */
    public final Player mSuperPlayer = new Player();
    public final WindowPlayer mWindowPlayer;
    /**
     * Copy-on-write, so a listener added while a posted loop is running does not disturb that
     * loop.
     */
    private final List<OnStateChangeListener> mListeners = new CopyOnWriteArrayList<>();
    /**
     * Tied to the main looper, so listeners always run on the UI thread, whatever thread changed
     * the state.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public ShortSuperPlayerView(Context context) {
        this(context, null);
    }

    public ShortSuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mWindowPlayer = new WindowPlayer(context);
        // Fills the whole view, so the centred pause mark and the bottom bar sit over the black
        // background.
        addView(mWindowPlayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Loads url; it starts at once unless AutoPlay(false) was set, then it waits paused for resume(). */
    public void play(String url) {
        mSuperPlayer.playURL = url;
        // A null or empty url gives END. Otherwise autoPlay picks the state, and it is true by
        // default: after AutoPlay(false), play("a") gives PAUSE, and a later resume() gives
        // PLAYING.
        mSuperPlayer.setState(TextUtils.isEmpty(url) ? PlayerState.END
                : mSuperPlayer.autoPlay ? PlayerState.PLAYING : PlayerState.PAUSE);
    }

    public void addOnStateChangeListener(OnStateChangeListener listener) {
        // Null and repeated listeners are ignored, so registering one twice still delivers each
        // change to it once.
        if (listener != null && !mListeners.contains(listener)) mListeners.add(listener);
    }

    public void onPause() {
        mSuperPlayer.pause();
    }

    public void onResume() {
        // Plays whenever a url is loaded, even after release() or with autoPlay off.
        mSuperPlayer.resume();
    }

    /** Stops playback; the url is kept, so play() or resume() can start it again. */
    public void release() {
        // Posts END only from a state other than INIT or END, so a second release() posts nothing.
        mSuperPlayer.stopPlay(true);
    }

    public interface OnStateChangeListener {
        void onPlayStateChanged(PlayerState playState);
    }

    /** The play state of this view; it also stands for the SDK player (txVodPlayer). */
    public class Player {
        /**
         * Stays INIT until play() is first called; only setState writes it.
         */
        private PlayerState state = PlayerState.INIT;
        private String playURL;
        /**
         * Read only by play(), so changing it leaves an already loaded url in its current state.
         */
        private boolean autoPlay = true;

        public Player getTxVodPlayer() {
            // Returns this same object, so calls meant for the SDK player act on this state.
            return this;
        }

        public PlayerState getPlayerState() {
            return state;
        }

        public String getPlayURL() {
            return playURL;
        }

        public void AutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
        }

        public boolean isPlaying() {
            return state == PlayerState.PLAYING;
        }

        /** Starts or continues a loaded url; without one nothing happens. */
        public void resume() {
            // Posts PLAYING even when already playing, so a listener can receive the same state
            // twice in a row.
            if (!TextUtils.isEmpty(playURL)) setState(PlayerState.PLAYING);
        }

        public void pause() {
            // Does nothing unless PLAYING, so pausing twice or before play posts no event.
            if (state == PlayerState.PLAYING) setState(PlayerState.PAUSE);
        }

        public void seek(int position) {
        }

        public void stopPlay(boolean clearLastFrame) {
            if (state != PlayerState.INIT && state != PlayerState.END) setState(PlayerState.END);
        }

        /**
         * The field changes at once on the calling thread, and listeners hear of it later. Each
         * posted task carries its own newState, so quick changes arrive in order even after state
         * has moved on.
         */
        void setState(final PlayerState newState) {
            state = newState;
            mMainHandler.post(() -> {
                for (OnStateChangeListener l : mListeners) l.onPlayStateChanged(newState);
            });
        }
    }

    /**
     * The window controls. The bottom bar stays hidden (nothing here opens it) and the centre pause mark stays
     * INVISIBLE, so a page shows its own pause mark over a paused video.
     */
    public class WindowPlayer extends FrameLayout {
        private final LinearLayout mLayoutBottom;
        private final ImageView mLayoutIvPause;

        WindowPlayer(Context context) {
            super(context);
            // 40 dp in pixels, truncated: a density of 2.75 gives 110 px. The pause mark uses it
            // as a square and the bottom bar as its height.
            int size = (int) (40 * getResources().getDisplayMetrics().density);
            mLayoutIvPause = new ImageView(context);
            mLayoutIvPause.setImageResource(R.drawable.ic_vod_play_normal);
            mLayoutIvPause.setVisibility(INVISIBLE);
            addView(mLayoutIvPause, new LayoutParams(size, size, Gravity.CENTER));
            mLayoutBottom = new LinearLayout(context);
            mLayoutBottom.setBackgroundColor(0x80000000);
            mLayoutBottom.setVisibility(GONE);
            addView(mLayoutBottom, new LayoutParams(LayoutParams.MATCH_PARENT, size, Gravity.BOTTOM));
        }

        /**
         * Exposed so a page can read or set the mark's visibility itself.
         */
        public View getmLayoutIvPause() {
            return mLayoutIvPause;
        }

        public View getmLayoutBottom() {
            return mLayoutBottom;
        }

        public void hide() {
            // Puts both views back to the states the constructor gave them.
            mLayoutBottom.setVisibility(GONE);
            mLayoutIvPause.setVisibility(INVISIBLE);
        }
    }
}

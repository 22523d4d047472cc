/*
 * Extends the player view with one set of full-screen controls and connects the two. An episode
 * chosen in the controls becomes a new SuperPlayerModel played through playWithModel. The gift and
 * stream overrides forward the controls' events to the stored callback when one is set. The
 * episode list is copied into the view's own list before it is handed to the controls.
 */
package com.welvarix.live.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.example.sharelib.GiftData;
import com.example.sharelib.MultipleCopy;
import com.tencent.liteav.demo.play.KQSuperPlayerView;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.welvarix.live.model.entity.VideoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Player of the recorded-video screen: the player view (KQSuperPlayerView) with the full-screen
 * controls (VideoTapeFullScreenView) only, playing on-demand video. Picking an episode in the
 * controls plays that episode's url; a url picked in the controls' quality list goes to the callback.
 */
public class VideoTapePlayerView extends KQSuperPlayerView {
    public VideoTapeFullScreenView mVodControllerLarge;
    private OnSuperPlayerViewCallback mPlayerViewCallback;
    private final List<VideoBean> mVideoBeans = new ArrayList<>();

    public VideoTapePlayerView(Context context) {
        this(context, null);
    }

    public VideoTapePlayerView(Context context, AttributeSet attrs) {
        // The controls are made here and passed down because the private constructor must hand
        // them to super before it can store them in a field.
        this(context, attrs, new VideoTapeFullScreenView(context));
    }

    private VideoTapePlayerView(Context context, AttributeSet attrs, VideoTapeFullScreenView large) {
        super(context, attrs, null, large);
        mVodControllerLarge = large;
        mVodControllerLarge.setChangePalyUrl(this::playEpisode);
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        super.setPlayerViewCallback(callback);
        // A copy is kept as this subtype because the forwarding methods below need its extra
        // callbacks; with no callback set, they do nothing.
        mPlayerViewCallback = callback;
    }

    /** On-demand video (play type 1). */
    @Override
    protected void updatePlayType() {
        mVodControllerLarge.updatePlayType(1);
    }

    /** The episodes shown in the controls and the index of the one playing. */
    public void setVideoBeanList(List<VideoBean> videoBeans, int position) {
        // The controls get this same list object, so the next call clears and refills what they
        // hold. A null argument leaves the list empty.
        mVideoBeans.clear();
        if (videoBeans != null) mVideoBeans.addAll(videoBeans);
        mVodControllerLarge.setVideoBeanList(mVideoBeans, position);
    }

    private void playEpisode(VideoBean videoBean) {
        // Only the episode's play url and title go into the model.
        SuperPlayerModel model = new SuperPlayerModel();
        model.url = videoBean.getPlay_url();
        model.title = videoBean.getTitle();
        playWithModel(model);
    }

    public void stopPlay() {
        // This only pauses playback; the player is not released.
        pause();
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

    public interface OnSuperPlayerViewCallback extends KQSuperPlayerView.OnSuperPlayerViewCallback {
        void onStartFloatWindowPlay();

        void onClickFloatCloseBtn();

        void hideCahtGIftList();

        void showGift(GiftData data);

        /** A url picked in the controls' stream list. */
        void onPlayUrl(MultipleCopy multipleCopy);
    }
}

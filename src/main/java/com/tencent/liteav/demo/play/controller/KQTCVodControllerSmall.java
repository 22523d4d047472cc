/*
 * Drives the small-window player overlay: it inflates its layout, finds every control, routes
 * their clicks to itself, and forwards player actions to mVodController from the base class.
 * onShow, onHide and updatePlayType decide which bars, time row and back-to-live label are visible
 * from isPlayBack, isVideoLive, mPlayType and the flags passed in. Ad switches arrive as strings
 * that set the visibility of two QR images and a marquee, and setAdData fills them through Glide.
 * Quality choice is a loop with KQTCVodHLSSmallView: this class receives its callbacks, relabels
 * tv_hls and passes the chosen stream on. Background and watermark work is posted so that it runs
 * after layout.
 */
package com.tencent.liteav.demo.play.controller;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.common.ekq.base.KQMultipleCopy;
import com.common.ekq.base.KQPullUrlMultipleCopy;
import com.common.ekq.utils.PQUtils;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.liteav.demo.play.KQSuperPlayerView;
import com.tencent.liteav.demo.play.R;
import com.tencent.liteav.demo.play.view.KQCustomMarqueeView;
import com.tencent.liteav.demo.play.view.KQTCPointSeekBar;
import com.tencent.liteav.demo.play.view.KQTCVideoProgressLayout;
import com.tencent.liteav.demo.play.view.KQTCVodHLSSmallView;
import com.tencent.liteav.demo.play.view.KQTCVolumeBrightnessProgressLayout;

/**
 * Implements the quality panel's Callback, so a choice made in that panel comes back here through
 * playURL.
 */
public class KQTCVodControllerSmall extends KQTCVodControllerBase implements View.OnClickListener, KQTCVodHLSSmallView.Callback {
    private static final String TAG             = "KQTCVodControllerSmall";
    public               RelativeLayout      rl_hls;
    TextView tv_hls;
    public               TextView            tv_go_ad;
    public               ImageView           iv_share, iv_small_cast;
    public               RelativeLayout      mLayoutTop;
    private              LinearLayout        mLayoutBottom;
    private              TextView            mTvTitle;
    private              ImageView           mIvPause;
    private              ImageView           iv_back;
    private              ImageView           mIvFullScreen;
    private              TextView            mTvBackToLive;
    private              KQCustomMarqueeView tv_ad_content;
    /**
     * These QR images are shown or hidden by setAdSwitch, filled by setAdData and released by
     * onDestory.
     */
    private              ImageView           iv_right_er_code, iv_left_er_code;//两个二维码
    private              KQTCVodHLSSmallView kqtcVodhlsSmallView;
    /**
     * Target links for the two QR images, opened by onClick only when they are non-empty.
     */
    private              String              mRightLink, mLeftLink;

    public KQTCVodControllerSmall(Context context) {
        super(context);
        initViews();
    }

    public KQTCVodControllerSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public KQTCVodControllerSmall(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    @Override
    public void onShow() {
        mLayoutBottom.setVisibility(VISIBLE);
        if (isPlayBack) {
            mLayoutTop.setVisibility(GONE);
            linTime.setVisibility(View.VISIBLE);
        } else {
            if (isVideoLive) {
                mLayoutTop.setVisibility(GONE);
                linTime.setVisibility(View.GONE);
            } else {
                mLayoutTop.setVisibility(VISIBLE);
                linTime.setVisibility(View.GONE);
            }
        }
        if (isGOAdSwitch) {
            tv_go_ad.setVisibility(VISIBLE);
        } else {
            tv_go_ad.setVisibility(GONE);
        }

        if (mPlayType != 3) {
            mTvBackToLive.setVisibility(GONE);
        }
    }

    /**
     * Remembered here so that onShow can reapply it each time the overlay appears.
     */
    private boolean isGOAdSwitch =false;

    public void setGoAdSwitch(boolean isGOAdSwitch) {
        this.isGOAdSwitch = isGOAdSwitch;
        // Applies the flag at once as well, so the label does not wait for the next onShow.
        if (tv_go_ad != null) tv_go_ad.setVisibility(isGOAdSwitch ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onHide() {
        mLayoutTop.setVisibility(GONE);
        mLayoutBottom.setVisibility(GONE);
        kqtcVodhlsSmallView.setVisibility(GONE);
        tv_go_ad.setVisibility(GONE);
        if (mPlayType == 3) {
            mTvBackToLive.setVisibility(GONE);
        }
    }


    private void initViews() {
        // Called from every constructor; every other method depends on the views it looks up, so
        // it must run first.
        mLayoutInflater.inflate(R.layout.vod_controller_small, this);

        mLayoutTop = (RelativeLayout) findViewById(R.id.layout_top);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        iv_small_cast = (ImageView) findViewById(R.id.iv_small_cast);
        mLayoutBottom = (LinearLayout) findViewById(R.id.layout_bottom);
        mLayoutBottom.setOnClickListener(this);
        mLayoutReplay = (LinearLayout) findViewById(R.id.layout_replay);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mIvPause = (ImageView) findViewById(R.id.iv_pause);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        mTvCurrent = (TextView) findViewById(R.id.tv_current);
        mTvDuration = (TextView) findViewById(R.id.tv_duration);
        linTime = (LinearLayout) findViewById(R.id.lin_time);
        mSeekBarProgress = (KQTCPointSeekBar) findViewById(R.id.seekbar_progress);
        // The seek bar works in percent, 0 to 100, which is why updatePlayType pins it at 100 for
        // type 2.
        mSeekBarProgress.setProgress(0);
        mSeekBarProgress.setMax(100);
        mIvFullScreen = (ImageView) findViewById(R.id.iv_fullscreen);
        mTvBackToLive = (TextView) findViewById(R.id.tv_backToLive);
        mPbLiveLoading = (ProgressBar) findViewById(R.id.pb_live);
        tv_go_ad = (TextView) findViewById(R.id.tv_go_ad);

        mTvBackToLive.setOnClickListener(this);
        mIvPause.setOnClickListener(this);
        mIvFullScreen.setOnClickListener(this);
        mLayoutTop.setOnClickListener(this);
        mLayoutReplay.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        mSeekBarProgress.setOnSeekBarChangeListener(this);
        mGestureVolumeBrightnessProgressLayout = (KQTCVolumeBrightnessProgressLayout) findViewById(R.id.gesture_progress);
        mGestureVideoProgressLayout = (KQTCVideoProgressLayout) findViewById(R.id.video_progress_layout);
        mBackground = (ImageView) findViewById(R.id.small_iv_background);
        setBackground(mBackgroundBmp);
        mIvWatermark = (ImageView) findViewById(R.id.small_iv_water_mark);
        iv_left_er_code = (ImageView) findViewById(R.id.iv_left_er_code);
        iv_right_er_code = (ImageView) findViewById(R.id.iv_right_er_code);
        tv_ad_content = (KQCustomMarqueeView) findViewById(R.id.tv_ad_content);
        rl_hls = (RelativeLayout) findViewById(R.id.rl_hls);
        tv_hls = findViewById(R.id.tv_hls);
        rl_hls.setOnClickListener(this);

        kqtcVodhlsSmallView = findViewById(R.id.vodHLSView);
        kqtcVodhlsSmallView.setCallback(this);

        iv_left_er_code.setOnClickListener(this);
        iv_right_er_code.setOnClickListener(this);

    }

    public void setAdSwitch(String appQcodeRightSwitch, String appQcodeLeftSwitch,
                            String videoAdSwitch, String startAdSwitch) {
        if (!TextUtils.isEmpty(startAdSwitch) && TextUtils.equals(startAdSwitch, "0")) {//二维码只在 startAdSwitch 为 "0" 时显示
            if (!TextUtils.isEmpty(appQcodeRightSwitch)
                    && TextUtils.equals(appQcodeRightSwitch, "1")) {
                iv_right_er_code.setVisibility(VISIBLE);
            } else {
                iv_right_er_code.setVisibility(GONE);
            }
        } else {
            iv_right_er_code.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(startAdSwitch) && TextUtils.equals(startAdSwitch, "0")) {//二维码只在 startAdSwitch 为 "0" 时显示
            if (!TextUtils.isEmpty(appQcodeLeftSwitch)
                    && TextUtils.equals(appQcodeLeftSwitch, "1")) {
                iv_left_er_code.setVisibility(VISIBLE);
            } else {
                iv_left_er_code.setVisibility(GONE);
            }
        } else {
            iv_left_er_code.setVisibility(GONE);
        }
        // The marquee does not depend on startAdSwitch; only videoAdSwitch equal to "1" shows it.
        if (!TextUtils.isEmpty(videoAdSwitch)
                && TextUtils.equals(videoAdSwitch, "1")) {
            tv_ad_content.setVisibility(VISIBLE);
        } else {
            tv_ad_content.setVisibility(GONE);
        }
    }

    public void setAdData(String urlRight, String urlLeft, String videoAdContent) {
        // Both images show the placeholder until Glide finishes loading, and are scaled to fit.
        Glide.with(getContext()).applyDefaultRequestOptions(
                new RequestOptions().fitCenter().placeholder(R.mipmap.kq_moren))
                .load(urlRight).into(iv_right_er_code);
        Glide.with(getContext()).applyDefaultRequestOptions(
                new RequestOptions().fitCenter().placeholder(R.mipmap.kq_moren))
                .load(urlLeft).into(iv_left_er_code);
        tv_ad_content.setTextColor(Color.WHITE);
        if (!TextUtils.isEmpty(videoAdContent)) {
            // The loop runs once, so "Sale" becomes "Sale   Sale   ", giving the marquee a
            // repeated, spaced text. The slow speed is set only when there is text.
            for (int i = 0; i < 1; i++) {//控制重复的次数
                videoAdContent = videoAdContent + "   " + videoAdContent + "   ";
            }
            //控制广告文字的滚动速度
            tv_ad_content.setScrollSpeed(KQCustomMarqueeView.SPEED_SLOW);
        }
        // Null or empty content clears the marquee to "".
        tv_ad_content.setText(TextUtils.isEmpty(videoAdContent) ? "" : videoAdContent);
    }

    /**
     * Cancels the Glide requests tied to both QR images and drops the references to them.
     */
    public void onDestory() {
        if (iv_right_er_code != null) {
            Glide.with(this).clear(iv_right_er_code);
            iv_right_er_code = null;
        }
        if (iv_left_er_code != null) {
            Glide.with(this).clear(iv_left_er_code);
            iv_left_er_code = null;
        }
    }

    //两个二维码的跳转链接
    public void setLink(String appQcodeRightLink, String appQcodeLeftLink) {
        this.mRightLink = appQcodeRightLink;
        this.mLeftLink = appQcodeLeftLink;
    }

    private Bitmap mBackgroundBmp;
    private ImageView mBackground;

    /**
     * Posted, so the bitmap is applied on the UI thread after any pending layout. A null bitmap is
     * ignored. If the background ImageView has not been found yet, the bitmap is kept in
     * mBackgroundBmp instead of being drawn.
     */
    public void setBackground(final Bitmap bitmap) {
        post(new Runnable() {
            @Override
            public void run() {
                if (bitmap == null) return;
                if (mBackground == null) {
                    mBackgroundBmp = bitmap;
                } else {
                    setBitmap(mBackground, bitmap);
                }
            }
        });
    }

    /**
     * Fades the background from alpha 1 to 0 over 500 ms and sets it GONE on the final frame. It
     * does nothing if the background is not currently visible.
     */
    public void dismissBackground() {
        post(new Runnable() {
            @Override
            public void run() {
                if (mBackground.getVisibility() != VISIBLE) return;
                ValueAnimator animator = ValueAnimator.ofFloat(1, 0);
                animator.setDuration(500);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (float) animation.getAnimatedValue();
                        mBackground.setAlpha(value);
                        if (value == 0.0f) {
                            mBackground.setVisibility(GONE);
                        }
                    }
                });
                animator.start();
            }
        });
    }

    /**
     * Fades the alpha from 0 to 1 over 500 ms. Visibility is set to VISIBLE only on the final
     * frame, so a background that was GONE does not appear until the fade ends.
     */
    public void showBackground() {
        post(new Runnable() {
            @Override
            public void run() {
                ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
                animator.setDuration(500);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (float) animation.getAnimatedValue();
                        mBackground.setAlpha(value);
                        if (value == 1.0f) {
                            mBackground.setVisibility(VISIBLE);
                        }
                    }
                });
                animator.start();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Chooses the action by the clicked view's id; ids not matched here are ignored.
        int id = view.getId();
        if (id == R.id.iv_back) {
            onBack();
        } else if (id == R.id.iv_pause) {
            changePlayState();
        } else if (id == R.id.iv_fullscreen) {
            fullScreen();
        } else if (id == R.id.layout_replay) {
            replay();
        } else if (id == R.id.tv_backToLive) {
            backToLive();
        } else if (id == R.id.rl_hls) {
            showHLSView();
        } else if (id == R.id.iv_left_er_code) {
            // A QR click opens its stored link in a browser through PQUtils only when a link was
            // set with setLink.
            String link = "";
            if (!TextUtils.isEmpty(mLeftLink)) {
                link = mLeftLink;
            }
            if (!TextUtils.isEmpty(link))
                PQUtils.jumpBrowser(getContext(), link);
        } else if (id == R.id.iv_right_er_code) {
            String link = "";
            if (!TextUtils.isEmpty(mRightLink)) {
                link = mRightLink;
            }
            if (!TextUtils.isEmpty(link))
                PQUtils.jumpBrowser(getContext(), link);
        }
    }

    private void showHLSView() {
        // hide() is called first and the panel is made visible afterwards, so whatever hide() does
        // to visibility does not leave the panel closed.
        hide();
        kqtcVodhlsSmallView.setVisibility(VISIBLE);
    }

    private void backToLive() {
        // Unlike the other player actions, this one calls mVodController without a null check.
        mVodController.resumeLive();
    }

    private void onBack() {
        if (mVodController != null) {
            mVodController.onBackPress(KQSuperPlayerView.PLAYMODE_WINDOW);
        }
    }

    public void fullScreen() {
        if (mVodController != null) {
            mVodController.onRequestPlayMode(KQSuperPlayerView.PLAYMODE_FULLSCREEN);
        }
    }

    /**
     * While playing, the button shows the pause icon; while paused, it shows the play icon.
     */
    public void updatePlayState(boolean isPlay) {
        if (isPlay) {
            mIvPause.setImageResource(R.drawable.ic_vod_pause_normal);
        } else {
            mIvPause.setImageResource(R.drawable.ic_vod_play_normal);
        }
    }

    @Override
    public void updateTitle(String title) {
        // After the base call, the text shown is read from mTitle rather than from the argument.
        super.updateTitle(title);
        mTvTitle.setText(mTitle);
    }

    @Override
    protected void giftListHide() {
        if (this.mVodController != null) {
            this.mVodController.hideGiftList();
        }
    }

    /**
     * Updates the base first, with false as its last argument, then adjusts the bars. Type 1 hides
     * back-to-live. With isAddBusiness it shows the bottom bar and time row but hides the top bar;
     * without it, a mini player gets the bottom bar without the time row, and otherwise the bars
     * are left unchanged.
     */
    public void updatePlayType(int playType, boolean isAddBusiness, boolean isMiniPlayer) {
        TXCLog.i(TAG, "updatePlayType playType:" + playType);
        super.updatePlayType(playType, isAddBusiness, isMiniPlayer, false);

        switch (playType) {
            case 1:
                mTvBackToLive.setVisibility(GONE);
                if (isAddBusiness) {
                    mLayoutTop.setVisibility(GONE);
                    mLayoutBottom.setVisibility(VISIBLE);
                    linTime.setVisibility(View.VISIBLE);
                } else {
                    if (isMiniPlayer) {
                        mLayoutTop.setVisibility(GONE);
                        mLayoutBottom.setVisibility(VISIBLE);
                        linTime.setVisibility(View.GONE);
                    }
                }
                break;
            case 2:
                // Type 2 hides the duration and fills the seek bar to 100 of 100. The top bar is
                // hidden only for the mini player.
                mTvBackToLive.setVisibility(GONE);
                mTvDuration.setVisibility(GONE);
                mSeekBarProgress.setProgress(100);
                mLayoutBottom.setVisibility(VISIBLE);
                linTime.setVisibility(View.GONE);
                if (isMiniPlayer) {
                    mLayoutTop.setVisibility(GONE);
                }
                break;
            case 3:
                // Type 3 leaves back-to-live as it is. Any other type changes only the base state.
                mLayoutBottom.setVisibility(VISIBLE);
                linTime.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private ImageView mIvWatermark;

    @Override
    public void setWaterMarkBmp(final Bitmap bmp, final float xRatio, final float yRatio) {
        super.setWaterMarkBmp(bmp, xRatio, yRatio);
        if (bmp != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    int width = getWidth();
                    int height = getHeight();

                    int x = (int) (width * xRatio) - (bmp.getWidth() / 2);
                    int y = (int) (height * yRatio) - (bmp.getHeight() / 2);

                    mIvWatermark.setX(x);
                    mIvWatermark.setY(y);
                    mIvWatermark.setVisibility(View.VISIBLE);
                    setBitmap(mIvWatermark, bmp);
                }
            });
        } else {
            mIvWatermark.setVisibility(GONE);
        }
    }

    @Override
    protected void onToggleControllerView() {
        super.onToggleControllerView();
        // 判断显示状态
        if (kqtcVodhlsSmallView.getVisibility() == VISIBLE) {
            kqtcVodhlsSmallView.setVisibility(GONE);
        }
    }


    @Override
    public void onPullUrlMultipleSelect(KQPullUrlMultipleCopy kqPullUrlMultipleCopy) {
        kqtcVodhlsSmallView.onPullUrlMultipleSelect(kqPullUrlMultipleCopy);
    }

    @Override
    public void playURL(KQMultipleCopy url) {
        onToggleControllerView();
        if (mVodController != null) {
            updateLiveLoadingState(true);
            setText(url);
            mVodController.onPlayUrl(url);
        }
    }

    /**
     * Marks the selected entry in the panel, then maps the stream title to a label: "HD" and "SD"
     * share one label, and an unknown title leaves the label unchanged. A null title throws
     * NullPointerException, because Java's switch on a String dereferences it.
     */
    public void setText(KQMultipleCopy url) {
        kqtcVodhlsSmallView.onCheckedStatus(url);
        switch (url.getTitle()) {
            case "QHD":
                tv_hls.setText("超清");
                break;
            case "HD":
            case "SD":
                tv_hls.setText("高清");
                break;
            case "ENHD":
                tv_hls.setText("英文");
                break;
            case "CNHD":
                tv_hls.setText("中文");
                break;
        }

    }
}

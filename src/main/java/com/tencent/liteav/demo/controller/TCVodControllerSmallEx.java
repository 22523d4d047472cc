/*
 * Drives the small-window overlay of a video player: it inflates its own layout, wires the buttons
 * to one click handler, and forwards play, full-screen, replay and back actions to the inherited
 * mVodController. It also runs the bottom-bar show and hide hooks and mirrors them to an optional
 * callback. It shows two ad images loaded with Glide, opens their links with a view intent, and
 * scrolls an ad text. It fades a background bitmap in and out and places a watermark bitmap. Most
 * view work is posted to the view's message queue, so it runs on the UI thread after any pending
 * layout.
 */
package com.tencent.liteav.demo.controller;

import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.liteav.demo.R;
import com.tencent.liteav.demo.SuperPlayerViewEx;
import com.tencent.liteav.demo.play.KQSuperPlayerView;
import com.tencent.liteav.demo.play.view.KQCustomMarqueeView;
import com.tencent.liteav.demo.play.view.KQTCPointSeekBar;
import com.tencent.liteav.demo.play.view.KQTCVideoProgressLayout;
import com.tencent.liteav.demo.play.view.KQTCVolumeBrightnessProgressLayout;

/**
 * Several fields used here, such as mLayoutReplay, mSeekBarProgress, mTvCurrent and mPlayType, are
 * inherited from TCVodControllerBaseEx; initViews assigns the view fields.
 */
public class TCVodControllerSmallEx extends TCVodControllerBaseEx implements View.OnClickListener {
    private static final String TAG = "TCVodControllerSmallEx";
    private LinearLayout                mLayoutBottom;
    private ImageView                   mIvPause;
    private ImageView                   mIvFullScreen;
    public RelativeLayout               mLayoutTop;
    private TextView                    mTvTitle;
    private TextView                    mTvBackToLive;
    private ImageView                   mIvWatermark;
    public ImageView                    iv_share;

    /**
     * Holds a bitmap passed to setBackground while mBackground was still null; initViews hands it
     * back to setBackground once the view is found.
     */
    private Bitmap                      mBackgroundBmp;
    private ImageView                   mBackground;

    /**
     * Optional; onShow and onHide check it for null before calling it.
     */
    private SuperPlayerViewEx.OnSuperPlayerViewCallback mPlayerViewCallback;
    private ImageView iv_right_er_code;
    private ImageView iv_left_er_code;
    private KQCustomMarqueeView tv_ad_content;
    /**
     * URLs opened when the right or left ad image is tapped; setLink sets them and onClick reads
     * them at tap time.
     */
    private String mRightLink;
    private String mLeftLink;

    /**
     * Every constructor calls initViews after super, so the layout and view fields exist however
     * the view is created.
     */
    public TCVodControllerSmallEx(Context context) {
        super(context);
        initViews();
    }

    public TCVodControllerSmallEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TCVodControllerSmallEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void setPlayerViewCallback(SuperPlayerViewEx.OnSuperPlayerViewCallback callback) {
        mPlayerViewCallback = callback;
    }

    @Override
    protected void onShow() {
        // The top layout is set GONE on both show and hide, so only the bottom bar actually
        // toggles.
        mLayoutTop.setVisibility(GONE);
        mLayoutBottom.setVisibility(VISIBLE);
        if (mPlayerViewCallback != null) {
            mPlayerViewCallback.show();
        }
        // The back-to-live text follows the bottom bar only for play type 3; updatePlayType
        // applies the same rule when the type changes.
        if (mPlayType == 3) {
            mTvBackToLive.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void onHide() {
        mLayoutTop.setVisibility(GONE);
        mLayoutBottom.setVisibility(GONE);
        Log.e("aaaa", "onHide");
        if (mPlayerViewCallback != null) {
            mPlayerViewCallback.hide();
        }
        if (mPlayType == 3) {
            mTvBackToLive.setVisibility(GONE);
        }
    }

    /**
     * Must run before any method that touches view fields, because every view reference is looked
     * up here after inflating into this view.
     */
    private void initViews() {
        mLayoutInflater.inflate(R.layout.vod_controller_small_ex, this);
        mLayoutTop      = (RelativeLayout) findViewById(R.id.layout_top);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        mLayoutBottom   = (LinearLayout) findViewById(R.id.layout_bottom);
        // The bottom layout and the seek bar register this listener but have no branch in onClick,
        // so taps on them are taken here and do nothing.
        mLayoutBottom.setOnClickListener(this);

        mLayoutReplay   = (LinearLayout) findViewById(R.id.layout_replay);
        mTvTitle        = (TextView) findViewById(R.id.tv_title);
        mIvPause        = (ImageView) findViewById(R.id.iv_pause);
        mTvCurrent      = (TextView) findViewById(R.id.tv_current);
        mTvDuration     = (TextView) findViewById(R.id.tv_duration);
        linTime          = (LinearLayout) findViewById(R.id.lin_time);
        tv_ad_content = findViewById(R.id.tv_ad_content);
        iv_left_er_code = findViewById(R.id.iv_left_er_code);
        iv_right_er_code = findViewById(R.id.iv_right_er_code);
        iv_right_er_code.setOnClickListener(this);
        iv_left_er_code.setOnClickListener(this);
        // The time row starts invisible, and nothing in this class makes it visible again.
        linTime.setVisibility(View.INVISIBLE);
        mSeekBarProgress = (KQTCPointSeekBar) findViewById(R.id.seekbar_progress);
        mSeekBarProgress.setProgress(0);
        // With a 0 to 100 range, the setProgress(100) in updatePlayType fills the bar completely.
        mSeekBarProgress.setMax(100);
        mIvFullScreen   = (ImageView) findViewById(R.id.iv_fullscreen);
        mTvBackToLive   = (TextView) findViewById(R.id.tv_backToLive);
        mPbLiveLoading  = (ProgressBar) findViewById(R.id.pb_live);
        mTvBackToLive.setOnClickListener(this);
        mIvPause.setOnClickListener(this);
        mIvFullScreen.setOnClickListener(this);
        mLayoutTop.setOnClickListener(this);
        mLayoutReplay.setOnClickListener(this);
        mSeekBarProgress.setOnClickListener(this);

        mGestureVolumeBrightnessProgressLayout  = (KQTCVolumeBrightnessProgressLayout) findViewById(R.id.gesture_progress);
        mGestureVideoProgressLayout             = (KQTCVideoProgressLayout) findViewById(R.id.video_progress_layout);

        mBackground = (ImageView) findViewById(R.id.small_iv_background);
        // Re-applies any bitmap stored earlier; a null bitmap returns early inside the posted
        // runnable.
        setBackground(mBackgroundBmp);
        mIvWatermark    = (ImageView) findViewById(R.id.small_iv_water_mark);
    }

    /**
     * Posted, so the bitmap is applied on the UI thread. A null bitmap is ignored, and if the view
     * is not yet found the bitmap is kept in mBackgroundBmp instead.
     */
    public void setBackground(final Bitmap bitmap) {
        post(new Runnable(){
            @Override
            public void run() {
                if(null == bitmap)return;
                if (mBackground == null) {
                    mBackgroundBmp = bitmap;
                } else {
                    setBitmap(mBackground, bitmap);
                }
            }
        });
    }

    /**
     * The right image shows only when switchX is "0" and goods_switch is "1", and the left image
     * only when switchX is "0" and live_switch is "1". For example, ("1","0","1","0") shows only
     * the right image and the text, while switchX "1" hides both images whatever the other flags
     * are.
     */
    public void setAdSwitch(String goods_switch, String live_switch, String ad_switch, String switchX) {
        if (!TextUtils.isEmpty(switchX)&&TextUtils.equals(switchX,"0")&&!TextUtils.isEmpty(goods_switch)&&TextUtils.equals(goods_switch,"1")){
            iv_right_er_code.setVisibility(View.VISIBLE);
        }else{
            iv_right_er_code.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(switchX)&&TextUtils.equals(switchX,"0")&&!TextUtils.isEmpty(live_switch)&&TextUtils.equals(live_switch,"1")){
            iv_left_er_code.setVisibility(View.VISIBLE);
        }else{
            iv_left_er_code.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(ad_switch)&&TextUtils.equals(ad_switch,"1")){
            tv_ad_content.setVisibility(View.VISIBLE);
        }else{
            tv_ad_content.setVisibility(View.GONE);
        }

    }

    /**
     * Each image gets the placeholder until Glide finishes loading its URL. Calling this after
     * onDestory would pass a null target, so it must come before that call.
     */
    public void setAdData(String goods_url, String live_url, String ad_content) {
        Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions()
                .fitCenter().placeholder(R.mipmap.moren)).load(goods_url).into(iv_right_er_code);
        Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions()
                .fitCenter().placeholder(R.mipmap.moren)).load(live_url).into(iv_left_er_code);
        tv_ad_content.setTextColor(Color.WHITE);
        if(!TextUtils.isEmpty(ad_content)){
            // Two doublings give four copies of the text, so the marquee has more to scroll. For
            // example, "A" becomes "A   A   " and then "A   A      A   A   ". Empty or null text
            // is set unchanged and keeps the default speed.
            for(int i=0;i<2;i++){
                ad_content = ad_content + "   " + ad_content + "   ";
            }
            tv_ad_content.setScrollSpeed(KQCustomMarqueeView.SPEED_SLOW);
        }
        tv_ad_content.setText(ad_content);

    }
    /**
     * Cancels pending Glide loads and drops both image references. Afterwards setAdSwitch,
     * setAdData and taps on those images would hit the null fields, so this must be the last call
     * that uses them.
     */
    public void onDestory() {
        if(iv_right_er_code!=null){
            Glide.with(this).clear(iv_right_er_code);
            iv_right_er_code=null;
        }
        if(iv_left_er_code!=null){
            Glide.with(this).clear(iv_left_er_code);
            iv_left_er_code=null;
        }
    }

    public void setLink(String goods_link, String live_link) {
        mRightLink=goods_link;
        mLeftLink=live_link;
    }

    /**
     * Posted to the UI thread. If the background is already not visible it returns, so a hidden
     * background is not faded again. Otherwise alpha goes from 1 to 0 over 500 ms.
     */
    public void dismissBackground() {
        post(new Runnable(){
            @Override
            public void run() {
                if (mBackground.getVisibility() != View.VISIBLE) {
                    return;
                }
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
                valueAnimator.setDuration(500L);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (Float) animation.getAnimatedValue();
                        mBackground.setAlpha(value);
                        // The last animated value is exactly 0.0f, so the view is set GONE only
                        // when the fade finishes.
                        if (value == 0.0f) {
                            mBackground.setVisibility(GONE);
                        }
                    }
                });
                valueAnimator.start();
            }
        });
    }
    /**
     * Runs without checking the current state: alpha is set from 0 to 1 over 500 ms. A GONE
     * background stays unseen until the last frame reaches 1.0f and sets it VISIBLE.
     */
    public void showBackground() {
        post(new Runnable(){
            @Override
            public void run() {
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
                valueAnimator.setDuration(500L);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (Float) animation.getAnimatedValue();
                        mBackground.setAlpha(value);
                        if (value == 1.0f) {
                            mBackground.setVisibility(VISIBLE);
                        }
                    }
                });
                valueAnimator.start();
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Dispatches on the view id of the tapped view.
        int id = v.getId();
        if (id == R.id.layout_top) {
            onBack();
        } else if (id == R.id.iv_pause) {
            changePlayState();
        } else if (id == R.id.iv_fullscreen) {
            fullScreen();
        } else if (id == R.id.layout_replay) {
            replay();
        } else if (id == R.id.tv_backToLive) {
            backToLive();
        }else if (id==R.id.iv_left_er_code){
            // Both link branches open the stored URL with ACTION_VIEW. A null or empty link does
            // nothing, and a missing handler app is logged instead of thrown.
            String link="";
            if (!TextUtils.isEmpty(mLeftLink)) {
                link=mLeftLink;
            }
            if (!TextUtils.isEmpty(link)) {
                Uri uri = Uri.parse(link);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.e(TAG, "no activity to open link", e);
                }
            }
        }else if (id==R.id.iv_right_er_code){
            String link="";
            if (!TextUtils.isEmpty(mRightLink)) {
                link=mRightLink;
            }
            if (!TextUtils.isEmpty(link)) {
                Uri uri = Uri.parse(link);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.e(TAG, "no activity to open link", e);
                }
            }
        }
    }

    private void backToLive() {
        // Delegates to the inherited controller; this method is reached only through the
        // back-to-live tap.
        mVodController.resumeLive();
    }


    private void onBack() {
        // Tapping the top layout asks the controller to go back in window mode;
        // PLAYMODE_FULLSCREEN is requested by fullScreen below.
        mVodController.onBackPress(KQSuperPlayerView.PLAYMODE_WINDOW);
    }

    public void fullScreen() {
        mVodController.onRequestPlayMode(KQSuperPlayerView.PLAYMODE_FULLSCREEN);
    }

    /**
     * The icon shows the action the next tap performs: a pause icon while playing, a play icon
     * otherwise.
     */
    public void updatePlayState(boolean isPlaying) {
        if (isPlaying) {
            mIvPause.setImageResource(R.drawable.ic_vod_pause_normal);
        } else {
            mIvPause.setImageResource(R.drawable.ic_vod_play_normal);
        }
    }

    @Override
    public void updateTitle(String title) {
        super.updateTitle(title);
        // Reads mTitle after the base call, so the text shown is whatever the base class holds at
        // that point.
        mTvTitle.setText(mTitle);
        mTvTitle.setVisibility(VISIBLE);
    }

    @Override
    protected void giftListHide() {
        // The null check lets the base class call this before a controller is attached.
        if(mVodController != null) {
            mVodController.hideGiftList();
        }
    }

    @Override
    public void updatePlayType(int playType) {
        TXCLog.i(TAG, "updatePlayType playType:" + playType);
        // The base call comes first; onShow and onHide later read the inherited mPlayType.
        super.updatePlayType(playType);
        switch (playType) {
            case 1:
                mTvBackToLive.setVisibility(GONE);
                break;
            case 3:
                // Shown only while the bottom bar is visible, matching onShow, so the text never
                // appears over a hidden bar.
                if (mLayoutBottom.getVisibility() == VISIBLE) {
                    mTvBackToLive.setVisibility(VISIBLE);
                }
                mTvDuration.setVisibility(GONE);
                break;
            case 2:
                mTvBackToLive.setVisibility(GONE);
                mTvDuration.setVisibility(GONE);
                // Type 2 pins the seek bar at its maximum of 100.
                mSeekBarProgress.setProgress(100);
                break;
            default:
                break;
        }
    }

    @Override
    public void setWaterMarkBmp(final Bitmap bmp, final float xRatio, final float yRatio) {
        super.setWaterMarkBmp(bmp, xRatio, yRatio);
        // A null bitmap hides the watermark at once; a non-null one is placed in a posted
        // runnable, so getWidth and getHeight are read after any pending layout.
        if(null == bmp) {
            mIvWatermark.setVisibility(GONE);
        } else {
            post(new Runnable(){
                @Override
                public void run() {
                    int width = getWidth();
                    int height = getHeight();
                    // The ratios place the bitmap's centre as a fraction of the view size. For
                    // example, width 1000, xRatio 0.9 and a bitmap 100 wide give left = 900 - 50 =
                    // 850.
                    int left = (int)(width * xRatio) - bmp.getWidth()/2;
                    int top = (int)(height * yRatio) - bmp.getHeight()/2;
                    mIvWatermark.setX(left);
                    mIvWatermark.setY(top);
                    mIvWatermark.setVisibility(VISIBLE);
                    setBitmap(mIvWatermark, bmp);
                }
            });
        }
    }
}

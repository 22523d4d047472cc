/*
 * Runs the full-screen controls for a recorded video. It inflates a layout holding top and bottom
 * bars, a lock button, an episode list, ad images with a scrolling caption and a seek bar. Taps go
 * either to the inherited player controller mVodController or to callback objects the host sets.
 * mVideoBeanList and currentPosition are shared by the episode list and the share button.
 * Key-frame infos from updateKeyFrameDescInfos become seek-bar points each time show() runs. A
 * TXImageSprite, built only for play type 1, supplies preview thumbnails while seeking. The lock
 * icon hides itself through a weakly referenced runnable posted for 7000 ms.
 */
package com.welvarix.live.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.ekq.base.KQMultipleCopy;
import com.common.ekq.base.KQPullUrlMultipleCopy;
import com.welvarix.live.R;
import com.welvarix.live.dialog.KQShareDialog;
import com.welvarix.live.model.entity.VideoBean;
import com.welvarix.live.ui.adapter.VideoTapeAnthologyListAdapter;
import com.welvarix.live.util.KQMyUserInstance;
import com.nasinet.nasinet.widget.MarqueeTextView;
import com.tencent.liteav.demo.play.bean.KQTCPlayImageSpriteInfo;
import com.tencent.liteav.demo.play.bean.KQTCPlayKeyFrameDescInfo;
import com.tencent.liteav.demo.play.controller.KQTCVodControllerBase;
import com.tencent.liteav.demo.play.net.KQLogReport;
import com.tencent.liteav.demo.play.utils.KQTCTimeUtils;
import com.tencent.liteav.demo.play.view.KQTCPointSeekBar;
import com.tencent.liteav.demo.play.view.KQTCVideoQulity;
import com.tencent.liteav.demo.play.view.KQTCVodHLSLargeView;
import com.tencent.liteav.demo.play.view.KQTCVodMoreView;
import com.tencent.liteav.demo.play.view.KQTCVodQualityView;
import com.tencent.rtmp.TXImageSprite;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class VideoTapeFullScreenView extends KQTCVodControllerBase implements View.OnClickListener, KQTCVodMoreView.Callback,
        KQTCVodQualityView.Callback, KQTCVodHLSLargeView.Callback, KQTCPointSeekBar.OnSeekBarPointClickListener {

    private static final String TAG = "VideoTapeFullScreenView";
    public RelativeLayout               mLayoutTop;
    private LinearLayout               mLayoutBottom;

    private TextView                    mTvTitle, mTvBackToLive;

    public ImageView iv_large_cast;
    private ImageView                   mIvPause, mIvBack, iv_scale_screen, mIvMore, mIvLock;

    private Context                     mContext;

    private KQTCVodMoreView               mVodMoreView;

    private TXImageSprite               mTXImageSprite;
    public  LinearLayout                danmu_ll;
    private TextView                    mTvVttText;


    /**
     * Index into mTXPlayKeyFrameDescInfos, written by onSeekBarPointClick and read when the
     * key-frame text is tapped; it stays -1 until a point is chosen.
     */
    private int                         mSelectedPos            = -1;
    /**
     * Only stored and returned through ismDanmukuOn/setmDanmukuOn; no code in this class changes
     * it.
     */
    private boolean                     mDanmukuOn;
    private RecyclerView mRvanthology;
    /**
     * Built in initAnthology over the same mVideoBeanList instance, so the list must be changed in
     * place for the adapter to see new items.
     */
    VideoTapeAnthologyListAdapter mVideoTapeAnthologyListAdapter;
    /**
     * changeLock and changePalyUrl stay null until the host sets them, and every call on them is
     * guarded by a null check.
     */
    public ChangeLock changeLock;
    public ChangePalyUrl changePalyUrl;
    public DanmukuOnListener mDanmukuOnListener;
    public  interface DanmukuOnListener {
        void onChangeDanmukuOnListener(boolean isDanmukuOn);
    }

    /**
     * Receives true when the screen becomes locked and false when it is unlocked, right after the
     * bars are hidden or shown.
     */
    public  interface ChangeLock {
        void isLock(boolean isLock);
    }


    /**
     * Receives the VideoBean whose row the user tapped in the episode list.
     */
    public   interface ChangePalyUrl{
        void changePlayUrl(VideoBean videoBean);
    }

    public interface gotoCharge{
        void goCharge();
        void showGiftlist();
    }
    public void setChangePalyUrl(ChangePalyUrl changePalyUrl) {
        this.changePalyUrl = changePalyUrl;
    }

    public void setChangeLock(ChangeLock changeLock) {
        this.changeLock = changeLock;
    }

    public gotoCharge gotoCharge;
    public void setChangeListener(DanmukuOnListener listener) {
        mDanmukuOnListener = listener;
    }

    public boolean ismDanmukuOn() {
        return mDanmukuOn;
    }

    public void setmDanmukuOn(boolean mDanmukuOn) {
        this.mDanmukuOn = mDanmukuOn;
    }

    private ImageView                   mIvScreenPause;

    /**
     * Visibility comes from setAdSwitch, image and text content from setAdData, and click targets
     * from setLink.
     */
    private MarqueeTextView tv_ad_content;
    private ImageView iv_left_er_code;
    private ImageView iv_right_er_code;


    /**
     * Null until updateKeyFrameDescInfos runs; the list is kept as passed and read by show(),
     * onSeekBarPointClick and the key-frame text click.
     */
    private List<KQTCPlayKeyFrameDescInfo> mTXPlayKeyFrameDescInfos;
    /**
     * Each constructor inflates the views through initViews, then keeps the context that onClick,
     * onHide and the share dialog cast or use.
     */
    public VideoTapeFullScreenView(Context context) {
        super(context);
        initViews(context);
        this.context = context;
    }

    public VideoTapeFullScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        this.context = context;
    }

    public VideoTapeFullScreenView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
        this.context = context;
    }
     /**
      * Index of the current episode in mVideoBeanList, used to pick the bean to share; set by
      * setVideoBeanList and by taps in the episode list.
      */
     private int currentPosition=0;
    /**
     * Clears and refills the list the adapter already holds instead of replacing it, then notifies
     * the adapter. For example, five beans with position 2 make the share button use the third
     * bean.
     */
    public void setVideoBeanList( List<VideoBean> videoBeans,int position) {
        currentPosition=position;
        mVideoBeanList.clear();
        mVideoBeanList.addAll(videoBeans);
        mVideoTapeAnthologyListAdapter.notifyDataSetChanged();
    }

    /**
     * Shows both bars and the lock icon and cancels any pending hide of the lock icon, so it stays
     * visible while the bars are up. The back-to-live label appears only for play type 3.
     */
    @Override
    public void onShow() {
        mLayoutTop.setVisibility(VISIBLE);
        mLayoutBottom.setVisibility(VISIBLE);
        if (mHideLockViewRunnable != null) {
            removeCallbacks(mHideLockViewRunnable);
        }
        mIvLock.setVisibility(VISIBLE);
        if (mPlayType == 3) {
            if (mLayoutBottom.getVisibility() == VISIBLE) {
                mTvBackToLive.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void onHide() {
        // Casts context to Activity, so this controller must be hosted by an Activity; any open
        // soft keyboard is closed before the bars are hidden.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        Activity activity = (Activity) (context);
        View view = activity.getWindow().getDecorView();
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        mLayoutTop.setVisibility(GONE);
        mLayoutBottom.setVisibility(GONE);
        mTvVttText.setVisibility(GONE);
        mIvLock.setVisibility(GONE);
        if (mPlayType == 3) {
            mTvBackToLive.setVisibility(GONE);
        }
    }

    /**
     * Creates the hide-lock runnable first so that later lock taps and toggles can post it. The
     * layout is inflated into this view. Fields such as mTvCurrent, mSeekBarProgress,
     * mLayoutReplay, mPbLiveLoading and the gesture layouts are inherited and are assigned here.
     * This view listens for both progress changes and point taps on the seek bar.
     */
    private void initViews(Context context) {
        mHideLockViewRunnable = new HideLockViewRunnable(this);
        mContext = context;
        mLayoutInflater.inflate(R.layout.videotape_controller_large, this);
        mLayoutTop = findViewById(R.id.layout_top);
        mLayoutTop.setOnClickListener(this);
        mLayoutBottom = findViewById(R.id.layout_bottom);
        mLayoutBottom.setOnClickListener(this);
        mLayoutReplay = findViewById(R.id.layout_replay);
        iv_large_cast = findViewById(R.id.iv_large_cast);
        mIvBack = findViewById(R.id.iv_back);
        iv_scale_screen = findViewById(R.id.iv_scale_screen);
        mIvLock = findViewById(R.id.iv_lock);
        mTvTitle = findViewById(R.id.tv_title);
        mIvPause = findViewById(R.id.iv_pause);
        mIvMore = findViewById(R.id.iv_more);
        mTvCurrent = findViewById(R.id.tv_current);
        mTvDuration = findViewById(R.id.tv_duration);
        linTime = findViewById(R.id.lin_time);
        mSeekBarProgress = findViewById(R.id.seekbar_progress);
        mSeekBarProgress.setProgress(0);
        mSeekBarProgress.setOnPointClickListener(this);
        mSeekBarProgress.setOnSeekBarChangeListener(this);
        mTvBackToLive = findViewById(R.id.tv_backToLive);
        mPbLiveLoading = findViewById(R.id.pb_live);
        mIvScreenPause = findViewById(R.id.iv_screen_pause);


        tv_ad_content = findViewById(R.id.tv_ad_content);
        iv_left_er_code = findViewById(R.id.iv_left_er_code);
        iv_right_er_code = findViewById(R.id.iv_right_er_code);



        mVodMoreView = findViewById(R.id.vodMoreView);

        mRvanthology = findViewById(R.id.rv_anthology);


        iv_left_er_code.setOnClickListener(this);
        iv_right_er_code.setOnClickListener(this);
        mVodMoreView.setCallback(this);
        mTvBackToLive.setOnClickListener(this);
        mLayoutReplay.setOnClickListener(this);
        mIvLock.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        mIvPause.setOnClickListener(this);
        mIvMore.setOnClickListener(this);
        iv_scale_screen.setOnClickListener(this);
        findViewById(R.id.tv_xuanji).setOnClickListener(this);
        findViewById(R.id.iv_share).setOnClickListener(this);
        mIvScreenPause.setOnClickListener(this);

        mTvVttText = findViewById(R.id.large_tv_vtt_text);
        // Tapping the key-frame text seeks to the selected frame's time, with the value cast to
        // int so any fraction is dropped. It then resumes playback, hides the text and clears the
        // replay state. With no key-frame list it seeks to 0.
        mTvVttText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                float time = mTXPlayKeyFrameDescInfos != null ? mTXPlayKeyFrameDescInfos.get(mSelectedPos).time : 0;
                mVodController.seekTo((int) time);
                mVodController.resume();
                mTvVttText.setVisibility(GONE);
                updateReplay(false);
            }
        });

        mGestureVolumeBrightnessProgressLayout = findViewById(R.id.gesture_progress);
        mGestureVideoProgressLayout = findViewById(R.id.video_progress_layout);

        initAnthology();


    }

    /**
     * Flags are compared as the strings "1" and "0", and null compares unequal. The two code
     * images show only when videoTag is "0" and their own flag is "1"; the caption depends only on
     * its flag. Example: ("1","0","1","0") shows the right image, hides the left one and shows the
     * caption; with videoTag "1" both images are hidden whatever their flags.
     */
    public void setAdSwitch(String right,String left,String content,String videoTag){
        if(TextUtils.equals(videoTag,"0")&&TextUtils.equals(right,"1")){
            iv_right_er_code.setVisibility(VISIBLE);
        }else {
            iv_right_er_code.setVisibility(GONE);
        }
        if(TextUtils.equals(videoTag,"0")&&TextUtils.equals(left,"1")){
            iv_left_er_code.setVisibility(VISIBLE);
        }else {
            iv_left_er_code.setVisibility(GONE);
        }
        if(TextUtils.equals(content,"1")){
            tv_ad_content.setVisibility(VISIBLE);
        }else {
            tv_ad_content.setVisibility(GONE);
        }
    }

    /**
     * Both images load through Glide with fit-center scaling and a placeholder while loading. The
     * caption is forced to white text.
     */
    public void setAdData(String rightImage,String leftImage,String content){
        Glide.with(mContext).applyDefaultRequestOptions(new RequestOptions().fitCenter().placeholder(R.mipmap.moren)).load(rightImage).into(iv_right_er_code);
        Glide.with(mContext).applyDefaultRequestOptions(new RequestOptions().fitCenter().placeholder(R.mipmap.moren)).load(leftImage).into(iv_left_er_code);
        tv_ad_content.setTextColor( Color.WHITE);
        tv_ad_content.setText(content);
    }

    /**
     * Stored links are opened when the matching ad image is tapped; an empty or null link makes
     * the tap do nothing.
     */
    public void setLink(String rightLink,String leftLink){
        mRightLink=rightLink;
        mLeftLink=leftLink;
    }

    private String  mRightLink,mLeftLink;
    Context context;

    List<VideoBean> mVideoBeanList=new ArrayList<>();
    /**
     * The episode list uses a default vertical LinearLayoutManager. A tap first moves
     * currentPosition so sharing follows the chosen episode, then hands the bean to changePalyUrl
     * if one is set.
     */
    private void initAnthology(){
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
        mRvanthology.setLayoutManager(mLinearLayoutManager);
        mVideoTapeAnthologyListAdapter = new VideoTapeAnthologyListAdapter(mVideoBeanList);
        mVideoTapeAnthologyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick( BaseQuickAdapter adapter, View view, int position) {
                currentPosition=position;
                if(changePalyUrl!=null){
                    changePalyUrl.changePlayUrl( mVideoBeanList.get(position));
                }
            }
        });
        mRvanthology.setAdapter(mVideoTapeAnthologyListAdapter);
    }
    public void setGotoCharge(VideoTapeFullScreenView.gotoCharge gotoCharge) {
        this.gotoCharge = gotoCharge;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view's id. Back and scale-screen both close the hosting
        // Activity rather than leaving full screen inside it.
        int i = v.getId();
        if (i == R.id.iv_back || i == R.id.tv_title || i == R.id.iv_scale_screen) {
            ((Activity) context).finish();
        } else if (i == R.id.iv_screen_pause || i == R.id.iv_pause) {
            // The large centre pause image is hidden the first time either pause control is used,
            // then playback is toggled.
            if (mIvScreenPause.getVisibility() == VISIBLE) {
                mIvScreenPause.setVisibility(GONE);
            }
            changePlayState();
        } else if (i == R.id.iv_snapshot) {
            mVodController.onSnapshot();
        } else if (i == R.id.iv_more) {
            showMoreView();
        } else if (i == R.id.rl_hls) {
            showHLSView();
        } else if (i == R.id.iv_lock) {
            changeLockState();
        } else if (i == R.id.layout_replay) {
            replay();
        } else if (i == R.id.tv_backToLive) {
            backToLive();
        } else if (i == R.id.tv_xuanji) {
            // The episode button only toggles the list; onToggleControllerView also hides it
            // again.
            if(mRvanthology.getVisibility()==VISIBLE){
                mRvanthology.setVisibility(GONE);
            }else {
                mRvanthology.setVisibility(VISIBLE);
            }
        }else if(i==R.id.iv_share){
            // With no episodes loaded, sharing does nothing. The share URL is the configured
            // recorded-video prefix followed by the current bean's id.
            if(mVideoBeanList.size()==0){
                return;
            }
            VideoBean videoBean=mVideoBeanList.get(currentPosition);
            KQShareDialog.Builder builder = new KQShareDialog.Builder(context);
            builder.setShare_url( KQMyUserInstance.getInstance().getUserConfig().getConfig().getShare_recordvideo_url() + videoBean.getId());
            builder.create().show();
            builder.showBottom2(false);
            builder.setContent(videoBean.getTitle());
            builder.setTitle(context.getResources().getString(R.string.live_recommend));
            builder.showWechatAndQQ(true);
            builder.hideCollect();
            builder.setType("1");
        }else if(i==R.id.iv_left_er_code){
            // Opens the left link with ACTION_VIEW. If no app can handle it, a warning is logged
            // instead of the exception reaching the click handler.
            String url="";
            if(!TextUtils.isEmpty(mLeftLink)){
                url=mLeftLink;
            }
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.w(TAG, "no activity to open link", e);
                }
            }
        }else if (i==R.id.iv_right_er_code){
            // Same handling as the left image, using the right link.
            String url="";
            if(!TextUtils.isEmpty(mRightLink)){
                url=mRightLink;
            }
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.w(TAG, "no activity to open link", e);
                }
            }
        }
    }
    /**
     * Used by the back-to-live label, which is shown only for play type 3.
     */
    private void backToLive() {
        mVodController.resumeLive();
    }

    /**
     * Flips the lock, shows the lock icon and restarts its 7000 ms hide timer. When locking, the
     * icon is set visible again after hide(), because this class's onHide sets it GONE and the
     * user needs it to unlock. Unlocking shows the bars again. Both paths then report the new
     * state to changeLock.
     */
    private void changeLockState() {
        mLockScreen = !mLockScreen;
        mIvLock.setVisibility(View.VISIBLE);
        if (mHideLockViewRunnable != null) {
            getHandler().removeCallbacks(mHideLockViewRunnable);
            getHandler().postDelayed(mHideLockViewRunnable, 7000);
        }
        if (mLockScreen) {
            mIvLock.setImageResource(R.drawable.ic_player_lock);
            hide();
            mIvLock.setVisibility(VISIBLE);
            if(changeLock!=null){
                changeLock.isLock(true);
            }
        } else {
            mIvLock.setImageResource(R.drawable.ic_player_unlock);
            show();
            if(changeLock!=null){
                changeLock.isLock(false);
            }
        }
    }

    /**
     * Created in initViews; posted with a 7000 ms delay by lock taps and control toggles, and
     * cancelled by onShow.
     */
    private HideLockViewRunnable mHideLockViewRunnable;

    /**
     * Static, and holding only a weak reference, so a delayed message still in the handler queue
     * does not keep the controller alive. If the view has been collected, run does nothing.
     */
    private static class HideLockViewRunnable implements Runnable {

        private WeakReference<VideoTapeFullScreenView>  mWefControllerLarge;

        public HideLockViewRunnable(VideoTapeFullScreenView controllerLarge) {
            mWefControllerLarge = new WeakReference<>(controllerLarge);
        }

        @Override
        public void run() {
            if (mWefControllerLarge != null && mWefControllerLarge.get() != null) {
                VideoTapeFullScreenView controllerLarge = mWefControllerLarge.get();
                controllerLarge.mIvLock.setVisibility(GONE);
            }
        }
    }

    /**
     * Hides the bars before opening the more-options panel; onToggleControllerView closes the
     * panel again.
     */
    private void showMoreView() {
        hide();
        mVodMoreView.setVisibility(VISIBLE);

    }

    private void showHLSView() {
        hide();
    }

    /**
     * Only the stored default quality changes. The scan through mVideoQualityList returns on a
     * matching title and otherwise just ends, so no view is updated in either case.
     */
    public void updateVideoQulity(KQTCVideoQulity defaultVideoQuality) {
        mDefaultVideoQuality = defaultVideoQuality;
        if (mVideoQualityList == null || mVideoQualityList.size() == 0) {
            return;
        }
        for (int i = 0; i < mVideoQualityList.size(); i++) {
            KQTCVideoQulity videoQulity = mVideoQualityList.get(i);
            if (videoQulity != null && videoQulity.title != null
                    && TextUtils.equals(videoQulity.title, mDefaultVideoQuality.title)) {
                return;
            }
        }

    }

    /**
     * The button shows the pause icon while playing and the play icon while paused, i.e. the
     * action a tap will take.
     */
    public void updatePlayState(boolean isPlaying) {
        if (isPlaying) {
            mIvPause.setImageResource(R.drawable.ic_vod_pause_normal);
        } else {
            mIvPause.setImageResource(R.drawable.ic_vod_play_normal);
        }
    }

    /**
     * The base class stores the title in mTitle, which is then copied into the top bar.
     */
    @Override
    public void updateTitle(String title) {
        super.updateTitle(title);
        mTvTitle.setText(mTitle);
    }

    /**
     * Any previous sprite is released before a new one is made. The progress text in the preview
     * layout is hidden only when info carries at least one image URL. Example: three image URLs
     * give setProgressVisibility(false) and sprite thumbnails. A sprite is created only for play
     * type 1, and with null info it gets null URLs.
     */
    public void updateVttAndImages(KQTCPlayImageSpriteInfo info) {
        if (mTXImageSprite != null) {
            releaseTXImageSprite();
        }
        boolean isVisibility = true;
        if (info != null && info.imageUrls != null && info.imageUrls.size() != 0) {
            isVisibility = false;
        }
        // 初始化小窗预览View的显示属性
        mGestureVideoProgressLayout.setProgressVisibility(isVisibility);
        if (mPlayType == 1) {
            mTXImageSprite = new TXImageSprite(getContext());
            if (info != null) {
                KQLogReport.getInstance().uploadLogs("image_sprite", 0, 0);
                mTXImageSprite.setVTTUrlAndImageUrls(info.webVttUrl, info.imageUrls);
            } else {
                mTXImageSprite.setVTTUrlAndImageUrls(null, null);
            }
        }
    }

    public void updateKeyFrameDescInfos(List<KQTCPlayKeyFrameDescInfo> keyFrameDescInfos) {
        mTXPlayKeyFrameDescInfos = keyFrameDescInfos;
    }

    /**
     * Releases the base controller first, then the sprite, so no thumbnail source outlives it.
     */
    @Override
    public void release() {
        super.release();
        releaseTXImageSprite();
    }

    /**
     * Calls release again as a last resort during collection. Anything thrown is swallowed so the
     * finalizer cannot propagate it.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        try {
            release();
        } catch (Exception | Error e) {

        }
    }

    /**
     * Nulling the field makes repeated calls harmless and lets updateVttAndImages and setThumbnail
     * detect that no sprite exists.
     */
    private void releaseTXImageSprite() {
        if (mTXImageSprite != null) {
            Log.i(TAG, "releaseTXImageSprite: release");
            mTXImageSprite.release();
            mTXImageSprite = null;
        }

    }

    /**
     * Thumbnails are fetched only for drags made by the user and only for play type 1, the only
     * type for which a sprite is built.
     */
    @Override
    public void onProgressChanged(KQTCPointSeekBar seekBar, int progress, boolean fromUser) {
        super.onProgressChanged(seekBar, progress, fromUser);
        // 拖动进度条时获取视频预览图片并显示
        if (fromUser && mPlayType == 1) {
            setThumbnail(progress);
        }
    }

    /**
     * 手势左右滑动改变播放进度后，获取视频预览图片并显示
     *
     * @param progress
     */
    @Override
    protected void onGestureVideoProgress(int progress) {
        super.onGestureVideoProgress(progress);
        setThumbnail(progress);
    }

    /**
     * 根据当前进度，获取视频预览图并显示
     *
     * @param progress
     */
    private void setThumbnail(int progress) {
        // seekTime 表示将要seek到的时间（单位：秒）
        float seekTime = (float) progress / mSeekBarProgress.getMax() * mVodController.getDuration();

        // 根据要seek到的时间，在雪碧图或者VTT中找到其对应的小图信息
        if (mTXImageSprite != null) {
            // seekTime is progress divided by the bar maximum, times the duration. The float cast
            // avoids integer division: progress 50 of max 100 with duration 600 gives 300, where
            // 50/100 in int would give 0. A null bitmap leaves the previous thumbnail on screen.
            Bitmap bitmap = mTXImageSprite.getThumbnail(seekTime);
            // 如果成功找到，则将其显示
            if (bitmap != null) {
                // 显示小图
                mGestureVideoProgressLayout.setThumbnail(bitmap);
            }
        }
    }

    @Override
    public void onSeekBarPointClick(final View view, final int pos) {
        // Restarts the inherited hide-bars timer so the bars stay up while the point's text is
        // shown. The guard checks the lock runnable, not mHideViewRunnable itself.
        if (mHideLockViewRunnable != null) {
            getHandler().removeCallbacks(mHideViewRunnable);
            getHandler().postDelayed(mHideViewRunnable, 7000);
        }
        if (mTXPlayKeyFrameDescInfos == null) {
            return;
        }
        // 记录下当前选择的打点位置
        KQLogReport.getInstance().uploadLogs("player_point", 0, 0);
        // Stored so the later tap on the key-frame text knows which frame to seek to.
        mSelectedPos = pos;

        // Posted so the point view has been laid out before its window position is read. The text
        // is the frame's formatted time followed by its content, centred over that x.
        view.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                view.getLocationInWindow(location);
                int locationX = location[0];
                // 将关键帧消息显示在进度条对应位置
                KQTCPlayKeyFrameDescInfo info = mTXPlayKeyFrameDescInfos.get(pos);
                String text = info.content;
                mTvVttText.setText(KQTCTimeUtils.formattedTime((long) info.time) + " " + text);
                mTvVttText.setVisibility(View.VISIBLE);
                adjustVttTextViewPos(locationX);
            }
        });
    }

    /**
     * Runs after mTvVttText has been laid out so its width is known. It centres the text on viewX
     * and clamps it to the screen. Example: viewX 40 and width 200 give -60, clamped to 0. On a
     * 1920-pixel screen, viewX 1880 gives 1780; 1780+200 exceeds 1920, so the margin becomes 1720.
     */
    private void adjustVttTextViewPos(final int viewX) {

        mTvVttText.post(new Runnable() {
            @Override
            public void run() {
                int tvVTTWidth = mTvVttText.getWidth();
                int leftMargin = viewX - tvVTTWidth / 2;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTvVttText.getLayoutParams();
                layoutParams.leftMargin = leftMargin;
                if (leftMargin < 0) {
                    // 避免在屏幕的边缘显示
                    layoutParams.leftMargin = 0;
                }
                if (leftMargin + tvVTTWidth > getScreenWidth()) {
                    layoutParams.leftMargin = getScreenWidth() - tvVTTWidth;
                }
                mTvVttText.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Display width in pixels, compared against window x positions from getLocationInWindow.
     */
    private int getScreenWidth() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * Type 1 shows the duration and hides back-to-live. Type 3 hides the duration and shows
     * back-to-live only while the bottom bar is visible. Type 2 hides both and sets the seek bar
     * to 100. The more-options panel is told each type.
     */
    @Override
    public void updatePlayType(int playType) {
        super.updatePlayType(playType);
        switch (playType) {
            case 1:
                mTvBackToLive.setVisibility(GONE);
                mVodMoreView.updatePlayType(1);
                mTvDuration.setVisibility(VISIBLE);
                break;
            case 3:
                if (mLayoutBottom.getVisibility() == VISIBLE) {
                    mTvBackToLive.setVisibility(VISIBLE);
                }
                mTvDuration.setVisibility(GONE);
                mVodMoreView.updatePlayType(3);
                break;
            case 2:
                // 当从点播切换为实时之后，将点播相关的属性恢复为默认状态
                mTvBackToLive.setVisibility(GONE);
                mTvDuration.setVisibility(GONE);
                mVodMoreView.updatePlayType(2);
                mSeekBarProgress.setProgress(100);
                break;
        }
    }

    /**
     * Rebuilds the seek-bar points on every show. Each key frame's time is scaled from the
     * duration onto the bar's maximum and drawn in white. With no key frames an empty list is
     * still set, which clears old points.
     */
    @Override
    public void show() {
        super.show();

        // 更新打点的 UI
        List<KQTCPointSeekBar.PointParams> pointParams = new ArrayList<>();
        if (mTXPlayKeyFrameDescInfos != null) {
            for (KQTCPlayKeyFrameDescInfo info : mTXPlayKeyFrameDescInfos) {
                int x = (int) (info.time / mVodController.getDuration() * mSeekBarProgress.getMax());
                pointParams.add(new KQTCPointSeekBar.PointParams(x, Color.WHITE));
            }
        }
        mSeekBarProgress.setPointList(pointParams);
    }


    /**
     * These callbacks from the quality and more-options views are forwarded unchanged to
     * mVodController.
     */
    @Override
    public void onQualitySelect(KQTCVideoQulity quality) {
        mVodController.onQualitySelect(quality);
    }

    @Override
    public void onSpeedChange(float speedLevel) {
        mVodController.onSpeedChange(speedLevel);
    }

    @Override
    public void onMirrorChange(boolean isMirror) {
        mVodController.onMirrorChange(isMirror);
    }

    @Override
    public void onHWAcceleration(boolean isAccelerate) {
        mVodController.onHWAcceleration(isAccelerate);
    }


    /**
     * While locked, each toggle shows the lock icon again and restarts its 7000 ms hide timer.
     * getHandler() returns null when the view is not attached, so the exception is caught. Any
     * open more-options panel or episode list is closed on every toggle.
     */
    @Override
    protected void onToggleControllerView() {
        super.onToggleControllerView();
        if (mLockScreen) {
            mIvLock.setVisibility(VISIBLE);
            if (mHideLockViewRunnable != null) {
                try {
                    getHandler().removeCallbacks(mHideLockViewRunnable);
                    getHandler().postDelayed(mHideLockViewRunnable, 7000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (mVodMoreView.getVisibility() == VISIBLE) {
            mVodMoreView.setVisibility(GONE);
        }
        if (mRvanthology.getVisibility() == VISIBLE) {
            mRvanthology.setVisibility(GONE);
        }

    }

    /**
     * danmu_ll is a public field that this class never assigns, so the host must set it before
     * calling this.
     */
    public void showBar(boolean isShow) {
        if (isShow){
            danmu_ll.setVisibility(View.VISIBLE);
        }else {
            danmu_ll.setVisibility(View.GONE);
        }

    }

    @Override
    protected void giftListHide() {

    }

    /**
     * The base class takes the watermark first; a null bitmap stops here.
     */
    @Override
    public void setWaterMarkBmp(final Bitmap bmp, float xRate, float yRate) {
        super.setWaterMarkBmp(bmp, xRate, yRate);
        if (bmp == null) {
            return;
        }

        post(new Runnable() {
            @Override
            public void run() {
                int w = getWidth(); // 预览画面的实际宽度
                int h = getHeight(); // 预览画面的实际高度

            }
        });

    }

    /**
     * 播放带多码流的视频
     * @param copy
     */
    @Override
    public void playURL(KQMultipleCopy copy) {
        // Open panels are closed first, then the loading indicator is turned on before the
        // multi-stream copy goes to the controller. Without a controller nothing is loaded.
        onToggleControllerView();

        if (mVodController != null) {
            updateLiveLoadingState(true);
            mVodController.onPlayUrl(copy);
        }
    }

    @Override
    public void onPullUrlMultipleSelect(KQPullUrlMultipleCopy pullUrlMultipleCopy) {

    }


}

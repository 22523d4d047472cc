/*
 * Provides the full-screen overlay for a video player: it inflates its layout, wires every button
 * to one click dispatcher, and forwards the user's actions to the inherited mVodController. Which
 * bars show depends on the inherited flags isPlayBack, isVideoLive and mPlayType, which are
 * applied in onShow, onHide and updatePlayType. A screen lock toggles with the lock icon, and a
 * delayed weak-reference runnable hides that icon 7 seconds later. Seek-bar thumbnails come from a
 * TXImageSprite that updateVttAndImages builds, and key-frame dots come from the list that
 * updateKeyFrameDescInfos stores, which the next show() draws. A horizontal gift grid tracks one
 * selected gift until the send button hands it to the controller.
 */
package com.tencent.liteav.demo.play.controller;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.common.ekq.base.KQGiftItem;
import com.common.ekq.base.KQMultipleCopy;
import com.common.ekq.base.KQPullUrlMultipleCopy;
import com.common.ekq.utils.DipPxUtils;
import com.common.ekq.utils.PQUtils;
import com.tencent.liteav.demo.play.KQSuperPlayerView;
import com.tencent.liteav.demo.play.R;
import com.tencent.liteav.demo.play.adapter.KQGiftViewAdapter;
import com.tencent.liteav.demo.play.bean.KQTCPlayImageSpriteInfo;
import com.tencent.liteav.demo.play.bean.KQTCPlayKeyFrameDescInfo;
import com.tencent.liteav.demo.play.net.KQLogReport;
import com.tencent.liteav.demo.play.utils.KQTCTimeUtils;
import com.tencent.liteav.demo.play.view.KQCustomMarqueeView;
import com.tencent.liteav.demo.play.view.KQHorizontalListView;
import com.tencent.liteav.demo.play.view.KQTCPointSeekBar;
import com.tencent.liteav.demo.play.view.KQTCVideoProgressLayout;
import com.tencent.liteav.demo.play.view.KQTCVideoQulity;
import com.tencent.liteav.demo.play.view.KQTCVodHLSLargeView;
import com.tencent.liteav.demo.play.view.KQTCVodMoreView;
import com.tencent.liteav.demo.play.view.KQTCVodQualityView;
import com.tencent.liteav.demo.play.view.KQTCVolumeBrightnessProgressLayout;
import com.tencent.rtmp.TXImageSprite;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 点播大窗口控制器
 */
public class KQTCVodControllerLarge extends KQTCVodControllerBase implements View.OnClickListener,
        KQTCVodMoreView.Callback, KQTCVodQualityView.Callback, KQTCVodHLSLargeView.Callback,
        KQTCPointSeekBar.OnSeekBarPointClickListener {
    /**
     * Tag used by every Log call in this class.
     */
    private static final String TAG = "KQTCVodControllerLarge";

    public RelativeLayout mLayoutTop;
    private LinearLayout mLayoutBottom;
    private ImageView mIvBack;
    private TextView mTvTitle;
    private ImageView mIvDanmuku;
    private ImageView mIvMore;
    private ImageView mIvSnapshot;
    private ImageView mIvWatermark;
    private TextView mTvQuality;
    private TextView mTvBackToLive;
    TextView tv_hls;
    /**
     * Remembered so that onShow can reapply the tv_go_ad visibility each time the bars appear, not
     * only when setGoAdSwitch is called.
     */
    private boolean isGOAdSwitch = false;

    public ImageView mIvLock;
    public ChangeLock changeLock;
    private boolean mDanmukuOn;
    private TextView mTvVttText;
    private List<KQTCPlayKeyFrameDescInfo> mTXPlayKeyFrameDescInfos;
    /**
     * Stays -1 until a seek-bar point is clicked; afterwards it is the index into
     * mTXPlayKeyFrameDescInfos that the VTT text click seeks to.
     */
    private int mSelectedPos = -1;

    /**
     * Owned by this controller: updateVttAndImages replaces it, and release() or a later update
     * frees it through releaseTXImageSprite.
     */
    private TXImageSprite mTXImageSprite;

    private KQTCVodMoreView mVodMoreView;
    private KQTCVodHLSLargeView mVodHLSView;
    private KQTCVodQualityView mVodQualityView;

    private Context mContext;

    private KQCustomMarqueeView tv_ad_content;
    private ImageView iv_right_er_code, iv_left_er_code;
    private String mRightLink, mLeftLink;
    public DanmukuOnListener mDanmukuOnListener;
    public ImageView chat_send;
    public LinearLayout danmu_ll;
    public EditText danmu_edit;
    public RelativeLayout rl_gift;
    public ImageView gift_iv;
    public TextView overage_tv;
    public TextView recharge_tv;
    public RelativeLayout rl_hls;
    /**
     * Created once in initViews and posted with a 7 second delay to hide mIvLock; it reaches the
     * controller only through a weak reference.
     */
    private HideLockViewRunnable mHideLockViewRunnable;
    private KQHorizontalListView horizontalListView;
    private ImageView send_grid_gift;
    /**
     * Container of the gift grid; hideGiftList and the send button both set it GONE.
     */
    private View gitf_ll;
    public gotoCharge gotoCharge;

    public ImageView iv_large_cast;

    /**
     * Stores the flag and applies it at once when the button exists; onShow applies the stored
     * flag again later.
     */
    public void setGoAdSwitch(boolean goAdSwitch) {
        isGOAdSwitch = goAdSwitch;
        if (tv_go_ad != null) {
            tv_go_ad.setVisibility(isGOAdSwitch ? VISIBLE : GONE);
        }
    }

    public TextView tv_go_ad;

    public void setChangeLock(ChangeLock changeLock) {
        this.changeLock = changeLock;
    }

    public void setChangeListener(DanmukuOnListener listener) {
        mDanmukuOnListener = listener;
    }

    private KQGiftViewAdapter giftViewAdapter;
    /**
     * The same list instance is handed to the adapter, and each item's TAG is 1 when it is the
     * selected gift and 0 otherwise.
     */
    private ArrayList<KQGiftItem> giftList = new ArrayList<>();
    /**
     * The gift selected in the grid, passed to showGift on send and reset to null afterwards.
     */
    private KQGiftItem data;

    /**
     * initViews runs before the context field is assigned, so the code inside initViews works from
     * its own context parameter instead of the field.
     */
    public KQTCVodControllerLarge(Context context) {
        super(context);
        initViews(context);
        this.context = context;
    }

    public KQTCVodControllerLarge(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        this.context = context;
    }

    public KQTCVodControllerLarge(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        this.context = context;
    }

    public boolean ismDanmukuOn() {
        return mDanmukuOn;
    }

    public void setmDanmukuOn(boolean mDanmukuOn) {
        this.mDanmukuOn = mDanmukuOn;
    }

    /**
     * Hides the soft keyboard first, which needs the context field to be an Activity because the
     * cast below is unconditional.
     */
    @Override
    public void onShow() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View vv = ((Activity) context).getWindow().getDecorView();
        imm.hideSoftInputFromWindow(vv.getWindowToken(), 0);

        mLayoutBottom.setVisibility(VISIBLE);
        // Playback shows the time row without the top bar, live video hides both, and any other
        // mode shows the top bar with the time row hidden.
        if (isPlayBack) {
            mLayoutTop.setVisibility(GONE);
            linTime.setVisibility(VISIBLE);
        } else if (isVideoLive) {
            mLayoutTop.setVisibility(GONE);
            linTime.setVisibility(GONE);
        } else {
            mLayoutTop.setVisibility(VISIBLE);
            linTime.setVisibility(GONE);
        }
        if (tv_go_ad != null) {
            tv_go_ad.setVisibility(isGOAdSwitch ? VISIBLE : GONE);
        }
        // Cancels a pending lock-hide so that the lock icon stays visible while the bars are on
        // screen.
        if (mHideLockViewRunnable != null) {
            removeCallbacks(mHideLockViewRunnable);
        }
        mIvLock.setVisibility(VISIBLE);
        // Only play type 3 gets the back-to-live button; the bottom bar was made visible just
        // above, so here that check always passes.
        if (mPlayType == 3 && mLayoutBottom.getVisibility() == VISIBLE) {
            mTvBackToLive.setVisibility(VISIBLE);
        }
        // Whenever the bars are shown, the gift panel is closed.
        hideGiftList();
    }

    @Override
    public void onHide() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View vv = ((Activity) context).getWindow().getDecorView();
        imm.hideSoftInputFromWindow(vv.getWindowToken(), 0);

        // Hides both bars and every pop-up panel, including the lock icon; the back-to-live button
        // is hidden only in play type 3, the only type that shows it.
        mLayoutTop.setVisibility(GONE);
        mLayoutBottom.setVisibility(GONE);
        mVodQualityView.setVisibility(GONE);
        mVodHLSView.setVisibility(GONE);
        mTvVttText.setVisibility(GONE);
        mIvLock.setVisibility(GONE);
        if (mPlayType == 3) {
            mTvBackToLive.setVisibility(GONE);
        }
    }

    private void initViews(final Context context) {
        mHideLockViewRunnable = new HideLockViewRunnable(this);
        mContext = context;
        // Inflated into this view, so every findViewById below searches the large-controller
        // layout.
        mLayoutInflater.inflate(R.layout.vod_controller_large, this);

        mLayoutTop = (RelativeLayout) findViewById(R.id.layout_top);
        mLayoutTop.setOnClickListener(this);
        mLayoutBottom = (LinearLayout) findViewById(R.id.layout_bottom);
        mLayoutBottom.setOnClickListener(this);
        mLayoutReplay = (LinearLayout) findViewById(R.id.layout_replay);

        iv_left_er_code = findViewById(R.id.iv_left_er_code);
        iv_right_er_code = findViewById(R.id.iv_right_er_code);

        rl_hls = findViewById(R.id.rl_hls);
        tv_hls = findViewById(R.id.tv_hls);

        tv_go_ad = findViewById(R.id.tv_go_ad);

        rl_hls.setOnClickListener(this);
        iv_left_er_code.setOnClickListener(this);
        iv_right_er_code.setOnClickListener(this);

        mVodHLSView = (KQTCVodHLSLargeView) findViewById(R.id.vodHLSView);
        mVodHLSView.setCallback(this);

        iv_large_cast = (ImageView) findViewById(R.id.iv_large_cast);

        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mIvLock = (ImageView) findViewById(R.id.iv_lock);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mIvPause = (ImageView) findViewById(R.id.iv_pause);
        mIvDanmuku = (ImageView) findViewById(R.id.iv_danmuku);
        mIvMore = (ImageView) findViewById(R.id.iv_more);
        mIvSnapshot = (ImageView) findViewById(R.id.iv_snapshot);
        mTvCurrent = (TextView) findViewById(R.id.tv_current);
        mTvDuration = (TextView) findViewById(R.id.tv_duration);

        linTime = findViewById(R.id.lin_time);
        overage_tv = findViewById(R.id.overage_tv);
        recharge_tv = findViewById(R.id.recharge_tv);
        recharge_tv.setOnClickListener(this);
        danmu_ll = findViewById(R.id.danmu_ll);
        chat_send = findViewById(R.id.chat_send);
        danmu_edit = findViewById(R.id.danmu_edit);
        rl_gift = (RelativeLayout) findViewById(R.id.rl_gift);
        tv_ad_content = (KQCustomMarqueeView) findViewById(R.id.tv_ad_content);

        // Pushes the more button and the gift area 50dp in from the right edge, converted to
        // pixels for the current density.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mIvMore.getLayoutParams();
        layoutParams.rightMargin = DipPxUtils.dip2px(context, 50);
        mIvMore.setLayoutParams(layoutParams);

        ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) rl_gift.getLayoutParams();
        layoutParams1.rightMargin = DipPxUtils.dip2px(context, 50);
        rl_gift.setLayoutParams(layoutParams1);

        // Lets the keyboard's send key do the same as the chat send button: post non-empty text,
        // clear the field and close the keyboard.
        danmu_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (!TextUtils.isEmpty(danmu_edit.getText())) {
                        mVodController.senDanmu(danmu_edit.getText().toString());
                        danmu_edit.setText("");
                    }
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                    View vv = ((Activity) context).getWindow().getDecorView();
                    imm.hideSoftInputFromWindow(vv.getWindowToken(), 0);
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });

        gift_iv = findViewById(R.id.gift_iv);
        mSeekBarProgress = (KQTCPointSeekBar) findViewById(R.id.seekbar_progress);
        mSeekBarProgress.setProgress(0);
        mSeekBarProgress.setOnPointClickListener(this);
        mSeekBarProgress.setOnSeekBarChangeListener(this);

        mTvQuality = (TextView) findViewById(R.id.tv_quality);
        mTvBackToLive = (TextView) findViewById(R.id.tv_backToLive);

        mPbLiveLoading = (ProgressBar) findViewById(R.id.pb_live);

        mVodQualityView = (KQTCVodQualityView) findViewById(R.id.vodQualityView);
        mVodQualityView.setCallback(this);
        mVodMoreView = (KQTCVodMoreView) findViewById(R.id.vodMoreView);
        mVodMoreView.setCallback(this);


        horizontalListView = (KQHorizontalListView) findViewById(R.id.full_screen_gitf_list);
        // The adapter receives giftList itself, so edits to TAGs followed by notifyDataSetChanged
        // redraw the grid.
        giftViewAdapter = new KQGiftViewAdapter(mContext);
        giftViewAdapter.setData(giftList);
        horizontalListView.setAdapter(giftViewAdapter);
        horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single selection: every TAG is cleared, then the tapped one is set, so tapping
                // position 2 of four gifts leaves TAGs 0,0,1,0 and stores that item in data.
                for (KQGiftItem item : giftList) {
                    item.setTAG(0);
                }
                giftList.get(position).setTAG(1);
                giftViewAdapter.notifyDataSetChanged();
                data = giftList.get(position);
            }

        });
        send_grid_gift = (ImageView) findViewById(R.id.send_grid_gift);
        send_grid_gift.setOnClickListener(this);

        gitf_ll = findViewById(R.id.gitf_ll);

        mTvBackToLive.setOnClickListener(this);
        mLayoutReplay.setOnClickListener(this);
        gift_iv.setOnClickListener(this);
        mIvLock.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        mIvPause.setOnClickListener(this);
        mIvDanmuku.setOnClickListener(this);
        mIvSnapshot.setOnClickListener(this);
        mIvMore.setOnClickListener(this);
        mTvQuality.setOnClickListener(this);
        chat_send.setOnClickListener(this);
        mTvVttText = (TextView) findViewById(R.id.large_tv_vtt_text);
        // Tapping the key-frame caption seeks to the selected point's time, or to 0 when no
        // key-frame list has been set, then resumes and removes the caption and the replay
        // overlay.
        mTvVttText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                float pos = 0;
                if (null != mTXPlayKeyFrameDescInfos) {
                    pos = mTXPlayKeyFrameDescInfos.get(mSelectedPos).time;
                }
                mVodController.seekTo((int) pos);
                mVodController.resume();
                mTvVttText.setVisibility(GONE);
                updateReplay(false);
            }
        });

        // The quality label is filled here only if a default quality is already known;
        // updateVideoQulity sets it later otherwise.
        if (mDefaultVideoQuality != null) {
            mTvQuality.setText(mDefaultVideoQuality.title);
        }

        mGestureVolumeBrightnessProgressLayout = (KQTCVolumeBrightnessProgressLayout) findViewById(R.id.gesture_progress);
        mGestureVideoProgressLayout = (KQTCVideoProgressLayout) findViewById(R.id.video_progress_layout);

        mIvWatermark = findViewById(R.id.large_iv_water_mark);

        danmu_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //设置广告位显示
    public void setAdSwitch(String isOpenRightER, String isOpenLeftER, String isOpenAd, String isRecommendProduct) {
        if (!TextUtils.isEmpty(isRecommendProduct) && TextUtils.equals(isRecommendProduct, "0")) {
            if (!TextUtils.isEmpty(isOpenRightER) && TextUtils.equals(isOpenRightER, "1")) {
                iv_right_er_code.setVisibility(VISIBLE);
            } else {
                iv_right_er_code.setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(isOpenLeftER) && TextUtils.equals(isOpenLeftER, "1")) {
                iv_left_er_code.setVisibility(VISIBLE);
            } else {
                iv_left_er_code.setVisibility(GONE);
            }
        } else {
            iv_right_er_code.setVisibility(GONE);
            iv_left_er_code.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(isOpenAd) && TextUtils.equals(isOpenAd, "1")) {
            tv_ad_content.setVisibility(VISIBLE);
        } else {
            tv_ad_content.setVisibility(GONE);
        }
    }

    //设置图片文字
    public void setAdData(String rightSrc, String leftSrc, String adText) {
        // Each QR image is loaded by Glide, scaled with fitCenter, and shows the default picture
        // until the load finishes.
        Glide.with(mContext)
                .applyDefaultRequestOptions(new RequestOptions()
                        .fitCenter()
                        .placeholder(R.mipmap.kq_moren))
                .load(rightSrc)
                .into(iv_right_er_code);
        Glide.with(mContext)
                .applyDefaultRequestOptions(new RequestOptions()
                        .fitCenter()
                        .placeholder(R.mipmap.kq_moren))
                .load(leftSrc)
                .into(iv_left_er_code);

        tv_ad_content.setTextColor(Color.WHITE);
        // The loop body runs once, doubling the text with spacing so the marquee repeats it: "ab"
        // becomes "ab   ab   ", and the scroll speed is set to twice the slow speed.
        if (!TextUtils.isEmpty(adText)) {
            String text = adText;
            for (int i = 0; i < 1; i++) {
                text = text + "   " + text + "   ";
            }
            tv_ad_content.setScrollSpeed(2 * KQCustomMarqueeView.SPEED_SLOW);
            adText = text;
        }

        // Null or empty ad text clears the marquee to an empty string.
        tv_ad_content.setText(TextUtils.isEmpty(adText) ? "" : adText);
    }

    /**
     * Cancels Glide loads on both QR views and drops the references, leaving both fields null from
     * then on.
     */
    public void onDestory() {
        if (iv_right_er_code != null) {
            Glide.with(this)
                    .clear(iv_right_er_code);
            iv_right_er_code = null;
        }

        if (iv_left_er_code != null) {
            Glide.with(this)
                    .clear(iv_left_er_code);
            iv_left_er_code = null;
        }
    }

    /**
     * Links opened by the QR image taps in onClick; a null or empty link is passed on as "".
     */
    public void setLink(String rightLink, String leftLink) {
        mRightLink = rightLink;
        mLeftLink = leftLink;
    }

    public void setGotoCharge(gotoCharge g) {
        gotoCharge = g;
    }

    @Override
    public void onClick(View view) {
        // Single dispatcher for all views registered in initViews, chosen by view id; the title id
        // is routed here too, although initViews sets no listener on the title view.
        int viewId = view.getId();

        if (viewId == R.id.iv_back || viewId == R.id.tv_title) {
            mVodController.onBackPress(KQSuperPlayerView.PLAYMODE_FULLSCREEN);
        } else if (viewId == R.id.iv_pause) {
            changePlayState();
        } else if (viewId == R.id.iv_danmuku) {
            // Danmu, snapshot and more close the gift panel before acting; quality and HLS taps
            // leave it as it is.
            hideGiftList();
            toggleDanmu();
        } else if (viewId == R.id.iv_snapshot) {
            hideGiftList();
            mVodController.onSnapshot();
        } else if (viewId == R.id.iv_more) {
            hideGiftList();
            showMoreView();
        } else if (viewId == R.id.tv_quality) {
            showQualityView();
        } else if (viewId == R.id.rl_hls) {
            showHLSView();
        } else if (viewId == R.id.iv_lock) {
            changeLockState();
        } else if (viewId == R.id.layout_replay) {
            replay();
        } else if (viewId == R.id.recharge_tv) {
            //充值
            if (gotoCharge != null) {
                gotoCharge.goCharge();
            }
        } else if (viewId == R.id.tv_backToLive) {
            backToLive();
        }
        //礼物
        else if (viewId == R.id.gift_iv) {
            if (gotoCharge != null) gotoCharge.showGiftlist();
        }
        //送出
        else if (viewId == R.id.send_grid_gift) {
            // Sending closes the panel and passes the current selection, null if nothing was
            // tapped, to the controller, then clears all TAGs and the selection so the next
            // opening starts unselected.
            gitf_ll.setVisibility(GONE);
            mVodController.showGift(data);
            for (KQGiftItem item : giftList) {
                item.setTAG(0);
            }
            giftViewAdapter.notifyDataSetChanged();
            data = null;
        }
        //发送弹幕
        else if (viewId == R.id.chat_send) {
            // Same send path as the keyboard's send action: empty text is not sent, but the
            // keyboard is hidden either way.
            if (!TextUtils.isEmpty(danmu_edit.getText())) {
                mVodController.senDanmu(danmu_edit.getText().toString());
                danmu_edit.setText("");
            }
            //隐藏软键盘
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            View vv = ((Activity) context).getWindow().getDecorView();
            imm.hideSoftInputFromWindow(vv.getWindowToken(), 0);
        }
        //左跳转
        else if (viewId == R.id.iv_left_er_code) {
            // Opens the stored link for the tapped QR image through PQUtils.jumpBrowser.
            PQUtils.jumpBrowser(context, !TextUtils.isEmpty(mLeftLink) ? mLeftLink : "");
        }
        //右跳转
        else if (viewId == R.id.iv_right_er_code) {
            PQUtils.jumpBrowser(context, !TextUtils.isEmpty(mRightLink) ? mRightLink : "");
        }
    }

    private void backToLive() {
        mVodController.resumeLive();
    }

    /**
     * Flips the lock and restarts the 7000 ms lock-hide timer; locking hides the bars and then
     * makes the lock icon visible again so the user can still unlock, while unlocking shows the
     * bars, and both report the new state to changeLock.
     */
    private void changeLockState() {
        mLockScreen = !mLockScreen;
        mIvLock.setVisibility(VISIBLE);
        if (mHideLockViewRunnable != null) {
            getHandler().removeCallbacks(mHideLockViewRunnable);
            getHandler().postDelayed(mHideLockViewRunnable, 7 * 1000);
        }
        if (mLockScreen) {
            mIvLock.setImageResource(R.drawable.ic_player_lock);
            hide();
            mIvLock.setVisibility(VISIBLE);
            if (changeLock != null) changeLock.isLock(true);
        } else {
            mIvLock.setImageResource(R.drawable.ic_player_unlock);
            show();//解锁后显示则打开
            if (changeLock != null) changeLock.isLock(false);
        }
    }

    /**
     * A user tap flips the danmu state, swaps the icon and notifies both the listener and
     * mVodController.
     */
    private void toggleDanmu() {
        mDanmukuOn = !mDanmukuOn;
        if (mDanmukuOn) {
            mIvDanmuku.setImageResource(R.drawable.ic_danmuku_on);
        } else {
            mIvDanmuku.setImageResource(R.drawable.ic_danmuku_off);
        }
        Log.e(TAG, "DAN_MU_FLAG mDanmukuOn:" + mDanmukuOn);
        mDanmukuOnListener.onChangeDanmukuOnListener(mDanmukuOn);
        mVodController.onDanmuku(mDanmukuOn);
    }

    /**
     * Sets the danmu state from outside; unlike toggleDanmu it does not call
     * mVodController.onDanmuku, and it skips the listener when none is set.
     */
    public void setDanmuImage(boolean isDanmu) {
        this.mDanmukuOn = isDanmu;
        Log.e(TAG, "DAN_MU_FLAG:" + mDanmukuOn);
        if (mDanmukuOnListener != null) {
            mDanmukuOnListener.onChangeDanmukuOnListener(mDanmukuOn);
        }
        if (mDanmukuOn) {
            mIvDanmuku.setImageResource(R.drawable.ic_danmuku_on);
        } else {
            mIvDanmuku.setImageResource(R.drawable.ic_danmuku_off);
        }
    }

    /**
     * The bars are hidden first so the panel takes their place; onToggleControllerView closes the
     * panel again.
     */
    private void showMoreView() {
        hide();
        mVodMoreView.setVisibility(VISIBLE);
    }

    private void showHLSView() {
        hide();
        mVodHLSView.setVisibility(VISIBLE);
    }

    /**
     * With no quality list nothing opens. On the first opening the entry whose title matches the
     * default is preselected, so titles [SD, HD, FHD] with default HD select index 1; after that
     * mFirstShowQuality keeps the view's own selection.
     */
    private void showQualityView() {
        if (mVideoQualityList == null || mVideoQualityList.size() == 0) {
            Log.i(TAG, "showQualityView mVideoQualityList null");
            return;
        }

        mVodQualityView.setVisibility(VISIBLE);
        if (!mFirstShowQuality && mDefaultVideoQuality != null) {
            for (int i = 0; i < mVideoQualityList.size(); i++) {
                KQTCVideoQulity quality = mVideoQualityList.get(i);
                if (quality != null && quality.title != null && TextUtils.equals(quality.title, mDefaultVideoQuality.title)) {
                    mVodQualityView.setDefaultSelectedQuality(i);
                    break;
                }
            }
            mFirstShowQuality = true;
        }
        mVodQualityView.setVideoQualityList(mVideoQualityList);
    }

    /**
     * newVideoQulity must be non-null because its title is read for the label; the matching list
     * index is then selected in the quality view, and an empty or null list skips that step.
     */
    public void updateVideoQulity(final KQTCVideoQulity newVideoQulity) {
        mDefaultVideoQuality = newVideoQulity;
        if (mTvQuality != null) {
            mTvQuality.setText(mDefaultVideoQuality.title);
        }

        if (mVideoQualityList == null || mVideoQualityList.size() == 0) {
            return;
        }

        for (int i = 0; i < mVideoQualityList.size(); i++) {
            KQTCVideoQulity quality = mVideoQualityList.get(i);
            if (quality != null && quality.title != null && TextUtils.equals(quality.title, mDefaultVideoQuality.title)) {
                mVodQualityView.setDefaultSelectedQuality(i);
                break;
            }
        }
    }

    /**
     * The pause icon is shown while playing and the play icon while paused.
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
        // The base class stores the title in mTitle, which is then copied to the top-bar label.
        super.updateTitle(title);
        mTvTitle.setText(mTitle);
    }

    //加载缩略图
    public void updateVttAndImages(final KQTCPlayImageSpriteInfo info) {
        if (null != mTXImageSprite) {
            releaseTXImageSprite();
        }

        //如果雪碧图或者字幕数据为空或者有一个长度为0，则显示进度条
        mGestureVideoProgressLayout.setProgressVisibility(null == info
                || null == info.imageUrls
                || 0 == info.imageUrls.size());

        if (mPlayType != 1) {
            return;
        }
        mTXImageSprite = new TXImageSprite(getContext());
        if (null != info) {
            KQLogReport.getInstance().uploadLogs("image_sprite", 0, 0);
            mTXImageSprite.setVTTUrlAndImageUrls(info.webVttUrl, info.imageUrls);
        } else {
            mTXImageSprite.setVTTUrlAndImageUrls(null, null);
        }
    }

    /**
     * Stored only; the seek-bar dots are rebuilt from this list on the next show().
     */
    public void updateKeyFrameDescInfos(List<KQTCPlayKeyFrameDescInfo> infos) {
        mTXPlayKeyFrameDescInfos = infos;
    }

    @Override
    public void release() {
        // Base resources are released first, then the thumbnail sprite.
        super.release();
        releaseTXImageSprite();
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        try {
            release();
        } catch (Exception e) {

        } catch (Error e) {

        }
    }

    /**
     * Safe to call repeatedly because the field is cleared after the first release.
     */
    private void releaseTXImageSprite() {
        if (null != mTXImageSprite) {
            Log.i(TAG, "releaseTXImageSprite: release");
            mTXImageSprite.release();
            mTXImageSprite = null;
        }
    }

    @Override
    public void onProgressChanged(KQTCPointSeekBar seekBar, int progress, boolean fromUser) {
        super.onProgressChanged(seekBar, progress, fromUser);
        // Thumbnails follow only the user's own drags in play type 1; programmatic progress
        // updates do not fetch any.
        if (fromUser && mPlayType == 1) {
            setThumbnail(progress);
        }
    }

    @Override
    protected void onGestureVideoProgress(int progress) {
        // Gesture seeks always ask for a thumbnail, and setThumbnail returns quietly when no
        // sprite exists.
        super.onGestureVideoProgress(progress);
        setThumbnail(progress);
    }

    /**
     * Maps seek-bar progress to a media time: progress 25 of max 100 with a duration of 200 gives
     * 50, in the unit getDuration uses, and the bitmap is shown only when the sprite returns one.
     */
    private void setThumbnail(int progress) {
        float percentage = (float) progress / mSeekBarProgress.getMax();
        float videoDuration = mVodController.getDuration();
        float time = percentage * videoDuration;
        if (null != mTXImageSprite) {
            Bitmap bitmap = mTXImageSprite.getThumbnail(time);
            if (bitmap != null) {
                mGestureVideoProgressLayout.setThumbnail(bitmap);
            }
        }
    }

    //点击进度条中的vtt点
    @Override
    public void onSeekBarPointClick(final View view, final int pos) {
        // Restarts the 7 second auto-hide of the bars so they stay up while the user looks at the
        // point.
        if (mHideLockViewRunnable != null) {
            getHandler().removeCallbacks(mHideViewRunnable);
            getHandler().postDelayed(mHideViewRunnable, 7 * 1000);
        }

        if (null == mTXPlayKeyFrameDescInfos) {
            return;
        }

        KQLogReport.getInstance().uploadLogs("player_point", 0, 0);

        // Saved so that a later tap on the caption seeks to this key frame.
        mSelectedPos = pos;

        // Posted so the point view has a window position before it is read; the caption is then
        // filled with the formatted time and content and centred over that x.
        view.post(new Runnable() {
            @Override
            public void run() {
                int[] locations = new int[2];
                view.getLocationInWindow(locations);
                int x = locations[0];

                KQTCPlayKeyFrameDescInfo descInfo = mTXPlayKeyFrameDescInfos.get(pos);
                String text = descInfo.content;

                mTvVttText.setText(KQTCTimeUtils.formattedTime((long) descInfo.time) + " " + text);
                mTvVttText.setVisibility(VISIBLE);

                adjustVttTextViewPos(x);
            }
        });
    }

    /**
     * Centres the caption on viewX and clamps it to the screen: with x=30 and width 200 the margin
     * is -70, which becomes 0; with x=1050 on a 1080px screen the margin is 950, and 950+200
     * overflows, so it becomes 880.
     */
    private void adjustVttTextViewPos(final int viewX) {
        // Posted so that getWidth reflects the text just set rather than the old width.
        mTvVttText.post(new Runnable() {
            @Override
            public void run() {
                int w = mTvVttText.getWidth();
                int leftMargin = viewX - w / 2;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTvVttText.getLayoutParams();
                params.leftMargin = leftMargin;
                if (leftMargin < 0) {
                    params.leftMargin = 0;
                }
                if (leftMargin + w > getScreenWidth()) {
                    params.leftMargin = getScreenWidth() - w;
                }
                mTvVttText.setLayoutParams(params);
            }
        });
    }

    @SuppressWarnings("deprecation")
    private int getScreenWidth() {
        // Uses the display width, not this view's width, as the right bound for the caption.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    @Override
    public void updatePlayType(int type, boolean full, boolean tiny, boolean isDW92) {
        // Type 1 with full shows the bottom bar and time row without the top bar, and tiny hides
        // the top bar and time row. Type 3 shows back-to-live only when the bottom bar is visible.
        // Type 2 fills the seek bar to 100. Types 2 and 3 both hide the duration.
        super.updatePlayType(type, full, tiny, isDW92);
        switch (type) {
            case 1:
                mTvBackToLive.setVisibility(GONE);
                mVodMoreView.updatePlayType(1);
                if (full) {
                    mLayoutTop.setVisibility(View.GONE);
                    mLayoutBottom.setVisibility(View.VISIBLE);
                    linTime.setVisibility(VISIBLE);
                } else {
                    if (tiny) {
                        mLayoutTop.setVisibility(View.GONE);
                        linTime.setVisibility(View.GONE);
                    }
                }

                break;

            case 3:
                if (mLayoutBottom.getVisibility() == View.VISIBLE) {
                    mTvBackToLive.setVisibility(VISIBLE);
                }
                mTvDuration.setVisibility(View.GONE);
                mVodMoreView.updatePlayType(3);
                break;

            case 2:
                mTvBackToLive.setVisibility(GONE);
                mTvDuration.setVisibility(View.GONE);
                mVodMoreView.updatePlayType(2);
                mSeekBarProgress.setProgress(100);
                if (tiny) {
                    mLayoutTop.setVisibility(GONE);
                    linTime.setVisibility(GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void show() {
        // The key-frame dots are rebuilt on every show, so a list set by updateKeyFrameDescInfos
        // appears on the next show.
        super.show();

        List<KQTCPointSeekBar.PointParams> pointParamsList = new ArrayList<>();
        if (null != mTXPlayKeyFrameDescInfos) {
            for (KQTCPlayKeyFrameDescInfo descInfo : mTXPlayKeyFrameDescInfos) {
                // Position as a fraction of the seek-bar max: time 30 of duration 120 with max 100
                // gives progress 25.
                int progress = (int) ((descInfo.time / mVodController.getDuration()) * mSeekBarProgress.getMax());
                pointParamsList.add(new KQTCPointSeekBar.PointParams(progress, Color.WHITE));
            }
        }
        // With no key-frame list an empty list is set, which leaves the bar without dots.
        mSeekBarProgress.setPointList(pointParamsList);
    }

    @Override
    public void onQualitySelect(KQTCVideoQulity quality) {
        mVodController.onQualitySelect(quality);
        mVodQualityView.setVisibility(View.GONE);
    }

    @Override
    public void onSpeedChange(float speedLevel) {
        mVodController.onSpeedChange(speedLevel);
    }

    @Override
    public void onMirrorChange(boolean isChecked) {
        mVodController.onMirrorChange(isChecked);
    }

    @Override
    public void onHWAcceleration(boolean isChecked) {
        mVodController.onHWAcceleration(isChecked);
    }

    @Override
    protected void onToggleControllerView() {
        // When locked, a tap keeps the lock icon visible and restarts its 7 second hide timer;
        // getHandler() is null while the view is detached, and the catch absorbs the resulting
        // exception. The more and HLS panels close on any toggle.
        super.onToggleControllerView();
        if (mLockScreen) {
            mIvLock.setVisibility(VISIBLE);
            if (mHideLockViewRunnable != null) {
                try {
                    getHandler().removeCallbacks(mHideLockViewRunnable);
                    getHandler().postDelayed(mHideLockViewRunnable, 7 * 1000);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        if (mVodMoreView.getVisibility() == View.VISIBLE) {
            mVodMoreView.setVisibility(View.GONE);
        }
        if (mVodHLSView.getVisibility() == View.VISIBLE) {
            mVodHLSView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void giftListHide() {
        hideGiftList();
    }

    /**
     * The chat bar and the gift button show only when requested and the video is neither live nor
     * playback and the chat menu is not hidden by the inherited hideChatMenu flag.
     */
    public void showBar(boolean isShow) {
        if (isShow && !isVideoLive && !isPlayBack && !hideChatMenu) {
            danmu_ll.setVisibility(VISIBLE);
            gift_iv.setVisibility(VISIBLE);
        } else {
            danmu_ll.setVisibility(GONE);
            gift_iv.setVisibility(GONE);
        }
    }

    public void hideGiftList() {
        if (gitf_ll.getVisibility() == VISIBLE) {
            gitf_ll.setVisibility(GONE);
        }
    }

    /**
     * Appends to the existing list, so calling it twice with the same gifts lists them twice, and
     * a null argument makes addAll throw.
     */
    public void setGiftList(ArrayList<KQGiftItem> mDate) {
        giftList.addAll(mDate);
        giftViewAdapter.setData(giftList);
    }

    //水印
    @Override
    public void setWaterMarkBmp(final Bitmap bmp, final float xR, final float yR) {
        super.setWaterMarkBmp(bmp, xR, yR);
        if (bmp != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    int w = getWidth();
                    int h = getHeight();

                    int x = (int) (w * xR) - bmp.getWidth() / 2;
                    int y = (int) (h * yR) - bmp.getHeight() / 2;

                    mIvWatermark.setX(x);
                    mIvWatermark.setY(y);
                    mIvWatermark.setVisibility(VISIBLE);
                    setBitmap(mIvWatermark, bmp);
                }
            });
        } else {
            mIvWatermark.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPullUrlMultipleSelect(KQPullUrlMultipleCopy copy) {
        // Passes the selected pull-URL copy on to the HLS panel.
        mVodHLSView.onPullUrlMultipleSelect(copy);
    }

    @Override
    public void playURL(final KQMultipleCopy copy) {
        // Closes the open panels, then, only if a controller is set, shows the loading state,
        // updates the HLS label and asks the controller to play the copy.
        onToggleControllerView();
        if (mVodController != null) {
            updateLiveLoadingState(true);
            setText(copy);
            mVodController.onPlayUrl(copy);
        }
    }

    public void setText(KQMultipleCopy copy) {
        // Marks the copy as checked in the HLS panel and maps its title to a label: "HD" and "SD"
        // share one label, and unknown titles leave the previous text. A null title throws,
        // because switching on a null String throws.
        mVodHLSView.onCheckedStatus(copy);
        switch (copy.getTitle()) {
            case "HD":
            case "SD":
                tv_hls.setText("高清");
                break;
            case "QHD":
                tv_hls.setText("超清");
                break;
            case "ENHD":
                tv_hls.setText("英文");
                break;
            case "CNHD":
                tv_hls.setText("中文");
                break;
            default:
                break;
        }
    }

    /**
     * Static and holding only a weak reference, so a pending post does not keep the controller
     * alive; run hides the lock icon only while the controller is still reachable.
     */
    private static class HideLockViewRunnable implements Runnable {

        private WeakReference<KQTCVodControllerLarge> mWefControllerLarge;

        public HideLockViewRunnable(KQTCVodControllerLarge controllerLarge) {
            mWefControllerLarge = new WeakReference<>(controllerLarge);
        }

        @Override
        public void run() {
            if (mWefControllerLarge != null && mWefControllerLarge.get() != null) {
                mWefControllerLarge.get().mIvLock.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Receives the new lock state every time changeLockState flips it.
     */
    public interface ChangeLock {
        void isLock(boolean isLock);
    }

    /**
     * Receives the danmu state from both toggleDanmu and setDanmuImage.
     */
    public interface DanmukuOnListener {
        void onChangeDanmukuOnListener(boolean isOn);
    }

    /**
     * goCharge is called for the recharge tap and showGiftlist for the gift button; both are
     * skipped when no callback is set.
     */
    public interface gotoCharge {
        void goCharge();
        //显示礼物列表
        void showGiftlist();
    }

    /**
     * Assigned at the end of each constructor and used by onShow, onHide and onClick for keyboard
     * and browser calls; it is still null while initViews runs.
     */
    Context context;


}

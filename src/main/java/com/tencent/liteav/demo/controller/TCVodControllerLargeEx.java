// The player module's full-screen controls of the match player: only the members
// this app calls, with the view built in code. Top bar (back, title), bottom bar (play/pause, danmaku switch and
// input, exit full screen), a screen lock, the gift area and the two QR images with the scrolling ad line.
package com.tencent.liteav.demo.controller;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.liteav.demo.R;
import com.tencent.liteav.demo.play.KQSuperPlayerView;
import com.tencent.liteav.demo.play.view.KQCustomMarqueeView;

/**
 * Builds every child in the constructor and adds them in a fixed order, so later ones draw over
 * earlier ones: top bar, ad line, QR images, lock icon, gift area, bottom bar. Taps reach the
 * player through mVodController and are skipped while it is null.
 */
public class TCVodControllerLargeEx extends TCVodControllerBaseEx {
    public RelativeLayout mLayoutTop;
    public LinearLayout danmu_ll;
    /**
     * rl_gift is added empty, and onShow and onHide never touch it, so its visibility doesn't
     * follow the bars.
     */
    public RelativeLayout rl_gift;
    public ImageView mIvLock;
    private final LinearLayout mLayoutBottom;
    private final TextView mTvTitle;
    private final ImageView mIvPause;
    private final ImageView mIvDanmuku;
    /**
     * Not final: onDestory sets both images to null, and every later use checks for that.
     */
    private ImageView iv_left_er_code;
    private ImageView iv_right_er_code;
    private final KQCustomMarqueeView tv_ad_content;
    private String mRightLink;
    private String mLeftLink;
    /**
     * Starts false to match the danmaku-off icon the constructor sets; only toggleDanmu changes
     * it.
     */
    private boolean mDanmukuOn;
    /**
     * Starts false; while true, onShow shows nothing and onHide keeps the lock icon on screen.
     */
    private boolean mLocked;
    private DanmukuOnListener mDanmukuOnListener;

    public TCVodControllerLargeEx(Context context) {
        this(context, null);
    }

    public TCVodControllerLargeEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Density rounded to whole pixels per dp and never below 1, so every size is an integer
        // multiple: at density 2.75, dp is 3 and the 48-dp bars are 144 px; at 0.75, dp is 1.
        int dp = Math.max(1, Math.round(getResources().getDisplayMetrics().density));
        mLayoutTop = new RelativeLayout(context);
        mLayoutTop.setBackgroundColor(0x80000000);
        TextView tvBack = text(context, "返回");
        // The title is placed with RIGHT_OF this id, so the back label needs one; generateViewId
        // gives a unique id without a resource.
        tvBack.setId(View.generateViewId());
        tvBack.setPadding(12 * dp, 0, 12 * dp, 0);
        tvBack.setOnClickListener(v -> {
            // Passing PLAYMODE_FULLSCREEN makes KQSuperPlayerView.onBackPress return to the window
            // instead of calling the callback's onClickSmallReturnBtn.
            if (mVodController != null) mVodController.onBackPress(KQSuperPlayerView.PLAYMODE_FULLSCREEN);
        });
        mLayoutTop.addView(tvBack, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mTvTitle = text(context, null);
        LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        titleLp.addRule(RIGHT_OF, tvBack.getId());
        mLayoutTop.addView(mTvTitle, titleLp);
        LayoutParams topLp = new LayoutParams(LayoutParams.MATCH_PARENT, 48 * dp);
        topLp.addRule(ALIGN_PARENT_TOP);
        addView(mLayoutTop, topLp);

        tv_ad_content = new KQCustomMarqueeView(context);
        tv_ad_content.setSingleLine(true);
        LayoutParams adLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // A top margin equal to the top bar's height puts the ad line just below the bar rather
        // than behind it.
        adLp.topMargin = 48 * dp;
        addView(tv_ad_content, adLp);

        // Both QR images start GONE, and qrImage puts them 96 dp from the top, below the top bar;
        // setAdSwitch decides whether they show.
        iv_left_er_code = qrImage(context, ALIGN_PARENT_LEFT, 48 * dp);
        iv_right_er_code = qrImage(context, ALIGN_PARENT_RIGHT, 48 * dp);
        // The listeners read the link fields when tapped, so a later setLink takes effect without
        // rebuilding anything; a null or empty link does nothing.
        iv_left_er_code.setOnClickListener(v -> open(mLeftLink));
        iv_right_er_code.setOnClickListener(v -> open(mRightLink));

        mIvLock = new ImageView(context);
        mIvLock.setImageResource(R.drawable.ic_player_unlock);
        mIvLock.setOnClickListener(v -> changeLock());
        LayoutParams lockLp = new LayoutParams(40 * dp, 40 * dp);
        lockLp.addRule(CENTER_VERTICAL);
        lockLp.leftMargin = 12 * dp;
        addView(mIvLock, lockLp);

        rl_gift = new RelativeLayout(context);
        LayoutParams giftLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        giftLp.addRule(ALIGN_PARENT_RIGHT);
        giftLp.addRule(CENTER_VERTICAL);
        addView(rl_gift, giftLp);

        mLayoutBottom = new LinearLayout(context);
        mLayoutBottom.setGravity(Gravity.CENTER_VERTICAL);
        mLayoutBottom.setBackgroundColor(0x80000000);
        mIvPause = new ImageView(context);
        mIvPause.setImageResource(R.drawable.ic_vod_pause_normal);
        mIvPause.setOnClickListener(v -> changePlayState());
        mLayoutBottom.addView(mIvPause, new LinearLayout.LayoutParams(36 * dp, 36 * dp));
        mIvDanmuku = new ImageView(context);
        mIvDanmuku.setImageResource(R.drawable.ic_danmuku_off);
        mIvDanmuku.setOnClickListener(v -> toggleDanmu());
        mLayoutBottom.addView(mIvDanmuku, new LinearLayout.LayoutParams(36 * dp, 36 * dp));
        danmu_ll = new LinearLayout(context);
        danmu_ll.setGravity(Gravity.CENTER_VERTICAL);
        final EditText etDanmu = new EditText(context);
        etDanmu.setSingleLine(true);
        etDanmu.setHint("发个弹幕");
        etDanmu.setTextColor(Color.WHITE);
        danmu_ll.addView(etDanmu, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView tvSend = text(context, "发送");
        tvSend.setPadding(8 * dp, 0, 8 * dp, 0);
        tvSend.setOnClickListener(v -> {
            // TextUtils.isEmpty rejects an empty box but not one holding only spaces, which is
            // sent as typed; the box is cleared only after a send.
            if (!TextUtils.isEmpty(etDanmu.getText()) && mVodController != null) {
                mVodController.senDanmu(etDanmu.getText().toString());
                etDanmu.setText("");
            }
        });
        danmu_ll.addView(tvSend);
        // Zero width with weight 1 makes danmu_ll take the room left by the fixed 36-dp icons and
        // the exit label, and the input inside it takes what the send label leaves.
        mLayoutBottom.addView(danmu_ll, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView tvExit = text(context, "退出全屏");
        tvExit.setPadding(12 * dp, 0, 12 * dp, 0);
        tvExit.setOnClickListener(v -> {
            // Through onRequestPlayMode, KQSuperPlayerView hides both controls, shows the small
            // ones and reports onStopFullScreenPlay.
            if (mVodController != null) mVodController.onRequestPlayMode(KQSuperPlayerView.PLAYMODE_WINDOW);
        });
        mLayoutBottom.addView(tvExit, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        LayoutParams bottomLp = new LayoutParams(LayoutParams.MATCH_PARENT, 48 * dp);
        bottomLp.addRule(ALIGN_PARENT_BOTTOM);
        addView(mLayoutBottom, bottomLp);
    }

    private static TextView text(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        return tv;
    }

    /**
     * Adds the image to this layout as well as returning it; side is a RelativeLayout alignment
     * rule, and size is both the square's edge and, doubled, its top margin.
     */
    private ImageView qrImage(Context context, int side, int size) {
        ImageView iv = new ImageView(context);
        iv.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(size, size);
        lp.addRule(side);
        lp.topMargin = size * 2;
        addView(iv, lp);
        return iv;
    }

    private void open(String link) {
        if (TextUtils.isEmpty(link)) return;
        try {
            // A link that no installed app can handle ends up in the log instead of crashing the
            // player.
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException e) {
            Log.e("TCVodControllerLargeEx", "no activity to open link", e);
        }
    }

    /**
     * Only one listener is kept; a new call replaces it, and null stops the notifications.
     */
    public void setChangeListener(DanmukuOnListener listener) {
        mDanmukuOnListener = listener;
    }

    @Override
    protected void onShow() {
        if (mLocked) return;
        mLayoutTop.setVisibility(VISIBLE);
        mLayoutBottom.setVisibility(VISIBLE);
        mIvLock.setVisibility(VISIBLE);
    }

    @Override
    protected void onHide() {
        mLayoutTop.setVisibility(GONE);
        mLayoutBottom.setVisibility(GONE);
        // The lock icon stays while locked, since it is the only way to unlock.
        if (!mLocked) mIvLock.setVisibility(GONE);
    }

    @Override
    protected void giftListHide() {
        // Passes to the player view's hideGiftList; in SuperPlayerViewEx that reaches the
        // callback's hideCahtGIftList.
        if (mVodController != null) mVodController.hideGiftList();
    }

    @Override
    public void updateTitle(String title) {
        super.updateTitle(title);
        mTvTitle.setText(mTitle);
    }

    public void updatePlayState(boolean isPlaying) {
        mIvPause.setImageResource(isPlaying ? R.drawable.ic_vod_pause_normal : R.drawable.ic_vod_play_normal);
    }

    private void toggleDanmu() {
        // The listener hears the new state first, then the player view's onDanmuku; after the
        // first tap both get true.
        mDanmukuOn = !mDanmukuOn;
        mIvDanmuku.setImageResource(mDanmukuOn ? R.drawable.ic_danmuku_on : R.drawable.ic_danmuku_off);
        if (mDanmukuOnListener != null) mDanmukuOnListener.onChangeDanmukuOnListener(mDanmukuOn);
        if (mVodController != null) mVodController.onDanmuku(mDanmukuOn);
    }

    /** A locked screen hides the bars and keeps only the lock icon. */
    private void changeLock() {
        // The flag changes before hide() or show(), so onHide and onShow, which both read mLocked,
        // see the new state when those calls reach them.
        mLocked = !mLocked;
        mIvLock.setImageResource(mLocked ? R.drawable.ic_player_lock : R.drawable.ic_player_unlock);
        if (mLocked) {
            hide();
        } else {
            show();
        }
    }

    /** Same rules as the window controls: QR images only when closeAd is "0" and their switch is "1". */
    public void setAdSwitch(String rightSwitch, String leftSwitch, String adSwitch, String closeAd) {
        // Example: closeAd "0", rightSwitch "1" and leftSwitch "0" show only the right image; any
        // other closeAd, null included, hides both. The ad line follows adSwitch alone.
        boolean qr = TextUtils.equals(closeAd, "0");
        if (iv_right_er_code != null) iv_right_er_code.setVisibility(qr && TextUtils.equals(rightSwitch, "1") ? VISIBLE : GONE);
        if (iv_left_er_code != null) iv_left_er_code.setVisibility(qr && TextUtils.equals(leftSwitch, "1") ? VISIBLE : GONE);
        tv_ad_content.setVisibility(TextUtils.equals(adSwitch, "1") ? VISIBLE : GONE);
    }

    public void setAdData(String rightUrl, String leftUrl, String adContent) {
        // fitCenter scales each image to fit its square, and the placeholder shows until the load
        // ends.
        RequestOptions options = new RequestOptions().fitCenter().placeholder(R.mipmap.moren);
        if (iv_right_er_code != null) Glide.with(getContext()).applyDefaultRequestOptions(options).load(rightUrl).into(iv_right_er_code);
        if (iv_left_er_code != null) Glide.with(getContext()).applyDefaultRequestOptions(options).load(leftUrl).into(iv_left_er_code);
        tv_ad_content.setTextColor(Color.WHITE);
        if (!TextUtils.isEmpty(adContent)) {
            // Repeating the text keeps the scrolling line filled as it wraps: "Hi" becomes "Hi
            // Hi   ". An empty or null text clears the line and leaves the speed as it was.
            adContent = adContent + "   " + adContent + "   ";
            tv_ad_content.setScrollSpeed(KQCustomMarqueeView.SPEED_SLOW);
        }
        tv_ad_content.setText(TextUtils.isEmpty(adContent) ? "" : adContent);
    }

    public void setLink(String rightLink, String leftLink) {
        mRightLink = rightLink;
        mLeftLink = leftLink;
    }

    /** Cancels pending image loads; a second call does nothing. */
    public void onDestory() {
        // Glide.with(this) finds the request manager for the view's host, and clear cancels the
        // load and frees the image; the null that follows makes later calls skip these images.
        if (iv_right_er_code != null) {
            Glide.with(this).clear(iv_right_er_code);
            iv_right_er_code = null;
        }
        if (iv_left_er_code != null) {
            Glide.with(this).clear(iv_left_er_code);
            iv_left_er_code = null;
        }
    }

    public interface DanmukuOnListener {
        void onChangeDanmukuOnListener(boolean isOn);
    }
}

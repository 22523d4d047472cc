// The player module's seek-gesture overlay: only the members this app calls. It shows
// a thumbnail above a progress bar; without sprite images the thumbnail is hidden and only the bar shows.
package com.tencent.liteav.demo.play.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public class KQTCVideoProgressLayout extends LinearLayout {
    private final ImageView mIvThumbnail;
    private final ProgressBar mProgressBar;

    public KQTCVideoProgressLayout(Context context) {
        this(context, null);
    }

    public KQTCVideoProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // 160 by 90 dp keeps the thumbnail at 16:9, and the bar below matches its width.
        float d = getResources().getDisplayMetrics().density;
        mIvThumbnail = new ImageView(context);
        // Starts hidden, so only the bar shows until setProgressVisibility(false) is called.
        mIvThumbnail.setVisibility(GONE);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Progress is a percentage: callers pass 0 to 100, and 50 fills half the bar.
        mProgressBar.setMax(100);
        addView(mIvThumbnail, new LayoutParams((int) (160 * d), (int) (90 * d)));
        addView(mProgressBar, new LayoutParams((int) (160 * d), LayoutParams.WRAP_CONTENT));
    }

    /** true shows the plain bar (no sprite images), false shows the thumbnail instead. */
    public void setProgressVisibility(boolean showProgress) {
        mProgressBar.setVisibility(showProgress ? VISIBLE : GONE);
        // Exactly one of the two views is visible after each call.
        mIvThumbnail.setVisibility(showProgress ? GONE : VISIBLE);
    }

    public void setThumbnail(Bitmap bitmap) {
        // Leaves visibility alone, so a new image appears only once setProgressVisibility(false)
        // has been called.
        mIvThumbnail.setImageBitmap(bitmap);
    }

    public void setProgress(int progress) {
        mProgressBar.setProgress(progress);
    }
}

/*
 * Builds its two child views in code rather than from a layout resource. One is a center-cropped
 * thumbnail filling the controller, the other a 40dp button pinned to the bottom-right. Both are
 * handed out through getters so callers can load images into them or change them.
 */
package com.welvarix.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;

import com.dueeeke.videoplayer.controller.BaseVideoController;

/**
 * Video controller of the trend lists: a cover image filling the player and a full-screen button
 * in the bottom-right corner, which the callers hide.
 */
public class KQMyStandardVideoController extends BaseVideoController {
    private final ImageView mThumb;
    private final ImageView mFullScreenButton;

    public KQMyStandardVideoController(Context context) {
        this(context, null);
    }

    public KQMyStandardVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
        mThumb = new ImageView(context);
        mThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The thumbnail is added first so the button is drawn over it.
        addView(mThumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // This converts 40dp to pixels, e.g. 120px at density 3.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        mFullScreenButton = new ImageView(context);
        mFullScreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        addView(mFullScreenButton, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
    }

    @Override
    protected int getLayoutId() {
        // No layout resource is named here; the constructor adds the children itself.
        return 0;
    }

    public ImageView getThumb() {
        return mThumb;
    }

    public ImageView getmFullScreenButton() {
        return mFullScreenButton;
    }
}

// Stand-in for DKPlayer's VideoView (not served): a video player is a renderer, so this view only keeps the URL,
// the settings and the controller (shown over it) and plays nothing.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;

public class VideoView extends FrameLayout {
    private BaseVideoController mController;
    private String mUrl;
    private int mScreenScale;
    private boolean mUsingSurfaceView;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoController(BaseVideoController controller) {
        if (mController != null) removeView(mController);
        mController = controller;
        if (controller != null) addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setScreenScale(int screenScale) {
        mScreenScale = screenScale;
    }

    public void setUsingSurfaceView(boolean usingSurfaceView) {
        mUsingSurfaceView = usingSurfaceView;
    }

    public void release() {
        // Nothing is playing, so there is nothing to free.
    }
}

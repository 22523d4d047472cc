// The player module's controller base of the match player: the TCVodController*Ex controls extend it by this
// name; all it does is KQTCVodControllerBase's.
package com.tencent.liteav.demo.controller;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.liteav.demo.play.controller.KQTCVodControllerBase;

/**
 * The three constructors add no state of their own, so a subclass has exactly the base's setup
 * when its constructor body starts; TCVodControllerLargeEx builds all its views at that point.
 */
public abstract class TCVodControllerBaseEx extends KQTCVodControllerBase {
    public TCVodControllerBaseEx(Context context) {
        super(context);
    }

    public TCVodControllerBaseEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TCVodControllerBaseEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

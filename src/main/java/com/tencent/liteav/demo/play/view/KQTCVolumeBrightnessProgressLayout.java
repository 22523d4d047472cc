// The player module's volume / brightness gesture overlay: the controllers only find
// and keep it, so it is a plain horizontal progress bar that stays hidden.
package com.tencent.liteav.demo.play.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public class KQTCVolumeBrightnessProgressLayout extends LinearLayout {

    public KQTCVolumeBrightnessProgressLayout(Context context) {
        this(context, null);
    }

    /**
     * Nothing changes the bar after construction, so it stays at progress 0 of 100. Showing or
     * hiding the view is left to whoever holds it.
     */
    public KQTCVolumeBrightnessProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        // 100 dp wide, centred in the layout by the gravity set above.
        addView(bar, new LayoutParams((int) (100 * getResources().getDisplayMetrics().density), LayoutParams.WRAP_CONTENT));
    }
}

/*
 * Shows one line that scrolls without end (repeat limit -1); the setup runs after super, so it
 * overrides the same settings from XML. TextView runs a marquee only for a focused or selected
 * view, so isFocused reports the isfocued flag instead of real focus.
 */
package com.common.ekq.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text that scrolls when it is longer than the view.
 */
public class MarqueeTextView extends AppCompatTextView {
    /** Whether the text scrolls (reports focus) or stays put. */
    public boolean isfocued = true;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        return isfocued;
    }
}

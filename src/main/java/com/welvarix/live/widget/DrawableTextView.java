/*
 * Adds no behaviour to AppCompatTextView. The two constructors let it be created in code and
 * inflated from XML, where attrs carries the layout attributes.
 */
package com.welvarix.live.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Price label of the gift rows; a TextView the layouts name by this class.
 */
public class DrawableTextView extends AppCompatTextView {

    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

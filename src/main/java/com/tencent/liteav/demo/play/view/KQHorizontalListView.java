/*
 * Subclasses the app-wide horizontal list widget only to give it a name in the player package.
 * Each constructor passes straight to the parent.
 */
package com.tencent.liteav.demo.play.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The player's horizontal list: the app's sideways scrolling row of an adapter's views.
 */
public class KQHorizontalListView extends com.welvarix.live.widget.KQHorizontalListView {
    public KQHorizontalListView(Context context) {
        super(context);
    }

    public KQHorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

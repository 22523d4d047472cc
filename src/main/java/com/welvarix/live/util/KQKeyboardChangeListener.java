/*
 * Infers the soft keyboard's state from global layout passes of an activity's decor view by
 * comparing the visible window frame with the root height. The constructor registers the listener
 * at once, so watching starts at create(). setKeyboardListener may be called later; changes before
 * then only update the stored state.
 */
package com.welvarix.live.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches an activity's window for the soft keyboard opening or closing: the keyboard counts as
 * shown when it hides more than a quarter of the window. The listener hears only changes, with
 * the keyboard height (0 when closed). Call destroy() when done.
 */
public class KQKeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View contentView;
    private KeyboardListener keyboardListener;
    /**
     * Starts false, so a first layout with the keyboard closed fires nothing.
     */
    private boolean showing;

    private KQKeyboardChangeListener(Activity activity) {
        contentView = activity.getWindow().getDecorView();
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public static KQKeyboardChangeListener create(Activity activity) {
        return new KQKeyboardChangeListener(activity);
    }

    public void setKeyboardListener(KeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        contentView.getWindowVisibleDisplayFrame(visible);
        int total = contentView.getRootView().getHeight();
        int hidden = total - visible.bottom;
        // Example: a root of 2000 px with a visible bottom of 1200 leaves 800 hidden, which is
        // above 500, so the keyboard counts as shown with height 800. A 120 px strip hidden at the
        // bottom stays under the threshold.
        boolean nowShowing = hidden > total / 4;
        if (nowShowing != showing) {
            showing = nowShowing;
            if (keyboardListener != null) keyboardListener.onKeyboardChange(showing, showing ? hidden : 0);
        }
    }

    public void destroy() {
        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        keyboardListener = null;
    }

    public interface KeyboardListener {
        void onKeyboardChange(boolean isShowing, int keyboardHeight);
    }
}

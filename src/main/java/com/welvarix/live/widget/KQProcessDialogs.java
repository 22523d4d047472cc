/*
 * Wraps one lazily built loading Dialog. show creates it from the first non-null context and shows
 * that same instance on every later call. hide dismisses it only while it is showing. The static
 * builder can also be used on its own to get a fresh dialog.
 */
package com.welvarix.live.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The loading dialog shown while a request runs: a spinner that cannot be cancelled. An instance
 * is a screen's own, made on its first show.
 */
public class KQProcessDialogs {
    private Dialog dialog;

    /** Without a context yet, nothing shows. */
    public void show(Context context) {
        // Once a dialog exists, later contexts are ignored, since the dialog stays bound to the
        // context it was built with.
        if (dialog == null && context != null) {
            dialog = createProcessLoading(context);
        }
        if (dialog != null) {
            dialog.show();
        }
    }

    public void hide() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static Dialog createProcessLoading(Context context) {
        Dialog dialog = new Dialog(context);
        FrameLayout frame = new FrameLayout(context);
        frame.addView(new ProgressBar(context), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        dialog.setContentView(frame);
        // Neither the back key nor a touch outside cancels the dialog; it closes only when
        // dismissed in code.
        dialog.setCancelable(false);
        return dialog;
    }
}

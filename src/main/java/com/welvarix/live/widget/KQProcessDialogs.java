package com.welvarix.live.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The loading dialog shown while a request runs: a spinner that cannot be cancelled.
 */
public class KQProcessDialogs {
    public static Dialog createProcessLoading(Context context) {
        Dialog dialog = new Dialog(context);
        FrameLayout frame = new FrameLayout(context);
        frame.addView(new ProgressBar(context), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        dialog.setContentView(frame);
        dialog.setCancelable(false);
        return dialog;
    }
}

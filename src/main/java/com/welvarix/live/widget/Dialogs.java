/*
 * Delegates to KQProcessDialogs.createProcessLoading, so older callers get the same dialog object.
 */
package com.welvarix.live.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * Loading dialog of the older screens; the same spinner as KQProcessDialogs.
 */
public class Dialogs {
    public static Dialog createLoadingDialog(Context context) {
        return KQProcessDialogs.createProcessLoading(context);
    }
}

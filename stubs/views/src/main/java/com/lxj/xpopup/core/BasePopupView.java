// Stand-in for XPopup's BasePopupView (not served): the popup shows in a Dialog; subclasses give their layout
// through getImplLayoutId() and set it up in onCreate().
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    private Dialog dialog;
    private boolean hasShadowBg = true;

    public BasePopupView(Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected void onCreate() {
    }

    /** Gravity of the popup window. */
    protected int getPopupGravity() {
        return Gravity.CENTER;
    }

    public void setHasShadowBg(boolean hasShadowBg) {
        this.hasShadowBg = hasShadowBg;
    }

    public BasePopupView show() {
        if (dialog == null) {
            if (getImplLayoutId() != 0) LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(getPopupGravity());
                if (!hasShadowBg) window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            onCreate();
        }
        dialog.show();
        return this;
    }

    /**
     * Closes the dialog at once, whereas the library's dismiss first plays the popup's exit
     * animation.
     */
    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}

// Stand-in for XToast (not served): only the members this app calls. The global form (Application context) adds
// its view as an overlay window and removes it after the duration or on cancel().
package com.hjq.xtoast;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

@SuppressWarnings("unchecked")
public class XToast<X extends XToast<?>> {
    private final Context mContext;
    private final WindowManager mWindowManager;
    private final WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mCancelTask = this::cancel;
    private View mContentView;
    private int mDuration;
    private OnLifecycle mLifecycle;
    private boolean mShowing;

    public XToast(Application application) {
        mContext = application;
        mWindowManager = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
        mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.format = PixelFormat.TRANSLUCENT;
        mParams.gravity = Gravity.CENTER;
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        // No windowAnimations value is set here, while the library starts from the system toast
        // animation style; in this stub setAnimStyle is the only way to give one.
        mParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
    }

    public X setDuration(int duration) {
        mDuration = duration;
        return (X) this;
    }

    public X setContentView(int layoutId) {
        mContentView = LayoutInflater.from(mContext).inflate(layoutId, new FrameLayout(mContext), false);
        return (X) this;
    }

    public X setAnimStyle(int id) {
        mParams.windowAnimations = id;
        return (X) this;
    }

    public X setText(int viewId, CharSequence text) {
        ((TextView) mContentView.findViewById(viewId)).setText(text);
        return (X) this;
    }

    public X setYOffset(int px) {
        mParams.y = px;
        return (X) this;
    }

    public X setOnToastLifecycle(OnLifecycle lifecycle) {
        mLifecycle = lifecycle;
        return (X) this;
    }

    public X setOnClickListener(int viewId, OnClickListener<? extends View> listener) {
        mContentView.findViewById(viewId).setOnClickListener(v -> ((OnClickListener<View>) listener).onClick(this, v));
        return (X) this;
    }

    public X show() {
        if (mShowing) return (X) this;
        mWindowManager.addView(mContentView, mParams);
        mShowing = true;
        if (mDuration > 0) mHandler.postDelayed(mCancelTask, mDuration);
        if (mLifecycle != null) mLifecycle.onShow(this);
        return (X) this;
    }

    public X cancel() {
        if (!mShowing) return (X) this;
        mHandler.removeCallbacks(mCancelTask);
        mWindowManager.removeViewImmediate(mContentView);
        mShowing = false;
        if (mLifecycle != null) mLifecycle.onDismiss(this);
        return (X) this;
    }

    public Context getContext() {
        return mContext;
    }

    public void startActivity(Intent intent) {
        if (!(mContext instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    public interface OnLifecycle {
        default void onShow(XToast<?> toast) {
        }

        default void onDismiss(XToast<?> toast) {
        }
    }

    public interface OnClickListener<V extends View> {
        void onClick(XToast<?> toast, V view);
    }
}

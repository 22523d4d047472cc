/*
 * Gives subclasses one place to build their dialog. onCreateDialog asks four abstract hooks for
 * the layout, cancel rule, theme and window setup, and keeps the context and inflated root for
 * later use.
 */
package com.welvarix.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Base for the dialogs that build their own Dialog: getLayoutId() is inflated into mRootView in
 * the getDialogStyle() theme, canCancel() decides back/outside cancelling, and
 * setWindowAttributes() sizes the window. Subclasses find their views in onActivityCreated.
 */
public abstract class KQAbsDialogFragment extends DialogFragment {
    protected Context mContext;
    protected View mRootView;

    protected abstract int getLayoutId();

    protected abstract boolean canCancel();

    protected abstract int getDialogStyle();

    protected abstract void setWindowAttributes(Window window);

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // mContext and mRootView are null until the dialog is created.
        mContext = requireContext();
        // Inflating with no parent drops the root's layout_ attributes, so sizing comes from
        // setWindowAttributes.
        mRootView = LayoutInflater.from(mContext).inflate(getLayoutId(), null);
        Dialog dialog = new Dialog(mContext, getDialogStyle());
        dialog.setContentView(mRootView);
        // The fragment's flag is the one DialogFragment applies to the dialog.
        setCancelable(canCancel());
        dialog.setCanceledOnTouchOutside(canCancel());
        // setWindowAttributes is skipped when the dialog has no window.
        if (dialog.getWindow() != null) {
            setWindowAttributes(dialog.getWindow());
        }
        return dialog;
    }
}

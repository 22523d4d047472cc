/*
 * Base for dialog fragments: it removes the title, inflates the subclass layout, binds it with
 * ButterKnife and then lets the subclass set itself up. The window's gravity and width are applied
 * in onStart, because the dialog window only exists by then. So setGravity and setFillWidth take
 * effect at the next onStart and belong before show. The binding is released when the view is
 * destroyed.
 */
package com.welvarix.live.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base dialog: inflates getLayout() in the getTheme() style, binds its views, then calls
 * initViewAndData(). The window takes the full width (unless told not to) at the gravity that was
 * set.
 */
public abstract class KQBaseDialog extends DialogFragment {
    private int gravity = Gravity.CENTER;
    private boolean fillWidth = true;
    private Unbinder unbinder;

    public abstract int getLayout();

    public abstract void initViewAndData();

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /** Whether the window takes the full width (the default) or wraps its content. */
    public void setFillWidth(boolean fillWidth) {
        this.fillWidth = fillWidth;
    }

    /** The dialog's own layout, once inflated. */
    public View getRootView() {
        return getView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes getTheme(), so a subclass that overrides getTheme() picks the dialog's style.
        setStyle(STYLE_NO_TITLE, getTheme());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view itself.
        View view = inflater.inflate(getLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewAndData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is not shown as a dialog, and then nothing is
        // resized.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = gravity;
            // With fillWidth false the window wraps its content, and the gravity still places it.
            params.width = fillWidth ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    public void show(FragmentManager fm) {
        // The tag is the class's simple name, so two dialogs of the same class share one tag.
        show(fm, getClass().getSimpleName());
    }

    public boolean isShowing() {
        // False while no dialog has been created.
        return getDialog() != null && getDialog().isShowing();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}

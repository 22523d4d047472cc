/*
 * Text field that keeps a clear icon in the right compound-drawable slot. Focus changes and text
 * changes both recompute whether the icon shows, and a touch release over the icon's area empties
 * the text. Clearing goes through setText, so it also passes through the text watcher: the content
 * listener hears about it and the icon hides again.
 */
package com.welvarix.live.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Search field with a clear icon at its end: the icon shows while the field has focus and text,
 * and a tap on it empties the field. Every text change is reported to the content listener.
 */
public class KQClearEditText extends AppCompatEditText {
    private final Drawable mClearDrawable;
    private onContentChangedListener mListener;

    public interface onContentChangedListener {
        void onContentChanged();
    }

    public KQClearEditText(Context context) {
        this(context, null);
    }

    public KQClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public KQClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mClearDrawable = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // The icon is sized from the text, so a 40px text size gives a 48px square. Bounds must be
        // set here because setCompoundDrawables, unlike its IntrinsicBounds variant, draws with
        // the bounds the drawable already has.
        int size = (int) (getTextSize() * 1.2f);
        mClearDrawable.setBounds(0, 0, size, size);
        setClearIconVisible(false);
        // A listener set later through setOnFocusChangeListener replaces this one, and the icon
        // then stops following focus.
        setOnFocusChangeListener((v, hasFocus) -> setClearIconVisible(hasFocus && length() > 0));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Focus is required as well as text, so text set in code while the field is
                // unfocused does not show the icon.
                setClearIconVisible(hasFocus() && s.length() > 0);
                if (mListener != null) mListener.onContentChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setListener(onContentChangedListener listener) {
        mListener = listener;
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] d = getCompoundDrawables();
        // The left, top and bottom drawables are passed back unchanged, so only the right slot
        // changes.
        setCompoundDrawables(d[0], d[1], visible ? mClearDrawable : null, d[3]);
    }

    /**
     * The hit area runs inward from the right edge by the right padding plus the icon width. In a
     * 600px-wide field with 20px right padding and a 48px icon, releases at x ≥ 532 clear the
     * text.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap that ends on the icon clears the text instead of moving the cursor.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - mClearDrawable.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}

/*
 * Overrides toggle with an empty body. CompoundButton's click handling toggles through that
 * method, so a click leaves the check state as it was. doChecked remains the way to change the
 * state, through setChecked.
 */
package com.welvarix.live.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * Check mark of a gift row. Its state belongs to the adapter: a tap only reaches the click
 * listener, and the adapter sets the state through doChecked when it rebinds the row.
 */
public class MyRadioButton extends AppCompatRadioButton {

    public MyRadioButton(Context context) {
        super(context);
    }

    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void toggle() {
    }

    public void doChecked(boolean checked) {
        setChecked(checked);
    }
}

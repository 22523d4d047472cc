/*
 * Subclasses UnderlineSpan so that, wherever it is applied, it switches underlining off on the
 * paint instead of on.
 */
package com.common.ekq.userconfig;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

public class NoUnderLineSpan extends UnderlineSpan {
    @Override
    public void updateDrawState(TextPaint ds) {
        if(ds != null)
        ds.setUnderlineText(false);
    }
}

/*
 * Replaces ImageSpan's drawing so that the drawable's vertical centre lines up with the middle of
 * the text's ascent-to-descent band.
 */
package com.welvarix.live.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Image span (chat badges) drawn centred on the text line instead of sitting on the baseline.
 */
public class KQMyImageSpan extends ImageSpan {

    public KQMyImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // y is the baseline and ascent is negative, so (descent + ascent) / 2 is the text's
        // middle. With ascent -28, descent 8 and a 30px drawable, transY = y - 10 - 15 = y - 25.
        int transY = y + (fm.descent + fm.ascent) / 2 - drawable.getBounds().height() / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}

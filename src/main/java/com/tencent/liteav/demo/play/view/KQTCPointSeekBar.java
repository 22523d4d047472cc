// The player module's seek bar with key-frame points: only the members this app
// calls. An Android SeekBar with small tappable marks laid over it at each point's progress.
package com.tencent.liteav.demo.play.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a real SeekBar rather than extending it, so the marks can be child views. The inner bar's
 * events are re-sent with this wrapper as the source.
 */
public class KQTCPointSeekBar extends FrameLayout {
    private final SeekBar mSeekBar;
    /**
     * mPoints and mPointViews stay index-aligned. Entry i's progress places view i in onLayout,
     * and i is the pos passed to the click listener.
     */
    private final List<PointParams> mPoints = new ArrayList<>();
    private final List<View> mPointViews = new ArrayList<>();
    /**
     * 6 dp in pixels, the width and height of every mark. At density 2 it is 12 px.
     */
    private final int mPointSize;
    private OnSeekBarChangeListener mListener;
    private OnSeekBarPointClickListener mPointClickListener;

    public KQTCPointSeekBar(Context context) {
        this(context, null);
    }

    public KQTCPointSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPointSize = (int) (6 * getResources().getDisplayMetrics().density);
        mSeekBar = new SeekBar(context);
        // The bar is added first, so marks added later draw above it and receive touches first
        // where they overlap.
        addView(mSeekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER_VERTICAL));
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // mListener is read on every event, so a listener set later still gets events.
                // With none set, events are dropped.
                if (mListener != null) mListener.onProgressChanged(KQTCPointSeekBar.this, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (mListener != null) mListener.onStartTrackingTouch(KQTCPointSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mListener != null) mListener.onStopTrackingTouch(KQTCPointSeekBar.this);
            }
        });
    }

    public void setProgress(int progress) {
        mSeekBar.setProgress(progress);
    }

    public int getProgress() {
        return mSeekBar.getProgress();
    }

    public void setMax(int max) {
        mSeekBar.setMax(max);
        // Mark positions depend on max, so a new max requests a layout pass that moves them.
        requestLayout();
    }

    public int getMax() {
        return mSeekBar.getMax();
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        mListener = listener;
    }

    public void setOnPointClickListener(OnSeekBarPointClickListener listener) {
        mPointClickListener = listener;
    }

    /** Replaces every mark; an empty list clears them. */
    public void setPointList(List<PointParams> points) {
        // Old marks leave the view before both lists are cleared, so no stale mark stays on
        // screen.
        for (View v : mPointViews) removeView(v);
        mPointViews.clear();
        mPoints.clear();
        // The points are copied, so later changes to the caller's list do not move any mark.
        if (points != null) mPoints.addAll(points);
        for (int i = 0; i < mPoints.size(); i++) {
            // Captures the index at creation for this mark's click handler.
            final int pos = i;
            View mark = new View(getContext());
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(mPoints.get(i).color);
            mark.setBackground(dot);
            mark.setOnClickListener(v -> {
                if (mPointClickListener != null) mPointClickListener.onSeekBarPointClick(v, pos);
            });
            // Only the size is fixed here. The FrameLayout pass puts the mark at the top left, and
            // onLayout then moves it.
            addView(mark, new LayoutParams(mPointSize, mPointSize));
            mPointViews.add(mark);
        }
    }

    /** Places each mark at progress / max of the track width, centred vertically. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Usable track width is the bar's padded span minus one mark, so a point at max puts the
        // mark's right edge at the track end.
        int w = right - left - mSeekBar.getPaddingLeft() - mSeekBar.getPaddingRight() - mPointSize;
        // Centres the marks in the wrapper's height, where the bar itself is centred by its
        // gravity.
        int y = (bottom - top - mPointSize) / 2;
        // A max of 0 is treated as 1 so the division below cannot fail.
        int max = Math.max(1, getMax());
        for (int i = 0; i < mPointViews.size(); i++) {
            // Long math avoids int overflow, and Math.max(0, w) keeps marks at the track start in
            // a too-narrow view. Example: width 400, padding 16 on each side and a 12 px mark give
            // w = 356, so progress 30 of max 120 gives x = 16 + 89 = 105.
            int x = mSeekBar.getPaddingLeft() + (int) ((long) mPoints.get(i).progress * Math.max(0, w) / max);
            mPointViews.get(i).layout(x, y, x + mPointSize, y + mPointSize);
        }
    }

    /**
     * The fields are package-private and read only by this bar. progress uses the same 0..max
     * scale as the bar.
     */
    public static class PointParams {
        int progress;
        int color;

        public PointParams(int progress, int color) {
            this.progress = progress;
            this.color = color;
        }
    }

    public interface OnSeekBarChangeListener {
        void onProgressChanged(KQTCPointSeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(KQTCPointSeekBar seekBar);

        void onStopTrackingTouch(KQTCPointSeekBar seekBar);
    }

    public interface OnSeekBarPointClickListener {
        /**
         * pos is the mark's index in the list last passed to setPointList.
         */
        void onSeekBarPointClick(View view, int pos);
    }
}

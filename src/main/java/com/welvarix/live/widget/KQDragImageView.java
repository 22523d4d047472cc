/*
 * Turns touch gestures into translation of the view. A press records the finger's screen position
 * and the current translation. Once the finger's travel passes the slop, each later move sets the
 * translation to that start plus the travel. The move is clamped to the parent's bounds, and the
 * drag listener hears every applied move. Every event is still handed to the ImageView, so clicks
 * keep working.
 */
package com.welvarix.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Floating image the user can drag around inside its parent. A gesture that moved further than
 * the touch slop counts as a drag; isDrag() then stays true until the next press, so a click
 * listener can ignore the click that ends a drag.
 */
public class KQDragImageView extends AppCompatImageView {
    private final int mTouchSlop;
    private float mDownX, mDownY, mStartTx, mStartTy;
    private boolean mIsDrag;
    private OnCustomDragListener mDragListener;

    public interface OnCustomDragListener {
        void onDrag();
    }

    public KQDragImageView(Context context) {
        this(context, null);
    }

    public KQDragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnCustomDragListener(OnCustomDragListener listener) {
        mDragListener = listener;
    }

    public boolean isDrag() {
        return mIsDrag;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mIsDrag = false;
                // Raw screen coordinates are used because event.getX is relative to the view,
                // which itself moves while dragging, so relative values would shift under the
                // finger.
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                mStartTx = getTranslationX();
                mStartTy = getTranslationY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mDownX;
                float dy = event.getRawY() - mDownY;
                // Once set, the flag resets only on the next press, so a gesture that wanders back
                // inside the slop keeps dragging.
                if (!mIsDrag && Math.hypot(dx, dy) > mTouchSlop) mIsDrag = true;
                if (mIsDrag) {
                    moveTo(mStartTx + dx, mStartTy + dy);
                    if (mDragListener != null) mDragListener.onDrag();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /** Keeps the view inside its parent. */
    private void moveTo(float tx, float ty) {
        View parent = (View) getParent();
        if (parent != null) {
            // getLeft and getRight are the layout position without translation, so tx is bounded
            // by [-left, parentWidth - right]. With a 1080px parent and a view laid out at
            // 900..1000, tx stays within -900..80.
            tx = Math.max(-getLeft(), Math.min(tx, parent.getWidth() - getRight()));
            ty = Math.max(-getTop(), Math.min(ty, parent.getHeight() - getBottom()));
        }
        setTranslationX(tx);
        setTranslationY(ty);
    }
}

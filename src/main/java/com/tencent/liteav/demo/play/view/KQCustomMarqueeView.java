/*
 * A custom TextView that scrolls its text from right to left by drawing it directly on the canvas
 * in each frame. On the first draw, the text is captured and repeated until it is at least as wide
 * as the view. Each later frame shifts the drawing position left by the speed value and then calls
 * invalidate(), so the animation keeps running. onMeasure supplies the width and height that
 * onDraw relies on.
 */
package com.tencent.liteav.demo.play.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class KQCustomMarqueeView extends TextView {
	private float mViewWidth = 0, mViewHeight = 0;
	private float mScrollX = 0;

	public static int SPEED_SLOW = 1;
	public static int SPEED_MEDIUM = 6;
	public static int SPEED_FAST = 9;

	private int mMarqueeMode = 1;

	private Rect rect = new Rect();
	/**
	 * Captured once, on the first draw with non-empty text, and reused after that.
	 */
	String textContentText = "";
	/**
	 * Set to false once the repeated text is wide enough, so the repeating loop runs only once.
	 */
	boolean isAll = true;

	float x = 0, y = 0;

	public KQCustomMarqueeView(Context context) {
		this(context, null);
	}

	public KQCustomMarqueeView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public KQCustomMarqueeView(Context context, AttributeSet attrs,
							   int defStyle) {
		super(context, attrs, defStyle);
		setIncludeFontPadding(true);
	}

	/**
	 * Pixels moved per frame, for example SPEED_MEDIUM moves 6 pixels in each onDraw call.
	 */
	public void setScrollSpeed(int speed) {
		mMarqueeMode = speed;
	}

	private int getTextContentWdith() {
		int ret = 0;
		if (!TextUtils.isEmpty(textContentText)) {
			// Reuses the shared rect, so its width is only valid right after this call.
			getPaint().getTextBounds(textContentText, 0, textContentText.length(), rect);
			ret = rect.width();
		}

		return ret;
	}

	private int getTextContentHeight() {
		int ret = 0;
		if (!TextUtils.isEmpty(textContentText)) {
			getPaint().getTextBounds(textContentText, 0, textContentText.length(), rect);
			ret = rect.height();
		}

		return ret;
	}

	@Override
	protected void onDraw(Canvas canvas) {

		if (TextUtils.isEmpty(this.getText().toString().trim())) return;

		if (TextUtils.isEmpty(textContentText)) {
			textContentText = getText().toString().trim();
			// repeat the text until it is at least as wide as the view
			while (isAll) {
				if (mViewWidth > getTextContentWdith()) {
					textContentText += textContentText;
				} else {
					isAll = false;
				}
			}
		}

		x = mViewWidth - mScrollX;
		// Adds half the text height to the vertical middle, so the baseline roughly centres the
		// text.
		y = mViewHeight / 2f + (this.getTextContentHeight() / 2);
		canvas.drawText(textContentText, x, y, getPaint());
		mScrollX += mMarqueeMode;// 滚动速度

		// Example: a 300 px view, 400 px of text and a speed of 6 reset after 117 frames, once the
		// text has fully left the view.
		if (mScrollX >= mViewWidth + getTextContentWdith()) {
			mScrollX = 0;
		}
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		mViewWidth = getMeasuredWidth();
		mViewHeight = getMeasuredHeight();
	}

	@Override
	public void setTextColor(int color) {
		super.setTextColor(color);
		// onDraw paints with getPaint() directly, so the paint needs the colour as well.
		getPaint().setColor(color);
	}
}

/*
 * Draws the view's text as one line scrolling from right to left, redrawing on every frame. On the
 * first draw with non-empty text, it caches the trimmed text, repeated until it is at least as
 * wide as the view, and reuses that string afterwards. onMeasure supplies the width and height
 * used for positioning. Each frame shifts the text by mMarqueeMode pixels and restarts at the
 * right edge once the text has fully left the left edge.
 */
package com.tencent.liteav.demo.play.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class CustomMarqueeView extends TextView {

    private float mViewWidth = 0f;
    private float mViewHeight = 0f;

    private float mScrollX = 0f;
    // 滚动速度,数值越大越快
    private int mMarqueeMode = 1; // 速度模式

    public static int SPEED_FAST = 9;
    public static int SPEED_MEDIUM = 6;
    public static int SPEED_SLOW = 1;

    private Rect rect = new Rect();
    String textContentText = "";
    /**
     * Stays true until the doubling loop in onDraw finishes, so that loop runs only once per view.
     */
    boolean isAll = true;
    float x = 0f;
    float y = 0f;

    public CustomMarqueeView(Context context) {
        this(context, null);
    }

    public CustomMarqueeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public CustomMarqueeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setIncludeFontPadding(true);
    }

    public void setScrollSpeed(int speed) {
        mMarqueeMode = speed;
    }

    /**
     * 得到text的宽度
     */
    private int getTextContentWdith() {

        if (!TextUtils.isEmpty(textContentText)) {
            TextPaint paint = getPaint();
            // Measures the ink bounds of the whole cached, possibly repeated, string into the
            // shared rect.
            paint.getTextBounds(textContentText, 0, textContentText.length(), rect);
            return rect.width();
        }
        return 0;

    }

    private int getTextContentHeight() {
        if (!TextUtils.isEmpty(textContentText)) {
            TextPaint paint = getPaint();
            paint.getTextBounds(textContentText, 0, textContentText.length(), rect);
            return rect.height();
        }
        return 0;
    }

    /**
     * 绘制 滚动字幕
     *
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {

        if (TextUtils.isEmpty(getText().toString().trim())) {
            return;
        }
        if(TextUtils.isEmpty(textContentText)){
            textContentText = getText().toString().trim();
            // Example: with a view 300 px wide and text 80 px wide, the text doubles to 160 and
            // then 320. The loop stops because 300 is not greater than 320.
            while(isAll){
                if (mViewWidth > getTextContentWdith()) {
                    textContentText += textContentText;
                }else{
                    isAll = false;
                }
            }
        }
        // With mScrollX at 0, the text starts at the view's right edge and moves left as mScrollX
        // grows.
        x = mViewWidth - mScrollX;// 滚动
        // Baseline at half the view height plus half the text height, which roughly centres the
        // text vertically.
        y = mViewHeight / 2f + getTextContentHeight()/2;// 中间
        canvas.drawText(textContentText, x, y, getPaint());
        mScrollX += mMarqueeMode;
        // Example: with a width of 300 and a text width of 320, the offset resets after reaching
        // 620, when the text's right end has passed the left edge.
        if (mScrollX >= mViewWidth + getTextContentWdith()) {
            mScrollX = 0;
        }
        // Schedules the next onDraw, which keeps the animation running continuously.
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
        // onDraw draws with getPaint() directly, so the colour is also set on that paint.
        getPaint().setColor(color);
    }
}

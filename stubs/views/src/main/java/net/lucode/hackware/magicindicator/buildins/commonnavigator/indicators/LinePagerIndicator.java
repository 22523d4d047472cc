// Stand-in for MagicIndicator's LinePagerIndicator (not served): a rounded line under the selected title that
// follows page scrolls. MODE_WRAP_CONTENT is drawn like MODE_MATCH_EDGE.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mMode;
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private List<Integer> mColors = new ArrayList<>();
    private List<PositionData> mPositions = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = UIUtil.dip2px(context, 3);
        mLineWidth = UIUtil.dip2px(context, 10);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPositions.isEmpty()) return;
        int last = mPositions.size() - 1;
        PositionData current = mPositions.get(Math.max(0, Math.min(position, last)));
        PositionData next = mPositions.get(Math.max(0, Math.min(position + 1, last)));
        float currentLeft = left(current);
        float nextLeft = left(next);
        float currentRight = right(current, currentLeft);
        float nextRight = right(next, nextLeft);
        mLineRect.left = currentLeft + (nextLeft - currentLeft) * positionOffset;
        mLineRect.right = currentRight + (nextRight - currentRight) * positionOffset;
        mLineRect.bottom = getHeight();
        mLineRect.top = mLineRect.bottom - mLineHeight;
        // Picks one colour per page with no blending, unlike the library's LinePagerIndicator,
        // which blends the current page's colour toward the next page's colour by positionOffset.
        if (!mColors.isEmpty()) mPaint.setColor(mColors.get(Math.abs(position) % mColors.size()));
        invalidate();
    }

    private float left(PositionData data) {
        return mMode == MODE_EXACTLY ? data.mLeft + (data.width() - mLineWidth) / 2 : data.mLeft;
    }

    private float right(PositionData data, float left) {
        return mMode == MODE_EXACTLY ? left + mLineWidth : data.mRight;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositions = dataList;
    }

    public int getMode() {
        return mMode;
    }

    public void setMode(int mode) {
        // Stores any value, and any mode other than MODE_EXACTLY is drawn from the title edges;
        // the library's setMode throws IllegalArgumentException for a mode that is not one of the
        // three constants.
        mMode = mode;
    }

    public float getLineHeight() {
        return mLineHeight;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public float getRoundRadius() {
        return mRoundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
    }
}

// Part of the bga-photopicker stand-in (not served): lays its children out as square cells, three to a row.
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

class PhotoGrid extends ViewGroup {
    private static final int COLUMNS = 3;
    private final int mGap;

    PhotoGrid(Context context) {
        super(context);
        mGap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    ImageView photo(String path) {
        ImageView view = new ImageView(getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(getContext()).load(path).into(view);
        return view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (300 * getResources().getDisplayMetrics().density) : MeasureSpec.getSize(widthMeasureSpec);
        int cell = Math.max(0, (width - mGap * (COLUMNS - 1)) / COLUMNS);
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).measure(cellSpec, cellSpec);
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        setMeasuredDimension(width, Math.max(0, rows * (cell + mGap) - mGap));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cell = child.getMeasuredWidth();
            int left = (i % COLUMNS) * (cell + mGap);
            int top = (i / COLUMNS) * (cell + mGap);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}

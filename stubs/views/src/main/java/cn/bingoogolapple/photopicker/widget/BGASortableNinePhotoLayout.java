// Stand-in for bga-photopicker's BGASortableNinePhotoLayout (the served 1.1.9 needs the old support library): a
// grid of the picked photos, each with a delete mark, plus an add cell while fewer than the maximum are picked.
// Dragging to reorder is not offered.
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class BGASortableNinePhotoLayout extends FrameLayout {
    private final PhotoGrid mGrid;
    private ArrayList<String> mData = new ArrayList<>();
    private int mMaxItemCount = 9;
    private Delegate mDelegate;

    public BGASortableNinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGrid = new PhotoGrid(context);
        addView(mGrid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        render();
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ArrayList<String> getData() {
        return mData;
    }

    public void setData(ArrayList<String> photos) {
        mData = photos == null ? new ArrayList<>() : photos;
        render();
    }

    public void addMoreData(ArrayList<String> photos) {
        if (photos != null) mData.addAll(photos);
        render();
    }

    public void removeItem(int position) {
        mData.remove(position);
        render();
    }

    public int getMaxItemCount() {
        return mMaxItemCount;
    }

    public void setMaxItemCount(int maxItemCount) {
        mMaxItemCount = maxItemCount;
        render();
    }

    private void render() {
        mGrid.removeAllViews();
        for (int i = 0; i < mData.size(); i++) {
            final int position = i;
            FrameLayout cell = new FrameLayout(getContext());
            cell.addView(mGrid.photo(mData.get(i)));
            TextView delete = text("×");
            cell.addView(delete, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            cell.setOnClickListener(v -> {
                if (mDelegate != null) mDelegate.onClickNinePhotoItem(this, v, position, mData.get(position), mData);
            });
            delete.setOnClickListener(v -> {
                if (mDelegate != null) mDelegate.onClickDeleteNinePhotoItem(this, v, position, mData.get(position), mData);
            });
            mGrid.addView(cell);
        }
        if (mData.size() < mMaxItemCount) {
            TextView add = text("+");
            add.setBackgroundColor(Color.LTGRAY);
            add.setOnClickListener(v -> {
                if (mDelegate != null) mDelegate.onClickAddNinePhotoItem(this, v, mData.size(), mData);
            });
            mGrid.addView(add);
        }
    }

    private TextView text(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(12, 0, 12, 0);
        return view;
    }

    public interface Delegate {
        void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models);

        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models);
    }
}

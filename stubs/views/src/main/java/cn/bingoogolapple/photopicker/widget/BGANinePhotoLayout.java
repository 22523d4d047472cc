// Stand-in for bga-photopicker's BGANinePhotoLayout (the served 1.1.9 needs the old support library): shows the
// photo paths/URLs in a grid and reports taps to the delegate.
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class BGANinePhotoLayout extends FrameLayout {
    private final PhotoGrid mGrid;
    private ArrayList<String> mData = new ArrayList<>();
    private Delegate mDelegate;

    public BGANinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGANinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGrid = new PhotoGrid(context);
        addView(mGrid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ArrayList<String> getData() {
        return mData;
    }

    /** An empty list hides the layout. */
    public void setData(ArrayList<String> photos) {
        mData = photos == null ? new ArrayList<>() : photos;
        mGrid.removeAllViews();
        for (int i = 0; i < mData.size(); i++) {
            final int position = i;
            View photo = mGrid.photo(mData.get(i));
            photo.setOnClickListener(v -> {
                if (mDelegate != null) mDelegate.onClickNinePhotoItem(this, v, position, mData.get(position), mData);
            });
            mGrid.addView(photo);
        }
        setVisibility(mData.isEmpty() ? GONE : VISIBLE);
    }

    public interface Delegate {
        void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models);

        default void onClickExpand(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
        }
    }
}

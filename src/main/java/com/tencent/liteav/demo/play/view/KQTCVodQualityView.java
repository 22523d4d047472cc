// The player module's quality picker: only the members this app calls. A column of
// quality titles; the selected one is highlighted and a tap reports it through the callback.
package com.tencent.liteav.demo.play.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class KQTCVodQualityView extends LinearLayout {
    private final List<KQTCVideoQulity> mList = new ArrayList<>();
    /**
     * -1 means no row is highlighted. The index is kept across setVideoQualityList, so the same
     * position stays highlighted in a new list.
     */
    private int mSelected = -1;
    private Callback mCallback;

    public KQTCVodQualityView(Context context) {
        this(context, null);
    }

    public KQTCVodQualityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xCC000000);
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public void setVideoQualityList(List<KQTCVideoQulity> list) {
        // The list is copied and every row is rebuilt. Click handlers read mList when the click
        // happens.
        mList.clear();
        if (list != null) mList.addAll(list);
        removeAllViews();
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mList.size(); i++) {
            final int pos = i;
            TextView tv = new TextView(getContext());
            tv.setText(mList.get(i).title);
            tv.setPadding(pad * 2, pad, pad * 2, pad);
            // The row is highlighted before the callback runs, so the highlight is already set
            // inside onQualitySelect.
            tv.setOnClickListener(v -> {
                setDefaultSelectedQuality(pos);
                if (mCallback != null) mCallback.onQualitySelect(mList.get(pos));
            });
            addView(tv);
        }
        // Reapplies the last selection to the new rows. An index past the new list's end
        // highlights nothing.
        setDefaultSelectedQuality(mSelected);
    }

    /**
     * Accepts any position, and -1 or an out-of-range index leaves every row white. It never calls
     * the callback, so code can set the highlight silently.
     */
    public void setDefaultSelectedQuality(int position) {
        mSelected = position;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? Color.parseColor("#FF5C5C") : Color.WHITE);
        }
    }

    public interface Callback {
        void onQualitySelect(KQTCVideoQulity quality);
    }
}

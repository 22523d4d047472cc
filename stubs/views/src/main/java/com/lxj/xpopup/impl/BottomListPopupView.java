// Stand-in for XPopup's BottomListPopupView (not served): a title and a list of rows with icons; a tap reports the
// row and closes the popup.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class BottomListPopupView extends BottomPopupView {
    public BottomListPopupView(Context context, CharSequence title, String[] data, int[] iconIds,
                               OnSelectListener selectListener) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        if (!TextUtils.isEmpty(title)) list.addView(row(title, 0));
        for (int i = 0; i < data.length; i++) {
            final int position = i;
            TextView row = row(data[i], iconIds != null && i < iconIds.length ? iconIds[i] : 0);
            row.setOnClickListener(v -> {
                if (selectListener != null) selectListener.onSelect(position, data[position]);
                dismiss();
            });
            list.addView(row);
        }
        addView(list);
    }

    private TextView row(CharSequence text, int iconId) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(40, 30, 40, 30);
        view.setCompoundDrawablePadding(20);
        view.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
        return view;
    }
}

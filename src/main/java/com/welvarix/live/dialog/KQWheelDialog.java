/*
 * Keeps its own copy of the labels, feeds it to KQWheelAdapter and tracks the chosen label index
 * in selected. When a scroll settles, snap() rounds the list to the nearer whole row and stores
 * that index. Confirm reports selected with its label, while cancel only closes. setLabels resets
 * the choice to 0 and, once layout has run, fixes the list height from the row height.
 */
package com.welvarix.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.welvarix.live.R;
import com.welvarix.live.ui.adapter.KQWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom picker: a five-row list (KQWheelAdapter pads two blank rows at each end) whose middle row
 * is the choice. Scrolling snaps to whole rows; "确定" passes the middle label and its index to
 * OnWheelSelectListener.
 */
public class KQWheelDialog extends Dialog {
    private static final int VISIBLE_ROWS = 5;
    /**
     * setLabels clears and refills this copy, so later changes to the caller's list don't reach
     * the wheel.
     */
    private final List<String> labels = new ArrayList<>();
    private final KQWheelAdapter adapter = new KQWheelAdapter();
    private final ListView listView;
    private OnWheelSelectListener onWheelSelectListener;
    /**
     * The label index of the current choice. It stays 0 until a scroll settles, and setLabels
     * resets it to 0.
     */
    private int selected = 0;

    public interface OnWheelSelectListener {
        void onSelect(int index, String content);
    }

    public KQWheelDialog(@NonNull Context context) {
        super(context, R.style.dialog_base);
        View view = LayoutInflater.from(context).inflate(R.layout.kq_wheel_dialog, null);
        listView = view.findViewById(R.id.lv_wheel);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Only the idle state snaps, so a fling is never cut off while it is still moving.
                if (scrollState == SCROLL_STATE_IDLE) {
                    snap();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int first, int visible, int total) {
            }
        });
        view.findViewById(R.id.tv_wheel_cancel).setOnClickListener(v -> cancel());
        view.findViewById(R.id.tv_wheel_sure).setOnClickListener(v -> {
            // With no labels confirm does nothing, so labels.get never runs on an empty list.
            // Confirm also never dismisses the dialog.
            if (onWheelSelectListener != null && !labels.isEmpty()) {
                onWheelSelectListener.onSelect(selected, labels.get(selected));
            }
        });
        setContentView(view);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            // Full width with height by content, so the picker spans the bottom edge of the
            // screen.
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /** The top visible row decides the choice: label index = first visible position. */
    private void snap() {
        View top = listView.getChildAt(0);
        // There is nothing to snap before layout, when there is no child, or when there are no
        // labels.
        if (top == null || labels.isEmpty()) {
            return;
        }
        int first = listView.getFirstVisiblePosition();
        // This rounds to the nearer row: if more than half of the top row has scrolled off, the
        // next row is taken. With 100 px rows, first visible 3 and top at -60, 60 > 50 so first
        // becomes 4; at -40 it stays 3.
        if (-top.getTop() > top.getHeight() / 2) {
            first++;
        }
        // The index is clamped to the last label, so a scroll into the end padding cannot go past
        // the list. For example, 6 labels with first 7 give 5.
        selected = Math.min(first, labels.size() - 1);
        // Puts the chosen row flush at the top, so the list rests on whole rows.
        listView.setSelectionFromTop(selected, 0);
    }

    public void setLabels(List<String> labels) {
        this.labels.clear();
        if (labels != null) {
            this.labels.addAll(labels);
        }
        adapter.update(this.labels);
        selected = 0;
        // Scrolls back to the top, so the view matches the reset choice.
        listView.setSelection(0);
        // The list shows exactly five rows, sized from the first row once it is laid out.
        listView.post(() -> {
            View row = listView.getChildAt(0);
            // A zero height means layout has not run yet, and the list then keeps its current
            // height. Rows of 120 px give a list 600 px tall.
            if (row != null && row.getHeight() > 0) {
                ViewGroup.LayoutParams params = listView.getLayoutParams();
                params.height = row.getHeight() * VISIBLE_ROWS;
                listView.setLayoutParams(params);
            }
        });
    }

    public void setOnWheelSelectListener(OnWheelSelectListener onWheelSelectListener) {
        this.onWheelSelectListener = onWheelSelectListener;
    }
}

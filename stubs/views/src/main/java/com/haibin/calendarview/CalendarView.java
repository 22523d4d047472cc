// Stand-in for haibin's calendarview CalendarView (not served): only the members this app calls. Shows one month
// as a grid (with arrows to change month), holds the selected day and the marks, and reports selection.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CalendarView extends LinearLayout {
    private final java.util.Calendar mToday = java.util.Calendar.getInstance();
    private final TextView mTitle;
    private final LinearLayout mGrid;
    private int mShownYear;
    private int mShownMonth;
    private int mMin;
    private int mMax;
    private Calendar mSelected;
    private Map<String, Calendar> mSchemes = new HashMap<>();
    private OnCalendarSelectListener mListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mShownYear = getCurYear();
        mShownMonth = getCurMonth();
        LinearLayout header = new LinearLayout(context);
        header.addView(arrow("‹", -1));
        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        header.addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        header.addView(arrow("›", 1));
        addView(header);
        mGrid = new LinearLayout(context);
        mGrid.setOrientation(VERTICAL);
        addView(mGrid);
        render();
    }

    private TextView arrow(String text, int step) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setPadding(30, 10, 30, 10);
        view.setOnClickListener(v -> {
            int months = mShownYear * 12 + mShownMonth - 1 + step;
            mShownYear = months / 12;
            mShownMonth = months % 12 + 1;
            render();
        });
        return view;
    }

    private void render() {
        mTitle.setText(String.format(Locale.US, "%04d-%02d", mShownYear, mShownMonth));
        mGrid.removeAllViews();
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(mShownYear, mShownMonth - 1, 1);
        int lead = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int cells = (lead + first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH) + 6) / 7 * 7;
        LinearLayout row = null;
        for (int cell = 0; cell < cells; cell++) {
            if (cell % 7 == 0) {
                row = new LinearLayout(getContext());
                mGrid.addView(row);
            }
            TextView view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, 12, 0, 12);
            row.addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            int day = cell - lead + 1;
            if (day < 1 || day > first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)) continue;
            Calendar item = dayOf(mShownYear, mShownMonth, day);
            view.setText(item.getScheme() == null ? String.valueOf(day) : day + "\n" + item.getScheme());
            if (!inRange(item)) view.setTextColor(Color.LTGRAY);
            if (mSelected != null && item.toString().equals(mSelected.toString())) view.setBackgroundColor(0x33319CFC);
            view.setOnClickListener(v -> onDayClick(item));
        }
    }

    /** The day with the marks set for it through setSchemeDate; upTime falls back to the day as yyyy-MM-dd. */
    private Calendar dayOf(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        Calendar marks = mSchemes.get(calendar.toString());
        if (marks != null) {
            calendar.setScheme(marks.getScheme());
            calendar.setSchemeColor(marks.getSchemeColor());
            calendar.setSchemes(marks.getSchemes());
            calendar.setUpTime(marks.getUpTime());
        }
        if (calendar.getUpTime() == null) {
            calendar.setUpTime(String.format(Locale.US, "%04d-%02d-%02d", year, month, day));
        }
        return calendar;
    }

    private static boolean isValid(Calendar calendar) {
        return calendar != null && calendar.getYear() > 0 && calendar.getMonth() >= 1 && calendar.getMonth() <= 12
                && calendar.getDay() >= 1 && calendar.getDay() <= 31;
    }

    private static int key(int year, int month, int day) {
        return year * 10000 + month * 100 + day;
    }

    /** A range bound left at 0 is open. */
    private boolean inRange(Calendar calendar) {
        int key = key(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        return (mMin <= 0 || key >= mMin) && (mMax <= 0 || key <= mMax);
    }

    private void onDayClick(Calendar calendar) {
        if (!inRange(calendar)) {
            if (mListener != null) mListener.onCalendarOutOfRange(calendar);
            return;
        }
        mSelected = calendar;
        render();
        if (mListener != null) mListener.onCalendarSelect(calendar, true);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mListener = listener;
    }

    public int getCurYear() {
        return mToday.get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return mToday.get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return mToday.get(java.util.Calendar.DAY_OF_MONTH);
    }

    public Calendar getSelectedCalendar() {
        return mSelected;
    }

    /** Selects and shows the day without calling the listener. */
    public void setSelectedCalendar(Calendar calendar) {
        mSelected = calendar;
        if (isValid(calendar)) {
            mShownYear = calendar.getYear();
            mShownMonth = calendar.getMonth();
        }
        render();
    }

    public void setSchemeDate(Map<String, Calendar> schemes) {
        mSchemes = new HashMap<>(schemes);
        render();
    }

    /** Limits the selectable days; the given day is selected (without the listener) when it is valid and inside. */
    public void setRangeAndSelectedCalendar(int minYear, int minMonth, int minDay, int maxYear, int maxMonth,
                                            int maxDay, Calendar selected) {
        mMin = key(minYear, minMonth, minDay);
        mMax = key(maxYear, maxMonth, maxDay);
        if (isValid(selected) && inRange(selected)) {
            setSelectedCalendar(dayOf(selected.getYear(), selected.getMonth(), selected.getDay()));
        } else {
            render();
        }
    }

    public void setSelectSingleMode() {
        // Selection here is always one day, and no day is selected on a month change as in the default mode.
    }

    /** Shows and selects the day, reporting it as not clicked; an invalid or out-of-range day is ignored. */
    public void scrollToCalendar(int year, int month, int day) {
        Calendar calendar = dayOf(year, month, day);
        if (!isValid(calendar) || !inRange(calendar)) return;
        setSelectedCalendar(calendar);
        if (mListener != null) mListener.onCalendarSelect(calendar, false);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }
}

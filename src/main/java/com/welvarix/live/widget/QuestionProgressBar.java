/*
 * Renders a ten-step progress strip: a horizontal bar plus ten markers, each made of a point
 * label, a time label and an icon, all inflated from one layout. A caller passes a raw count to
 * setMyProgress. It divides that count down to a scaled value, maps the value onto the bar with a
 * small minimum fill, and decides how many leading markers count as done. changeItem then walks
 * the three marker lists by position, so index i must mean the same step in all three lists.
 */
package com.welvarix.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvarix.live.R;

import java.util.ArrayList;

public class QuestionProgressBar extends RelativeLayout {
    ProgressBar pb_watch_time;

    TextView iv_point_1, iv_point_2, iv_point_3, iv_point_4, iv_point_5, iv_point_6, iv_point_7, iv_point_8, iv_point_9, iv_point_10;
    TextView iv_time_1, iv_time_2, iv_time_3, iv_time_4, iv_time_5, iv_time_6, iv_time_7, iv_time_8, iv_time_9, iv_time_10;
    ImageView iv_1, iv_2, iv_3, iv_4, iv_5, iv_6, iv_7, iv_8, iv_9, iv_10;
    /**
     * The three lists are filled in layout order by the two-argument constructor, which the
     * one-argument constructor also runs.
     */
    ArrayList<TextView> point_list = new ArrayList<>();
    ArrayList<TextView> time_list = new ArrayList<>();
    ArrayList<ImageView> iv_list = new ArrayList<>();

    /**
     * Inflates the layout with this view as the attached parent, so the findViewById calls below
     * search the inflated children; they would all return null if run before the inflate.
     */
    public QuestionProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater li = LayoutInflater.from(context);
        li.inflate(R.layout.view_question_progress, this);

        pb_watch_time = (ProgressBar) findViewById(R.id.pb_watch_time);

        iv_point_1 = (TextView) findViewById(R.id.iv_point_1);
        iv_point_2 = (TextView) findViewById(R.id.iv_point_2);
        iv_point_3 = (TextView) findViewById(R.id.iv_point_3);
        iv_point_4 = (TextView) findViewById(R.id.iv_point_4);
        iv_point_5 = (TextView) findViewById(R.id.iv_point_5);
        iv_point_6 = (TextView) findViewById(R.id.iv_point_6);
        iv_point_7 = (TextView) findViewById(R.id.iv_point_7);
        iv_point_8 = (TextView) findViewById(R.id.iv_point_8);
        iv_point_9 = (TextView) findViewById(R.id.iv_point_9);
        iv_point_10 = (TextView) findViewById(R.id.iv_point_10);
        point_list.add(iv_point_1);
        point_list.add(iv_point_2);
        point_list.add(iv_point_3);
        point_list.add(iv_point_4);
        point_list.add(iv_point_5);
        point_list.add(iv_point_6);
        point_list.add(iv_point_7);
        point_list.add(iv_point_8);
        point_list.add(iv_point_9);
        point_list.add(iv_point_10);

        iv_time_1 = (TextView) findViewById(R.id.iv_time_1);
        iv_time_2 = (TextView) findViewById(R.id.iv_time_2);
        iv_time_3 = (TextView) findViewById(R.id.iv_time_3);
        iv_time_4 = (TextView) findViewById(R.id.iv_time_4);
        iv_time_5 = (TextView) findViewById(R.id.iv_time_5);
        iv_time_6 = (TextView) findViewById(R.id.iv_time_6);
        iv_time_7 = (TextView) findViewById(R.id.iv_time_7);
        iv_time_8 = (TextView) findViewById(R.id.iv_time_8);
        iv_time_9 = (TextView) findViewById(R.id.iv_time_9);
        iv_time_10 = (TextView) findViewById(R.id.iv_time_10);
        time_list.add(iv_time_1);
        time_list.add(iv_time_2);
        time_list.add(iv_time_3);
        time_list.add(iv_time_4);
        time_list.add(iv_time_5);
        time_list.add(iv_time_6);
        time_list.add(iv_time_7);
        time_list.add(iv_time_8);
        time_list.add(iv_time_9);
        time_list.add(iv_time_10);

        iv_1 = (ImageView) findViewById(R.id.iv_1);
        iv_2 = (ImageView) findViewById(R.id.iv_2);
        iv_3 = (ImageView) findViewById(R.id.iv_3);
        iv_4 = (ImageView) findViewById(R.id.iv_4);
        iv_5 = (ImageView) findViewById(R.id.iv_5);
        iv_6 = (ImageView) findViewById(R.id.iv_6);
        iv_7 = (ImageView) findViewById(R.id.iv_7);
        iv_8 = (ImageView) findViewById(R.id.iv_8);
        iv_9 = (ImageView) findViewById(R.id.iv_9);
        iv_10 = (ImageView) findViewById(R.id.iv_10);
        iv_list.add(iv_1);
        iv_list.add(iv_2);
        iv_list.add(iv_3);
        iv_list.add(iv_4);
        iv_list.add(iv_5);
        iv_list.add(iv_6);
        iv_list.add(iv_7);
        iv_list.add(iv_8);
        iv_list.add(iv_9);
        iv_list.add(iv_10);
    }

    public QuestionProgressBar(Context context) {
        this(context, null);
    }

    /**
     * Every 3 units of index make one unit of the scaled value temp, and temp drives both the bar
     * and the step count, so the bar fills and all ten steps complete only once index reaches 300.
     */
    public void setMyProgress(int index) {
        Log.e("computer", index + "");
        // Zero leaves the bar and the markers exactly as they were instead of resetting them.
        if (index == 0) {
            return;
        }
        // Integer division makes this index / 3 rounded toward zero: 1 and 2 give 0, 45 gives 15,
        // and 299 gives 99.
        int temp = index * 10 / 30;
        Log.e("computer_result", temp + "");
        // The bar shows temp - 5, but early values get a floor: temp below 5 shows 2, temp 6 to 9
        // shows 3, and temp 10 to 14 shows 4.
        if (temp - 5 < 0) {
            pb_watch_time.setProgress(2);
        } else if (temp - 5 > 0 & temp - 5 < 5) {
            pb_watch_time.setProgress(3);
        } else if (temp - 5 >= 5 & temp - 5 < 10) {
            pb_watch_time.setProgress(4);
        } else if (temp - 5 >= 10 & temp - 5 < 95) {
            // From temp 15 to 99 the fill follows temp - 5 directly; for example, index 150 gives
            // temp 50 and progress 45.
            pb_watch_time.setProgress(temp - 5);
        } else if (temp - 5 >= 95) {
            pb_watch_time.setProgress(100);
        }
        // Each band of ten temp values marks one more step done: temp 0 to 9 marks none and 50 to
        // 59 marks the first five; a negative index also lands in this first branch.
        if (temp < 10) {
            changeItem(0);
        } else if (temp >= 10 & temp < 20) {
            changeItem(1);

        } else if (temp >= 20 & temp < 30) {
            changeItem(2);
        } else if (temp >= 30 & temp < 40) {
            changeItem(3);
        } else if (temp >= 40 & temp < 50) {
            changeItem(4);

        } else if (temp >= 50 & temp < 60) {
            changeItem(5);
        } else if (temp >= 60 & temp < 70) {
            changeItem(6);

        } else if (temp >= 70 & temp < 80) {
            changeItem(7);
        } else if (temp >= 80 & temp < 90) {
            changeItem(8);
        } else if (temp >= 90 & temp < 100) {
            changeItem(9);
        } else if (temp >= 100) {
            changeItem(10);
        }
    }

    /**
     * Recolors every marker on each call, so a smaller index also reverts later steps: positions
     * below index get color_319CFC and the success icon, and the rest get color_979797 and
     * pro_circle.
     */
    private void changeItem(int index) {
        Log.e("computer_changeItem", index + "");
        for (int i = 0; i < point_list.size(); i++) {
            if (i < index) {
                point_list.get(i).setTextColor(getResources().getColor(R.color.color_319CFC));
            } else {
                point_list.get(i).setTextColor(getResources().getColor(R.color.color_979797));
            }
        }
        for (int i = 0; i < time_list.size(); i++) {
            if (i < index) {
                time_list.get(i).setTextColor(getResources().getColor(R.color.color_319CFC));
            } else {
                time_list.get(i).setTextColor(getResources().getColor(R.color.color_979797));
            }
        }
        for (int i = 0; i < iv_list.size(); i++) {
            if (i < index) {
                iv_list.get(i).setImageResource(R.mipmap.success);
            } else {
                iv_list.get(i).setImageResource(R.mipmap.pro_circle);
            }
        }
    }
}

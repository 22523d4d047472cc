/*
 * Shows three quality radio buttons from a layout and turns a check into playback of one entry
 * from the last stream list received. The owner registers a Callback and hands over the list
 * through onPullUrlMultipleSelect. onCheckedStatus then checks the button that matches the current
 * stream's title. Each check change calls playURL with the entry at that button's slot.
 */
package com.tencent.liteav.demo.play.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.common.ekq.base.KQMultipleCopy;
import com.common.ekq.base.KQPullUrlMultipleCopy;
import com.tencent.liteav.demo.play.R;

/**
 * Quality picker popup for the large player; radio buttons map fixed list slots: sd to 0, hd to 1,
 * qhd to 2.
 */
public class KQTCVodHLSLargeView extends RelativeLayout implements RadioGroup.OnCheckedChangeListener {

    private Context mContext;
    private Callback mCallback;


    /**
     * Null until the first non-null list arrives. Check changes before then play nothing.
     */
    private KQPullUrlMultipleCopy pullUrlMultiple;
    private RadioGroup rg_team;
    private RadioButton rb_sd, rb_hd, rb_qhd;


    public KQTCVodHLSLargeView(Context context) {
        super(context);
        init(context);
    }

    public KQTCVodHLSLargeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public KQTCVodHLSLargeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Inflating with this view as root attaches the layout's views as children, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.player_hls_large_popup_view, this);


        rg_team = findViewById(R.id.rg_team);
        rb_qhd = findViewById(R.id.rb_qhd);
        rb_hd = findViewById(R.id.rb_hd);
        rb_sd = findViewById(R.id.rb_sd);
        // From here on, any check reaches onCheckedChanged, including one made in code by
        // onCheckedStatus.
        rg_team.setOnCheckedChangeListener(this);

    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public interface Callback {
        void playURL(KQMultipleCopy mCurrentMultipleCopy);
        void onPullUrlMultipleSelect(KQPullUrlMultipleCopy pullUrlMultiple);
    }


    /**
     * A null argument keeps the previous list, so selection changes keep playing from the old
     * streams.
     */
    public void onPullUrlMultipleSelect(KQPullUrlMultipleCopy pullUrlMultiple) {
        if (pullUrlMultiple != null) {
            this.pullUrlMultiple = pullUrlMultiple;
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Before a list arrives, checks are ignored; after, the list needs at least three entries
        // when qhd is chosen.
        if (pullUrlMultiple != null) {
            // i is the id of the newly checked button. RadioGroup reports -1 after clearCheck,
            // which matches no branch and plays nothing.
            if (i == R.id.rb_qhd) {
                // mCallback is not null-checked here, so setCallback must be called before the
                // user can pick a quality.
                mCallback.playURL(pullUrlMultiple.getMultipleCopies().get(2));
            } else if (i == R.id.rb_hd) {
                mCallback.playURL(pullUrlMultiple.getMultipleCopies().get(1));
            } else if (i == R.id.rb_sd) {
                // sd always plays the first entry, so a one-entry list is enough for it.
                mCallback.playURL(pullUrlMultiple.getMultipleCopies().get(0));
            }
        }
    }


    /**
     * Several titles share a button: CNHD and QHD use qhd, ENHD and HD use hd. Checking a button
     * fires onCheckedChanged, which plays that slot again.
     */
    public void onCheckedStatus(KQMultipleCopy multipleCopy){
        // getTitle must not return null, because a switch on a null String throws
        // NullPointerException. Any title without a case leaves the buttons as they are.
        switch(multipleCopy.getTitle()){
            case "SD":
                rb_sd.setChecked(true);
                // The label changes only after setChecked has already triggered the playURL call.
                rb_sd.setText("高清");
                break;
            case "CNHD":
                rb_qhd.setChecked(true);
                rb_qhd.setText("中文");
                break;
            case "ENHD":
                rb_hd.setChecked(true);
                rb_hd.setText("英文");
                break;
            case "HD":
                rb_hd.setChecked(true);
                rb_hd.setText("高清");
                break;
            case "QHD":
                rb_qhd.setChecked(true);
                rb_qhd.setText("超清");
                break;

        }
    }
}

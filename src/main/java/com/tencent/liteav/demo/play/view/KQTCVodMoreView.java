// The player module's "more" panel: only the members this app calls. A column with
// the playback speeds (on demand only), a mirror switch and a hardware-acceleration switch, built in code.
package com.tencent.liteav.demo.play.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class KQTCVodMoreView extends LinearLayout {
    /**
     * Button i has id i + 1, so checkedId - 1 indexes this array. For example, id 3 gives 1.5f.
     */
    private static final float[] SPEEDS = {1.0f, 1.25f, 1.5f, 2.0f};
    private final RadioGroup mRgSpeed;
    private Callback mCallback;

    public KQTCVodMoreView(Context context) {
        this(context, null);
    }

    public KQTCVodMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Black at alpha 0xCC, about 80% opaque.
        setBackgroundColor(0xCC000000);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        mRgSpeed = new RadioGroup(context);
        mRgSpeed.setOrientation(HORIZONTAL);
        for (int i = 0; i < SPEEDS.length; i++) {
            RadioButton rb = new RadioButton(context);
            // Ids start at 1 because the check listener below forwards only positive ids.
            rb.setId(i + 1);
            // The float prints in Java's default form, so 1.0f becomes "1.0X" and 1.25f becomes
            // "1.25X".
            rb.setText(SPEEDS[i] + "X");
            rb.setTextColor(Color.WHITE);
            mRgSpeed.addView(rb);
        }
        // 1.0X is checked before the listener is attached, so the starting speed sends no
        // callback.
        mRgSpeed.check(1);
        mRgSpeed.setOnCheckedChangeListener((group, checkedId) -> {
            // checkedId > 0 skips the -1 that RadioGroup reports when no button is checked.
            if (mCallback != null && checkedId > 0) mCallback.onSpeedChange(SPEEDS[checkedId - 1]);
        });
        addView(mRgSpeed);
        CheckBox cbMirror = new CheckBox(context);
        cbMirror.setText("镜像");
        cbMirror.setTextColor(Color.WHITE);
        cbMirror.setOnCheckedChangeListener((b, checked) -> {
            if (mCallback != null) mCallback.onMirrorChange(checked);
        });
        addView(cbMirror);
        CheckBox cbHw = new CheckBox(context);
        cbHw.setText("硬件加速");
        cbHw.setTextColor(Color.WHITE);
        // Checked before its listener is set, so starting checked sends no callback. The mirror
        // box starts unchecked.
        cbHw.setChecked(true);
        cbHw.setOnCheckedChangeListener((b, checked) -> {
            if (mCallback != null) mCallback.onHWAcceleration(checked);
        });
        addView(cbHw);
    }

    public void setCallback(Callback callback) {
        // Every listener reads mCallback when it fires, so a callback set later receives all
        // changes from then on. Changes made before that are dropped.
        mCallback = callback;
    }

    /** Speeds apply to on-demand video only (play type 1); live types hide them. */
    public void updatePlayType(int playType) {
        // Hiding the speeds keeps the chosen speed checked, and a type change reports nothing.
        mRgSpeed.setVisibility(playType == 1 ? VISIBLE : GONE);
    }

    public interface Callback {
        void onSpeedChange(float speedLevel);

        void onMirrorChange(boolean isMirror);

        void onHWAcceleration(boolean isAccelerate);
    }
}

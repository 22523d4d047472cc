/*
 * Shows a radio group of up to three playback variants for a video and reports the chosen variant
 * through Callback.playURL. onPullUrlMultipleSelect reveals and labels a button for each titled
 * copy, then checks the default copy through onCheckedStatus. That check fires onCheckedChanged,
 * which maps the button back to a copy with findCopy and asks the callback to play it. rb_qhd
 * stands for QHD or CNHD and rb_hd for HD or ENHD, so both directions of the mapping must agree.
 */
package com.tencent.liteav.demo.play.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.common.ekq.base.KQMultipleCopy;
import com.common.ekq.base.KQPullUrlMultipleCopy;
import com.tencent.liteav.demo.play.R;

import java.util.ArrayList;

/**
 * 点播标清与高清选择view
 */
public class KQTCVodHLSSmallView extends RelativeLayout implements RadioGroup.OnCheckedChangeListener {


    private Context mContext;


    private RadioGroup rg_team;
    private RadioButton rb_qhd, rb_hd, rb_sd;


    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    private Callback mCallback;
    /**
     * Id of the last checked button; starting at 0 lets the first real button id pass the repeat
     * check in onCheckedChanged.
     */
    int curPosiont = 0;

    public interface Callback {
        void onPullUrlMultipleSelect(KQPullUrlMultipleCopy pullUrlMultiple);

        /**
         * Receives the copy chosen when a different button becomes checked.
         */
        void playURL(KQMultipleCopy m);
    }


    public KQTCVodHLSSmallView(Context context) {
        super(context);
        init(context);
    }


    public KQTCVodHLSSmallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public KQTCVodHLSSmallView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Set by onPullUrlMultipleSelect; until then a button check records its id but plays nothing.
     */
    KQPullUrlMultipleCopy pullUrlMultiple;

    /**
     * Example: copies SD (de "0") and HD (de "1") show rb_sd and rb_hd, num becomes 1, and
     * checking rb_hd leads to playURL with the HD copy.
     */
    public void onPullUrlMultipleSelect(KQPullUrlMultipleCopy pullUrlMultiple) {
        if (pullUrlMultiple != null) {
            this.pullUrlMultiple = pullUrlMultiple;
            ArrayList<KQMultipleCopy> multipleCopies = pullUrlMultiple.getMultipleCopies();
            // 判断如果我们设置一个初始化播放格式数据根据这个格式去请求播放视频文件。
            int num = 0;
            for (int i = 0; i < multipleCopies.size(); i++) {
                KQMultipleCopy item = multipleCopies.get(i);
                if (!TextUtils.isEmpty(item.getTitle())) {
                    Log.e("onPullUrlMultipleSelect", item.getTitle());
                    String type = item.getTitle();
                    switch (type) {
                        case "SD":
                            rb_sd.setText("高清");
                            rb_sd.setVisibility(VISIBLE);
                            break;
                        case "HD":
                            rb_hd.setText("高清");
                            rb_hd.setVisibility(VISIBLE);
                            break;
                        case "QHD":
                            rb_qhd.setText("超清");
                            rb_qhd.setVisibility(VISIBLE);
                            break;

                        case "CNHD":
                            rb_qhd.setText("中文");
                            rb_qhd.setVisibility(VISIBLE);

                            break;

                        case "ENHD":
                            rb_hd.setText("英文");
                            rb_hd.setVisibility(VISIBLE);

                            break;
                    }
                    // When several copies have de "1", the last one wins; when none does, the
                    // first copy stays the default.
                    if (!TextUtils.isEmpty(item.getDe()) && TextUtils.equals(item.getDe(), "1")) {
                        num = i;
                    }
                }

            }
            // The list must hold at least one copy, since get(num) runs even when no title
            // matched.
            onCheckedStatus(multipleCopies.get(num));
        }
    }


    private void init(Context context) {
        mContext = context;
        // Inflating with this view as root attaches the layout, so the findViewById calls below
        // resolve inside it.
        LayoutInflater.from(context).inflate(R.layout.player_hls_small_popup_view, this);
        rg_team = findViewById(R.id.rg_team);
        rb_qhd = findViewById(R.id.rb_qhd);
        rb_hd = findViewById(R.id.rb_hd);
        rb_sd = findViewById(R.id.rb_sd);
        // The group listener also fires for programmatic setChecked calls, which is how
        // onCheckedStatus starts the first playback.
        rg_team.setOnCheckedChangeListener(this);
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Skips an event for the button that is already recorded, so the same copy is not
        // requested twice in a row.
        if (checkedId == curPosiont) {
            return;
        }
        curPosiont = checkedId;
        if (pullUrlMultiple != null) {
            // Picks the variant whose title maps to the checked button, as in the label switch.
            // mCallback must be set before any check happens.
            KQMultipleCopy copy = null;
            if (checkedId == R.id.rb_qhd) {
                copy = findCopy("QHD", "CNHD");
            } else if (checkedId == R.id.rb_hd) {
                copy = findCopy("HD", "ENHD");
            } else if (checkedId == R.id.rb_sd) {
                copy = findCopy("SD", "SD");
            }
            // A button with no matching copy leaves copy null and plays nothing, although
            // curPosiont has already moved to its id.
            if (copy != null) {
                mCallback.playURL(copy);
            }
        }
    }

    /**
     * Returns the last copy whose title equals a or b, or null when none does; passing the same
     * title twice, as for SD, checks just that one.
     */
    private KQMultipleCopy findCopy(String a, String b) {
        KQMultipleCopy found = null;
        for (KQMultipleCopy item : pullUrlMultiple.getMultipleCopies()) {
            if (TextUtils.equals(item.getTitle(), a) || TextUtils.equals(item.getTitle(), b)) {
                found = item;
            }
        }
        return found;
    }

    /**
     * The title must be non-null, as a switch on a null String throws; an unknown title checks no
     * button and so triggers no playback.
     */
    public void onCheckedStatus(KQMultipleCopy data) {
        String type = data.getTitle();
        switch (type) {
            case "HD":
                rb_hd.setChecked(true);
                rb_hd.setText("高清");
                break;
            case "SD":
                rb_sd.setChecked(true);
                rb_sd.setText("高清");
                break;
            case "QHD":
                rb_qhd.setChecked(true);
                rb_qhd.setText("超清");
                break;

            case "CNHD":
                rb_qhd.setChecked(true);
                rb_qhd.setText("中文");
                break;

            case "ENHD":
                rb_hd.setChecked(true);
                rb_hd.setText("英文");
                break;
        }
    }
}

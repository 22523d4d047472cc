/*
 * A popup of three radio buttons for choosing among the stream copies of a PullUrlMultipleCopy.
 * onPullUrlMultipleSelect shows and labels the button each copy's title maps to, then checks the
 * default copy's button. Checking a button fires onCheckedChanged, which finds the copy mapped to
 * that button and passes it to Callback.playURL. Titles share buttons: HD and ENHD use rb_hd, QHD
 * and CNHD use rb_qhd, and SD uses rb_sd. Because even the initial check can trigger playURL,
 * setCallback must be called before onPullUrlMultipleSelect.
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

import com.example.sharelib.MultipleCopy;
import com.example.sharelib.PullUrlMultipleCopy;
import com.tencent.liteav.demo.play.R;

import java.util.ArrayList;

public class TCVodHLSSmallView extends RelativeLayout implements RadioGroup.OnCheckedChangeListener {

    private Context mContext;
    private Callback mCallback;


    /**
     * The list most recently given to onPullUrlMultipleSelect. onCheckedChanged plays nothing
     * until it is set.
     */
    PullUrlMultipleCopy pullUrlMultiple;
    private RadioGroup rg_team;
    private RadioButton rb_sd, rb_hd, rb_qhd;
    /**
     * Id of the last checked button, starting at 0. A repeated change to the same id is ignored.
     */
    int   curPosiont=0;

    public TCVodHLSSmallView(Context context) {
        super(context);
        init(context);
    }

    public TCVodHLSSmallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TCVodHLSSmallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Inflating with this view as the root attaches the layout's children directly to it.
        LayoutInflater.from(context).inflate(R.layout.player_hls_small_popup_view, this);


        rg_team = findViewById(R.id.rg_team);
        rb_qhd = findViewById(R.id.rb_qhd);
        rb_hd = findViewById(R.id.rb_hd);
        rb_sd = findViewById(R.id.rb_sd);
        rg_team.setOnCheckedChangeListener(this);

    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public interface Callback {
        void playURL(MultipleCopy mCurrentMultipleCopy);
        void onPullUrlMultipleSelect(PullUrlMultipleCopy pullUrlMultiple);
    }


    public void onPullUrlMultipleSelect(PullUrlMultipleCopy pullUrlMultiple) {
        if (pullUrlMultiple != null) {
            this.pullUrlMultiple = pullUrlMultiple;
            // The list must not be empty, or get(curPosiont) below throws.
            ArrayList<MultipleCopy> multipleCopies=pullUrlMultiple.getMultipleCopies();
            // This local holds a list index and is separate from the field of the same name, which
            // holds a button id. It stays 0 unless a copy has de "1", and the last such copy wins.
            int curPosiont=0;
            for (int i=0;i<multipleCopies.size();i++){
                MultipleCopy multipleCopy=multipleCopies.get(i);
                if(!TextUtils.isEmpty(multipleCopy.getTitle())){
                    Log.e("onPullUrlMultipleSelect",multipleCopy.getTitle());
                    // Unknown titles leave every button untouched. A null title never reaches this
                    // switch, because the isEmpty check above excludes it.
                    switch(multipleCopy.getTitle()){
                        case "SD":
                            rb_sd.setText("高清");
                            rb_sd.setVisibility(VISIBLE);
                            break;
                        case "CNHD":
                            rb_qhd.setText("中文");
                            rb_qhd.setVisibility(VISIBLE);
                            break;
                        case "ENHD":
                            rb_hd.setText("英文");
                            rb_hd.setVisibility(VISIBLE);
                            break;
                        case "HD":
                            rb_hd.setText("高清");
                            rb_hd.setVisibility(VISIBLE);
                            break;
                        case "QHD":
                            rb_qhd.setText("超清");
                            rb_qhd.setVisibility(VISIBLE);
                            break;
                    }
                    if(!TextUtils.isEmpty(multipleCopy.getDe())) {
                        if(TextUtils.equals(multipleCopy.getDe(),"1")){
                            curPosiont=i;
                        }
                    }
                }
            }
            // Checking the button fires onCheckedChanged, so the default copy is played if its
            // button differs from the last one checked. Its title must not be null, since
            // switching on a null String throws.
            onCheckedStatus(multipleCopies.get(curPosiont));
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // i is the id of the checked button, not a list index.
        if(i==curPosiont){
            return;
        }
        curPosiont=i;
        if (pullUrlMultiple != null) {
            // Plays the last entry whose title maps to the checked button, the same entry that set
            // its label; mCallback must already be set.
            MultipleCopy selected = null;
            // Example: for copies [HD, ENHD], both map to rb_hd, so checking rb_hd plays ENHD.
            for (MultipleCopy copy : pullUrlMultiple.getMultipleCopies()) {
                if (buttonIdForTitle(copy.getTitle()) == i) {
                    selected = copy;
                }
            }
            if (selected != null) {
                mCallback.playURL(selected);
            }
        }
    }

    /**
     * Same title-to-button mapping as the switches. Any other title, including null, gives 0,
     * which matches no button.
     */
    private int buttonIdForTitle(String title) {
        if ("SD".equals(title)) {
            return R.id.rb_sd;
        }
        if ("HD".equals(title) || "ENHD".equals(title)) {
            return R.id.rb_hd;
        }
        if ("QHD".equals(title) || "CNHD".equals(title)) {
            return R.id.rb_qhd;
        }
        return 0;
    }



    /**
     * Checks the button for this copy's title and sets the same label the list setup uses.
     * Visibility is not changed here.
     */
    public void onCheckedStatus(MultipleCopy multipleCopy){
        switch(multipleCopy.getTitle()){
            case "SD":
                rb_sd.setChecked(true);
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

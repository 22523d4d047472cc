/*
 * Collects a coin stake for a quiz vote and sends it to the server. The caller fills the quiz id,
 * vote item, minimum stake, change text, logo and tg through the setters before calling show, and
 * onActivityCreated copies them into the views. The radio buttons fill in preset amounts, and the
 * finish button checks the amount against the minimum, submits the vote through KQHttpUtils and
 * dismisses at once. When the reply arrives it either posts a KQQuizSubmitEvent carrying tg, opens
 * a coin-shortage dialog on the FragmentManager saved in show, or shows the server message as a
 * toast.
 */
package com.welvarix.live.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welvarix.live.R;
import com.welvarix.live.eventbus.KQQuizSubmitEvent;
import com.welvarix.live.util.KQHttpUtils;
import com.welvarix.live.util.KQToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

public class KQQuizSubmitDialog extends KQAbsDialogFragment implements View.OnClickListener {
    TextView tv_change, tv_close, tv_finish, tv_title;
    EditText et_price;
    RadioGroup rg_btn;
    ImageView ivLogo;
    TextView tvWin;
    RadioButton rb_min, rb_mid, rb_max;
    String TAG = getClass().getSimpleName();
    String min = "";
    String quzi_id = "";
    String str_change;
    String vote_item = "";
    private String logo;
    /**
     * Set true by show and set false only by the close button, so callers can ask whether this
     * instance was opened.
     */
    boolean isShow = false;
    /**
     * Not sent in the request; it is only logged and then handed back inside KQQuizSubmitEvent, so
     * listeners can tell which submission succeeded.
     */
    private String tg;

    public String getTg() {
        return tg;
    }

    public void setTg(String tg) {
        this.tg = tg;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getStr_change() {
        return str_change;
    }

    public void setStr_change(String str_change) {
        this.str_change = str_change;
    }

    public String getVote_item() {
        return vote_item;
    }

    public void setVote_item(String vote_item) {
        this.vote_item = vote_item;
    }

    public String getQuzi_id() {
        return quzi_id;
    }

    public void setQuzi_id(String quzi_id) {
        this.quzi_id = quzi_id;
    }

    /**
     * Captured in show and used later by the network callback, which may run after this dialog is
     * dismissed, to open KQCoinShortDialog.
     */
    FragmentManager fm;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_submit_quiz;
    }

    @Override
    protected boolean canCancel() {
        return false;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog_bottom;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        // Stretches the window to full width with content height and centers it, applied on top of
        // the dialog_bottom style.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tv_change = (TextView) mRootView.findViewById(R.id.tv_change);
        tv_close = (TextView) mRootView.findViewById(R.id.tv_close);
        tv_finish = (TextView) mRootView.findViewById(R.id.tv_finish);
        tv_title = (TextView) mRootView.findViewById(R.id.tv_title);
        et_price = (EditText) mRootView.findViewById(R.id.et_price);
        rg_btn = (RadioGroup) mRootView.findViewById(R.id.rg_btn);
        rb_min = (RadioButton) mRootView.findViewById(R.id.rb_min);
        rb_mid = (RadioButton) mRootView.findViewById(R.id.rb_mid);
        rb_max = (RadioButton) mRootView.findViewById(R.id.rb_max);
        ivLogo = (ImageView) mRootView.findViewById(R.id.iv_logo);
        tvWin = (TextView) mRootView.findViewById(R.id.tv_win);
        tv_close.setOnClickListener(this);
        tv_finish.setOnClickListener(this);
        // Reads the setter values here, so they must be set before the view is created; a null
        // str_change leaves the label empty.
        tv_change.setText(getStr_change());
        et_price.setHint("最少竞猜金币≥" + getMin());

        // With no logo URL, the text title is shown instead. With a logo, the logo and the win
        // label replace the title, and the image falls back to the unknown-team picture.
        if (TextUtils.isEmpty(getLogo())) {
            tv_title.setVisibility(View.VISIBLE);
            ivLogo.setVisibility(View.GONE);
            tvWin.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.GONE);
            ivLogo.setVisibility(View.VISIBLE);
            tvWin.setVisibility(View.VISIBLE);
            Glide.with(getContext()).setDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.kq_ic_unknow_team)).setDefaultRequestOptions(new RequestOptions().fallback(R.mipmap.kq_ic_unknow_team)).load(getLogo()).into(ivLogo);
        }
        // Each preset overwrites whatever was typed: rb_min gives 200, rb_mid 500 and rb_max 1000.
        // The listener fires only on a change, so editing the field afterwards keeps the edit
        // while the button stays checked.
        rg_btn.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_max:
                        et_price.getText().clear();
                        et_price.setText("1000");
                        break;
                    case R.id.rb_mid:
                        et_price.getText().clear();
                        et_price.setText("500");
                        break;
                    case R.id.rb_min:
                        et_price.getText().clear();
                        et_price.setText("200");
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_close:
                setShow(false);
                dismissAllowingStateLoss();
                break;
            // Worked example with min "100": an entry of 50 shows the minimum toast and keeps the
            // dialog open, while 200 calls loadData and then dismisses without waiting for the
            // reply.
            case R.id.tv_finish:
                if (TextUtils.isEmpty(et_price.getText())) {
                    KQToastUtils.showKqTmsg("请输入金币");
                } else {
                    // Both sides go through Integer.parseInt; et_price takes only digits, at most 9
                    // (its layout), so only an empty or non-numeric min throws here; an empty
                    // field is screened above.
                    if (Integer.parseInt(et_price.getText().toString()) < Integer.parseInt(getMin())) {
                        KQToastUtils.showKqTmsg("最少竞猜金币" + getMin());
                    } else {
                        loadData(getQuzi_id(), et_price.getText().toString(), getVote_item(), tg);
                        dismissAllowingStateLoss();
                    }
                }
                break;
        }
    }

    @Override
    public void show(FragmentManager manager, @Nullable String tag) {
        setShow(true);
        fm = manager;
        try {
            // Removes this instance from the manager in its own commit before super.show adds it
            // back, so the same object can be shown again. Any exception from either step is only
            // printed, and isShow stays true.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the vote asynchronously. A null result from check means nothing happens. Status "0"
     * posts the success event, "1001" means too few coins and opens the shortage dialog, and any
     * other status toasts the server's msg field.
     */
    private void loadData(String quiz_id, String coin, String select_item, String tg) {
        Log.e(TAG, "tg:" + tg);
        KQHttpUtils.getInstance().voteQuiz(quiz_id, coin, select_item, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject obj = KQHttpUtils.getInstance().check(response);
                if (obj != null) {
                    switch (obj.getString("status")) {
                        case "0":
                            EventBus.getDefault().post(new KQQuizSubmitEvent(tg));
                            break;
                        case "1001":
                            // Uses fm from show, because by now this dialog has already been
                            // dismissed and has no manager of its own to rely on.
                            KQCoinShortDialog.newInstance("您当前金币不足，再去看看其他任务赚取金币吧！").show(fm);
                            break;
                        default:
                            KQToastUtils.showKqTmsg(obj.getString("msg"));
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}

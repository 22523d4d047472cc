/*
 * Shows a centered task-complete dialog whose title and coin change come from fragment arguments
 * set by one of the two factories. initViewAndData copies those arguments into fields, then fills
 * the bound views, picking the sign-in image and the gain or spend wording. The confirm button is
 * the way out, since cancel is turned off.
 */
package com.welvarix.live.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.live.R;
import com.welvarix.live.base.KQBaseDialog;

/**
 * 任务完成提示弹框
 */

public class KQTaskSuccessDialog extends KQBaseDialog {
    @BindView(R.id.iv_suc)
    ImageView ivSuc;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    int coin = 0;
    /**
     * The two-argument factory never stores "signSuc", and Bundle.getBoolean returns false for a
     * missing key, so that path keeps the layout's default image.
     */
    boolean signSuc = false;
    String title;

    public static KQTaskSuccessDialog newInstance(String title, int coin) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("coin", coin);
        KQTaskSuccessDialog instance = new KQTaskSuccessDialog();
        instance.setArguments(bundle);
        return instance;
    }

    public static KQTaskSuccessDialog newInstance(String title, int coin, boolean signSuc) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("coin", coin);
        bundle.putBoolean("signSuc", signSuc);
        KQTaskSuccessDialog instance = new KQTaskSuccessDialog();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void initViewAndData() {
        setGravity(Gravity.CENTER);//设置dialog在布局中的位置
        // Back press and outside taps do not close it, so the user must press tv_sure to leave.
        setCancelable(false);
        // getArguments() must be non-null, so instances must come from newInstance rather than the
        // bare constructor.
        signSuc  = getArguments().getBoolean("signSuc");
        title = getArguments().getString("title");
        coin = getArguments().getInt("coin");
        if (signSuc){
            ivSuc.setImageResource(R.mipmap.kq_ic_sign_book);
        }
        tvTitle.setText( title);
        // Only a strictly positive coin counts as a gain: 5 gives "获得5金币", -3 gives "消耗了3金币", and
        // 0 also falls to the else branch, giving "消耗了0金币".
        if (coin>0){
            tvMessage.setText("获得"+coin+"金币");
        }else {
            tvMessage.setText("消耗了"+Math.abs(coin)+"金币");
        }
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_task_success;
    }


    @OnClick(R.id.tv_sure)
    public void onViewClicked(View view) {
        // The id check matters only if more ids are added to @OnClick; today only tv_sure reaches
        // here.
        if (view.getId() == R.id.tv_sure) {
            dismiss();
        }
    }


    @Override
    public int getTheme() {
        return R.style.dialog_base;
    }


}

/*
 * A centred quiz-result popup showing the chosen result and the prize amount set through the
 * setters. It offers a close button and a button that opens the account bills screen. show removes
 * any existing instance from the FragmentManager before re-adding it, and it sets the isShow flag
 * that the close button clears.
 */
package com.welvarix.live.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.welvarix.live.R;
import com.welvarix.live.ui.act.KQAccountBillsActivity;

public class KQQuizResultDialog extends KQAbsDialogFragment implements View.OnClickListener {

    //定义日志标签
    String TAG = getClass().getSimpleName();
    FragmentManager fm;
    /**
     * Set true by show and set false only by the close button; the finish button leaves it true.
     */
    boolean isShow = false;
    String win_title;//竞猜结果
    String win_money;//奖金

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public String getWin_title() {
        return win_title;
    }

    public void setWin_title(String win_title) {
        this.win_title = win_title;
    }

    public String getWin_money() {
        return win_money;
    }

    public void setWin_money(String win_money) {
        this.win_money = win_money;
    }

    TextView tv_win_title;
    TextView tv_close;
    TextView tv_finish;
    TextView tv_win_money;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_result_quiz;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up from mRootView here, so win_title and win_money must be set before
        // this runs to appear in the text.
        tv_win_title=mRootView.findViewById(R.id.tv_win_title);
        tv_close=mRootView.findViewById(R.id.tv_close);
        tv_finish=mRootView.findViewById(R.id.tv_finish);
        tv_win_money=mRootView.findViewById(R.id.tv_win_money);
        tv_close.setOnClickListener(this);
        tv_finish.setOnClickListener(this);

        // The amount is shown with a leading "+", for example "50" becomes "+50".
        tv_win_money.setText("+"+getWin_money());
        tv_win_title.setText("您在本场比赛中选择"+getWin_title()+",奖励已发放到您的账户");
    }

    @Override
    protected void setWindowAttributes(Window window) {
        // Full screen width, height fitted to content, and centred vertically and horizontally.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_close:
                setShow(false);
                // dismissAllowingStateLoss lets the dialog close even after the host's state has
                // been saved.
                dismissAllowingStateLoss();
                break;
            case R.id.tv_finish:
                // Opens KQAccountBillsActivity, then closes the popup.
                startActivity(new Intent(getContext(), KQAccountBillsActivity.class));
                dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    protected boolean canCancel() {
        // Tells the base dialog that this popup is not cancellable.
        return false;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        setShow(true);
        this.fm = manager;
        try {
            // Removing this fragment first lets show be called again on an instance that is
            // already added. Any exception from either step is printed and swallowed, leaving
            // isShow true.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //自定义样式
    @Override
    protected int getDialogStyle() {
        // Supplies dialog_bottom as the dialog style to the base class.
        return R.style.dialog_bottom;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

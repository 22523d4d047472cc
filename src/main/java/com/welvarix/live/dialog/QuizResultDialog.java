/*
 * Prize popup after a quiz. The caller sets win_title and win_money before showing;
 * onActivityCreated then finds the views in mRootView and fills in the money line and the
 * sentence. Close clears the isShow flag and dismisses, while finish opens AccountBillsActivity
 * and dismisses. show raises the flag, removes this fragment from the manager and shows it again,
 * printing any exception instead of throwing.
 */
package com.welvarix.live.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.welvarix.live.R;
import com.welvarix.live.ui.act.AccountBillsActivity;

public class QuizResultDialog extends AbsDialogFragment implements View.OnClickListener {
    String TAG = getClass().getSimpleName();
    TextView tv_win_title;
    TextView tv_close;
    TextView tv_finish;
    TextView tv_win_money;
    FragmentManager fm;
    /**
     * Set true by show and reset only by the close button, so finishing through the bills page
     * leaves it true.
     */
    boolean isShow = false;

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    String win_title;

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

    String win_money;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tv_win_title = mRootView.findViewById(R.id.tv_win_title);
        tv_close = mRootView.findViewById(R.id.tv_close);
        tv_finish = mRootView.findViewById(R.id.tv_finish);
        tv_win_money = mRootView.findViewById(R.id.tv_win_money);
        tv_close.setOnClickListener(this);
        tv_finish.setOnClickListener(this);
        // The text is read when the view is created, so setters called later do not change what is
        // shown. Example: money "50" displays "+50".
        tv_win_money.setText("+" + getWin_money());
        tv_win_title.setText("您在本场比赛中选择" + getWin_title() + ",奖励已发放到您的账户");
    }

    @Override
    protected boolean canCancel() {
        // Tells AbsDialogFragment that this dialog is not cancelable.
        return false;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog_bottom;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_result_quiz;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width, height wrapping the content, centred on screen.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
                setShow(false);
                // Allows dismissing even after the host's state was saved.
                dismissAllowingStateLoss();
                break;
            case R.id.tv_finish:
                // Opens the account bills screen, where the prize can be seen, and then closes the
                // popup.
                Intent intent = new Intent(getContext(), AccountBillsActivity.class);
                startActivity(intent);
                dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    public void show(FragmentManager fm, String tag) {
        setShow(true);
        this.fm = fm;
        try {
            // Queues removal of this fragment before showing it again; any exception from either
            // step is printed and swallowed, so show fails quietly.
            fm.beginTransaction().remove(this).commit();
            super.show(fm, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}

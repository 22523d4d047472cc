/*
 * Shows a full-screen dialog that asks the user to bind a phone number. Bind checks SPUtils for a
 * stored third-party login. If all four saved values are present it opens safety verification;
 * otherwise it clears the stored registration and the user session and restarts at phone login.
 * Either button then closes the dialog.
 */
package com.welvarix.live.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.common.ekq.utils.AppManager;
import com.welvarix.live.R;
import com.welvarix.live.ui.act.KQPhoneLoginActivity;
import com.welvarix.live.ui.act.KQSafetyVerificationActivity;
import com.welvarix.live.util.KQMyUserInstance;
import com.welvarix.live.util.KQToastUtils;
import com.orhanobut.hawk.Hawk;
import com.umeng.analytics.MobclickAgent;

/**
 * The click listener field is stored and returned but never called here.
 */
public class KQBindPhoneDialog extends KQAbsDialogFragment implements View.OnClickListener {

    TextView tv_bind;
    TextView tv_cancel;
    public OnClickListener onClickListener;

    @Override
    protected int getLayoutId() {
        return R.layout.bind_phone_dialog;
    }

    @Override
    protected boolean canCancel() {
        return false;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.Base_Theme_AppCompat_Dialog;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        // A fully transparent background leaves only the layout's own drawing visible, so the
        // full-screen window does not cover the screen in a solid color.
        window.setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        View rootLayout = window.getDecorView();
        // Zero decor padding together with the MATCH_PARENT size below lets the layout fill the
        // whole window.
        rootLayout.setPadding(0, 0, 0, 0);
        lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
        lp.height = FrameLayout.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The lookups come after super.onActivityCreated and read mRootView, which
        // KQAbsDialogFragment is relied on to have filled by then.
        tv_bind = mRootView.findViewById(R.id.tv_bind);
        tv_cancel = mRootView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        tv_bind.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bind:
                // A pending third-party login goes to verification; otherwise the user is logged out
                if (SPUtils.getInstance().getBoolean("isFromThirdLogin") && !TextUtils.isEmpty(SPUtils.getInstance().getString("thirdSource")) && !TextUtils.isEmpty(SPUtils.getInstance().getString("openid")) && !TextUtils.isEmpty(SPUtils.getInstance().getString("access_token"))) {
                    // The dialog still closes after this, so verification runs in its own activity
                    // and not on top of the prompt.
                    startActivity(new Intent(getContext(), KQSafetyVerificationActivity.class));
                } else {
                    // Clears the saved registration, ends the analytics profile and nulls the
                    // cached user before navigating, so the login screen starts with no session.
                    Hawk.delete("USER_REGIST");
                    MobclickAgent.onProfileSignOff();
                    KQMyUserInstance.getInstance().setUserInfo(null);
                    AppManager.getAppManager().startActivity(KQPhoneLoginActivity.class);
                    AppManager.getAppManager().finishAllActivity();
                    KQToastUtils.showKqTmsg("请重新登录");
                }
                // Allowing state loss lets the dismiss run even after the host has saved its
                // state. A plain dismiss would throw an IllegalStateException there.
                dismissAllowingStateLoss();
                break;
            case R.id.tv_cancel:
                dismissAllowingStateLoss();
                break;
        }
    }


    /**
     * Declares only a cancel hook. The cancel button dismisses without calling it.
     */
    public interface OnClickListener {
        void onCancel();
    }

    public OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}

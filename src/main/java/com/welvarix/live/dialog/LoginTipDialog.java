/*
 * Keeps one static bottom-sheet prompt that sends the user to login or registration. The static
 * create guards with mIsShowing, builds a fresh dialog for the given activity and shows it, while
 * the overridden dismiss clears the flag so the next create can run again. destroy dismisses the
 * dialog and drops the static instance.
 */
package com.welvarix.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.blankj.utilcode.util.ScreenUtils;
import com.welvarix.live.R;
import com.welvarix.live.ui.act.KQLoginActivity;
import com.welvarix.live.ui.act.KQRegisterAndPasswordActivity;

public class LoginTipDialog extends Dialog {

    private static LoginTipDialog mInstance;

    private static boolean mIsShowing;

    private LoginTipDialog(Context context) {
        super(context);
    }

    public static void create(Activity activity) {
        if (mIsShowing) {
            return;
        }
        // The flag is set before show so a second call returns at once; only dismiss clears it.
        mIsShowing = true;
        mInstance = new LoginTipDialog(activity);
        if (!activity.isFinishing()) {
            mInstance.show();
        }
        Log.d("LoginTipDialog", "current-dialog@" + mInstance.hashCode());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setDimAmount(0.5f);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomSheetDialogAnim);

        setContentView(R.layout.dialog_tip_login);

        // Stretches the sheet to the full screen width.
        window.getAttributes().width = ScreenUtils.getScreenWidth();

        View confirm = findViewById(R.id.login_tip_confirm_btn);
        confirm.setOnClickListener(view -> {
            getContext().startActivity(new Intent(getContext(), KQLoginActivity.class));
            // cancel ends in the dismiss override below, which clears mIsShowing.
            mInstance.cancel();
        });

        View register = findViewById(R.id.login_tip_register_btn);
        register.setOnClickListener(view -> {
            getContext().startActivity(new Intent(getContext(), KQRegisterAndPasswordActivity.class)
                    .putExtra("tag", 1));
            mInstance.cancel();
        });
    }

    @Deprecated
    public void display() {
        if (mIsShowing) {
            return;
        }
        // Relies on mInstance set by an earlier create, and does not set mIsShowing itself.
        mInstance.show();
        Log.d("LoginTipDialog", "current-dialog@" + mInstance.hashCode());
    }

    private static void disappear() {
        if (!mIsShowing) {
            return;
        }
        if (mInstance != null) {
            mInstance.dismiss();
        }
    }

    public static void destroy() {
        disappear();
        // Dropping the static reference lets the dialog and its activity be released.
        mInstance = null;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        mIsShowing = false;
    }

}

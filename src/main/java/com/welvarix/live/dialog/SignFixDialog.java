/*
 * Confirmation prompt shown before a fix-sign. It sets a fixed message, and either button
 * dismisses the dialog and then reports the choice to the optional OnResultListener, which
 * SignDialog supplies before showing it.
 */
package com.welvarix.live.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.live.R;
import com.welvarix.live.base.BaseDialog;

public class SignFixDialog extends BaseDialog {
    @BindView(R.id.tv_message)
    TextView tvMessage;
    private OnResultListener onResultListener;

    /**
     * Both callbacks run after dismiss has already been called.
     */
    public interface OnResultListener {
        void onConfirm();

        void onCancel();
    }
    @Override
    public int getLayout() {
        return R.layout.dialog_sign_fix;
    }

    @Override
    public int getTheme() {
        return R.style.dialog_base;
    }

    @Override
    public void initViewAndData() {
        setGravity(Gravity.CENTER);
        // With cancel disabled, the two buttons are the only way out.
        setCancelable(false);
        tvMessage.setText("需消耗200金币进行补签，是否补签？");
    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                // The null check lets the dialog be shown without any listener.
                if (onResultListener != null) onResultListener.onCancel();

                break;
            case R.id.tv_sure:
                dismiss();
                if (onResultListener != null) onResultListener.onConfirm();
                break;
        }
    }

    public void setOnResultListener(OnResultListener onResultListener) {
        this.onResultListener = onResultListener;
    }
}

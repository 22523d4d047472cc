/*
 * Asks the user to confirm the sign fix and reports the choice to an OnResultListener. Cancel and
 * sure both dismiss first and then call onCancel or onConfirm, while iv_close and the cancelable
 * back or outside touch dismiss with no callback. KQSignDialog maps onCancel to checkin(0) and
 * onConfirm to checkin(1).
 */
package com.welvarix.live.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.live.R;
import com.welvarix.live.base.KQBaseDialog;

public class KQSignFixDialog extends KQBaseDialog {
    @BindView(R.id.tv_message)
    TextView tvMessage;
    private OnResultListener onResultListener;

    @Override
    public void initViewAndData() {
        setGravity(Gravity.CENTER);
        setCancelable(true);
    }

    @Override
    public int getTheme() {
        return R.style.dialog_base;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_sign_fix;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Dismissal comes first, so the listener runs after this dialog has begun closing.
                // A null listener means the tap only dismisses.
                dismiss();
                if (onResultListener != null) {
                    onResultListener.onCancel();
                }
                break;
            case R.id.tv_sure:
                dismiss();
                if (onResultListener != null) {
                    onResultListener.onConfirm();
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    public interface OnResultListener {
        void onCancel();

        void onConfirm();
    }

    /**
     * The listener must be set before the user taps; a later call does not repeat a choice already
     * made.
     */
    public void setOnResultListener(OnResultListener onResultListener) {
        this.onResultListener = onResultListener;
    }
}

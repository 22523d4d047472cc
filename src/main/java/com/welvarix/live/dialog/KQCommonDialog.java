/*
 * Stores its content in package-private fields that the Builder and subclass builders write
 * directly on one instance before it is shown. initViewAndData copies those fields into the common
 * layout, and both buttons share one handler path that runs the listener and then dismisses.
 */
package com.welvarix.live.dialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.welvarix.live.R;
import com.welvarix.live.base.KQBaseDialog;

/**
 * Confirm dialog with a title, a message and up to two buttons, made through Builder and shown
 * with show(fm). An empty title or message is hidden, a button without text is hidden, and either
 * button runs its listener (if any) and then closes the dialog.
 */
public class KQCommonDialog extends KQBaseDialog {
    String title;
    String message;
    String cancelText;
    String confirmText;
    View.OnClickListener cancelListener;
    View.OnClickListener confirmListener;
    /**
     * Defaults to true and is applied at setup, so back can close the dialog unless the builder
     * turned it off.
     */
    boolean cancelAble = true;

    @Override
    public int getLayout() {
        return R.layout.kq_common_dialog;
    }

    @Override
    public int getTheme() {
        return R.style.dialog_base;
    }

    @Override
    public void initViewAndData() {
        setGravity(Gravity.CENTER);
        setCancelable(cancelAble);
        View view = requireView();
        setText(view.findViewById(R.id.tv_common_title), title);
        setText(view.findViewById(R.id.tv_common_message), message);
        setButton(view.findViewById(R.id.tv_common_cancel), cancelText, cancelListener);
        setButton(view.findViewById(R.id.tv_common_confirm), confirmText, confirmListener);
    }

    private void setText(TextView textView, String text) {
        // Empty or null text hides the view, so a button left without text never appears.
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        textView.setText(text);
    }

    private void setButton(TextView button, String text, View.OnClickListener listener) {
        setText(button, text);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            // Runs after the listener, so the listener still sees the dialog open; the close
            // happens even when there is no listener.
            dismissAllowingStateLoss();
        });
    }

    public static class Builder {
        /**
         * One dialog is created with the builder and every setter writes to it; build() returns
         * that same instance each time.
         */
        private final KQCommonDialog dialog = new KQCommonDialog();

        public Builder setTitle(String title) {
            dialog.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            dialog.message = message;
            return this;
        }

        public Builder setCancelBtn(String text, View.OnClickListener listener) {
            dialog.cancelText = text;
            dialog.cancelListener = listener;
            return this;
        }

        public Builder setConfirmBtn(String text, View.OnClickListener listener) {
            dialog.confirmText = text;
            dialog.confirmListener = listener;
            return this;
        }

        public Builder setCancelAble(boolean cancelAble) {
            dialog.cancelAble = cancelAble;
            return this;
        }

        public KQCommonDialog build() {
            return dialog;
        }
    }
}

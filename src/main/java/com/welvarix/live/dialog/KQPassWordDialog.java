/*
 * Collects a password through a dialog that Builder.create() builds by inflating the layout,
 * keeping the title and input views, and wiring both buttons. setTitle and setHint need create()
 * to have run first, because they write into those views. The listener is read only when confirm
 * is tapped, so it may be set before or after create(). Confirm never dismisses on its own; the
 * listener gets the dialog and closes it when it chooses.
 */
package com.welvarix.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welvarix.live.R;
import com.welvarix.live.util.KQToastUtils;

/**
 * Password prompt for private rooms. create() builds the dialog; setTitle/setHint fill it in
 * afterwards. Confirm hands the typed password and the dialog to OnFinishListener, which decides
 * when to dismiss; cancel closes it.
 */
public class KQPassWordDialog extends Dialog {
    public KQPassWordDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface OnFinishListener {
        void onFinish(String password, KQPassWordDialog dialog);
    }

    public static class Builder {
        private final Context context;
        /**
         * This stays null until setOnFinishListener is called, and is checked at tap time.
         */
        private OnFinishListener onFinishListener;
        private KQPassWordDialog dialog;
        private TextView tvTitle;
        private EditText etPassword;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnFinishListener(OnFinishListener onFinishListener) {
            this.onFinishListener = onFinishListener;
            return this;
        }

        public KQPassWordDialog create() {
            dialog = new KQPassWordDialog(context, R.style.DialogNoCloseOnTouchOutside);
            View view = LayoutInflater.from(context).inflate(R.layout.kq_pass_word_dialog, null);
            tvTitle = view.findViewById(R.id.tv_pwd_title);
            etPassword = view.findViewById(R.id.et_pwd);
            view.findViewById(R.id.tv_pwd_cancel).setOnClickListener(v -> dialog.dismiss());
            view.findViewById(R.id.tv_pwd_submit).setOnClickListener(v -> {
                // The input is trimmed, so text of only spaces counts as empty: it gets a toast
                // and the dialog stays open.
                String password = etPassword.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    KQToastUtils.showT("请输入密码");
                    return;
                }
                // With no listener, a valid password is read and dropped, and the dialog stays
                // open until cancel is tapped.
                if (onFinishListener != null) {
                    onFinishListener.onFinish(password, dialog);
                }
            });
            dialog.setContentView(view);
            return dialog;
        }

        /**
         * This needs create() first, because tvTitle is null until then.
         */
        public Builder setTitle(String title) {
            tvTitle.setText(title);
            return this;
        }

        public Builder setHint(String hint) {
            etPassword.setHint(hint);
            return this;
        }
    }
}

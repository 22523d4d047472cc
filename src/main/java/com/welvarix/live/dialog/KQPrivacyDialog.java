/*
 * A privacy-consent dialog built through a Builder. create inflates the layout and wires the
 * policy and agreement links to onClickLink(true or false). It wires cancel and agree to the
 * matching OnFinishListener callbacks and dismisses on either button. Cancelling the dialog
 * itself, such as with back, also calls onCancel.
 */
package com.welvarix.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welvarix.live.R;

public class KQPrivacyDialog extends Dialog {
    public KQPrivacyDialog(@NonNull Context context) {
        super(context);
    }

    public KQPrivacyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface OnFinishListener {
        /**
         * true for the policy link, false for the user agreement link.
         */
        void onClickLink(boolean isPolicyStrategy);

        void onCancel();

        void onAgree();
    }


    public static class Builder {
        private Context context;

        private TextView tvPolicyStrategy;
        private TextView tvUserAgreement;
        private TextView btnCancel;
        private TextView btnAgree;
        private View contentView;

        /**
         * This must be set before any click or cancel, since every handler calls it without a null
         * check.
         */
        private OnFinishListener onFinishListener;

        KQPrivacyDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnFinishListener(OnFinishListener onFinishListener) {
            this.onFinishListener = onFinishListener;
            return this;
        }

        public KQPrivacyDialog create() {
            // Each call to create builds a new dialog and rebinds the views and listeners. The
            // dialog field keeps the latest dialog for the button handlers.
            dialog = new KQPrivacyDialog(context, R.style.DialogNoCloseOnTouchOutside);
            contentView = LayoutInflater.from(context).inflate(R.layout.dialog_privacy, null);
            tvPolicyStrategy = contentView.findViewById(R.id.tv_policy_strategy);
            tvUserAgreement = contentView.findViewById(R.id.tv_user_agreement);
            btnCancel = contentView.findViewById(R.id.btn_cancel);
            btnAgree = contentView.findViewById(R.id.btn_agree);

            tvPolicyStrategy.setOnClickListener(v -> onFinishListener.onClickLink(true));
            tvUserAgreement.setOnClickListener(v -> onFinishListener.onClickLink(false));
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dismiss() does not fire the cancel listener, so onCancel runs once here. The
                    // listener is notified before the dialog closes.
                    onFinishListener.onCancel();
                    dialog.dismiss();
                }
            });
            btnAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike cancel, the dialog is closed before onAgree runs.
                    dialog.dismiss();
                    onFinishListener.onAgree();
                }
            });
            // Covers cancellation without the cancel button, such as the back key.
            dialog.setOnCancelListener(d -> onFinishListener.onCancel());
            dialog.setContentView(contentView);
            return dialog;
        }
    }
}

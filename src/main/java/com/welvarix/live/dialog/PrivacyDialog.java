/*
 * Consent dialog built through Builder. create inflates the layout with the
 * DialogNoCloseOnTouchOutside theme and maps each action to the OnFinishListener. The policy and
 * agreement links call onClickLink(true) and onClickLink(false). Cancel calls onCancel and then
 * dismisses, and agree dismisses and then calls onAgree. Cancelling the dialog itself also calls
 * onCancel. setOnFinishListener has to be called before the user interacts, because the handlers
 * call the listener directly.
 */
package com.welvarix.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welvarix.live.R;

public class PrivacyDialog extends Dialog {
    public PrivacyDialog(@NonNull Context context) {
        super(context);
    }

    public PrivacyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private TextView tvPolicyStrategy;
        private TextView tvUserAgreement;
        private TextView btnCancel;
        private TextView btnAgree;
        private View contentView;
        private PrivacyDialog.OnFinishListener onFinishListener;
        /**
         * Holds the dialog from the latest create; the button handlers dismiss this instance.
         */
        PrivacyDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public PrivacyDialog.Builder setOnFinishListener(PrivacyDialog.OnFinishListener onFinishListener) {
            this.onFinishListener = onFinishListener;
            return this;
        }

        public PrivacyDialog create() {
            dialog = new PrivacyDialog(context, R.style.DialogNoCloseOnTouchOutside);

            View view = LayoutInflater.from(context).inflate(R.layout.dialog_privacy, null);
            tvPolicyStrategy = view.findViewById(R.id.tv_policy_strategy);
            tvUserAgreement = view.findViewById(R.id.tv_user_agreement);
            btnCancel = view.findViewById(R.id.btn_cancel);
            btnAgree = view.findViewById(R.id.btn_agree);

            // true marks the policy link and false the user agreement.
            tvPolicyStrategy.setOnClickListener(v -> onFinishListener.onClickLink(true));

            tvUserAgreement.setOnClickListener(v -> onFinishListener.onClickLink(false));

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onFinishListener.onCancel();
                    // dismiss, unlike cancel, does not fire the cancel listener, so onCancel runs
                    // once here.
                    dialog.dismiss();
                }
            });
            btnAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is closed before onAgree runs, so the callback sees it already
                    // dismissed.
                    dialog.dismiss();
                    onFinishListener.onAgree();


                }
            });
            // Covers cancelling the dialog itself, e.g. with the back key, rather than pressing
            // the cancel button.
            dialog.setOnCancelListener(d -> onFinishListener.onCancel());
            dialog.setContentView(view);
            return dialog;
        }
    }

    public interface OnFinishListener {
        void onCancel();

        void onAgree();

        void onClickLink(boolean type);
    }
}

/*
 * Builds a two-button confirm dialog through a Builder whose create() must run before any setter.
 * The setters write straight into the views and dialog that create() makes, so calling one earlier
 * meets a null field and throws. Both buttons dismiss by default. setOnSubmit replaces the submit
 * listener, so a custom listener no longer dismisses unless it does so itself.
 */
package com.welvarix.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welvarix.live.R;

/**
 * A confirm dialog with a title, a message, a submit button and an optional cancel button. The
 * Builder's create() makes the dialog first; the setters then fill it in.
 */
public class KQLivePriceDialog extends Dialog {
    public KQLivePriceDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private final Context context;
        private TextView tvTitle;
        private TextView tvContent;
        private TextView tvCancel;
        private TextView tvSubmit;
        /**
         * Public so callers can reach the dialog from the last create(). Each create() replaces it
         * with a new instance.
         */
        public KQLivePriceDialog livePriceDialog;

        public Builder(Context context) {
            this.context = context;
        }

        public KQLivePriceDialog create() {
            // Each create() builds a fresh dialog and rebinds the view fields below, so later
            // setters always target the newest dialog.
            livePriceDialog = new KQLivePriceDialog(context, R.style.DialogNoCloseOnTouchOutside);
            View view = LayoutInflater.from(context).inflate(R.layout.kq_live_price_dialog, null);
            tvTitle = view.findViewById(R.id.tv_price_title);
            tvContent = view.findViewById(R.id.tv_price_content);
            tvCancel = view.findViewById(R.id.tv_price_cancel);
            tvSubmit = view.findViewById(R.id.tv_price_submit);
            // These default handlers only dismiss. The submit one stays in place only until
            // setOnSubmit overwrites it.
            tvCancel.setOnClickListener(v -> livePriceDialog.dismiss());
            tvSubmit.setOnClickListener(v -> livePriceDialog.dismiss());
            livePriceDialog.setContentView(view);
            return livePriceDialog;
        }

        public Builder setTitle(String title) {
            tvTitle.setText(title);
            return this;
        }

        public Builder setContent(String content) {
            tvContent.setText(content);
            return this;
        }

        public Builder setSubmitText(String text) {
            tvSubmit.setText(text);
            return this;
        }

        public Builder setOnSubmit(View.OnClickListener listener) {
            // This replaces the default dismissing listener, so the dialog stays open after submit
            // unless the new listener dismisses it.
            tvSubmit.setOnClickListener(listener);
            return this;
        }

        public Builder setCanCancel(boolean canCancel) {
            // One flag drives both back-key cancelling and outside-touch cancelling, so they never
            // differ.
            livePriceDialog.setCancelable(canCancel);
            livePriceDialog.setCanceledOnTouchOutside(canCancel);
            return this;
        }

        public Builder setCancelHide(boolean hide) {
            // GONE removes the cancel button from the layout, leaving the submit button alone.
            tvCancel.setVisibility(hide ? View.GONE : View.VISIBLE);
            return this;
        }
    }
}

/*
 * Builds a plain Dialog through a Builder that copies the title and message into the common layout
 * at create time. Cancel dismisses, while confirm only notifies the listener, so the caller must
 * dismiss through the public dialog field once it is done.
 */
package com.welvarix.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welvarix.live.R;

/**
 * Confirm dialog: the Builder's setters are kept until create(). Cancel closes it; confirm only
 * calls OnFinishListener.onFinish() and leaves closing to the caller (the scheme screen dismisses
 * builder.dialog when its refreshed data arrives).
 */
public class KQCommDialog extends Dialog {
    public KQCommDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface OnFinishListener {
        void onFinish();
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private OnFinishListener onFinishListener;
        public KQCommDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setOnFinishListener(OnFinishListener onFinishListener) {
            this.onFinishListener = onFinishListener;
            return this;
        }

        public KQCommDialog create() {
            // Each create() makes a new dialog and overwrites the field; the theme keeps outside
            // touches from closing it.
            dialog = new KQCommDialog(context, R.style.DialogNoCloseOnTouchOutside);
            View view = LayoutInflater.from(context).inflate(R.layout.kq_common_dialog, null);
            TextView tvTitle = view.findViewById(R.id.tv_common_title);
            tvTitle.setText(title);
            // An empty title is hidden, while the message is shown even when empty.
            tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            ((TextView) view.findViewById(R.id.tv_common_message)).setText(message);
            view.findViewById(R.id.tv_common_cancel).setOnClickListener(v -> dialog.dismiss());
            view.findViewById(R.id.tv_common_confirm).setOnClickListener(v -> {
                // The listener field is read at click time, so a listener set after create() still
                // takes effect, unlike the title and message.
                if (onFinishListener != null) {
                    onFinishListener.onFinish();
                }
            });
            dialog.setContentView(view);
            return dialog;
        }
    }
}

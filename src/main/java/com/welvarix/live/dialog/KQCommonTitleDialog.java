/*
 * Reuses the parent's layout and button handling, with a builder whose cancel button takes no
 * listener.
 */
package com.welvarix.live.dialog;

import android.view.View;

/**
 * KQCommonDialog whose cancel button carries text only: setCancelBtn(null) leaves just the
 * confirm button.
 */
public class KQCommonTitleDialog extends KQCommonDialog {

    public static class Builder {
        private final KQCommonTitleDialog dialog = new KQCommonTitleDialog();

        public Builder setTitle(String title) {
            dialog.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            dialog.message = message;
            return this;
        }

        /**
         * Tapping this button only dismisses, through the parent's shared handler.
         */
        public Builder setCancelBtn(String text) {
            dialog.cancelText = text;
            return this;
        }

        public Builder setConfirmBtn(String text, View.OnClickListener listener) {
            dialog.confirmText = text;
            dialog.confirmListener = listener;
            return this;
        }

        /**
         * This builder has no cancelable setter, so the dialog keeps the parent's cancelable
         * default.
         */
        public KQCommonTitleDialog build() {
            return dialog;
        }
    }
}

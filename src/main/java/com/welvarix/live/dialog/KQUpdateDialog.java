/*
 * Builds the update prompt in the constructor on the shared common dialog layout, setting its
 * texts, both buttons and a dismiss hook. The prompt is not cancelable, so the back key and
 * outside touches don't close it; the later button is the way out. Every dismissal fires the
 * listener, which calls Close if one is set. setClose may come any time before dismissal, because
 * the field is read only when the listener runs.
 */
package com.welvarix.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;


import com.welvarix.live.R;
import com.welvarix.live.util.KQToastUtils;

/**
 * New-version prompt. "立即更新" opens the download url with an ACTION_VIEW intent and keeps the
 * prompt up; "以后再说" closes it. Close.close() runs whenever the dialog is dismissed.
 */
public class KQUpdateDialog extends Dialog {
    private Close close;

    public interface Close {
        void close();
    }

    public KQUpdateDialog(Context context, String url) {
        super(context, R.style.DialogNoCloseOnTouchOutside);
        View view = LayoutInflater.from(context).inflate(R.layout.kq_common_dialog, null);
        ((TextView) view.findViewById(R.id.tv_common_title)).setText("发现新版本");
        ((TextView) view.findViewById(R.id.tv_common_message)).setText("有新的版本可以下载,请更新后使用");
        TextView cancel = view.findViewById(R.id.tv_common_cancel);
        TextView submit = view.findViewById(R.id.tv_common_confirm);
        cancel.setText("以后再说");
        submit.setText("立即更新");
        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            // An empty or null url shows a toast and leaves the prompt open.
            if (TextUtils.isEmpty(url)) {
                KQToastUtils.showT("下载地址有误,请联系客服");
                return;
            }
            // The prompt is not dismissed here, so it is still showing when the user comes back to
            // the app.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        });
        setContentView(view);
        setCancelable(false);
        // Close runs on every dismissal, including a dismiss() called from outside the dialog.
        setOnDismissListener(dialog -> {
            if (close != null) {
                close.close();
            }
        });
    }

    public void setClose(Close close) {
        this.close = close;
    }
}

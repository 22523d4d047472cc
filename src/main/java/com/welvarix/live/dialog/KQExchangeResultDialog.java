/*
 * Shows four text values passed through arguments in a centered dialog whose views are filled by
 * its view binding class. Back presses cannot close it, so the confirm button is the user's way
 * out. A listener supplied by the caller is told about every dismissal.
 */
package com.welvarix.live.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.live.R;
import com.welvarix.live.base.KQBaseDialog;

/**
 * 兑换结果弹框: title, goods category, goods name and a note; "确定" closes it and the dismiss
 * listener (if set) runs on any close.
 */
public class KQExchangeResultDialog extends KQBaseDialog {
    /**
     * Package-private so the binding class can assign it; null before binding and after unbind.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_summary)
    TextView tvSummary;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    private DialogInterface.OnDismissListener onDismissListener;

    public static KQExchangeResultDialog newInstance(String title, String name, String summary, String message) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("name", name);
        bundle.putString("summary", summary);
        bundle.putString("message", message);
        KQExchangeResultDialog instance = new KQExchangeResultDialog();
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * Returns this so it can be chained after newInstance; the listener lives in a field, not in
     * the arguments.
     */
    public KQExchangeResultDialog setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    @Override
    public int getLayout() {
        return R.layout.kq_exchange_result_dialog;
    }

    @Override
    public int getTheme() {
        return R.style.dialog_base;
    }

    @Override
    public void initViewAndData() {
        setGravity(Gravity.CENTER);
        // Turns off closing by back press and by touches outside the dialog.
        setCancelable(false);
        Bundle arguments = requireArguments();
        tvTitle.setText(arguments.getString("title"));
        tvName.setText(arguments.getString("name"));
        tvSummary.setText(arguments.getString("summary"));
        tvMessage.setText(arguments.getString("message"));
    }

    @OnClick(R.id.tv_sure)
    public void onViewClicked(View view) {
        dismiss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The base handling runs first, then the caller's listener; dismissals made from code also
        // reach it.
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }
}

/*
 * Shows a centered coin shortage prompt built on the shared confirm layout. The message is passed
 * in through fragment arguments, so it survives recreation.
 */
package com.welvarix.live.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.welvarix.live.R;
import com.welvarix.live.base.KQBaseDialog;
import com.welvarix.live.ui.act.KQTaskCenterActivity;

/**
 * 金币不足提示: shows the given message; the button leads to the task center to earn coins.
 */
public class KQCoinShortDialog extends KQBaseDialog {

    /**
     * Use this factory: requireArguments() at setup throws if the dialog was built without
     * arguments.
     */
    public static KQCoinShortDialog newInstance(String message) {
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        KQCoinShortDialog instance = new KQCoinShortDialog();
        instance.setArguments(bundle);
        return instance;
    }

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
        View view = requireView();
        ((TextView) view.findViewById(R.id.tv_common_title)).setText("金币不足");
        ((TextView) view.findViewById(R.id.tv_common_message)).setText(requireArguments().getString("message"));
        TextView cancel = view.findViewById(R.id.tv_common_cancel);
        TextView confirm = view.findViewById(R.id.tv_common_confirm);
        cancel.setText("关闭");
        confirm.setText("去赚金币");
        cancel.setOnClickListener(v -> dismiss());
        confirm.setOnClickListener(v -> {
            // The task center is started first and then the prompt closes; the other button only
            // closes it.
            startActivity(new Intent(requireContext(), KQTaskCenterActivity.class));
            dismiss();
        });
    }
}

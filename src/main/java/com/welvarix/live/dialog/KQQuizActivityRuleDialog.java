/*
 * Shows a fixed rules layout as a centred dialog with a single close button.
 */
package com.welvarix.live.dialog;

import android.view.Gravity;

import com.welvarix.live.R;
import com.welvarix.live.base.KQBaseDialog;

/**
 * 竞猜活动规则: a fixed rules text with a button that closes it.
 */
public class KQQuizActivityRuleDialog extends KQBaseDialog {

    @Override
    public int getLayout() {
        return R.layout.kq_quiz_activity_rule_dialog;
    }

    @Override
    public int getTheme() {
        return R.style.dialog_base;
    }

    @Override
    public void initViewAndData() {
        setGravity(Gravity.CENTER);
        // dismissAllowingStateLoss lets the close tap work even after the host has saved its
        // state, where a plain dismiss would throw.
        requireView().findViewById(R.id.tv_rule_close).setOnClickListener(v -> dismissAllowingStateLoss());
    }
}

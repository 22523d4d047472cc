/*
 * A centered dialog that tells the user what a red packet draw gave them and who sent it.
 * newInstance packs the draw record and the order id into the arguments, and initViewAndData reads
 * them back to fill the image and the text. The check button closes this dialog and opens
 * KQRedpacketRecordDialog for the same order.
 */
package com.welvarix.live.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welvarix.live.R;
import com.welvarix.live.base.KQBaseDialog;
import com.welvarix.live.model.entity.KQDrawHistory;

public class KQRedpacketDrawResultDialog extends KQBaseDialog {

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_summary)
    TextView tvSummary;

    KQDrawHistory drawHistory;
    String orderId;

    public static KQRedpacketDrawResultDialog newInstance(KQDrawHistory drawHistory, String orderId) {
        Bundle args = new Bundle();
        args.putSerializable("KQDrawHistory", drawHistory);
        // Stored with putSerializable, but the value is a String, so initViewAndData reads it back
        // with getString.
        args.putSerializable("orderId", orderId);
        KQRedpacketDrawResultDialog dialog = new KQRedpacketDrawResultDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void initViewAndData() {

        setGravity(Gravity.CENTER);
        drawHistory = (KQDrawHistory) getArguments().getSerializable("KQDrawHistory");
        orderId = getArguments().getString("orderId");

        // With no record, the views keep their layout defaults.
        if (drawHistory != null) {
            // The category "gift" shows the gift's icon and its title with a count of one; for
            // example, the title Rose gives 获得RoseX1. Any other category shows the coin image and
            // the gold amount; for example, 50 gives 获得50金币.
            if (TextUtils.equals(drawHistory.getCategory(), "gift")) {
                Glide.with(getContext()).load(drawHistory.getIcon()).into(ivAvatar);
                tvName.setText("获得" + drawHistory.getTitle() + "X" + 1);
            } else {
                Glide.with(getContext()).load(R.mipmap.kq_ic_coin).into(ivAvatar);
                tvName.setText("获得" + drawHistory.getGoldAmount() + "金币");
            }
            tvSummary.setText("来自" + drawHistory.getNickName());
        }
    }

    @OnClick({R.id.tv_check, R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_check:
                dismiss();
                // Closes this dialog, then opens the record dialog for the order this draw came
                // from.
                KQRedpacketRecordDialog.newInstance(orderId).show(getFragmentManager());
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_redpacket_draw_result;
    }

    @Override
    public int getTheme() {
        return R.style.dialog_base;
    }
}

/*
 * Shows the result of drawing one red packet: newInstance stores a DrawHistory record and an order
 * id as fragment arguments, and initViewAndData reads them back. A "gift" category shows the
 * gift's icon and title, and any other category shows a coin image and the gold amount, with the
 * sender's nickname underneath. The check button closes this dialog and opens the record dialog
 * for the same order id.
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
import com.welvarix.live.base.BaseDialog;
import com.welvarix.live.model.entity.DrawHistory;

public class RedpacketDrawResultDialog extends BaseDialog{
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;

    @BindView(R.id.tv_name)
    TextView tvName;


    @BindView(R.id.tv_summary)
    TextView tvSummary;

    DrawHistory drawHistory;
    String orderId;

    /**
     * Passing the values as arguments lets them survive the fragment being re-created; the order
     * id is stored as a Serializable and read back as a String.
     */
    public static RedpacketDrawResultDialog newInstance(DrawHistory item, String orderId) {
        Bundle args = new Bundle();
        args.putSerializable("DrawHistory", item);
        args.putSerializable("orderId", orderId);
        RedpacketDrawResultDialog fragment = new RedpacketDrawResultDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_redpacket_draw_result;
    }

    @Override
    public int getTheme() {
        return R.style.dialog_base;
    }

    @Override
    public void initViewAndData() {
        // Centred on screen, unlike the bottom-anchored send dialog.
        setGravity(Gravity.CENTER);

        drawHistory = (DrawHistory) getArguments().getSerializable("DrawHistory");
        orderId = getArguments().getString("orderId");
        // If there is no record, the layout keeps its default content.
        if(drawHistory!=null) {
            // Only the exact category "gift" takes this branch; any other value, or null, is
            // treated as coins.
            if (TextUtils.equals(drawHistory.getCategory(), "gift")) {
                Glide.with(getContext()).load(drawHistory.getIcon()).into(ivAvatar);
                tvName.setText("获得" + drawHistory.getTitle() + "X1");
            } else {
                Glide.with(getContext()).load(R.mipmap.ic_coin).into(ivAvatar);
                tvName.setText("获得" + drawHistory.getGoldAmount() + "金币");
            }
            tvSummary.setText("来自" + drawHistory.getNickName());
        }
    }

    @OnClick({R.id.iv_close, R.id.tv_check})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_check:
                // This dialog is dismissed first, and the record dialog is then shown through the
                // same fragment manager.
                dismiss();
                RedpacketRecordDialog.newInstance(orderId).show(getFragmentManager());
                break;
        }
    }
}

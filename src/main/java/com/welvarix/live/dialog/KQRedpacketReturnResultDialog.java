/*
 * Shows a red packet that came back to the sender, described by a KQReturnHistory, in a centered
 * dialog. initViewAndData reads the record and the order id from the arguments. It then switches
 * the layout between a gift row, with an icon and a count, and a coin row, with a total. The check
 * button closes this dialog and then opens KQRedpacketRecordDialog for the same order id.
 */
package com.welvarix.live.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welvarix.live.R;
import com.welvarix.live.base.KQBaseDialog;
import com.welvarix.live.model.entity.KQReturnHistory;

public class KQRedpacketReturnResultDialog extends KQBaseDialog {
    @BindView(R.id.iv_avatar)
    ImageView    ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_summary)
    TextView tvSummary;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.ll_image)
    LinearLayout ll_image;
    @BindView(R.id.ll_tv)
    LinearLayout ll_tv;
    @BindView(R.id.tv_num)
    TextView tv_num;
    KQReturnHistory returnHistory;
    String orderId;
    /**
     * The values are stored under "KQReturnHistory" and "orderId", the keys that initViewAndData
     * reads back.
     */
    public static KQRedpacketReturnResultDialog newInstance(KQReturnHistory returnHistory,String orderId) {
        Bundle args = new Bundle();
        args.putSerializable("KQReturnHistory",returnHistory);
        args.putSerializable("orderId",orderId);
        KQRedpacketReturnResultDialog dialog = new KQRedpacketReturnResultDialog();
        dialog.setArguments(args);
        return dialog;
    }
    @Override
    public int getLayout() {
        return R.layout.dialog_redpacket_return_result;
    }

    @Override
    public int getTheme() {
        return R.style.dialog_base;
    }

    @Override
    public void initViewAndData() {
        setGravity(Gravity.CENTER);
        returnHistory= (KQReturnHistory) getArguments().getSerializable("KQReturnHistory");
        orderId= getArguments().getString("orderId");
      // When the record is null, no view is changed and the layout's defaults remain.
      if (  returnHistory!=null){
          if (TextUtils.equals(returnHistory.getCategory(),"gift")){//礼物
              // In gift mode the text row is hidden and the image row is shown, with the same icon
              // loaded into both image views.
              ll_tv.setVisibility(View.GONE);
              ll_image.setVisibility(View.VISIBLE);
              Glide.with(getContext()).load(returnHistory.getIcon()).into(ivAvatar);
              Glide.with(getContext()).load(returnHistory.getIcon()).into(iv_image);
              // The count is prefixed with a lowercase x, so an amount of 2 shows "x2".
              tv_num.setText("x"+returnHistory.getAmount());
          }else {//金币
              ll_tv.setVisibility(View.VISIBLE);
              ll_image.setVisibility(View.GONE);
              Glide.with(getContext()).load(R.mipmap.kq_ic_coin).into(ivAvatar);
              // Shows the coin total as per-item gold times amount: 10 gold with an amount of 3
              // shows "30". Concatenating with the empty string hands setText text rather than a
              // number.
              tvName.setText(""+(returnHistory.getGoldAmount()*returnHistory.getAmount()));
          }
          // Set for both kinds of record, after the branch.
          tvSummary.setText(returnHistory.getOrderTime()+"发出的红包");
      }
    }


    @OnClick({R.id.iv_close,R.id.tv_check})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_check:
                // This dialog closes first, and then the record list opens for the stored orderId.
                dismiss();
                KQRedpacketRecordDialog.newInstance(orderId).show(getFragmentManager());
                break;
        }
    }
}

/*
 * Shows the outcome of grabbing a red packet, passed in as a KQRedPacketResult, in a centered
 * dialog. initViewAndData reads the result and the order id from the arguments and fills in the
 * avatar and texts. The check button closes this dialog and opens KQRedpacketRecordDialog for the
 * same order id.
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
import com.welvarix.live.model.entity.KQRedPacketResult;

public class KQRedpacketResultDialog extends KQBaseDialog {
    @BindView(R.id.iv_avatar)
    ImageView    ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_summary)
    TextView tvSummary;
    KQRedPacketResult redPacketResult;
    String orderId;
    /**
     * A null result is allowed and selects the miss message in initViewAndData; both values are
     * stored under the keys that initViewAndData reads back.
     */
    public static KQRedpacketResultDialog newInstance(KQRedPacketResult redPacketResult,String orderId) {
        Bundle args = new Bundle();
        args.putSerializable("KQRedPacketResult",redPacketResult);
        args.putSerializable("orderId",orderId);
        KQRedpacketResultDialog dialog = new KQRedpacketResultDialog();
        dialog.setArguments(args);
        return dialog;
    }
    @Override
    public int getLayout() {
        return R.layout.dialog_redpacket_result;
    }

    @Override
    public int getTheme() {
        return R.style.dialog_base;
    }

    @Override
    public void initViewAndData() {
        setGravity(Gravity.CENTER);
        redPacketResult= (KQRedPacketResult) getArguments().getSerializable("KQRedPacketResult");
        orderId= getArguments().getString("orderId");
      if (  redPacketResult!=null){
          // TextUtils.equals treats a null category as unequal, so any category other than exactly
          // "gift", including null, takes the coin branch.
          if (TextUtils.equals(redPacketResult.getCategory(),"gift")){//礼物
              Glide.with(getContext()).load(redPacketResult.getIcon()).into(ivAvatar);
              // Shows the title after a fixed prefix, followed by a fixed count of one.
              tvName.setText("获得"+redPacketResult.getTitle()+"X1");
          }else {//金币
              Glide.with(getContext()).load(R.mipmap.kq_ic_coin).into(ivAvatar);
              tvName.setText("获得"+redPacketResult.getGold_amount()+"金币");
          }
      }else {
         // With no result, a fixed face image and two fixed messages replace the layout's
         // defaults.
         Glide.with(getContext()).load(R.mipmap.kq_ic_redp_fail_face).into(ivAvatar);
          tvName.setText("与红包擦肩而过");
         tvSummary.setText("下次一定抓住哟,别让它溜走");
      }
    }


    @OnClick({R.id.iv_close,R.id.tv_check})
    public void onClick(View view){
     switch (view.getId()){
         case R.id.iv_close:
             dismiss();
             break;
         case R.id.tv_check:
             // This dialog is dismissed first, and then the record list for the same orderId is
             // shown in its place.
             dismiss();
             KQRedpacketRecordDialog.newInstance(orderId).show(getFragmentManager());
             break;
     }
    }
}

/*
 * Centered dialog that shows the red packet held in KQRedPacketManager and lets the user claim it.
 * initViewAndData fills the sender, item and value views from that packet. Tapping open shows a
 * loading dialog and asks KQSuperPlayerPresenter to draw the packet by order id. The presenter
 * answers through drawPackage, which shows KQRedpacketResultDialog, closes this dialog, and then
 * asks for the anchor's remaining packets to update the player's red packet entry.
 */
package com.welvarix.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.welvarix.live.R;
import com.welvarix.live.base.KQBaseDialog;
import com.welvarix.live.contract.KQSuperPlayerContrat;
import com.welvarix.live.eventbus.KQUpdateUserInfo;
import com.welvarix.live.model.entity.KQBaseResponse;
import com.welvarix.live.model.entity.KQRedPacketMsg;
import com.welvarix.live.model.entity.KQRedPacketResult;
import com.welvarix.live.presenter.KQSuperPlayerPresenter;
import com.welvarix.live.ui.act.KQSuperPlayerActivity;
import com.welvarix.live.util.KQHttpUtils;
import com.welvarix.live.util.KQRedPacketManager;
import com.welvarix.live.util.KQToastUtils;
import com.welvarix.live.widget.KQProcessDialogs;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class KQRedpacketOpenDialog extends KQBaseDialog implements KQSuperPlayerContrat.View {
    /**
     * Set only through the one-argument constructor. drawPackage uses it to reach
     * KQSuperPlayerActivity, so with the no-argument constructor that update is skipped.
     */
    Context context;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_value)
    TextView tvValue;
    KQSuperPlayerPresenter mPresenter;
    /**
     * A copy of the reference taken at init. A later change to the manager's packet does not
     * change which order id this dialog draws.
     */
    KQRedPacketMsg redPacketMsg;
    private Dialog dialog;


    public KQRedpacketOpenDialog() {
    }

    public KQRedpacketOpenDialog(Context context) {
        this.context = context;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_redpacket_open;
    }

    @Override
    public int getTheme() {
        return R.style.dialog_base;
    }

    @Override
    public void initViewAndData() {
        mPresenter = new KQSuperPlayerPresenter();
        mPresenter.attachView(this);

        setGravity(Gravity.CENTER);
        // With no stored packet, the views keep their layout defaults and the open button does
        // nothing.
        redPacketMsg = KQRedPacketManager.getInstance().getRedPacketMsg();
        if (redPacketMsg != null) {
            Glide.with(getContext()).load(redPacketMsg.getSender().getAvatar()).into(ivAvatar);
            tvNickname.setText(redPacketMsg.getSender().getNick_name());
            // Gift packets show the first item's icon and count, so they need at least one item.
            // Other packets show the coin icon with the packet's own count, for example 3 gives
            // "X3".
            if (TextUtils.equals(redPacketMsg.getCategory(), "gift")) {
                Glide.with(getContext()).load(redPacketMsg.getItems().get(0).getIcon()).into(ivLogo);
                tvCount.setText("X" + redPacketMsg.getItems().get(0).getItem_count());
            } else {
                Glide.with(getContext()).load(R.mipmap.kq_ic_coin).into(ivLogo);
                tvCount.setText("X" + redPacketMsg.getItem_count());
            }
            tvValue.setText("价值" + redPacketMsg.getAmount() + "金币");
        }
    }

    @Override
    public boolean isLoggedIn(boolean isLogin) {
        return false;
    }

    @Override
    public void dealDataError(Throwable throwable) {
        // A failed draw closes the loading dialog and toasts the throwable's message.
        finishKqLoading();
        KQToastUtils.showKqTmsg(throwable.getMessage());
    }

    @Override
    public void popKqLoading() {
        // The earlier loading dialog is closed first, so repeated calls do not stack dialogs.
        finishKqLoading();
        dialog = KQProcessDialogs.createProcessLoading(getContext());
        dialog.show();
    }

    @Override
    public void finishKqLoading() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @OnClick({R.id.iv_open, R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_open:
                if (redPacketMsg != null) {
                    popKqLoading();
                    mPresenter.drawPackage(redPacketMsg.getOrderid());
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    @Override
    public void drawPackage(KQBaseResponse<KQRedPacketResult> redPacketResultKQBaseResponse) {
        // Only status 0 counts as success. Any other status still shows the result dialog, but
        // with null data.
        if (redPacketResultKQBaseResponse.getStatus() == 0) {
            // The result dialog goes on this dialog's fragment manager, not a child one, so it
            // outlives the dismiss that follows.
            KQRedpacketResultDialog.newInstance(redPacketResultKQBaseResponse.getData(), redPacketMsg.getOrderid()).show(getFragmentManager());
            // Subscribers are told to refresh user info after a successful draw.
            EventBus.getDefault().post(new KQUpdateUserInfo());
        } else {
            KQRedpacketResultDialog.newInstance(null, redPacketMsg.getOrderid()).show(getFragmentManager());
        }

        dismissAllowingStateLoss();
        // Refresh the anchor's remaining packets to update the player's red packet entry
        KQHttpUtils.getInstance().availablePackage(redPacketMsg.getAnchoid(), "", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = KQHttpUtils.getInstance().check(response);
                if (!KQHttpUtils.getInstance().swtichStatus(jsonObject)) {
                    return;
                }
                if (jsonObject.getJSONArray("data") != null) {
                    ArrayList<KQRedPacketMsg> infos = (ArrayList<KQRedPacketMsg>) JSON.parseArray(jsonObject.getJSONArray("data").toJSONString(), KQRedPacketMsg.class);
                    Log.e("TAG", "getActivity() instanceof  KQSuperPlayerActivity :" + (context instanceof KQSuperPlayerActivity));

                    if (context instanceof KQSuperPlayerActivity) {
                        if (((KQSuperPlayerActivity) context).getDrawRedPacket() != null) {
                            // The first remaining packet becomes the manager's current packet, so
                            // the next open shows it. An empty list hides the player's red packet
                            // entry.
                            if (infos.size() > 0) {
                                KQRedPacketManager.getInstance().setRedPacketMsg(infos.get(0));
                                ((KQSuperPlayerActivity) context).getDrawRedPacket().setVisibility(View.VISIBLE);
                            } else {
                                ((KQSuperPlayerActivity) context).getDrawRedPacket().setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        });
    }
}

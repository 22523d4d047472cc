/*
 * Bottom-anchored dialog that lists the red packets the user can claim and sends the user to the
 * matching live room. initViewAndData creates a KQHomePresenter, requests the list, and builds the
 * adapter around redPacketMsgArrayList. The presenter's availablePackage callback refills that
 * list in place, or closes the dialog when nothing comes back. Tapping an item stores the packet
 * in the KQRedPacketManager singleton, checks login and expiry, fetches the room's live info, and
 * either asks the user to follow the anchor or opens KQSuperPlayerActivity. The adapter's timers
 * trigger reloads and are cancelled in onDestroy.
 */
package com.welvarix.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.welvarix.live.R;
import com.welvarix.live.base.KQBaseDialog;
import com.welvarix.live.contract.KQHomeContract;
import com.welvarix.live.model.entity.KQBaseResponse;
import com.welvarix.live.model.entity.KQLiveInfo;
import com.welvarix.live.model.entity.KQRedPacketMsg;
import com.welvarix.live.presenter.KQHomePresenter;
import com.welvarix.live.ui.act.KQSuperPlayerActivity;
import com.welvarix.live.ui.adapter.KQMyRedpacketAdapter;
import com.welvarix.live.util.KQHttpUtils;
import com.welvarix.live.util.KQMyUserInstance;
import com.welvarix.live.util.KQRedPacketManager;
import com.welvarix.live.util.KQToastUtils;
import com.welvarix.live.widget.KQProcessDialogs;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;

public class KQRedpacketListDialog extends KQBaseDialog implements KQHomeContract.View {

    /**
     * Set only by the one-argument constructor; when the no-argument constructor is used,
     * initViewAndData fills it from getContext().
     */
    Context context;
    @BindView(R.id.rv_redpacket_list)
    RecyclerView rv_redpacket_list;
    @BindView(R.id.rl_view)
    RelativeLayout rl_view;
    KQMyRedpacketAdapter adapter;
    /**
     * The adapter is built on this same list instance, and availablePackage changes its contents
     * rather than replacing it, so notifyDataSetChanged shows the new rows.
     */
    ArrayList<KQRedPacketMsg> redPacketMsgArrayList = new ArrayList<>();
    KQHomePresenter mPresenter;
    private Dialog dialog;

    public KQRedpacketListDialog() {
    }

    public KQRedpacketListDialog(Context context) {
        this.context = context;
    }

    @Override
    public int getLayout() {
        return R.layout.redpacket_list;
    }

    @Override
    public int getTheme() {
        return R.style.dialog_bottom;
    }

    @Override
    public void initViewAndData() {
        if (context == null) {
            context = getContext();
        }
        mPresenter = new KQHomePresenter();
        mPresenter.attachView(this);
        loadData();
        setFillWidth(true);
        setGravity(Gravity.BOTTOM);
        // Tapping rl_view closes the dialog; dismissAllowingStateLoss lets the dismiss go through
        // even after the host has saved its state.
        rl_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        initRedPacketList();
    }

    private void loadData() {
        // Sends an empty string and "1" as the two arguments; the result comes back through
        // availablePackage, and failures through dealDataError.
        mPresenter.availablePackage("", "1");
    }

    @Override
    public void popKqLoading() {
        // Any earlier loading dialog is closed first, so calling this twice does not leave an
        // unreachable dialog on screen.
        finishKqLoading();
        dialog = KQProcessDialogs.createProcessLoading(context);
        dialog.show();
    }

    @Override
    public void finishKqLoading() {
        // The null check covers a finish that arrives before any loading dialog was ever created.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // The presenter's streams are disposed when this dialog reaches ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public boolean isLoggedIn(boolean isLogin) {
        // Returns false whatever flag is passed in.
        return false;
    }

    /**
     * Presenter errors are ignored here, so the list keeps whatever it last showed.
     */
    @Override
    public void dealDataError(Throwable throwable) {

    }

    private void initRedPacketList() {
        rv_redpacket_list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new KQMyRedpacketAdapter(context, redPacketMsgArrayList);
        // When the adapter reports a finish, the list is requested again; if the reply is empty,
        // availablePackage then closes the dialog.
        adapter.setOnFinishListener(new KQMyRedpacketAdapter.OnFinishListener() {
            @Override
            public void onFinish() {
                loadData();
            }
        });
        adapter.setOnItemListener(new KQMyRedpacketAdapter.OnItemListener() {
            @Override
            public void onClick(View view, int position, KQRedPacketMsg redPacketMsg) {
                // The tapped packet goes into the shared manager before any check, because
                // isExpire() is asked of the manager, and KQRedpacketOpenDialog later reads the
                // packet from the same singleton.
                KQRedPacketManager.getInstance().setRedPacketMsg(redPacketMsgArrayList.get(position));
                // A missing user instance or a visitor who is not logged in only gets the
                // no_login_tip toast.
                if (KQMyUserInstance.getInstance() != null && KQMyUserInstance.getInstance().visitorIsLogin()) {
                    // A packet whose only_attent is "1" needs the follow check below; every other
                    // packet goes straight to the room once the live info loads.
                    if (TextUtils.equals("1", redPacketMsgArrayList.get(position).getOnly_attent())) {
                        if (!(KQRedPacketManager.getInstance().isExpire())) {
                            KQHttpUtils.getInstance().getLiveInfoUidToken(redPacketMsgArrayList.get(position).getLiveid(), new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    try {
                                        JSONObject jsonObject = KQHttpUtils.getInstance().check(response);
                                        // A false status shows a toast and stops, so no room is
                                        // opened.
                                        if (!KQHttpUtils.getInstance().swtichStatus(jsonObject)) {
                                            KQToastUtils.showKqTmsg("直播已结束");
                                            return;
                                        }
                                        JSONObject dataJson = jsonObject.getJSONObject("data");

                                        if (dataJson != null) {
                                            KQLiveInfo liveInfo = GsonUtils.fromJson(dataJson.toJSONString(), KQLiveInfo.class);
                                            // Only a follower may claim; the anchor's own agent is exempt
                                            if (!TextUtils.equals(KQMyUserInstance.getInstance().getUserinfo().getAgentid(), redPacketMsgArrayList.get(position).getAnchoid())
                                                    && (liveInfo.getLive().getAnchor() == null || TextUtils.isEmpty(liveInfo.getLive().getAnchor().getIsattent()) || TextUtils.equals("0", liveInfo.getLive().getAnchor().getIsattent()))) {
                                                // The prompt has no cancel button and is shown on
                                                // the child fragment manager, so it is tied to this
                                                // dialog.
                                                new KQCommonTitleDialog.Builder()
                                                        .setTitle("提示")
                                                        .setMessage("您还未关注主播\n关注后才可领取红包哦")
                                                        .setCancelBtn(null)
                                                        .setConfirmBtn("关注", new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                // Follows the anchor with "1". On success only the
                                                                // response status is processed; the dialog stays
                                                                // open, and the user has to tap the packet again to
                                                                // enter the room.
                                                                KQHttpUtils.getInstance().attentAnchor(liveInfo.getLive().getAnchorid(), "1", new StringCallback() {
                                                                    @Override
                                                                    public void onSuccess(Response<String> response) {
                                                                        finishKqLoading();
                                                                        JSONObject jsonObject = KQHttpUtils.getInstance().check(response);
                                                                        KQHttpUtils.getInstance().swtichStatus(jsonObject);
                                                                    }
                                                                });
                                                            }
                                                        })
                                                        .build().show(getChildFragmentManager());
                                            } else {
                                                // The room's live object travels as the
                                                // "studio_info" extra. This dialog closes
                                                // afterwards, so it does not stay on top of the
                                                // player.
                                                context.startActivity(new Intent(context, KQSuperPlayerActivity.class).putExtra("studio_info", liveInfo.getLive()));
                                                dismissAllowingStateLoss();
                                            }

                                        }
                                    } catch (Exception e) {
                                        // Any failure in parsing or in reading the live info is
                                        // only printed, and the tap has no visible effect.
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            KQToastUtils.showKqTmsg("红包已过期");
                        }
                    } else {
                        // This path matches the follow-only path above, without the follow check.
                        if (!(KQRedPacketManager.getInstance().isExpire())) {
                            KQHttpUtils.getInstance().getLiveInfoUidToken(redPacketMsgArrayList.get(position).getLiveid(), new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    try {
                                        JSONObject jsonObject = KQHttpUtils.getInstance().check(response);
                                        if (!KQHttpUtils.getInstance().swtichStatus(jsonObject)) {
                                            KQToastUtils.showKqTmsg("直播已结束");
                                            return;
                                        }
                                        JSONObject dataJson = jsonObject.getJSONObject("data");

                                        if (dataJson != null) {
                                            KQLiveInfo liveInfo = GsonUtils.fromJson(dataJson.toJSONString(), KQLiveInfo.class);
                                            context.startActivity(new Intent(context, KQSuperPlayerActivity.class).putExtra("studio_info", liveInfo.getLive()));
                                            dismissAllowingStateLoss();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            KQToastUtils.showKqTmsg("红包已过期");
                        }
                    }


                } else {
                    KQToastUtils.showKqTmsg(context.getString(R.string.no_login_tip));
                }


            }
        });
        rv_redpacket_list.setAdapter(adapter);
    }

    @Override
    public void availablePackage(KQBaseResponse<ArrayList<KQRedPacketMsg>> arrayListKQBaseResponse) {
        // A null or empty list closes the dialog, but only if it is still showing. Any other reply
        // replaces the whole list. For example, a reply with 2 packets leaves exactly those 2
        // rows.
        if (arrayListKQBaseResponse.getData() != null && arrayListKQBaseResponse.getData().size() > 0) {
            redPacketMsgArrayList.clear();
            redPacketMsgArrayList.addAll(arrayListKQBaseResponse.getData());
            adapter.notifyDataSetChanged();
        } else {
            if (isShowing()) {
                dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the adapter's timers so none of them fires a reload after the dialog is destroyed.
        adapter.cancelAllTimers();
    }
}

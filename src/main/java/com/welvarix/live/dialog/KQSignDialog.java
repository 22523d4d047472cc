/*
 * Shows a daily check-in dialog with a streak count, a seven-slot reward grid and a sign button,
 * and serves as the view of a KQHomePresenter. newInstance puts a KQTaskInfo into the arguments,
 * and initViewAndData reads it back to fill the grid and set the button. Grid taps and the button
 * call presenter.checkin. When checkin_nth_status is "supply", a grid tap first goes through
 * KQSignFixDialog, whose cancel or confirm chooses the checkin argument. The presenter answers in
 * getCheckIn, which either opens a coin-shortage dialog or broadcasts KQUpdateUserInfo and shows a
 * success dialog with the award.
 */
package com.welvarix.live.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.ekq.utils.DipPxUtils;
import com.welvarix.live.R;
import com.welvarix.live.base.KQBaseDialog;
import com.welvarix.live.contract.KQHomeContract;
import com.welvarix.live.eventbus.KQUpdateUserInfo;
import com.welvarix.live.model.entity.KQBaseResponse;
import com.welvarix.live.model.entity.KQTaskInfo;
import com.welvarix.live.net.KQTaskCheck;
import com.welvarix.live.presenter.KQHomePresenter;
import com.welvarix.live.ui.adapter.KQSignDateAdapter;
import com.welvarix.live.util.KQGridSpacingItemDecoration;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class KQSignDialog extends KQBaseDialog implements KQHomeContract.View {

    @BindView(R.id.tv_continue_date)
    TextView tvContinueDate;
    @BindView(R.id.tv_rule_content)
    TextView tvRuleContent;
    @BindView(R.id.rv_date)
    RecyclerView rvDate;
    @BindView(R.id.btn_sign)
    Button btnSign;
    KQTaskInfo taskInfo;
    KQSignDateAdapter signDateAdapter;
    List<String> dataArr = new ArrayList<>();
    boolean needFixSign = false;
    KQHomePresenter mPresenter;

    /**
     * Keeping the task info in the arguments Bundle lets the framework restore it when the
     * fragment is recreated.
     */
    public static KQSignDialog newInstance(KQTaskInfo taskInfo) {
        Bundle args = new Bundle();
        args.putSerializable("taskInfo", taskInfo);
        KQSignDialog fragment = new KQSignDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getTheme() {
        return R.style.dialog_base;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_sign;
    }

    @Override
    public void initViewAndData() {
        setGravity(Gravity.CENTER);
        // Back and outside touches cannot close the dialog; only iv_close or a check-in result
        // dismisses it.
        setCancelable(false);
        mPresenter = new KQHomePresenter();
        // Attaching makes the presenter deliver getCheckIn and the loading and error callbacks to
        // this dialog.
        mPresenter.attachView(this);
        taskInfo = (KQTaskInfo) getArguments().getSerializable("taskInfo");
        // The header shows getCheckin_continuous_accumulation_new, while the grid is driven by
        // getCheckin_continuous_accumulation; the two values are read separately.
        tvContinueDate.setText("" + taskInfo.getCheckin_continuous_accumulation_new());
        int checkin_continuous_accumulation = taskInfo.getCheckin_continuous_accumulation();
        // The list is cleared first, so a repeated initViewAndData keeps seven labels instead of
        // appending more. With 4 columns the seven labels lay out as rows of 4 and 3.
        dataArr.clear();
        dataArr.add("50");
        dataArr.add("60");
        dataArr.add("70");
        dataArr.add("80");
        dataArr.add("90");
        dataArr.add("100");
        dataArr.add("200");
        // All setup, including the button state and needFixSign, runs only when no adapter exists
        // yet. A later call refreshes just the header and the shared dataArr.
        if (signDateAdapter == null) {
            rvDate.setLayoutManager(new GridLayoutManager(getContext(), 4));
            // 20dp of spacing is applied around the 4 columns, including the outer edges.
            rvDate.addItemDecoration(new KQGridSpacingItemDecoration(4, DipPxUtils.dip2px(getContext(), 20), true));
            signDateAdapter = new KQSignDateAdapter(dataArr);
            signDateAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // needFixSign is read at tap time, so the value assigned below is in effect.
                    // KQSignFixDialog's cancel sends checkin(0), confirm sends checkin(1), and its
                    // iv_close sends nothing. Without the flag, a tap checks in only while
                    // getCheckin() is 0.
                    if (needFixSign) {
                        KQSignFixDialog signFixDialog = new KQSignFixDialog();
                        signFixDialog.setOnResultListener(new KQSignFixDialog.OnResultListener() {
                            @Override
                            public void onCancel() {
                                mPresenter.checkin(0);
                            }

                            @Override
                            public void onConfirm() {
                                mPresenter.checkin(1);
                            }
                        });
                        signFixDialog.show(getFragmentManager());
                    } else {
                        if (taskInfo.getCheckin() == 0) {
                            mPresenter.checkin(0);
                        }
                    }
                }
            });
            rvDate.setAdapter(signDateAdapter);
            // A getCheckin() of 0 means not yet checked in today, so the button is enabled. Any
            // other value disables it and shows the already-signed text.
            if (taskInfo.getCheckin() == 0) {
                setBtnState(true);
            } else {
                setBtnState(false);
            }
            signDateAdapter.setSignDate(checkin_continuous_accumulation);
            signDateAdapter.setCheckinNthStatus(taskInfo.getCheckin_nth_status());
            signDateAdapter.setCheckinNth(taskInfo.getCheckin_nth());
            signDateAdapter.setIsCheckIn(taskInfo.getCheckin());
            needFixSign = TextUtils.equals(taskInfo.getCheckin_nth_status(), "supply");
            signDateAdapter.setNeedFixSign(needFixSign);
        }
    }

    @OnClick({R.id.tv_rule, R.id.btn_sign, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_rule:
                if (tvRuleContent.getVisibility() == View.VISIBLE) {
                    tvRuleContent.setVisibility(View.GONE);
                } else {
                    tvRuleContent.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_sign:
                // No state check is made here; repeat taps are prevented because
                // setBtnState(false) disables the button.
                mPresenter.checkin(0);
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    @Override
    public void finishKqLoading() {

    }

    @Override
    public void popKqLoading() {

    }

    /**
     * Sets the enabled state, background, text colour and label together, so the button's look
     * always matches whether it can be pressed.
     */
    public void setBtnState(boolean isClick) {
        btnSign.setEnabled(isClick);
        if (isClick) {
            btnSign.setBackgroundResource(R.drawable.shape_corner_blue_25);
            btnSign.setTextColor(getResources().getColor(R.color.white));
            btnSign.setText("立即签到");
        } else {
            btnSign.setBackgroundResource(R.drawable.shape_corner_blue_light_25);
            btnSign.setTextColor(getResources().getColor(R.color.color_333333));
            btnSign.setText("您今天已签到");
        }
    }

    @Override
    public boolean isLoggedIn(boolean isLogin) {
        return false;
    }

    @Override
    public void dealDataError(Throwable e) {

    }

    @Override
    public void getCheckIn(KQBaseResponse<KQTaskCheck> checkIn) {
        // Status 1001 closes this dialog and opens the coin-shortage dialog. Any other status
        // counts as success: user info is refreshed through EventBus and the award from the
        // response data is shown.
        if (checkIn.getStatus() == 1001) {
            dismiss();
            KQCoinShortDialog.newInstance("您当前金币不足补签金额，再去看看其他任务赚取金币吧！")
                    .show(getFragmentManager());
        } else {
            EventBus.getDefault().post(new KQUpdateUserInfo());
            dismiss();
            KQTaskSuccessDialog.newInstance("签到成功", checkIn.getData().getAward(), true)
                    .show(getFragmentManager());
            setBtnState(false);
        }
    }

    /**
     * Ties presenter subscriptions to this dialog's lifecycle, so they are disposed at ON_DESTROY.
     */
    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(KQSignDialog.this, Lifecycle.Event.ON_DESTROY));
    }
}

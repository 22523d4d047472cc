/*
 * Shows the daily check-in dialog. It reads a TaskInfo from its arguments, fills a four-column
 * grid with seven fixed entries through SignDateAdapter, and enables or disables the sign button
 * from the task's check-in value. Two paths reach the presenter: the sign button calls checkin(0),
 * and a child click in the grid opens SignFixDialog, whose confirm calls checkin(1). getCheckIn
 * handles the response. It either switches to CoinShortDialog on status 1001, or posts
 * UpdateUserInfo and shows TaskSuccessDialog with the award. The dialog is not cancelable, so it
 * closes through its close view or a response.
 */
package com.welvarix.live.dialog;

import android.os.Bundle;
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
import com.welvarix.live.R;
import com.welvarix.live.base.BaseDialog;
import com.welvarix.live.contract.HomeContract;
import com.welvarix.live.eventbus.UpdateUserInfo;
import com.welvarix.live.model.entity.BaseResponse;
import com.welvarix.live.model.entity.TaskInfo;
import com.welvarix.live.net.TaskCheck;
import com.welvarix.live.presenter.HomePresenter;
import com.welvarix.live.ui.adapter.SignDateAdapter;
import com.welvarix.live.util.GridSpacingItemDecoration;
import com.nasinet.nasinet.utils.DipPxUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SignDialog extends BaseDialog
        implements HomeContract.View {
    @BindView(R.id.tv_continue_date)
    TextView tvContinueDate;
    @BindView(R.id.tv_rule_content)
    TextView tvRuleContent;
    @BindView(R.id.rv_date)
    RecyclerView rvDate;
    @BindView(R.id.btn_sign)
    Button btnSign;
    /**
     * Created and attached in initViewAndData, so every click path that uses it depends on that
     * method having run first.
     */
    HomePresenter mPresenter;
    SignDateAdapter signDateAdapter;
    TaskInfo taskInfo;
    /**
     * Filled only inside the adapter-null guard, so the seven entries are added once per instance
     * even if initViewAndData runs again.
     */
    List<String> dataArr = new ArrayList<>();
    boolean needFixSign = false;

    /**
     * Stores the TaskInfo as a Serializable argument so initViewAndData can read it back from
     * getArguments; fragment arguments also survive recreation by the framework.
     */
    public static SignDialog newInstance(TaskInfo responseData) {

        Bundle args = new Bundle();
        args.putSerializable("taskInfo", responseData);
        SignDialog fragment = new SignDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_sign;
    }

    @Override
    public int getTheme() {
        return R.style.dialog_base;
    }

    @Override
    public void initViewAndData() {
        setGravity(Gravity.CENTER);
        setCancelable(false);
        mPresenter = new HomePresenter();
        mPresenter.attachView(this);
        // Cast without a check, so the dialog has to be built through newInstance; a plain
        // constructor leaves getArguments null.
        taskInfo = (TaskInfo) getArguments().getSerializable("taskInfo");

        // One-time setup guard; repeating it would add another item decoration and append the
        // seven entries again.
        if (signDateAdapter == null) {
            tvContinueDate.setText(String.valueOf(taskInfo.getCheckin_nearest_contious()));
            rvDate.setLayoutManager(new GridLayoutManager(getContext(), 4));
            // Spacing is laid out for the same span count of 4 as the layout manager, with 20dp
            // converted to pixels.
            rvDate.addItemDecoration(new GridSpacingItemDecoration(4, DipPxUtils.dip2px(getContext(), 20), true));
            dataArr.add("50");
            dataArr.add("60");
            dataArr.add("70");
            dataArr.add("80");
            dataArr.add("90");
            dataArr.add("100");
            dataArr.add("200");
            signDateAdapter = new SignDateAdapter(dataArr);
            signDateAdapter.setSignDate(taskInfo.getCheckin_nearest_contious());
            // True only when the nearest continuous count is nonzero while the continuous count is
            // zero. For example, nearest 3 with continuous 0 gives true, and nearest 0 gives false
            // whatever the other value is.
            needFixSign = taskInfo.getCheckin_nearest_contious() != 0 && taskInfo.getCheckin_continuous() == 0;
            signDateAdapter.setNeedFixSign(needFixSign);
            // Any child click in the grid opens the fix-sign prompt; position is not used, so
            // which cell was tapped does not change the request.
            signDateAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    //显示补签信息
                    SignFixDialog signFixDialog = new SignFixDialog();
                    signFixDialog.setOnResultListener(new SignFixDialog.OnResultListener() {
                        @Override
                        public void onConfirm() {
                            //补签操作
                            mPresenter.checkin(1);
                        }

                        // Nothing to do here, since SignFixDialog has already dismissed itself
                        // before calling back.
                        @Override
                        public void onCancel() {

                        }
                    });
                    signFixDialog.show(getFragmentManager());
                }
            });
            rvDate.setAdapter(signDateAdapter);

            // A check-in value of 0 enables the button; any other value shows the already-signed
            // state.
            setBtnState(taskInfo.getCheckin() == 0 ? true : false);
        }
    }

    @OnClick({R.id.iv_close, R.id.tv_rule, R.id.btn_sign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            // Each tap flips the rule text between VISIBLE and GONE.
            case R.id.tv_rule:
                if (tvRuleContent.getVisibility() == View.VISIBLE) {
                    tvRuleContent.setVisibility(View.GONE);
                } else {
                    tvRuleContent.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.btn_sign:
                // Plain check-in passes 0, unlike the fix-sign confirm, which passes 1.
                mPresenter.checkin(0);
                break;
        }
    }

    /**
     * Enabled state, background, text colour and label are set together, so each branch yields a
     * complete, consistent look.
     */
    public void setBtnState(boolean state) {
        btnSign.setEnabled(state);
        if (state) {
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
    public void getCheckIn(BaseResponse<TaskCheck> info) {
        // Status 1001 closes this dialog and opens CoinShortDialog instead of reporting success.
        // Every other status takes the success branch, which reads getData().getAward() and so
        // needs non-null data.
        if (info.getStatus() == 1001) {
            dismiss();
            //金币不足弹出
            CoinShortDialog.newInstance("您当前金币不足补签金额，再去看看其他任务赚取金币吧！")
                    .show(getFragmentManager());
        } else {
            // Posted on the default EventBus so subscribers elsewhere can reload user info after
            // the check-in.
            EventBus.getDefault().post(new UpdateUserInfo());
            dismiss();
            TaskSuccessDialog.newInstance("签到成功",info.getData().getAward())
                    .show(getFragmentManager());
            setBtnState(false);
        }

    }

    @Override
    public boolean isLoggedIn(boolean checkLogin) {
        // Returns false for every checkLogin value.
        return false;
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Ties presenter subscriptions to this dialog's lifecycle so they are disposed at ON_DESTROY.
     */
    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }
}

/*
 * Shows a paged list of red packet records for one order id in a centered dialog, and acts as the
 * view side of KQSuperPlayerContrat. initViewAndData attaches a KQSuperPlayerPresenter, wires
 * pull-to-refresh and load-more to packageWinnerList(orderId, page) on the presenter, and asks for
 * the first page. Results arrive in packageWinnerList(response) and failures arrive in
 * dealDataError. The page counter is shared by the listeners and both callbacks: the listeners
 * move it before each request, and the callbacks read it to choose between replacing and appending
 * and to roll it back after a failure.
 */
package com.welvarix.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.live.R;
import com.welvarix.live.base.KQBaseDialog;
import com.welvarix.live.contract.KQSuperPlayerContrat;
import com.welvarix.live.model.entity.KQBaseResponse;
import com.welvarix.live.model.entity.KQPageInfo;
import com.welvarix.live.model.entity.KQRedPacketRecord;
import com.welvarix.live.presenter.KQSuperPlayerPresenter;
import com.welvarix.live.ui.adapter.KQRedpRecordAdapter;
import com.welvarix.live.util.KQVerticalDecoration;
import com.welvarix.live.widget.KQProcessDialogs;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.List;

public class KQRedpacketRecordDialog extends KQBaseDialog implements KQSuperPlayerContrat.View{
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;
    @BindView(R.id.rv_record)
    RecyclerView rvRecord;
    @BindView(R.id.iv_close)
    ImageView     ivClose;

    KQRedpRecordAdapter redpRecordAdapter;
    KQSuperPlayerPresenter mPresenter;
    String orderId;
    /**
     * Handed to the adapter once in initViewAndData; after that it is only cleared and appended
     * to, and each change is followed by notifyDataSetChanged.
     */
    List<KQRedPacketRecord> dataArr=new ArrayList<>();
    /**
     * One-based number of the page last requested; when it is 1, the response replaces the list
     * instead of extending it.
     */
    int page=1;

    /**
     * The order id goes into the arguments under "orderId", the same key initViewAndData reads
     * back.
     */
    public static KQRedpacketRecordDialog newInstance(String orderId) {
        Bundle args = new Bundle();
        args.putString("orderId",orderId);
        KQRedpacketRecordDialog dialog = new KQRedpacketRecordDialog();
        dialog.setArguments(args);
        return dialog;
    }
    @Override
    public int getLayout() {
        return R.layout.dialog_redpacket_record;
    }

    @Override
    public int getTheme() {
        return R.style.dialog_base;
    }

    @Override
    public void initViewAndData() {
        // Created and attached here, before the listeners or the initial request below can use it.
        mPresenter= new KQSuperPlayerPresenter();
        mPresenter.attachView(this);
        orderId=getArguments().getString("orderId");
        setGravity(Gravity.CENTER);

        srlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances before the request, so the first load-more asks for page 2;
                // dealDataError steps it back if that request fails.
                page++;
                mPresenter.packageWinnerList(orderId,page);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes packageWinnerList drop the old rows before adding the new
                // ones.
                page=1;
                mPresenter.packageWinnerList(orderId,page);
            }
        });
        rvRecord.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL,false));
        rvRecord.addItemDecoration(new KQVerticalDecoration(getContext(),R.mipmap.kq_bg_redp_dash_line));
        redpRecordAdapter=new KQRedpRecordAdapter(dataArr);
        rvRecord.setAdapter(redpRecordAdapter);
        // The initial request uses page 1, which is the field's starting value.
        mPresenter.packageWinnerList(orderId,page);
    }

    @OnClick(R.id.iv_close)
    public void onClick(){
        dismiss();
    }

    @Override
    public void dealDataError(Throwable e) {
        // Both indicators are stopped, because this callback cannot tell a refresh from a
        // load-more.
        srlRefresh.finishRefresh();
        srlRefresh.finishLoadMore();
        // Undoes the increment from onLoadMore so the next load-more retries the same page: a
        // failure at page 3 leaves page at 2, and the next scroll asks for 3 again; page 1 is
        // never lowered.
        if (page>1){
            page--;
        }
    }

    private Dialog dialog;

    @Override
    public void popKqLoading() {
        // Any loading dialog still referenced is dismissed before a new one is created, so
        // repeated calls do not leave an earlier one on screen with no reference to it.
        finishKqLoading();
        dialog = KQProcessDialogs.createProcessLoading(getContext());
        dialog.show();
    }

    @Override
    public void finishKqLoading() {
        if (dialog!=null){
            dialog.dismiss();
        }
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Subscriptions converted with this are disposed when the dialog's lifecycle reaches
        // ON_DESTROY.
        return AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public boolean isLoggedIn(boolean isValAgain) {
        return false;
    }

    @Override
    public void packageWinnerList(KQBaseResponse<KQPageInfo<KQRedPacketRecord>> response) {
        srlRefresh.finishRefresh();
        srlRefresh.finishLoadMore();
        // A null response only stops the indicators; the list and page are left as they are.
        if (response==null){
            return;
        }
        if (response.getData()!=null&&response.getData().getList()!=null){
            // On page 1 the earlier rows are dropped, so a refresh replaces the list instead of
            // duplicating it.
            if (page==1){
                dataArr.clear();
            }
            // A page with fewer than 20 items is treated as the last one: 13 items turns load-more
            // off, while exactly 20 keeps it on, and a later full page turns it back on.
            if (response.getData().getList().size()<20){
               srlRefresh.setEnableLoadMore(false);
            }else {
                srlRefresh.setEnableLoadMore(true);
            }
            dataArr.addAll(response.getData().getList());
            redpRecordAdapter.notifyDataSetChanged();
        }
    }
}

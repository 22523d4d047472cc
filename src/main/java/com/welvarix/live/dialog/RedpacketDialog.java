/*
 * Bottom-anchored dialog for sending a red packet: the user picks a gift packet or a coin packet
 * from one of two lists, sets two checkbox flags and taps send, which passes the chosen id and
 * flags to an OnSendListener. onCreateView inflates and looks up the views, onViewCreated wires
 * listeners and adapters, and onStart attaches a SuperPlayerPresenter that requests the packet
 * list. That list comes back through packageList, which refills the lists the adapters display.
 * Header buttons switch the body between three panels: the send form, a paged history of sent,
 * drawn and returned packets, and a rules page shown in a WebView.
 */
package com.welvarix.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvarix.live.R;
import com.welvarix.live.base.MyApp;
import com.welvarix.live.contract.SuperPlayerContrat;
import com.welvarix.live.model.entity.BaseResponse;
import com.welvarix.live.model.entity.RedpacketList;
import com.welvarix.live.net.APIService;
import com.welvarix.live.presenter.SuperPlayerPresenter;
import com.welvarix.live.ui.adapter.BaseFragmentAdapter;
import com.welvarix.live.ui.adapter.RedpCoinAdapter;
import com.welvarix.live.ui.adapter.RedpGiftAdapter;
import com.welvarix.live.ui.fragment.RedPacketDrawHistoryFragment;
import com.welvarix.live.ui.fragment.RedPacketReturnHistoryFragment;
import com.welvarix.live.ui.fragment.RedPacketSendHistoryFragment;
import com.welvarix.live.util.ToastUtils;
import com.welvarix.live.util.VerticalDecoration;
import com.welvarix.live.widget.Dialogs;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Acts as the presenter's view, so packet data and loading state come back here, and handles the
 * header buttons and the send row as their click listener.
 */
public class RedpacketDialog extends DialogFragment implements SuperPlayerContrat.View, View.OnClickListener {
    private View mRootView;
    TextView tv_rule, tv_back, tv_record;
    RadioButton rbtnGift, rbtnCoin;

    RadioGroup rgTitle;
    RecyclerView rvGift, rvCoin;

    CheckBox cbAttendAnchor, cbShowRedpacket;
    TextView tvTotal;
    LinearLayout lin_send;
    LinearLayout linContentSend;
    LinearLayout llContentRecord;
    LinearLayout llContentRule;
    SuperPlayerPresenter mPresenter;
    MagicIndicator magic_indicator;
    WebView wvRule;
    /**
     * Holds the last response body; packageList replaces it only when the response carries data.
     */
    RedpacketList redpacketList;
    /**
     * These lists are filled in place by packageList, and the adapters' selected positions index
     * into them for both the total text and the id that is sent.
     */
    List<RedpacketList.GiftBean> giftArr = new ArrayList<>();
    List<RedpacketList.GoldBean> coinArr = new ArrayList<>();
    RedpGiftAdapter redpGiftAdapter;
    RedpCoinAdapter redpCoinAdapter;
    private BaseFragmentAdapter adapter;
    /**
     * Loaded once, when the class is first initialized, so the application instance must already
     * exist by then; these are the tab titles for the history pager.
     */
    private static final String[] titlesTabs = MyApp.getInstance().getResources().getStringArray(R.array.red_packet_record_title);
    /**
     * Rebuilt every time the history panel opens; titles and fragments pair by index.
     */
    private final ArrayList<String>mTitles =new ArrayList<>();;
    private final List<Fragment> list_fragment = new ArrayList<>();
    ViewPager viewPager;
    /**
     * The loading dialog shown during requests, separate from the fragment's own dialog.
     */
    private Dialog dialog;
    /**
     * Null when the fragment was created through the no-argument constructor.
     */
    Context context;

    /**
     * Full screen width, height fitted to content, and anchored to the bottom edge.
     */
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    /**
     * Keeps the given Context for inflating the layout. A fragment re-created by the system uses
     * the no-argument constructor, which leaves it unset so the attached context is used instead.
     */
    public RedpacketDialog(Context context) {
        this.context = context;
    }

    public RedpacketDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before the dialog exists; the style takes getTheme, which is
        // dialog_bottom here.
        setStyle(DialogFragment.STYLE_NO_TITLE, getTheme());
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inherited onCreateView returns null unless the fragment was given a layout id, so
        // normally the layout from getLayout is inflated here; the view fields are assigned only
        // in that branch.
        mRootView = super.onCreateView(inflater, container, savedInstanceState);
        if (null == mRootView) {
            // The context passed to the constructor takes precedence; otherwise the attached
            // context is used.
            mRootView = LayoutInflater.from(context != null ? context : getContext()).inflate(getLayout(), null, false);

            magic_indicator = (MagicIndicator)mRootView.findViewById(R.id.magic_indicator);

            cbAttendAnchor = mRootView.findViewById(R.id.cb_attend_anchor);

            tv_rule = mRootView.findViewById(R.id.tv_rule);
            tv_back = mRootView.findViewById(R.id.tv_back);
            tv_record = mRootView.findViewById(R.id.tv_record);
            rbtnGift = mRootView.findViewById(R.id.rbtn_gift);
            rbtnCoin = mRootView.findViewById(R.id.rbtn_coin);

            rgTitle = mRootView.findViewById(R.id.rg_title);
            rvGift = mRootView.findViewById(R.id.rv_gift);
            rvCoin = mRootView.findViewById(R.id.rv_coin);
            cbAttendAnchor = mRootView.findViewById(R.id.cb_attend_anchor);
            cbShowRedpacket = mRootView.findViewById(R.id.cb_show_redpacket);
            tvTotal = mRootView.findViewById(R.id.tv_total);
            lin_send = mRootView.findViewById(R.id.lin_send);
            linContentSend = mRootView.findViewById(R.id.lin_content_send);
            llContentRecord = mRootView.findViewById(R.id.ll_content_record);
            wvRule = mRootView.findViewById(R.id.wv_rule);
            llContentRule = mRootView.findViewById(R.id.ll_content_rule);
            viewPager =mRootView.findViewById(R.id.viewPager);
        }
        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each onStart creates a fresh presenter and requests the list again, so coming back to
        // the dialog reloads it; the adapters already exist because onViewCreated runs before
        // onStart.
        mPresenter = new SuperPlayerPresenter();
        mPresenter.attachView(this);
        mPresenter.packageList();

        final Dialog dialog = getDialog();
        if (null != dialog) {
            Window window = dialog.getWindow();
            if (null != window) {
                setWindowAttributes(window);
                // canCancel controls both the back key and taps outside the dialog.
                dialog.setCancelable(canCancel());
                dialog.setCanceledOnTouchOutside(canCancel());
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dialog already exists when the view is created, so its window can be resized here.
        setFillWidth(true);
        // The follow-anchor flag starts checked, so a send reports "1" for it unless the user
        // clears it.
        cbAttendAnchor.setChecked(true);

        rgTitle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching tabs shows one list, hides the other, and shows the total of the item
                // selected in the visible list; when that list is empty the total keeps its
                // previous text.
                switch (checkedId) {
                    case R.id.rbtn_gift:
                        rvGift.setVisibility(View.VISIBLE);
                        rvCoin.setVisibility(View.GONE);
                        if (giftArr.isEmpty()) return;
                        tvTotal.setText("(" + giftArr.get(redpGiftAdapter.getSelectPos()).getAmount() + "盘球币)");
                        break;
                    case R.id.rbtn_coin:
                        rvGift.setVisibility(View.GONE);
                        rvCoin.setVisibility(View.VISIBLE);
                        if (coinArr.isEmpty()) return;
                        tvTotal.setText("(" + coinArr.get(redpCoinAdapter.getSelectPos()).getAmount() + "盘球币)");
                        break;
                }
            }
        });

        // The adapters have to be created here, before onStart, because packageList notifies them
        // when the response arrives.
        initGift();
        initCoin();


        initClickListener();

        // Only the settings are applied now; the rule URL loads when the rule panel is opened.
        webSettings(wvRule);
    }

    /**
     * With fullWidth false, the window is 75 percent of the screen width, for example 1080 px wide
     * becomes 810 px; returns this so calls can be chained.
     */
    public RedpacketDialog setFillWidth(boolean fullWidth) {
        if (fullWidth) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            DisplayMetrics metrics = new DisplayMetrics();
            getDialog().getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            getDialog().getWindow().setLayout((int) (metrics.widthPixels * 0.75),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }


    private void initGift() {
        // A vertical list with 12-size spacing; tapping an item makes it the selection and updates
        // the total.
        rvGift.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvGift.addItemDecoration(new VerticalDecoration(getContext(), R.drawable.bg_decoration_12));
        redpGiftAdapter = new RedpGiftAdapter(giftArr);
        redpGiftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The selection lives in the adapter and is read back by the tab switch and the
                // send row.
                redpGiftAdapter.setSelectPos(position);
                tvTotal.setText("(" + giftArr.get(redpGiftAdapter.getSelectPos()).getAmount() + "盘球币)");
            }
        });
        rvGift.setAdapter(redpGiftAdapter);
    }

    private void initCoin() {
        rvCoin.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvCoin.addItemDecoration(new VerticalDecoration(getContext(), R.drawable.bg_decoration_12));
        redpCoinAdapter = new RedpCoinAdapter(coinArr);
        redpCoinAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Mirrors the gift list: the tapped coin packet becomes the selection and its
                // amount fills the total.
                redpCoinAdapter.setSelectPos(position);
                tvTotal.setText("(" + coinArr.get(redpCoinAdapter.getSelectPos()).getAmount() + "盘球币)");
            }
        });
        rvCoin.setAdapter(redpCoinAdapter);
    }

    /**
     * Runs each time the history panel opens; clearing first stops titles and fragments from
     * piling up, and a new adapter is built on the child fragment manager.
     */
    private void setupViewPager(ViewPager viewPager) {
        Log.e("RedpacketDialog", "setupViewPager");
        if(mTitles.size() != 0){
            mTitles.clear();
        }
        if(list_fragment.size() != 0){
            list_fragment.clear();
        }

        Collections.addAll(mTitles, titlesTabs);
        initFragment();
        adapter = new BaseFragmentAdapter(list_fragment, mTitles, getChildFragmentManager());
        // The offscreen limit equals the page count, three here, so every history page stays alive
        // while swiping.
        viewPager.setOffscreenPageLimit(list_fragment.size());
        viewPager.setAdapter(adapter);
        initTab();
    }

    /**
     * Builds one title per entry of mTitles; tapping a title jumps to its page, the helper keeps
     * the indicator in step with swipes, and the pager returns to the first page.
     */
    private void initTab(){
        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles == null ? 0 : mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_7F7F7F));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_319CFC));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setText(mTitles.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each title captures its own index, so a tap selects the matching page.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed 22 dp line with 3 dp rounded ends instead of matching
                // the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 22));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setColors(getResources().getColor(R.color.color_319CFC));
                return indicator;
            }
        });
        // Adjust mode spreads the titles evenly across the full width.
        navigator.setAdjustMode(true);
        magic_indicator.setNavigator(navigator);
        ViewPagerHelper.bind(magic_indicator, viewPager);
        viewPager.setCurrentItem(0);
    }

    private void initFragment() {
        // Pages pair by index with the entries of titlesTabs, so changing the order here means
        // changing the title array too.
        list_fragment.add(new RedPacketSendHistoryFragment());
        list_fragment.add(new RedPacketDrawHistoryFragment());
        list_fragment.add(new RedPacketReturnHistoryFragment());
    }

    private void initClickListener() {
        tv_rule.setOnClickListener(this);
        tv_back.setOnClickListener(this);
        tv_record.setOnClickListener(this);
        lin_send.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The header works as a mode switch: tv_back appears only away from the send panel, and
        // its text names the panel that is open.
        switch (v.getId()) {
            case R.id.tv_rule:
                tv_back.setText("规则");
                tv_back.setVisibility(View.VISIBLE);
                tv_record.setVisibility(View.GONE);
                tv_rule.setVisibility(View.GONE);

                linContentSend.setVisibility(View.GONE);
                llContentRecord.setVisibility(View.GONE);
                llContentRule.setVisibility(View.VISIBLE);

                // The rule page is loaded again, with fresh clients, each time this panel opens.
                webView(wvRule, APIService.Package_rule);
                Log.e(getClass().getSimpleName(), APIService.Package_rule);
                break;
            // Returns to the send panel, clears the header text and hides the history and rule
            // panels.
            case R.id.tv_back://返回
                tv_back.setText("");
                tv_back.setVisibility(View.GONE);
                tv_record.setVisibility(View.VISIBLE);
                tv_rule.setVisibility(View.VISIBLE);

                linContentSend.setVisibility(View.VISIBLE);
                llContentRecord.setVisibility(View.GONE);
                llContentRule.setVisibility(View.GONE);
                break;
            case R.id.tv_record:
                tv_back.setText("历史记录");
                tv_back.setVisibility(View.VISIBLE);
                tv_record.setVisibility(View.GONE);
                tv_rule.setVisibility(View.GONE);

                linContentSend.setVisibility(View.GONE);
                llContentRecord.setVisibility(View.VISIBLE);
                llContentRule.setVisibility(View.GONE);
                // The history pager is rebuilt on every visit, which replaces the previous
                // fragments and adapter.
                setupViewPager(viewPager);

                break;
            case R.id.lin_send:
                // The list is picked by which radio button is checked, so the coin list is used
                // whenever the gift button is not checked.
                String id;
                if (rbtnGift.isChecked()) {
                    // An empty list does nothing at all, while a negative selection shows a toast
                    // asking the user to choose a packet first.
                    if (giftArr.isEmpty()) return;
                    if (redpGiftAdapter.getSelectPos()<0) {
                        ToastUtils.showT("请先选择红包");
                        return;
                    }
                    id = giftArr.get(redpGiftAdapter.getSelectPos()).getId() + "";
                } else {
                    if (coinArr.isEmpty()) return;
                    if (redpCoinAdapter.getSelectPos()<0) {
                        ToastUtils.showT("请先选择红包");
                        return;
                    }
                    id = coinArr.get(redpCoinAdapter.getSelectPos()).getId() + "";
                }
                // Both flags are sent as "1" when checked and "0" otherwise.
                String showRedpacket = cbShowRedpacket.isChecked() ? "1" : "0";
                String attendAnchor = cbAttendAnchor.isChecked() ? "1" : "0";
                // Without a listener the tap has no effect, and the dialog stays open either way.
                if (null != onSendListener) {
                    onSendListener.onSendClick(id, showRedpacket, attendAnchor);
                }
                break;
        }

    }

    /**
     * Returns this so it can be chained, and it should be set before the user can tap send.
     */
    public RedpacketDialog setOnSendListener(OnSendListener onSendListener) {
        this.onSendListener = onSendListener;
        return this;
    }

    private OnSendListener onSendListener;

    /**
     * Receives the packet id as a string along with the two flags in "1" or "0" form.
     */
    public interface OnSendListener {
        void onSendClick(String id, String showRedpacket, String attendAnchor);
    }

    @Override
    public boolean isLoggedIn(boolean requireLogin) {
        // Returns false whatever the argument is.
        return false;
    }

    @Override
    public void showLoading() {
        // Dismisses any earlier loading dialog first, so only one is open at a time.
        hideLoading();
        dialog = Dialogs.createLoadingDialog(getContext());
        dialog.show();
    }

    @Override
    public void hideLoading() {
        if (null != dialog) {
            dialog.dismiss();
        }
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.<T>autoDisposable(AndroidLifecycleScopeProvider
                .from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void packageList(BaseResponse<RedpacketList> data) {
        // When the response has no data, both lists and their current selections stay as they
        // were.
        redpacketList = data.getData();
        if (null == redpacketList) return;
        // The lists are emptied and refilled rather than replaced, and then each adapter is told
        // its data changed.
        if (giftArr.size() != 0) giftArr.clear();
        if (coinArr.size() != 0) coinArr.clear();
        giftArr.addAll(redpacketList.getGift());
        redpGiftAdapter.notifyDataSetChanged();
        coinArr.addAll(redpacketList.getGold());
        redpCoinAdapter.notifyDataSetChanged();
    }

    private void webView(WebView mWebView, String url) {
        mWebView.setFocusable(true);
        mWebView.setFocusableInTouchMode(true);
        mWebView.requestFocus();
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            //处理https协议证书错误
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling the handler stops the page from loading when its certificate fails.
                sslErrorHandler.cancel();
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);

            }
        });
        mWebView.loadUrl(url);
    }

    private void webSettings(WebView mWebView) {
        WebSettings webSettings = mWebView.getSettings();
        // 让WebView能够执行javaScript
        webSettings.setJavaScriptEnabled(true);
        // 支持缩放
        webSettings.setSupportZoom(true);
        // 启用内置缩放
        webSettings.setBuiltInZoomControls(true);
        // 隐藏缩放按钮
        webSettings.setDisplayZoomControls(false);
        // Enables DOM storage for pages that keep data in the browser.
        webSettings.setDomStorageEnabled(true);
    }

    public void show(FragmentManager fragmentManager) {
        // The tag is the current time in milliseconds, so each call uses a new tag and does not
        // match an instance that is already shown.
        super.show(fragmentManager, String.valueOf(System.currentTimeMillis()));
    }

    public boolean isShowing() {
        // Returns false before the dialog is created or after it has been released.
        if (getDialog() != null) {
            return getDialog().isShowing();
        }
        return false;
    }


    /**
     * The hook that onStart reads; subclasses can return false to make the dialog stay open until
     * closed from code.
     */
    protected boolean canCancel() {
        return true;
    }


    public int getLayout() {
        return R.layout.dialog_redpacket;
    }

    @Override
    public int getTheme() {
        // Used by setStyle in onCreate, so it takes effect only when the fragment is created.
        return R.style.dialog_bottom;
    }

}

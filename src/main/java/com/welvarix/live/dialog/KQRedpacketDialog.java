/*
 * Shows a bottom sheet where the user picks a gift or coin red packet and sends it, with side
 * panels for packet history and a web page of rules. onCreateView finds the views, onViewCreated
 * wires the gift/coin toggle, both lists and the click handlers, and onStart asks the presenter
 * for the packet list. That reply comes back through packageList, which refills giftArr and
 * coinArr, the lists shared with the two adapters. The send button reads the selected row and both
 * checkboxes and passes the result to the OnSendListener given by the caller.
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
import com.welvarix.live.base.KQApp;
import com.welvarix.live.contract.KQSuperPlayerContrat;
import com.welvarix.live.model.entity.KQBaseResponse;
import com.welvarix.live.model.entity.KQRedpacketList;
import com.welvarix.live.net.KQAPIService;
import com.welvarix.live.presenter.KQSuperPlayerPresenter;
import com.welvarix.live.ui.adapter.KQBaseFragmentAdapter;
import com.welvarix.live.ui.adapter.KQRedpCoinAdapter;
import com.welvarix.live.ui.adapter.KQRedpGiftAdapter;
import com.welvarix.live.ui.fragment.KQRedPacketDrawHistoryFragment;
import com.welvarix.live.ui.fragment.KQRedPacketReturnHistoryFragment;
import com.welvarix.live.ui.fragment.KQRedPacketSendHistoryFragment;
import com.welvarix.live.util.KQToastUtils;
import com.welvarix.live.util.KQVerticalDecoration;
import com.welvarix.live.widget.KQProcessDialogs;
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
 * Serves as the presenter's view: popKqLoading, finishKqLoading, bindAutoDispose and packageList
 * are its callbacks. onClick handles the rule, back and record header views and the send button.
 */
public class KQRedpacketDialog extends DialogFragment implements KQSuperPlayerContrat.View, View.OnClickListener {

    private View mRootView;
    /**
     * Loading spinner made by popKqLoading; it is separate from the fragment's own dialog returned
     * by getDialog.
     */
    private Dialog dialog;

    KQSuperPlayerPresenter mPresenter;
    KQRedpacketList redpacketList;
    Context context;
    MagicIndicator magic_indicator;
    TextView tv_rule;
    TextView tv_back;
    TextView tv_record;
    RadioButton rbtnGift;
    RadioButton rbtnCoin;
    RadioGroup rgTitle;
    RecyclerView rvGift;
    RecyclerView rvCoin;
    CheckBox cbAttendAnchor;
    CheckBox cbShowRedpacket;
    TextView tvTotal;
    LinearLayout lin_send;
    LinearLayout linContentSend;
    LinearLayout llContentRecord;
    WebView wvRule;
    LinearLayout llContentRule;
    ViewPager viewPager;
    KQRedpGiftAdapter redpGiftAdapter;
    KQRedpCoinAdapter redpCoinAdapter;
    /**
     * Shared with the adapters and refilled in place by packageList; the adapters' selection
     * indexes point into these lists.
     */
    List<KQRedpacketList.KQGiftBean> giftArr = new ArrayList<>();
    List<KQRedpacketList.GoldBean> coinArr = new ArrayList<>();

    /**
     * Read once when the class is loaded, so the KQApp instance must already exist then. The
     * titles pair by index with the fragments added in initFragment.
     */
    private static final String[] titlesTabs = KQApp.getInstance().getResources().getStringArray(R.array.red_packet_record_title);
    /**
     * Both lists are rebuilt by setupViewPager each time the history panel opens.
     */
    private final ArrayList<String> mTitles = new ArrayList<>();
    private final List<Fragment> list_fragment = new ArrayList<>();
    private KQBaseFragmentAdapter adapter;

    /**
     * Stays null unless setOnSendListener is called, and while it is null send taps go nowhere.
     */
    private OnSendListener onSendListener;

    /**
     * The context is kept for inflating the layout in onCreateView. The fragment system recreates
     * fragments through the no-argument constructor, which leaves it unset so the attached context
     * is used instead.
     */
    public KQRedpacketDialog(Context context) {
        this.context = context;
    }

    public KQRedpacketDialog() {
    }


    /**
     * Passed to setStyle in onCreate.
     */
    public int getTheme() {
        return R.style.dialog_bottom;
    }

    /**
     * Called from onStart: full width, height fitted to the content, pinned to the bottom of the
     * screen.
     */
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    public int getLayout() {
        return R.layout.dialog_redpacket;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before the dialog is built, which happens after onCreate, so the style and
        // the no-title flag take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, getTheme());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without its own layout DialogFragment returns null here, so the null branch inflates
        // dialog_redpacket and looks up every view once.
        mRootView = super.onCreateView(inflater, container, savedInstanceState);
        if (mRootView == null) {
            // A context given to the constructor is used before the attached one. The layout is
            // inflated without a parent, and the dialog window then hosts it.
            mRootView = LayoutInflater.from(context != null ? context : getContext()).inflate(getLayout(), null, false);
            magic_indicator = mRootView.findViewById(R.id.magic_indicator);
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
            viewPager = mRootView.findViewById(R.id.viewPager);
        }
        return mRootView;
    }

    /**
     * Shows the dialog with a tag made from the current time.
     *
     * @param manager
     */
    public void show(FragmentManager manager) {
        // Each show gets a distinct timestamp tag, so an earlier instance is never found under the
        // same tag.
        super.show(manager, String.valueOf(System.currentTimeMillis()));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start attaches a fresh presenter and requests the list again. The reply reaches
        // packageList, whose adapters already exist because onViewCreated ran earlier.
        mPresenter = new KQSuperPlayerPresenter();
        mPresenter.attachView(this);
        mPresenter.packageList();
        // The window is adjusted here because the dialog and its window exist by onStart.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                setWindowAttributes(window);
                dialog.setCancelable(canCancel());
                dialog.setCanceledOnTouchOutside(canCancel());
            }
        }
    }

    @Override
    public void dealDataError(Throwable e) {

    }

    /**
     * 是否可点击手机返回键或者点击屏幕其他区域消失
     *
     * @return
     */
    protected boolean canCancel() {
        return true;
    }

    /**
     * 是否登录
     *
     * @return
     */
    public boolean isLoggedIn(boolean isShowLogin) {
        return false;
    }

    /**
     * Returns false before the dialog is created and after it is gone.
     */
    public boolean isShowing() {
        if (getDialog() != null) {
            return getDialog().isShowing();
        }
        return false;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getDialog is not null here, because DialogFragment builds the dialog before it builds
        // the view.
        setFillWidth(true);
        // Following the anchor starts ticked; on send its state becomes attendFlag.
        cbAttendAnchor.setChecked(true);
        // Switching tabs shows only that tab's list and puts the chosen row's amount in tvTotal.
        // For example, an amount of 100 shows "(100金币)". With an empty list the total is left
        // unchanged.
        rgTitle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbtn_gift:
                        rvGift.setVisibility(View.VISIBLE);
                        rvCoin.setVisibility(View.GONE);
                        if (giftArr.isEmpty()) return;
                        tvTotal.setText("(" + giftArr.get(redpGiftAdapter.getSelectPos()).getAmount() + "金币)");

                        break;
                    case R.id.rbtn_coin:
                        rvGift.setVisibility(View.GONE);
                        rvCoin.setVisibility(View.VISIBLE);
                        if (coinArr.isEmpty()) return;
                        tvTotal.setText("(" + coinArr.get(redpCoinAdapter.getSelectPos()).getAmount() + "金币)");
                        break;
                }

            }
        });
        // The adapters must exist before the packageList reply arrives, because that reply calls
        // notifyDataSetChanged on them.
        initGift();
        initCoin();
        initClickListener();
        webSettings(wvRule);
    }

    /**
     * With fillWidth false the width is three quarters of the screen. For example, a screen 1080
     * px wide gives (int)(1080*0.75) = 810 px. The method returns this, so calls can be chained.
     */
    public KQRedpacketDialog setFillWidth(boolean fillWidth) {
        if (fillWidth) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            DisplayMetrics dp = new DisplayMetrics();
            getDialog().getWindow().getWindowManager().getDefaultDisplay().getMetrics(dp);
            getDialog().getWindow().setLayout((int) (dp.widthPixels * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    private void initGift() {
        rvGift.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvGift.addItemDecoration(new KQVerticalDecoration(getContext(), R.drawable.bg_decoration_12));
        redpGiftAdapter = new KQRedpGiftAdapter(giftArr);
        // A tap stores that row as the selection and refreshes the total from the row's amount.
        redpGiftAdapter.setOnItemClickListener((adapter, view, position) -> {
            redpGiftAdapter.setSelectPos(position);
            tvTotal.setText("(" + giftArr.get(redpGiftAdapter.getSelectPos()).getAmount() + "金币)");
        });
        rvGift.setAdapter(redpGiftAdapter);
    }


    private void initCoin() {
        rvCoin.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvCoin.addItemDecoration(new KQVerticalDecoration(getContext(), R.drawable.bg_decoration_12));
        redpCoinAdapter = new KQRedpCoinAdapter(coinArr);
        // Works like the gift list, but reads amounts from coinArr.
        redpCoinAdapter.setOnItemClickListener((adapter, view, position) -> {
            redpCoinAdapter.setSelectPos(position);
            tvTotal.setText("(" + coinArr.get(redpCoinAdapter.getSelectPos()).getAmount() + "金币)");
        });
        rvCoin.setAdapter(redpCoinAdapter);
    }

    /**
     * Runs on every tap of the record button. The lists are cleared first so tabs and fragments
     * are not doubled. New fragments and a new adapter are created each time.
     */
    private void setupViewPager(ViewPager viewPager) {
        Log.e("RedpacketDialog", "setupViewPager");
        if (mTitles.size() != 0) mTitles.clear();
        if (list_fragment.size() != 0) list_fragment.clear();

        Collections.addAll(mTitles, titlesTabs);
        initFragment();
        // The child fragment manager is used because the history pages are nested inside this
        // dialog fragment.
        adapter = new KQBaseFragmentAdapter(list_fragment, mTitles, getChildFragmentManager());
        // Keeps every page alive, so switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(list_fragment.size());
        viewPager.setAdapter(adapter);
        initTab();
    }


    private void initTab() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles == null ? 0 : mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_7F7F7F));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_319CFC));
                simplePagerTitleView.setTextSize(15f);
                simplePagerTitleView.setText(mTitles.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                //导航器角标
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 22));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setColors(getResources().getColor(R.color.color_319CFC));
                return indicator;
            }
        });
        commonNavigator.setAdjustMode(true);
        magic_indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magic_indicator, viewPager);
        // Starts on the first tab.
        viewPager.setCurrentItem(0);

    }

    /**
     * The order of this list is the tab order: send, draw, then return history.
     */
    private void initFragment() {
        KQRedPacketSendHistoryFragment kqRedPacketSendHistoryFragment = new KQRedPacketSendHistoryFragment();
        KQRedPacketDrawHistoryFragment kqRedPacketDrawHistoryFragment = new KQRedPacketDrawHistoryFragment();
        KQRedPacketReturnHistoryFragment kqRedPacketReturnHistoryFragment = new KQRedPacketReturnHistoryFragment();
        list_fragment.add(kqRedPacketSendHistoryFragment);
        list_fragment.add(kqRedPacketDrawHistoryFragment);
        list_fragment.add(kqRedPacketReturnHistoryFragment);
    }


    private void initClickListener() {
        tv_rule.setOnClickListener(this);
        tv_back.setOnClickListener(this);
        tv_record.setOnClickListener(this);
        lin_send.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The body shows one of three panels: send, rule or history. tv_back serves both as the
        // title of the open side panel and as the way back to sending.
        switch (v.getId()) {
            case R.id.tv_rule:
                tv_back.setText("规则");
                tv_back.setVisibility(View.VISIBLE);
                tv_record.setVisibility(View.GONE);
                tv_rule.setVisibility(View.GONE);
                linContentSend.setVisibility(View.GONE);
                llContentRecord.setVisibility(View.GONE);
                llContentRule.setVisibility(View.VISIBLE);
                // The rule page is loaded again every time this panel opens.
                webView(wvRule, KQAPIService.Package_rule);
                Log.e(getClass().getSimpleName(), KQAPIService.Package_rule);
                break;
            case R.id.tv_back:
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
                setupViewPager(viewPager);
                break;

            // Sending needs a non-empty list for the checked tab and a selected row, where a
            // selection below zero means none. Otherwise the method stops, and shows a toast when
            // no row is picked.
            case R.id.lin_send:
                if (rbtnGift.isChecked()) {
                    if (giftArr.isEmpty()) return;

                    if (redpGiftAdapter.getSelectPos() < 0) {
                        KQToastUtils.showKqTmsg("请先选择红包");
                        return;
                    }
                } else {
                    if (coinArr.isEmpty()) return;

                    if (redpCoinAdapter.getSelectPos() < 0) {
                        KQToastUtils.showKqTmsg("请先选择红包");
                        return;
                    }
                }

                // The id comes from the checked tab. Both flags are sent as "1" or "0"; for
                // example, show ticked and follow unticked gives showFlag "1" and attendFlag "0".
                String packageId = rbtnGift.isChecked()
                        ? giftArr.get(redpGiftAdapter.getSelectPos()).getId() + ""
                        : coinArr.get(redpCoinAdapter.getSelectPos()).getId() + "";
                boolean showAll = cbShowRedpacket.isChecked();
                boolean attendAnchor = cbAttendAnchor.isChecked();
                if (onSendListener != null) {
                    onSendListener.onSendClick(packageId, showAll ? "1" : "0", attendAnchor ? "1" : "0");
                }
                break;
        }
    }

    /**
     * Returns this, so the listener can be chained between construction and show.
     */
    public KQRedpacketDialog setOnSendListener(OnSendListener onSendListener) {
        this.onSendListener = onSendListener;
        return this;
    }

    @Override
    public void popKqLoading() {
        // Any earlier spinner is dismissed first, so the field holds only the newest one.
        finishKqLoading();
        dialog = KQProcessDialogs.createProcessLoading(getContext());
        dialog.show();
    }

    @Override
    public void finishKqLoading() {
        if (dialog != null) dialog.dismiss();
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Presenter subscriptions bound with this converter are disposed when this fragment
        // reaches ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void packageList(KQBaseResponse<KQRedpacketList> entity) {
        redpacketList = entity.getData();
        // With no data, the current lists stay as they are.
        if (redpacketList == null) return;
        if (giftArr.size() != 0) giftArr.clear();
        if (coinArr.size() != 0) coinArr.clear();

        // The list objects given to the adapters are refilled rather than replaced, and then each
        // adapter redraws. Earlier selection indexes are not reset here.
        giftArr.addAll(redpacketList.getGift());
        redpGiftAdapter.notifyDataSetChanged();
        coinArr.addAll(redpacketList.getGold());
        redpCoinAdapter.notifyDataSetChanged();
    }

    /**
     * @param webView webview 加载网址
     * @param Web
     */
    private void webView(WebView webView, String Web) {
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);
        webView.requestFocus();
        // Links open inside this WebView: the client loads each URL itself and returns true, so
        // the system does not handle it.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // A certificate error cancels the load instead of continuing it.
                handler.cancel();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.loadUrl(Web);
    }

    /**
     * Called once from onViewCreated. It turns on scripts and DOM storage, and pinch zoom with the
     * on-screen zoom buttons hidden.
     */
    private void webSettings(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
    }


    /**
     * The caller implements this. showFlag and attendFlag are "1" or "0", taken from the two
     * checkboxes.
     */
    public interface OnSendListener {
        void onSendClick(String packageId, String showFlag, String attendFlag);
    }
}

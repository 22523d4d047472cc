/*
 * Older base screen built on NasiOtherBaseActivity. onCreate registers with AppManager, inflates a
 * title-bar frame, puts the subclass layout into its content area, sets the frame as content and
 * then calls initData. Nothing binds views and there is no presenter, so subclasses look up their
 * views in initData. It also declares the upload listener used by the presenter-driven base
 * screen.
 */
package com.welvarix.live.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.ekq.base.NasiOtherBaseActivity;
import com.common.ekq.utils.AppManager;
import com.welvarix.live.R;

/**
 * Older title-bar screen: a title bar (back, title) above the layout of getLayoutId(), then
 * initData(). Subclasses find their views themselves.
 */
public abstract class OthrBase2Activity extends NasiOtherBaseActivity {
    public Context context;
    public TextView tv_title, tv_other;
    public RelativeLayout rl_back, rl_title;
    protected View rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        context = this;
        rootView = View.inflate(this, R.layout.other_base_2_activity, null);
        rl_title = rootView.findViewById(R.id.rl_title);
        rl_back = rootView.findViewById(R.id.rl_back);
        tv_title = rootView.findViewById(R.id.tv_title);
        tv_other = rootView.findViewById(R.id.tv_other);
        rl_back.setOnClickListener(v -> finish());
        // Filled before setContentView, so initData can already find the subclass views.
        View.inflate(this, getLayoutId(), (FrameLayout) rootView.findViewById(R.id.fl_content));
        setContentView(rootView);
        initData();
    }

    public abstract int getLayoutId();

    public abstract void initData();

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public void hideTitle(boolean hide) {
        rl_title.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    /** Told the address of an uploaded image. */
    public interface OnUploadFinshListener {
        void onFinish(String thumb);
    }
}

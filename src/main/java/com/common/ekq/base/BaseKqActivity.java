/*
 * Frames every screen built on it: onCreate registers the screen with AppManager, inflates
 * kq_base_activity, places the getLayoutId() layout inside fl_content, sets the whole tree as
 * content and only then calls initView() and initData(). Because of that order, both can already
 * find the subclass's views. onDestroy removes the screen from the AppManager stack before the
 * framework's own teardown.
 */
package com.common.ekq.base;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.common.ekq.utils.AppManager;
import com.welvarix.live.R;

/**
 * Plain base screen without a presenter: the shared title bar (back closes the screen) above the
 * screen's own layout, then initView() and initData().
 */
public abstract class BaseKqActivity extends AppCompatActivity {
    private View rlTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        View rootView = View.inflate(this, R.layout.kq_base_activity, null);
        FrameLayout content = rootView.findViewById(R.id.fl_content);
        rlTitle = rootView.findViewById(R.id.rl_title);
        rootView.findViewById(R.id.rl_back).setOnClickListener(v -> finish());
        View.inflate(this, getLayoutId(), content);
        setContentView(rootView);
        initView();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    public void hideTitle(boolean hide) {
        // rlTitle is set in onCreate, so calling this before onCreate throws a
        // NullPointerException; GONE also frees the bar's space.
        rlTitle.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().finishActivity(this);
        super.onDestroy();
    }
}

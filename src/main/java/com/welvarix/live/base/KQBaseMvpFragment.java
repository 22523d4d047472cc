/*
 * Base for presenter-driven fragments. onCreateView inflates the id from setMyLayoutId() and binds
 * it with ButterKnife, then onViewCreated passes the view to initKqView. The defaults chain
 * setMyLayoutId to getLayoutId and initKqView to initView, so a subclass may override either
 * method of each pair. Loading uses a progress dialog that is hidden with the view. The presenter
 * is detached only when the fragment itself is destroyed, so it outlives a re-created view.
 */
package com.welvarix.live.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.welvarix.live.presenter.KQBasePresenter;
import com.welvarix.live.widget.KQProcessDialogs;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base fragment. Subclasses give their layout by setMyLayoutId() and set up in initKqView(view),
 * or, in the older form, by getLayoutId() and initView(view); either pair is called.
 */
public abstract class KQBaseMvpFragment<T extends KQBasePresenter> extends Fragment implements KQBaseView {
    public T mPresenter;
    protected String TAG = getClass().getSimpleName();
    protected View mRootView;
    private Unbinder unbinder;
    private final KQProcessDialogs processDialog = new KQProcessDialogs();

    private long lastClickTime;

    /** True when called again within a second of the last accepted click. */
    public boolean isFastClick() {
        // Same one-second window as the activity's version, counted per fragment instance.
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public int setMyLayoutId() {
        return getLayoutId();
    }

    public int getLayoutId() {
        // 0 is no layout, so inflating it fails unless a subclass overrides one of the pair.
        return 0;
    }

    protected void initKqView(View view) {
        initView(view);
    }

    public void initView(View view) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(setMyLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initKqView(view);
    }

    @Override
    public void showLoading() {
        processDialog.show(getContext());
    }

    @Override
    public void hideLoading() {
        processDialog.hide();
    }

    @Override
    public void dealDataError(Throwable throwable) {
    }

    @Override
    public void finishKqLoading() {
        hideLoading();
    }

    @Override
    public void popKqLoading() {
        showLoading();
    }

    @Override
    public <X> AutoDisposeConverter<X> bindAutoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void onDestroyView() {
        // Hidden before super so no dialog stays up once the view is gone.
        hideLoading();
        super.onDestroyView();
        if (unbinder != null) {
            // Clears the bound view fields after the view is destroyed.
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        // Runs on fragment destroy rather than view destroy, so one presenter serves each
        // re-created view.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}

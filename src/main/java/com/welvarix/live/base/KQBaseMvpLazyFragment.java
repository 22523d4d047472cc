/*
 * Defers set-up to the first onResume after each view creation: onViewCreated only resets the
 * flag, and onResume then calls initKqView with the root view once. A view built again runs the
 * set-up again on its next resume.
 */
package com.welvarix.live.base;

import android.view.View;

import com.welvarix.live.presenter.KQBasePresenter;

/**
 * A fragment that sets itself up the first time it is resumed (shown), not when its view is made.
 */
public abstract class KQBaseMvpLazyFragment<T extends KQBasePresenter> extends KQBaseMvpFragment<T> {
    private boolean loaded;

    @Override
    public void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        loaded = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded && mRootView != null) {
            loaded = true;
            initKqView(mRootView);
        }
    }
}

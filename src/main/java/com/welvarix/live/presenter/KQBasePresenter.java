package com.welvarix.live.presenter;

import com.welvarix.live.base.KQBaseView;

/**
 * Holds the attached view; presenters check isViewAttached() before they call it.
 */
public class KQBasePresenter<V extends KQBaseView> {
    protected V mView;

    public void attachView(V view) {
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
    }

    public boolean isViewAttached() {
        return mView != null;
    }
}

/*
 * Holds the view between attachView and detachView; after detach, mView is null, so any later call
 * to the view must be guarded.
 */
package com.welvarix.live.presenter;

import com.welvarix.live.base.KQBaseView;

/**
 * Holds the attached view; presenters check isViewAttached() before they call it.
 */
public class KQBasePresenter<V extends KQBaseView> {
    protected V mView;

    /** Takes any screen; callers hand in the one that implements this presenter's view. */
    @SuppressWarnings("unchecked")
    public void attachView(KQBaseView view) {
        // Unchecked cast: a view of the wrong type fails only when a method of V is called on it.
        this.mView = (V) view;
    }

    public void detachView() {
        this.mView = null;
    }

    public boolean isViewAttached() {
        return mView != null;
    }
}

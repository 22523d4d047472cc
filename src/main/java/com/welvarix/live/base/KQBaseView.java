/*
 * The contract between presenters and screens: optional hooks for loading, errors and messages,
 * required hooks for popping or finishing loading and for data errors, and an AutoDispose
 * converter. isLoggedIn checks the shared user for a token and can send the user to the login
 * screen.
 */
package com.welvarix.live.base;

import com.common.ekq.utils.AppManager;
import com.uber.autodispose.AutoDisposeConverter;
import com.welvarix.live.ui.act.KQLoginActivity;
import com.welvarix.live.util.KQMyUserInstance;

/**
 * What every screen offers its presenter: loading state, errors, and a converter that ends a
 * request when the screen is destroyed.
 */
public interface KQBaseView {
    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void onError(Throwable throwable) {
    }

    default void showMgs(String msg) {
    }

    /**
     * True when a user is logged in; otherwise, when asked to, opens the login screen.
     */
    default boolean isLoggedIn(boolean isShowLogInDialog) {
        KQMyUserInstance user = KQMyUserInstance.getInstance();
        // A null user instance counts as logged out.
        if (user != null && user.hasToken()) {
            return true;
        }
        if (isShowLogInDialog) {
            AppManager.getAppManager().startActivity(KQLoginActivity.class);
        }
        return false;
    }

    void dealDataError(Throwable throwable);

    void finishKqLoading();

    void popKqLoading();

    <T> AutoDisposeConverter<T> bindAutoDispose();
}

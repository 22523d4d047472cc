package com.welvarix.live.base;

import com.uber.autodispose.AutoDisposeConverter;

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

    void dealDataError(Throwable throwable);

    void finishKqLoading();

    void popKqLoading();

    <T> AutoDisposeConverter<T> bindAutoDispose();
}

/*
 * Declares seven no-argument callbacks, named after life-cycle stages, for implementers to
 * receive.
 */
package com.common.ekq.interfaces;

public interface LifeCycleListener {
    public void onCreate();

    public void onStart();

    public void onReStart();

    public void onResume();

    public void onPause();

    public void onStop();

    public void onDestroy();
}

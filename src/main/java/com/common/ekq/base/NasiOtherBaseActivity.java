/*
 * Gives title-bar screens two shared behaviours: getRunningActivityName asks AppManager for the
 * top of its stack, and onDestroy removes this screen from that stack through finishActivity
 * before the framework teardown. This class never adds itself to the stack.
 */
package com.common.ekq.base;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.common.ekq.utils.AppManager;

/**
 * Root of the title-bar screens (PQOthrBase2Activity): an AppCompatActivity that can tell which
 * screen is in front and drops itself from the AppManager stack when destroyed.
 */
public abstract class NasiOtherBaseActivity extends AppCompatActivity {

    /**
     * Class name of the screen on top of the AppManager stack, or of this screen when the stack is
     * empty.
     */
    public String getRunningActivityName() {
        Activity top = AppManager.getAppManager().currentActivity();
        return (top != null ? top : this).getClass().getName();
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().finishActivity(this);
        super.onDestroy();
    }
}

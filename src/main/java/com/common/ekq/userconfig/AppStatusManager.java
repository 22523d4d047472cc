/*
 * Keeps one process-wide int status: getInstance always returns the same object, whose value
 * starts at AppStatus.STATUS_RECYCLE and changes only through setAppStatus, with no
 * synchronization.
 */
package com.common.ekq.userconfig;

/**
 * Holds the app's status (AppStatus.STATUS_RECYCLE until the splash has run).
 */
public class AppStatusManager {
    private static final AppStatusManager instance = new AppStatusManager();
    private int appStatus = AppStatus.STATUS_RECYCLE;

    public static AppStatusManager getInstance() {
        return instance;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }

    public int getAppStatus() {
        return appStatus;
    }
}

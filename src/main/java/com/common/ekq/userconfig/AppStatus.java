/*
 * Holds two int status constants, -1 and 1, for callers to compare against.
 */
package com.common.ekq.userconfig;

public class AppStatus {
    public static final int STATUS_RECYCLE = -1;
    public static final int STATUS_NORMAL = 1;

}

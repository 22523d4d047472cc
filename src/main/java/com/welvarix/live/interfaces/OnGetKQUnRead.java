/*
 * Callback delivering an unread count, passed as a String rather than a number.
 */
package com.welvarix.live.interfaces;

public interface OnGetKQUnRead {
    void getUnRead(String unReadCount);
}

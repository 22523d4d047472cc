/*
 * Callback for a calendar date choice; the flag tells whether the selection came from a click.
 */
package com.welvarix.live.interfaces;

import com.haibin.calendarview.Calendar;

public interface KQHomeCalendarSelectedCallback {
    void onCalendarSelect(Calendar calendar, boolean calnedarClick);
}

/*
 * Checks KQDateUtil's conversions against the JVM's default time zone. It covers the offset in
 * calendar days between a seconds stamp and today, and the parsing of date strings into local
 * seconds or milliseconds. It also covers the weekday labels from either unit. Expected values are
 * built with Calendar and SimpleDateFormat in that same zone, so they match what the utility
 * computes locally.
 */
package com.welvarix.live.util;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The date rules the score lists and the calendar rest on: day offsets from today, day stamps in
 * seconds and the weekday label.
 */
@RunWith(RobolectricTestRunner.class)
public class KQDateUtilTest {
    /**
     * Local midnight of today, in epoch seconds, which every offset below is measured from.
     */
    private static long startOfToday() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() / 1000;
    }

    @Test
    public void dayOffsetCountsLocalCalendarDays() {
        long today = startOfToday();
        // Stamps sit a minute inside a day to keep clear of the boundary: today + 60 s is day 0,
        // one day later is 1, and a minute before midnight is already -1.
        assertEquals("0", KQDateUtil.getTodayOrYesterday(today + 60));
        assertEquals("1", KQDateUtil.getTodayOrYesterday(today + 86400 + 60));
        assertEquals("-1", KQDateUtil.getTodayOrYesterday(today - 60));
        assertEquals("-3", KQDateUtil.getTodayOrYesterday(today - 3 * 86400 + 60));
    }

    @Test
    public void dayStampIsLocalMidnightInSecondsAndZeroWhenUnreadable() throws Exception {
        // The expected midnight is parsed the same way in the default zone; a string in another
        // format gives 0.
        long expected = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse("2026-12-14").getTime() / 1000;
        assertEquals(expected, KQDateUtil.date2TimeStamp2("2026-12-14"));
        assertEquals(0, KQDateUtil.date2TimeStamp2("14/12/2026"));
        // a stamp at noon lies an hour after 11 o'clock, not eleven hours before it
        assertEquals(3600, KQDateUtil.date2TimeStamp3("2026-12-14 12:30:00") - KQDateUtil.date2TimeStamp3("2026-12-14 11:30:00"));
        // date2TimeStamp returns milliseconds, so the same hour apart is 3,600,000.
        assertEquals(3600 * 1000, KQDateUtil.date2TimeStamp("2026-12-14 12:30:00") - KQDateUtil.date2TimeStamp("2026-12-14 11:30:00"));
    }

    @Test
    public void weekdayLabelTakesSecondsAndMillisecondsApart() {
        long monday = startOfToday();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(monday * 1000);
        // Walks forward to the coming Monday, or stays on today if it is Monday, then adds an hour
        // so the stamp sits inside that day.
        while (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        long seconds = calendar.getTimeInMillis() / 1000 + 3600;
        assertEquals("周一", KQDateUtil.getWeekTen(seconds));
        // getWeek takes milliseconds while getWeekTen takes seconds; stepping back 86400 s from
        // Monday lands on Sunday.
        assertEquals("星期一", KQDateUtil.getWeek(seconds * 1000));
        assertEquals("周日", KQDateUtil.getWeekTen(seconds - 86400));
    }
}

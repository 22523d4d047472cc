/*
 * Converts between date strings, epoch seconds and epoch milliseconds, and formats instants or the
 * current time as display text. Each method builds its own SimpleDateFormat on every call, so the
 * methods share no formatter state and can be called in any order. Formatting and parsing use the
 * device's default time zone and locale. Some methods that take a long expect seconds and others
 * milliseconds, whatever the parameter is called, so each one's unit is noted at the method.
 */
package com.welvarix.live.util;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class KQDateUtil {

    /**
     * 日期转时间戳
     */
    public static long date2TimeStamp(String date_str) {
        // Parsing is lenient by default, so out-of-range fields roll over, e.g. a day of 32 in
        // January becomes February 1. Text that fails to parse leaves the result at 0.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long l = 0;
        try {
            l = sdf.parse(date_str).getTime();
            Log.e("KQDateUtil", "date2TimeStamp:" + l);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return l;
    }

    /**
     * 日期转时间戳到秒
     *
     * @param date_str
     * @return
     */
    public static long date2TimeStamp2(String date_str) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long date;
        try {
            // The result is midnight of that date in the default zone, counted in seconds. For
            // example, "1970-01-02" in a UTC zone gives 86400000 / 1000 = 86400. Text that fails
            // to parse returns 0.
            date = sdf.parse(date_str).getTime() / 1000;
            return date;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 日期转时间戳_秒
     *
     * @param date_str
     * @return
     */
    public static long date2TimeStamp3(String date_str) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long l = 0;
        try {
            // Same parsing as date2TimeStamp, but the milliseconds are truncated to whole seconds.
            // Failure still returns 0.
            l = sdf.parse(date_str).getTime() / 1000;
            Log.e("KQDateUtil", "date2TimeStamp3:" + l);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return l;
    }

    /**
     * 时间戳转分钟
     *
     * @param second
     * @return
     */
    public static String timeStamp2Minute(long second) {
        // The argument is divided by 60 and then by 1000, with integer division truncating at
        // each step.
        long l = second / 60 / 1000;
        // For example, 150000 gives 150000 / 60 = 2500, then 2500 / 1000 = 2, returned as "2".
        return String.valueOf(l);
    }

    /**
     * Java时间戳转指定日期时间格式
     */
    public static String timeToString(long second) {
        // The argument is seconds and is scaled to milliseconds here before being formatted as
        // hour:minute in the default zone.
        long millisecond = 1000 * second;
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        String time = format.format(millisecond);
        SimpleDateFormat formatSave = new SimpleDateFormat("HH:mm");
        String dateStr = null;
        try {
            // Parsing the HH:mm text and formatting it again with the same pattern returns the
            // same text. The catch branches return null only if that round trip fails.
            Date date = formatSave.parse(time);
            String dateSave = formatSave.format(date);
            dateStr = dateSave;
            return dateStr;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateStr;
    }


    /*
     * 毫秒转化时分秒
     */

    public static String timeToString2(long second) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        // The argument is formatted directly as milliseconds, giving the wall-clock time of that
        // instant in the default zone. For example, 0 in a UTC+8 zone gives "08:00:00".
        String time = format.format(second);
        SimpleDateFormat formatSave = new SimpleDateFormat("HH:mm:ss");
        String dateStr = null;
        try {
            Date date = formatSave.parse(time);
            String dateSave = formatSave.format(date);
            dateStr = dateSave;
            return dateStr;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    /**
     * 时间格式转换
     *
     * @param time 长整型
     * @return String
     */
    public static String allTimeToString(long time) {
        // The argument is milliseconds since the epoch, formatted with Chinese year, month and day
        // markers.
        Date dat = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        return sdf.format(dat);
    }

    /**
     * 时间戳转换日期 MM-dd HH:mm
     */
    public static String allTimeToString2(long millisecond) {
        // Input in milliseconds; the output carries no year, so dates from different years
        // format identically.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        // The argument is formatted as milliseconds in the default zone.
        String time = format.format(millisecond);
        SimpleDateFormat formatSave = new SimpleDateFormat("MM-dd HH:mm");
        String dateStr = null;
        try {
            Date date = formatSave.parse(time);
            String dateSave = formatSave.format(date);
            dateStr = dateSave;
            return dateStr;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    /**
     * 毫秒时间戳转换日期 MM-dd HH:mm
     */
    public static String allTimeToString3(long millisecond) {
        // Produces the same text as allTimeToString2, without the parse-and-format round trip.
        return new SimpleDateFormat("MM-dd HH:mm").format(new Date(millisecond));
    }

    /**
     * 把long型的毫秒数转换为包含年月日时分秒的字符串
     */
    public static String getStringDate(String any) {
        String mtime = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The string must be a decimal count of milliseconds. Any other text throws
        // NumberFormatException to the caller.
        long now = new Long(any).longValue();// 这个参数就是Long值
        Date d1 = new Date(now);
        mtime = format.format(d1);
        return mtime;
    }

    public static String ms2Date(long _ms) {
        Date date = new Date(_ms);
        // Passing Locale.getDefault() gives the same result as the default constructor used
        // elsewhere in this class.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return sdf.format(date);
    }

    /* 将时间戳转换为时间 */
    public static String Hourmin(String any) {
        String mtime = "";
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        long now = Long.valueOf(any);// 这个参数就是Long值
        // Integer.parseInt limits the input to 2147483647 seconds and throws NumberFormatException
        // above that or on non-numeric text. Multiplying by 1000L widens to long first, so the
        // product cannot overflow an int.
        int i = Integer.parseInt(any);
        Date d1 = new Date(i * 1000L);
        mtime = format.format(d1);
        return mtime;
    }

    /* 将时间戳转换为时间 */
    public static String YearMon(String any) { //年月
        String mtime = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
        long now = Long.valueOf(any);// 这个参数就是Long值
        // The same seconds-string rules as Hourmin apply: the value must fit in an int or
        // NumberFormatException is thrown.
        int i = Integer.parseInt(any);
        Date d1 = new Date(i * 1000L);
        mtime = format.format(d1);
        return mtime;
    }

    /* 将时间戳转换为时间 */
    public static String MonthDay(String any) { //月日
        String mtime = "";
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
        long now = Long.valueOf(any);// 这个参数就是Long值
        // The value is seconds as a decimal string within int range.
        int i = Integer.parseInt(any);
        Date d1 = new Date(i * 1000L);
        mtime = format.format(d1);
        return mtime;
    }

    /**
     * 时间戳到时分
     *
     * @param date
     * @return
     */
    public static String Hourmin2(String date) {
        String mtime = "";
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        long now = Long.valueOf(date);
        // The value is seconds as a decimal string within int range, shown as hour:minute in the
        // default zone.
        int i = Integer.parseInt(date);
        Date d1 = new Date(i * 1000L);
        mtime = format.format(d1);
        return mtime;
    }

    /**
     * 时间戳到月-天
     *
     * @param date
     * @return
     */
    public static String MonthDay2(String date) {
        String mtime = "";
        SimpleDateFormat format = new SimpleDateFormat("MM-dd");
        long now = Long.valueOf(date);
        // The value is seconds as a decimal string within int range.
        int i = Integer.parseInt(date);
        Date d1 = new Date(i * 1000L);
        mtime = format.format(d1);
        return mtime;
    }

    /* 将时间戳转换为时间 分钟秒 */
    public static String MinS2(String any) {
        String mtime = "";
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        long now = Long.valueOf(any);// 这个参数就是Long值
        int i = Integer.parseInt(any);
        // Only the minute and second of the instant are shown. In a zone whose offset is whole
        // hours, "125" gives 125000 ms and formats as "02:05".
        Date d1 = new Date(i * 1000L);
        mtime = format.format(d1);
        return mtime;
    }

    /* 将时间戳转换为时间    年月日时分秒 */
    public static String YearMonthDayHourMs(String any) {
        String mtime = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = Long.valueOf(any);// 这个参数就是Long值
        // The value is seconds as a decimal string within int range.
        int i = Integer.parseInt(any);
        Date d1 = new Date(i * 1000L);
        mtime = format.format(d1);
        return mtime;
    }

    /* 将时间戳转换为时间    年月日时分 */
    public static String YearMonthDayHour(String any) {
        String mtime = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long now = Long.valueOf(any);// 这个参数就是Long值
        // The value is seconds as a decimal string within int range.
        int i = Integer.parseInt(any);
        Date d1 = new Date(i * 1000L);
        mtime = format.format(d1);
        return mtime;
    }

    public static long javaTimeStamp2phpTimeStamp(long second) {
        // php是10位，java13位，所以x1000
        return second * 1000;
    }

    public static String getTodayOrYesterday(long second) {     //与今天相差的天数
        Calendar now = Calendar.getInstance();
        // 时区补差
        int timezone = now.getTimeZone().getRawOffset();
        // Both instants are shifted by the zone's raw offset and floor-divided into day numbers,
        // and their difference is returned. For example, in UTC+8 (28800000 ms) with second =
        // 86400: (86400000 + 28800000) / 86400000 = day 1. Today's day number is subtracted from
        // that, so a negative result means a past day.
        return "" + (((second * 1000 + timezone) / (1000 * 3600 * 24))
                - ((System.currentTimeMillis() + timezone) / (1000 * 3600 * 24)));
    }

    public static String getNowTime() {
        long date = System.currentTimeMillis();
        // Today's date in the default zone, with Chinese year, month and day markers.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(new Date(date));
    }

    public static String getNowTime(String pattern) {
        long date = System.currentTimeMillis();
        // An invalid pattern makes the SimpleDateFormat constructor throw
        // IllegalArgumentException.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(new Date(date));
    }

    public static long getNowTimeTenByte() {
        // Zero-padding to ten digits and parsing back leaves the value unchanged, so the result is
        // the current time in whole seconds.
        String date = String.format("%010d", System.currentTimeMillis() / 1000);
        return Long.parseLong(date);
    }

    public static boolean getTimeCompare(long nowTime, long allowTime) {
        // The method returns false when nowTime is more than allowTime seconds in the past. For
        // example, with the current time at 1000, allowTime 60 and nowTime 930, cur is 940 > 930,
        // so it returns false. With nowTime 940 it returns true.
        long cur = KQDateUtil.getNowTimeTenByte() - allowTime;
        Log.e("getTimeCompare", "" + cur);
        if (cur > nowTime) {
            return false;
        }
        return true;
    }

    // 根据日期获取是星期几 周三
    public static String getWeekTen(long second) {
        Calendar cal = Calendar.getInstance();
        // The argument is seconds. DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so the
        // default branch covers Saturday.
        cal.setTime(new Date(second * 1000));
        //获取年
        int year = cal.get(Calendar.YEAR);
        //获取月
        int month = cal.get(Calendar.MONTH);
        //获取日
        int day = cal.get(Calendar.DAY_OF_MONTH);

        String week;
        //获取星期
        switch (cal.get(Calendar.DAY_OF_WEEK)) {
            case 1:
                week = "周日";
                break;
            case 2:
                week = "周一";
                break;
            case 3:
                week = "周二";
                break;
            case 4:
                week = "周三";
                break;
            case 5:
                week = "周四";
                break;
            case 6:
                week = "周五";
                break;
            default:
                week = "周六";
                break;
        }
        return week;
    }

    // 根据日期获取是星期几 星期三
    public static String getWeek(long second) {
        Calendar cal = Calendar.getInstance();
        // Unlike getWeekTen, the argument is used directly as milliseconds.
        cal.setTime(new Date(second));
        //获取年
        int year = cal.get(Calendar.YEAR);
        //获取月
        int month = cal.get(Calendar.MONTH);
        //获取日
        int day = cal.get(Calendar.DAY_OF_MONTH);
        String week;
        //获取星期
        switch (cal.get(Calendar.DAY_OF_WEEK)) {
            case 1:
                week = "星期天";
                break;
            case 2:
                week = "星期一";
                break;
            case 3:
                week = "星期二";
                break;
            case 4:
                week = "星期三";
                break;
            case 5:
                week = "星期四";
                break;
            case 6:
                week = "星期五";
                break;
            default:
                week = "星期六";
                break;
        }
        return week;
    }

    /**
     * 获取当前日期  yyyyMMdd
     *
     * @return
     */
    public static String getNowTime1() {
        SimpleDateFormat curDate = new SimpleDateFormat("yyyyMMdd");//设置日期格式
        // Today's date in the default zone as eight digits, year first.
        return curDate.format(new Date());
    }

    public static String getOldTime(long time, String pattern) {
        // time is milliseconds, and pattern uses SimpleDateFormat syntax.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(new Date(time));
    }

}

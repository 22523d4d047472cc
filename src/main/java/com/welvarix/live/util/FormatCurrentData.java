/*
 * Turns a past time into a short relative label by measuring the seconds between it and the
 * current clock and bucketing them against fixed thresholds. The constants define a month as 30
 * days and a year as 360 days. All three methods share the same ladder up to one day. Past a day,
 * getTimeRange keeps counting days, months and years, getTimeRange2 prints the date, and
 * getTimeRange3, which takes epoch seconds, prints date and time and omits the year when it is the
 * current one.
 */
package com.welvarix.live.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FormatCurrentData {
	private static final int seconds_of_1minute = 60;
	private static final int seconds_of_30minutes = 30*seconds_of_1minute;
	private static final int seconds_of_1hour = 60*seconds_of_1minute;
	private static final int seconds_of_1day = 24*seconds_of_1hour;
	private static final int seconds_of_15days = 15*seconds_of_1day;
	private static final int seconds_of_30days = 30*seconds_of_1day;
	private static final int seconds_of_6months = 6*seconds_of_30days;
	/**
	 * Twelve 30-day months, so this is 360 days rather than a calendar year.
	 */
	private static final int seconds_of_1year = 12*seconds_of_30days;


	public static String getTimeRange (String endTime){

		String res = "" ;
		//获取并格式化当前时间
		Date d1 = new Date(System.currentTimeMillis());
		// Formatting now and parsing it back with this pattern drops the milliseconds, so the
		// difference below counts whole seconds.
		SimpleDateFormat  sdf1 = new  SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String time = sdf1.format(d1);
		//结束时间字符串转时间格式
		Date  d2 = null;
		try {
			d1 = sdf1.parse(time);
			// endTime must start with yyyy-MM-dd HH:mm:ss text; if it doesn't, the empty res is
			// returned.
			d2 = sdf1.parse(endTime);
		} catch (ParseException e) {
			e.printStackTrace();
			return res;
		}
		// A future endTime gives negative seconds and returns "刚刚".
		int seconds = (int) ((d1.getTime()-d2.getTime())/1000);
		if (seconds < seconds_of_1minute) {
			return "刚刚";
		}
		if (seconds < seconds_of_30minutes) {
			// Example: 1500 seconds / 60 = 25, giving "25分钟前".
			int minutes = seconds/seconds_of_1minute;
			return String.valueOf(minutes)+"分钟前";
		}
		if (seconds < seconds_of_1hour) {
			return "半小时前";
		}
		if (seconds < seconds_of_1day) {
			int hours= seconds/seconds_of_1hour;
			return String.valueOf(hours)+"小时前";
		}
		if (seconds < seconds_of_15days) {
			// Example: 3 days 5 hours is 277200 seconds, / 86400 = 3, giving "3天前".
			int days = seconds/seconds_of_1day;
			return String.valueOf(days)+"天前";
		}
		if (seconds < seconds_of_30days) {
			return "半个月前";
		}
		if (seconds < seconds_of_6months) {
			// Covers 30 to 179 days; 95 days gives 95 / 30 = 3, so "3月前".
			int months = seconds/seconds_of_30days;
			return String.valueOf(months)+"月前";
		}
		if (seconds < seconds_of_1year) {
			return "半年前";
		}
		if (seconds >= seconds_of_1year) {
			// Example: 800 days is 69120000 seconds, / 31104000 = 2, giving "2年前".
			int years = seconds/seconds_of_1year;
			return String.valueOf(years)+"年前";
		}
		return res;
	}


	public static String  getTimeRange2(String endTime) {
		//获取并格式化当前时间
		Date d1 = new Date(System.currentTimeMillis());
		SimpleDateFormat  sdf1 = new  SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String time = sdf1.format(d1);
		//结束时间字符串转时间格式
		Date  d2 = null;
		try {
			d1 = sdf1.parse(time);
			d2 = sdf1.parse(endTime);
		} catch (ParseException e) {
			e.printStackTrace();
			return "";
		}
		int seconds = (int) ((d1.getTime()-d2.getTime())/1000);
		if (seconds < seconds_of_1minute) {
			return "刚刚";
		}
		if (seconds < seconds_of_30minutes) {
			int minutes = seconds/seconds_of_1minute;
			return String.valueOf(minutes)+"分钟前";
		}
		if (seconds < seconds_of_1hour) {
			return "半小时前";
		}
		// Beyond this, only the calendar date of endTime is shown instead of a relative count.
		if (seconds < seconds_of_1day) {
			int hours= seconds/seconds_of_1hour;
			return String.valueOf(hours)+"小时前";
		}else {
			try {
				// parse reads only the leading date part and ignores the trailing time, so
				// re-formatting keeps year, month and day.
				SimpleDateFormat from=new SimpleDateFormat("yyyy-MM-dd");
				return from.format(from.parse(endTime));
			} catch (ParseException e) {
				e.printStackTrace();
				return "";
			}
		}
	}


	// timeMillis 为秒级时间戳
	public static String  getTimeRange3(long timeMillis) {
		Calendar calendar=Calendar.getInstance();
		// The argument is in seconds, so it is scaled by 1000 to get milliseconds for Date.
		calendar.setTime(new Date(timeMillis*1000));
		int f = calendar.get(Calendar.YEAR);
		// Both years use the default time zone, so the same-year test matches how the date is
		// formatted below.
		int l  = Calendar.getInstance().get(Calendar.YEAR);
		//获取并格式化当前时间
		Date d1 = new Date(System.currentTimeMillis());
		SimpleDateFormat  sdf1 = new  SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String time = sdf1.format(d1);
		try {
			d1 = sdf1.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		int seconds = (int) ((d1.getTime()-timeMillis*1000)/1000);
		if (seconds < seconds_of_1minute) {
			return "刚刚";
		}
		if (seconds < seconds_of_30minutes) {
			int minutes = seconds/seconds_of_1minute;
			return String.valueOf(minutes)+"分钟前";
		}
		if (seconds < seconds_of_1hour) {
			return "半小时前";
		}
		if (seconds < seconds_of_1day) {
			int hours= seconds/seconds_of_1hour;
			return String.valueOf(hours)+"小时前";
		}else {
			try {
				// Times from another year keep the year in the label; the same year shows only
				// month, day and time.
				if(f!=l){
					SimpleDateFormat from=new SimpleDateFormat("yyyy-MM-dd HH:mm");
					return from.format(new Date(timeMillis*1000));
				}else{
					SimpleDateFormat from=new SimpleDateFormat("MM-dd HH:mm");
					return from.format(new Date(timeMillis*1000));
				}
			} catch (Exception e) {
				return "";
			}
		}
	}
}

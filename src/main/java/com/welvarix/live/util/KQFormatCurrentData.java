/*
 * Turns a past timestamp into a short Chinese relative-time label such as "just now", N minutes
 * ago or N days ago. All three static methods share the seconds thresholds below. The first two
 * parse a "yyyy-MM-dd HH:mm:ss" string, and the third takes epoch seconds. Each one works out how
 * many seconds lie between now and the timestamp, then picks a bucket. For gaps of a day or more,
 * the second and third methods return a formatted date instead of a label, and a parse failure
 * yields an empty string.
 */
package com.welvarix.live.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class KQFormatCurrentData {
	private static final int seconds_of_1minute = 60;
	private static final int seconds_of_30minutes = 30 * 60;
	private static final int seconds_of_1hour = 60 * 60;
	private static final int seconds_of_1day = 24 * 60 * 60;
	private static final int seconds_of_15days = seconds_of_1day * 15;
	private static final int seconds_of_30days = seconds_of_1day * 30;
	/**
	 * Months are counted as 30 days, so six months is 180 days and a year is 360 days.
	 */
	private static final int seconds_of_6months = seconds_of_30days * 6;
	private static final int seconds_of_1year = seconds_of_30days * 12;

	/**
	 * Buckets use integer division, so values are truncated: a gap of 5400 seconds (90 minutes)
	 * gives 5400 / 3600 = 1, which yields "1小时前".
	 */
	public static String getTimeRange(String time) {
		Date today, otherDay;
		int minutes, hours, days, months, years;
		String Month;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		today = new Date(System.currentTimeMillis());
		Month = format.format(today);
		try {
			// Formatting and re-parsing the current time drops its milliseconds, so both dates
			// have whole-second precision before they are subtracted.
			today = format.parse(Month);
			otherDay = format.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
			return "";
		}
		// Difference in whole seconds, cast to int.
		int temp = (int) ((today.getTime() - otherDay.getTime()) / 1000L);
		// A negative gap, meaning a timestamp in the future, also falls into this first branch and
		// is shown as "just now".
		if (temp < seconds_of_1minute) {
			return "刚刚";
		} else if (seconds_of_1minute <= temp && temp < seconds_of_30minutes) {
			minutes = temp / seconds_of_1minute;
			return minutes + "分钟前";
		} else if (seconds_of_30minutes <= temp && temp < seconds_of_1hour) {
			return "半小时前";
		} else if (seconds_of_1hour <= temp && temp < seconds_of_1day) {
			hours = temp / seconds_of_1hour;
			return hours + "小时前";
		} else if (seconds_of_1day <= temp && temp < seconds_of_15days) {
			// For example, 3 days and 20 hours is 331200 seconds, and 331200 / 86400 = 3 days.
			days = temp / seconds_of_1day;
			return days + "天前";
		} else if (seconds_of_15days <= temp && temp < seconds_of_30days) {
			return "半个月前";
		} else if (seconds_of_30days <= temp && temp < seconds_of_6months) {
			// Covers 30 to under 180 days: 100 days is 8640000 seconds, and 8640000 / 2592000 = 3
			// months.
			months = temp / seconds_of_30days;
			return months + "月前";
		} else if (seconds_of_6months <= temp && temp < seconds_of_1year) {
			return "半年前";
		} else if (temp >= seconds_of_1year) {
			years = temp / seconds_of_1year;
			return years + "年前";
		}
		return "";
	}

	public static String getTimeRange2(String time) {
		Date today, otherDay;
		int minutes, hours;
		String Month;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		today = new Date(System.currentTimeMillis());
		Month = format.format(today);
		try {
			today = format.parse(Month);
			otherDay = format.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
			return "";
		}
		int temp = (int) ((today.getTime() - otherDay.getTime()) / 1000L);
		if (temp < seconds_of_1minute) {
			return "刚刚";
		} else if (seconds_of_1minute <= temp && temp < seconds_of_30minutes) {
			minutes = temp / seconds_of_1minute;
			return minutes + "分钟前";
		} else if (seconds_of_30minutes <= temp && temp < seconds_of_1hour) {
			return "半小时前";
		} else if (seconds_of_1hour <= temp && temp < seconds_of_1day) {
			hours = temp / seconds_of_1hour;
			return hours + "小时前";
		} else {
			try {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				// The date-only pattern parses just the leading "yyyy-MM-dd" part of the string
				// and ignores the time that follows, so the result is the bare date.
				Date dt = sdf.parse(time);
				return sdf.format(dt);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return "";
	}

	public static String getTimeRange3(long time) {
		Calendar calendar = Calendar.getInstance();
		Date today, otherDay;
		int minutes, hours;
		String Month;
		// The input is in epoch seconds and is scaled to milliseconds for Date.
		otherDay = new Date(time * 1000);
		calendar.setTime(otherDay);
		int year_time = calendar.get(Calendar.YEAR);
		// This is the current year, compared below with the timestamp's year to choose the output
		// pattern.
		int year_date = Calendar.getInstance().get(Calendar.YEAR);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		today = new Date(System.currentTimeMillis());
		Month = format.format(today);
		try {
			today = format.parse(Month);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// The gap is computed straight from the epoch value, without parsing a string.
		int temp = (int) ((today.getTime() - time * 1000) / 1000L);
		if (temp < seconds_of_1minute) {
			return "刚刚";
		} else if (seconds_of_1minute <= temp && temp < seconds_of_30minutes) {
			minutes = temp / seconds_of_1minute;
			return minutes + "分钟前";
		} else if (seconds_of_30minutes <= temp && temp < seconds_of_1hour) {
			return "半小时前";
		} else if (seconds_of_1hour <= temp && temp < seconds_of_1day) {
			hours = temp / seconds_of_1hour;
			return hours + "小时前";
		} else {
			try {
				SimpleDateFormat sdf;
				// the year is only shown for dates outside the current year
				if (year_date == year_time) {
					sdf = new SimpleDateFormat("MM-dd HH:mm");
				} else {
					sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				}
				Date dt = new Date(time * 1000);
				return sdf.format(dt);
			} catch (Exception e) {
				// formatting failed, fall through to an empty result
			}
		}
		return "";
	}

}

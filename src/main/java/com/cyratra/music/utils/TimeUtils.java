/*
 * Converts between epoch timestamp strings and formatted date strings with SimpleDateFormat in the
 * default time zone. main round-trips the current time through both conversions.
 */
package com.cyratra.music.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
	/**
	 * Reads the string as milliseconds since the epoch. Null, empty or the literal text null give
	 * an empty string, and a non-numeric value throws NumberFormatException. A null or empty
	 * pattern falls back to yyyy-MM-dd HH:mm:ss.
	 */
	public static String timeStamp2Date(String timestampString, String formats) {
		if (timestampString == null || timestampString.isEmpty() || timestampString.equals("null"))
			return "";

		if (formats == null || formats.isEmpty()) {
			formats = "yyyy-MM-dd HH:mm:ss";
		}
		SimpleDateFormat sdf = new SimpleDateFormat(formats);
		String date = sdf.format(new Date(Long.valueOf(timestampString)));
		return date;
	}

	/**
	 * Returns whole seconds, with the milliseconds divided by 1000 and truncated. Any parse
	 * failure yields an empty string.
	 */
	public static String date2TimeStamp(String date_str, String format) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			return String.valueOf(sdf.parse(date_str).getTime() / 1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Seconds since the epoch, not milliseconds.
	 */
	public static String timeStamp() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}

	public static void main(String[] args) {
		String timeStamp = timeStamp();
		System.out.println("timeStamp=" + timeStamp);
		System.out.println(System.currentTimeMillis());
		String date = timeStamp2Date(String.valueOf(Long.valueOf(timeStamp) * 1000), "yyyy-MM-dd HH:mm:ss");
		System.out.println("date=" + date);
		String timeStamp2 = date2TimeStamp(date, "yyyy-MM-dd HH:mm:ss");
		System.out.println(timeStamp2);
	}
}

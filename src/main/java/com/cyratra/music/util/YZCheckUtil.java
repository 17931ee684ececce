/*
 * Validates small text inputs and works out how long remains in a daily time window. Every method
 * is static and keeps no state; the checks return false for null, and verifyTime returns 0 for
 * null or empty text.
 */
package com.cyratra.music.util;

import android.util.Log;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class YZCheckUtil {

	/**
	 * 检查蓝牙用户名
	 * 
	 * @param name
	 * @return
	 */
	public static boolean checkBTName(String name) {
		if (name != null && !name.equals("")) {
			return true;
		}
		return false;
	}

	/**
	 * 蓝牙密码检查
	 * 
	 * @param pin
	 * @return
	 */
	public static boolean checkBTPIN(String pin) {
		if (pin == null) {
			return false;
		}
		// The anchors together with find() mean a pin passes only if it is exactly four digits:
		// "1234" passes, while "12345" and "12a4" fail.
		String regex = "^\\d{4}$";
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(pin);
		boolean isMatch = matcher.find();
		return isMatch;
	}

	/**
	 * 蓝牙音乐信息校验
	 * 
	 * @param info
	 * @return
	 */
	public static boolean checkBTMusicInfo(String info) {
		// Only null and the literal strings "0" and "o" are rejected; any other text passes.
		if (info == null || info.equals("0") || info.equals("o")) {
			return false;
		}
		return true;
	}

	/**
	 * 校验时间，格式 "HH:mm-HH:mm"，返回距结束时间的毫秒数，不在时间段内返回0
	 * 
	 * @param timeStr
	 * @return
	 */
	public static int verifyTime(String timeStr) {
		if (timeStr == null || timeStr.equals("")) {
			return 0;
		}
		Calendar calendar = Calendar.getInstance();
		int nowHour = calendar.get(Calendar.HOUR_OF_DAY);
		int nowMin = calendar.get(Calendar.MINUTE);
		
		// The split expects one "-" and a ":" in each half; without them indexOf gives -1, and
		// substring or parseInt throws to the caller.
		String startStr = timeStr.substring(0, timeStr.indexOf("-"));
		String endStr = timeStr.substring(timeStr.indexOf("-") + 1);
		int startHour = Integer.parseInt(startStr.substring(0, startStr.indexOf(":")));
		int startMin = Integer.parseInt(startStr.substring(startStr.indexOf(":") + 1));
		int endHour = Integer.parseInt(endStr.substring(0, endStr.indexOf(":")));
		int endMin = Integer.parseInt(endStr.substring(endStr.indexOf(":") + 1));
		Log.i("RS485", "hour=" + nowHour + " startHour=" + startHour + " endtHour="
				+ endHour);
		Log.i("RS485", "min" + nowMin + " startMin=" + startMin + " endtMin="
				+ endMin);

		// Example: "08:00-18:30" at 17:45 gives ((18-17)*60+30-45)*60*1000 = 2,700,000 ms. At
		// 18:10 the second branch gives (30-10)*60*1000 = 1,200,000 ms.
		boolean beforeStart = nowHour == startHour && nowMin < startMin;
		if (startHour <= nowHour && nowHour < endHour && !beforeStart) {
			int result = endHour - nowHour;
			result = result * 60 + endMin - nowMin;
			result = result * 60;
			result = result * 1000;
			return result;
		} else if (nowHour == endHour && nowMin < endMin && !beforeStart) {
			int result = endMin - nowMin;
			result = result * 60;
			result = result * 1000;
			return result;
		}
		return 0;
	}
	
}

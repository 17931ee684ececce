/*
 * String formatters for the player UI, plus a few encoders. They cover clock time from millis,
 * track durations, track names cut to the part after a dash, hex strings, and digit key codes.
 */
package com.cyratra.music.util;

import android.view.KeyEvent;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FormatUtil {

	public static String dataFormat(Long millis) {
		// "hh" is the 12-hour clock, so 13:05 prints as "01:05". The formatter uses the default
		// locale and time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("hh:mm");
		// 将时间戳转换成时间
		Date date = new Date(millis);
		String sd = sdf.format(date); // 时间戳转换成时间
		return sdf.format(date);
	}

	/**
	 * 格式化播放列表歌曲时长
	 * 
	 * @param time
	 * @return
	 */
	public static String formatMusicTime(int time) {

		// Input is in seconds. Minutes widen to three digits from 100 minutes on, so 6005 gives
		// "100:05" and 125 gives "02:05".
		if (time/60>=100){
			return String.format("%03d:%02d",time/60,time%60);
		}

		return String.format("%02d:%02d",time/60,time%60);
	}

	/**
	 * 格式化亭听列表歌曲时长
	 *
	 * @param time
	 * @return
	 */
	public static String formatTingTime(int time) {

		// Input is in milliseconds. Whole hours are removed from the minutes and not printed, so
		// 3,725,000 ms gives "02:05".
		time /= 1000;
		int minute = time / 60;
		int hour = minute / 60;
		int second = time % 60;
		minute %= 60;
		return String.format("%02d:%02d", minute, second);
	}

	public static String formatMusicName(String musicName, String suffix) {
		// All whitespace is removed first, so "Artist - Song" becomes "Artist-Song" and then
		// "Song". A hyphen is looked for before an em dash, and only the first match splits the
		// name.
		musicName = musicName.replaceAll("\\s*", "");
		if (musicName.contains("-")) {
			int position = musicName.indexOf("-") + 1;
			return musicName.substring(position);
		} else if (musicName.contains("—")) {
			int position = musicName.indexOf("—") + 1;
			return musicName.substring(position);
		}
		return musicName;
	}

	// function ::ShowTime.
	// value:00:00
	public static String ShowTime(int time) {

		// Produces the same output as formatMusicTime.
		if (time/60>=100){
			return String.format("%03d:%02d",time/60,time%60);
		}

		return String.format("%02d:%02d",time/60,time%60);
	}

	/**
	 * 将int转为长度至少为n的16进制字符串.
	 * 
	 */
	public static String intToHexString(int length, int n) {
		String hexStr = Integer.toHexString(length);
		// Pads with leading zeros up to n digits, and longer results are not cut. For example,
		// (255, 4) gives "00ff" in lowercase.
		int lest = n - hexStr.length();
		if (lest > 0) {
			for (int i = 0; i < lest; i++) {
				hexStr = "0" + hexStr;
			}
		}
		return hexStr;
	}

	/**
	 * 将byte转为16进制
	 */
	public static String bytes2HexString(byte[] b) {
		String ret = "";
		for (int i = 0; i < b.length; i++) {
			// Masking with 0xFF keeps negative bytes to two digits, so {0x0A, (byte) 0xFF} gives
			// "0AFF".
			String hex = Integer.toHexString(b[i] & 0xFF);
			if (hex.length() == 1) {
				hex = '0' + hex;
			}
			ret += hex.toUpperCase();
		}
		return ret;
	}

	private static String hexString = "0123456789ABCDEF";

	/*
	 * 将字符串编码成16进制数字,适用于所有字符（包括中文）
	 */
	public static String encode(String str) {
		// 根据默认编码获取字节数组
		byte[] bytes = str.getBytes();
		// Each byte of the default-charset encoding becomes two uppercase hex digits, high nibble
		// first, so "AB" gives "4142".
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		// 将字节数组中每个字节拆解成2位16进制整数
		for (int i = 0; i < bytes.length; i++) {
			sb.append(hexString.charAt((bytes[i] & 0xf0) >> 4));
			sb.append(hexString.charAt((bytes[i] & 0x0f) >> 0));
		}
		return sb.toString();
	}

	/**
	 * 根据键值返回对应的字符串
	 * 
	 */
	public static String keyCodeToString(int keyCode) {

		switch (keyCode) {
			case KeyEvent.KEYCODE_0:
				return "0";
			case KeyEvent.KEYCODE_1:
				return "1";
			case KeyEvent.KEYCODE_2:
				return "2";
			case KeyEvent.KEYCODE_3:
				return "3";
			case KeyEvent.KEYCODE_4:
				return "4";
			case KeyEvent.KEYCODE_5:
				return "5";
			case KeyEvent.KEYCODE_6:
				return "6";
			case KeyEvent.KEYCODE_7:
				return "7";
			case KeyEvent.KEYCODE_8:
				return "8";
			case KeyEvent.KEYCODE_9:
				return "9";
			// Any key other than the digit keys also maps to "0", the same result as KEYCODE_0.
			default:
				return "0";
		}
	}
}

/*
 * Static checks: Bluetooth name, PIN and track-info strings, list emptiness, an RS485 time window
 * that returns the remaining blocked milliseconds, and flags for which sources are shown or
 * restored. supportUSB reads the shared Config.config flags; the rest use only their arguments and
 * the clock.
 */
package com.cyratra.util;

import android.util.Log;

import com.cyratra.config.Config;

import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

/**
 * this is used to check
 *
 */
public class YZCheckUtil {
	
	/**
	 * 检查name是否合法
	 */
	public static boolean checkBTName(String name) {
		return (name != null && !name.equals(""));
	}
	/**
	 * 检查PIN是否合法
	 */
	public static boolean checkBTPIN(String pin) {
		if (pin == null) {
			return false;
		}
		// The anchors require exactly four digits: "1234" passes, "12345" and "12a4" fail.
		return Pattern.compile("^\\d{4}$").matcher(pin).find();
	}
	/**
	 * 检查播放音乐信息是否合法
	 */
	public static boolean checkBTMusicInfo(String musicInfo) {
		return musicInfo != null && !musicInfo.equals("0") && !musicInfo.equals("o");
	}
	
	/**
	 * 用于检测当前是否处于RS485禁止操作的时间段，如果在此时间内，返回开始时间到结束时间的时长(ms)
	 * @param time 时间段，如：“10:00-12:00”
	 * @return
	 */
	public static int verifyTime(String time){
		// Null or empty means no window, reported as 0 ms.
		if (time == null || time.equals("")) {
			return 0;
		}
		
		Calendar c = Calendar.getInstance();
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int mins = c.get(Calendar.MINUTE);
		
		// Expects "HH:MM-HH:MM"; a missing '-' or ':' makes indexOf return -1 and substring throw,
		// and non-numeric parts throw NumberFormatException.
		String stime = time.substring(0, time.indexOf("-"));
		String etime = time.substring(time.indexOf("-")+1);
		
		int stHour = Integer.parseInt(stime.substring(0,stime.indexOf(":")));
		int stMin = Integer.parseInt(stime.substring(stime.indexOf(":")+1));
		int etHour = Integer.parseInt(etime.substring(0,etime.indexOf(":")));
		int etMin = Integer.parseInt(etime.substring(etime.indexOf(":")+1));
		
		Log.i("RS485","hour="+hour+" startHour="+stHour+" endtHour=" +etHour);
		Log.i("RS485","min"+mins+" startMin="+stMin+" endtMin=" +etMin);
		if((hour > stHour || (hour == stHour && mins >= stMin)) && hour < etHour){
			// Example: "10:00-12:00" at 10:30 gives ((12-10)*60+0-30)*60*1000 = 5,400,000 ms.
			return ((etHour-hour)*60+etMin-mins)*60*1000;
		}
		// Within the end hour only minutes before etMin count, and not before the start: end 12:45
		// at 12:20 gives 25*60000 = 1,500,000 ms, while "10:30-10:50" at 10:10 gives 0.
		if(hour == etHour && (hour > stHour || mins >= stMin)){
			if(mins < etMin){
				return (etMin-mins)*60*1000;
			}
		}
		return 0;
	}
	
	/**
	 * 检查List是否为空
	 * 
	 * @param list
	 * @return true if empty
	 */
	public static boolean isEmpty(List<?> list) {
		return list == null || list.size() == 0;
	}
	
	/**
	 * 是否支持显示USB源
	 * @return  支持显示USB源返回true, 否则false
	 */
	public static boolean supportUSB(){
		// isRunYo is checked first, so a config matching both flags reports no USB.
		if (Config.config.isRunYo()) {
			return false;
		}else if (Config.config.is300()) {
			return true;
		}else{
			return false;
		}
	}
	/**
	 * 是否支持显示云音乐源
	 * @return  支持显示云音乐源返回true, 否则false
	 */
	public static boolean supportCloud(){
		return false;
	}
	
	/**
	 * 判断该源是否需要恢复
	 * @param hsiNumber
	 * @return <strong>需要更替返回true</strong>, 否则false
	 */
	public static boolean needRestoreSource(int hsiNumber){
		if (hsiNumber==7||hsiNumber==5||hsiNumber==3||hsiNumber==11) {
			return true;
		}
		return false;
	}
}

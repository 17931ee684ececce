/*
 * Compares an HH:mm clock time with the current device time, and formats the current date and hour
 * as one digit string.
 */
package com.cyratra.weather.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /**
     * 
     * @param values
     * 开始时间
     * @return
     * 该时间是否不晚于当前时间
     */
    public static boolean timeContrast(String values){
        // Empty or null input returns false without any comparison; otherwise both times are split
        // on ':' and handed to Contrast.
        String[] firstArray = null;
        String[] second = null;
        if(TextUtils.isEmpty(values)){
            new NullPointerException("values is null");
            return false;
        }else{
            firstArray = values.split(":");
            second = getCurrentSystemTime().split(":");
        }
        return Contrast(firstArray, second);
    }
    /**
     * 获取系统当前时间
     */
    private static String getCurrentSystemTime(){
        DateFormat dateFormat = new SimpleDateFormat("HH:mm",Locale.getDefault());
        return dateFormat.format(new Date());
    }
    
    /**
     * Builds yyyyMMddHH in 24-hour form. Calendar months are 0-based, so 1 is added, and HOUR runs
     * 0 to 11, so 12 is added after noon. For example, month index 2, day 5 and 3 PM give the year
     * followed by "03", "05" and "15".
     */
    public static String getCurrentSystemTimeAndDate(){
        String currentDate = "";
        String mouth = "";
        String day = "";
        String hour = "";
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH)+1;
        int date = calendar.get(Calendar.DATE);
        int time = calendar.get(Calendar.AM_PM);
        if(time==0){
            hour = calendar.get(Calendar.HOUR)+"";
        }else{
            hour = (calendar.get(Calendar.HOUR)+12)+"";
        }
        if(month<10){
            mouth = "0"+month;
        }else{
            mouth =month+"";
        }
        if(date<10){
            day = "0"+date;
        }else{
            day = date+"";
        }
        if(Integer.parseInt(hour)<10){
            hour = "0"+hour;
        }
        currentDate = year+mouth+day+hour;
        return currentDate;
    }
    /**
     * 时间对比
     * @param time
     * 待比较时间
     * @param currentTime
     * 当前时间
     * @return
     * time是否不晚于currentTime
     */
    private static boolean Contrast(String[] time,String[] currentTime){
        // Compares hours first and looks at minutes only when the hours are equal. 08:30 against
        // 09:05 is true, 09:10 against 09:05 is false, equal times are true, and 23:50 against
        // 00:10 is false because the day does not wrap. Both arrays need a part after the colon,
        // otherwise indexing [1] throws.
        boolean isTrue = false;
        if(time!=null && time.length>0&&currentTime!=null&&currentTime.length>0){
            int hour_1 = Integer.parseInt(time[0]);
            int minute_1 = Integer.parseInt(time[1]);
            int hour_2 = Integer.parseInt(currentTime[0]);
            int minute_2 = Integer.parseInt(currentTime[1]);
            if(hour_1==hour_2){
                if((minute_1<=minute_2)&&(minute_1<minute_2 || minute_1 == minute_2)){
                    isTrue = true;
                }else{
                    isTrue = false;
                }
            }else if((hour_1<=hour_2) &&(hour_1 < hour_2)){
                isTrue = true;
            }else{
                isTrue = false;
            }
        }
        return isTrue      ;
    }
}

/*
 * Static formatting helpers: clock text from timestamps, "hh:mm:ss" text to milliseconds, seconds
 * or milliseconds to "mm:ss" text, song-name cleanup, hex conversions and mapping digit key codes
 * to text. Each method is independent and keeps no state apart from the hex digit table.
 */
package com.cyratra.music.utils;

import android.text.TextUtils;
import android.view.KeyEvent;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FormatUtil {


    /**
     * 时间戳转换
     *
     * @param s
     * @return
     */

    public static String dataFormat(Long s) {
        // "hh" is the 12-hour clock, so 13:05 formats as "01:05" with no AM/PM marker.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm");
        Date date = new Date(s);
        String d = simpleDateFormat.format(date);

        String time = simpleDateFormat.format(date);
        return time;
    }

    /**
     * 将字符串转为long类型
     *
     * @param strTime 格式为00:00:00
     * @return 毫秒数
     */
    public static int strTime2Long(String strTime) {

        if (!TextUtils.isEmpty(strTime)) {
            int millions = 0;   //时间转毫秒
            // Expects at least three colon-separated fields and ignores any extra ones. A
            // non-numeric field makes parseInt throw.
            String[] times = strTime.split(":");    //时间转数组

            if (times.length < 3) {
                return 0;
            }
            int shi = Integer.parseInt(times[0]);
            int fen = Integer.parseInt(times[1]);
            int miao = Integer.parseInt(times[2]);
            // Negative hours or minutes are skipped, while seconds are added as they are. For
            // example, "01:02:03" gives 3723 seconds, then 3723000 ms. The int result overflows
            // beyond about 596 hours.
            if (shi > 0) {
                millions += shi * 60 * 60;
            }
            if (fen > 0) {
                millions += fen * 60;
            }
            millions += miao;

            millions *= 1000;     //秒转毫秒
            return millions;
        }

        return 0;

    }

    /**
     * Input is in seconds; for example, 125 gives "02:05". At 6000 or more, three minute digits
     * are used, so 6005 gives "100:05".
     */
    public static String formatMusicTime(int duration){
        int min =(duration /60);
        int sec =(duration % 60);

        if(min >= 100){
            return String.format("%03d:%02d", min,sec);
        }else{
            return String.format("%02d:%02d", min,sec);
        }
    }

    public static String formatTingTime(int duration){
        // Input is in milliseconds, and hours are dropped from the output. For example, 3725000
        // gives 62 minutes and 5 seconds, shown as "02:05".
        int s = duration /1000/*miliseconds to seconds*/;
        int min =( s /60);
        int hour =( min /60);
        int sec =(s % 60);
        return String.format("%02d:%02d", min % 60,sec);
    }


    /**
     * 从歌曲名称中去掉歌手
     * @param mName
     * @return
     */
    public static String formatMusicName(String mName,String singer){
        // All whitespace is removed first. Then everything up to the first hyphen, or failing that
        // the first em dash, is cut off; for example, "Singer - Song" gives "Song".
        String nameText = mName.replaceAll("\\s*","");
        if(nameText.contains("-")){
            int nameStartIndex = nameText.indexOf("-")+1;
            return nameText.substring(nameStartIndex);
        }

        if(nameText.contains("—")){
            int nameStartIndex = nameText.indexOf("—")+1;
            return nameText.substring(nameStartIndex);
        }

        return nameText;
    }

    public static String ShowTime(int duration){
        int min =(duration /60);
        int sec =(duration % 60);

        if(min >= 100){
            return String.format("%03d:%02d", min,sec);
        }else{
        return String.format("%02d:%02d", min,sec);
        }
    }

    // 十进制转十六进制并填充
    public static String intToHexString(int time, int length) {
        // Produces lower-case hex, left-padded with zeros; for example, (255, 4) gives "00ff".
        // Longer output is not truncated, and negative values give eight digits.
        String tag = Integer.toHexString(time);
        int tagLent = tag.length();
        int fillLent = length - tagLent;

        if (fillLent > 0) {
            for (int i=0; i<fillLent; ++i) {
                tag = "0" + tag;
            }
        }

        return tag;
    }

    // 字节数组转16进制字符串
    public static String bytes2HexString(byte[] b) {
        String ret = "";
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xFF makes negative bytes positive; for example, {0x0A, (byte)0xFF}
            // gives "0AFF".
            String hex = Integer.toHexString(b[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            ret += hex.toUpperCase();
        }
        return ret;
    }


    private static String  hexString="0123456789ABCDEF";

    public static String encode(String str) {
        //根据默认编码获取字节数组
        byte[] bytes=str.getBytes();
        StringBuilder sb=new StringBuilder(bytes.length*2);
        //将字节数组中每个字节拆解成2位16进制整数
        for(int i=0;i<bytes.length;i++)
        {
            sb.append(hexString.charAt((bytes[i]&0xf0)>>4));
            sb.append(hexString.charAt((bytes[i]&0x0f)>>0));
        }
        return sb.toString();
    }

    /**
     * 功能描述:判断是不是16进制字符串
     */
    public static boolean isHexString(String input) {
        // An empty string returns true, since no character fails the test.
        int len = input.length();

        for (int i = 0; i < len; i++) {
            char c = input.charAt(i);
            if (!((c >= '0' && c <= '9') || (c >= 'a' && c <= 'f') || (c >= 'A' && c <= 'F'))) {
                return false;
            }
        }

        return true;
    }

    public static String keyCodeToString(int number){
        String ret = "0";

        switch(number){
            case KeyEvent.KEYCODE_0: ret = "0"; break;
            case KeyEvent.KEYCODE_1: ret = "1"; break;
            case KeyEvent.KEYCODE_2: ret = "2"; break;
            case KeyEvent.KEYCODE_3: ret = "3"; break;
            case KeyEvent.KEYCODE_4: ret = "4"; break;
            case KeyEvent.KEYCODE_5: ret = "5"; break;
            case KeyEvent.KEYCODE_6: ret = "6"; break;
            case KeyEvent.KEYCODE_7: ret = "7"; break;
            case KeyEvent.KEYCODE_8: ret = "8"; break;
            case KeyEvent.KEYCODE_9: ret = "9"; break;
            // Any non-digit key code maps to "0", the same as KEYCODE_0.
            default:
                ret = "0";
                break;
        }

        return ret;
    }

    /**
     * Whether a month/day text such as "12/16" (today-in-history's day) names today.
     */
    public static boolean isToday(String monthDay) {
        return sameDay("M/d", monthDay);
    }

    /**
     * Whether a date text such as "2026-12-16" or "2026-12-6" (the calendar server's date) is today.
     */
    public static boolean isYToday(String date) {
        return sameDay("yyyy-M-d", date);
    }

    private static boolean sameDay(String pattern, String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            return format.format(format.parse(text.trim())).equals(format.format(new Date()));
        } catch (java.text.ParseException e) {
            return false;
        }
    }
}

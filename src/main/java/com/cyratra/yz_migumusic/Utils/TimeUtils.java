/*
 * Time text of the Migu SDK's replies: strToDateLong reads a "yyyy-MM-dd HH:mm:ss" time (null when
 * the text is not one).
 */
package com.cyratra.yz_migumusic.Utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    public static Date strToDateLong(String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.parse(strDate, new ParsePosition(0));
    }
}

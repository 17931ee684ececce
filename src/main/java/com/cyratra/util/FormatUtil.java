package com.cyratra.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 格式化工具（同 com.cyratra.music.util.FormatUtil），另有去除标点符号的 stringFilter。
 */
public class FormatUtil extends com.cyratra.music.util.FormatUtil {

    /** 去掉字符串中的中英文标点符号 */
    public static String stringFilter(String str) {
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }
}

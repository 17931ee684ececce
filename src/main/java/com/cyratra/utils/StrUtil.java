/*
 * Two string helpers: one joins an array with ", ", the other pulls one parameter's value out of a
 * URL with a regex.
 */
package com.cyratra.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StrUtil {
    /**
     * Returns null for a null or empty array; null elements become "null", so ["a", null] gives
     * "a, null".
     */
    public static String strArrToStr(String[] strArr) {

        if (strArr == null)
        {
            return null;
        }
        int end = strArr.length - 1;

        if (end == -1)
        {
            return null;
        }
        StringBuilder sb = new StringBuilder();

        for (int i = 0;; i++)
        {
            sb.append(String.valueOf(strArr[i]));

            if (i == end)
            {
                return sb.toString();
            }
            sb.append(", ");
        }
    }

    public static String getParamByUrl(String url, String param)
    {
        String currentParam = param;
        Pattern p = null;

        // The value may contain only letters, digits, '-' and CJK characters, and must be followed
        // by '&'.
        String reg = "([?&])#?" + currentParam + "=[a-zA-Z0-9-\u4e00-\u9fa5]*(&)";

        // The added '&' lets the last parameter match. Example: "x?id=42" with "id" matches
        // "?id=42&", which splits to "42".
        url += "&";

        p = Pattern.compile(reg);

        Matcher m = p.matcher(url);

        if (m.find())
        {
            String group = m.group(0);
            String[] split = group.split("=");
            String substring = split[1].replace("&", "");
            return substring;
        } else
        {
            return "";
        }
    }
}

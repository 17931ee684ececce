/*
 * Stand-in for the Ximalaya open SDK's BaseUtil (no registry serves the SDK): query-string and
 * parameter helpers of the request classes, and the otp refresh on an otp error.
 */
package com.ximalaya.ting.android.opensdk.util;

import com.ximalaya.ting.android.opensdk.datatrasfer.Otp;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class BaseUtil {
    /** Error number the server answers when the otp sent is out of date. */
    public static final int OTP_ERROR = 206;

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** "k1=v1&k2=v2" in the map's order; values are sent as they are (see encoderName). */
    public static String ConvertMap2HttpParams(Map<String, ?> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(e.getKey()).append('=').append(e.getValue());
            }
        }
        return sb.toString();
    }

    /** URL-encodes the value under key, for free text such as a tag name or a search word. */
    public static Map<String, Object> encoderName(Map<String, Object> params, String key) {
        Object v = params.get(key);
        if (v != null) {
            try {
                params.put(key, URLEncoder.encode(v.toString(), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException ignored) {
            }
        }
        return params;
    }

    public static Map<String, String> cType(Map<String, Object> params) {
        Map<String, String> m = new HashMap<String, String>();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            m.put(e.getKey(), e.getValue() == null ? null : e.getValue().toString());
        }
        return m;
    }

    public static void refrestOtp(int errorNo) {
        if (errorNo == OTP_ERROR) {
            Otp.getInstanse().refresh();
        }
    }
}

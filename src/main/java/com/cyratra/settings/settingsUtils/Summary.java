package com.cyratra.settings.settingsUtils;

import android.content.Context;
import android.net.NetworkInfo;

import com.cyratra.music.R;

/**
 * WiFi 连接状态对应的显示文字
 */
public class Summary {

    public static String get(Context context, NetworkInfo.DetailedState state) {
        if (state == null) {
            return context.getString(R.string.wifi_status_not_link);
        }
        switch (state) {
            case CONNECTED:
                return context.getString(R.string.wifi_connected);
            case CONNECTING:
            case AUTHENTICATING:
            case OBTAINING_IPADDR:
            case SCANNING:
                return context.getString(R.string.wifi_connecting);
            default:
                return context.getString(R.string.wifi_status_not_link);
        }
    }
}

package com.cyratra.qqMusic.tools;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/** 第三方播放器同步用的工具 */
public class Utils {

    /** 本应用是否已获得通知监听权限 */
    public static boolean isNotificationListenerEnabled(Context context) {
        String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        return !TextUtils.isEmpty(listeners) && listeners.contains(context.getPackageName());
    }
}

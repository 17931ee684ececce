/*
 * Enumerates three Wi-Fi status values: open, close and update.
 */
package com.cyratra.settings.settingEnum;

public enum WiFIStatusType {
    WIFI_OPEN,WIFI_CLOSE,WIFI_UPDATE ;
}

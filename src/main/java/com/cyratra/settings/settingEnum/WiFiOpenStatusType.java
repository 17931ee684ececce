/*
 * Enumerates five Wi-Fi radio states, from disabling through unknown to enabled.
 */
package com.cyratra.settings.settingEnum;

public enum WiFiOpenStatusType {
    WIFI_STATE_DISABLING,
    WIFI_STATE_DISABLED,
    WIFI_STATE_UNKNOWN,
    WIFI_STATE_ENABLING,
    WIFI_STATE_ENABLED;
}

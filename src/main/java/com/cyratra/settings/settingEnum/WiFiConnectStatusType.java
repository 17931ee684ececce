/*
 * Enumerates five Wi-Fi connection stages, from an authentication error to obtaining an IP
 * address.
 */
package com.cyratra.settings.settingEnum;

public enum WiFiConnectStatusType {
    ERROR_AUTHENTICATING,CONNECTING,FAILED,CONNECTED,OBTAINING_IPADDR;
}

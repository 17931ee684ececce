/*
 * Callbacks for success or failure of forgetting a saved Wi-Fi configuration, and of connecting.
 */
package com.cyratra.settings.Interface;

public interface WifiConnectStatusListener {
    void onForgetWifiConfigSuccess();

    void onForgerWifiConfigFailure();

    void onWifiConnectSuccess();

    void onWifiConnectFailure();
}

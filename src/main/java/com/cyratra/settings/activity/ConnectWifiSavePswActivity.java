/*
 * Shows a saved Wi-Fi network's name, signal level and security, using the configuration most
 * recently stored in WIFIUtils, and lets the user forget it or reconnect to it by network ID.
 * Every action needs that configuration. When it is null, the labels stay as laid out and the
 * forget and connect taps do nothing.
 */
package com.cyratra.settings.activity;

import android.net.wifi.WifiConfiguration;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.settings.settingsUtils.WIFIUtils;

public class ConnectWifiSavePswActivity extends SettingsBaseActivity {

    private TextView tv_title;
    private TextView tv_wifi_level;
    private TextView tv_security;

    private WifiConfiguration mWifiConfiguration;
    private WIFIUtils mWIFIUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_save_psw);
        mWIFIUtils = WIFIUtils.getInstance();
        mWifiConfiguration = mWIFIUtils.getSaveWifiConfiguration();
        initWidget();
    }

    private void initWidget() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_wifi_level = (TextView) findViewById(R.id.tv_wifi_level);
        tv_security = (TextView) findViewById(R.id.tv_security);
        if (mWifiConfiguration != null) {
            // The signal level is looked up with the still-quoted SSID, while the title below uses
            // the name with the quotes stripped.
            String rind = mWIFIUtils.getStringRssi(mWifiConfiguration.SSID);
            tv_wifi_level.setText(rind);
            String wifiName = mWifiConfiguration.SSID.replace("\"", "");
            tv_title.setText(wifiName);
            int result = mWIFIUtils.getSecurity(mWifiConfiguration);
            if (result == 0) {
                tv_security.setText(mWIFIUtils.getSecurityString(result, true));
            } else {
                tv_security.setText(mWIFIUtils.getSecurityString(result, false));
            }
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_cancel_save:
                if (mWIFIUtils != null && mWifiConfiguration != null) {
                    mWIFIUtils.removeWifiConfig(mWifiConfiguration.networkId);
                    finish();
                }
                break;
            case R.id.btn_connect:
                if (mWIFIUtils != null && mWifiConfiguration != null) {
                    // Disconnecting first drops the current link before connecting to the saved
                    // network ID. Result code 1 tells the caller that a connection was started.
                    mWIFIUtils.disConnectWifi();
                    mWIFIUtils.connectWifi(mWifiConfiguration.networkId);
                    setResult(1);
                    this.finish();
                }
                break;
        }
    }
}

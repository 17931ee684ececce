/*
 * Shows details of the currently connected Wi-Fi network: name, status, signal level, link speed,
 * security type and IP address. They come from the WifiInfo that WIFIUtils reports for the active
 * connection. The cancel-save action removes that network's saved configuration by network ID and
 * closes the screen.
 */
package com.cyratra.settings.activity;

import android.net.NetworkUtils;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.settings.settingsUtils.WIFIUtils;

/**
 * Description：连接WiFi成功后详情界面
 */
public class ConnectWifiInfosActivity extends SettingsBaseActivity {

    private Button btn_cancel;
    private Button btn_cancel_save;

    private TextView tv_title;
    private TextView tv_wifi_connect_status;
    private TextView tv_wifi_level;
    private TextView tv_link_spped;
    private TextView tv_security;
    private TextView tv_ip_address;

    private WIFIUtils mWifiUtils;
    private WifiInfo mWifiInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_connected);
        initWidget();
        mWifiUtils = WIFIUtils.getInstance();
        // Captured once at creation, so the shown details do not refresh while the screen stays
        // open.
        mWifiInfo = mWifiUtils.getConnectWifiInfo();
        initDate();
    }

    private void initWidget() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_wifi_connect_status = (TextView) findViewById(R.id.tv_wifi_status);
        tv_wifi_level = (TextView) findViewById(R.id.tv_wifi_level);
        tv_link_spped = (TextView) findViewById(R.id.tv_link_spped);
        tv_link_spped = (TextView) findViewById(R.id.tv_link_spped);
        tv_security = (TextView) findViewById(R.id.tv_security);
        tv_ip_address = (TextView) findViewById(R.id.tv_ip_address);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_cancel_save = (Button) findViewById(R.id.btn_cancel_save);
    }

    private void initDate() {
        // The platform wraps UTF-8 SSIDs in double quotes. Stripping them gives the plain name
        // used for the title and for the configuration lookup below.
        String wifiName = mWifiInfo.getSSID().replace("\"", "");
        tv_title.setText(wifiName);
        // The status text is set only when WIFIUtils reports Wi-Fi on; otherwise the layout's
        // default text stays.
        if (mWifiUtils.getWIFIState()) {
            tv_wifi_connect_status.setText(R.string.wifi_connect);
        }

        String leave = mWifiUtils.getStringRssi(mWifiInfo.getRssi());
        tv_wifi_level.setText(leave);

        String speed = "" + mWifiInfo.getLinkSpeed();
        tv_link_spped.setText(String.format(getString(R.string.wifi_link_spped), speed));

        // The saved configuration is found by the unquoted name, and its security code picks the
        // label: 0 is passed with true, any other code with false.
        WifiConfiguration wifiConfigure = mWifiUtils.getWifiConfiguration(wifiName);
        int result = mWifiUtils.getSecurity(wifiConfigure);
        if (result == 0) {
            tv_security.setText(mWifiUtils.getSecurityString(result, true));
        } else {
            tv_security.setText(mWifiUtils.getSecurityString(result, false));
        }
        String ipaddress = "" + NetworkUtils.intToInetAddress(mWifiInfo.getIpAddress());
        ipaddress = ipaddress.replace("/", "");
        tv_ip_address.setText(ipaddress);
    }

    /**
     * Back and cancel only close the screen; cancel-save forgets the connected network first.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
            case R.id.btn_cancel:
                this.finish();
                break;
            case R.id.btn_cancel_save:
                mWifiUtils.removeWifiConfig(mWifiInfo.getNetworkId());
                finish();
                break;

        }
    }
}

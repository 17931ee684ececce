/*
 * Shows details of the network the device is joined to and lets the user forget it. showDialog
 * shows the dialog and then fills in the status, link speed, IP address, signal text, security and
 * name. It uses the WIFIManager singleton for the signal string, the stored configuration and that
 * configuration's security type. The confirm button passes the same WifiInfo to wifiUnsave and
 * closes the dialog; cancel only closes it.
 */
package com.cyratra.settings.view;

import android.app.Dialog;
import android.content.Context;
import android.net.NetworkUtils;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.SearchEvent;
import android.view.View;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.settings.wifi.WIFIManager;

import java.net.InetAddress;

public class WiFiConnectInfoDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private TextView isConnect;
    private TextView connectionSpeed;
    private TextView ipAddress;
    private TextView wifiLevel;
    private TextView safety;
    private TextView cancel;
    private TextView unsave;
    private TextView wifiInfoTitle;
    /**
     * Kept from showDialog so that the forget button acts on the network that was displayed.
     */
    private WifiInfo wifiInfo;
    private WIFIManager wifiManager;


    /**
     * Defaults to the MyDialog1 theme.
     */
    public WiFiConnectInfoDialog(Context context) {
        this(context, R.style.MyDialog1);
    }

    public WiFiConnectInfoDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wifi_connect_info_dialog);
        setCanceledOnTouchOutside(false);
        init();
    }

    private void init() {
        isConnect = (TextView) findViewById(R.id.wifi_is_connect);
        connectionSpeed = (TextView) findViewById(R.id.wifi_connect_velocity);
        ipAddress = (TextView) findViewById(R.id.wifi_ip_address);
        wifiLevel = (TextView) findViewById(R.id.wifi_level);
        safety = (TextView) findViewById(R.id.wifi_safety);
        cancel = (TextView) findViewById(R.id.wifi_cancel);
        unsave = (TextView) findViewById(R.id.wifi_confirm);
        cancel.setOnClickListener(this);
        unsave.setOnClickListener(this);
        // Fetched during onCreate, which show() triggers before showDialog first uses it.
        wifiManager = WIFIManager.getInstance();
        wifiInfoTitle = (TextView) findViewById(R.id.wifi_info_name);
    }


    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        return false;
    }


    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        return null;
    }


    public void showDialog(WifiInfo wifiInfo) {
        // The views exist only after show() has run onCreate, so every field is set after it.
        show();
        this.wifiInfo = wifiInfo;
        // The status line always shows the connected text; nothing here checks the WifiInfo's
        // state.
        isConnect.setText(getContext().getResources().getString(R.string.connected));
        // The int link speed is turned into a String and put into the format resource, so 72 fills
        // its placeholder as "72".
        String linkSpped = String.format(getContext().getResources().getString(R.string.wifi_link_spped), wifiInfo.getLinkSpeed() + "");
        connectionSpeed.setText(linkSpped);
        InetAddress address = NetworkUtils.intToInetAddress(wifiInfo.getIpAddress());
        String ip_address = address.toString().replace("/", "");
        ipAddress.setText(ip_address);
        String level = wifiManager.getStringRssi(wifiInfo.getRssi());
        wifiLevel.setText(level);
        WifiConfiguration configuration = wifiManager.getWifiConfiguration(wifiInfo.getSSID());
        // Type 0 is the only security value rendered with the flag set to true. The configuration
        // is looked up by the SSID exactly as WifiInfo returns it.
        int security = wifiManager.getSecurity(configuration);
        if (security == 0) {
            // 显示开放
            safety.setText(wifiManager.getSecurityString(security, true));
        } else {
            safety.setText(wifiManager.getSecurityString(security, false));
        }
        // 获取wifi名字
        String wifiName = wifiInfo.getSSID().replaceAll("\"", "");
        // getSSID wraps normal names in double quotes, and every quote is removed, so a quoted
        // Home shows as Home.
        wifiInfoTitle.setText(wifiName);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wifi_cancel:
                //取消
                dismiss();
                break;
            // This id is the forget button. wifiUnsave gets the WifiInfo stored by showDialog, so
            // showDialog must have run first.
            case R.id.wifi_confirm:
                //确定
                wifiManager.wifiUnsave(wifiInfo);
                dismiss();
                break;
        }
    }
}

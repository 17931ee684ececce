/*
 * Shows details of the current Wi-Fi connection (status, link speed, IP, signal strength, security
 * and SSID), with buttons to close or forget the network. findViewById must run first, because it
 * binds the views and fetches the WIFIManager. setWifiInfo must then supply the connection before
 * showView, which reads wifiInfo to refill every field each time the dialog opens. Confirm passes
 * that same WifiInfo to wifiUnsave and then closes.
 */
package com.cyratra.settings.newSetting.dialog;

import android.net.NetworkUtils;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyratra.DUIVoice.view.AbstractMessageView;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.utils.ObjectPool;
import com.cyratra.settings.wifi.WIFIManager;

import java.net.InetAddress;

public class WiFiConnectInfoView extends AbstractMessageView<String> implements View.OnClickListener {
    private static final String TAG = WiFiConnectInfoView.class.getName();
    private TextView ipAddress;
    private TextView isConnect;
    private TextView connectionSpeed;
    private TextView wifiLevel;
    private TextView safety;
    private TextView cancel;
    private TextView unsave;
    private WifiInfo wifiInfo;
    private WIFIManager wifiManager;
    private TextView wifiInfoTitle;
    private static final int Width = 450;
    private static final int Height = 370;
    @Override
    public View loadView(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.wifi_connect_info_view_layout, null,
                false);
        return view;
    }

    @Override
    public void findViewById(View mRootView) {
        isConnect = mRootView.findViewById(R.id.wifi_is_connect);
        connectionSpeed = mRootView.findViewById(R.id.wifi_connect_velocity);
        ipAddress = mRootView.findViewById(R.id.wifi_ip_address);
        wifiLevel = mRootView.findViewById(R.id.wifi_level);
        safety = mRootView.findViewById(R.id.wifi_safety);
        cancel = mRootView.findViewById(R.id.wifi_cancel);
        unsave = mRootView.findViewById(R.id.wifi_confirm);
        cancel.setOnClickListener(this);
        unsave.setOnClickListener(this);
        // The manager is fetched here rather than in a constructor, so it exists only once the
        // layout has been bound.
        wifiManager = WIFIManager.getInstance();
        wifiInfoTitle=mRootView.findViewById(R.id.wifi_info_name);
    }

    @Override
    public ObjectPool getObjectPool() {
        return null;
    }

    @Override
    public int getSupperFlag() {
        return WIFI_CONNECT_INFO_VIEW_FLAG;
    }

    @Override
    public int getWindowWidth() {
        return Width;
    }

    @Override
    public int getWindowHeight() {
        return Height;
    }

    @Override
    public int getDelayTime() {
        return 0;
    }

    @Override
    public boolean isRunDelayTime() {
        return false;
    }

    @Override
    public int getY() {
        return 0;
    }

    @Override
    public int getSkinBackViewID() {
        return R.mipmap.dialog_background_large;
    }

    /**
     * Ignored; this dialog gets its data through setWifiInfo instead.
     */
    @Override
    public void setMessage(String s) {

    }

    @Override
    public void showView() {


        //界定是否已经链接
        isConnect.setText(mContext.getResources().getString(R.string.connected));
        //链接速度
        String linkSpped=String.format(mContext.getResources().getString(R.string.wifi_link_spped),""+wifiInfo.getLinkSpeed());
        connectionSpeed.setText(linkSpped);
        //获取IP地址
        InetAddress inetAddress = NetworkUtils.intToInetAddress(
                wifiInfo.getIpAddress());
        String ipAddr = inetAddress.toString();
        ipAddress.setText(ipAddr.replace("/", ""));
        //wifi信号强度
        String strrenght = wifiManager.getStringRssi(wifiInfo.getRssi());
        wifiLevel.setText(strrenght);
        //安全性
        WifiConfiguration config = wifiManager.getWifiConfiguration(wifiInfo.getSSID());
        int security = wifiManager.getSecurity(config);
        // A security value of 0 passes true to getSecurityString; every other value passes false.
        if (security == 0) {
            safety.setText(wifiManager.getSecurityString(security, true));
        }else {
            safety.setText(wifiManager.getSecurityString(security, false));
        }
        //wifi名称
        String ssid = wifiInfo.getSSID().replaceAll("\"", "");
        // getSSID returns the name wrapped in double quotes, for example "\"Home\"", which
        // replaceAll reduces to Home before display.
        wifiInfoTitle.setText(ssid);
        // The base class shows the window only after every field has been refilled from the
        // current wifiInfo.
        super.showView();
    }


    /**
     * Stores the connection and fills the same fields right away, so the views are current even
     * before showView refreshes them again.
     */
    public void setWifiInfo(WifiInfo info) {
        wifiInfo=info;
        //界定是否已经链接
        isConnect.setText(mContext.getResources().getString(R.string.connected));
        //链接速度
        String linkSpped=String.format(mContext.getResources().getString(R.string.wifi_link_spped),""+wifiInfo.getLinkSpeed());
        connectionSpeed.setText(linkSpped);
        //获取IP地址
        InetAddress inetAddress = NetworkUtils.intToInetAddress(
                wifiInfo.getIpAddress());
        String ipAddr = inetAddress.toString();
        ipAddress.setText(ipAddr.replace("/", ""));
        //wifi信号强度
        String strrenght = wifiManager.getStringRssi(wifiInfo.getRssi());
        wifiLevel.setText(strrenght);
        //安全性
        WifiConfiguration config = wifiManager.getWifiConfiguration(wifiInfo.getSSID());
        int security = wifiManager.getSecurity(config);
        if (security == 0) {
            safety.setText(wifiManager.getSecurityString(security, true));
        }else {
            safety.setText(wifiManager.getSecurityString(security, false));
        }
        //wifi名称
        String ssid = wifiInfo.getSSID().replaceAll("\"", "");
        wifiInfoTitle.setText(ssid);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.wifi_cancel:
                hideView();
                break;
            case R.id.wifi_confirm:
                // The network is forgotten before the dialog closes, using the WifiInfo last given
                // to setWifiInfo.
                wifiManager.wifiUnsave(wifiInfo);
                hideView();
                break;
        }
    }
}

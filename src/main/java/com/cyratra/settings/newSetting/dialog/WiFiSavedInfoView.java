/*
 * Shows a saved network's signal strength, security capabilities and SSID, taken from a
 * ScanResult, with cancel, forget and connect buttons. The dialog handles no clicks itself:
 * setListener gives all three buttons to the caller's listener, and passing null closes the dialog
 * instead. findViewById must run before setMessage or setListener, because both use the views and
 * the WIFIManager bound there.
 */
package com.cyratra.settings.newSetting.dialog;

import android.net.wifi.ScanResult;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyratra.DUIVoice.view.AbstractMessageView;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.utils.ObjectPool;
import com.cyratra.settings.wifi.WIFIManager;

public class WiFiSavedInfoView extends AbstractMessageView<ScanResult> {
    private TextView wifiLevel;
    private TextView safety;
    private TextView cancel;
    private TextView unsave;
    private TextView connect;
    private WIFIManager wifiManager;
    private TextView wifiInfoTitle;
    private ScanResult scanResult;
    private static final int width=450;
    private static final int height=370;
    private  View.OnClickListener listener;
    @Override
    public View loadView(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.wifi_saved_info_view_layout, null,
                false);
        return view;
    }

    @Override
    public void findViewById(View mRootView) {
            wifiLevel = mRootView.findViewById(R.id.wifi_level_saved);
            safety = mRootView.findViewById(R.id.wifi_safety_saved);
            cancel = mRootView.findViewById(R.id.wifi_cancel_saved);
            unsave = mRootView.findViewById(R.id.wifi_confirm_saved);
            connect= mRootView.findViewById(R.id.wifi_connect_saved);
            wifiManager = WIFIManager.getInstance();
            wifiInfoTitle = mRootView.findViewById(R.id.wifi_info_name_saved);
    }

    @Override
    public ObjectPool getObjectPool() {
        return null;
    }

    @Override
    public int getSupperFlag() {
        return WIFI_SAVED_INFO_VIEW_FLAG;
    }

    @Override
    public int getWindowWidth() {
        return width;
    }

    @Override
    public int getWindowHeight() {
        return height;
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

    @Override
    public void setMessage(ScanResult s) {
        // The scan result is kept so that later steps can still refer to the network shown.
        scanResult=s;
        // level is the RSSI in dBm; getStringRssi turns it into the display text.
        String strrenght = wifiManager.getStringRssi(s.level);
        wifiLevel.setText(strrenght);
        // The raw capabilities string is shown as-is, without being mapped to a security type.
        safety.setText(scanResult.capabilities);
        // Surrounding double quotes are removed before display, as in the other Wi-Fi dialogs.
        String ssid = scanResult.SSID.replaceAll("\"", "");
        wifiInfoTitle.setText(ssid);
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
        // A null listener leaves any earlier listeners on the buttons and just hides the dialog.
        if(listener!=null){
            cancel.setOnClickListener(listener);
            unsave.setOnClickListener(listener);
            connect.setOnClickListener(listener);
        }else {
            hideView();
        }
    }
}

/*
 * Shows the signal level, the raw security capabilities and the name of a scanned network. Unlike
 * the other dialogs it handles no clicks itself. The listener given to the constructor is attached
 * to the cancel, forget and connect buttons in onCreate. The caller must tell those buttons apart
 * by view id, and must close the dialog itself.
 */
package com.cyratra.settings.view;

import android.app.Dialog;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.SearchEvent;
import android.view.View;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.settings.wifi.WIFIManager;

public class WiFiSavedInfoDialog extends Dialog {

    private Context mContext;
    private TextView wifiLevel;
    private TextView safety;
    private TextView cancel;
    private TextView unsave;
    private TextView connect;
    private TextView wifiInfoTitle;
    private WIFIManager wifiManager;


    private ScanResult scanResult;
    /**
     * Set only in the constructor and attached once in init, so the same listener serves all three
     * buttons for the dialog's lifetime.
     */
    private View.OnClickListener listener;
    public WiFiSavedInfoDialog(Context context, View.OnClickListener listener) {
        this(context, R.style.MyDialog1, listener);
    }

    public WiFiSavedInfoDialog(Context context, int themeResId, View.OnClickListener listener) {
        super(context, themeResId);
        mContext = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wifi_saved_info_dialog);
        setCanceledOnTouchOutside(false);
        init();
    }

    private void init() {
        wifiLevel = (TextView) findViewById(R.id.wifi_level_saved);
        safety = (TextView) findViewById(R.id.wifi_safety_saved);
        cancel = (TextView) findViewById(R.id.wifi_cancel_saved);
        unsave = (TextView) findViewById(R.id.wifi_confirm_saved);
        connect = (TextView) findViewById(R.id.wifi_connect_saved);
        cancel.setOnClickListener(listener);
        unsave.setOnClickListener(listener);
        connect.setOnClickListener(listener);
        wifiManager = WIFIManager.getInstance();
        wifiInfoTitle = (TextView) findViewById(R.id.wifi_info_name_saved);
    }

    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        return false;
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        return null;
    }

    /**
     * show() comes first so the views exist. The signal text comes from the scan's level, an RSSI
     * in dBm, and the security line is the raw capabilities string, for example
     * "[WPA2-PSK-CCMP][ESS]".
     */
    public void showDialog(ScanResult result) {
        show();
        this.scanResult = result;
        String level = wifiManager.getStringRssi(scanResult.level);
        wifiLevel.setText(level);
        safety.setText(scanResult.capabilities);
        String wifiName = scanResult.SSID.replaceAll("\"" , "");
        wifiInfoTitle.setText(wifiName);
    }


}

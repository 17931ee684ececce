/*
 * Asks for a password for one scanned network, then joins it and records the password. showDialog
 * shows the dialog, keeps the ScanResult and clears the field. Confirm builds a configuration from
 * that SSID and the typed password, asks the shared WIFIManager singleton to connect, then merges
 * the SSID and password pair into the map from getAllSaveWiFi and writes it back as JSON under
 * ALL_SAVE_WIFI_INFO. Cancel only dismisses. Touching outside does not close the dialog.
 */
package com.cyratra.settings.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.util.UITools;
import com.cyratra.settings.wifi.WIFIManager;

import java.util.HashMap;
import java.util.Map;

public class WiFiConnectDialog extends Dialog implements View.OnClickListener {

    /**
     * Set only by showDialog with a non-null result, and read by onClick for its SSID, so the
     * dialog must have been shown with a result before confirm is pressed.
     */
    private ScanResult scanResult;
    private WIFIManager wifiManager;
    private Context mContext;
    private EditText sceneNameEt;
    private TextView wiFiName;
    private TextView cancel;
    private TextView confirm;


    public WiFiConnectDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        wifiManager = WIFIManager.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wifi_connect_dialog);
        setCanceledOnTouchOutside(false);
        init();
    }

    private void init() {
        sceneNameEt = (EditText) findViewById(R.id.wifi_pass_ed);
        //删除按钮的点击事件
        sceneNameEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of the compound drawables is the right-hand one; with no right drawable
                // the touch is left alone.
                Drawable drawable = sceneNameEt.getCompoundDrawables()[2];
                if (drawable == null) {
                    return false;
                }
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                // Clears the field when the finger lifts over the right drawable's area: width
                // 400, right padding 20 and an icon 40 wide give a hit for any x above 340.
                // Returning false in every case lets the EditText still handle focus and the
                // cursor.
                if (event.getX() > sceneNameEt.getWidth() - sceneNameEt.getPaddingRight() - drawable.getIntrinsicWidth()) {
                    sceneNameEt.setText("");
                }
                return false;
            }
        });
        cancel = (TextView) findViewById(R.id.wifi_pass_cancel);
        confirm = (TextView) findViewById(R.id.wifi_pass_confirm);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
        wiFiName = (TextView) findViewById(R.id.wifi_pass_name);
    }


    /**
     * Returns false without starting a search from this dialog.
     */
    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        return false;
    }


    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        return null;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wifi_pass_cancel:
                dismiss();
                break;
            case R.id.wifi_pass_confirm:
                // An empty password stops at the toast below and the dialog stays open; any
                // non-empty text, even spaces, is accepted.
                String wifiPass = sceneNameEt.getText().toString();
                if (!TextUtils.isEmpty(wifiPass)) {
                    WifiConfiguration wifiConfiguration =
                            wifiManager.createWifiConFiguration(scanResult.SSID, wifiPass);
                    wifiManager.connect(wifiConfiguration);
                    // The dialog closes as soon as connect returns, and the password below is
                    // recorded whether or not the join later succeeds.
                    dismiss();
                    // 保存进SP
                    Map<String, String> myWiFiInfoList = wifiManager.getAllSaveWiFi();
                    // getAllSaveWiFi may return null when nothing is stored yet, so a fresh map
                    // starts the record.
                    if (myWiFiInfoList == null) {
                        myWiFiInfoList = new HashMap<>();
                    }
                    // put replaces any earlier password for the same SSID, so each network keeps
                    // one entry. The key is the unquoted ScanResult SSID, which NetWorkReceiver
                    // matches after stripping the quotes from the connected SSID.
                    myWiFiInfoList.put(scanResult.SSID, wifiPass);
                    SPUtil.getIntance(getContext()).put(
                            "ALL_SAVE_WIFI_INFO",
                            GsonUtil.toJson(myWiFiInfoList));

                } else {
                    UITools.showToast(getContext(), mContext.getResources().getString(R.string.wifi_pass_cannot));
                }
                break;
            default:

                break;
        }
    }

    /**
     * show() runs first so that onCreate has built the views before they are filled. A null result
     * leaves the previous network and field text in place.
     */
    public void showDialog(ScanResult result) {
        show();
        if (result != null) {
            this.scanResult = result;
            wiFiName.setText(result.SSID);
            //每次显示就是没有密码
            sceneNameEt.setText("");
        }
    }
}

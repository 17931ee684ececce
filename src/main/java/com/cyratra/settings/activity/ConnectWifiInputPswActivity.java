/*
 * Collects a password for the scan result that WIFIUtils holds as the pending connection target,
 * then builds a configuration, stores it in WIFIUtils and connects. The scan result is read in
 * onCreate before the widgets are set up, so the title can show its SSID. On a successful submit
 * the activity returns result code 1 and finishes. Validation failures keep it open and show a
 * toast.
 */
package com.cyratra.settings.activity;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.util.UITools;
import com.cyratra.settings.settingsUtils.WIFIUtils;

/**
 * Description：连接WiFi界面
 */

public class ConnectWifiInputPswActivity extends SettingsBaseActivity {

    private ScanResult result;
    private RelativeLayout title;
    private TextView tv_tile;
    private TextView tv_item_name;
    private Button btn_cancel;
    private Button btn_submeit;
    private ImageButton btn_clear;
    private EditText wifi_input_psw;
    private WIFIUtils mWifiUtils;

    /**
     * Minimum accepted password length; WPA passphrases need at least 8 characters.
     */
    private static final int WIFI_KEY_LENGHT = 8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bt_edit);
        mWifiUtils = WIFIUtils.getInstance();
        // May be null, in which case the title keeps its layout text.
        result = mWifiUtils.getConnect_Result();
        initWidget();
    }

    private void initWidget() {
        title = (RelativeLayout) findViewById(com.rich.player.R.id.title);
        tv_tile = (TextView) findViewById(R.id.bt_title);
        tv_item_name = (TextView) findViewById(R.id.bt_hint);
        btn_cancel = (Button) findViewById(R.id.bt_cancel);
        btn_submeit = (Button) findViewById(R.id.bt_ok);
        btn_clear = (ImageButton) findViewById(R.id.bt_clear_btn);
        wifi_input_psw = (EditText) findViewById(R.id.bt_editor);
        title.setBackgroundResource(R.mipmap.settings_title_bg);

        tv_item_name.setText(R.string.wifi_psw);
        btn_cancel.setOnClickListener(onClickListener);
        btn_submeit.setOnClickListener(onClickListener);
        btn_clear.setOnClickListener(onClickListener);
        if (result != null) {
            tv_tile.setText(result.SSID);
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.bt_cancel:
                    finish();
                    break;
                case R.id.bt_clear_btn:
                    wifi_input_psw.setText("");
                    break;
                case R.id.bt_ok:
                    // The input is trimmed first, so surrounding spaces neither count toward the
                    // length nor reach the configuration. For example, "  abc1234 " becomes
                    // abc1234, which is seven characters and is rejected.
                    String password = wifi_input_psw.getText().toString().trim();
                    if (!TextUtils.isEmpty(password)) {
                        if (password.length() < WIFI_KEY_LENGHT) {
                            UITools.showToast(ConnectWifiInputPswActivity.this, R.string.wifi_psw_cipher_illegality);
                        } else {
                            // The cipher type comes from the scan result's capabilities string.
                            // When it yields null, the tap does nothing and the screen stays open.
                            WIFIUtils.WifiCipherType type = result == null ? null : mWifiUtils.getWifiCipherType(result.capabilities);
                            if (type != null) {
                                WifiConfiguration wifiConfiguration = mWifiUtils.createWifiConFiguration(result.SSID, result.BSSID, password, type);
                                // Stored in WIFIUtils so that ConnectWifiSavePswActivity can read
                                // the same configuration back later.
                                mWifiUtils.setSaveWifiConfiguration(wifiConfiguration);
                                mWifiUtils.connectWifi(wifiConfiguration);
                                // Result code 1 tells the caller that a connection attempt was
                                // started.
                                setResult(1);
                                finish();
                            }
                        }
                    } else {
                        UITools.showToast(ConnectWifiInputPswActivity.this, R.string.wifi_psw_is_null);
                    }
                    break;
                default:
                    break;
            }
        }
    };
}

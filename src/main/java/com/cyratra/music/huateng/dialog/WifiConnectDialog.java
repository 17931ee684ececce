/*
 * Password prompt for one scanned network. The caller passes the ScanResult through setScanResult,
 * sets a listener, and then shows the dialog. show writes the network name into the title after
 * super.show has created the views. Connect with a non-empty password hands the ScanResult and
 * password to the listener and closes the dialog; an empty password only shows a toast. dismiss
 * clears the stored name, so setScanResult must be called again before the next show.
 */
package com.cyratra.music.huateng.dialog;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyratra.music.R;
import com.cyratra.util.UITools;

public class WifiConnectDialog extends AppCompatDialog {

    @BindView(R.id.btn_clear_pwd)
    ImageView btnClearPwd;
    @BindView(R.id.wifi_pwd_input)
    AppCompatEditText wifi_pwd_input;
    @BindView(R.id.tv_wifi_connect_name)
    TextView tv_wifi_name;

    private Context mContext = null;//上下文
    private String wifiName;
    private OnClickConnectWifiListener mConnectListener = null;
    private ScanResult mScanResult = null;

    public WifiConnectDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Only this constructor sets mContext, which the empty-password toast uses.
     */
    public WifiConnectDialog(Context context) {
        this(context, R.style.dialog);
        this.mContext = context;
    }

    /**
     * Must be called before show, because show formats wifiName into the title; result must not be
     * null, since its SSID is read here.
     */
    public void setScanResult(ScanResult result) {
        this.mScanResult = result;
        this.wifiName = mScanResult.SSID;
    }

    /**
     * 设置连接Wifi监听
     *
     * @param listener listener
     */
    public void setOnClickConnectWifiListener(OnClickConnectWifiListener listener) {
        this.mConnectListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.huateng_wifi_pwd_dialog);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_clear_pwd, R.id.btn_connect_wifi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_clear_pwd:
                wifi_pwd_input.setText("");
                break;
            case R.id.btn_connect_wifi:
                String pwd = wifi_pwd_input.getText().toString();
                if (!TextUtils.isEmpty(pwd)) {
                    //连接Wifi
                    if (mConnectListener != null) {
                        mConnectListener.onConnectWifi(mScanResult, pwd);
                    }
                    // The dialog closes even when no listener is set, and the typed password is
                    // then dropped.
                    dismiss();
                } else {
                    UITools.showToast(mContext, "密码不能为空");
                }
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        // Placed after super.show because the first show triggers onCreate, which binds
        // tv_wifi_name. Running it on every show also picks up a name set since the last show.
        String releaseWifiName = String.format(UITools.getResources().getString(R.string.wifi_connect_name)
                , wifiName);
        tv_wifi_name.setText(releaseWifiName);

        // Moves the cursor to the end of any text left in the field from an earlier show.
        wifi_pwd_input.setSelection(wifi_pwd_input.getText().length());
    }

    @Override
    public void dismiss() {
        super.dismiss();
        wifiName = "";
    }

    public interface OnClickConnectWifiListener {
        void onConnectWifi(ScanResult result, String pwd);
    }

}

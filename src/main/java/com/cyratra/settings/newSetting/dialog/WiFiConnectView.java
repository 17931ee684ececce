/*
 * Prompts for the password of a scanned Wi-Fi network and starts the connection. setScanResult
 * fills the name and clears the password, and showView will not open until a scan result has been
 * set. On confirm with a non-empty password, it builds a configuration from the SSID and password,
 * calls connect, and closes. It then merges the SSID and password into the saved map, which is
 * written back as JSON under the ALL_SAVE_WIFI_INFO preference key. The constructor adds a touch
 * listener that clears the field when the right-hand icon is tapped.
 */
package com.cyratra.settings.newSetting.dialog;

import android.graphics.drawable.Drawable;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyratra.DUIVoice.view.AbstractMessageView;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.utils.ObjectPool;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.util.UITools;
import com.cyratra.settings.wifi.WIFIManager;

import java.util.HashMap;
import java.util.Map;

public class WiFiConnectView extends AbstractMessageView<String> implements View.OnClickListener {
    private TextView cancel;
    private TextView confirm;
    private TextView name;
    private EditText password;
    private WIFIManager wifiManager;
    private ScanResult scanResult;
    private static final int Width = 450;
    private static final int Height = 186;

    public  WiFiConnectView() {
        wifiManager = WIFIManager.getInstance();
        password.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getCompoundDrawables returns left, top, right and bottom, so index 2 is the icon
                // at the right end.
                Drawable drawableRight = password.getCompoundDrawables()[2];
                //如果右边没有图片，不再处理
                if (drawableRight == null)
                    return false;
                //如果不是抬起事件，不再处理
                if (event.getAction() != MotionEvent.ACTION_UP)
                    return false;
                // This counts as a tap on the icon when x passes width minus right padding minus
                // icon width; with width 400, padding 10 and icon 24, any x above 366 clears the
                // text.
                if (event.getX() > password.getWidth()
                        - password.getPaddingRight()
                        - drawableRight.getIntrinsicWidth()) {
                    password.setText("");
                }
                // Returns false even after clearing, so the field still gets its normal touch
                // handling such as focus and caret placement.
                return false;
            }
        });
    }

    @Override
    public View loadView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.wifi_connect_view_layout, null,
                false);
    }

    @Override
    public void findViewById(View mRootView) {
        cancel = mRootView.findViewById(R.id.wifi_pass_cancel);
        name = mRootView.findViewById(R.id.wifi_pass_name);
        confirm = mRootView.findViewById(R.id.wifi_pass_confirm);
        password = mRootView.findViewById(R.id.wifi_pass_ed);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    @Override
    public ObjectPool getObjectPool() {
        return null;
    }

    @Override
    public int getSupperFlag() {
        return WIFI_CONNECT_VIEW_FLAG;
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
    public void setMessage(String s) {
    }


    @Override
    public void hideView() {
        super.hideView();

    }

    @Override
    public void showView() {
        // Without a scan result there is no SSID to connect to, so the dialog is not opened.
        if (scanResult==null){
            return;
        }
        super.showView();
    }

    @Override
    public int getY() {
        return -100;
    }

    @Override
    public int getSkinBackViewID() {
        return R.mipmap.wifi_connect_dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wifi_pass_cancel:
                hideView();
                break;
            case R.id.wifi_pass_confirm:
                String wifiPass = password.getText().toString();
                // An empty password is always rejected with a toast, and the dialog stays open.
                if (!TextUtils.isEmpty(wifiPass)) {
                    WifiConfiguration wifiConfiguration = wifiManager.createWifiConFiguration(scanResult.SSID,
                            wifiPass);
                    wifiManager.connect(wifiConfiguration);
                    hideView();
                    Map<String,String> myWiFiInfoList = wifiManager.getAllSaveWiFi();;
                    // When nothing is saved yet, a fresh map is started so the first network can
                    // be stored.
                    if(myWiFiInfoList == null ){
                        myWiFiInfoList = new HashMap<>();
                    }
                    // Keyed by SSID, so saving a network again replaces its old password.
                    myWiFiInfoList.put(scanResult.SSID,wifiPass);
                    SPUtil.getIntance(MusicApplication.getInstance()).put("ALL_SAVE_WIFI_INFO", GsonUtil.toJson(myWiFiInfoList));
                } else {
                    UITools.showToast(mContext,
                            mContext.getResources().getString(R.string.wifi_pass_cannot));
                }
                break;
        }
    }

    public void setScanResult(ScanResult mscanResult) {
        // A null argument is ignored; the previous network, name and text stay as they were.
        if (mscanResult!=null){
            this.scanResult=mscanResult;
            name.setText(scanResult.SSID);
            password.setText("");
        }
    }
}

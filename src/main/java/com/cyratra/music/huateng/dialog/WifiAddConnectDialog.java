/*
 * Dialog for joining a network by a typed name and an optional password through WIFIManager.
 * onCreate inflates the layout and binds the fields with ButterKnife, and onClick handles the two
 * bound buttons. The clear button wipes the password. The connect button validates the input,
 * calls the matching connect overload and dismisses. An empty name shows a toast and leaves the
 * dialog open.
 */
package com.cyratra.music.huateng.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.R;
import com.cyratra.util.UITools;
import com.cyratra.settings.wifi.WIFIManager;

public class WifiAddConnectDialog extends AppCompatDialog {
    @BindView(R.id.wifi_name_input)
    AppCompatEditText wifiNameInput;
    @BindView(R.id.wifi_pwd_input)
    AppCompatEditText wifiPwdInput;

    private Context mContext;
    private Unbinder bind;

    private WIFIManager wifiManager;

    /**
     * Only this constructor sets wifiManager and mContext; the themed constructor leaves both
     * null, which is what the wifiManager checks in onClick cover.
     */
    public WifiAddConnectDialog(Context context) {
        this(context, R.style.dialog);
        wifiManager = WIFIManager.getInstance();
        this.mContext = context;
    }

    public WifiAddConnectDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.huateng_add_wifi_dialog);
        bind = ButterKnife.bind(this);
    }


    @OnClick({R.id.btn_clear_pwd, R.id.btn_connect_wifi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_clear_pwd:
                wifiPwdInput.setText("");
                break;
            case R.id.btn_connect_wifi:
                String name = wifiNameInput.getText().toString();
                String pwd = wifiPwdInput.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    UITools.showToast(mContext, "WIFI名称不能为空");
                    return;
                } else if (TextUtils.isEmpty(pwd)) {
                    if (wifiManager != null) {
                        wifiManager.connect(name);
                    }
                } else {
                    if (wifiManager != null) {
                        wifiManager.connect(name, pwd);
                    }
                }
                // Reached on both connect paths, even when wifiManager is null; only an empty name
                // returns early and keeps the dialog open.
                dismiss();
                break;
        }
    }
}

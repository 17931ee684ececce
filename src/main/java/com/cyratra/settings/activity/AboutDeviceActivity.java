/*
 * Shows the device model, a composite hardware version, the software version and the MAC address,
 * read from system properties and the application, and offers an update button. onCreate runs
 * init, initDate and checkedUpdate in that order. initDate calls getVer, which also stores the OTA
 * base URL in updateUrl, and checkedUpdate later needs that URL to request the update log. When
 * the update flag property is true, the fetched log lines land in mArray. A click then shows them
 * in a dialog whose confirm button sends the update command.
 */
package com.cyratra.settings.activity;

import android.os.Bundle;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.cyratra.check.CheckLocation;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.module.sntron.A33.Utils;
import com.cyratra.music.util.NetUtil;
import com.cyratra.music.util.UITools;
import com.cyratra.settings.dialog.UpdateMessageDialog;
import com.cyratra.settings.utils.UpdateUtils;

/**
 * Description：关于设备界面
 */

public class AboutDeviceActivity extends SettingsBaseActivity implements View.OnClickListener {
    private static final String TAG = AboutDeviceActivity.class.getCanonicalName();

    private TextView tv_hardware_version_number;
    private TextView tv_software_version_number;
    private TextView tv_mode_name;
    private TextView btn_update;
    private TextView tv_address;

    /**
     * OTA base URL. It stays empty until getVer has run, which is why initDate must come before
     * checkedUpdate.
     */
    private String updateUrl = "";
    private UpdateMessageDialog dialog = null;
    private CheckLocation checkLocation = null;
    /**
     * Update log lines delivered through the description file listener. It stays null until a
     * response arrives, and while it is null or empty the update click does nothing.
     */
    private String[] mArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_device);
        init();
        initDate();
        checkedUpdate();
    }

    private void init() {
        checkLocation = CheckLocation.getInstance();

        tv_hardware_version_number = (TextView) findViewById(R.id.tv_hardware_version_number);
        tv_software_version_number = (TextView) findViewById(R.id.tv_software_version_number);
        tv_mode_name = (TextView) findViewById(R.id.tv_mode_name);
        btn_update = (TextView) findViewById(R.id.tv_update_app);
        tv_address = (TextView) findViewById(R.id.tv_address);
        btn_update.setOnClickListener(this);
    }

    private void initDate() {
        tv_mode_name.setText("YZ-" + SystemProperties.get("ro.yz.model"));
        tv_hardware_version_number.setText(getVer());
        tv_software_version_number.setText(SystemProperties.get("ro.yz.app"));
        tv_address.setText(MusicApplication.getInstance().getMacAddress());
        Log.d(TAG, "设备UUID:" + checkLocation.getDeviceUUID());
    }

    /**
     * 获取硬件版本的累积信息
     * @return 版本号
     */
    public String getVer() {
        String model = SystemProperties.get("ro.yz.model");
        String custom = SystemProperties.get("ro.yz.custom");
        String har = SystemProperties.get("ro.yz.hardware");
        String mcu = SystemProperties.get("ro.yz.mcu");
        String f = SystemProperties.get("ro.yz.firmware");
        String app = SystemProperties.get("ro.yz.app");
        String num = SystemProperties.get("ro.yz.logonum");
        String language = SystemProperties.get("ro.yz.language");
        // Side effect: caches the OTA base URL for getDescriptionFile, so anything reading
        // updateUrl depends on this method having run first.
        updateUrl = SystemProperties.get("ro.yz.ota");
        // Fields are joined with dashes except the last two, which are glued together. For
        // example, model A, custom B, hardware C, mcu D, firmware E, app F, logonum 1 and language
        // en give A-B-C-D-E-F-1en.
        String str = (model + "-" + custom + "-" + har + "-" + mcu + "-" + f + "-" + app + "-" + num + language);
        return str;
    }

    /**
     * 检测是否更新
     */
    private void checkedUpdate() {
        // The persistent flag defaults to false when unset. The button is enabled only when the
        // property is present and true, and only that branch fetches the update log.
        if (SystemProperties.getBoolean("persist.yz.update", false)) {
            getDescriptionFile();
            btn_update.setEnabled(true);
            btn_update.setTextColor(getResources().getColor(R.color.settings_text_click_color));
            btn_update.setText(R.string.update);
        } else {
            btn_update.setEnabled(false);
            btn_update.setTextColor(getResources().getColor(R.color.settings_update_text_color));
            btn_update.setText(R.string.current_not_update);
        }
    }

    /**
     * 发送更新指令
     */
    public void startUpdate() {
        Utils.sendMsg(Utils.CMD_UPDATE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_update_app:
                if (NetUtil.isNetworkAvailable(this)) {
                    // With no downloaded log lines, the tap is ignored even when the network is
                    // up.
                    if (mArray != null && mArray.length > 0) {
                        dialog = new UpdateMessageDialog(AboutDeviceActivity.this, R.style.dialog);
                        dialog.setArray(mArray);
                        dialog.setOnClickstener(new UpdateMessageDialog.onClickListener() {
                            @Override
                            public void onClicks(View v, boolean inputOK) {
                                if (inputOK)
                                {
                                    startUpdate();
                                    dialog.dismiss();
                                } else
                                {
                                    dialog.dismiss();
                                }
                                // Confirm and cancel both dismiss the dialog and then release it;
                                // only confirm sends the update command first.
                                dialog.release();
                            }
                        });
                        dialog.show();
                    }
                } else {
                    UITools.showToast(this, getResources().getString(R.string.network_error_not_update));
                }
                break;
            default:
                break;
        }
    }

    private void getDescriptionFile() {
        // The log URL is the OTA base, plus the version string, plus .log. updateUrl is read
        // before getVer runs in this expression, so it holds the value cached by the earlier
        // getVer call in initDate.
        String url = updateUrl + getVer() + ".log";
        if (!TextUtils.isEmpty(updateUrl)) {
            UpdateUtils.getUpdateLog(url);
            // A successful response replaces mArray. Failures are ignored, which leaves mArray as
            // it was.
            UpdateUtils.setDescriptionFileListener(new UpdateUtils.DescriptionFileListener() {
                @Override
                public void onResponse(String[] array) {
                    mArray = array;
                }

                @Override
                public void onFailure(Exception e) {
                }
            });
        }
    }
}

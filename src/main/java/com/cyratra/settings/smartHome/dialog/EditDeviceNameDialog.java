/*
 * Dialog for renaming an existing appliance. setEditDevice must be called before the dialog is
 * first shown so that onCreate can prefill its current name. On submit, a non-empty trimmed name
 * is written to both the friendly name and the device name, stored through DeviceManager, and
 * reported to the voice service.
 */
package com.cyratra.settings.smartHome.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.bean.Appliance;
import com.cyratra.remote.VoiceControlAIDL;
import com.cyratra.settings.smartHome.data.DeviceManager;

/**
 * 功能描述 : 修改设备昵称
 */
public class EditDeviceNameDialog extends Dialog {

    EditText inputDeviceName;
    private Appliance device;
    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_device_name);
        bind = ButterKnife.bind(this);
        // Prefills the current name with the cursor at the end. Without a device, the field stays
        // empty.
        if (device!=null){
            inputDeviceName.setText(device.getDeviceName());
            int length = device.getDeviceName().length();
            inputDeviceName.setSelection(length);
        }
    }

    public EditDeviceNameDialog(Context context) {
        this(context, R.style.dialog);
    }

    public EditDeviceNameDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setEditDevice(Appliance device){
    this.device = device;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                String nickName =  inputDeviceName.getText().toString().trim();
                // An empty name skips the update with no message, and the dialog still closes
                // below.
                if(!TextUtils.isEmpty(nickName)){
                    // Both names are set to the same value, so they stay in step after a rename.
                    device.setFriendlyName(nickName);
                    device.setDeviceName(nickName);
                    DeviceManager deviceManager = (DeviceManager) DeviceManager.getInstance();
                    deviceManager.update(device);
                    //修改设备昵称后通知语音服务更新名称
                    VoiceControlAIDL.getInstance(MusicApplication.getInstance()).uploadName();
                }
                dismiss();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }
}

/*
 * Writes switch open and close command codes from edited rows into a stored device's JSON control
 * data. handleDeviceData looks the device up by the item's type id. It parses that device's
 * control data into a SwitchDevice, lets each matching row overwrite the send or reply codes, then
 * serializes the result back and updates the stored device. The mDevice and device fields are
 * replaced on every call.
 */
package com.cyratra.iotrs485.handle;

import com.cyratra.iotrs485.entry.DeviceItem;
import com.cyratra.iotrs485.entry.EditDevice;
import com.cyratra.iotrs485.entry.SwitchDevice;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.utils.LogUtil;

import java.util.List;

public class SwitchDataSaveImp extends BaseEditDeviceDataSaveManager {

    private static final String TAG = SwitchDataSaveImp.class.getName();

    private SwitchDevice device;

    @Override
    public String getHandleFlag() {
        return "SWITCH";
    }

    @Override
    public void handleDeviceData(List<EditDevice> mDeviceLists, DeviceItem deviceItem) {
        // An empty or null type id ends the call with no lookup or update.
        String deviceId = deviceItem.getTypeId();
        if (TextUtils.isEmpty(deviceId))
            return;

        mDevice = deviceOperationManager.getDevice(deviceId);
        if (mDevice != null) {
            mDevice.setIsSupportCallback(deviceItem.isSupport());
            String controlData = mDevice.getControlData();
            handleControlData(controlData, mDeviceLists);
        } else {
            LogUtil.logd(this, TAG, "mDevice == null");
        }
    }

    private void handleControlData(String controlData, List<EditDevice> mDeviceLists) {
        try {
            // If parsing yields null, an empty SwitchDevice is used instead. In that case, codes
            // not edited below are lost rather than kept.
            device = GsonUtil.fromJson(controlData, SwitchDevice.class);
            if (device == null)
                device = new SwitchDevice();

            for (EditDevice editDevice : mDeviceLists) {
                String cmd = editDevice.getAttr();
                // Attributes must match exactly, including the lowercase "cmd" in the close case.
                // Rows with any other attribute are ignored.
                switch (cmd) {
                    case "open_Send_Cmd":
                        String openCmd = editDevice.getControlCode();
                        String openReplyCmd = editDevice.getResultCode();

                        // Empty codes leave stored values alone. For example, controlCode "A" with
                        // an empty resultCode sets only the open send code and keeps the old reply
                        // code.
                        if (!TextUtils.isEmpty(openCmd)) {
                            device.setOpen_Send_Cmd(editDevice.getControlCode());
                        }
                        if (!TextUtils.isEmpty(openReplyCmd)) {
                            device.setOpen_Reply_Cmd(editDevice.getResultCode());
                        }
                        break;
                    case "close_Send_cmd":
                        String closeCmd = editDevice.getControlCode();
                        String closeReplyCmd = editDevice.getResultCode();

                        if (!TextUtils.isEmpty(closeCmd)) {
                            device.setClose_Send_cmd(editDevice.getControlCode());
                        }
                        if (!TextUtils.isEmpty(closeReplyCmd)) {
                            device.setClose_Reply_cmd(editDevice.getResultCode());
                        }
                        break;
                }
            }

            String releaseControlData = GsonUtil.toJson(device);
            mDevice.setControlData(releaseControlData);
            deviceOperationManager.updateDevice(mDevice);

            initDeviceData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Builds the command-code JSON stored for a curtain device from a list of edited codes.
 * handleDeviceData looks up the stored device by type id and sets its callback-support flag.
 * handleControlData then parses the stored control data into a WindowCurtainsDevice and overlays
 * non-empty send and reply codes for the open, close and stop actions. The result is serialized
 * back, persisted, and followed by initDeviceData.
 */
package com.cyratra.iotrs485.handle;

import android.text.TextUtils;

import com.cyratra.iotrs485.entry.DeviceItem;
import com.cyratra.iotrs485.entry.EditDevice;
import com.cyratra.iotrs485.entry.WindowCurtainsDevice;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.utils.LogUtil;

import java.util.List;

/**
 * 窗帘设备数据保存
 */

public class WindowCurtainsDataSaveImp extends BaseEditDeviceDataSaveManager {
    private static final String TAG = WindowCurtainsDataSaveImp.class.getName();
    /**
     * Working copy rebuilt on every handleControlData call; it holds only the last device
     * processed.
     */
    private WindowCurtainsDevice device;
    /**
     * Declared static final so it is a compile-time constant and can serve as a switch case label.
     */
    private static final String stop_Send_Cmd = "stop_Send_Cmd";

    @Override
    public String getHandleFlag() {
        return "CURTAIN";
    }

    @Override
    public void handleDeviceData(List<EditDevice> mDeviceLists, DeviceItem deviceItem) {
        // An empty type id saves nothing, and a missing device is only logged, so the edit list is
        // dropped.
        String deviceId = deviceItem.getTypeId();
        if (!TextUtils.isEmpty(deviceId)) {
            mDevice = deviceOperationManager.getDevice(deviceId);
            if (mDevice != null) {
                mDevice.setIsSupportCallback(deviceItem.isSupport());
                String controlData = mDevice.getControlData();
                handleControlData(controlData, mDeviceLists);
            } else {
                LogUtil.logd(this, TAG, "mDevice == null");
            }
        }
    }

    @Override
    public void updateDeviceData(EditDevice editDevice, DeviceItem deviceItem, int type) {

    }

    private void handleControlData(String controlData, List<EditDevice> mDeviceLists) {
        try {
            // When the stored JSON yields no object, a blank device is used so the overlay still
            // produces JSON.
            device = GsonUtil.fromJson(controlData, WindowCurtainsDevice.class);
            if (device == null) {
                device = new WindowCurtainsDevice();
            }
            for (EditDevice editDevice : mDeviceLists) {
                String cmd = editDevice.getAttr();
                // Keys match case-sensitively, and an attr outside the three actions is ignored.
                // Empty codes keep the stored value. A null attr throws, is caught, and aborts the
                // batch before anything is saved.
                switch (cmd) {
                    case "open_Send_Cmd":
                        String open_controlCode = editDevice.getControlCode();
                        String open_replyCode = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(open_controlCode)) {
                            device.setOpen_Send_Cmd(editDevice.getControlCode());
                        }
                        if (!TextUtils.isEmpty(open_replyCode)) {
                            device.setOpen_Reply_Cmd(editDevice.getResultCode());
                        }
                        break;
                    case "close_Send_cmd":
                        String close_controlCode = editDevice.getControlCode();
                        String close_replyCode = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(close_controlCode)) {
                            device.setClose_Send_cmd(editDevice.getControlCode());
                        }
                        if (!TextUtils.isEmpty(close_replyCode)) {
                            device.setClose_Reply_cmd(editDevice.getResultCode());
                        }
                        break;
                    case stop_Send_Cmd:
                        String top_controlCode = editDevice.getControlCode();
                        String top_replyCode = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(top_controlCode)) {
                            device.setStop_Send_Cmd(editDevice.getControlCode());
                        }
                        if (!TextUtils.isEmpty(top_replyCode)) {
                            device.setStop_Reply_Cmd(editDevice.getResultCode());
                        }
                        break;
                }
            }
            // The merged device is persisted once, after every entry has been applied, and
            // initDeviceData runs only after that update.
            String toJson = GsonUtil.toJson(device);
            mDevice.setControlData(toJson);
            deviceOperationManager.updateDevice(mDevice);
            initDeviceData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Merges edited window-opener command rows into a stored device's JSON control data and saves it
 * back. handleDeviceData looks the device up by its type id and applies every row in a list, while
 * updateDeviceData applies or clears a single row depending on an action code. Each path parses
 * the stored control data into a WindowOpenerDevice and changes only the entries named by the
 * row's attribute. It then serialises the result, persists it through deviceOperationManager and
 * calls initDeviceData. The fields mDevice and device are overwritten on every call, so they only
 * describe the device handled last.
 */
package com.cyratra.iotrs485.handle;

import android.text.TextUtils;

import com.cyratra.iotrs485.entry.DeviceItem;
import com.cyratra.iotrs485.entry.EditDevice;
import com.cyratra.iotrs485.entry.WindowOpenerDevice;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.utils.LogUtil;

import java.util.List;

public class WindowOpenerDataSaveImp extends BaseEditDeviceDataSaveManager {
    /**
     * Attribute key used as a switch label; the other two keys are inline literals. The close key
     * ends in lower-case "cmd", so attribute strings must match these spellings exactly to be
     * handled.
     */
    private static final String stop_Send_Cmd = "stop_Send_Cmd";
    /**
     * Working copy of the parsed control data, replaced at the start of each handle call and only
     * meaningful between parse and save within that call.
     */
    private WindowOpenerDevice device;
    private static final String TAG = WindowOpenerDataSaveImp.class.getName();
    //添加方式区分
    @Override
    public String getHandleFlag() {
        // Value reported as the handle flag that tells this handler apart from others.
        return "WINDOW_OPENER";
    }

    @Override
    public void handleDeviceData(List<EditDevice> mDeviceLists, DeviceItem deviceItem) {
        //解析该设备的控制的信息
        String deviceId = deviceItem.getTypeId();
        // An empty type id skips the whole update silently: nothing is logged, merged or saved.
        if (!TextUtils.isEmpty(deviceId)) {
            mDevice = deviceOperationManager.getDevice(deviceId);
            if (mDevice != null) {
                // The item's support flag is copied onto the stored device first, so the
                // updateDevice call below persists it together with the new control data.
                mDevice.setIsSupportCallback(deviceItem.isSupport());
                String controlData = mDevice.getControlData();
                handleControlData(controlData, mDeviceLists);
            } else {
                LogUtil.logd(this, TAG, "mDevice == null");
            }
        }
    }

    /**
     * 解析开窗器的控制信息
     *
     * @param controlData
     * @param mDeviceLists
     */
    private void handleControlData(String controlData, List<EditDevice> mDeviceLists) {
        // Any exception, such as malformed JSON or a null attribute reaching the switch, is caught
        // and printed, and then nothing is saved for this call.
        try {
            device = GsonUtil.fromJson(controlData, WindowOpenerDevice.class);
            // When parsing yields null, a blank WindowOpenerDevice is used so the rows still have
            // a target.
            if (device == null) {
                device = new WindowOpenerDevice();
            }
            // Rows are applied in list order, so when two rows share an attribute the later
            // non-empty code wins. Rows with any other attribute are ignored.
            for (EditDevice editDevice : mDeviceLists) {
                String cmd = editDevice.getAttr();
                switch (cmd) {
                    case "open_Send_Cmd":
                        String openCmd = editDevice.getControlCode();
                        String openReplyCmd = editDevice.getResultCode();
                        // Empty codes are skipped, so a row with a blank code keeps the stored
                        // value instead of clearing it; clearing happens only in handleDelete.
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
                    case stop_Send_Cmd:
                        String topCmd = editDevice.getControlCode();
                        String topReplyCmd = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(topCmd)) {
                            device.setStop_Send_Cmd(editDevice.getControlCode());
                        }
                        if (!TextUtils.isEmpty(topReplyCmd)) {
                            device.setStop_Reply_Cmd(editDevice.getResultCode());
                        }
                        break;
                }
            }
            // Save sequence: serialise, store on mDevice, persist, then initDeviceData. The same
            // tail ends handleUpdate and handleDelete.
            String releaseControlData = GsonUtil.toJson(device);
            mDevice.setControlData(releaseControlData);
            deviceOperationManager.updateDevice(mDevice);
            initDeviceData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateDeviceData(EditDevice device, DeviceItem deviceItem, int action) {
        // Action codes other than 11 and 10 do nothing.
        switch (action) {
            // 11: 更新
            case 11:
                handleUpdate(device, deviceItem);
                break;
            // 10: 删除
            case 10:
                handleDelete(device, deviceItem);
                break;
        }
    }

    /**
     * Same merge as handleControlData, but for one row, with the device looked up from item's type
     * id. A null row or item does nothing.
     */
    private void handleUpdate(EditDevice mEditDevice, DeviceItem item) {
        if (mEditDevice != null && item != null) {
            mDevice = deviceOperationManager.getDevice(item.getTypeId());
            if (mDevice == null) {
                LogUtil.logd(this, TAG, "mDevice == null");
                return;
            }
            String controlData = mDevice.getControlData();
            try {
                device = GsonUtil.fromJson(controlData, WindowOpenerDevice.class);
                if (device == null) {
                    device = new WindowOpenerDevice();
                }

                String cmd = mEditDevice.getAttr();
                // Example: attr "stop_Send_Cmd" with a control code set and an empty result code
                // updates only the stop send command and leaves the stored stop reply untouched.
                switch (cmd) {
                    case "open_Send_Cmd":
                        String openCmd = mEditDevice.getControlCode();
                        String openReplyCmd = mEditDevice.getResultCode();
                        if (!TextUtils.isEmpty(openCmd)) {
                            device.setOpen_Send_Cmd(mEditDevice.getControlCode());
                        }
                        if (!TextUtils.isEmpty(openReplyCmd)) {
                            device.setOpen_Reply_Cmd(mEditDevice.getResultCode());
                        }
                        break;
                    case "close_Send_cmd":
                        String closeCmd = mEditDevice.getControlCode();
                        String closeReplyCmd = mEditDevice.getResultCode();
                        if (!TextUtils.isEmpty(closeCmd)) {
                            device.setClose_Send_cmd(mEditDevice.getControlCode());
                        }
                        if (!TextUtils.isEmpty(closeReplyCmd)) {
                            device.setClose_Reply_cmd(mEditDevice.getResultCode());
                        }
                        break;
                    case stop_Send_Cmd:
                        String topCmd = mEditDevice.getControlCode();
                        String topReplyCmd = mEditDevice.getResultCode();
                        if (!TextUtils.isEmpty(topCmd)) {
                            device.setStop_Send_Cmd(mEditDevice.getControlCode());
                        }
                        if (!TextUtils.isEmpty(topReplyCmd)) {
                            device.setStop_Reply_Cmd(mEditDevice.getResultCode());
                        }
                        break;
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

    /**
     * Clears the send and reply entries for the row's attribute by setting them to empty strings,
     * then saves like handleUpdate; entries for other attributes keep their values.
     */
    private void handleDelete(EditDevice mEditDevice, DeviceItem item) {
        if (mEditDevice != null && item != null) {
            mDevice = deviceOperationManager.getDevice(item.getTypeId());
            if (mDevice == null) {
                LogUtil.logd(this, TAG, "mDevice == null");
                return;
            }
            String controlData = mDevice.getControlData();
            try {
                device = GsonUtil.fromJson(controlData, WindowOpenerDevice.class);
                if (device == null) {
                    device = new WindowOpenerDevice();
                }
                String cmd = mEditDevice.getAttr();
                switch (cmd) {
                    case "open_Send_Cmd":
                        device.setOpen_Send_Cmd("");
                        device.setOpen_Reply_Cmd("");
                        break;
                    case "close_Send_cmd":
                        device.setClose_Send_cmd("");
                        device.setClose_Reply_cmd("");
                        break;
                    case stop_Send_Cmd:
                        device.setStop_Send_Cmd("");
                        device.setStop_Reply_Cmd("");
                        break;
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
}

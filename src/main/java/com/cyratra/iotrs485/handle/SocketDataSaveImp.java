/*
 * Merges edited open and close command pairs into the JSON control data stored on a device record,
 * for the "SOCKET" handler. Each path fetches the record from deviceOperationManager into the
 * inherited mDevice, parses its control data into a SocketDevice, and changes the pair named by
 * the EditDevice attribute. It then serializes the result back onto the record, calls updateDevice
 * and then initDeviceData. handleDeviceData merges a list of edits, while updateDeviceData edits
 * or clears one pair; only the open and close pairs are handled.
 */
package com.cyratra.iotrs485.handle;

import com.cyratra.iotrs485.entry.DeviceItem;
import com.cyratra.iotrs485.entry.EditDevice;
import com.cyratra.iotrs485.entry.SocketDevice;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.utils.LogUtil;

import java.util.List;

public class SocketDataSaveImp extends BaseEditDeviceDataSaveManager {
    private static final String TAG = "SocketDataSaveImp";
    /**
     * Holds the parsed control data for the current call; every handler reassigns it before
     * reading it.
     */
    private SocketDevice device;

    @Override
    public String getHandleFlag() {
        return "SOCKET";
    }

    /**
     * Does nothing for an empty type id. A missing record is only logged, so no write-back or
     * initDeviceData follows.
     */
    @Override
    public void handleDeviceData(List<EditDevice> mDeviceLists, DeviceItem deviceItem) {
        String deviceId = deviceItem.getTypeId();
        if (!TextUtils.isEmpty(deviceId)) {
            mDevice = deviceOperationManager.getDevice(deviceId);
            if (mDevice != null) {
                // Set on mDevice before the merge, so the callback flag is saved in the same
                // updateDevice call as the command codes.
                mDevice.setIsSupportCallback(deviceItem.isSupport());
                String controlData = mDevice.getControlData();
                handleControlData(controlData, mDeviceLists);
            } else {
                LogUtil.logd(this, TAG, "mDevice == null");
            }
        }
    }

    /**
     * Merges each edit in list order, and only non-empty codes overwrite. For example, an edit
     * with controlCode "X" and resultCode "" changes the send code to "X" and keeps the stored
     * reply. Attributes other than "open_Send_Cmd" and the lowercase-c "close_Send_cmd" match no
     * case and are skipped. Any exception aborts before the write-back.
     */
    private void handleControlData(String controlData, List<EditDevice> mDeviceLists) {
        try {
            device = GsonUtil.fromJson(controlData, SocketDevice.class);
            // A null parse result is replaced by an empty SocketDevice so the edits can still be
            // saved.
            if (device == null) {
                device = new SocketDevice();
            }
            for (EditDevice editDevice : mDeviceLists) {
                switch (editDevice.getAttr()) {
                    case "open_Send_Cmd":
                        String openCmd = editDevice.getControlCode();
                        String openReplyCmd = editDevice.getResultCode();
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
            // Reached only after updateDevice returned without throwing.
            initDeviceData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // type 10 deletes the attribute, type 11 edits it
    @Override
    public void updateDeviceData(EditDevice device, DeviceItem deviceItem, int type) {
        switch (type) {
            case 10:
                handleDelete(device, deviceItem);
                break;
            case 11:
                handleUpdate(device, deviceItem);
                break;
            default:
                break;
        }
    }

    /**
     * Applies one edit with the same non-empty-only rule, looking the record up again by the
     * item's type id. Null arguments end the call at once.
     */
    private void handleUpdate(EditDevice editDevice, DeviceItem deviceItem) {
        if (editDevice == null || deviceItem == null) return;
        mDevice = deviceOperationManager.getDevice(deviceItem.getTypeId());
        if (mDevice == null) return;
        String controlData = mDevice.getControlData();
        try {
            device = GsonUtil.fromJson(controlData, SocketDevice.class);
            if (device == null) {
                device = new SocketDevice();
            }
            switch (editDevice.getAttr()) {
                case "open_Send_Cmd":
                    String openCmd = editDevice.getControlCode();
                    String openReplyCmd = editDevice.getResultCode();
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
            // An unmatched attribute still writes back the reserialized, otherwise unchanged data.
            String releaseControlData = GsonUtil.toJson(device);
            mDevice.setControlData(releaseControlData);
            deviceOperationManager.updateDevice(mDevice);
            initDeviceData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Blanks both codes of the named pair with empty strings, ignoring the codes in editDevice.
     * The other pair is kept because the full parsed object is written back.
     */
    private void handleDelete(EditDevice editDevice, DeviceItem deviceItem) {
        if (editDevice == null || deviceItem == null) return;
        mDevice = deviceOperationManager.getDevice(deviceItem.getTypeId());
        if (mDevice == null) return;
        String controlData = mDevice.getControlData();
        try {
            device = GsonUtil.fromJson(controlData, SocketDevice.class);
            if (device == null) {
                device = new SocketDevice();
            }
            switch (editDevice.getAttr()) {
                case "open_Send_Cmd":
                    device.setOpen_Send_Cmd("");
                    device.setOpen_Reply_Cmd("");
                    break;
                case "close_Send_cmd":
                    device.setClose_Send_cmd("");
                    device.setClose_Reply_cmd("");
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

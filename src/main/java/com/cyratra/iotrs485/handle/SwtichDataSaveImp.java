/*
 * Builds the command-code JSON stored for a switch device from edited send/reply codes.
 * handleDeviceData looks up the stored device by the item's type id. It then passes the edit list
 * to handleControlData, which parses the stored control data into a SwtichDevice and overlays each
 * non-empty code. The result is serialized back, persisted through deviceOperationManager, and
 * followed by initDeviceData. updateDeviceData applies a single edit as a save (type 11) or a
 * delete (type 10). Every path overwrites the shared mDevice and device fields, so overlapping
 * calls on one instance would interfere.
 */
package com.cyratra.iotrs485.handle;

import com.cyratra.iotrs485.entry.DeviceItem;
import com.cyratra.iotrs485.entry.EditDevice;
import com.cyratra.iotrs485.entry.SwtichDevice;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.utils.LogUtil;

import java.util.List;

/**
 * 开关数据cmd保存实现类
 */

public class SwtichDataSaveImp extends BaseEditDeviceDataSaveManager {
    private static final String TAG = SwtichDataSaveImp.class.getName();
    /**
     * Working copy parsed from the stored control data; each handler replaces it, so it only ever
     * reflects the last device processed.
     */
    private SwtichDevice device;

    @Override
    public String getHandleFlag() {
        return "SWITCH";
    }

    @Override
    public void handleDeviceData(List<EditDevice> mDeviceLists, DeviceItem deviceItem) {
        // An empty type id saves nothing, and a missing device is only logged; in both cases the
        // edit list is dropped.
        String deviceId = deviceItem.getTypeId();
        if (!TextUtils.isEmpty(deviceId)) {
            mDevice = deviceOperationManager.getDevice(deviceId);
            if (mDevice != null) {
                // The callback-support flag is set on the record before handleControlData persists
                // it, so the same updateDevice call stores it.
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
        // 10: 删除, 11: 保存
        switch (type) {
            // Any type other than 10 or 11 does nothing.
            case 10:
                handleDelete(editDevice, deviceItem);
                break;
            case 11:
                handleUpdate(editDevice, deviceItem);
                break;
        }

    }

    private void handleUpdate(EditDevice editDevice, DeviceItem deviceItem) {
        if (editDevice != null && deviceItem != null) {
            // The record is fetched fresh from deviceOperationManager, so the edit is applied on
            // top of what is currently stored.
            mDevice = deviceOperationManager.getDevice(deviceItem.getTypeId());
            if (mDevice == null) {
                LogUtil.logd(this, TAG, "mDevice == null");
                return;
            }
            String controlData = mDevice.getControlData();
            try {
                device = GsonUtil.fromJson(controlData, SwtichDevice.class);
                // When the stored JSON yields no object, a blank device is started so the edit
                // still produces valid JSON.
                if (device == null) {
                    device = new SwtichDevice();
                }
                String attr = editDevice.getAttr();
                // Keys match case-sensitively, and the close key ends in lowercase "cmd", so
                // "close_Send_Cmd" matches nothing and the device is re-saved unchanged; a null
                // attr throws inside the try, so nothing is written.
                switch (attr) {
                    case "open_Send_Cmd":
                        String open_controlCode = editDevice.getControlCode();
                        String open_replyCode = editDevice.getResultCode();
                        // Empty codes keep the previous value, so a save can add or replace a code
                        // but never blank one; only handleDelete clears codes.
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
                }
                // Persisting and initDeviceData run only after the overlay succeeds; an exception
                // anywhere above skips both.
                String toJson = GsonUtil.toJson(device);
                mDevice.setControlData(toJson);
                deviceOperationManager.updateDevice(mDevice);
                initDeviceData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void handleDelete(EditDevice editDevice, DeviceItem deviceItem) {
        if (editDevice != null && deviceItem != null) {
            mDevice = deviceOperationManager.getDevice(deviceItem.getTypeId());
            if (mDevice == null) {
                LogUtil.logd(this, TAG, "mDevice == null");
                return;
            }
            String controlData = mDevice.getControlData();
            try {
                device = GsonUtil.fromJson(controlData, SwtichDevice.class);
                if (device == null) {
                    device = new SwtichDevice();
                }
                String attr = editDevice.getAttr();
                // Deleting an action sets both its send and reply codes to empty strings and
                // leaves the other action's codes intact.
                switch (attr) {
                    case "open_Send_Cmd":
                        device.setOpen_Send_Cmd("");
                        device.setOpen_Reply_Cmd("");
                        break;
                    case "close_Send_cmd":
                        device.setClose_Send_cmd("");
                        device.setClose_Reply_cmd("");
                        break;
                }
                String toJson = GsonUtil.toJson(device);
                mDevice.setControlData(toJson);
                deviceOperationManager.updateDevice(mDevice);
                initDeviceData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void handleControlData(String controlData, List<EditDevice> mDeviceLists) {
        try {
            // All entries are folded into one object and persisted once. If two entries share an
            // attr, the last non-empty code wins. A single null attr throws and aborts the whole
            // batch before anything is saved.
            device = GsonUtil.fromJson(controlData, SwtichDevice.class);
            if (device == null) {
                device = new SwtichDevice();
            }
            for (EditDevice editDevice : mDeviceLists) {
                String cmd = editDevice.getAttr();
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
                }
            }
            String toJson = GsonUtil.toJson(device);
            // Relies on mDevice having just been set by handleDeviceData.
            mDevice.setControlData(toJson);
            deviceOperationManager.updateDevice(mDevice);
            initDeviceData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

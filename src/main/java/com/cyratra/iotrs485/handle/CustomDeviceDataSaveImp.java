/*
 * Merges edited command pairs into the JSON control data kept on a device record, for records
 * handled under the "OTHER_DEVICE" flag. Every path follows the same order: fetch the record from
 * deviceOperationManager into the inherited mDevice, parse its control data into a CustomDevice,
 * change the send and reply fields chosen by each EditDevice attribute, serialize the result back
 * onto the record, pass it to updateDevice and finally call initDeviceData. handleDeviceData
 * applies a whole list of edits at once, while updateDeviceData applies or clears a single one.
 * Both mDevice and the device field are overwritten on each call, so neither carries state from
 * one call to the next.
 */
package com.cyratra.iotrs485.handle;

import com.cyratra.iotrs485.entry.CustomDevice;
import com.cyratra.iotrs485.entry.DeviceItem;
import com.cyratra.iotrs485.entry.EditDevice;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.utils.GsonUtil;

import java.util.List;

public class CustomDeviceDataSaveImp extends BaseEditDeviceDataSaveManager {
    /**
     * Parsed control data of the record being edited; every handler reassigns it before use and
     * reads it only within that same call.
     */
    private CustomDevice device;

    @Override
    public String getHandleFlag() {
        return "OTHER_DEVICE";
    }

    /**
     * Applies a full list of edits to the record whose id is deviceItem's type id. Nothing happens
     * when that id is empty or no record is found for it. Otherwise the record's callback support
     * flag is set from deviceItem before the control data is merged, so both changes go out in the
     * same updateDevice call.
     */
    @Override
    public void handleDeviceData(List<EditDevice> mDeviceLists, DeviceItem deviceItem) {
        String deviceId = deviceItem.getTypeId();
        if (!TextUtils.isEmpty(deviceId)) {
            // mDevice must be assigned before handleControlData runs, because that method writes
            // its result back through mDevice.
            mDevice = deviceOperationManager.getDevice(deviceId);
            if (mDevice != null) {
                mDevice.setIsSupportCallback(deviceItem.isSupport());
                String controlData = mDevice.getControlData();
                handleControlData(controlData, mDeviceLists);
            }
        }
    }

    /**
     * Applies every EditDevice in list order onto one parsed CustomDevice, then writes it back
     * once. A later edit with the same attribute overrides an earlier one, field by field, only
     * where its codes are non-empty. Any exception aborts the whole batch before the write-back,
     * so the stored data stays unchanged. This includes a parse failure, or an edit whose
     * attribute is null, since a String switch on null throws.
     */
    private void handleControlData(String controlData, List<EditDevice> mDeviceLists) {
        try {
            device = GsonUtil.fromJson(controlData, CustomDevice.class);
            // When parsing yields null, start from an empty CustomDevice so the edits can still be
            // applied and saved.
            if (device == null) {
                device = new CustomDevice();
            }
            for (EditDevice editDevice : mDeviceLists) {
                // Attributes are matched exactly and case-sensitively. The close key is spelled
                // "close_Send_cmd" with a lowercase c, and any unrecognised attribute falls to
                // default and is ignored.
                switch (editDevice.getAttr()) {
                    case "open_Send_Cmd":
                        String openCmd = editDevice.getControlCode();
                        String openReply = editDevice.getResultCode();
                        // An empty code leaves the stored value as it was, so an edit can change
                        // just one half of a pair. Example: stored send "A" and reply "B", edited
                        // with controlCode "C" and resultCode "", gives send "C" and reply "B".
                        // Clearing a value needs handleDelete.
                        if (!TextUtils.isEmpty(openCmd)) {
                            device.setOpen_Send_Cmd(editDevice.getControlCode());
                        }
                        if (!TextUtils.isEmpty(openReply)) {
                            device.setOpen_Reply_Cmd(openReply);
                        }
                        break;
                    case "close_Send_cmd":
                        String closeCmd = editDevice.getControlCode();
                        String closeReply = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(closeCmd)) {
                            device.setClose_Send_cmd(editDevice.getControlCode());
                        }
                        if (!TextUtils.isEmpty(closeReply)) {
                            device.setClose_Reply_cmd(closeReply);
                        }
                        break;
                    // Slots c1 to c6 follow the same merge rule as open and close, each pairing a
                    // send code with its reply code.
                    case "c1_Send_Cmd":
                        String c1SendCmd = editDevice.getControlCode();
                        String c1SendReply = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(c1SendCmd)) {
                            device.setC1_Send_Cmd(c1SendCmd);
                        }
                        if (!TextUtils.isEmpty(c1SendReply)) {
                            device.setC1_Reply_Cmd(c1SendReply);
                        }
                        break;
                    case "c2_Send_Cmd":
                        String c2SendCmd = editDevice.getControlCode();
                        String c2SendReply = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(c2SendCmd)) {
                            device.setC2_Send_Cmd(c2SendCmd);
                        }
                        if (!TextUtils.isEmpty(c2SendReply)) {
                            device.setC2_Reply_Cmd(c2SendReply);
                        }
                        break;
                    case "c3_Send_Cmd":
                        String c3SendCmd = editDevice.getControlCode();
                        String c3SendReply = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(c3SendCmd)) {
                            device.setC3_Send_Cmd(c3SendCmd);
                        }
                        if (!TextUtils.isEmpty(c3SendReply)) {
                            device.setC3_Reply_Cmd(c3SendReply);
                        }
                        break;
                    case "c4_Send_Cmd":
                        String c4SendCmd = editDevice.getControlCode();
                        String c4SendReply = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(c4SendCmd)) {
                            device.setC4_Send_Cmd(c4SendCmd);
                        }
                        if (!TextUtils.isEmpty(c4SendReply)) {
                            device.setC4_Reply_Cmd(c4SendReply);
                        }
                        break;
                    case "c5_Send_Cmd":
                        String c5SendCmd = editDevice.getControlCode();
                        String c5SendReply = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(c5SendCmd)) {
                            device.setC5_Send_Cmd(c5SendCmd);
                        }
                        if (!TextUtils.isEmpty(c5SendReply)) {
                            device.setC5_Reply_Cmd(c5SendReply);
                        }
                        break;
                    case "c6_Send_Cmd":
                        String c6SendCmd = editDevice.getControlCode();
                        String c6SendReply = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(c6SendCmd)) {
                            device.setC6_Send_Cmd(c6SendCmd);
                        }
                        if (!TextUtils.isEmpty(c6SendReply)) {
                            device.setC6_Reply_Cmd(c6SendReply);
                        }
                        break;
                    default:
                        break;
                }
            }
            // The whole object is serialized, so fields no edit touched keep the values parsed
            // from the stored data.
            String releaseData = GsonUtil.toJson(device);
            mDevice.setControlData(releaseData);
            deviceOperationManager.updateDevice(mDevice);
            // initDeviceData runs only after updateDevice, and only when nothing above threw.
            initDeviceData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // type 10 deletes the attribute, type 11 edits it
    @Override
    public void updateDeviceData(EditDevice device, DeviceItem deviceItem, int type) {
        // Any other type value does nothing.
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
     * Applies a single edit with the same merge rule as the batch path: the attribute picks the
     * pair, and only non-empty codes overwrite. The record is looked up afresh by the item's type
     * id rather than reusing mDevice from an earlier call.
     */
    private void handleUpdate(EditDevice editDevice, DeviceItem item) {
        // Null arguments end the call before any lookup or write.
        if (editDevice == null || item == null) return;
        mDevice = deviceOperationManager.getDevice(item.getTypeId());
        if (mDevice == null) return;
        String controlData = mDevice.getControlData();
        try {
            device = GsonUtil.fromJson(controlData, CustomDevice.class);
            if (device == null) {
                device = new CustomDevice();
            }
            // Uses the same exact keys as the batch path, including the lowercase
            // "close_Send_cmd". An unknown attribute still leads to a write-back of the
            // reserialized, unchanged data.
            switch (editDevice.getAttr()) {
                case "open_Send_Cmd":
                    String openCmd = editDevice.getControlCode();
                    String openReply = editDevice.getResultCode();
                    if (!TextUtils.isEmpty(openCmd)) {
                        device.setOpen_Send_Cmd(editDevice.getControlCode());
                    }
                    if (!TextUtils.isEmpty(openReply)) {
                        device.setOpen_Reply_Cmd(openReply);
                    }
                    break;
                case "close_Send_cmd":
                    String closeCmd = editDevice.getControlCode();
                    String closeReply = editDevice.getResultCode();
                    if (!TextUtils.isEmpty(closeCmd)) {
                        device.setClose_Send_cmd(editDevice.getControlCode());
                    }
                    if (!TextUtils.isEmpty(closeReply)) {
                        device.setClose_Reply_cmd(closeReply);
                    }
                    break;
                case "c1_Send_Cmd":
                    String c1SendCmd = editDevice.getControlCode();
                    String c1SendReply = editDevice.getResultCode();
                    if (!TextUtils.isEmpty(c1SendCmd)) {
                        device.setC1_Send_Cmd(c1SendCmd);
                    }
                    if (!TextUtils.isEmpty(c1SendReply)) {
                        device.setC1_Reply_Cmd(c1SendReply);
                    }
                    break;
                case "c2_Send_Cmd":
                    String c2SendCmd = editDevice.getControlCode();
                    String c2SendReply = editDevice.getResultCode();
                    if (!TextUtils.isEmpty(c2SendCmd)) {
                        device.setC2_Send_Cmd(c2SendCmd);
                    }
                    if (!TextUtils.isEmpty(c2SendReply)) {
                        device.setC2_Reply_Cmd(c2SendReply);
                    }
                    break;
                case "c3_Send_Cmd":
                    String c3SendCmd = editDevice.getControlCode();
                    String c3SendReply = editDevice.getResultCode();
                    if (!TextUtils.isEmpty(c3SendCmd)) {
                        device.setC3_Send_Cmd(c3SendCmd);
                    }
                    if (!TextUtils.isEmpty(c3SendReply)) {
                        device.setC3_Reply_Cmd(c3SendReply);
                    }
                    break;
                case "c4_Send_Cmd":
                    String c4SendCmd = editDevice.getControlCode();
                    String c4SendReply = editDevice.getResultCode();
                    if (!TextUtils.isEmpty(c4SendCmd)) {
                        device.setC4_Send_Cmd(c4SendCmd);
                    }
                    if (!TextUtils.isEmpty(c4SendReply)) {
                        device.setC4_Reply_Cmd(c4SendReply);
                    }
                    break;
                case "c5_Send_Cmd":
                    String c5SendCmd = editDevice.getControlCode();
                    String c5SendReply = editDevice.getResultCode();
                    if (!TextUtils.isEmpty(c5SendCmd)) {
                        device.setC5_Send_Cmd(c5SendCmd);
                    }
                    if (!TextUtils.isEmpty(c5SendReply)) {
                        device.setC5_Reply_Cmd(c5SendReply);
                    }
                    break;
                case "c6_Send_Cmd":
                    String c6SendCmd = editDevice.getControlCode();
                    String c6SendReply = editDevice.getResultCode();
                    if (!TextUtils.isEmpty(c6SendCmd)) {
                        device.setC6_Send_Cmd(c6SendCmd);
                    }
                    if (!TextUtils.isEmpty(c6SendReply)) {
                        device.setC6_Reply_Cmd(c6SendReply);
                    }
                    break;
                default:
                    break;
            }
            String releaseData = GsonUtil.toJson(device);
            mDevice.setControlData(releaseData);
            deviceOperationManager.updateDevice(mDevice);
            initDeviceData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears one send and reply pair by setting both to the empty string. Only the attribute of
     * editDevice is read; its codes are ignored.
     */
    private void handleDelete(EditDevice editDevice, DeviceItem item) {
        if (editDevice == null || item == null) return;
        mDevice = deviceOperationManager.getDevice(item.getTypeId());
        if (mDevice == null) return;
        String controlData = mDevice.getControlData();
        try {
            // Parsing first lets the other pairs survive: only the pair named by the attribute is
            // blanked before the full object is written back.
            device = GsonUtil.fromJson(controlData, CustomDevice.class);
            if (device == null) {
                device = new CustomDevice();
            }
            switch (editDevice.getAttr()) {
                case "open_Send_Cmd":
                    // Empty strings are stored rather than null, so the pair is written out with
                    // empty values.
                    device.setOpen_Send_Cmd("");
                    device.setOpen_Reply_Cmd("");
                    break;
                case "close_Send_cmd":
                    device.setClose_Send_cmd("");
                    device.setClose_Reply_cmd("");
                    break;
                case "c1_Send_Cmd":
                    device.setC1_Send_Cmd("");
                    device.setC1_Reply_Cmd("");
                    break;
                case "c2_Send_Cmd":
                    device.setC2_Send_Cmd("");
                    device.setC2_Reply_Cmd("");
                    break;
                case "c3_Send_Cmd":
                    device.setC3_Send_Cmd("");
                    device.setC3_Reply_Cmd("");
                    break;
                case "c4_Send_Cmd":
                    device.setC4_Send_Cmd("");
                    device.setC4_Reply_Cmd("");
                    break;
                case "c5_Send_Cmd":
                    device.setC5_Send_Cmd("");
                    device.setC5_Reply_Cmd("");
                    break;
                case "c6_Send_Cmd":
                    device.setC6_Send_Cmd("");
                    device.setC6_Reply_Cmd("");
                    break;
                default:
                    break;
            }
            // Written back and re-initialised the same way as an edit, so a delete is one parse,
            // change and save cycle.
            String releaseData = GsonUtil.toJson(device);
            mDevice.setControlData(releaseData);
            deviceOperationManager.updateDevice(mDevice);
            initDeviceData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

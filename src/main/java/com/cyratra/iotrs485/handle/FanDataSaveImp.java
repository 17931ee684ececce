/*
 * Merges edited command codes into the stored control data of one fan device, covering open,
 * close, pivot and stop-pivot. handleDeviceData resolves the device by typeId into the inherited
 * mDevice field and then calls handleControlData. handleControlData parses the stored JSON into a
 * FanDevice, copies each non-empty code onto it and saves the re-serialized result through
 * deviceOperationManager.
 */
package com.cyratra.iotrs485.handle;

import com.cyratra.iotrs485.entry.DeviceItem;
import com.cyratra.iotrs485.entry.EditDevice;
import com.cyratra.iotrs485.entry.FanDevice;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.utils.LogUtil;

import java.util.List;

public class FanDataSaveImp extends BaseEditDeviceDataSaveManager {

    private static final String TAG = FanDataSaveImp.class.getName();

    @Override
    public String getHandleFlag() {
        return "FAN";
    }

    @Override
    public void handleDeviceData(List<EditDevice> mDeviceLists, DeviceItem deviceItem) {
        // A null or empty typeId makes the method return without lookup or logging.
        String deviceId = deviceItem.getTypeId();
        if (!TextUtils.isEmpty(deviceId)) {
            // Kept in the shared mDevice field because handleControlData later writes the rebuilt
            // JSON onto it and passes it to updateDevice.
            mDevice = deviceOperationManager.getDevice(deviceId);
            if(mDevice != null){
                mDevice.setIsSupportCallback(deviceItem.isSupport());
                String controlData = mDevice.getControlData();
                handleControlData(controlData, mDeviceLists);
            }else {
                LogUtil.logd(this, TAG, "mDevice == null");
            }
        }
    }

    /**
     * Rebuilt from the stored control JSON on each save; the previous call's object is discarded.
     */
    private FanDevice device;

    /**
     * The pivot keys are constants so they can serve as case labels; their values are the exact
     * attr strings that edit entries must carry.
     */
    private static final String pivot_Send_Cmd = "pivot_Send_Cmd";
    private static final String stop_Pivot_Send_Cmd = "stop_Pivot_Send_Cmd";

    private void handleControlData(String controlData, List<EditDevice> mDeviceLists) {
        try {
            // A null parse result is replaced by a new FanDevice, so only codes in this list are
            // set; a throwing parse aborts the save through the catch.
            device = GsonUtil.fromJson(controlData, FanDevice.class);
            if(device == null){
                device = new FanDevice();
            }
            // Later entries with the same attr overwrite earlier non-empty codes, and unknown
            // attrs are ignored. A null attr throws in the switch and cancels the whole save.
            for (EditDevice editDevice : mDeviceLists) {
                String cmd = editDevice.getAttr();
                switch (cmd) {
                    case "open_Send_Cmd":
                        String openCmd = editDevice.getControlCode();
                        String openReplyCmd = editDevice.getResultCode();
                        // Empty codes leave the stored value untouched; for example, a send code
                        // "X" with a blank reply changes only the send field.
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
                    // The pivot entry fills the Pivot send and reply fields; the local names do
                    // not match the fields they fill.
                    case pivot_Send_Cmd:
                        String upChannelCmd = editDevice.getControlCode();
                        String upChannelReplyCmd = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(upChannelCmd)) {
                            device.setPivot_Send_Cmd(editDevice.getControlCode());
                        }
                        if (!TextUtils.isEmpty(upChannelReplyCmd)) {
                            device.setPivot_Reply_Cmd(editDevice.getResultCode());
                        }
                        break;
                    // The stop-pivot entry fills the Stop_Pivot send and reply fields.
                    case stop_Pivot_Send_Cmd:
                        String downChannelCmd = editDevice.getControlCode();
                        String downChannelReply = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(downChannelCmd)) {
                            device.setStop_Pivot_Send_Cmd(downChannelCmd);
                        }
                        if (!TextUtils.isEmpty(downChannelReply)) {
                            device.setStop_Pivot_Reply_Cmd(downChannelReply);
                        }
                        break;
                }
            }

            // Serialized once after every entry is applied, so updateDevice receives all edits
            // together.
            String releaseControlData = GsonUtil.toJson(device);
            mDevice.setControlData(releaseControlData);
            deviceOperationManager.updateDevice(mDevice);
            //刷新到本地列表中。
            initDeviceData();
        } catch (Exception e) {
            // Any failure is only printed; mDevice is not updated and the list refresh above is
            // skipped.
            e.printStackTrace();
        }
    }
}

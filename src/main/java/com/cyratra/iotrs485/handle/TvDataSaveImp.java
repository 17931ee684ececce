/*
 * Merges the command codes a user edited for a TV into the stored device's JSON control data and
 * saves the result. handleDeviceData looks up the stored device by the item's type id, records
 * whether it supports feedback, and hands its control data to handleControlData. handleControlData
 * parses that data into a TVDevice, overwrites fields from the matching edit rows, serializes it
 * back onto the device and saves it. mDevice and deviceOperationManager are inherited fields
 * shared by both methods, so handleControlData must only run after handleDeviceData has assigned
 * mDevice.
 */
package com.cyratra.iotrs485.handle;

import com.cyratra.iotrs485.entry.DeviceItem;
import com.cyratra.iotrs485.entry.EditDevice;
import com.cyratra.iotrs485.entry.TVDevice;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.utils.LogUtil;

import java.util.List;

/**
 * Keeps the parsed TVDevice in an instance field, so each call overwrites the state of the
 * previous one and calls must not overlap.
 */
public class TvDataSaveImp extends BaseEditDeviceDataSaveManager {

    private static final String TAG = TvDataSaveImp.class.getName();
    /**
     * Parsed from the stored control data at the start of each handleControlData call and written
     * back once the edit rows are applied.
     */
    private TVDevice device;

    /**
     * These constant values are used as switch labels in handleControlData. They must match the
     * attr strings carried by EditDevice exactly, and a row whose attr matches no case is ignored.
     */
    private static final String up_Channel_Send_Cmd = "up_Channel_Send_Cmd";//往上调频道指令
    private static final String down_Channel_Send_Cmd = "down_Channel_Send_Cmd";//往下调频道指令
    private static final String up_Volume_Send_Cmd = "up_Volume_Send_Cmd";//音量调高指令
    private static final String down_Volume_Send_Cmd = "down_Volume_Send_Cmd";//音量调低指令
    private static final String set_Mute_Send_Cmd = "set_Mute_Send_Cmd";//静音

    @Override
    public String getHandleFlag() {
        return "TV_SET";
    }

    @Override
    public void handleDeviceData(List<EditDevice> mDeviceLists, DeviceItem deviceItem) {
        // The item's type id is used as the lookup key for the stored device. An empty id makes
        // the call do nothing, without even a log line.
        String deviceId = deviceItem.getTypeId();
        if (!TextUtils.isEmpty(deviceId)) {
            // mDevice is read later by handleControlData, so it must be assigned here before that
            // call.
            mDevice = deviceOperationManager.getDevice(deviceId);
            if (mDevice != null) {
                //是否有反馈
                mDevice.setIsSupportCallback(deviceItem.isSupport());
                String controlData = mDevice.getControlData();
                handleControlData(controlData, mDeviceLists);
            } else {
                // A missing device is only logged, and nothing is saved.
                LogUtil.logd(this, TAG, "mDevice == null");
            }
        }
    }

    private void handleControlData(String controlData, List<EditDevice> mDeviceLists) {
        try {
            // If parsing yields null, a fresh TVDevice is used, so the save still goes ahead with
            // only the edited codes set. A parse exception jumps straight to the catch, and
            // nothing is saved.
            device = GsonUtil.fromJson(controlData, TVDevice.class);
            if (device == null) {
                device = new TVDevice();
            }
            // Rows are applied in list order. If two rows share an attr, the later non-empty code
            // is the one kept.
            for (EditDevice editDevice : mDeviceLists) {
                switch (editDevice.getAttr()) {

                    case "open_Send_Cmd":
                        String openCmd = editDevice.getControlCode();
                        String openReplyCmd = editDevice.getResultCode();
                        // Empty send or reply codes are skipped, so a blank field keeps the value
                        // already stored rather than clearing it. For example, an open row with a
                        // send code and an empty reply changes only the open send code.
                        if (!TextUtils.isEmpty(openCmd)) {
                            device.setOpen_Send_Cmd(openCmd);
                        }
                        if (!TextUtils.isEmpty(openReplyCmd)) {
                            device.setOpen_Reply_Cmd(openReplyCmd);
                        }
                        break;

                    case "close_Send_cmd":
                        String closeCmd = editDevice.getControlCode();
                        String closeReplyCmd = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(closeCmd)) {
                            device.setClose_Send_cmd(closeCmd);
                        }
                        if (!TextUtils.isEmpty(closeReplyCmd)) {
                            device.setClose_Reply_cmd(closeReplyCmd);
                        }
                        break;

                    case up_Channel_Send_Cmd:
                        String upChannelCmd = editDevice.getControlCode();
                        String upChannelReplyCmd = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(upChannelCmd)) {
                            device.setUp_Channel_Send_Cmd(upChannelCmd);
                        }
                        if (!TextUtils.isEmpty(upChannelReplyCmd)) {
                            device.setUp_Channel_Reply_Cmd(upChannelReplyCmd);
                        }
                        break;

                    case down_Channel_Send_Cmd:
                        String downChannelCmd = editDevice.getControlCode();
                        String downChannelReply = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(downChannelCmd)) {
                            device.setDown_Channel_Send_Cmd(downChannelCmd);
                        }
                        if (!TextUtils.isEmpty(downChannelReply)) {
                            device.setDown_Channel_Reply_Cmd(downChannelReply);
                        }
                        break;

                    case up_Volume_Send_Cmd:
                        String upVolumeCmd = editDevice.getControlCode();
                        String upVolumeReply = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(upVolumeCmd)) {
                            device.setUp_Volume_Send_Cmd(upVolumeCmd);
                        }
                        if (!TextUtils.isEmpty(upVolumeReply)) {
                            device.setUp_Volume_Reply_Cmd(upVolumeReply);
                        }
                        break;

                    case down_Volume_Send_Cmd:
                        String downVolumeCmd = editDevice.getControlCode();
                        String downVolumeReplyCmd = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(downVolumeCmd)) {
                            device.setDown_Volume_Send_Cmd(downVolumeCmd);
                        }
                        if (!TextUtils.isEmpty(downVolumeReplyCmd)) {
                            device.setDown_Volume_Reply_Cmd(downVolumeReplyCmd);
                        }
                        break;

                    case set_Mute_Send_Cmd:
                        String setMuteCmd = editDevice.getControlCode();
                        String setMuteReplyCmd = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(setMuteCmd)) {
                            device.setSet_Mute_Send_Cmd(setMuteCmd);
                        }
                        if (!TextUtils.isEmpty(setMuteReplyCmd)) {
                            device.setSet_Mute_Reply_Cmd(setMuteReplyCmd);
                        }
                        break;

                }
            }

            // The whole TVDevice is serialized, including every field parsed from the old data, so
            // codes absent from the edit list survive the save.
            String releaseControlData = GsonUtil.toJson(device);
            mDevice.setControlData(releaseControlData);
            deviceOperationManager.updateDevice(mDevice);
            // Reached only if updateDevice returned without throwing.
            initDeviceData();
        } catch (Exception e) {
            // Any failure while parsing, applying or saving is only printed. The caller gets no
            // signal that the save did not happen.
            e.printStackTrace();
        }
    }

}

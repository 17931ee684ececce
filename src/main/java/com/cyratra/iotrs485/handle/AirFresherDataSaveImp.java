/*
 * Merges edited send and reply command codes into the stored control data of one air-fresher
 * device. handleDeviceData looks up the device by the DeviceItem's typeId and keeps it in the
 * inherited mDevice field. handleControlData then parses that device's control JSON into an
 * AirFresherDevice and copies every non-empty code from the edit list onto the matching field. It
 * writes the re-serialized JSON back onto mDevice and hands it to
 * deviceOperationManager.updateDevice. handleControlData reads mDevice, so it only works after
 * handleDeviceData has set it in the same call.
 */
package com.cyratra.iotrs485.handle;

import com.cyratra.iotrs485.entry.AirFresherDevice;
import com.cyratra.iotrs485.entry.DeviceItem;
import com.cyratra.iotrs485.entry.EditDevice;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.utils.LogUtil;

import java.util.List;

public class AirFresherDataSaveImp extends BaseEditDeviceDataSaveManager {

    private static final String TAG = AirFresherDataSaveImp.class.getName();

    @Override
    public String getHandleFlag() {
        return "AIR_FRESHER";
    }

    @Override
    public void handleDeviceData(List<EditDevice> mDeviceLists, DeviceItem deviceItem) {
        // The typeId doubles as the device id for the lookup; a null or empty id skips the whole
        // save, leaving only the log line above.
        String deviceId = deviceItem.getTypeId();
        LogUtil.logd(this, TAG, "设置ID：" + deviceId);
        if (!TextUtils.isEmpty(deviceId)) {
            // The result is stored in the inherited mDevice field rather than a local because
            // handleControlData writes the new control data onto this same object and passes it to
            // updateDevice.
            mDevice = deviceOperationManager.getDevice(deviceId);
            if (mDevice != null) {
                // The support flag is set before the control data is rebuilt, so the single
                // updateDevice call below writes both.
                mDevice.setIsSupportCallback(deviceItem.isSupport());
                LogUtil.logd(this, TAG, "编辑的设备名：" + mDevice.getName());
                String controlData = mDevice.getControlData();
                handleControlData(controlData, mDeviceLists);
            } else {
                LogUtil.logd(this, TAG, "mDevice == null");
            }
        }
    }

    /**
     * Reassigned from the stored JSON on every save, so no edit state carries over from one call
     * to the next.
     */
    private AirFresherDevice mAirFresherDevice;

    /**
     * The three speed keys are compile-time constants, which lets them act as case labels in the
     * switch below.
     */
    private static final String lowCmd = "lowCmd";
    private static final String middleCmd = "middleCmd";
    private static final String highCmd = "highCmd";


    private void handleControlData(String controlData, List<EditDevice> editDevices) {
        try {
            // If the parse yields null, the code starts from a new AirFresherDevice, so only codes
            // supplied in this list are set; a parse that throws goes to the catch and nothing is
            // saved.
            mAirFresherDevice = GsonUtil.fromJson(controlData, AirFresherDevice.class);
            if (mAirFresherDevice == null) {
                mAirFresherDevice = new AirFresherDevice();
            }
            // Entries are applied in list order; if two entries share an attr, a later non-empty
            // code overwrites an earlier one. A null attr makes the String switch throw
            // NullPointerException, which the catch handles by abandoning the whole save.
            for (EditDevice editDevice : editDevices) {
                String attr = editDevice.getAttr();
                switch (attr) {
                    // Keys must match exactly, including the lowercase "cmd" in close_Send_cmd; an
                    // attr matching no case is ignored.
                    case "open_Send_Cmd":
                        String openCmd = editDevice.getControlCode();
                        String openReplyCmd = editDevice.getResultCode();
                        // Blank codes are skipped rather than written, so a blank field keeps the
                        // stored value; for example, control code "X" with an empty result code
                        // changes only the send command.
                        if (!TextUtils.isEmpty(openCmd)) {
                            mAirFresherDevice.setOpen_Send_Cmd(editDevice.getControlCode());
                        }
                        if (!TextUtils.isEmpty(openReplyCmd)) {
                            mAirFresherDevice.setOpen_Reply_Cmd(editDevice.getResultCode());
                        }
                        break;
                    case "close_Send_cmd":
                        String closeCmd = editDevice.getControlCode();
                        String replyCmd = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(closeCmd)) {
                            mAirFresherDevice.setClose_Send_cmd(editDevice.getControlCode());
                        }
                        if (!TextUtils.isEmpty(replyCmd)) {
                            mAirFresherDevice.setClose_Reply_cmd(editDevice.getResultCode());
                        }
                        break;
                    case lowCmd:
                        String lowCmdSend = editDevice.getControlCode();
                        String lowReplyCmd = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(lowCmdSend)) {
                            mAirFresherDevice.setLowCmd(lowCmdSend);
                        }
                        if (!TextUtils.isEmpty(lowReplyCmd)) {
                            mAirFresherDevice.setLowCmdReply(lowReplyCmd);
                        }
                        break;
                    case middleCmd:
                        String middleCmdSend = editDevice.getControlCode();
                        String middleReplyCmd = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(middleCmdSend)) {
                            mAirFresherDevice.setMiddleCmd(middleCmdSend);
                        }
                        if (!TextUtils.isEmpty(middleReplyCmd)) {
                            mAirFresherDevice.setMiddleCmdReply(middleReplyCmd);
                        }
                        break;
                    case highCmd:
                        String highCmdSend = editDevice.getControlCode();
                        String highReplyCmd = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(highCmdSend)) {
                            mAirFresherDevice.setHighCmd(highCmdSend);
                        }
                        if (!TextUtils.isEmpty(highReplyCmd)) {
                            mAirFresherDevice.setHighCmdReply(highReplyCmd);
                        }
                        break;
                }
            }
            // Serialized only after the whole list is applied, so one updateDevice call writes
            // every change at once.
            String releaseControlData = GsonUtil.toJson(mAirFresherDevice);
            LogUtil.logd(this, TAG, "生成的控制数据：" + releaseControlData);
            mDevice.setControlData(releaseControlData);
            deviceOperationManager.updateDevice(mDevice);
            // Runs only when parsing and the update succeed; on any exception it is skipped and
            // the log line is the only trace.
            initDeviceData();
        } catch (Exception e) {
            LogUtil.logd(this, TAG, "异常：" + e.toString());
            e.printStackTrace();
        }
    }
}

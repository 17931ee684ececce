/*
 * Merges edited command codes into the stored control data of one floor-heating device. The
 * handled entries are open/close, fifteen fixed temperature set-points from 16 to 30, and three
 * run modes. handleDeviceData resolves the device by the DeviceItem's typeId into the inherited
 * mDevice field and passes the device's control JSON to handleControlData. handleControlData
 * parses that JSON into a FloorWarmDevice, overlays each non-empty send and reply code from the
 * edit list, and writes the result back through deviceOperationManager.updateDevice.
 * handleControlData depends on mDevice being set by handleDeviceData just before it, so the two
 * must run in that order within one call.
 */
package com.cyratra.iotrs485.handle;

import com.cyratra.iotrs485.entry.DeviceItem;
import com.cyratra.iotrs485.entry.EditDevice;
import com.cyratra.iotrs485.entry.FloorWarmDevice;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.utils.LogUtil;

import java.util.List;

public class FloorWarmDataSaveImp extends BaseEditDeviceDataSaveManager {

    private static final String TAG = FloorWarmDataSaveImp.class.getName();

    @Override
    public String getHandleFlag() {
        return "FLOOR_WARM";
    }

    /**
     * Entry point for saving an edit list; it returns without error when the id is blank or no
     * stored device matches.
     */
    @Override
    public void handleDeviceData(List<EditDevice> mDeviceLists, DeviceItem deviceItem) {
        // The typeId is used directly as the device id for the lookup.
        String deviceId = deviceItem.getTypeId();
        LogUtil.logd(this, TAG, "设置ID：" + deviceId);
        // A null or empty id skips everything after the log line, so nothing is saved.
        if (!TextUtils.isEmpty(deviceId)) {
            // Assigned to the shared mDevice field rather than a local because handleControlData
            // writes the rebuilt control data onto this object and passes it to updateDevice.
            mDevice = deviceOperationManager.getDevice(deviceId);
            if (mDevice != null) {
                // The support flag is set before the control data is rebuilt, so the single
                // updateDevice call later persists both changes.
                mDevice.setIsSupportCallback(deviceItem.isSupport());
                LogUtil.logd(this, TAG, "编辑的设备名：" + mDevice.getName());
                String controlData = mDevice.getControlData();
                // The stored control JSON is the base that the edits are applied on top of, so
                // fields absent from the edit list keep their saved codes.
                handleControlData(controlData, mDeviceLists);
            } else {
                // When no stored device matches the id, the edit list is discarded and only this
                // log entry remains.
                LogUtil.logd(this, TAG, "mDevice == null");
            }
        }
    }

    /**
     * Replaced on every save by a fresh parse of the stored JSON; no edit state carries over
     * between calls.
     */
    private FloorWarmDevice mFloorWarmDevice;

    //温度
    private static final String t16C_Send_Cmd = "t16C_Send_Cmd";
    /**
     * Each key names one whole-degree set-point, one per degree from 16 through 30, and each has
     * its own send and reply pair on FloorWarmDevice. Being compile-time constants lets them act
     * as case labels.
     */
    private static final String t17C_Send_Cmd = "t17C_Send_Cmd";
    private static final String t18C_Send_Cmd = "t18C_Send_Cmd";
    private static final String t19C_Send_Cmd = "t19C_Send_Cmd";
    private static final String t20C_Send_Cmd = "t20C_Send_Cmd";
    private static final String t21C_Send_Cmd = "t21C_Send_Cmd";
    private static final String t22C_Send_Cmd = "t22C_Send_Cmd";
    private static final String t23C_Send_Cmd = "t23C_Send_Cmd";
    private static final String t24C_Send_Cmd = "t24C_Send_Cmd";
    private static final String t25C_Send_Cmd = "t25C_Send_Cmd";
    private static final String t26C_Send_Cmd = "t26C_Send_Cmd";
    private static final String t27C_Send_Cmd = "t27C_Send_Cmd";
    private static final String t28C_Send_Cmd = "t28C_Send_Cmd";
    private static final String t29C_Send_Cmd = "t29C_Send_Cmd";
    private static final String t30C_Send_Cmd = "t30C_Send_Cmd";

    //运行模式控制命令
    private static final String mode_Auto_Send_Cmd = "mode_Auto_Send_Cmd";
    /**
     * Run-mode keys follow the same pattern as the temperatures, with a send and a reply field per
     * mode.
     */
    private static final String mode_Sleep_Send_Cmd = "mode_Sleep_Send_Cmd";
    private static final String mode_Manual_Send_Cmd = "mode_Manual_Send_Cmd";


    /**
     * Applies the edit list onto the parsed device and saves it in one pass. Every failure is
     * handled inside the method, so callers never see an exception.
     */
    private void handleControlData(String controlData, List<EditDevice> editDevices) {
        try {
            // A JSON string that cannot be parsed throws into the catch, and the device is left
            // unsaved.
            mFloorWarmDevice = GsonUtil.fromJson(controlData, FloorWarmDevice.class);
            // A null result is replaced with an empty FloorWarmDevice, so only codes supplied in
            // this list get set by this call.
            if (mFloorWarmDevice == null) {
                mFloorWarmDevice = new FloorWarmDevice();
            }
            // Entries are applied in list order. When two entries share an attr, the later
            // non-empty code wins; for example, t22C_Send_Cmd entries carrying "A" then "B" leave
            // "B".
            for (EditDevice editDevice : editDevices) {
                String attr = editDevice.getAttr();
                // A null attr makes the String switch throw NullPointerException, which the catch
                // handles by abandoning the whole save. An attr that matches no case is ignored.
                switch (attr) {
                    case "open_Send_Cmd":
                        String openCmd = editDevice.getControlCode();
                        String openReplyCmd = editDevice.getResultCode();
                        // Blank codes are never written, so an empty field in the edit keeps
                        // whatever value the stored JSON already held.
                        if (!TextUtils.isEmpty(openCmd)) {
                            mFloorWarmDevice.setOpen_Send_Cmd(editDevice.getControlCode());
                        }
                        if (!TextUtils.isEmpty(openReplyCmd)) {
                            mFloorWarmDevice.setOpen_Reply_Cmd(editDevice.getResultCode());
                        }
                        break;
                    // The close key must match exactly, including its lowercase "cmd", or the
                    // entry falls through unmatched.
                    case "close_Send_cmd":
                        String closeCmd = editDevice.getControlCode();
                        String replyCmd = editDevice.getResultCode();
                        // As with open, the send and reply codes are checked separately, so either
                        // one can be updated alone.
                        if (!TextUtils.isEmpty(closeCmd)) {
                            mFloorWarmDevice.setClose_Send_cmd(editDevice.getControlCode());
                        }
                        if (!TextUtils.isEmpty(replyCmd)) {
                            mFloorWarmDevice.setClose_Reply_cmd(editDevice.getResultCode());
                        }
                        break;
                    // Each temperature case maps its key to the same-numbered setters. For
                    // example, attr t16C_Send_Cmd with control code "X" and result code "Y" sets
                    // T16C send to "X" and reply to "Y".
                    case t16C_Send_Cmd:
                        String t16Cmd = editDevice.getControlCode();
                        String t16ReplyCmd = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(t16Cmd)) {
                            mFloorWarmDevice.setT16C_Send_Cmd(editDevice.getControlCode());
                        }
                        if (!TextUtils.isEmpty(t16ReplyCmd)) {
                            mFloorWarmDevice.setT16C_Reply_Cmd(editDevice.getResultCode());
                        }
                        break;
                    // A new set-point needs three matching additions: a constant, a case here, and
                    // the setter pair on FloorWarmDevice.
                    case t17C_Send_Cmd:
                        String t17Cmd = editDevice.getControlCode();
                        String t17ReplyCmd = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(t17Cmd)) {
                            mFloorWarmDevice.setT17C_Send_Cmd(editDevice.getControlCode());
                        }
                        if (!TextUtils.isEmpty(t17ReplyCmd)) {
                            mFloorWarmDevice.setT17C_Reply_Cmd(editDevice.getResultCode());
                        }
                        break;
                    case t18C_Send_Cmd:
                        String t18Cmd = editDevice.getControlCode();
                        String t18ReplyCmd = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(t18Cmd)) {
                            mFloorWarmDevice.setT18C_Send_Cmd(editDevice.getControlCode());
                        }
                        if (!TextUtils.isEmpty(t18ReplyCmd)) {
                            mFloorWarmDevice.setT18C_Reply_Cmd(editDevice.getResultCode());
                        }
                        break;
                    // A blank control code with a non-empty result code changes only the reply,
                    // leaving the stored send code intact.
                    case t19C_Send_Cmd:
                        String t19Cmd = editDevice.getControlCode();
                        String t19ReplyCmd = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(t19Cmd)) {
                            mFloorWarmDevice.setT19C_Send_Cmd(editDevice.getControlCode());
                        }
                        if (!TextUtils.isEmpty(t19ReplyCmd)) {
                            mFloorWarmDevice.setT19C_Reply_Cmd(editDevice.getResultCode());
                        }
                        break;
                    case t20C_Send_Cmd:
                        String t20Cmd = editDevice.getControlCode();
                        String t20ReplyCmd = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(t20Cmd)) {
                            mFloorWarmDevice.setT20C_Send_Cmd(editDevice.getControlCode());
                        }
                        if (!TextUtils.isEmpty(t20ReplyCmd)) {
                            mFloorWarmDevice.setT20C_Reply_Cmd(editDevice.getResultCode());
                        }
                        break;
                    case t21C_Send_Cmd:
                        String t21Cmd = editDevice.getControlCode();
                        String t21ReplyCmd = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(t21Cmd)) {
                            mFloorWarmDevice.setT21C_Send_Cmd(editDevice.getControlCode());
                        }
                        if (!TextUtils.isEmpty(t21ReplyCmd)) {
                            mFloorWarmDevice.setT21C_Reply_Cmd(editDevice.getResultCode());
                        }
                        break;
                    // Temperature cases are independent; editing one set-point never clears
                    // another, because each case touches only its own two fields.
                    case t22C_Send_Cmd:
                        String t22Cmd = editDevice.getControlCode();
                        String t22ReplyCmd = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(t22Cmd)) {
                            mFloorWarmDevice.setT22C_Send_Cmd(editDevice.getControlCode());
                        }
                        if (!TextUtils.isEmpty(t22ReplyCmd)) {
                            mFloorWarmDevice.setT22C_Reply_Cmd(editDevice.getResultCode());
                        }
                        break;
                    case t23C_Send_Cmd:
                        String t23Cmd = editDevice.getControlCode();
                        String t23ReplyCmd = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(t23Cmd)) {
                            mFloorWarmDevice.setT23C_Send_Cmd(editDevice.getControlCode());
                        }
                        if (!TextUtils.isEmpty(t23ReplyCmd)) {
                            mFloorWarmDevice.setT23C_Reply_Cmd(editDevice.getResultCode());
                        }
                        break;
                    case t24C_Send_Cmd:
                        String t24Cmd = editDevice.getControlCode();
                        String t24ReplyCmd = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(t24Cmd)) {
                            mFloorWarmDevice.setT24C_Send_Cmd(editDevice.getControlCode());
                        }
                        if (!TextUtils.isEmpty(t24ReplyCmd)) {
                            mFloorWarmDevice.setT24C_Reply_Cmd(editDevice.getResultCode());
                        }
                        break;
                    // The getter is called twice per field here, once for the emptiness check and
                    // once for the setter, so it is assumed to return the same value both times.
                    case t25C_Send_Cmd:
                        String t25Cmd = editDevice.getControlCode();
                        String t25ReplyCmd = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(t25Cmd)) {
                            mFloorWarmDevice.setT25C_Send_Cmd(editDevice.getControlCode());
                        }
                        if (!TextUtils.isEmpty(t25ReplyCmd)) {
                            mFloorWarmDevice.setT25C_Reply_Cmd(editDevice.getResultCode());
                        }
                        break;
                    case t26C_Send_Cmd:
                        String t26Cmd = editDevice.getControlCode();
                        String t26ReplyCmd = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(t26Cmd)) {
                            mFloorWarmDevice.setT26C_Send_Cmd(editDevice.getControlCode());
                        }
                        if (!TextUtils.isEmpty(t26ReplyCmd)) {
                            mFloorWarmDevice.setT26C_Reply_Cmd(editDevice.getResultCode());
                        }
                        break;
                    case t27C_Send_Cmd:
                        String t27Cmd = editDevice.getControlCode();
                        String t27ReplyCmd = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(t27Cmd)) {
                            mFloorWarmDevice.setT27C_Send_Cmd(editDevice.getControlCode());
                        }
                        if (!TextUtils.isEmpty(t27ReplyCmd)) {
                            mFloorWarmDevice.setT27C_Reply_Cmd(editDevice.getResultCode());
                        }
                        break;
                    case t28C_Send_Cmd:
                        String t28Cmd = editDevice.getControlCode();
                        String t28ReplyCmd = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(t28Cmd)) {
                            mFloorWarmDevice.setT28C_Send_Cmd(editDevice.getControlCode());
                        }
                        if (!TextUtils.isEmpty(t28ReplyCmd)) {
                            mFloorWarmDevice.setT28C_Reply_Cmd(editDevice.getResultCode());
                        }
                        break;
                    case t29C_Send_Cmd:
                        String t29Cmd = editDevice.getControlCode();
                        String t29ReplyCmd = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(t29Cmd)) {
                            mFloorWarmDevice.setT29C_Send_Cmd(editDevice.getControlCode());
                        }
                        if (!TextUtils.isEmpty(t29ReplyCmd)) {
                            mFloorWarmDevice.setT29C_Reply_Cmd(editDevice.getResultCode());
                        }
                        break;
                    // The last temperature case; values above 30 or below 16 have no key and are
                    // ignored by the switch.
                    case t30C_Send_Cmd:
                        String t30Cmd = editDevice.getControlCode();
                        String t30ReplyCmd = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(t30Cmd)) {
                            mFloorWarmDevice.setT30C_Send_Cmd(editDevice.getControlCode());
                        }
                        if (!TextUtils.isEmpty(t30ReplyCmd)) {
                            mFloorWarmDevice.setT30C_Reply_Cmd(editDevice.getResultCode());
                        }
                        break;
                    // Mode cases pass the already-read locals straight to the setters, with the
                    // same skip-if-blank rule as the temperatures.
                    case mode_Auto_Send_Cmd:
                        String autoCmd = editDevice.getControlCode();
                        String autoCmdReply = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(autoCmd)) {
                            mFloorWarmDevice.setMode_Auto_Send_Cmd(autoCmd);
                        }
                        if (!TextUtils.isEmpty(autoCmdReply)) {
                            mFloorWarmDevice.setMode_Auto_Reply_Cmd(autoCmdReply);
                        }
                        break;
                    // Sleep mode updates only its own pair of fields; the auto and manual codes
                    // are left as stored.
                    case mode_Sleep_Send_Cmd:
                        String sleepCmd = editDevice.getControlCode();
                        String sleepCmdReply = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(sleepCmd)) {
                            mFloorWarmDevice.setMode_Sleep_Send_Cmd(sleepCmd);
                        }
                        if (!TextUtils.isEmpty(sleepCmdReply)) {
                            mFloorWarmDevice.setMode_Sleep_Reply_Cmd(sleepCmdReply);
                        }
                        break;
                    // Manual mode follows the same pattern; an entry with both codes empty changes
                    // nothing.
                    case mode_Manual_Send_Cmd:
                        String manualCmd = editDevice.getControlCode();
                        String manualCmdReply = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(manualCmd)) {
                            mFloorWarmDevice.setMode_Manual_Send_Cmd(manualCmd);
                        }
                        if (!TextUtils.isEmpty(manualCmdReply)) {
                            mFloorWarmDevice.setMode_Manual_Reply_Cmd(manualCmdReply);
                        }
                        break;
                }

            }
            // Serialized only after every entry is applied, so the logged string is exactly what
            // is stored.
            String releaseControlData = GsonUtil.toJson(mFloorWarmDevice);
            LogUtil.logd(this, TAG, "生成的控制数据：" + releaseControlData);
            // The rebuilt JSON replaces the old control data on the object fetched in
            // handleDeviceData.
            mDevice.setControlData(releaseControlData);
            // A single update writes the control data and the support flag set earlier together.
            deviceOperationManager.updateDevice(mDevice);
            // Reached only after a successful update; if anything above throws, this refresh is
            // skipped.
            initDeviceData();
        } catch (Exception e) {
            // Failures are logged and printed but not rethrown, so the caller gets no signal that
            // the save failed.
            LogUtil.logd(this, TAG, "异常：" + e.toString());
            e.printStackTrace();
        }
    }
}

/*
 * Keeps the stored control data of one air-conditioner device in step with edits made to its
 * individual command entries. Each path parses the device's control-data JSON into an
 * AirConditionerDevice, changes the send/reply command pair chosen by an EditDevice attribute
 * string, turns the record back into JSON, stores it through the inherited deviceOperationManager
 * and then calls initDeviceData. handleDeviceData merges a whole list of edits at once.
 * updateDeviceData sends a single edit either to a clear (type 10) or to an overwrite (type 11).
 * The inherited mDevice and the conditionerDevice field are reassigned on every call and shared by
 * that call's steps, so mDevice must be set before the merge code that writes through it runs.
 */
package com.cyratra.iotrs485.handle;

import com.cyratra.iotrs485.entry.AirConditionerDevice;
import com.cyratra.iotrs485.entry.DeviceItem;
import com.cyratra.iotrs485.entry.EditDevice;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.utils.LogUtil;

import java.util.List;

/**
 * 空调设备数据保存实现类
 */

public class AirConditionerDataSaveImp extends BaseEditDeviceDataSaveManager {
    /**
     * The fully qualified class name, used as the log tag in every LogUtil.logd call in this
     * class.
     */
    private static final String TAG = AirConditionerDataSaveImp.class.getName();
    /**
     * Working copy of the parsed control data. Each of the three edit paths replaces it with a
     * freshly parsed record before changing it, so the only thing that carries over between calls
     * is whatever the last call left here.
     */
    private AirConditionerDevice conditionerDevice = null;
    /**
     * These are the attribute keys compared against EditDevice.getAttr(). They are static final
     * Strings set from literals, so they are compile-time constants and can serve as case labels.
     * A String switch compares with equals, so matching is exact and case-sensitive. The t16C to
     * t32C keys each select one send/reply pair on AirConditionerDevice.
     */
    private static final String t16C_Send_Cmd = "t16C_Send_Cmd";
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
    private static final String t31C_Send_Cmd = "t31C_Send_Cmd";
    private static final String t32C_Send_Cmd = "t32C_Send_Cmd";
    /**
     * The text that matches is mode_Cool_Cmd, while the setters it drives are
     * setMode_Cool_Send_Cmd and setMode_Cool_Reply_Cmd. An attribute spelled mode_Cool_Send_Cmd
     * would therefore match no case.
     */
    private static final String mode_Cool_Cmd = "mode_Cool_Cmd";
    /**
     * The value is mode_Hot_Cmd, not the constant's own name, so an edit must carry the attribute
     * mode_Hot_Cmd to reach the hot-mode pair.
     */
    private static final String mode_Hot_Send_Cmd = "mode_Hot_Cmd";
    private static final String mode_Auto_Send_Cmd = "mode_Auto_Send_Cmd";
    private static final String mode_Wind_Send_Cmd = "mode_Wind_Send_Cmd";
    private static final String mode_Dehumidify_Send_Cmd = "mode_Dehumidify_Send_Cmd";
    /**
     * Fan-speed keys. Each one selects a separate send/reply pair, so the record can hold codes
     * for all five speeds at the same time.
     */
    private static final String auto_Wind_Send_Cmd = "auto_Wind_Send_Cmd";
    private static final String high_Wind_Send_Cmd = "high_Wind_Send_Cmd";
    private static final String middle_Wind_Send_Cmd = "middle_Wind_Send_Cmd";
    private static final String low_Wind_Send_Cmd = "low_Wind_Send_Cmd";
    private static final String mute_Wind_Send_Cmd = "mute_Wind_Send_Cmd";
    /**
     * Air-direction keys, handled the same way as the other keys: one pair per key.
     */
    private static final String left_Right_Wind_Send_Cmd = "left_Right_Wind_Send_Cmd";
    private static final String up_Down_Wind_Send_Cmd = "up_Down_Wind_Send_Cmd";
    /**
     * Together with the open and close literals used in the switches, these 30 constants make up
     * the 32 keys that each switch recognises (2 + 17 temperatures + 5 modes + 5 fan speeds + 3
     * directions).
     */
    private static final String no_Direction_Wind_Send_Cmd = "no_Direction_Wind_Send_Cmd";

    /**
     * Returns the same fixed flag, AIR_CONDITION, on every call. Nothing in this class reads it.
     */
    @Override
    public String getHandleFlag() {
        return "AIR_CONDITION";
    }


    /**
     * 处理设备数据
     *
     * @param mDeviceLists
     * @param deviceItem
     */
    @Override
    public void handleDeviceData(List<EditDevice> mDeviceLists, DeviceItem deviceItem) {
        // The lookup uses the item's type id, so deviceItem must not be null when this method is
        // called. If the id is empty, as TextUtils.isEmpty judges it, all work after this log line
        // is skipped and nothing is stored.
        String deviceId = deviceItem.getTypeId();
        LogUtil.logd(this, TAG, "设置ID：" + deviceId);
        if (!TextUtils.isEmpty(deviceId)) {
            // Assigns the inherited mDevice, which handleControlData later writes to and stores.
            // This assignment must happen before that call, because handleControlData does no
            // lookup of its own.
            mDevice = deviceOperationManager.getDevice(deviceId);
            if (mDevice != null) {
                // The support flag is set on the same object that handleControlData later passes
                // to updateDevice. It is therefore stored together with the merged control data,
                // but only if the merge reaches that store call without an exception.
                mDevice.setIsSupportCallback(deviceItem.isSupport());
                LogUtil.logd(this, TAG, "编辑的设备名：" + mDevice.getName());
                // The current JSON is passed on as the base, so pairs not named in mDeviceLists
                // keep their stored codes.
                String controlData = mDevice.getControlData();
                handleControlData(controlData, mDeviceLists);
            } else {
                // An unknown id writes nothing and raises no exception; only this log line records
                // it.
                LogUtil.logd(this, TAG, "mDevice == null");
            }
        }
    }

    /**
     * 处理更新和删除数据（10：删除，11：更新）
     *
     * @param editDevice
     * @param deviceItem
     * @param type
     */
    @Override
    public void updateDeviceData(EditDevice editDevice, DeviceItem deviceItem, int type) {
        // Type codes other than 10 and 11 fall through the switch and do nothing, without any log.
        switch (type) {
            // 10 clears both codes of the pair named by the edit's attribute, whatever codes the
            // edit carries.
            case 10:
                handleDelete(editDevice, deviceItem);
                break;
            // 11 overwrites the codes of the pair named by the edit's attribute, using only the
            // non-empty codes from the edit.
            case 11:
                handleUpdate(editDevice, deviceItem);
                break;
        }
    }

    /**
     * 处理更新数据
     *
     * @param editDevice
     * @param deviceItem
     */
    private void handleUpdate(EditDevice editDevice, DeviceItem deviceItem) {
        // A null edit or item returns before any lookup, so mDevice and conditionerDevice keep
        // whatever an earlier call left in them.
        if (editDevice == null || deviceItem == null) {
            return;
        }
        // Unlike handleDeviceData, the id is used here without an emptiness check, and mDevice is
        // assigned here rather than by a caller.
        mDevice = deviceOperationManager.getDevice(deviceItem.getTypeId());
        if (mDevice == null) {
            LogUtil.logd(this, TAG, "mDevice == null");
            return;
        }
        String controlData = mDevice.getControlData();
        try {
            // The stored JSON is the base for the edit. Only the pair chosen by attr changes, and
            // every other pair is written back exactly as it was parsed.
            conditionerDevice = GsonUtil.fromJson(controlData, AirConditionerDevice.class);
            // A null parse result is replaced by a new, empty record, so the edit still produces
            // control data that contains at least this one pair.
            if (conditionerDevice == null) {
                conditionerDevice = new AirConditionerDevice();
            }
            // A String switch on a null attr throws NullPointerException, which lands in the catch
            // below, so nothing is stored. An attr that matches no case leaves the record
            // unchanged, but the record is still serialised and stored.
            String attr = editDevice.getAttr();
            // The chosen case decides which single send/reply pair on conditionerDevice may
            // change; no case touches more than one pair.
            switch (attr) {
                // The open and close keys are written as literals here and in the other two
                // switches. close_Send_cmd ends in lower-case cmd, and an attr must match that
                // exact spelling.
                case "open_Send_Cmd":
                    String openCmd = editDevice.getControlCode();
                    String openReplyCmd = editDevice.getResultCode();
                    // Each code is copied only when it is non-empty, so an edit that supplies only
                    // a send code keeps the stored reply code. For example, stored send A and
                    // reply B, edited with control code C and an empty result code, becomes send C
                    // and reply B.
                    if (!TextUtils.isEmpty(openCmd))
                        conditionerDevice.setOpen_Send_Cmd(editDevice.getControlCode());
                    // The reply code follows the same rule independently of the send code, so an
                    // edit may change the reply code alone.
                    if (!TextUtils.isEmpty(openReplyCmd))
                        conditionerDevice.setOpen_Reply_Cmd(editDevice.getResultCode());
                    break;
                // Close key: the same two guarded copies as open, written into the Close pair.
                case "close_Send_cmd":
                    String closeCmd = editDevice.getControlCode();
                    String replyCmd = editDevice.getResultCode();
                    if (!TextUtils.isEmpty(closeCmd))
                        conditionerDevice.setClose_Send_cmd(editDevice.getControlCode());
                    if (!TextUtils.isEmpty(replyCmd))
                        conditionerDevice.setClose_Reply_cmd(editDevice.getResultCode());
                    break;
                // Every temperature case repeats the same two guarded copies and differs only in
                // the setter pair it calls.
                case t16C_Send_Cmd:
                    String t16Cmd = editDevice.getControlCode();
                    String t16ReplyCmd = editDevice.getResultCode();
                    if (!TextUtils.isEmpty(t16Cmd))
                        conditionerDevice.setT16C_Send_Cmd(editDevice.getControlCode());
                    if (!TextUtils.isEmpty(t16ReplyCmd))
                        conditionerDevice.setT16C_Reply_Cmd(editDevice.getResultCode());
                    break;
                case t17C_Send_Cmd:
                    String t17Cmd = editDevice.getControlCode();
                    String t17ReplyCmd = editDevice.getResultCode();
                    if (!TextUtils.isEmpty(t17Cmd))
                        conditionerDevice.setT17C_Send_Cmd(editDevice.getControlCode());
                    if (!TextUtils.isEmpty(t17ReplyCmd))
                        conditionerDevice.setT17C_Reply_Cmd(editDevice.getResultCode());
                    break;
                case t18C_Send_Cmd:
                    String t18Cmd = editDevice.getControlCode();
                    String t18ReplyCmd = editDevice.getResultCode();
                    if (!TextUtils.isEmpty(t18Cmd))
                        conditionerDevice.setT18C_Send_Cmd(editDevice.getControlCode());
                    if (!TextUtils.isEmpty(t18ReplyCmd))
                        conditionerDevice.setT18C_Reply_Cmd(editDevice.getResultCode());
                    break;
                case t19C_Send_Cmd:
                    String t19Cmd = editDevice.getControlCode();
                    String t19ReplyCmd = editDevice.getResultCode();
                    if (!TextUtils.isEmpty(t19Cmd))
                        conditionerDevice.setT19C_Send_Cmd(editDevice.getControlCode());
                    if (!TextUtils.isEmpty(t19ReplyCmd))
                        conditionerDevice.setT19C_Reply_Cmd(editDevice.getResultCode());
                    break;
                case t20C_Send_Cmd:
                    String t20Cmd = editDevice.getControlCode();
                    String t20ReplyCmd = editDevice.getResultCode();
                    if (!TextUtils.isEmpty(t20Cmd))
                        conditionerDevice.setT20C_Send_Cmd(editDevice.getControlCode());
                    if (!TextUtils.isEmpty(t20ReplyCmd))
                        conditionerDevice.setT20C_Reply_Cmd(editDevice.getResultCode());
                    break;
                case t21C_Send_Cmd:
                    String t21Cmd = editDevice.getControlCode();
                    String t21ReplyCmd = editDevice.getResultCode();
                    if (!TextUtils.isEmpty(t21Cmd))
                        conditionerDevice.setT21C_Send_Cmd(editDevice.getControlCode());
                    if (!TextUtils.isEmpty(t21ReplyCmd))
                        conditionerDevice.setT21C_Reply_Cmd(editDevice.getResultCode());
                    break;
                case t22C_Send_Cmd:
                    String t22Cmd = editDevice.getControlCode();
                    String t22ReplyCmd = editDevice.getResultCode();
                    if (!TextUtils.isEmpty(t22Cmd))
                        conditionerDevice.setT22C_Send_Cmd(editDevice.getControlCode());
                    if (!TextUtils.isEmpty(t22ReplyCmd))
                        conditionerDevice.setT22C_Reply_Cmd(editDevice.getResultCode());
                    break;
                case t23C_Send_Cmd:
                    String t23Cmd = editDevice.getControlCode();
                    String t23ReplyCmd = editDevice.getResultCode();
                    if (!TextUtils.isEmpty(t23Cmd))
                        conditionerDevice.setT23C_Send_Cmd(editDevice.getControlCode());
                    if (!TextUtils.isEmpty(t23ReplyCmd))
                        conditionerDevice.setT23C_Reply_Cmd(editDevice.getResultCode());
                    break;
                case t24C_Send_Cmd:
                    String t24Cmd = editDevice.getControlCode();
                    String t24ReplyCmd = editDevice.getResultCode();
                    if (!TextUtils.isEmpty(t24Cmd))
                        conditionerDevice.setT24C_Send_Cmd(editDevice.getControlCode());
                    if (!TextUtils.isEmpty(t24ReplyCmd))
                        conditionerDevice.setT24C_Reply_Cmd(editDevice.getResultCode());
                    break;
                case t25C_Send_Cmd:
                    String t25Cmd = editDevice.getControlCode();
                    String t25ReplyCmd = editDevice.getResultCode();
                    if (!TextUtils.isEmpty(t25Cmd))
                        conditionerDevice.setT25C_Send_Cmd(editDevice.getControlCode());
                    if (!TextUtils.isEmpty(t25ReplyCmd))
                        conditionerDevice.setT25C_Reply_Cmd(editDevice.getResultCode());
                    break;
                case t26C_Send_Cmd:
                    String t26Cmd = editDevice.getControlCode();
                    String t26ReplyCmd = editDevice.getResultCode();
                    if (!TextUtils.isEmpty(t26Cmd))
                        conditionerDevice.setT26C_Send_Cmd(editDevice.getControlCode());
                    if (!TextUtils.isEmpty(t26ReplyCmd))
                        conditionerDevice.setT26C_Reply_Cmd(editDevice.getResultCode());
                    break;
                case t27C_Send_Cmd:
                    String t27Cmd = editDevice.getControlCode();
                    String t27ReplyCmd = editDevice.getResultCode();
                    if (!TextUtils.isEmpty(t27Cmd))
                        conditionerDevice.setT27C_Send_Cmd(editDevice.getControlCode());
                    if (!TextUtils.isEmpty(t27ReplyCmd))
                        conditionerDevice.setT27C_Reply_Cmd(editDevice.getResultCode());
                    break;
                case t28C_Send_Cmd:
                    String t28Cmd = editDevice.getControlCode();
                    String t28ReplyCmd = editDevice.getResultCode();
                    if (!TextUtils.isEmpty(t28Cmd))
                        conditionerDevice.setT28C_Send_Cmd(editDevice.getControlCode());
                    if (!TextUtils.isEmpty(t28ReplyCmd))
                        conditionerDevice.setT28C_Reply_Cmd(editDevice.getResultCode());
                    break;
                case t29C_Send_Cmd:
                    String t29Cmd = editDevice.getControlCode();
                    String t29ReplyCmd = editDevice.getResultCode();
                    if (!TextUtils.isEmpty(t29Cmd))
                        conditionerDevice.setT29C_Send_Cmd(editDevice.getControlCode());
                    if (!TextUtils.isEmpty(t29ReplyCmd))
                        conditionerDevice.setT29C_Reply_Cmd(editDevice.getResultCode());
                    break;
                case t30C_Send_Cmd:
                    String t30Cmd = editDevice.getControlCode();
                    String t30ReplyCmd = editDevice.getResultCode();
                    if (!TextUtils.isEmpty(t30Cmd))
                        conditionerDevice.setT30C_Send_Cmd(editDevice.getControlCode());
                    if (!TextUtils.isEmpty(t30ReplyCmd))
                        conditionerDevice.setT30C_Reply_Cmd(editDevice.getResultCode());
                    break;
                case t31C_Send_Cmd:
                    String t31Cmd = editDevice.getControlCode();
                    String t31ReplyCmd = editDevice.getResultCode();
                    if (!TextUtils.isEmpty(t31Cmd))
                        conditionerDevice.setT31C_Send_Cmd(editDevice.getControlCode());
                    if (!TextUtils.isEmpty(t31ReplyCmd))
                        conditionerDevice.setT31C_Reply_Cmd(editDevice.getResultCode());
                    break;
                // t32C is the last temperature key; the keys run from t16C through t32C, seventeen
                // pairs in all.
                case t32C_Send_Cmd:
                    String t32Cmd = editDevice.getControlCode();
                    String t32ReplyCmd = editDevice.getResultCode();
                    if (!TextUtils.isEmpty(t32Cmd))
                        conditionerDevice.setT32C_Send_Cmd(editDevice.getControlCode());
                    if (!TextUtils.isEmpty(t32ReplyCmd))
                        conditionerDevice.setT32C_Reply_Cmd(editDevice.getResultCode());
                    break;
                // The same guarded copy as the other cases, applied to the cool-mode pair.
                case mode_Cool_Cmd:
                    String modeCmd = editDevice.getControlCode();
                    String modeReplyCmd = editDevice.getResultCode();
                    if (!TextUtils.isEmpty(modeCmd))
                        conditionerDevice.setMode_Cool_Send_Cmd(editDevice.getControlCode());
                    if (!TextUtils.isEmpty(modeReplyCmd))
                        conditionerDevice.setMode_Cool_Reply_Cmd(editDevice.getResultCode());
                    break;
                case mode_Hot_Send_Cmd:
                    String modeHotCmd = editDevice.getControlCode();
                    String modeHotReplyCmd = editDevice.getResultCode();
                    if (!TextUtils.isEmpty(modeHotCmd))
                        conditionerDevice.setMode_Hot_Send_Cmd(editDevice.getControlCode());
                    if (!TextUtils.isEmpty(modeHotReplyCmd))
                        conditionerDevice.setMode_Hot_Reply_Cmd(editDevice.getResultCode());
                    break;
                // Auto-mode key. Its text equals the constant's name, unlike the cool and hot
                // keys.
                case mode_Auto_Send_Cmd:
                    String modeAutoCmd = editDevice.getControlCode();
                    String modeAutoReplyCmd = editDevice.getResultCode();
                    if (!TextUtils.isEmpty(modeAutoCmd))
                        conditionerDevice.setMode_Auto_Send_Cmd(editDevice.getControlCode());
                    if (!TextUtils.isEmpty(modeAutoReplyCmd))
                        conditionerDevice.setMode_Auto_Reply_Cmd(editDevice.getResultCode());
                    break;
                case mode_Wind_Send_Cmd:
                    String modeWindCmd = editDevice.getControlCode();
                    String modeWindReplyCmd = editDevice.getResultCode();
                    if (!TextUtils.isEmpty(modeWindCmd))
                        conditionerDevice.setMode_Wind_Send_Cmd(editDevice.getControlCode());
                    if (!TextUtils.isEmpty(modeWindReplyCmd))
                        conditionerDevice.setMode_Wind_Reply_Cmd(editDevice.getResultCode());
                    break;
                // Dehumidify key, under the same rule: only non-empty codes replace the stored
                // ones.
                case mode_Dehumidify_Send_Cmd:
                    String modeDehumidifyCmd = editDevice.getControlCode();
                    String modeDehumidifyReplyCmd = editDevice.getResultCode();
                    if (!TextUtils.isEmpty(modeDehumidifyCmd))
                        conditionerDevice.setMode_Dehumidify_Send_Cmd(editDevice.getControlCode());
                    if (!TextUtils.isEmpty(modeDehumidifyReplyCmd))
                        conditionerDevice.setMode_Dehumidify_Reply_Cmd(editDevice.getResultCode());
                    break;
                // The fan keys auto, high, middle, low and mute each write their own pair, so
                // setting one speed's codes never clears another's.
                case auto_Wind_Send_Cmd:
                    String autoWindCmd = editDevice.getControlCode();
                    String autoWindReplyCmd = editDevice.getResultCode();
                    if (!TextUtils.isEmpty(autoWindCmd))
                        conditionerDevice.setAuto_Wind_Send_Cmd(editDevice.getControlCode());
                    if (!TextUtils.isEmpty(autoWindReplyCmd))
                        conditionerDevice.setAuto_Wind_Reply_Cmd(editDevice.getResultCode());
                    break;
                case high_Wind_Send_Cmd:
                    String highWindCmd = editDevice.getControlCode();
                    String highWindReplyCmd = editDevice.getResultCode();
                    if (!TextUtils.isEmpty(highWindCmd))
                        conditionerDevice.setHigh_Wind_Send_Cmd(editDevice.getControlCode());
                    if (!TextUtils.isEmpty(highWindReplyCmd))
                        conditionerDevice.setHigh_Wind_Reply_Cmd(editDevice.getResultCode());
                    break;
                case middle_Wind_Send_Cmd:
                    String middleWindCmd = editDevice.getControlCode();
                    String middleWindReplyCmd = editDevice.getResultCode();
                    if (!TextUtils.isEmpty(middleWindCmd))
                        conditionerDevice.setMiddle_Wind_Send_Cmd(editDevice.getControlCode());
                    if (!TextUtils.isEmpty(middleWindReplyCmd))
                        conditionerDevice.setMiddle_Wind_Reply_Cmd(editDevice.getResultCode());
                    break;
                case low_Wind_Send_Cmd:
                    String lowWindCmd = editDevice.getControlCode();
                    String lowWindReplyCmd = editDevice.getResultCode();
                    if (!TextUtils.isEmpty(lowWindCmd))
                        conditionerDevice.setLow_Wind_Send_Cmd(editDevice.getControlCode());
                    if (!TextUtils.isEmpty(lowWindReplyCmd))
                        conditionerDevice.setLow_Wind_Reply_Cmd(editDevice.getResultCode());
                    break;
                case mute_Wind_Send_Cmd:
                    String muteWindCmd = editDevice.getControlCode();
                    String muteWindReplyCmd = editDevice.getResultCode();
                    if (!TextUtils.isEmpty(muteWindCmd))
                        conditionerDevice.setMute_Wind_Send_Cmd(editDevice.getControlCode());
                    if (!TextUtils.isEmpty(muteWindReplyCmd))
                        conditionerDevice.setMute_Wind_Reply_Cmd(editDevice.getResultCode());
                    break;
                // The left-right case copies into its own Left_Right pair with the same guards.
                case left_Right_Wind_Send_Cmd:
                    String leftCmd = editDevice.getControlCode();
                    String leftReplyCmd = editDevice.getResultCode();
                    if (!TextUtils.isEmpty(leftCmd))
                        conditionerDevice.setLeft_Right_Wind_Send_Cmd(editDevice.getControlCode());
                    if (!TextUtils.isEmpty(leftReplyCmd))
                        conditionerDevice.setLeft_Right_Wind_Reply_Cmd(editDevice.getResultCode());
                    break;
                // The up-down key writes only the Up_Down pair.
                case up_Down_Wind_Send_Cmd:
                    String upCmd = editDevice.getControlCode();
                    String upCmdReplyCmd = editDevice.getResultCode();
                    if (!TextUtils.isEmpty(upCmd))
                        conditionerDevice.setUp_Down_Wind_Send_Cmd(editDevice.getControlCode());
                    if (!TextUtils.isEmpty(upCmdReplyCmd))
                        conditionerDevice.setUp_Down_Wind_Reply_Cmd(editDevice.getResultCode());
                    break;
                // No-direction key. Its pair is independent of the left-right and up-down pairs.
                case no_Direction_Wind_Send_Cmd:
                    String noDirectionCmd = editDevice.getControlCode();
                    String noDirectionReplyCmd = editDevice.getResultCode();
                    if (!TextUtils.isEmpty(noDirectionCmd))
                        conditionerDevice.setNo_Direction_Wind_Send_Cmd(editDevice.getControlCode());
                    if (!TextUtils.isEmpty(noDirectionReplyCmd))
                        conditionerDevice.setNo_Direction_Wind_Reply_Cmd(editDevice.getResultCode());
                    break;
            }
            //生成数据
            String releaseControlData = GsonUtil.toJson(conditionerDevice);
            // The log shows the full JSON about to be stored, including every pair, not just the
            // one edited.
            LogUtil.logd(this, TAG, "生成的控制数据：" + releaseControlData);
            // The new JSON replaces the control data on mDevice before the store call, which
            // persists the whole device object.
            mDevice.setControlData(releaseControlData);
            // Stores the device through the inherited manager. initDeviceData follows, so the
            // re-initialisation always comes after the write.
            deviceOperationManager.updateDevice(mDevice);
            //重新初始化
            initDeviceData();
        } catch (Exception e) {
            // Any exception from parsing, the switch or storing is only printed, and the caller
            // gets no signal. If the exception came before updateDevice, nothing was stored.
            e.printStackTrace();
        }
    }

    /**
     * 处理删除
     *
     * @param deviceItem
     */
    private void handleDelete(EditDevice mEditDevice, DeviceItem deviceItem) {
        // The same guards as handleUpdate: a null edit or item returns with no change.
        if (mEditDevice == null || deviceItem == null) {
            return;
        }
        // The device is looked up from the item's type id, the same way handleUpdate does it.
        mDevice = deviceOperationManager.getDevice(deviceItem.getTypeId());
        if (mDevice == null) {
            LogUtil.logd(this, TAG, "mDevice == null");
            return;
        }
        String controlData = mDevice.getControlData();
        try {
            // Parsing the stored data first means that clearing one pair leaves all other pairs
            // intact when the record is written back.
            conditionerDevice = GsonUtil.fromJson(controlData, AirConditionerDevice.class);
            // A null parse result gives an empty record, so a delete on missing data still stores
            // a record with this pair cleared.
            if (conditionerDevice == null) {
                conditionerDevice = new AirConditionerDevice();
            }
            String attr = mEditDevice.getAttr();
            // Deletion ignores the edit's codes and uses attr only to pick which pair to blank. As
            // in handleUpdate, a null attr ends in the catch block, and an unknown one stores the
            // record unchanged.
            switch (attr) {
                case "open_Send_Cmd":
                    // Both codes are set to empty strings rather than null. The update and merge
                    // paths copy only non-empty codes, so a later edit with empty codes leaves the
                    // pair blank.
                    conditionerDevice.setOpen_Send_Cmd("");
                    conditionerDevice.setOpen_Reply_Cmd("");
                    break;
                // The close key clears the Close pair and uses the same lower-case cmd spelling as
                // the update path.
                case "close_Send_cmd":
                    conditionerDevice.setClose_Send_cmd("");
                    conditionerDevice.setClose_Reply_cmd("");
                    break;
                // Each remaining case blanks the send and reply codes of the one pair its key
                // selects, with the same key-to-pair mapping as the update switch.
                case t16C_Send_Cmd:
                    conditionerDevice.setT16C_Send_Cmd("");
                    conditionerDevice.setT16C_Reply_Cmd("");
                    break;
                case t17C_Send_Cmd:
                    conditionerDevice.setT17C_Send_Cmd("");
                    conditionerDevice.setT17C_Reply_Cmd("");
                    break;
                case t18C_Send_Cmd:
                    conditionerDevice.setT18C_Send_Cmd("");
                    conditionerDevice.setT18C_Reply_Cmd("");
                    break;
                case t19C_Send_Cmd:
                    conditionerDevice.setT19C_Send_Cmd("");
                    conditionerDevice.setT19C_Reply_Cmd("");
                    break;
                case t20C_Send_Cmd:
                    conditionerDevice.setT20C_Send_Cmd("");
                    conditionerDevice.setT20C_Reply_Cmd("");
                    break;
                case t21C_Send_Cmd:
                    conditionerDevice.setT21C_Send_Cmd("");
                    conditionerDevice.setT21C_Reply_Cmd("");
                    break;
                case t22C_Send_Cmd:
                    conditionerDevice.setT22C_Send_Cmd("");
                    conditionerDevice.setT22C_Reply_Cmd("");
                    break;
                case t23C_Send_Cmd:
                    conditionerDevice.setT23C_Send_Cmd("");
                    conditionerDevice.setT23C_Reply_Cmd("");
                    break;
                case t24C_Send_Cmd:
                    conditionerDevice.setT24C_Send_Cmd("");
                    conditionerDevice.setT24C_Reply_Cmd("");
                    break;
                case t25C_Send_Cmd:
                    conditionerDevice.setT25C_Send_Cmd("");
                    conditionerDevice.setT25C_Reply_Cmd("");
                    break;
                case t26C_Send_Cmd:
                    conditionerDevice.setT26C_Send_Cmd("");
                    conditionerDevice.setT26C_Reply_Cmd("");
                    break;
                case t27C_Send_Cmd:
                    conditionerDevice.setT27C_Send_Cmd("");
                    conditionerDevice.setT27C_Reply_Cmd("");
                    break;
                case t28C_Send_Cmd:
                    conditionerDevice.setT28C_Send_Cmd("");
                    conditionerDevice.setT28C_Reply_Cmd("");
                    break;
                case t29C_Send_Cmd:
                    conditionerDevice.setT29C_Send_Cmd("");
                    conditionerDevice.setT29C_Reply_Cmd("");
                    break;
                case t30C_Send_Cmd:
                    conditionerDevice.setT30C_Send_Cmd("");
                    conditionerDevice.setT30C_Reply_Cmd("");
                    break;
                case t31C_Send_Cmd:
                    conditionerDevice.setT31C_Send_Cmd("");
                    conditionerDevice.setT31C_Reply_Cmd("");
                    break;
                case t32C_Send_Cmd:
                    conditionerDevice.setT32C_Send_Cmd("");
                    conditionerDevice.setT32C_Reply_Cmd("");
                    break;
                // The cool-mode pair is reached through the text mode_Cool_Cmd, matching the
                // update path.
                case mode_Cool_Cmd:
                    conditionerDevice.setMode_Cool_Send_Cmd("");
                    conditionerDevice.setMode_Cool_Reply_Cmd("");
                    break;
                // The hot-mode pair is cleared when attr equals mode_Hot_Cmd, the value of this
                // constant.
                case mode_Hot_Send_Cmd:
                    conditionerDevice.setMode_Hot_Send_Cmd("");
                    conditionerDevice.setMode_Hot_Reply_Cmd("");
                    break;
                case mode_Auto_Send_Cmd:
                    conditionerDevice.setMode_Auto_Send_Cmd("");
                    conditionerDevice.setMode_Auto_Reply_Cmd("");
                    break;
                case mode_Wind_Send_Cmd:
                    conditionerDevice.setMode_Wind_Send_Cmd("");
                    conditionerDevice.setMode_Wind_Reply_Cmd("");
                    break;
                case mode_Dehumidify_Send_Cmd:
                    conditionerDevice.setMode_Dehumidify_Send_Cmd("");
                    conditionerDevice.setMode_Dehumidify_Reply_Cmd("");
                    break;
                case auto_Wind_Send_Cmd:
                    conditionerDevice.setAuto_Wind_Send_Cmd("");
                    conditionerDevice.setAuto_Wind_Reply_Cmd("");
                    break;
                case high_Wind_Send_Cmd:
                    conditionerDevice.setHigh_Wind_Send_Cmd("");
                    conditionerDevice.setHigh_Wind_Reply_Cmd("");
                    break;
                case middle_Wind_Send_Cmd:
                    conditionerDevice.setMiddle_Wind_Send_Cmd("");
                    conditionerDevice.setMiddle_Wind_Reply_Cmd("");
                    break;
                case low_Wind_Send_Cmd:
                    conditionerDevice.setLow_Wind_Send_Cmd("");
                    conditionerDevice.setLow_Wind_Reply_Cmd("");
                    break;
                case mute_Wind_Send_Cmd:
                    conditionerDevice.setMute_Wind_Send_Cmd("");
                    conditionerDevice.setMute_Wind_Reply_Cmd("");
                    break;
                case left_Right_Wind_Send_Cmd:
                    conditionerDevice.setLeft_Right_Wind_Send_Cmd("");
                    conditionerDevice.setLeft_Right_Wind_Reply_Cmd("");
                    break;
                case up_Down_Wind_Send_Cmd:
                    conditionerDevice.setUp_Down_Wind_Send_Cmd("");
                    conditionerDevice.setUp_Down_Wind_Reply_Cmd("");
                    break;
                // This is the last delete case. An attr outside these keys leaves the record as
                // parsed.
                case no_Direction_Wind_Send_Cmd:
                    conditionerDevice.setNo_Direction_Wind_Send_Cmd("");
                    conditionerDevice.setNo_Direction_Wind_Reply_Cmd("");
                    break;
            }
            //生成数据
            String releaseControlData = GsonUtil.toJson(conditionerDevice);
            // After a delete, the logged JSON shows the cleared pair as empty strings.
            LogUtil.logd(this, TAG, "生成的控制数据：" + releaseControlData);
            // Stored the same way as an update: the JSON is set on mDevice, then updateDevice
            // runs, then initDeviceData.
            mDevice.setControlData(releaseControlData);
            deviceOperationManager.updateDevice(mDevice);
            //重新初始化
            initDeviceData();
        } catch (Exception e) {
            // Failures are only printed. A delete that fails before updateDevice leaves the stored
            // data unchanged.
            e.printStackTrace();
        }
    }


    /**
     * 处理接收回来的数据
     *
     * @param controlData
     */
    private void handleControlData(String controlData, List<EditDevice> editDevices) {
        // Relies on mDevice having been assigned by handleDeviceData. This method reads its
        // control data and writes it back, but never looks the device up.
        try {
            // The stored JSON is the starting point and the list's edits are laid over it, so
            // pairs not named in the list stay as stored.
            conditionerDevice = GsonUtil.fromJson(controlData, AirConditionerDevice.class);
            // A null parse result makes the merge start from an empty record.
            if (conditionerDevice == null) {
                conditionerDevice = new AirConditionerDevice();
            }
            // Entries are applied in list order to one shared record, so among duplicate attrs the
            // last non-empty code wins. For example, stored send A, a first entry with send B and
            // a second entry with an empty send gives B, because the empty one is skipped. An
            // empty list still re-serialises and stores the parsed record.
            for (EditDevice editDevice : editDevices) {
                // A null attr on any entry throws inside the loop. That ends the whole merge in
                // the catch block before anything is stored, even for entries already applied.
                String attr = editDevice.getAttr();
                // Keys not listed here pass through the loop without effect.
                switch (attr) {
                    // The cases mirror handleUpdate's switch one for one. A new key has to be
                    // added to all three switches and to the constant list to be handled on every
                    // path.
                    case "open_Send_Cmd":
                        String openCmd = editDevice.getControlCode();
                        String openReplyCmd = editDevice.getResultCode();
                        // Only non-empty codes overwrite the record, so an entry with both codes
                        // empty changes nothing.
                        if (!TextUtils.isEmpty(openCmd))
                            conditionerDevice.setOpen_Send_Cmd(editDevice.getControlCode());
                        if (!TextUtils.isEmpty(openReplyCmd))
                            conditionerDevice.setOpen_Reply_Cmd(editDevice.getResultCode());
                        break;
                    // The close key text is close_Send_cmd here too, so the three switches agree
                    // on its spelling.
                    case "close_Send_cmd":
                        String closeCmd = editDevice.getControlCode();
                        String replyCmd = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(closeCmd))
                            conditionerDevice.setClose_Send_cmd(editDevice.getControlCode());
                        if (!TextUtils.isEmpty(replyCmd))
                            conditionerDevice.setClose_Reply_cmd(editDevice.getResultCode());
                        break;
                    // The temperature keys t16C to t32C each map to their own pair, in the same
                    // order as in handleUpdate.
                    case t16C_Send_Cmd:
                        String t16Cmd = editDevice.getControlCode();
                        String t16ReplyCmd = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(t16Cmd))
                            conditionerDevice.setT16C_Send_Cmd(editDevice.getControlCode());
                        if (!TextUtils.isEmpty(t16ReplyCmd))
                            conditionerDevice.setT16C_Reply_Cmd(editDevice.getResultCode());
                        break;
                    case t17C_Send_Cmd:
                        String t17Cmd = editDevice.getControlCode();
                        String t17ReplyCmd = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(t17Cmd))
                            conditionerDevice.setT17C_Send_Cmd(editDevice.getControlCode());
                        if (!TextUtils.isEmpty(t17ReplyCmd))
                            conditionerDevice.setT17C_Reply_Cmd(editDevice.getResultCode());
                        break;
                    case t18C_Send_Cmd:
                        String t18Cmd = editDevice.getControlCode();
                        String t18ReplyCmd = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(t18Cmd))
                            conditionerDevice.setT18C_Send_Cmd(editDevice.getControlCode());
                        if (!TextUtils.isEmpty(t18ReplyCmd))
                            conditionerDevice.setT18C_Reply_Cmd(editDevice.getResultCode());
                        break;
                    case t19C_Send_Cmd:
                        String t19Cmd = editDevice.getControlCode();
                        String t19ReplyCmd = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(t19Cmd))
                            conditionerDevice.setT19C_Send_Cmd(editDevice.getControlCode());
                        if (!TextUtils.isEmpty(t19ReplyCmd))
                            conditionerDevice.setT19C_Reply_Cmd(editDevice.getResultCode());
                        break;
                    case t20C_Send_Cmd:
                        String t20Cmd = editDevice.getControlCode();
                        String t20ReplyCmd = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(t20Cmd))
                            conditionerDevice.setT20C_Send_Cmd(editDevice.getControlCode());
                        if (!TextUtils.isEmpty(t20ReplyCmd))
                            conditionerDevice.setT20C_Reply_Cmd(editDevice.getResultCode());
                        break;
                    case t21C_Send_Cmd:
                        String t21Cmd = editDevice.getControlCode();
                        String t21ReplyCmd = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(t21Cmd))
                            conditionerDevice.setT21C_Send_Cmd(editDevice.getControlCode());
                        if (!TextUtils.isEmpty(t21ReplyCmd))
                            conditionerDevice.setT21C_Reply_Cmd(editDevice.getResultCode());
                        break;
                    case t22C_Send_Cmd:
                        String t22Cmd = editDevice.getControlCode();
                        String t22ReplyCmd = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(t22Cmd))
                            conditionerDevice.setT22C_Send_Cmd(editDevice.getControlCode());
                        if (!TextUtils.isEmpty(t22ReplyCmd))
                            conditionerDevice.setT22C_Reply_Cmd(editDevice.getResultCode());
                        break;
                    case t23C_Send_Cmd:
                        String t23Cmd = editDevice.getControlCode();
                        String t23ReplyCmd = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(t23Cmd))
                            conditionerDevice.setT23C_Send_Cmd(editDevice.getControlCode());
                        if (!TextUtils.isEmpty(t23ReplyCmd))
                            conditionerDevice.setT23C_Reply_Cmd(editDevice.getResultCode());
                        break;
                    case t24C_Send_Cmd:
                        String t24Cmd = editDevice.getControlCode();
                        String t24ReplyCmd = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(t24Cmd))
                            conditionerDevice.setT24C_Send_Cmd(editDevice.getControlCode());
                        if (!TextUtils.isEmpty(t24ReplyCmd))
                            conditionerDevice.setT24C_Reply_Cmd(editDevice.getResultCode());
                        break;
                    case t25C_Send_Cmd:
                        String t25Cmd = editDevice.getControlCode();
                        String t25ReplyCmd = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(t25Cmd))
                            conditionerDevice.setT25C_Send_Cmd(editDevice.getControlCode());
                        if (!TextUtils.isEmpty(t25ReplyCmd))
                            conditionerDevice.setT25C_Reply_Cmd(editDevice.getResultCode());
                        break;
                    case t26C_Send_Cmd:
                        String t26Cmd = editDevice.getControlCode();
                        String t26ReplyCmd = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(t26Cmd))
                            conditionerDevice.setT26C_Send_Cmd(editDevice.getControlCode());
                        if (!TextUtils.isEmpty(t26ReplyCmd))
                            conditionerDevice.setT26C_Reply_Cmd(editDevice.getResultCode());
                        break;
                    case t27C_Send_Cmd:
                        String t27Cmd = editDevice.getControlCode();
                        String t27ReplyCmd = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(t27Cmd))
                            conditionerDevice.setT27C_Send_Cmd(editDevice.getControlCode());
                        if (!TextUtils.isEmpty(t27ReplyCmd))
                            conditionerDevice.setT27C_Reply_Cmd(editDevice.getResultCode());
                        break;
                    case t28C_Send_Cmd:
                        String t28Cmd = editDevice.getControlCode();
                        String t28ReplyCmd = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(t28Cmd))
                            conditionerDevice.setT28C_Send_Cmd(editDevice.getControlCode());
                        if (!TextUtils.isEmpty(t28ReplyCmd))
                            conditionerDevice.setT28C_Reply_Cmd(editDevice.getResultCode());
                        break;
                    case t29C_Send_Cmd:
                        String t29Cmd = editDevice.getControlCode();
                        String t29ReplyCmd = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(t29Cmd))
                            conditionerDevice.setT29C_Send_Cmd(editDevice.getControlCode());
                        if (!TextUtils.isEmpty(t29ReplyCmd))
                            conditionerDevice.setT29C_Reply_Cmd(editDevice.getResultCode());
                        break;
                    case t30C_Send_Cmd:
                        String t30Cmd = editDevice.getControlCode();
                        String t30ReplyCmd = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(t30Cmd))
                            conditionerDevice.setT30C_Send_Cmd(editDevice.getControlCode());
                        if (!TextUtils.isEmpty(t30ReplyCmd))
                            conditionerDevice.setT30C_Reply_Cmd(editDevice.getResultCode());
                        break;
                    case t31C_Send_Cmd:
                        String t31Cmd = editDevice.getControlCode();
                        String t31ReplyCmd = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(t31Cmd))
                            conditionerDevice.setT31C_Send_Cmd(editDevice.getControlCode());
                        if (!TextUtils.isEmpty(t31ReplyCmd))
                            conditionerDevice.setT31C_Reply_Cmd(editDevice.getResultCode());
                        break;
                    case t32C_Send_Cmd:
                        String t32Cmd = editDevice.getControlCode();
                        String t32ReplyCmd = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(t32Cmd))
                            conditionerDevice.setT32C_Send_Cmd(editDevice.getControlCode());
                        if (!TextUtils.isEmpty(t32ReplyCmd))
                            conditionerDevice.setT32C_Reply_Cmd(editDevice.getResultCode());
                        break;
                    // Cool mode again matches the text mode_Cool_Cmd, as in the other two
                    // switches.
                    case mode_Cool_Cmd:
                        String modeCmd = editDevice.getControlCode();
                        String modeReplyCmd = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(modeCmd))
                            conditionerDevice.setMode_Cool_Send_Cmd(editDevice.getControlCode());
                        if (!TextUtils.isEmpty(modeReplyCmd))
                            conditionerDevice.setMode_Cool_Reply_Cmd(editDevice.getResultCode());
                        break;
                    // Matches mode_Hot_Cmd, which is this constant's value.
                    case mode_Hot_Send_Cmd:
                        String modeHotCmd = editDevice.getControlCode();
                        String modeHotReplyCmd = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(modeHotCmd))
                            conditionerDevice.setMode_Hot_Send_Cmd(editDevice.getControlCode());
                        if (!TextUtils.isEmpty(modeHotReplyCmd))
                            conditionerDevice.setMode_Hot_Reply_Cmd(editDevice.getResultCode());
                        break;
                    case mode_Auto_Send_Cmd:
                        String modeAutoCmd = editDevice.getControlCode();
                        String modeAutoReplyCmd = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(modeAutoCmd))
                            conditionerDevice.setMode_Auto_Send_Cmd(editDevice.getControlCode());
                        if (!TextUtils.isEmpty(modeAutoReplyCmd))
                            conditionerDevice.setMode_Auto_Reply_Cmd(editDevice.getResultCode());
                        break;
                    case mode_Wind_Send_Cmd:
                        String modeWindCmd = editDevice.getControlCode();
                        String modeWindReplyCmd = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(modeWindCmd))
                            conditionerDevice.setMode_Wind_Send_Cmd(editDevice.getControlCode());
                        if (!TextUtils.isEmpty(modeWindReplyCmd))
                            conditionerDevice.setMode_Wind_Reply_Cmd(editDevice.getResultCode());
                        break;
                    // Dehumidify pair, under the same non-empty rule.
                    case mode_Dehumidify_Send_Cmd:
                        String modeDehumidifyCmd = editDevice.getControlCode();
                        String modeDehumidifyReplyCmd = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(modeDehumidifyCmd))
                            conditionerDevice.setMode_Dehumidify_Send_Cmd(editDevice.getControlCode());
                        if (!TextUtils.isEmpty(modeDehumidifyReplyCmd))
                            conditionerDevice.setMode_Dehumidify_Reply_Cmd(editDevice.getResultCode());
                        break;
                    case auto_Wind_Send_Cmd:
                        String autoWindCmd = editDevice.getControlCode();
                        String autoWindReplyCmd = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(autoWindCmd))
                            conditionerDevice.setAuto_Wind_Send_Cmd(editDevice.getControlCode());
                        if (!TextUtils.isEmpty(autoWindReplyCmd))
                            conditionerDevice.setAuto_Wind_Reply_Cmd(editDevice.getResultCode());
                        break;
                    case high_Wind_Send_Cmd:
                        String highWindCmd = editDevice.getControlCode();
                        String highWindReplyCmd = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(highWindCmd))
                            conditionerDevice.setHigh_Wind_Send_Cmd(editDevice.getControlCode());
                        if (!TextUtils.isEmpty(highWindReplyCmd))
                            conditionerDevice.setHigh_Wind_Reply_Cmd(editDevice.getResultCode());
                        break;
                    case middle_Wind_Send_Cmd:
                        String middleWindCmd = editDevice.getControlCode();
                        String middleWindReplyCmd = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(middleWindCmd))
                            conditionerDevice.setMiddle_Wind_Send_Cmd(editDevice.getControlCode());
                        if (!TextUtils.isEmpty(middleWindReplyCmd))
                            conditionerDevice.setMiddle_Wind_Reply_Cmd(editDevice.getResultCode());
                        break;
                    case low_Wind_Send_Cmd:
                        String lowWindCmd = editDevice.getControlCode();
                        String lowWindReplyCmd = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(lowWindCmd))
                            conditionerDevice.setLow_Wind_Send_Cmd(editDevice.getControlCode());
                        if (!TextUtils.isEmpty(lowWindReplyCmd))
                            conditionerDevice.setLow_Wind_Reply_Cmd(editDevice.getResultCode());
                        break;
                    case mute_Wind_Send_Cmd:
                        String muteWindCmd = editDevice.getControlCode();
                        String muteWindReplyCmd = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(muteWindCmd))
                            conditionerDevice.setMute_Wind_Send_Cmd(editDevice.getControlCode());
                        if (!TextUtils.isEmpty(muteWindReplyCmd))
                            conditionerDevice.setMute_Wind_Reply_Cmd(editDevice.getResultCode());
                        break;
                    // The direction keys follow; each writes only its own pair.
                    case left_Right_Wind_Send_Cmd:
                        String leftCmd = editDevice.getControlCode();
                        String leftReplyCmd = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(leftCmd))
                            conditionerDevice.setLeft_Right_Wind_Send_Cmd(editDevice.getControlCode());
                        if (!TextUtils.isEmpty(leftReplyCmd))
                            conditionerDevice.setLeft_Right_Wind_Reply_Cmd(editDevice.getResultCode());
                        break;
                    case up_Down_Wind_Send_Cmd:
                        String upCmd = editDevice.getControlCode();
                        String upCmdReplyCmd = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(upCmd))
                            conditionerDevice.setUp_Down_Wind_Send_Cmd(editDevice.getControlCode());
                        if (!TextUtils.isEmpty(upCmdReplyCmd))
                            conditionerDevice.setUp_Down_Wind_Reply_Cmd(editDevice.getResultCode());
                        break;
                    // The last case; like the others, it writes only its own pair.
                    case no_Direction_Wind_Send_Cmd:
                        String noDirectionCmd = editDevice.getControlCode();
                        String noDirectionReplyCmd = editDevice.getResultCode();
                        if (!TextUtils.isEmpty(noDirectionCmd))
                            conditionerDevice.setNo_Direction_Wind_Send_Cmd(editDevice.getControlCode());
                        if (!TextUtils.isEmpty(noDirectionReplyCmd))
                            conditionerDevice.setNo_Direction_Wind_Reply_Cmd(editDevice.getResultCode());
                        break;
                }
            }
            //生成数据
            String releaseControlData = GsonUtil.toJson(conditionerDevice);
            // The merged record, including untouched pairs, is serialised once after the loop
            // rather than once per entry.
            LogUtil.logd(this, TAG, "生成的控制数据：" + releaseControlData);
            // mDevice also carries the support flag set in handleDeviceData, so both go out in the
            // single updateDevice call below.
            mDevice.setControlData(releaseControlData);
            // One store call covers the whole list and is followed by initDeviceData.
            deviceOperationManager.updateDevice(mDevice);
            //重新初始化
            initDeviceData();
        } catch (Exception e) {
            // Unlike the other two paths, the exception text is also logged before the stack trace
            // is printed.
            LogUtil.logd(this, TAG, "异常：" + e.toString());
            // Nothing is rethrown, so handleDeviceData returns normally whether or not the merge
            // was stored.
            e.printStackTrace();
        }
    }
}

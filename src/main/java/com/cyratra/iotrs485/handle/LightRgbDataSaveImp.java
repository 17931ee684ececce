/*
 * Keeps the stored command table of one RGB lamp device in step with the edit entries a user works
 * on. Every path loads the device record from deviceOperationManager by the item's type id and
 * parses its control data JSON into a LampRgbDevice. It then changes the send and reply command
 * pair chosen by each EditDevice's attr, serializes the object back into the record, saves it and
 * calls initDeviceData. handleDeviceData merges a whole list in one save, while updateDeviceData
 * handles a single entry and uses its code to choose between writing and clearing. The mDevice and
 * device fields are overwritten by every call, so each result rests only on the record that call
 * has just loaded.
 */
package com.cyratra.iotrs485.handle;

import com.cyratra.iotrs485.entry.DeviceItem;
import com.cyratra.iotrs485.entry.EditDevice;
import com.cyratra.iotrs485.entry.LampRgbDevice;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.utils.LogUtil;

import java.util.List;

/**
 * Editing handler for one lamp record. It reads and writes the inherited mDevice,
 * deviceOperationManager and initDeviceData, and keeps the parsed command set in its own device
 * field.
 */
public class LightRgbDataSaveImp extends BaseEditDeviceDataSaveManager {
    private static final String TAG = LightRgbDataSaveImp.class.getName();
    /**
     * Parsed form of mDevice's control data, replaced on each call. Between calls it still holds
     * whatever the last call parsed or built, so no method reads it before setting it first.
     */
    private LampRgbDevice device;
    /**
     * Attr keys that the switches compare with EditDevice.getAttr(). Each constant's value equals
     * its name. The open and close keys are written inline as "open_Send_Cmd" and
     * "close_Send_cmd", with different casing, and an attr must match that text exactly or the
     * entry falls to the default case.
     */
    private static final String light_increase_send_cmd = "light_increase_send_cmd";
    private static final String light_decrease_send_cmd = "light_decrease_send_cmd";
    private static final String saturation_decrease_send_cmd = "saturation_decrease_send_cmd";
    private static final String saturation_increase_send_cmd = "saturation_increase_send_cmd";

    /**
     * One key per colour. Each key picks the send and reply setter pair for that colour in all
     * three switches below.
     */
    private static final String orange_send_cmd = "orange_send_cmd";
    private static final String red_send_cmd = "red_send_cmd";
    private static final String yellow_send_cmd = "yellow_send_cmd";
    private static final String green_send_cmd = "green_send_cmd";
    private static final String blue_send_cmd = "blue_send_cmd";
    private static final String purple_send_cmd = "purple_send_cmd";
    private static final String pink_send_cmd = "pink_send_cmd";
    private static final String cyan_send_cmd = "cyan_send_cmd";

    @Override
    public String getHandleFlag() {
        return "LIGHT_RGB";
    }

    @Override
    public void handleDeviceData(List<EditDevice> mDeviceLists, DeviceItem deviceItem) {
        // The type id is the lookup key for the stored record. A null or empty id ends the call
        // with no lookup, no log and no save.
        String deviceId = deviceItem.getTypeId();
        if (!TextUtils.isEmpty(deviceId)) {
            // Kept in the inherited field rather than a local because handleControlData later
            // writes the merged JSON into mDevice and saves it. That method must therefore run
            // only after this assignment.
            mDevice = deviceOperationManager.getDevice(deviceId);
            if (mDevice != null) {
                // 是否显示回显按钮
                mDevice.setIsSupportCallback(deviceItem.isSupport());

                // The stored JSON is the base that the list entries are merged over. Pairs that no
                // entry mentions keep their saved values.
                String controlData = mDevice.getControlData();
                // setIsSupportCallback has already changed mDevice, so the callback flag is saved
                // in the same updateDevice call as the merged commands.
                handleControlData(controlData, mDeviceLists);
            } else {
                // Only logs. The list is not merged and nothing is saved.
                LogUtil.logd(this, TAG, "mDevice == null");
            }
        }
    }

    @Override
    public void updateDeviceData(EditDevice device, DeviceItem deviceItem, int code) {
        // Code 11 writes the entry's values, code 10 blanks its pair, and any other code is
        // ignored with no save.
        switch (code) {
            case 11:
                handleUpdate(device, deviceItem);
                break;
            case 10:
                handleDelete(device, deviceItem);
                break;
            default:
                break;
        }
    }

    /**
     * 删除
     */
    private void handleDelete(EditDevice device, DeviceItem deviceItem) {
        // If either argument is null, the call returns without loading or saving anything.
        if (device != null && deviceItem != null) {
            // Reloads the record by the item's type id instead of reusing mDevice, so the clear is
            // applied to the current saved record and not to whatever an earlier call left there.
            mDevice = deviceOperationManager.getDevice(deviceItem.getTypeId());
            if (mDevice == null) {
                LogUtil.logd(this, TAG, "mDevice == null");
                return;
            }
            String controlData = mDevice.getControlData();
            try {
                // If parsing returns null, an empty LampRgbDevice takes its place, so a full
                // record is still written back.
                this.device = GsonUtil.fromJson(controlData, LampRgbDevice.class);
                if (this.device == null) {
                    this.device = new LampRgbDevice();
                }
                // A null attr makes the string switch throw NullPointerException. The catch below
                // takes it, and nothing is saved.
                String attr = device.getAttr();
                switch (attr) {
                    // Each case blanks a send command and its reply together with empty strings.
                    // Example: attr red_send_cmd empties the red send and red reply, and every
                    // other pair keeps its loaded value.
                    case "open_Send_Cmd":
                        this.device.setOpen_Send_Cmd("");
                        this.device.setOpen_Reply_Cmd("");
                        break;
                    case "close_Send_cmd":
                        this.device.setClose_Send_cmd("");
                        this.device.setClose_Reply_cmd("");
                        break;
                    case light_increase_send_cmd:
                        this.device.setLight_increase_send_cmd("");
                        this.device.setLight_increase_reply_cmd("");
                        break;
                    case light_decrease_send_cmd:
                        this.device.setLight_decrease_send_cmd("");
                        this.device.setLight_decrease_reply_cmd("");
                        break;
                    case saturation_decrease_send_cmd:
                        this.device.setSaturation_decrease_send_cmd("");
                        this.device.setSaturation_decrease_reply_cmd("");
                        break;
                    case saturation_increase_send_cmd:
                        this.device.setSaturation_increase_send_cmd("");
                        this.device.setSaturation_increase_reply_cmd("");
                        break;
                    case orange_send_cmd:
                        this.device.setOrange_send_cmd("");
                        this.device.setOrange_reply_cmd("");
                        break;
                    case red_send_cmd:
                        this.device.setRed_send_cmd("");
                        this.device.setRed_reply_cmd("");
                        break;
                    case yellow_send_cmd:
                        this.device.setYellow_send_cmd("");
                        this.device.setYellow_reply_cmd("");
                        break;
                    case green_send_cmd:
                        this.device.setGreen_send_cmd("");
                        this.device.setGreen_reply_cmd("");
                        break;
                    case blue_send_cmd:
                        this.device.setBlue_send_cmd("");
                        this.device.setBlue_reply_cmd("");
                        break;
                    case purple_send_cmd:
                        this.device.setPurple_send_cmd("");
                        this.device.setPurple_reply_cmd("");
                        break;
                    case pink_send_cmd:
                        this.device.setPink_send_cmd("");
                        this.device.setPink_reply_cmd("");
                        break;
                    case cyan_send_cmd:
                        this.device.setCyan_send_cmd("");
                        this.device.setCyan_reply_cmd("");
                        break;
                    // An unknown attr still leads to re-serializing and saving the record
                    // unchanged, and initDeviceData still runs.
                    default:
                        break;
                }
                // The order is serialize, store the JSON on mDevice, persist, then initDeviceData.
                // initDeviceData therefore runs only after updateDevice has received the changed
                // record.
                String releaseControlData = GsonUtil.toJson(this.device);
                mDevice.setControlData(releaseControlData);
                deviceOperationManager.updateDevice(mDevice);
                initDeviceData();
            } catch (Exception e) {
                // Any exception, such as a parse failure or a null attr, is only printed, and the
                // caller gets no signal. When it is thrown before updateDevice, the stored record
                // is left as it was.
                e.printStackTrace();
            }
        }
    }

    /**
     * 更新
     */
    private void handleUpdate(EditDevice device, DeviceItem deviceItem) {

        // Same guard as the delete path: both arguments must be non-null, or nothing happens.
        if (device != null && deviceItem != null) {
            // Loads the current record so an update always starts from saved state and touches
            // only the pair named by attr.
            mDevice = deviceOperationManager.getDevice(deviceItem.getTypeId());
            if (mDevice == null) {
                LogUtil.logd(this, TAG, "mDevice == null");
                return;
            }
            String controlData = mDevice.getControlData();
            try {
                // A null parse result is replaced with an empty LampRgbDevice, so the first update
                // of a record with no commands still creates one.
                this.device = GsonUtil.fromJson(controlData, LampRgbDevice.class);
                if (this.device == null) {
                    this.device = new LampRgbDevice();
                }
                String attr = device.getAttr();
                // Both locals are set again in every case. They are only used to decide whether a
                // field is overwritten.
                String controlCode;
                String code;
                switch (attr) {
                    case "open_Send_Cmd":
                        controlCode = device.getControlCode();
                        code = device.getResultCode();
                        // Only non-empty values overwrite. Example: the saved open send is "A" and
                        // the reply is "B", and the entry brings control code "C" with an empty
                        // result code, so send becomes "C" and reply stays "B". An update can
                        // never blank a field; only code 10 does that.
                        if (!TextUtils.isEmpty(controlCode)) {
                            this.device.setOpen_Send_Cmd(device.getControlCode());
                        }
                        if(!TextUtils.isEmpty(code)){
                            this.device.setOpen_Reply_Cmd(device.getResultCode());
                        }
                        break;
                    case "close_Send_cmd":
                        controlCode = device.getControlCode();
                        code = device.getResultCode();
                        if (!TextUtils.isEmpty(controlCode)) {
                            this.device.setClose_Send_cmd(device.getControlCode());
                        }
                        if(!TextUtils.isEmpty(code)){
                            this.device.setClose_Reply_cmd(device.getResultCode());
                        }
                        break;
                    case light_increase_send_cmd:
                        controlCode = device.getControlCode();
                        code = device.getResultCode();
                        if (!TextUtils.isEmpty(controlCode)) {
                            this.device.setLight_increase_send_cmd(device.getControlCode());
                        }
                        if(!TextUtils.isEmpty(code)){
                            this.device.setLight_increase_reply_cmd(device.getResultCode());
                        }
                        break;
                    case light_decrease_send_cmd:
                        controlCode = device.getControlCode();
                        code = device.getResultCode();
                        if (!TextUtils.isEmpty(controlCode)) {
                            this.device.setLight_decrease_send_cmd(device.getControlCode());
                        }
                        if(!TextUtils.isEmpty(code)){
                            this.device.setLight_decrease_reply_cmd(device.getResultCode());
                        }
                        break;
                    case saturation_decrease_send_cmd:
                        controlCode = device.getControlCode();
                        code = device.getResultCode();
                        if (!TextUtils.isEmpty(controlCode)) {
                            this.device.setSaturation_decrease_send_cmd(device.getControlCode());
                        }
                        if(!TextUtils.isEmpty(code)){
                            this.device.setSaturation_decrease_reply_cmd(device.getResultCode());
                        }
                        break;
                    case saturation_increase_send_cmd:
                        controlCode = device.getControlCode();
                        code = device.getResultCode();
                        if (!TextUtils.isEmpty(controlCode)) {
                            this.device.setSaturation_increase_send_cmd(device.getControlCode());
                        }
                        if(!TextUtils.isEmpty(code)){
                            this.device.setSaturation_increase_reply_cmd(device.getResultCode());
                        }
                        break;
                    case orange_send_cmd:
                        controlCode = device.getControlCode();
                        code = device.getResultCode();
                        if (!TextUtils.isEmpty(controlCode)) {
                            this.device.setOrange_send_cmd(device.getControlCode());
                        }
                        if(!TextUtils.isEmpty(code)){
                            this.device.setOrange_reply_cmd(device.getResultCode());
                        }
                        break;
                    case red_send_cmd:
                        controlCode = device.getControlCode();
                        code = device.getResultCode();
                        if (!TextUtils.isEmpty(controlCode)) {
                            this.device.setRed_send_cmd(device.getControlCode());
                        }
                        if(!TextUtils.isEmpty(code)){
                            this.device.setRed_reply_cmd(device.getResultCode());
                        }
                        break;
                    case yellow_send_cmd:
                        controlCode = device.getControlCode();
                        code = device.getResultCode();
                        if (!TextUtils.isEmpty(controlCode)) {
                            this.device.setYellow_send_cmd(device.getControlCode());
                        }
                        if(!TextUtils.isEmpty(code)){
                            this.device.setYellow_reply_cmd(device.getResultCode());
                        }
                        break;
                    case green_send_cmd:
                        controlCode = device.getControlCode();
                        code = device.getResultCode();
                        if (!TextUtils.isEmpty(controlCode)) {
                            this.device.setGreen_send_cmd(device.getControlCode());
                        }
                        if(!TextUtils.isEmpty(code)){
                            this.device.setGreen_reply_cmd(device.getResultCode());
                        }
                        break;
                    case blue_send_cmd:
                        controlCode = device.getControlCode();
                        code = device.getResultCode();
                        if (!TextUtils.isEmpty(controlCode)) {
                            this.device.setBlue_send_cmd(device.getControlCode());
                        }
                        if(!TextUtils.isEmpty(code)){
                            this.device.setBlue_reply_cmd(device.getResultCode());
                        }
                        break;
                    case purple_send_cmd:
                        controlCode = device.getControlCode();
                        code = device.getResultCode();
                        if (!TextUtils.isEmpty(controlCode)) {
                            this.device.setPurple_send_cmd(device.getControlCode());
                        }
                        if(!TextUtils.isEmpty(code)){
                            this.device.setPurple_reply_cmd(device.getResultCode());
                        }
                        break;
                    case pink_send_cmd:
                        controlCode = device.getControlCode();
                        code = device.getResultCode();
                        if (!TextUtils.isEmpty(controlCode)) {
                            this.device.setPink_send_cmd(device.getControlCode());
                        }
                        if(!TextUtils.isEmpty(code)){
                            this.device.setPink_reply_cmd(device.getResultCode());
                        }
                        break;
                    case cyan_send_cmd:
                        controlCode = device.getControlCode();
                        code = device.getResultCode();
                        if (!TextUtils.isEmpty(controlCode)) {
                            this.device.setCyan_send_cmd(device.getControlCode());
                        }
                        if(!TextUtils.isEmpty(code)){
                            this.device.setCyan_reply_cmd(device.getResultCode());
                        }
                        break;
                    // Unmatched attrs change nothing, but the record is still saved and
                    // initDeviceData still runs.
                    default:
                        break;
                }
                // Same save order as the delete path: the JSON is written to mDevice and persisted
                // before initDeviceData is called.
                String releaseControlData = GsonUtil.toJson(this.device);
                mDevice.setControlData(releaseControlData);
                deviceOperationManager.updateDevice(mDevice);
                initDeviceData();

            } catch (Exception e) {
                // A failure is only printed. If it happens before updateDevice, the stored record
                // keeps its previous commands.
                e.printStackTrace();
            }

        }
    }


    /**
     * 处理数据
     */
    private void handleControlData(String controlData, List<EditDevice> mDeviceLists) {
        // Uses the mDevice that handleDeviceData assigned just before calling this method, which
        // is its only caller.
        try {
            // Parsing the saved JSON first lets entries with empty codes leave the existing
            // commands in place instead of erasing them.
            device = GsonUtil.fromJson(controlData, LampRgbDevice.class);
            if (device == null) {
                device = new LampRgbDevice();
            }
            // Entries are applied in list order. When two entries share an attr, a later non-empty
            // value replaces an earlier one. Example: red entries with control codes "X" and then
            // "Y" leave the red send as "Y". An empty list still leads to a save of the unchanged
            // record.
            for (EditDevice edit : mDeviceLists) {
                // A null attr in any entry throws inside the switch and ends the whole merge, so
                // none of the list's changes are saved.
                String cmd = edit.getAttr();
                String controlCode;
                String code;
                switch (cmd) {
                    case "open_Send_Cmd":
                        controlCode = edit.getControlCode();
                        code = edit.getResultCode();
                        // Same rule as in handleUpdate: an empty control code or result code keeps
                        // the value already loaded for that field.
                        if (!TextUtils.isEmpty(controlCode)) {
                            device.setOpen_Send_Cmd(edit.getControlCode());
                        }
                        if(!TextUtils.isEmpty(code)){
                            device.setOpen_Reply_Cmd(edit.getResultCode());
                        }
                        break;
                    case "close_Send_cmd":
                        controlCode = edit.getControlCode();
                        code = edit.getResultCode();
                        if (!TextUtils.isEmpty(controlCode)) {
                            device.setClose_Send_cmd(edit.getControlCode());
                        }
                        if(!TextUtils.isEmpty(code)){
                            device.setClose_Reply_cmd(edit.getResultCode());
                        }
                        break;
                    case light_increase_send_cmd:
                        controlCode = edit.getControlCode();
                        code = edit.getResultCode();
                        if (!TextUtils.isEmpty(controlCode)) {
                            device.setLight_increase_send_cmd(edit.getControlCode());
                        }
                        if(!TextUtils.isEmpty(code)){
                            device.setLight_increase_reply_cmd(edit.getResultCode());
                        }
                        break;
                    case light_decrease_send_cmd:
                        controlCode = edit.getControlCode();
                        code = edit.getResultCode();
                        if (!TextUtils.isEmpty(controlCode)) {
                            device.setLight_decrease_send_cmd(edit.getControlCode());
                        }
                        if(!TextUtils.isEmpty(code)){
                            device.setLight_decrease_reply_cmd(edit.getResultCode());
                        }
                        break;
                    case saturation_decrease_send_cmd:
                        controlCode = edit.getControlCode();
                        code = edit.getResultCode();
                        if (!TextUtils.isEmpty(controlCode)) {
                            device.setSaturation_decrease_send_cmd(edit.getControlCode());
                        }
                        if(!TextUtils.isEmpty(code)){
                            device.setSaturation_decrease_reply_cmd(edit.getResultCode());
                        }
                        break;
                    case saturation_increase_send_cmd:
                        controlCode = edit.getControlCode();
                        code = edit.getResultCode();
                        if (!TextUtils.isEmpty(controlCode)) {
                            device.setSaturation_increase_send_cmd(edit.getControlCode());
                        }
                        if(!TextUtils.isEmpty(code)){
                            device.setSaturation_increase_reply_cmd(edit.getResultCode());
                        }
                        break;
                    case orange_send_cmd:
                        controlCode = edit.getControlCode();
                        code = edit.getResultCode();
                        if (!TextUtils.isEmpty(controlCode)) {
                            device.setOrange_send_cmd(edit.getControlCode());
                        }
                        if(!TextUtils.isEmpty(code)){
                            device.setOrange_reply_cmd(edit.getResultCode());
                        }
                        break;
                    case red_send_cmd:
                        controlCode = edit.getControlCode();
                        code = edit.getResultCode();
                        if (!TextUtils.isEmpty(controlCode)) {
                            device.setRed_send_cmd(edit.getControlCode());
                        }
                        if(!TextUtils.isEmpty(code)){
                            device.setRed_reply_cmd(edit.getResultCode());
                        }
                        break;
                    case yellow_send_cmd:
                        controlCode = edit.getControlCode();
                        code = edit.getResultCode();
                        if (!TextUtils.isEmpty(controlCode)) {
                            device.setYellow_send_cmd(edit.getControlCode());
                        }
                        if(!TextUtils.isEmpty(code)){
                            device.setYellow_reply_cmd(edit.getResultCode());
                        }
                        break;
                    case green_send_cmd:
                        controlCode = edit.getControlCode();
                        code = edit.getResultCode();
                        if (!TextUtils.isEmpty(controlCode)) {
                            device.setGreen_send_cmd(edit.getControlCode());
                        }
                        if(!TextUtils.isEmpty(code)){
                            device.setGreen_reply_cmd(edit.getResultCode());
                        }
                        break;
                    case blue_send_cmd:
                        controlCode = edit.getControlCode();
                        code = edit.getResultCode();
                        if (!TextUtils.isEmpty(controlCode)) {
                            device.setBlue_send_cmd(edit.getControlCode());
                        }
                        if(!TextUtils.isEmpty(code)){
                            device.setBlue_reply_cmd(edit.getResultCode());
                        }
                        break;
                    case purple_send_cmd:
                        controlCode = edit.getControlCode();
                        code = edit.getResultCode();
                        if (!TextUtils.isEmpty(controlCode)) {
                            device.setPurple_send_cmd(edit.getControlCode());
                        }
                        if(!TextUtils.isEmpty(code)){
                            device.setPurple_reply_cmd(edit.getResultCode());
                        }
                        break;
                    case pink_send_cmd:
                        controlCode = edit.getControlCode();
                        code = edit.getResultCode();
                        if (!TextUtils.isEmpty(controlCode)) {
                            device.setPink_send_cmd(edit.getControlCode());
                        }
                        if(!TextUtils.isEmpty(code)){
                            device.setPink_reply_cmd(edit.getResultCode());
                        }
                        break;
                    case cyan_send_cmd:
                        controlCode = edit.getControlCode();
                        code = edit.getResultCode();
                        if (!TextUtils.isEmpty(controlCode)) {
                            device.setCyan_send_cmd(edit.getControlCode());
                        }
                        if(!TextUtils.isEmpty(code)){
                            device.setCyan_reply_cmd(edit.getResultCode());
                        }
                        break;
                    // Entries whose attr matches no key are skipped, and the loop goes on with the
                    // rest.
                    default:
                        break;
                }
            }
            // One save for the whole list, done after the loop, so the record is written once no
            // matter how many entries there are.
            String releaseControlData = GsonUtil.toJson(device);
            mDevice.setControlData(releaseControlData);
            deviceOperationManager.updateDevice(mDevice);
            initDeviceData();
        } catch (Exception e) {
            // Any exception is only printed, and handleDeviceData returns normally. When the
            // failure comes before updateDevice, the record, including the callback flag set
            // earlier, is not persisted.
            e.printStackTrace();
        }
    }


}

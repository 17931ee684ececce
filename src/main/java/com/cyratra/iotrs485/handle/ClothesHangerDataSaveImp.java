/*
 * Saves edited command codes for a device flagged CLOTHES_RACK into that device's stored control
 * data. Every path follows the same steps: load the device record by the DeviceItem's type id and
 * parse its control JSON into a ClothesHangerDevice with Gson. Then change the send and reply
 * codes of the matching command, serialize the object back, store it through
 * deviceOperationManager and call initDeviceData. handleDeviceData applies a whole list of edits
 * at once, while updateDeviceData either writes one edit or clears one command's codes. The device
 * and mDevice fields hold only the latest call's state.
 */
package com.cyratra.iotrs485.handle;

import com.cyratra.iotrs485.entry.ClothesHangerDevice;
import com.cyratra.iotrs485.entry.DeviceItem;
import com.cyratra.iotrs485.entry.EditDevice;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.utils.GsonUtil;

import java.util.List;

public class ClothesHangerDataSaveImp extends BaseEditDeviceDataSaveManager {
    /**
     * Parsed copy of the control JSON for the device being edited; replaced at the start of every
     * save path before use.
     */
    private ClothesHangerDevice device;

    private static final String open_disinfect_Send_cmd = "open_disinfect_Send_cmd";//打开消毒
    private static final String close_disinfect_Send_cmd = "close_disinfect_Send_cmd";     //关闭消毒
    private static final String open_drying_Send_cmd = "open_drying_Send_cmd";//打开烘干
    private static final String close_drying_Send_cmd = "close_drying_Send_cmd";//关闭烘干
    private static final String open_lamp_Send_cmd = "open_lamp_Send_cmd";//打开灯
    private static final String close_lamp_Send_cmd = "close_lamp_Send_cmd";//关闭灯
    private static final String open_air_drying_Send_cmd = "open_air_drying_Send_cmd";//打开风干
    private static final String close_air_drying_Send_cmd = "close_air_drying_Send_cmd"; //关闭风干
    /**
     * Used as case labels in the attribute switches; String switch matching is exact and
     * case-sensitive, so an attr must equal these values character for character.
     */
    private static final String up_Send_cmd = "up_Send_cmd";//上升
    private static final String down_Send_cmd = "down_Send_cmd"; //下降
    private static final String pause_Send_cmd = "pause_Send_cmd"; //暂停


    @Override
    public String getHandleFlag() {
        return "CLOTHES_RACK";
    }

    @Override
    public void handleDeviceData(List<EditDevice> mDeviceLists, DeviceItem deviceItem) {
        // The DeviceItem's type id doubles as the device id; with an empty id or no stored device,
        // nothing is changed or saved.
        String deviceId = deviceItem.getTypeId();
        if (!TextUtils.isEmpty(deviceId)) {
            mDevice = deviceOperationManager.getDevice(deviceId);
            if (mDevice != null) {
                // The callback-support flag is set on the record before handleControlData runs, so
                // the same updateDevice call persists it together with the codes.
                mDevice.setIsSupportCallback(deviceItem.isSupport());
                String controlData = mDevice.getControlData();
                handleControlData(controlData, mDeviceLists);
            }
        }
    }

    private void handleControlData(String controlData, List<EditDevice> mDeviceLists) {
        try {
            // When parsing yields null, a new ClothesHangerDevice is used so the edits can still
            // be stored. Any exception in this block, such as malformed JSON or a null attr in the
            // switch, skips the save entirely.
            device = GsonUtil.fromJson(controlData, ClothesHangerDevice.class);
            if (device == null)
                device = new ClothesHangerDevice();
            // Edits are applied in list order, so if two entries name the same command the later
            // non-empty codes win.
            for (EditDevice item : mDeviceLists) {
                int controlMode;
                String attr = item.getAttr();
                // Turns the attribute name into a numeric mode: open 0, close 1, up 2, pause 3,
                // down 4; any other name gives -1 and is skipped. The open and close labels are
                // literals that differ in case from each other (open_Send_Cmd, close_Send_cmd).
                switch (attr) {
                    case up_Send_cmd:
                        controlMode = 2;
                        break;
                    case down_Send_cmd:
                        controlMode = 4;
                        break;
                    case pause_Send_cmd:
                        controlMode = 3;
                        break;
                    case "open_Send_Cmd":
                        // 开关开启
                        controlMode = 0;
                        break;
                    case "close_Send_cmd":
                        controlMode = 1;
                        break;
                    default:
                        controlMode = -1;
                        break;
                }
                switch (controlMode) {
                    case 2:
                        String upCmd = item.getControlCode();
                        String upReply = item.getResultCode();
                        // A code is written only when non-empty, so a blank code leaves the stored
                        // value in place. For attr up_Send_cmd with control code X and no result
                        // code, mode is 2, the up send code becomes X and the old up reply code
                        // stays.
                        if(!TextUtils.isEmpty(upCmd))
                            device.setUp_Send_cmd(upCmd);
                        if(!TextUtils.isEmpty(upReply))
                            device.setUp_Reply_cmd(upReply);
                        break;
                    case 3:
                        String pauseCmd = item.getControlCode();
                        String pauseReply = item.getResultCode();
                        if(!TextUtils.isEmpty(pauseCmd))
                            device.setPause_Send_cmd(pauseCmd);
                        if(!TextUtils.isEmpty(pauseReply))
                            device.setPause_Reply_cmd(pauseReply);
                        break;
                    case 4:
                        String downCmd = item.getControlCode();
                        String downReply = item.getResultCode();
                        if(!TextUtils.isEmpty(downCmd))
                            device.setDown_Send_cmd(downCmd);
                        if(!TextUtils.isEmpty(downReply))
                            device.setDown_Reply_cmd(downReply);
                        break;
                    case 0:
                        String openCmd = item.getControlCode();
                        String openReply = item.getResultCode();
                        if(!TextUtils.isEmpty(openCmd))
                            device.setOpen_Send_Cmd(item.getControlCode());
                        if(!TextUtils.isEmpty(openReply))
                            device.setOpen_Reply_Cmd(openReply);
                        break;
                    case 1:
                        String closeCmd = item.getControlCode();
                        String closeReply = item.getResultCode();
                        if(!TextUtils.isEmpty(closeCmd))
                            device.setClose_Send_cmd(item.getControlCode());
                        if(!TextUtils.isEmpty(closeReply))
                            device.setClose_Reply_cmd(closeReply);
                        break;
                    default:
                        break;
                }
            }
            // All edits in the list are saved in one write after the loop, and initDeviceData runs
            // only after that update succeeds.
            String releaseData = GsonUtil.toJson(device);
            mDevice.setControlData(releaseData);
            deviceOperationManager.updateDevice(mDevice);
            initDeviceData();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void updateDeviceData(EditDevice device, DeviceItem deviceItem, int actionType) {
        // Action type 10 clears one command's codes and 11 writes one command's codes; any other
        // value does nothing.
        switch (actionType) {
            case 10:
                handleDelete(device, deviceItem);
                break;
            case 11:
                handleUpdate(device, deviceItem);
            default:
                break;
        }
    }

    private void handleUpdate(EditDevice editDevice ,DeviceItem deviceItem ) {
        if(editDevice!= null && deviceItem!=null){
            // The record is fetched again on every edit, so whatever earlier calls saved is the
            // base for this change.
            mDevice = deviceOperationManager.getDevice(deviceItem.getTypeId());
            if (mDevice == null)
                return;
            String controlData = mDevice.getControlData();
            try{
                device = GsonUtil.fromJson(controlData, ClothesHangerDevice.class);
                if (device == null)
                    device = new ClothesHangerDevice();
                String attr = editDevice.getAttr();
                int mode;
                // Same attribute-to-mode mapping as in handleControlData; an unmatched attribute
                // still leads to the parsed JSON being re-serialized and saved with no code
                // changed.
                switch (attr){
                    case "open_Send_Cmd":
                        mode = 0;
                        break;
                    case "close_Send_cmd":
                        mode = 1;
                        break;
                    case up_Send_cmd:
                        mode = 2;
                        break;
                    case pause_Send_cmd:
                        mode = 3;
                        break;
                    case down_Send_cmd:
                        mode = 4;
                        break;
                    default:
                        mode = -1;
                        break;
                }
                switch (mode){
                    case 0:
                        String openCmd = editDevice.getControlCode();
                        String openReply = editDevice.getResultCode();
                        // As in the list path, blank codes are ignored, so an update never clears
                        // a code; clearing goes through handleDelete instead.
                        if(!TextUtils.isEmpty(openCmd))
                            device.setOpen_Send_Cmd(editDevice.getControlCode());
                        if(!TextUtils.isEmpty(openReply))
                            device.setOpen_Reply_Cmd(openReply);
                        break;
                    case 1:
                        String closeCmd = editDevice.getControlCode();
                        String closeReply = editDevice.getResultCode();
                        if(!TextUtils.isEmpty(closeCmd))
                            device.setClose_Send_cmd(editDevice.getControlCode());
                        if(!TextUtils.isEmpty(closeReply))
                            device.setClose_Reply_cmd(closeReply);
                        break;
                    case 2:
                        String upCmd = editDevice.getControlCode();
                        String upReply = editDevice.getResultCode();
                        if(!TextUtils.isEmpty(upCmd))
                            device.setUp_Send_cmd(upCmd);
                        if(!TextUtils.isEmpty(upReply))
                            device.setUp_Reply_cmd(upReply);
                        break;
                    case 3:
                        String pauseCmd = editDevice.getControlCode();
                        String pauseReply = editDevice.getResultCode();
                        if(!TextUtils.isEmpty(pauseCmd))
                            device.setPause_Send_cmd(pauseCmd);
                        if(!TextUtils.isEmpty(pauseReply))
                            device.setPause_Reply_cmd(pauseReply);
                        break;
                    case 4:
                        String downCmd = editDevice.getControlCode();
                        String downReply = editDevice.getResultCode();
                        if(!TextUtils.isEmpty(downCmd))
                            device.setDown_Send_cmd(downCmd);
                        if(!TextUtils.isEmpty(downReply))
                            device.setDown_Reply_cmd(downReply);
                        break;
                }
                // The whole ClothesHangerDevice is serialized again, so commands not touched by
                // this edit are written back with their parsed values.
                String releaseData = GsonUtil.toJson(device);
                mDevice.setControlData(releaseData);
                deviceOperationManager.updateDevice(mDevice);
                initDeviceData();
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }

    /**
     * Clears both the send and reply codes of the command named by the edit's attribute, then
     * saves; the edit's own control and result codes are not read.
     */
    private void handleDelete(EditDevice mEditDevice, DeviceItem deviceItem) {
         if(mEditDevice !=null && deviceItem!=null){
             mDevice = deviceOperationManager.getDevice(deviceItem.getTypeId());
             if (mDevice == null)
                 return;
             String controlData = mDevice.getControlData();
             try{
                 device = GsonUtil.fromJson(controlData, ClothesHangerDevice.class);
                 if (device == null)
                     device = new ClothesHangerDevice();
                 String attr = mEditDevice.getAttr();
                 int mode;
                 switch (attr){
                     case "open_Send_Cmd":
                         mode = 0;
                         break;
                     case "close_Send_cmd":
                         mode = 1;
                         break;
                     case up_Send_cmd:
                         mode = 2;
                         break;
                     case pause_Send_cmd:
                         mode = 3;
                         break;
                     case down_Send_cmd:
                         mode = 4;
                         break;
                     default:
                         mode = -1;
                         break;
                 }
                 // Unlike handleUpdate, there is no emptiness check: both codes are overwritten
                 // whatever they held. For attr down_Send_cmd, mode is 4 and the down send and
                 // reply codes are both cleared.
                 switch (mode){
                     case 0:
                         device.setOpen_Send_Cmd("");
                         device.setOpen_Reply_Cmd("");
                         break;
                     case 1:
                         device.setClose_Send_cmd("");
                         device.setClose_Reply_cmd("");
                         break;
                     case 2:
                         device.setUp_Send_cmd("");
                         device.setUp_Reply_cmd("");
                         break;
                     case 3:
                         device.setPause_Send_cmd("");
                         device.setPause_Reply_cmd("");
                         break;
                     case 4:
                         device.setDown_Send_cmd("");
                         device.setDown_Reply_cmd("");
                         break;
                 }
                 // Every save path ends the same way, with updateDevice followed by
                 // initDeviceData, and only when no exception occurred earlier in the block.
                 String releaseData = GsonUtil.toJson(device);
                 mDevice.setControlData(releaseData);
                 deviceOperationManager.updateDevice(mDevice);
                 initDeviceData();
             }catch (Exception ex){
                 ex.printStackTrace();
             }
         }
    }

}

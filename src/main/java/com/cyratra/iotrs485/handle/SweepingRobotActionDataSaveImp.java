/*
 * Keeps the on/off command pairs of a sweeping-robot device in step with the edit list. The
 * device's control data is stored as a JSON string. Each path loads the device through
 * deviceOperationManager, parses that JSON into a SweepingRobotDevice and changes only the
 * matching send and reply fields. It then writes the JSON back, persists the device with
 * updateDevice and calls initDeviceData. handleDeviceData merges a whole list of edits, while
 * updateDeviceData either merges one edit or blanks one command pair. The parsed object and the
 * loaded device are held in fields, so each call replaces what the previous call left there.
 */
package com.cyratra.iotrs485.handle;

import com.cyratra.iotrs485.entry.DeviceItem;
import com.cyratra.iotrs485.entry.EditDevice;
import com.cyratra.iotrs485.entry.SweepingRobotDevice;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.utils.LogUtil;

import java.util.List;

public class SweepingRobotActionDataSaveImp extends BaseEditDeviceDataSaveManager {

    private static final String TAG = "SweepingRobotActionDataSaveImp";

    /**
     * Reparsed from the stored JSON on every call, so it only mirrors the device loaded most
     * recently and carries no edits from one call to the next.
     */
    private SweepingRobotDevice device;

    @Override
    public String getHandleFlag() {
        return "SWEEPING_ROBOT";
    }

    @Override
    public void handleDeviceData(List<EditDevice> mDeviceLists, DeviceItem deviceItem) {
        String deviceId = deviceItem.getTypeId();
        // A blank type id ends the call silently, while a non-blank id that finds no device only
        // logs and saves nothing.
        if(!TextUtils.isEmpty(deviceId)){
            mDevice = deviceOperationManager.getDevice(deviceId);
            if(mDevice!=null){
                // The support flag is set on the same object later passed to updateDevice, so it
                // is saved together with the merged JSON.
                mDevice.setIsSupportCallback(deviceItem.isSupport());
                String controlData = mDevice.getControlData();
                handleControlData(controlData, mDeviceLists);

            }else{
                LogUtil.logd(this,TAG, "mDevice == null");
            }
        }
    }

    /**
     * 扫地机器人需要保存的数据是开、关指令及其回复指令
     */
    private void handleControlData(String controlData, List<EditDevice> mDeviceLists){
        // Relies on mDevice having been set by handleDeviceData just before, because the merged
        // JSON is written onto it.
        try {
            device = GsonUtil.fromJson(
                    controlData, SweepingRobotDevice.class);
            // A null parse result starts from a blank device, so the edits are still stored.
            if(device == null){
                device = new SweepingRobotDevice();
            }
            // Edits are applied in list order, so if two entries share an attr, the later
            // non-empty code wins.
            for(EditDevice editDevice:mDeviceLists){
                String cmd = editDevice.getAttr();
                // Attr must match the case labels exactly, including the lower-case "cmd" of
                // close_Send_cmd; any other attr is ignored.
                switch (cmd) {
                    case "open_Send_Cmd":
                        String openCmd = editDevice.getControlCode();
                        String openReplyCmd = editDevice.getResultCode();
                        // Empty codes never overwrite: with stored send "A" and reply "B", an edit
                        // carrying control "C" and result "" leaves send "C" and reply "B".
                        if(!TextUtils.isEmpty(openCmd)){
                            device.setOpen_Send_Cmd(editDevice.getControlCode());
                        }
                        if(!TextUtils.isEmpty(openReplyCmd)){
                            device.setOpen_Reply_Cmd(editDevice.getResultCode());
                        }
                        break;
                    case "close_Send_cmd":
                        String closeCmd = editDevice.getControlCode();
                        String closeReplyCmd = editDevice.getResultCode();
                        if(!TextUtils.isEmpty(closeCmd)){
                            device.setClose_Send_cmd(editDevice.getControlCode());
                        }
                        if(!TextUtils.isEmpty(closeReplyCmd)){
                            device.setClose_Reply_cmd(editDevice.getResultCode());
                        }
                        break;
                }
            }
            // Serialized only once, after the loop, so a whole list is saved in one updateDevice
            // call; an exception before this point is caught below and nothing is written.
            String releaseControlData = GsonUtil.toJson(device);
            mDevice.setControlData(releaseControlData);
            deviceOperationManager.updateDevice(mDevice);
            initDeviceData();
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    @Override
    public void updateDeviceData(EditDevice device, DeviceItem deviceItem , int type) {
        // Type 11 routes to the single-edit merge and 10 to clearing a pair; any other value does
        // nothing.
        switch (type){
            case 11 :
                handleUpdate(device,deviceItem);
                break;
            case 10 :
                handleDelete(device,deviceItem);
                break;
        }
    }


    private void handleUpdate(EditDevice editDevice, DeviceItem deviceItem) {
        // Null inputs return before the device is looked up, so nothing is read or saved.
        if(editDevice==null || deviceItem==null){
            return;
        }
        // Follows the same load, merge and save order as handleControlData, but for one edit,
        // giving one updateDevice call per edit.
        mDevice = deviceOperationManager.getDevice(deviceItem.getTypeId());
        if(mDevice == null){
            LogUtil.logd(this,TAG, "mDevice == null");
            return;
        }
        String controlData = mDevice.getControlData();
        try {
            device = GsonUtil.fromJson(
                    controlData, SweepingRobotDevice.class);
            if(device == null){
                device = new SweepingRobotDevice();
            }
            String attr = editDevice.getAttr();
            switch (attr){
                case "open_Send_Cmd":
                    String openCmd = editDevice.getControlCode();
                    String openReplyCmd = editDevice.getResultCode();
                    if(!TextUtils.isEmpty(openCmd)){
                        device.setOpen_Send_Cmd(editDevice.getControlCode());
                    }
                    if(!TextUtils.isEmpty(openReplyCmd)){
                        device.setOpen_Reply_Cmd(editDevice.getResultCode());
                    }
                    break;
                case "close_Send_cmd":
                    String closeCmd = editDevice.getControlCode();
                    String closeReplyCmd = editDevice.getResultCode();
                    if(!TextUtils.isEmpty(closeCmd)){
                        device.setClose_Send_cmd(editDevice.getControlCode());
                    }
                    if(!TextUtils.isEmpty(closeReplyCmd)){
                        device.setClose_Reply_cmd(editDevice.getResultCode());
                    }
                    break;
            }
            String releaseControlData = GsonUtil.toJson(device);
            mDevice.setControlData(releaseControlData);
            deviceOperationManager.updateDevice(mDevice);
            initDeviceData();
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    private void handleDelete(EditDevice editDevice, DeviceItem deviceItem) {
        if(editDevice==null || deviceItem==null){
            return;
        }
        mDevice = deviceOperationManager.getDevice(deviceItem.getTypeId());
        if(mDevice == null){
            LogUtil.logd(this,TAG, "mDevice == null");
            return;
        }
        String controlData = mDevice.getControlData();
        try {
            device = GsonUtil.fromJson(
                    controlData, SweepingRobotDevice.class);
            if(device == null){
                device = new SweepingRobotDevice();
            }
            String attr = editDevice.getAttr();
            // The pair is set to empty strings rather than dropped, so the saved JSON still holds
            // both fields, blank. This is the only path that can blank a code, since the merge
            // paths skip empty input.
            switch (attr){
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
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }
}

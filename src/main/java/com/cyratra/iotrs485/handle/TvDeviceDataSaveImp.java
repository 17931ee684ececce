/*
 * Keeps a TV set's stored command pairs in step with edits: power on/off, channel up/down, volume
 * up/down and mute set/cancel, each made of a send code and a reply code. Control data is held on
 * the device as JSON. Every path loads the device through deviceOperationManager and parses it
 * into a TVDevice. It then changes the fields for the matching attr, serializes the object back,
 * persists it with updateDevice and calls initDeviceData. handleDeviceData merges a list of edits
 * in one save, while updateDeviceData either merges one edit or blanks one pair; the parsed
 * TVDevice and the loaded device live in fields and are replaced on each call.
 */
package com.cyratra.iotrs485.handle;

import com.cyratra.iotrs485.entry.DeviceItem;
import com.cyratra.iotrs485.entry.EditDevice;
import com.cyratra.iotrs485.entry.TVDevice;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.utils.LogUtil;

import java.util.List;

public class TvDeviceDataSaveImp extends BaseEditDeviceDataSaveManager {

    private static final String TAG  = "TvDeviceDataSaveImp";
    /**
     * Rebuilt from the stored JSON on each call, so it never carries values from one call to the
     * next.
     */
    private TVDevice tvDevice;

    /**
     * These attr keys double as case labels in all three switches below, so renaming one changes
     * which edits match; the open and close keys are written as literals instead.
     */
    public final static String up_Channel_Send_Cmd = "up_Channel_Send_Cmd";//上一个频道
    public final static String down_Channel_Send_Cmd = "down_Channel_Send_Cmd";//下一个频道
    public final static String up_Volume_Send_Cmd = "up_Volume_Send_Cmd";
    public final static String down_Volume_Send_Cmd = "down_Volume_Send_Cmd";
    public final static String set_Mute_Send_Cmd = "set_Mute_Send_Cmd";//静音
    public final static String cancel_Mute_Send_Cmd = "cancel_Mute_Send_Cmd" ;





    @Override
    public String getHandleFlag() {
        return "TV_SET";
    }

    @Override
    public void handleDeviceData(List<EditDevice> mDeviceLists, DeviceItem deviceItem) {
        // An empty type id ends the call without a log, while a missing device logs and saves
        // nothing.
        String deviceId = deviceItem.getTypeId();
        if(!TextUtils.isEmpty(deviceId)){
            mDevice = deviceOperationManager.getDevice(deviceId);
            if(mDevice!=null){
                // Set on the same device object that is later passed to updateDevice, so the flag
                // is saved together with the merged control data.
                mDevice.setIsSupportCallback(deviceItem.isSupport());
                String controlData = mDevice.getControlData();
                handleControlData(controlData, mDeviceLists);

            }else{
                LogUtil.logd(this,TAG, "mDevice == null");
            }
        }
    }


    /**
     * Merges a whole edit list into the device held in mDevice, which handleDeviceData must set
     * before calling.
     */
    private void handleControlData(String controlData, List<EditDevice> mDeviceLists) {
        try {
            // Parsing sits inside the try, so malformed JSON is caught and printed, and the stored
            // data stays as it was.
            tvDevice = GsonUtil.fromJson(
                    controlData, TVDevice.class);
            // A null parse result starts from a blank TVDevice, so the edits are still saved.
            if(tvDevice == null){
                tvDevice = new TVDevice();
            }
            // Edits apply in list order, so two entries with one attr leave the later non-empty
            // codes.
            for(EditDevice editDevice:mDeviceLists){

                String cmd = editDevice.getAttr();
                // Attr is matched exactly, so close_Send_cmd needs its lower-case ending; unknown
                // attrs fall through with no change.
                switch (cmd) {
                    case "open_Send_Cmd":
                        String openCmd = editDevice.getControlCode();
                        String openRely = editDevice.getResultCode();

                        // Each branch writes a code only when it is non-empty: stored send "A" and
                        // reply "B", plus an edit of control "C" and result "", become send "C"
                        // and reply "B".
                        if(!TextUtils.isEmpty(openCmd)){
                            tvDevice.setOpen_Send_Cmd(openCmd);
                        }
                        if(!TextUtils.isEmpty(openRely)){
                            tvDevice.setOpen_Reply_Cmd(openRely);
                        }
                        break;

                    // The two power keys are literals, not constants, so a change to their
                    // spelling has to be made in each switch.
                    case "close_Send_cmd":
                        String closeCmd = editDevice.getControlCode();
                        String closeReply = editDevice.getResultCode();
                        if(!TextUtils.isEmpty(closeCmd)){
                            tvDevice.setClose_Send_cmd(closeCmd);
                        }
                        if(!TextUtils.isEmpty(closeReply)){
                            tvDevice.setClose_Reply_cmd(closeReply);
                        }
                        break;
                    // Channel, volume and mute branches follow the same non-empty rule, each
                    // touching only its own send and reply fields.
                    case up_Channel_Send_Cmd:
                        String upChannelCmd = editDevice.getControlCode();
                        String upChannelReply = editDevice.getResultCode();

                        if(!TextUtils.isEmpty(upChannelCmd)){
                            tvDevice.setUp_Channel_Send_Cmd(upChannelCmd);
                        }
                        if(!TextUtils.isEmpty(upChannelReply)){
                            tvDevice.setUp_Channel_Reply_Cmd(upChannelReply);
                        }
                        break;
                    case down_Channel_Send_Cmd:
                        String downChannelCmd = editDevice.getControlCode();
                        String downChannelReply = editDevice.getResultCode();

                        if(!TextUtils.isEmpty(downChannelCmd)){
                            tvDevice.setDown_Channel_Send_Cmd(downChannelCmd);
                        }
                        if(!TextUtils.isEmpty(downChannelReply)){
                            tvDevice.setDown_Channel_Reply_Cmd(downChannelReply);
                        }
                        break;
                    case  up_Volume_Send_Cmd:
                        String upVolumeCmd = editDevice.getControlCode();
                        String upVolumeReply = editDevice.getResultCode();

                        if(!TextUtils.isEmpty(upVolumeCmd)){
                            tvDevice.setUp_Volume_Send_Cmd(upVolumeCmd);
                        }
                        if(!TextUtils.isEmpty(upVolumeReply)){
                            tvDevice.setUp_Volume_Reply_Cmd(upVolumeReply);
                        }
                        break;
                    case down_Volume_Send_Cmd:
                        String downVolumeCmd = editDevice.getControlCode();
                        String downVolumeReply = editDevice.getResultCode();

                        if(!TextUtils.isEmpty(downVolumeCmd)){
                            tvDevice.setDown_Volume_Send_Cmd(downVolumeCmd);
                        }
                        if(!TextUtils.isEmpty(downVolumeReply)){
                            tvDevice.setDown_Volume_Reply_Cmd(downVolumeReply);
                        }
                        break;
                    // Mute set and mute cancel are stored as two separate pairs, so each keeps its
                    // own send and reply code.
                    case set_Mute_Send_Cmd:
                        String setMuteCmd = editDevice.getControlCode();
                        String setMuteReply = editDevice.getResultCode();

                        if(!TextUtils.isEmpty(setMuteCmd)){
                            tvDevice.setSet_Mute_Send_Cmd(setMuteCmd);
                        }
                        if(!TextUtils.isEmpty(setMuteReply)){
                            tvDevice.setSet_Mute_Reply_Cmd(setMuteReply);
                        }
                        break;
                    case cancel_Mute_Send_Cmd:
                        String cancelMuteCmd = editDevice.getControlCode();
                        String cancelMuteReply = editDevice.getResultCode();

                        if(!TextUtils.isEmpty(cancelMuteCmd)){
                            tvDevice.setCancel_Mute_Send_Cmd(cancelMuteCmd);
                        }
                        if(!TextUtils.isEmpty(cancelMuteReply)){
                            tvDevice.setCancel_Mute_Reply_Cmd(cancelMuteReply);
                        }
                        break;
                }
            }
            // Serialized once after the loop, so all edits in the list reach storage in a single
            // updateDevice call.
            String releaseData = GsonUtil.toJson(tvDevice);
            mDevice.setControlData(releaseData);
            deviceOperationManager.updateDevice(mDevice);
            // Runs only when serialization and the save above finished without throwing.
            initDeviceData();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void updateDeviceData(EditDevice device, DeviceItem deviceItem , int type){
        // 11 routes to handleUpdate and 10 to handleDelete; other values are ignored.
        switch (type){
            case 11 :
                handleUpdate(device,deviceItem);
                break;
            case 10 :
                handleDelete(device,deviceItem);
                break;
        }
    }

    /**
     * Applies a single edit to the stored TVDevice, so changing one command does not need the
     * whole edit list.
     */
    private void handleUpdate(EditDevice editDevice, DeviceItem deviceItem) {
        // Null arguments return early, before any lookup or write.
        if(editDevice==null || deviceItem==null){
            return;
        }
        // Reloads the device each time, so an edit lands on top of whatever the last save stored,
        // including saves from handleDeviceData.
        mDevice = deviceOperationManager.getDevice(deviceItem.getTypeId());
        if(mDevice==null){
            LogUtil.logd(this,TAG, "mDevice == null");
            return;
        }
        String controlData = mDevice.getControlData();
        try {
            tvDevice = GsonUtil.fromJson(
                    controlData, TVDevice.class);
            if(tvDevice == null){
                tvDevice = new TVDevice();
            }
            String attr = editDevice.getAttr();
            // Uses the same branches and non-empty rule as the list merge, applied to one edit:
            // control "C" with result "" replaces only the send code of that attr's pair.
            switch (attr){
                case "open_Send_Cmd":
                    String openCmd = editDevice.getControlCode();
                    String openRely = editDevice.getResultCode();

                    if(!TextUtils.isEmpty(openCmd)){
                        tvDevice.setOpen_Send_Cmd(openCmd);
                    }
                    if(!TextUtils.isEmpty(openRely)){
                        tvDevice.setOpen_Reply_Cmd(openRely);
                    }
                    break;
                case "close_Send_cmd":
                    String closeCmd = editDevice.getControlCode();
                    String closeReply = editDevice.getResultCode();
                    if(!TextUtils.isEmpty(closeCmd)){
                        tvDevice.setClose_Send_cmd(closeCmd);
                    }
                    if(!TextUtils.isEmpty(closeReply)){
                        tvDevice.setClose_Reply_cmd(closeReply);
                    }
                    break;

                case up_Channel_Send_Cmd:
                    String upChannelCmd = editDevice.getControlCode();
                    String upChannelReply = editDevice.getResultCode();

                    if(!TextUtils.isEmpty(upChannelCmd)){
                        tvDevice.setUp_Channel_Send_Cmd(upChannelCmd);
                    }
                    if(!TextUtils.isEmpty(upChannelReply)){
                        tvDevice.setUp_Channel_Reply_Cmd(upChannelReply);
                    }
                    break;
                case down_Channel_Send_Cmd:
                    String downChannelCmd = editDevice.getControlCode();
                    String downChannelReply = editDevice.getResultCode();

                    if(!TextUtils.isEmpty(downChannelCmd)){
                        tvDevice.setDown_Channel_Send_Cmd(downChannelCmd);
                    }
                    if(!TextUtils.isEmpty(downChannelReply)){
                        tvDevice.setDown_Channel_Reply_Cmd(downChannelReply);
                    }
                    break;
                case  up_Volume_Send_Cmd:
                    String upVolumeCmd = editDevice.getControlCode();
                    String upVolumeReply = editDevice.getResultCode();

                    if(!TextUtils.isEmpty(upVolumeCmd)){
                        tvDevice.setUp_Volume_Send_Cmd(upVolumeCmd);
                    }
                    if(!TextUtils.isEmpty(upVolumeReply)){
                        tvDevice.setUp_Volume_Reply_Cmd(upVolumeReply);
                    }
                    break;
                case down_Volume_Send_Cmd:
                    String downVolumeCmd = editDevice.getControlCode();
                    String downVolumeReply = editDevice.getResultCode();

                    if(!TextUtils.isEmpty(downVolumeCmd)){
                        tvDevice.setDown_Volume_Send_Cmd(downVolumeCmd);
                    }
                    if(!TextUtils.isEmpty(downVolumeReply)){
                        tvDevice.setDown_Volume_Reply_Cmd(downVolumeReply);
                    }
                    break;
                case set_Mute_Send_Cmd:
                    String setMuteCmd = editDevice.getControlCode();
                    String setMuteReply = editDevice.getResultCode();

                    if(!TextUtils.isEmpty(setMuteCmd)){
                        tvDevice.setSet_Mute_Send_Cmd(setMuteCmd);
                    }
                    if(!TextUtils.isEmpty(setMuteReply)){
                        tvDevice.setSet_Mute_Reply_Cmd(setMuteReply);
                    }
                    break;
                case cancel_Mute_Send_Cmd:
                    String cancelMuteCmd = editDevice.getControlCode();
                    String cancelMuteReply = editDevice.getResultCode();

                    if(!TextUtils.isEmpty(cancelMuteCmd)){
                        tvDevice.setCancel_Mute_Send_Cmd(cancelMuteCmd);
                    }
                    if(!TextUtils.isEmpty(cancelMuteReply)){
                        tvDevice.setCancel_Mute_Reply_Cmd(cancelMuteReply);
                    }
                    break;
            }
            // Saved even when the attr matched no case; the JSON then goes back unchanged apart
            // from re-serialization.
            String releaseControlData = GsonUtil.toJson(tvDevice);
            mDevice.setControlData(releaseControlData);
            deviceOperationManager.updateDevice(mDevice);
            initDeviceData();
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    /**
     * Blanks one command pair chosen by the edit's attr; the edit's control and result codes are
     * not read.
     */
    private void handleDelete(EditDevice mEditDevice, DeviceItem deviceItem) {
        if(mEditDevice==null || deviceItem==null){
            return;
        }
        // Loaded fresh, so clearing one pair keeps every other field from the last saved JSON.
        // With stored open send "A", reply "B" and the close codes set, deleting open_Send_cmd
        // leaves open send and reply as "" and the close codes untouched.
        mDevice = deviceOperationManager.getDevice(deviceItem.getTypeId());
        if(mDevice==null){
            LogUtil.logd(this,TAG, "mDevice == null");
            return;
        }
        String controlData = mDevice.getControlData();
        try {
            tvDevice = GsonUtil.fromJson(
                    controlData, TVDevice.class);
            if(tvDevice == null){
                tvDevice = new TVDevice();
            }
            String attr = mEditDevice.getAttr();
            // Both fields of the pair become empty strings rather than being dropped, so the saved
            // JSON keeps them, blank. This is the only way a code is cleared, since the merge
            // paths skip empty input.
            switch (attr){
                case "open_Send_Cmd":

                    tvDevice.setOpen_Send_Cmd("");
                    tvDevice.setOpen_Reply_Cmd("");
                    break;
                case "close_Send_cmd":
                    tvDevice.setClose_Send_cmd("");
                    tvDevice.setClose_Reply_cmd("");
                    break;

                // Channel, volume and mute pairs are cleared the same way; an unknown attr clears
                // nothing yet is still re-saved.
                case up_Channel_Send_Cmd:

                    tvDevice.setUp_Channel_Send_Cmd("");
                    tvDevice.setUp_Channel_Reply_Cmd("");
                    break;
                case down_Channel_Send_Cmd:
                    tvDevice.setDown_Channel_Send_Cmd("");
                    tvDevice.setDown_Channel_Reply_Cmd("");
                    break;
                case  up_Volume_Send_Cmd:
                    tvDevice.setUp_Volume_Send_Cmd("");
                    tvDevice.setUp_Volume_Reply_Cmd("");
                    break;
                case down_Volume_Send_Cmd:
                    tvDevice.setDown_Volume_Send_Cmd("");
                    tvDevice.setDown_Volume_Reply_Cmd("");
                    break;
                case set_Mute_Send_Cmd:
                    tvDevice.setSet_Mute_Send_Cmd("");
                    tvDevice.setSet_Mute_Reply_Cmd("");
                    break;
                case cancel_Mute_Send_Cmd:
                    tvDevice.setCancel_Mute_Send_Cmd("");
                    tvDevice.setCancel_Mute_Reply_Cmd("");
                    break;
            }
            // Written back and persisted in the same order as the merge paths, so initDeviceData
            // runs only after the cleared pair is stored.
            String data = GsonUtil.toJson(tvDevice);
            mDevice.setControlData(data);
            deviceOperationManager.updateDevice(mDevice);
            initDeviceData();

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}

/*
 * Turns control requests for a clothes-rack device into command strings written to the serial
 * port. handleDeviceData registers devices by id, and control sends the request type to one of
 * five actions. Each action first uses the cached ClothesHangerDevice of the requested id. When
 * there is none, it looks up the registered Device, parses its control data from JSON, stamps it
 * with the id, and keeps it as the new cache together with mDevice. Every successful path passes
 * the expected reply and the device's callback flag to setReplyCmd before writing the send
 * command, and failures go to onControlFailure.
 */
package com.cyratra.iotrs485.control;

import com.cyratra.DUIVoice.smartHome.SmartHomeSysSetUp;
import com.cyratra.iotrs485.entry.ClothesHangerDevice;
import com.cyratra.iotrs485.entry.DeviceInfo;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.bean.Device;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.smart.service.IotValue;

import java.util.HashMap;
import java.util.Map;

/**
 * 晾衣架控制协议解析
 */
public class ClothesHangerControlDataHandler extends DeviceControlDataHandler{
    private static final String TAG = ClothesHangerControlDataHandler.class.getSimpleName();
    /**
     * Parsed command set of the last device used, shared by all five actions. It is null until a
     * handle method parses one, and handleDeviceData resets it to null so the next action parses
     * fresh data. Whenever it is non-null, mDevice holds the Device it was parsed from, since the
     * handle methods assign both together.
     */
    private ClothesHangerDevice clothesHangerDevice;
    /**
     * Device the cached command set came from. The cached paths read its callback flag, so it must
     * be set whenever clothesHangerDevice is.
     */
    private Device mDevice;
    /**
     * Reply command of the most recent action, overwritten on each write path and passed straight
     * to setReplyCmd.
     */
    private String mReplyCmd = "";
    /** 设备集合 */
    private Map<String, Device> mDeviceMap = new HashMap<>();

    public ClothesHangerControlDataHandler(){
    }

    @Override
    public String getDeviceType() {
        return "CLOTHES_RACK";
    }

    @Override
    public void handleDeviceData(Device deviceEntity) {
        if(deviceEntity != null){
            // A repeated id replaces the earlier entry. A null device changes nothing, not even
            // the cache.
            mDeviceMap.put(deviceEntity.getDeviceId(), deviceEntity);
            // Dropping the cache forces the next action to look the device up again and reparse
            // its control data, so newly registered data takes effect.
            clothesHangerDevice = null;
        }
    }

    @Override
    public void clearDeviceData() {
        if(mDeviceMap != null){
            // The cache is cleared with the map, so no command goes to a device that is no longer
            // registered.
            mDeviceMap.clear();
        }
        clothesHangerDevice = null;
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        // Null until an action has parsed a device, and null again after each handleDeviceData
        // call.
        return clothesHangerDevice;
    }

    @Override
    public void control(String deviceId, String controllerType,
                        IotValue value, String smartType) {
        // An empty id or type, or an unrecognised type reaching the default branch, does nothing
        // at all: no command is written and onControlFailure is not called.
        if(!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(controllerType)){
            // Example: ("d1", "SetGoUp") with an empty cache goes goUp → handleUp, which finds d1
            // in the map, parses its control data, writes its up command and reports 0. A
            // following ("d1", "SetGoDown") then takes the cached branch in goDown and writes the
            // down command without reparsing.
            switch (controllerType){
                case "TurnOnRequest":
                    open(deviceId);
                    break;
                case "TurnOffRequest":
                    close(deviceId);
                    break;
                case "SetGoUp":
                    goUp(deviceId);
                    break;
                case "SetGoDown":
                    goDown(deviceId);
                    break;
                case "PauseRequest":
                    pause(deviceId);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 向上运行
     */
    private void goUp(String deviceId) {
        // The cached command set is used only when it belongs to deviceId. Otherwise handleUp
        // has to look the device up.
        if (clothesHangerDevice != null && deviceId.equals(clothesHangerDevice.getDeviceId())) {
            String mDeviceId = clothesHangerDevice.getDeviceId();
            // Unlike pause, open and close, an empty id on the cached set here is checked again
            // and counts as a failure.
            if(!TextUtils.isEmpty(mDeviceId)){
                String cmd = clothesHangerDevice.getUp_Send_cmd();
                if(!TextUtils.isEmpty(cmd)){
                    mReplyCmd = clothesHangerDevice.getUp_Reply_cmd();
                    // mDevice is the Device the cache was parsed from, so its callback flag
                    // matches the commands being sent. The reply is set before the command is
                    // written.
                    setReplyCmd(mReplyCmd, mDevice.getIsSupportCallback());
                    serialPortManager.write(cmd);
                    // Up, down and pause report their outcome through sysSetUpNativeResult, with
                    // last argument 0 after a write and 1 on every failure path. Open and close
                    // never call it.
                    SmartHomeSysSetUp.getInstance().sysSetUpNativeResult(1,1,"","",0);
                }else{
                    // A device whose control data has no up command fails here without writing
                    // anything.
                    onControlFailure();
                    SmartHomeSysSetUp.getInstance().sysSetUpNativeResult(1,1,"","",1);
                }
            }else{
                onControlFailure();
                SmartHomeSysSetUp.getInstance().sysSetUpNativeResult(1,1,"","",1);
            }
        }else{
            // No cached command set for this id, so fall back to the registered devices.
            handleUp(deviceId);
        }
    }
    private void handleUp(String deviceId) {
        // mDevice is replaced even when the lookup returns null, and the cache is dropped first,
        // so a failed lookup leaves both null.
        clothesHangerDevice = null;
        mDevice = mDeviceMap.get(deviceId);
        if (mDevice != null) {
            try {
                // The parsed object becomes the cache for all later actions, not just up. A parse
                // error is caught below and reported as a failure.
                clothesHangerDevice = (ClothesHangerDevice) GsonUtil.fromJson(mDevice.getControlData(), ClothesHangerDevice.class);
                if (null != clothesHangerDevice) {
                    // Stamping the id makes the non-empty id check in the cached paths pass on
                    // later calls.
                    clothesHangerDevice.setDeviceId(deviceId);
                    String cmd = clothesHangerDevice.getUp_Send_cmd();
                    if (!TextUtils.isEmpty(cmd)) {
                        mReplyCmd = clothesHangerDevice.getUp_Reply_cmd();
                        setReplyCmd(mReplyCmd, mDevice.getIsSupportCallback());
                        serialPortManager.write(cmd);
                        SmartHomeSysSetUp.getInstance().sysSetUpNativeResult(1,1,"","",0);
                    } else {
                        onControlFailure();
                        SmartHomeSysSetUp.getInstance().sysSetUpNativeResult(1,1,"","",1);
                    }
                }else{
                    onControlFailure();
                    SmartHomeSysSetUp.getInstance().sysSetUpNativeResult(1,1,"","",1);
                }
            } catch (Exception e){
                onControlFailure();
                SmartHomeSysSetUp.getInstance().sysSetUpNativeResult(1,1,"","",1);
                e.printStackTrace();
            }
        } else{
            SmartHomeSysSetUp.getInstance().sysSetUpNativeResult(1,1,"","",1);
            onControlFailure();
        }
    }

    /**
     *向下运行
     */
    private void goDown(String deviceId) {
        // Same flow as goUp, using the down commands. An empty cached id is again checked as a
        // failure.
        if (clothesHangerDevice != null && deviceId.equals(clothesHangerDevice.getDeviceId())) {
            String mDeviceId = clothesHangerDevice.getDeviceId();
            if(!TextUtils.isEmpty(mDeviceId)){
                String cmd = clothesHangerDevice.getDown_Send_cmd();
                if(!TextUtils.isEmpty(cmd)){
                    mReplyCmd = clothesHangerDevice.getDown_Reply_cmd();
                    setReplyCmd(mReplyCmd, mDevice.getIsSupportCallback());
                    serialPortManager.write(cmd);
                    SmartHomeSysSetUp.getInstance().sysSetUpNativeResult(1,1,"","",0);
                }else{
                    onControlFailure();
                    SmartHomeSysSetUp.getInstance().sysSetUpNativeResult(1,1,"","",1);
                }
            }else{
                onControlFailure();
                SmartHomeSysSetUp.getInstance().sysSetUpNativeResult(1,1,"","",1);
            }
        }else{
            handleGoDown(deviceId);
        }

    }
    /**
     * Mirrors handleUp for the down commands, and the parsed set likewise replaces the cache.
     */
    private void handleGoDown(String deviceId) {
        clothesHangerDevice = null;
        mDevice = mDeviceMap.get(deviceId);
        if (mDevice != null) {
            try {
                clothesHangerDevice = (ClothesHangerDevice) GsonUtil.fromJson(mDevice.getControlData(), ClothesHangerDevice.class);
                if (null != clothesHangerDevice) {
                    clothesHangerDevice.setDeviceId(deviceId);
                    String cmd = clothesHangerDevice.getDown_Send_cmd();
                    if (!TextUtils.isEmpty(cmd)) {
                        mReplyCmd = clothesHangerDevice.getDown_Reply_cmd();
                        setReplyCmd(mReplyCmd, mDevice.getIsSupportCallback());
                        serialPortManager.write(cmd);
                        SmartHomeSysSetUp.getInstance().sysSetUpNativeResult(1,1,"","",0);
                    } else {
                        onControlFailure();
                        SmartHomeSysSetUp.getInstance().sysSetUpNativeResult(1,1,"","",1);
                    }
                }else{
                    onControlFailure();
                    SmartHomeSysSetUp.getInstance().sysSetUpNativeResult(1,1,"","",1);
                }
            } catch (Exception e){
                onControlFailure();
                SmartHomeSysSetUp.getInstance().sysSetUpNativeResult(1,1,"","",1);
                e.printStackTrace();
            }
        } else{
            onControlFailure();
            SmartHomeSysSetUp.getInstance().sysSetUpNativeResult(1,1,"","",1);
        }
    }

    /**
     * 暂停
     */
    private void pause(String deviceId) {
        // Pause reuses the cache when it has deviceId. A cached set with another id, and a missing
        // cache, both send the request to handlePause for a fresh lookup.
        if (clothesHangerDevice != null && deviceId.equals(clothesHangerDevice.getDeviceId())){
            String mDeviceId = clothesHangerDevice.getDeviceId();
            if (!TextUtils.isEmpty(mDeviceId)){
                String cmd = clothesHangerDevice.getPause_Send_cmd();
                if (!TextUtils.isEmpty(cmd)){
                    mReplyCmd = clothesHangerDevice.getPause_Reply_cmd();
                    setReplyCmd(mReplyCmd, mDevice.getIsSupportCallback());
                    serialPortManager.write(cmd);
                    SmartHomeSysSetUp.getInstance().sysSetUpNativeResult(1,1,"","",0);
                }else {
                    onControlFailure();
                    SmartHomeSysSetUp.getInstance().sysSetUpNativeResult(1,1,"","",1);
                }
            }else {
                handlePause(deviceId);
            }
        }else{
            handlePause(deviceId);
        }

    }
    /**
     * Mirrors handleUp for the pause commands, reporting 0 or 1 the same way.
     */
    private void handlePause(String deviceId) {
        clothesHangerDevice = null;
        mDevice = mDeviceMap.get(deviceId);
        if (mDevice != null) {
            try {
                clothesHangerDevice = (ClothesHangerDevice) GsonUtil.fromJson(mDevice.getControlData(), ClothesHangerDevice.class);
                if (null != clothesHangerDevice) {
                    clothesHangerDevice.setDeviceId(deviceId);
                    String cmd = clothesHangerDevice.getPause_Send_cmd();
                    if (!TextUtils.isEmpty(cmd)) {
                        mReplyCmd = clothesHangerDevice.getPause_Reply_cmd();
                        setReplyCmd(mReplyCmd, mDevice.getIsSupportCallback());
                        serialPortManager.write(cmd);
                        SmartHomeSysSetUp.getInstance().sysSetUpNativeResult(1,1,"","",0);
                    } else {
                        onControlFailure();
                        SmartHomeSysSetUp.getInstance().sysSetUpNativeResult(1,1,"","",1);
                    }
                }else{
                    onControlFailure();
                    SmartHomeSysSetUp.getInstance().sysSetUpNativeResult(1,1,"","",1);
                }
            } catch (Exception e){
                onControlFailure();
                SmartHomeSysSetUp.getInstance().sysSetUpNativeResult(1,1,"","",1);
                e.printStackTrace();
            }
        } else{
            SmartHomeSysSetUp.getInstance().sysSetUpNativeResult(1,1,"","",1);
            onControlFailure();
        }
    }

    /**
     * 打开 开关
     */
    private void open(String deviceId) {
        // Open follows the pause pattern and reparses when the cached id is empty, but it reports
        // only through onControlFailure.
        if (clothesHangerDevice != null && deviceId.equals(clothesHangerDevice.getDeviceId())) {
            String mDeviceId = clothesHangerDevice.getDeviceId();
            if(!TextUtils.isEmpty(mDeviceId)){
                String cmd = clothesHangerDevice.getOpen_Send_Cmd();
                if(!TextUtils.isEmpty(cmd)){
                    mReplyCmd = clothesHangerDevice.getOpen_Reply_cmd();
                    setReplyCmd(mReplyCmd, mDevice.getIsSupportCallback());
                    serialPortManager.write(cmd);
                }else{
                    onControlFailure();
                }
            }else{
                handleOpen(deviceId);
            }
        }else{
            handleOpen(deviceId);
        }
    }
    /**
     * Same lookup, parse and stamp as handleUp, writing the open command. Every failure, including
     * a parse exception, ends in onControlFailure.
     */
    private void handleOpen(String deviceId) {
        clothesHangerDevice = null;
        mDevice = mDeviceMap.get(deviceId);
        if (mDevice != null) {
            try {
                clothesHangerDevice = (ClothesHangerDevice) GsonUtil.fromJson(mDevice.getControlData(), ClothesHangerDevice.class);
                if (null != clothesHangerDevice) {
                    clothesHangerDevice.setDeviceId(deviceId);
                    String cmd = clothesHangerDevice.getOpen_Send_Cmd();
                    if (!TextUtils.isEmpty(cmd)) {
                        mReplyCmd = clothesHangerDevice.getOpen_Reply_cmd();
                        setReplyCmd(mReplyCmd, mDevice.getIsSupportCallback());
                        serialPortManager.write(cmd);
                    } else {
                        onControlFailure();
                    }
                }else{
                    onControlFailure();
                }
            } catch (Exception e){
                e.printStackTrace();
                onControlFailure();
            }
        } else{
            onControlFailure();
        }
    }
    /**
     * 关闭开关
     */
    private void close(String deviceId) {
        // Close mirrors open: a cached set with deviceId is reused, otherwise handleClose looks the
        // device up again.
        if (clothesHangerDevice != null && deviceId.equals(clothesHangerDevice.getDeviceId())) {
            String mDeviceId = clothesHangerDevice.getDeviceId();
            if(!TextUtils.isEmpty(mDeviceId)){
                String cmd = clothesHangerDevice.getClose_Send_cmd();
                if(!TextUtils.isEmpty(cmd)){
                    mReplyCmd = clothesHangerDevice.getClose_Reply_cmd();
                    setReplyCmd(mReplyCmd, mDevice.getIsSupportCallback());
                    serialPortManager.write(cmd);
                }else{
                    onControlFailure();
                }
            }else{
                handleClose(deviceId);
            }
        }else{
            handleClose(deviceId);
        }
    }
    /**
     * Mirrors handleOpen for the close commands, and the parsed set becomes the shared cache.
     */
    private void handleClose(String deviceId) {
        clothesHangerDevice = null;
        mDevice = mDeviceMap.get(deviceId);
        if (mDevice != null) {
            try {
                clothesHangerDevice = (ClothesHangerDevice) GsonUtil.fromJson(mDevice.getControlData(), ClothesHangerDevice.class);
                if (null != clothesHangerDevice) {
                    clothesHangerDevice.setDeviceId(deviceId);
                    String cmd = clothesHangerDevice.getClose_Send_cmd();
                    if (!TextUtils.isEmpty(cmd)) {
                        mReplyCmd = clothesHangerDevice.getClose_Reply_cmd();
                        setReplyCmd(mReplyCmd, mDevice.getIsSupportCallback());
                        serialPortManager.write(cmd);
                    } else {
                        onControlFailure();
                    }
                }else{
                    onControlFailure();
                }
            } catch (Exception e){
                onControlFailure();
                e.printStackTrace();
            }
        } else{
            onControlFailure();
        }
    }

}

/*
 * Turns "TurnOnRequest" and "TurnOffRequest" controls into serial-port writes for devices
 * registered through handleDeviceData. Each device's control data is a JSON string parsed into a
 * SweepingRobotDevice, which supplies the send and reply command strings. The last parsed entry is
 * cached together with the Device it came from, so repeated commands to the same ID skip lookup
 * and parsing. Before each write the expected reply is set through setReplyCmd with the device's
 * callback flag. A missing send command or a failed parse is reported through onControlFailure,
 * naming the state the device keeps because nothing was sent.
 */
package com.cyratra.iotrs485.control;

import android.text.TextUtils;

import com.cyratra.iotrs485.entry.DeviceInfo;
import com.cyratra.iotrs485.entry.SweepingRobotDevice;
import com.cyratra.music.bean.Device;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.smart.service.IotValue;
import com.cyratra.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class SweepingRobotControlDataHandler extends DeviceControlDataHandler {

    private final static String TAG = SweepingRobotControlDataHandler.class.getName();
    /**
     * Cache of the most recently parsed control data. Its device ID is what open and close compare
     * against to decide whether to reparse.
     */
    private SweepingRobotDevice sweepingRobotDevice = null;
    /**
     * Device the cached entry was parsed from. It is assigned in the same handle call that fills
     * the cache, so whenever the cache is non-null this is too, and the cached paths can read its
     * callback flag.
     */
    private Device mDevice = null;

    /**
     * Registered devices keyed by device ID; registering the same ID again replaces the earlier
     * Device.
     */
    private Map<String,Device> mDeviceMap = new HashMap<>();

    @Override
    public void handleDeviceData(Device device) {
        if(device != null){
            this.mDeviceMap.put(device.getDeviceId(),device);
            // Dropping the cache forces the next command to reparse from the map, so new control
            // data for an ID that is already cached takes effect.
            sweepingRobotDevice = null;
        }
    }

    @Override
    public void clearDeviceData() {
        // The map, the cached entry and mDevice are all emptied.
        if(mDeviceMap != null){
            mDeviceMap.clear();
        }
        sweepingRobotDevice = null;
        mDevice = null;
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        return sweepingRobotDevice;
    }

    @Override
    public void control(String deviceId, String controllerType, IotValue value, String smartType) {
        LogUtil.logd(this,TAG,"控制的设备ID："+deviceId + "   -->控制的类型：" + controllerType);
        // An empty ID or type returns without any failure report, and a type other than the two
        // handled below falls through the switch with no effect.
        if(TextUtils.isEmpty(deviceId)){
            return;
        }

        if(TextUtils.isEmpty(controllerType)){
            return;
        }

        switch (controllerType) {
            case "TurnOnRequest":
                open(deviceId);
                break;
            case "TurnOffRequest":
                close(deviceId);
                break;
        }
    }

    @Override
    public String getDeviceType() {
        return "SWEEPING_ROBOT";
    }

    /**
     * A cache hit requires a non-empty cached ID equal to the requested one; a null cache or any
     * other ID goes to handleOpen. On a hit with no open command, the failure reports turnOnState
     * OFF, because nothing was sent.
     */
    private void open(String deviceId) {
        if(sweepingRobotDevice != null){
            String sdeviceId = sweepingRobotDevice.getDeviceId();
            if(!TextUtils.isEmpty(sdeviceId) && sdeviceId.equals(deviceId)){
                String str_open_send_cmd = sweepingRobotDevice.getOpen_Send_Cmd();
                if (!TextUtils.isEmpty(str_open_send_cmd)) {
                    String str_open_reply_cmd = sweepingRobotDevice.getOpen_Reply_cmd();
                    setReplyCmd(str_open_reply_cmd,mDevice.getIsSupportCallback());
                    serialPortManager.write(str_open_send_cmd);
                } else {
                    onControlFailure("turnOnState", "OFF");
                }
            }else{
                handleOpen(deviceId);
            }
        }else{
            handleOpen(deviceId);
        }
    }

    /**
     * Fills the cache from mDeviceMap and sends in one step. An unknown ID, a null parse result,
     * an empty open command and any exception from parsing or sending all end in a turnOnState OFF
     * failure.
     */
    private void handleOpen(String deviceId){
        this.mDevice = mDeviceMap.get(deviceId);
        sweepingRobotDevice = null;
        if (this.mDevice != null) {
            try {
                sweepingRobotDevice = GsonUtil.fromJson(this.mDevice.getControlData(),
                        SweepingRobotDevice.class);
                if (sweepingRobotDevice != null) {
                    // Stamping the requested ID onto the parsed entry is what lets the next open
                    // or close for this ID hit the cache.
                    sweepingRobotDevice.setDeviceId(deviceId);
                    String str_open_send_cmd = sweepingRobotDevice.getOpen_Send_Cmd();
                    if(!TextUtils.isEmpty(str_open_send_cmd)){
                        String str_open_reply_cmd = sweepingRobotDevice.getOpen_Reply_cmd();
                        setReplyCmd(str_open_reply_cmd,mDevice.getIsSupportCallback());
                        serialPortManager.write(str_open_send_cmd);
                        LogUtil.logd(this,TAG,"灯打开成功");
                    }else{
                        LogUtil.logd(this,TAG,"灯打开失败");
                        onControlFailure("turnOnState", "OFF");
                    }
                }else {
                    onControlFailure("turnOnState", "OFF");
                }
            }catch (Exception e){
                onControlFailure("turnOnState", "OFF");
                e.printStackTrace();
            }
        }else{
            LogUtil.logd(this,TAG,"mDevice == null");
            onControlFailure("turnOnState", "OFF");
        }
    }

    /**
     * Mirror of open for the close command. Failures report turnOnState ON, the state the device
     * is left in when no command goes out.
     */
    private void close(String deviceId) {
        if(sweepingRobotDevice != null){
            String sdeviceId = sweepingRobotDevice.getDeviceId();
            if(!TextUtils.isEmpty(sdeviceId) && sdeviceId.equals(deviceId)){
                String str_close_send_cmd = sweepingRobotDevice.getClose_Send_cmd();
                if (!TextUtils.isEmpty(str_close_send_cmd)) {
                    String str_close_reply_cmd = sweepingRobotDevice.getClose_Reply_cmd();
                    setReplyCmd(str_close_reply_cmd,mDevice.getIsSupportCallback());
                    serialPortManager.write(str_close_send_cmd);
                    LogUtil.logd(this,TAG,"灯关闭成功");
                } else {
                    LogUtil.logd(this,TAG,"灯关闭失败");
                    onControlFailure("turnOnState", "ON");
                }
            }else{
                handleClose(deviceId);
            }
        }else{
            handleClose(deviceId);
        }
    }

    /**
     * Same lookup and parse as handleOpen, but with the close commands. An unknown ID returns with
     * only nothing done, while a null parse, an empty close command or an exception reports
     * turnOnState ON.
     */
    private void handleClose(String deviceId){
        this.mDevice = mDeviceMap.get(deviceId);
        sweepingRobotDevice = null;
        if (this.mDevice != null) {
            try {
                sweepingRobotDevice = GsonUtil.fromJson(this.mDevice.getControlData(),
                        SweepingRobotDevice.class);
                if (sweepingRobotDevice != null) {
                    sweepingRobotDevice.setDeviceId(deviceId);
                    String str_close_send_cmd = sweepingRobotDevice.getClose_Send_cmd();
                    if(!TextUtils.isEmpty(str_close_send_cmd)){
                        String str_close_reply_cmd = sweepingRobotDevice.getClose_Reply_cmd();
                        setReplyCmd(str_close_reply_cmd,mDevice.getIsSupportCallback());
                        serialPortManager.write(str_close_send_cmd);
                    }else{
                        onControlFailure("turnOnState", "ON");
                    }
                }else {
                    onControlFailure("turnOnState", "ON");
                }
            }catch (Exception e){
                onControlFailure("turnOnState", "ON");
                e.printStackTrace();
            }
        }
    }
}

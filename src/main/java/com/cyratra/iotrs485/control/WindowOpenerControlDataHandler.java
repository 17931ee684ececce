/*
 * Drives a window opener over the serial port for on, off and pause controls. It uses registered
 * Devices keyed by ID, JSON control data parsed into a WindowOpenerDevice, and one cached entry
 * that is reused while the same ID keeps being commanded. Each action stores the matching reply
 * command in reply_Cmd and passes it to setReplyCmd with the Device's callback flag before writing
 * the send command. Pause also reports to SmartHomeSysSetUp, with a last argument of 0 after a
 * write and 1 on failure. Failure handling differs by action and path, as noted at each method.
 */
package com.cyratra.iotrs485.control;

import android.text.TextUtils;

import com.cyratra.DUIVoice.smartHome.SmartHomeSysSetUp;
import com.cyratra.iotrs485.entry.DeviceInfo;
import com.cyratra.iotrs485.entry.WindowOpenerDevice;
import com.cyratra.music.bean.Device;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.smart.service.IotValue;

import java.util.HashMap;
import java.util.Map;

public class WindowOpenerControlDataHandler extends DeviceControlDataHandler {

    /**
     * Cache of the last parsed control data. Its device ID decides whether open, close and stop
     * reuse it or reparse from the map.
     */
    private WindowOpenerDevice windowOpenerDevice = null;

    /**
     * Registered devices keyed by device ID; a later Device with the same ID replaces the earlier
     * one.
     */
    private Map<String,Device> mDeviceMap = new HashMap<>();

    /**
     * Device the cache came from. It is set in the same handle call as the cache, so the cached
     * paths can read its callback flag.
     */
    private Device mDevice = null;

    /**
     * Reply command most recently handed to setReplyCmd, overwritten on every path that writes a
     * send command.
     */
    private String reply_Cmd = "";

    @Override
    public void handleDeviceData(Device device) {
        if(device != null){
            this.mDeviceMap.put(device.getDeviceId(),device);
            // Clearing the cache makes the next command reparse, so changed control data for a
            // cached ID is picked up.
            windowOpenerDevice = null;
        }
    }

    @Override
    public void clearDeviceData() {
        if(mDeviceMap != null){
            mDeviceMap.clear();
        }
        windowOpenerDevice = null;
        mDevice = null;
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        return windowOpenerDevice;
    }

    @Override
    public void control(String deviceId, String controllerType, IotValue value, String smartType) {
        // Only these three request types act; any other type leaves the device untouched.
        switch (controllerType) {
            case "TurnOnRequest":
                // 打开开窗器
                open(deviceId);
                break;
            case "TurnOffRequest":
                // 关闭开窗器
                close(deviceId);
                break;
            case "PauseRequest":
                // 暂停开窗器
                stop(deviceId);
                break;
        }
    }

    /**
     * A cache hit needs a non-empty cached ID equal to the requested one. Then a present stop
     * command is written and reported with 0. A missing stop command calls onControlFailure and
     * reports 1.
     */
    private void stop(String deviceId){
        if(windowOpenerDevice != null){
            String strDeviceId = windowOpenerDevice.getDeviceId();
            if(!TextUtils.isEmpty(strDeviceId) && strDeviceId.equals(deviceId)){
                String str_stop_send_cmd = windowOpenerDevice.getStop_Send_Cmd();
                if (!TextUtils.isEmpty(str_stop_send_cmd)) {
                    reply_Cmd = windowOpenerDevice.getStop_Reply_Cmd();
                    setReplyCmd(reply_Cmd,mDevice.getIsSupportCallback());
                    serialPortManager.write(str_stop_send_cmd);
                    // 语音识别回应
                    SmartHomeSysSetUp.getInstance().sysSetUpNativeResult(1, 1, "", "", 0);
                } else {
                    onControlFailure();
                    // 语音识别回应
                    SmartHomeSysSetUp.getInstance().sysSetUpNativeResult(1, 1, "", "", 1);
                }
            }else{
                handleStop(deviceId);
            }
        }else{
            handleStop(deviceId);
        }
    }

    /**
     * Refills the cache and sends the stop command. An unknown ID or a null parse result returns
     * with no report. An exception reports 1 without calling onControlFailure.
     */
    private void handleStop(String deviceId){
        this.mDevice = mDeviceMap.get(deviceId);
        windowOpenerDevice = null;
        if (this.mDevice != null) {
            try {
                windowOpenerDevice = GsonUtil.fromJson(this.mDevice.getControlData(),
                        WindowOpenerDevice.class);
                if (windowOpenerDevice != null) {
                    windowOpenerDevice.setDeviceId(deviceId);
                    String str_stop_send_cmd = windowOpenerDevice.getStop_Send_Cmd();
                    if(!TextUtils.isEmpty(str_stop_send_cmd)){
                        reply_Cmd = windowOpenerDevice.getStop_Reply_Cmd();
                        setReplyCmd(reply_Cmd,mDevice.getIsSupportCallback());
                        serialPortManager.write(str_stop_send_cmd);
                        SmartHomeSysSetUp.getInstance().sysSetUpNativeResult(1, 1, "", "", 0);
                    }else{
                        onControlFailure();
                        SmartHomeSysSetUp.getInstance().sysSetUpNativeResult(1, 1, "", "", 1);
                    }
                }
            }catch (Exception e){
                SmartHomeSysSetUp.getInstance().sysSetUpNativeResult(1, 1, "", "", 1);
                e.printStackTrace();
            }
        }
    }

    /**
     * Same cache check as stop, but with the open commands and no SmartHomeSysSetUp report on
     * either outcome.
     */
    private void open(String deviceId) {
        if(windowOpenerDevice != null){
            String strDeviceId = windowOpenerDevice.getDeviceId();
            if(!TextUtils.isEmpty(strDeviceId) && strDeviceId.equals(deviceId)){
                String str_open_send_cmd = windowOpenerDevice.getOpen_Send_Cmd();
                if (!TextUtils.isEmpty(str_open_send_cmd)) {
                    reply_Cmd = windowOpenerDevice.getOpen_Reply_cmd();
                    setReplyCmd(reply_Cmd,mDevice.getIsSupportCallback());
                    serialPortManager.write(str_open_send_cmd);
                } else {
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
     * Only an empty open command calls onControlFailure. An unknown ID, a null parse result or an
     * exception ends with nothing sent, apart from the printed stack trace in the exception case.
     */
    private void handleOpen(String deviceId){
        this.mDevice = mDeviceMap.get(deviceId);
        windowOpenerDevice = null;
        if (this.mDevice != null) {
            try {
                windowOpenerDevice = GsonUtil.fromJson(this.mDevice.getControlData(),
                        WindowOpenerDevice.class);
                if (windowOpenerDevice != null) {
                    windowOpenerDevice.setDeviceId(deviceId);
                    String str_open_send_cmd = windowOpenerDevice.getOpen_Send_Cmd();
                    if(!TextUtils.isEmpty(str_open_send_cmd)){
                        reply_Cmd = windowOpenerDevice.getOpen_Reply_cmd();
                        setReplyCmd(reply_Cmd,mDevice.getIsSupportCallback());
                        serialPortManager.write(str_open_send_cmd);
                    }else{
                        onControlFailure();
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Same cache check as open for the close commands. On a cache hit a missing close command
     * calls onControlFailure.
     */
    private void close(String deviceId) {
        if(windowOpenerDevice != null){
            String strDeviceId = windowOpenerDevice.getDeviceId();
            if(!TextUtils.isEmpty(strDeviceId) && strDeviceId.equals(deviceId)){
                String str_close_send_cmd = windowOpenerDevice.getClose_Send_cmd();
                if (!TextUtils.isEmpty(str_close_send_cmd)) {
                    reply_Cmd = windowOpenerDevice.getClose_Reply_cmd();
                    setReplyCmd(reply_Cmd,mDevice.getIsSupportCallback());
                    serialPortManager.write(str_close_send_cmd);
                } else {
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
     * Only an empty close command calls onControlFailure. An unknown ID, a null parse result or an
     * exception ends with nothing sent, apart from the printed stack trace in the exception case.
     */
    private void handleClose(String deviceId){
        this.mDevice = mDeviceMap.get(deviceId);
        windowOpenerDevice = null;
        if (this.mDevice != null) {
            try {
                windowOpenerDevice = GsonUtil.fromJson(this.mDevice.getControlData(),
                        WindowOpenerDevice.class);
                if (windowOpenerDevice != null) {
                    windowOpenerDevice.setDeviceId(deviceId);
                    String str_close_send_cmd = windowOpenerDevice.getClose_Send_cmd();
                    if(!TextUtils.isEmpty(str_close_send_cmd)){
                        reply_Cmd = windowOpenerDevice.getClose_Reply_cmd();
                        setReplyCmd(reply_Cmd,mDevice.getIsSupportCallback());
                        serialPortManager.write(str_close_send_cmd);
                    }else{
                        onControlFailure();
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getDeviceType() {
        return "WINDOW_OPENER";
    }
}

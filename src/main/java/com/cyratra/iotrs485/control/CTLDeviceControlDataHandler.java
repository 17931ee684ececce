/*
 * Sends serial commands for a colour-temperature light: on and off, colour temperature up and
 * down, and the ct_light increase and decrease actions. Devices handed in at init are kept by id.
 * On each request the handler reuses the LampCtDevice it parsed last time if that object's id
 * matches; otherwise it looks the Device up, parses its control JSON and caches both in
 * mLampCtDevice and mDevice. Every send path records the reply command and the device's callback
 * flag through setReplyCmd before writing the send command to the inherited serialPortManager. It
 * reports onControlFailure when no command can be sent, and only one parsed device is cached at a
 * time.
 */
package com.cyratra.iotrs485.control;

import android.text.TextUtils;

import com.cyratra.iotrs485.entry.DeviceInfo;
import com.cyratra.iotrs485.entry.LampCtDevice;
import com.cyratra.music.bean.Device;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.smart.service.IotValue;
import com.cyratra.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Description：弱电控制器控制数据处理处理类
 *
 */

public class CTLDeviceControlDataHandler extends DeviceControlDataHandler{
    private static final String TAG = CTLDeviceControlDataHandler.class.getName();
    /**
     * Parsed control data of the last device used; its id decides whether the next request can
     * skip reparsing.
     */
    private LampCtDevice mLampCtDevice;

    /**
     * All devices received from init, keyed by device id; a later device with the same id replaces
     * the earlier one.
     */
    private Map<String,Device> mDeviceMap = new HashMap<>();
    /**
     * The Device whose control data was last looked up; the cached paths read its callback flag
     * from here instead of looking it up again.
     */
    private Device mDevice = null;

    /**
     * Reply command of the latest request, handed to setReplyCmd just before the send command is
     * written.
     */
    private String replyCmd="";

    /**
     * 设备信息数据处理
     * @param device 设备信息
     */
    @Override
    public void handleDeviceData(Device device) {
        // Only registers the device; nothing is parsed until a request for this id arrives, and
        // the cache is dropped so new control data takes effect.
        mDeviceMap.put(device.getDeviceId(),device);
        mLampCtDevice = null;
    }


    /**
     * Description:返回设备的详细信息
     *
     * @return
     */
    @Override
    public DeviceInfo getDeviceInfo() {
        return mLampCtDevice;
    }


    /**
     * 设备控制处理方法
     * @param deviceId 设备id
     * @param controllerType 控制方法
     * @param value iot控制数据实体类
     */
    @Override
    public void control(String deviceId, String controllerType, IotValue value) {
        LogUtil.logd(this, TAG, "DeviceId == "+deviceId+"   controllerType == "+controllerType);
        // An empty id or control type returns without calling onControlFailure, so no failure is
        // reported for it.
        if (TextUtils.isEmpty(deviceId)||TextUtils.isEmpty(controllerType)){
            return;
        }
        // Any control type not listed falls through the switch, and nothing is sent or reported.
        switch (controllerType){
            case "TurnOffRequest":
                handleClose(deviceId);
                break;
            case "TurnOnRequest":
                handleOpen(deviceId);
                break;
            case "SetColorTemperatureUp":
                handleSetColorTemperatureUp(deviceId);
                break;
            case "SetColorTemperatureDown":
                handleSetColorTemperatureDown(deviceId);
                break;
            case "SetColorBrightTemperatureUp":
                handleSetCBTUp(deviceId);
                break;
            case "SetColorBrightTemperatureDown":
                handleSetCBTDown(deviceId);
                break;

        }
    }

    /**
     * Cache-or-reparse pattern shared by all six actions, here with the ct_light_increase send and
     * reply commands.
     */
    private void handleSetCBTUp(String deviceId) {
        if (TextUtils.isEmpty(deviceId)){
            return;
        }
        if (mLampCtDevice!=null){

            String device_id = mLampCtDevice.getDeviceId();
            if (!TextUtils.isEmpty(device_id)&&deviceId.equals(device_id)){// 如果新的device_id与缓存中的device_id相同则不需要重新解析控制数据，直接使用缓存对象数据

                String ct_light_increase_send_cmd = mLampCtDevice.getCt_light_increase_send_cmd();
                replyCmd = mLampCtDevice.getCt_light_increase_reply_cmd();
                // In the cached paths the reply is registered before checking the send command, so
                // it is set even when the request then fails.
                setReplyCmd(replyCmd,mDevice.getIsSupportCallback());
                if (!TextUtils.isEmpty(ct_light_increase_send_cmd)) {
                    serialPortManager.write(ct_light_increase_send_cmd);
                }else{
                    // The cached object has no command for this action, so the request fails
                    // without touching the serial port.
                    onControlFailure();
                }

            }else{
                // The cache belongs to another device, so it is reparsed and replaced. Example:
                // after a request for "A", a request for "B" reparses B's data, and the next
                // request for "A" reparses A's again.
                handleSetCBTUpEmptyData(deviceId);
            }
        }else{
            handleSetCBTUpEmptyData(deviceId);
        }
    }

    /**
     * Same pattern as handleSetCBTUp, with the ct_light_decrease commands.
     */
    private void handleSetCBTDown(String deviceId) {
        if (TextUtils.isEmpty(deviceId)){
            return;
        }
        if (mLampCtDevice!=null){

            String device_id = mLampCtDevice.getDeviceId();
            if (!TextUtils.isEmpty(device_id)&&deviceId.equals(device_id)){// 如果新的device_id与缓存中的device_id相同则不需要重新解析控制数据，直接使用缓存对象数据

                String ct_light_decrease_send_cmd = mLampCtDevice.getCt_light_decrease_send_cmd();
                replyCmd = mLampCtDevice.getCt_light_decrease_reply_cmd();
                setReplyCmd(replyCmd,mDevice.getIsSupportCallback());
                if (!TextUtils.isEmpty(ct_light_decrease_send_cmd)) {
                    serialPortManager.write(ct_light_decrease_send_cmd);
                }else{
                    onControlFailure();
                }

            }else{
                handleSetCBTDownEmptyData(deviceId);
            }
        }else{
            handleSetCBTDownEmptyData(deviceId);
        }
    }

    /**
     * Same pattern as handleSetCBTUp, with the ct_increase commands.
     */
    private void handleSetColorTemperatureUp(String deviceId) {
        if (TextUtils.isEmpty(deviceId)){
            return;
        }

        if (mLampCtDevice!=null){// 如果适配器对象中有缓存，则校验device_id与缓存中的device_id是否相同

            String device_id = mLampCtDevice.getDeviceId();
            if (!TextUtils.isEmpty(device_id)&&deviceId.equals(device_id)){// 如果新的device_id与缓存中的device_id相同则不需要重新解析控制数据，直接使用缓存对象数据

                String ct_increase_send_cmd = mLampCtDevice.getCt_increase_send_cmd();
                replyCmd = mLampCtDevice.getCt_increase_reply_cmd();
                setReplyCmd(replyCmd,mDevice.getIsSupportCallback());
                if (!TextUtils.isEmpty(ct_increase_send_cmd)) {
                    serialPortManager.write(ct_increase_send_cmd);
                }else{
                    onControlFailure();
                }

            }else{
                handleSetCtUpEmptyData(deviceId);
            }

        }else{
            handleSetCtUpEmptyData(deviceId);
        }

    }
    /**
     * Same pattern as handleSetCBTUp, with the ct_decrease commands.
     */
    private void handleSetColorTemperatureDown(String deviceId) {
        if (TextUtils.isEmpty(deviceId)){
            return;
        }
        if (mLampCtDevice!=null){// 如果适配器对象中有缓存，则校验device_id与缓存中的device_id是否相同

            String device_id = mLampCtDevice.getDeviceId();
            if (!TextUtils.isEmpty(device_id)&&deviceId.equals(device_id)){// 如果新的device_id与缓存中的device_id相同则不需要重新解析控制数据，直接使用缓存对象数据

                String ct_decrease_send_cmd = mLampCtDevice.getCt_decrease_send_cmd();
                replyCmd = mLampCtDevice.getCt_decrease_reply_cmd();
                setReplyCmd(replyCmd,mDevice.getIsSupportCallback());
                if (!TextUtils.isEmpty(ct_decrease_send_cmd)){
                    serialPortManager.write(ct_decrease_send_cmd);
                }else{
                    onControlFailure();
                }
            }else {
                handleSetCtDownEmptyData(deviceId);
            }
        }else{
            handleSetCtDownEmptyData(deviceId);
        }

    }

    /**
     * 适配器没有缓存，中没有对应的设备信息
     * */
    private void handleSetCBTDownEmptyData(String deviceId) {
        if (TextUtils.isEmpty(deviceId)){
            return;
        }
        // mDevice is overwritten before parsing, so the cached paths afterwards read this device's
        // callback flag.
        mLampCtDevice = null;
        mDevice = mDeviceMap.get(deviceId);
        if (mDevice!=null){
            try{
                String controlData = mDevice.getControlData();
                // Unlike the open and close paths, the parsed object's id is not set to the
                // request id here, so a later cache check compares against whatever id the parsed
                // object already holds.
                mLampCtDevice = GsonUtil.fromJson(controlData,LampCtDevice.class);
                if (mLampCtDevice!=null){
                    String ct_light_decrease_send_cmd = mLampCtDevice.getCt_light_decrease_send_cmd();
                    replyCmd = mLampCtDevice.getCt_light_decrease_reply_cmd();
                    setReplyCmd(replyCmd,mDevice.getIsSupportCallback());
                    if (!TextUtils.isEmpty(ct_light_decrease_send_cmd)){
                        serialPortManager.write(ct_light_decrease_send_cmd);
                    }else{
                        onControlFailure();
                    }
                }else{
                    onControlFailure();
                }
            }catch (Exception e){
                e.printStackTrace();
                onControlFailure();
            }
        }else{
            // The id was never registered through handleDeviceData, so the request fails.
            onControlFailure();
        }
    }
    /**
     * 适配器没有缓存，中没有对应的设备信息
     * */
    private void handleSetCBTUpEmptyData(String deviceId) {

        if (TextUtils.isEmpty(deviceId)){
            return;
        }
        mLampCtDevice = null;
        mDevice = mDeviceMap.get(deviceId);
        if (mDevice!=null){
            try{
                String controlData = mDevice.getControlData();
                // A null parse result also replaces the cache, so the next request takes the
                // reparse branch again.
                mLampCtDevice = GsonUtil.fromJson(controlData,LampCtDevice.class);
                if (mLampCtDevice!=null){
                    String ct_light_increase_send_cmd = mLampCtDevice.getCt_light_increase_send_cmd();
                    replyCmd = mLampCtDevice.getCt_light_increase_reply_cmd();
                    setReplyCmd(replyCmd,mDevice.getIsSupportCallback());
                    if (!TextUtils.isEmpty(ct_light_increase_send_cmd)){
                        serialPortManager.write(ct_light_increase_send_cmd);
                    }else{
                        onControlFailure();
                    }
                }else{
                    onControlFailure();
                }
            }catch (Exception e){
                e.printStackTrace();
                onControlFailure();
            }
        }else{
            onControlFailure();
        }
    }
    /**
     * 适配器没有缓存，中没有对应的设备信息
     * */
    private void handleSetCtUpEmptyData(String deviceId) {

        if (TextUtils.isEmpty(deviceId)){
            return;
        }
        mLampCtDevice = null;
        mDevice = mDeviceMap.get(deviceId);
        if (mDevice!=null){
            try{
                String controlData = mDevice.getControlData();
                // Parsed afresh from the stored JSON; the result becomes the cache for later
                // requests.
                mLampCtDevice = GsonUtil.fromJson(controlData,LampCtDevice.class);
                if (mLampCtDevice!=null){
                    String ct_increase_send_cmd = mLampCtDevice.getCt_increase_send_cmd();
                    replyCmd = mLampCtDevice.getCt_increase_reply_cmd();
                    setReplyCmd(replyCmd,mDevice.getIsSupportCallback());
                    if (!TextUtils.isEmpty(ct_increase_send_cmd)){
                        serialPortManager.write(ct_increase_send_cmd);
                    }else{
                        onControlFailure();
                    }
                }else{
                    onControlFailure();
                }
            }catch (Exception e){
                e.printStackTrace();
                onControlFailure();
            }
        }else{
           onControlFailure();
        }
    }
    /**
     * 适配器没有缓存，中没有对应的设备信息
     * */
    private void handleSetCtDownEmptyData(String deviceId) {

        if (TextUtils.isEmpty(deviceId)){
            return;
        }

        mLampCtDevice = null;
        mDevice = mDeviceMap.get(deviceId);
        if (mDevice!=null){
            try{
                String controlData = mDevice.getControlData();
                // Parsed afresh here as well; failures are handled exactly as in the other reparse
                // methods.
                mLampCtDevice = GsonUtil.fromJson(controlData,LampCtDevice.class);
                if (mLampCtDevice!=null){
                    String ct_decrease_send_cmd = mLampCtDevice.getCt_decrease_send_cmd();
                    replyCmd = mLampCtDevice.getCt_decrease_reply_cmd();
                    setReplyCmd(replyCmd,mDevice.getIsSupportCallback());
                    if (!TextUtils.isEmpty(ct_decrease_send_cmd)){
                        serialPortManager.write(ct_decrease_send_cmd);
                    }else{
                        onControlFailure();
                    }
                }else{
                    onControlFailure();
                }
            }catch (Exception e){
                e.printStackTrace();
                onControlFailure();
            }
        }else{
            onControlFailure();
        }
    }

    /**
     * 处理打开操作
     * */
    private void handleOpen(String deviceId) {
        if (TextUtils.isEmpty(deviceId)){// 设备id为空则直接结束方法
            return;
        }

        if (mLampCtDevice!=null){// 如果适配器对象中有缓存，则校验device_id与缓存中的device_id是否相同
            String device_id = mLampCtDevice.getDeviceId();
            if (!TextUtils.isEmpty(device_id)&&deviceId.equals(device_id)){// 如果新的device_id与缓存中的device_id相同则不需要重新解析控制数据，直接使用缓存对象数据

                String open_send_cmd = mLampCtDevice.getOpen_Send_Cmd();
                replyCmd = mLampCtDevice.getOpen_Reply_cmd();
                // mDevice here is the device last looked up, read only for its callback flag.
                setReplyCmd(replyCmd,mDevice.getIsSupportCallback());
                if (!TextUtils.isEmpty(open_send_cmd)){
                    serialPortManager.write(open_send_cmd);
                }else{
                    onControlFailure();
                }
            }else {
                handleOpenEmptyData(deviceId);
            }
        }else{// 如果适配器中没有缓存
            handleOpenEmptyData(deviceId);
        }
    }

    private void handleOpenEmptyData(String deviceId) {
        if (TextUtils.isEmpty(deviceId)){
            return;
        }
        mLampCtDevice = null;
        mDevice = mDeviceMap.get(deviceId);
        if (mDevice!=null){
            try{
                String controlData = mDevice.getControlData();
                mLampCtDevice = GsonUtil.fromJson(controlData,LampCtDevice.class);
                if (mLampCtDevice!=null){
                    // Forces the cached id to the request id, so the next request for this device
                    // takes the cached branch.
                    mLampCtDevice.setDeviceId(deviceId);

                    String open_send_cmd = mLampCtDevice.getOpen_Send_Cmd();
                    replyCmd = mLampCtDevice.getOpen_Reply_cmd();
                    setReplyCmd(replyCmd,mDevice.getIsSupportCallback());
                    if (!TextUtils.isEmpty(open_send_cmd)){// 如果命令字不为空，则执行串口发送
                        serialPortManager.write(open_send_cmd);
                    }else{
                        onControlFailure();
                    }
                }else{
                    onControlFailure();
                }
            }catch (Exception e){
                e.printStackTrace();
                onControlFailure();
            }
        }else{
            onControlFailure();
        }
    }

    private void handleClose(String deviceId) {
        if (TextUtils.isEmpty(deviceId)){// 设备id为空则直接结束方法
            return;
        }

        if (mLampCtDevice!=null){// 如果适配器对象中有缓存，则校验device_id与缓存中的device_id是否相同
            String device_id = mLampCtDevice.getDeviceId();
            if (!TextUtils.isEmpty(device_id)&&deviceId.equals(device_id)){// 如果新的device_id与缓存中的device_id相同则不需要重新解析控制数据，直接使用缓存对象数据

                String open_send_cmd = mLampCtDevice.getClose_Send_cmd();
                replyCmd = mLampCtDevice.getClose_Reply_cmd();
                setReplyCmd(replyCmd,mDevice.getIsSupportCallback());
                if (!TextUtils.isEmpty(open_send_cmd)){
                    serialPortManager.write(open_send_cmd);
                }else{
                    onControlFailure();
                }
            }else {
                handleCloseEmptyData(deviceId);
            }
        }else{// 如果适配器中没有缓存
            handleCloseEmptyData(deviceId);
        }
    }

    private void handleCloseEmptyData(String deviceId) {
        // No empty-id check here because handleClose has already returned on an empty id; an
        // unknown id leaves mDevice null and reports failure without sending anything.
        mLampCtDevice = null;
        mDevice = mDeviceMap.get(deviceId);
        if (mDevice!=null){
            try{
                String controlData = mDevice.getControlData();
                mLampCtDevice = GsonUtil.fromJson(controlData,LampCtDevice.class);
                if (mLampCtDevice!=null){
                    // The id is stamped on the cached object as in handleOpenEmptyData, so the
                    // cache matches on the next request.
                    mLampCtDevice.setDeviceId(deviceId);

                    String open_send_cmd = mLampCtDevice.getClose_Send_cmd();
                    replyCmd = mLampCtDevice.getClose_Reply_cmd();
                    setReplyCmd(replyCmd,mDevice.getIsSupportCallback());
                    if (!TextUtils.isEmpty(open_send_cmd)){// 如果命令字不为空，则执行串口发送
                        serialPortManager.write(open_send_cmd);
                    }else{
                        onControlFailure();
                    }
                }else{
                    onControlFailure();
                }
            }catch (Exception e){
                e.printStackTrace();
                onControlFailure();
            }
        }else{
            onControlFailure();
        }
    }

    /**
     * Description：定义所处理的设备类型字符串
     *
     * @return
     */
    @Override
    public String getDeviceType() {
        // Fixed type string returned for this handler.
        return "LIGHT_CT";
    }
}

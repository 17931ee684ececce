/*
 * Sends serial commands to stop, open or close a curtain. Devices from init are stored by id. Each
 * action reuses the WindowCurtainsDevice parsed last time when its id matches the request;
 * otherwise it looks up the Device, parses its control JSON, stamps the request id onto it and
 * caches both objects. A non-empty send command is preceded by setReplyCmd with the matching reply
 * command and the device's callback flag, and is then written through the inherited
 * serialPortManager.
 */
package com.cyratra.iotrs485.control;

import android.text.TextUtils;

import com.cyratra.iotrs485.entry.DeviceInfo;
import com.cyratra.iotrs485.entry.WindowCurtainsDevice;
import com.cyratra.music.bean.Device;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.smart.service.IotValue;

import java.util.HashMap;
import java.util.Map;

/**
 * Description：窗帘设备控制处理类
 */

public class CurtainDeviceControlDataHandler extends DeviceControlDataHandler {
    private static final String TAG = CurtainDeviceControlDataHandler.class.getName();

    /**
     * Parsed control data of the last device used; only one device is cached at a time.
     */
    private WindowCurtainsDevice mCurtainsDevice = null;

    /**
     * Devices received from init, keyed by id; these are the only ids the handle methods can
     * resolve.
     */
    private Map<String,Device> mDeviceMap = new HashMap<>();
    private Device mDevice = null;

    /**
     * Reply command of the latest request, handed to setReplyCmd before the write.
     */
    private String reply_Cmd = "";

    /**
     * 设备信息数据处理
     * @param device 设备信息
     */
    @Override
    public void handleDeviceData(Device device) {
        // Null devices are ignored; a duplicate id keeps the last device given, and the cache is
        // dropped so its new control data is parsed on the next request.
        if(null != device) {
            mDeviceMap.put(device.getDeviceId(), device);
            mCurtainsDevice = null;
        }
    }



    /**
     * Description:返回设备的详细信息
     *
     * @return
     */
    @Override
    public DeviceInfo getDeviceInfo() {
        return mCurtainsDevice;
    }

    /**
     * Description:根据控制方法执行停止、打开或关闭窗帘
     *
     * @param deviceId 设备id
     * @param controllerType 控制方法
     * @param value iot控制数据实体类
     */
    @Override
    public void control(String deviceId, String controllerType, IotValue value) {
        // No null or empty check here; the abstract controller already drops a null control type.
        // Types not listed do nothing.
        switch (controllerType) {
            case "PauseRequest":
                stop(deviceId);
                break;
            case "TurnOnRequest":
                open(deviceId);
                break;
            case "TurnOffRequest":
                close(deviceId);
                break;
        }
    }

    /**********************************停止***********************************/
    private void stop(String deviceId) {
        // Cache example: after open("A") has parsed A, stop("A") uses the cached stop command
        // without reparsing, while stop("B") reparses B and replaces the cache.
        if (mCurtainsDevice != null){
            String deviceId1 = mCurtainsDevice.getDeviceId();
            if(!TextUtils.isEmpty(deviceId1) && deviceId1.equals(deviceId)) {// 如果新的device_id与缓存中的device_id相同则不需要重新解析控制数据，直接使用缓存对象数据

                String send_Cmd = mCurtainsDevice.getStop_Send_Cmd();
                // The reply is registered only when there is a command to send, so an empty stop
                // command leaves the previous reply in place.
                if (!TextUtils.isEmpty(send_Cmd)){
                    reply_Cmd = mCurtainsDevice.getStop_Reply_Cmd();//回复命令字
                    setReplyCmd(reply_Cmd,mDevice.getIsSupportCallback());// 为回复命令字赋值
                    serialPortManager.write(send_Cmd);
                }else{
                    onControlFailure();
                }
            }else{
                handleStop(deviceId);
            }
        }else{// 如果适配器中没有缓存，则从设备表中取数据，并写入适配器缓存对象
            handleStop(deviceId);
        }
    }

    /**
     * 停止窗帘（空数据方法）：先从设备表中取数据，再重新初始化适配器并填充缓存数据
     * */
    private void handleStop(String deviceId) {
        // An unknown id, or a null parse result, returns without sending anything or calling
        // onControlFailure.
        mCurtainsDevice = null;
        mDevice = mDeviceMap.get(deviceId);
        if (mDevice!=null){
            try{
                String controlData = mDevice.getControlData();
                mCurtainsDevice = GsonUtil.fromJson(controlData,WindowCurtainsDevice.class);
                if (mCurtainsDevice!=null){// 如果取到对象，为了保证对象中的deviceId属性不为空，需要手动填充
                    mCurtainsDevice.setDeviceId(deviceId);
                    String send_Cmd = mCurtainsDevice.getStop_Send_Cmd();
                    if (!TextUtils.isEmpty(send_Cmd)){
                        reply_Cmd = mCurtainsDevice.getStop_Reply_Cmd();//回复命令字
                        setReplyCmd(reply_Cmd,mDevice.getIsSupportCallback());// 为回复命令字赋值
                        serialPortManager.write(send_Cmd);
                    }else{
                        onControlFailure();
                    }
                }
            }catch (Exception e){
                // Read or parse errors are printed and reported; the cache was cleared before
                // parsing.
                e.printStackTrace();
                onControlFailure();
            }
        }
    }
    /**********************************停止***********************************/

    /**********************************打开***********************************/
    private void open(String deviceId) {
        if (mCurtainsDevice != null){// 如果适配器中有缓存，校验缓存中的device_id是否与传入的device_id一致
            String deviceId1 = mCurtainsDevice.getDeviceId();
            if(!TextUtils.isEmpty(deviceId1) && deviceId1.equals(deviceId)) {// 如果新的device_id与缓存中的device_id相同则不需要重新解析控制数据，直接使用缓存对象数据

                String send_Cmd = mCurtainsDevice.getOpen_Send_Cmd();
                if (!TextUtils.isEmpty(send_Cmd)){
                    reply_Cmd = mCurtainsDevice.getOpen_Reply_cmd();//回复命令字
                    setReplyCmd(reply_Cmd,mDevice.getIsSupportCallback());// 为回复命令字赋值
                    serialPortManager.write(send_Cmd);
                }else{
                    onControlFailure();
                }
            }else{
                // The cache belongs to another device or has no id, so the open data is reparsed
                // from the stored device.
                handleOpen(deviceId);
            }
        }else{// 如果适配器中没有缓存，则从设备表中取数据，并写入适配器缓存对象
            handleOpen(deviceId);
        }
    }

    /**
     * 打开窗帘（空数据方法）：先从设备表中取数据，再重新初始化适配器并填充缓存数据
     * */
    private void handleOpen(String deviceId) {
        // Same reparse flow as handleStop, using the open send and reply commands.
        mCurtainsDevice = null;
        mDevice = mDeviceMap.get(deviceId);
        if (mDevice!=null){
            try{
                String controlData = mDevice.getControlData();
                mCurtainsDevice = GsonUtil.fromJson(controlData,WindowCurtainsDevice.class);
                if (mCurtainsDevice!=null){// 如果取到对象，为了保证对象中的deviceId属性不为空，需要手动填充
                    mCurtainsDevice.setDeviceId(deviceId);

                    String send_Cmd = mCurtainsDevice.getOpen_Send_Cmd();
                    if (!TextUtils.isEmpty(send_Cmd)){
                        reply_Cmd = mCurtainsDevice.getOpen_Reply_cmd();//回复命令字
                        setReplyCmd(reply_Cmd,mDevice.getIsSupportCallback());// 为回复命令字赋值
                        serialPortManager.write(send_Cmd);
                    }else{
                        onControlFailure();
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
                onControlFailure();
            }
        }
    }
    /**********************************打开***********************************/


    /**********************************关闭***********************************/
    private void close(String deviceId){
        if(mCurtainsDevice != null){
            String deviceId1 = mCurtainsDevice.getDeviceId();
            if(!TextUtils.isEmpty(deviceId1) && deviceId1.equals(deviceId)) {// 如果新的device_id与缓存中的device_id相同则不需要重新解析控制数据，直接使用缓存对象数据

                String closeCmd = mCurtainsDevice.getClose_Send_cmd();
                if(!TextUtils.isEmpty(closeCmd)){

                    reply_Cmd = mCurtainsDevice.getClose_Reply_cmd();
                    setReplyCmd(reply_Cmd,mDevice.getIsSupportCallback());
                    // The close reply is set before the write, matching the order used by stop and
                    // open.
                    serialPortManager.write(closeCmd);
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
     * 关闭窗帘（空数据方法）：先从设备表中取数据，再重新初始化适配器并填充缓存数据
     * */
    private void handleClose(String deviceId){
        // Same reparse flow as handleStop, using the close commands.
        mCurtainsDevice = null;
        mDevice = mDeviceMap.get(deviceId);
        if (mDevice!=null){
            try{
                String controlData = mDevice.getControlData();
                mCurtainsDevice = GsonUtil.fromJson(controlData,WindowCurtainsDevice.class);
                if (mCurtainsDevice!=null){

                    mCurtainsDevice.setDeviceId(deviceId);

                    String closeCmd = mCurtainsDevice.getClose_Send_cmd();
                    // An empty close command on this path reports failure, as the cached close
                    // path in close does.
                    if(!TextUtils.isEmpty(closeCmd)){

                        reply_Cmd = mCurtainsDevice.getClose_Reply_cmd();//回复命令字
                        setReplyCmd(reply_Cmd,mDevice.getIsSupportCallback());//赋值
                        serialPortManager.write(closeCmd);
                    }else{
                        onControlFailure();
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
                onControlFailure();
            }
        }
    }
    /**********************************关闭***********************************/



    /**
     * Description：定义所处理的设备类型字符串
     *
     * @return
     */
    @Override
    public String getDeviceType() {
        return "CURTAIN";
    }
}

/*
 * Contract each device-type handler meets: handleDeviceData registers devices, control sends a
 * named command for a device ID, getDeviceType names the type, getDeviceInfo gives the parsed
 * device, and attachHandleResult receives the result context.
 */
package com.cyratra.iotrs485.control;

import com.cyratra.iotrs485.entry.DeviceInfo;
import com.cyratra.music.bean.Appliance;
import com.cyratra.music.bean.Device;
import com.cyratra.smart.service.IotHandlerResultCallBack;
import com.cyratra.smart.service.IotValue;

public interface IDeviceControlDataHandler
{
    void attachHandleResult(IotHandlerResultCallBack iotHandlerResultCallBack,Appliance appliance,String commandName,IotValue iotValue );
    void handleDeviceData(Device device);
    DeviceInfo getDeviceInfo();
    String getDeviceType();
    void control(String deviceId, String commandName, IotValue iotValue);
}

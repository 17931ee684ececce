/*
 * Entry point that takes a named command and its IotValue for an Appliance, with the
 * IotHandlerResultCallBack to report through, plus an init hook.
 */
package com.cyratra.iotrs485.control;

import com.cyratra.music.bean.Appliance;
import com.cyratra.smart.service.IotHandlerResultCallBack;
import com.cyratra.smart.service.IotValue;

public interface IDeviceControl
{
    void init();
    void control(IotHandlerResultCallBack iotHandlerResultCallBack,
                Appliance appliance, String commandName, IotValue iotValue );
}

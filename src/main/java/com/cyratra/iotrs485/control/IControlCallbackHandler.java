/*
 * Callback contract for reporting the result of a control action on an Appliance or its failure,
 * attaching the IotHandlerResultCallBack, and listing supported flags.
 */
package com.cyratra.iotrs485.control;

import com.cyratra.music.bean.Appliance;
import com.cyratra.smart.service.IotHandlerResultCallBack;
import com.cyratra.smart.service.IotValue;

public interface IControlCallbackHandler
{
    void onHandleResult(Appliance appliance, String controllerType, IotValue iotValue);
    void onControlFailure(Appliance appliance);//控制失败
    void attachIotHandlerResultCallback(IotHandlerResultCallBack iotHandlerResultCallBack);

    String[] getSupportFlag();
}

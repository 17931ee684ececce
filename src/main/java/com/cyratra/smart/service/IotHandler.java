/*
 * Common contract that IotHandlerController dispatches to by link type; refresh may throw.
 */
package com.cyratra.smart.service;

import com.cyratra.music.bean.Appliance;

public interface IotHandler {

    public void discoverAppliances(final String param);


    public void control(Appliance appliance, String controllerType, IotValue iotValue, String voiceStr);

    public void refresh() throws Exception;
}

/*
 * No-op IotHandler that IotHandlerController returns for unmapped or null link types, so dispatch
 * never yields null.
 */
package com.cyratra.smart.service;

import com.cyratra.music.bean.Appliance;

public class EmptyService implements IotHandler {
    @Override
    public void discoverAppliances(String accessToken) {

    }

    @Override
    public void control(Appliance appliance, String controllerType, IotValue iotValue, String query) {

    }

    @Override
    public void refresh() {

    }
}

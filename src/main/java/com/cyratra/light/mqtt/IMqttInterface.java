/*
 * Contract for the MQTT connection manager: start registration, push device info and accept
 * connection settings.
 */
package com.cyratra.light.mqtt;

import com.cyratra.light.mqtt.bean.ConnectInfo;

public interface IMqttInterface {
    void connectServer();

    void updateDeviceInfo();

    void setConnectInfo(ConnectInfo connectInfo);
}

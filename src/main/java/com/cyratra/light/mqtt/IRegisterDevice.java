/*
 * Contract for device registration, which registers the device, pushes device data through an MQTT
 * client and handles messages the client receives.
 */
package com.cyratra.light.mqtt;

public interface IRegisterDevice {
    //注册设备
    void registerDevice();

    //推送设备信息
    void pushDeviceData(MqttNetWorkClient client);

    //关联连接管理类
    void attachConnectManager(IMqttInterface iMqttInterface);

    //处理接收到的消息
    void handleReceivedMessage(String msg);
}

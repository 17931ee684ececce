/*
 * Device store contract that DeviceOperationDbHelper implements, with removal by object or by
 * device id.
 */
package com.cyratra.iotrs485.db;

import com.cyratra.music.bean.Device;

import java.util.List;

public interface IDeviceOperationManager {
    void addDevice(Device device);

    void removeDevice(Device device);

    void removeDevice(String deviceId);

    void updateDevice(Device device);

    List<Device> getAllDevice();

    Device getDevice(String deviceId);

    void deleteAll();
}

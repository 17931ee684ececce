/*
 * Contract for a stepwise Device builder. makeDevice starts a new object, each setter returns the
 * builder for chaining, and build returns the result. build(D) accepts any DeviceInfo subtype as
 * extra input and returns R, while build() always returns Device.
 */
package com.cyratra.iotrs485.factory;

import com.cyratra.iotrs485.entry.DeviceInfo;
import com.cyratra.music.bean.Device;

public interface IDeviceCreateFactory<R,D extends DeviceInfo>{

    Device build();

    R build(D deviceInfo);

    void makeDevice();

    IDeviceCreateFactory setName(String name);

    IDeviceCreateFactory setZone(String zone);

    IDeviceCreateFactory setFloor(String floor);

    IDeviceCreateFactory setType(String type);

    IDeviceCreateFactory setDeviceId(String id);

    IDeviceCreateFactory setZoneId(int id);

    IDeviceCreateFactory setFloorId(int id);

    IDeviceCreateFactory setAction(String action);

    IDeviceCreateFactory isSupportCallback(boolean support);

    IDeviceCreateFactory setAttributes(String attributes);

    IDeviceCreateFactory setControlData(String controlData);
}

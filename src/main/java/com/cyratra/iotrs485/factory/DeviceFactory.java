/*
 * Builds a Device step by step through one shared singleton. makeDevice creates a fresh Device,
 * the chained setters copy values onto it, and build returns it. build(DeviceInfo) also serializes
 * the given info with GsonUtil and stores the result as the Device's control data. Every caller
 * shares the same mDevice, so makeDevice must run before any setter or build. A later makeDevice
 * starts a new Device without touching Devices already returned.
 */
package com.cyratra.iotrs485.factory;

import com.cyratra.iotrs485.entry.DeviceInfo;
import com.cyratra.music.bean.Device;
import com.cyratra.music.utils.GsonUtil;

public class DeviceFactory implements IDeviceCreateFactory<Device,DeviceInfo> {
    private static final String TAG = DeviceFactory.class.getName();
    private static IDeviceCreateFactory<Device,DeviceInfo> instance = new DeviceFactory();
    /**
     * Holds the Device under construction. It is null until makeDevice is first called, and any
     * setter called before that throws NullPointerException.
     */
    private  Device mDevice = null;

    private DeviceFactory(){

    }

    public static IDeviceCreateFactory<Device,DeviceInfo> getInstance(){
        return instance;
    }

    @Override
    public Device build() {
        return mDevice;
    }

    @Override
    public Device build(DeviceInfo deviceInfo) {
        try {
            String result = GsonUtil.toJson(deviceInfo);
            mDevice.setControlData(result);
        }catch (Exception e){
            e.printStackTrace();
        }
        return mDevice;
    }

    @Override
    public void makeDevice() {
        mDevice = new Device();
    }

    @Override
    public DeviceFactory setName(String name) {
        mDevice.setName(name);
        return this;
    }

    @Override
    public DeviceFactory setZone(String zone) {
        mDevice.setZone(zone);
        return this;
    }

    @Override
    public DeviceFactory setFloor(String floor) {
        mDevice.setFloor(floor);
        return this;
    }

    @Override
    public DeviceFactory setType(String type) {
        mDevice.setType(type);
        return this;
    }

    @Override
    public DeviceFactory setDeviceId(String deviceId) {
        mDevice.setDeviceId(deviceId);
        return this;
    }

    @Override
    public DeviceFactory setZoneId(int zoneId) {
        mDevice.setZone_Id(zoneId);
        return this;
    }

    @Override
    public DeviceFactory setFloorId(int floorId) {
        mDevice.setFloor_Id(floorId);
        return this;
    }

    @Override
    public DeviceFactory setAction(String action) {
        mDevice.setAction(action);
        return this;
    }

    @Override
    public DeviceFactory isSupportCallback(boolean isSupport) {
        mDevice.setIsSupportCallback(isSupport);
        return this;
    }

    @Override
    public DeviceFactory setAttributes(String attributes) {
        mDevice.setAttributes(attributes);
        return this;
    }

    @Override
    public DeviceFactory setControlData(String controlData) {
        mDevice.setControlData(controlData);
        return this;
    }
}

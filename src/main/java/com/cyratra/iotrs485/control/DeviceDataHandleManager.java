/*
 * Eager singleton registry that maps a device-type string to the handler that controls that type.
 * registerAllDataHandler builds one instance of each handler class by reflection and keys it by
 * its getDeviceType. getDataHandle later looks a handler up by that key, and registerDataHandle
 * adds or replaces a single entry.
 */
package com.cyratra.iotrs485.control;

import com.cyratra.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 设备控制中心管理类
 * 切记：每添加一类硬件设备，都要在registerAllDataHandler方法中添加
 */

public final class DeviceDataHandleManager {
    private static final String TAG = DeviceDataHandleManager.class.getName();
    private static final DeviceDataHandleManager instance = new DeviceDataHandleManager();
    private Map<String, IDeviceControlDataHandler> mDeviceDataControlMap = null;
    private IDeviceControlDataHandler dataHandler = null;

    private DeviceDataHandleManager() {
        mDeviceDataControlMap = new HashMap<>();
    }

    public static final DeviceDataHandleManager getInstance() {
        return instance;
    }

    /**
     * 根据设备类型去获取数据返回的处理
     * @param deviceFlag
     * @return
     */
    protected IDeviceControlDataHandler getDataHandle(String deviceFlag) {
        // Returns null for a type that has no registered handler.
        return mDeviceDataControlMap.get(deviceFlag);
    }

    /**
     *  注册设备类
     * @param deviceDataHandler
     */
    public void registerDataHandle(IDeviceControlDataHandler deviceDataHandler) {
        if (deviceDataHandler != null) {
            // Keyed by the handler's own type string, so a second handler with the same type
            // replaces the first.
            mDeviceDataControlMap.put(deviceDataHandler.getDeviceType(), deviceDataHandler);
        }
    }

    /**
     * 注册所有设备类
     */
    public void registerAllDataHandler() {

        // All registrations share one try block. If one newInstance call throws, the handlers
        // before it stay registered and the ones after it are skipped.
        try {
            // newInstance needs an accessible no-argument constructor. For
            // FanDeviceControlDataHandler it also runs the base constructor, which hooks the
            // instance to the serial-port manager.
            dataHandler = FanDeviceControlDataHandler.class.newInstance();
            mDeviceDataControlMap.put(dataHandler.getDeviceType(), dataHandler);
            dataHandler = CTLDeviceControlDataHandler.class.newInstance();
            mDeviceDataControlMap.put(dataHandler.getDeviceType(), dataHandler);
            dataHandler = AirConditionerDeviceControlDataHandler.class.newInstance();
            mDeviceDataControlMap.put(dataHandler.getDeviceType(), dataHandler);
            dataHandler = FloorWarmDeviceControlDataHandler.class.newInstance();
            mDeviceDataControlMap.put(dataHandler.getDeviceType(), dataHandler);
            dataHandler = TVDeviceControlDataHandler.class.newInstance();
            mDeviceDataControlMap.put(dataHandler.getDeviceType(), dataHandler);
            dataHandler = LampDeviceControlDataHandler.class.newInstance();
            mDeviceDataControlMap.put(dataHandler.getDeviceType(), dataHandler);
            dataHandler = CurtainDeviceControlDataHandler.class.newInstance();
            mDeviceDataControlMap.put(dataHandler.getDeviceType(), dataHandler);
            dataHandler = RBGDeviceControlDataHandler.class.newInstance();
            mDeviceDataControlMap.put(dataHandler.getDeviceType(), dataHandler);
            dataHandler = SocketDeviceControlDataHandler.class.newInstance();
            mDeviceDataControlMap.put(dataHandler.getDeviceType(), dataHandler);
        } catch (Exception e) {
            LogUtil.logd(this, DeviceDataHandleManager.class.getName(), e.toString());
            e.printStackTrace();
        }
    }
}

/*
 * Keeps one controller per device type. AIR_CONDITION gets an AirConditionItem and every other
 * type gets a BaseDeviceItem. Later requests for the same type return the same instance, so all
 * rows of one type share a controller.
 */
package com.cyratra.smartui.device.controller.base;

import com.cyratra.smartui.device.controller.item.AirConditionItem;
import com.cyratra.smartui.device.controller.item.BaseDeviceItem;

import java.util.HashMap;
import java.util.Map;

public class DeviceItemUIFactory {
    private static final String TAG = "DeviceItemUIFactory";
    private static final DeviceItemUIFactory instance = new DeviceItemUIFactory();
    private Map<String, BaseDeviceItemController> controllerMap;

    private DeviceItemUIFactory(){
        controllerMap = new HashMap<>();
    }

    public static DeviceItemUIFactory getInstance(){
        return instance;
    }

    public BaseDeviceItemController createDeviceItem(String deviceType){
        // A cache hit returns the stored controller without creating a new one.
        if(controllerMap.containsKey(deviceType)){
            return controllerMap.get(deviceType);
        }

        // A null type passes containsKey but then throws NullPointerException here.
        switch (deviceType){
            case "AIR_CONDITION":
                controllerMap.put(deviceType, new AirConditionItem());
                break;
            default:
                controllerMap.put(deviceType, new BaseDeviceItem());
                break;

        }

        return controllerMap.get(deviceType);
    }
}

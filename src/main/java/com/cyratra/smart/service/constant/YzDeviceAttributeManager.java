/*
 * Builds the default attributes for a device type as a fastjson JSONObject, with every type
 * starting switched off and some adding temperature, mode, fan speed or fan direction. One eagerly
 * created instance is shared. Each builder stores its new object in the deviceAttribute field
 * before returning it, so that field always holds the most recently built defaults, and unknown
 * types receive a new object that is only switched off.
 */
package com.cyratra.smart.service.constant;

import com.alibaba.fastjson.JSONObject;

public class YzDeviceAttributeManager {

    private static final String TAG = "YzDeviceAttributeManager";

    private static final YzDeviceAttributeManager instance = new YzDeviceAttributeManager();

    /**
     * This is null until the first known type is requested. After that, every builder call
     * replaces it with a new object rather than changing the old one.
     */
    private JSONObject deviceAttribute;

    private YzDeviceAttributeManager() {
    }

    public final static YzDeviceAttributeManager getInstance() {
        return instance;
    }

    /**
     * 获取设备默认属性
     *
     * @param dt 设备类型
     * @return JSONObject
     */
    public synchronized JSONObject getDeviceDefaultAttribute(String dt) {
        JSONObject deviceAttr;
        // Switching on a String throws NullPointerException when dt is null. The match is exact
        // and case-sensitive, so "light" falls to the default branch.
        switch (dt) {
            case "LIGHT":
            case "SWITCH":
            case "SOCKET":
            // These four types share one builder, so each of them gets only turnOnState set to
            // OFF.
            case "OTHER_DEVICE":
                deviceAttr = createSwitchAttribute();
                break;
            case "CURTAIN":
                deviceAttr = createCurtainAttribute();
                break;
            case "AIR_FRESHER":
                deviceAttr = createAirFresherAttribute();
                break;
            case "AIR_CONDITION":
                deviceAttr = createAirConditionAttribute();
                break;
            case "FAN":
                deviceAttr = createFanAttribute();
                break;
            case "FLOOR_WARM":
                deviceAttr = createFloorWarmAttribute();
                break;
            case "TV_SET":
                deviceAttr = createTvAttribute();
                break;
            case "CLOTHES_RACK":
                deviceAttr = createClothesAttribute();
                break;
            default:
                // An unmatched type gets its own new object with only turnOnState set to OFF, so
                // it never shares an instance with another caller.
                deviceAttr = new JSONObject();
                deviceAttr.put("turnOnState", "OFF");
                break;
        }
        return deviceAttr;
    }

    /**
     * 晾衣架
     */
    private JSONObject createClothesAttribute() {
        deviceAttribute = new JSONObject();
        deviceAttribute.put("turnOnState", "OFF");
        deviceAttribute.put("dryingStates", "OFF");
        deviceAttribute.put("airDryingStates", "OFF");
        deviceAttribute.put("lampStates", "OFF");
        return deviceAttribute;
    }

    /**
     * 电视
     */
    private JSONObject createTvAttribute() {
        deviceAttribute = new JSONObject();
        deviceAttribute.put("turnOnState", "OFF");
        return deviceAttribute;
    }

    /**
     * 地暖
     */
    private JSONObject createFloorWarmAttribute() {
        deviceAttribute = new JSONObject();
        deviceAttribute.put("turnOnState", "OFF");
        deviceAttribute.put("temperature", 26);
        return deviceAttribute;
    }

    /**
     * 风扇
     */
    private JSONObject createFanAttribute() {
        deviceAttribute = new JSONObject();
        deviceAttribute.put("turnOnState", "OFF");
        deviceAttribute.put("fanDirection", "FAN_STOP_SWING");
        return deviceAttribute;
    }

    /**
     * 新风系统
     */
    private JSONObject createAirFresherAttribute() {
        deviceAttribute = new JSONObject();
        deviceAttribute.put("turnOnState", "OFF");
        deviceAttribute.put("fanSpeedLevel", "middle");
        return deviceAttribute;
    }

    /**
     * 窗帘
     */
    private JSONObject createCurtainAttribute() {
        deviceAttribute = new JSONObject();
        deviceAttribute.put("turnOnState", "OFF");
        return deviceAttribute;
    }

    /**
     * 开关、灯、插座默认属性
     */
    private JSONObject createSwitchAttribute() {
        deviceAttribute = new JSONObject();
        deviceAttribute.put("turnOnState", "OFF");
        return deviceAttribute;
    }

    /**
     * 空调
     */
    private JSONObject createAirConditionAttribute() {
        // Each call creates a fresh object, so editing one caller's defaults never alters
        // another's result.
        deviceAttribute = new JSONObject();
        deviceAttribute.put("turnOnState", "OFF");
        deviceAttribute.put("temperature", 26);
        deviceAttribute.put("mode", "COOL");
        deviceAttribute.put("fanSpeedLevel", "middle");
        deviceAttribute.put("fanDirection", "STOP_SWING");
        return deviceAttribute;
    }

}

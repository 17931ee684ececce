/*
 * Maps an appliance type name to a JSON object of default attributes. Every type starts with
 * turnOnState OFF, and some types add temperature, mode, fan or drying keys. Each create method
 * builds a new object, stores it in the shared deviceAttribute field, and returns it. A type with
 * no case gets its own new object with only turnOnState OFF.
 */
package com.cyratra.smartserver.constatnt;

import com.alibaba.fastjson.JSONObject;

/**
 * 为各设备类型提供默认属性
 */
public class YzDeviceAttributeManager {
    private static final String TAG = "YzDeviceAttributeManager";
    private static final YzDeviceAttributeManager instance = new YzDeviceAttributeManager();
    /**
     * Holds the object most recently built while a create method fills it.
     */
    private JSONObject deviceAttribute;
    private YzDeviceAttributeManager(){}

    public static final YzDeviceAttributeManager getInstance(){
        return instance;
    }

    /**
     * A null type throws NullPointerException, because Java's switch on a String dereferences it.
     */
    public synchronized JSONObject getDeviceDefaultAttribute(String applianceType){
        switch (applianceType){
            case "AIR_CONDITION":
                return createAirConditionAttribute();
            case "LIGHT":
                // LIGHT, SWITCH, SOCKET and OTHER_DEVICE all get the same single-key default,
                // turnOnState OFF.
                return createSwitchAttribute();
            case "CURTAIN":
                return createCurtainAttribute();
            case "SWITCH":
                return createSwitchAttribute();
            case "SOCKET":
                return createSwitchAttribute();
            case "OTHER_DEVICE":
                return createSwitchAttribute();
            case "AIR_FRESHER":  //新风机
                return createAirFresherAttribute();
            case "FAN":
                return createFanAttribute();
            case "FLOOR_WARM": //地暖
                return createFloorWarmAttribute();
            case "TV_SET": //电视机
                return createTvAttribute();
            case "CLOTHES_RACK":
                return createClothesAttribute();
        }
        // An unlisted type gets its own switched-off object, never one handed to another caller.
        return createSwitchAttribute();
    }

    private JSONObject createClothesAttribute(){
        deviceAttribute = new JSONObject();
        deviceAttribute.put("turnOnState", "OFF");
        deviceAttribute.put("dryingStates", "OFF");
        deviceAttribute.put("airDryingStates", "OFF");
        deviceAttribute.put("lampStates", "OFF");
        return deviceAttribute;
    }

    private JSONObject createTvAttribute(){
        deviceAttribute = new JSONObject();
        deviceAttribute.put("turnOnState", "OFF");
        return deviceAttribute;
    }

    private JSONObject createFloorWarmAttribute(){
        deviceAttribute = new JSONObject();
        deviceAttribute.put("turnOnState", "OFF");
        // Stored as the int 26, not a string, unlike the other values.
        deviceAttribute.put("temperature", 26);
        return deviceAttribute;
    }

    private JSONObject createFanAttribute(){
        deviceAttribute = new JSONObject();
        deviceAttribute.put("turnOnState", "OFF");
        // Fans use FAN_STOP_SWING while air conditioners use STOP_SWING; the two values are kept
        // separately.
        deviceAttribute.put("fanDirection", "FAN_STOP_SWING");
        deviceAttribute.put("fanSpeedLevel", "low");
        return deviceAttribute;
    }

    private JSONObject createAirFresherAttribute(){
        deviceAttribute = new JSONObject();
        deviceAttribute.put("turnOnState", "OFF");
        deviceAttribute.put("fanSpeedLevel", "middle");
        return deviceAttribute;
    }


    private JSONObject createCurtainAttribute(){
        deviceAttribute = new JSONObject();
        deviceAttribute.put("turnOnState", "OFF");
        return deviceAttribute;
    }
    /**
     * 创建开关
     */
    private JSONObject createSwitchAttribute(){
        deviceAttribute = new JSONObject();
        deviceAttribute.put("turnOnState", "OFF");
        return deviceAttribute;
    }

    /**
     * 创建空调属性
     */
    private JSONObject createAirConditionAttribute() {
        deviceAttribute = new JSONObject();
        deviceAttribute.put("turnOnState", "OFF");
        deviceAttribute.put("temperature", 26);
        deviceAttribute.put("mode", "COOL");
        deviceAttribute.put("fanSpeedLevel", "middle");
        deviceAttribute.put("fanDirection", "STOP_SWING");
        return deviceAttribute;
    }
}

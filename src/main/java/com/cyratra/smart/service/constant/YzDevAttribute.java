/*
 * Attribute key names for lights (color, on state, saturation, brightness) and air conditioners
 * (mode, temperature, fan speed and direction); each value equals its own constant name.
 */
package com.cyratra.smart.service.constant;

public interface YzDevAttribute {


    /**
     * 灯的色调
     */
    String color = "color";


    /**
     * 电灯开关
     */
    String turnOnState = "turnOnState";


    /**
     * 饱和度
     */
    String saturation = "saturation";

    /**
     * 亮度
     */
    String brightness = "brightness";


    /**
     * 空调模式
     */
    String mode = "mode";

    /**
     * 温度
     */
    String temperature = "temperature";

    String fanSpeedLevel = "fanSpeedLevel";

    String fanSpeedValue = "fanSpeedValue";

    String fanDirection = "fanDirection";

}

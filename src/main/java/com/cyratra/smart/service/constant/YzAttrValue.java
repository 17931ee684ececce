/*
 * Attribute value strings for devices: power states, air-conditioner modes, fan swing directions
 * and fan-speed levels.
 */
package com.cyratra.smart.service.constant;

public interface YzAttrValue {

    /**
     * The power, mode and swing values are uppercase while the fan-speed levels below are
     * lowercase, and string comparison must match that case exactly.
     */
    String OFF = "OFF";

    String ON = "ON";

    String AUTO = "AUTO";

    /**
     * 制冷
     */
    String COOL = "COOL";

    /**
     * 制热
     */
    String HEAT = "HEAT";

    /**
     * 手动
     */
    String MANUAL = "MANUAL";

    /**
     * 送风
     */
    String FAN_SWING = "FAN_SWING";

    /**
     * 停止送风
     */
    String FAN_STOP_SWING = "FAN_STOP_SWING";


    /**
     * 除湿
     */
    String DEHUMIDIFICATION = "DEHUMIDIFICATION";


    /**
     * 睡眠
     */
    String SLEEP = "SLEEP";

    /**
     * 上下扫风
     */
    String UP_DOWN_SWING = "UP_DOWN_SWING";


    /**
     * 左右扫风
     */
    String LEFT_RIGHT_SWING = "LEFT_RIGHT_SWING";

    /**
     * 停止扫风
     */
    String STOP_SWING = "STOP_SWING";

    /**
     * 风速-中
     */
    String LEVEL_MIDDLE = "middle";


    /**
     * 风速-高
     */
    String LEVEL_HIGH = "high";


    /**
     * 风速-低
     */
    String LEVEL_LOW = "low";
}

package com.cyratra.music.module;

/**
 * 音乐播放时是否控制电源的类型
 */
public enum ControlPowerType {
    /**
     * 开主区域
     */
    CONTROL_POWER_TYPE_AREA1,
    CONTROL_POWER_TYPE_AREA2,
    CONTROL_POWER_TYPE_SYN,
    /**
     * 开区域二或功放
     */
    CONTROL_POWER_TYPE_NORMAL

}

/*
 * Holds static config values: a set of constant ROM version identifier strings and a changeable
 * default wake-up word.
 */
package com.cyratra.config;

/**
 * 配置文件细项定义
 */
public abstract class IConfigSubfield {
    //ROM版本信息
    public static final String ROM_YZ64_CHINA = "YZ64_CHINA";
    public static final String ROM_64_GZHG = "64_GZHG";
    public static final String ROM_LQH64_CHINA = "LQH64_CHINA";
    /**
     * These two values carry a ROM_ prefix, unlike the first three.
     */
    public static final String ROM_YZ64_CHINA_PAD="ROM_YZ64_CHINA_PAD";
    public static final String ROM_YZ64_CHINA_HUIDAN="ROM_YZ64_CHINA_HUIDAN";
    //默认唤醒词
    public static String defWakeName = "你好小右";
}

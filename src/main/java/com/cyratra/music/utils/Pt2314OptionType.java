/*
 * Three operation targets; OPERATION_NORMAL is the one not tied to a numbered area.
 */
package com.cyratra.music.utils;

public enum Pt2314OptionType {
    //房间一操作
    OPERATION_CHANNEL_AREA_1,
    //房间二操作
    OPERATION_CHANNEL_AREA_2,
    OPERATION_NORMAL
}

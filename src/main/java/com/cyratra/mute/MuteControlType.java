/*
 * Selects which audio area a MuteControl call works on.
 */
package com.cyratra.mute;

public enum MuteControlType {
    MUTE_CONTROL_TYPE_AREA1,//区域一
    MUTE_CONTROL_TYPE_AREA2,//区域二
    MUTE_CONTROL_TYPE_NORMAL//普通
}

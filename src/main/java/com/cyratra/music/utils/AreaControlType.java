/*
 * Enumerates three area-control operations: two channel areas and a normal one.
 */
package com.cyratra.music.utils;

public enum AreaControlType {

    OPERATION_CHANNEL_AREA_1,
    OPERATION_CHANNEL_AREA_2,
    OPERATION_NORMAL,
}

/*
 * Lists the volume control modes a caller can select.
 */
package com.cyratra.music.utils;

public enum VolumeControlType {
    Android,
    AUX, TEST,
    ;
}

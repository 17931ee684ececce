/*
 * Auto-play and clock-play sources, each AUX, BT or plain, plus UNKOWN.
 */
package com.cyratra.settings.Interface;

public enum  MusicSourceType {
    AOTUPLAY_AUX, AOTUPLAY_BT, AOTUPLAY,
    CLOCKPLAY_AUX, CLOCKPLAY_BT, CLOCKPLAY,
    UNKOWN
}

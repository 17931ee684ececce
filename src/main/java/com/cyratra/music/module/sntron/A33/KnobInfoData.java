/*
 * Serializable record holding one knob status snapshot as public int fields plus a version string.
 */
package com.cyratra.music.module.sntron.A33;

import java.io.Serializable;

public class KnobInfoData implements Serializable{
    public String version;
    public int knob, key, state, event, rs485_de, aux_detect, tf_led, local_led;
    public int mute_enable, wifi_enable, bt_enable, usb_enable, mode, bt_led, aux_led, usb_led;

}

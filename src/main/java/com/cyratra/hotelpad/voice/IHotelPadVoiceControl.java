/*
 * Contract for voice control of hotel pads: attach a group first, then control pads by name.
 */
package com.cyratra.hotelpad.voice;

import com.cyratra.hotelpad.entry.GroupTable;

public interface IHotelPadVoiceControl {

    void control(String deviceName, String deviceAddr);

    void attach(GroupTable table);
}

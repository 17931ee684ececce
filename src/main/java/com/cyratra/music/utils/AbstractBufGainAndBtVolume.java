/*
 * Describes one device's audio table: Bluetooth, Android and AUX gain values for two areas, a
 * default Bluetooth volume, and a flag that identifies the table.
 */
package com.cyratra.music.utils;

public abstract class AbstractBufGainAndBtVolume {
    public abstract int getArea1BtBufGain();
    public abstract int getArea1AndroidBufGain();
    public abstract int getArea1AuxBufGain();

    public abstract int getArea2BtBufGain();
    public abstract int getArea2AndroidBufGain();
    public abstract int getArea2AuxBufGain();

    public abstract String getSupperFlag();
    public abstract byte getBtDefaultVolume();
}

/*
 * Overrides each AbstractBufGainAndBtVolume hook with a fixed level: area-1 gains of 0 for Android
 * and Bluetooth and 2 for aux, a Bluetooth default volume of 16, and getSupperFlag keyed to
 * ConfigSubfield's ROM version.
 */
package com.cyratra.config;

import com.cyratra.music.utils.AbstractBufGainAndBtVolume;

public class YZ300p5GBufGainAndBtVolume extends AbstractBufGainAndBtVolume {

    @Override
    public String getSupperFlag() {
        return ConfigSubfield.getRomVersion();
    }

    @Override
    public int getArea1AndroidBufGain() {
        return 0;
    }

    @Override
    public int getArea1BtBufGain() {
        return 0;
    }

    @Override
    public int getArea1AuxBufGain() {
        return 2;
    }

    /**
     * Area-2 gains are still overridden but marked deprecated.
     */
    @Override
    @Deprecated
    public int getArea2AndroidBufGain() {
        return 2;
    }

    @Override
    @Deprecated
    public int getArea2AuxBufGain() {
        return 2;
    }

    @Override
    @Deprecated
    public int getArea2BtBufGain() {
        return 3;
    }

    @Override
    public byte getBtDefaultVolume() {
        return 16;
    }

}

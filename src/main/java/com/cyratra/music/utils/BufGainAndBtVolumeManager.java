/*
 * Keeps a registry of AbstractBufGainAndBtVolume tables keyed by their getSupperFlag value, held
 * in one eagerly created singleton. Callers register tables and later look one up by that flag.
 */
package com.cyratra.music.utils;

import com.cyratra.config.YZ300p5GBufGainAndBtVolume;

import java.util.HashMap;
import java.util.Map;

public class BufGainAndBtVolumeManager {

    private BufGainAndBtVolumeManager (){}

    private AbstractBufGainAndBtVolume volume = null;

    private static BufGainAndBtVolumeManager instance = new BufGainAndBtVolumeManager();

    public static BufGainAndBtVolumeManager getInstance() {
        return instance;
    }

    private Map<String, AbstractBufGainAndBtVolume> bufGainAndBtVolumeMap = new HashMap<>();

    /**
     * Null is ignored, and a later table with the same flag replaces the earlier one.
     * getBufGainAndBtVolume returns null for a flag that was never registered.
     */
    public <T extends AbstractBufGainAndBtVolume> void registerBufGainAndBtVolume(T volume) {
        if (volume != null) {
            bufGainAndBtVolumeMap.put(volume.getSupperFlag(), volume);
        }
    }

    public AbstractBufGainAndBtVolume getBufGainAndBtVolume(String flag) {
        return bufGainAndBtVolumeMap.get(flag);
    }

    /**
     * Registers the built-in YZ300p5GBufGainAndBtVolume table under its own flag and also keeps it
     * in the volume field.
     */
    public void registerBufGainAndBtVolume() {
        volume = new YZ300p5GBufGainAndBtVolume();

        bufGainAndBtVolumeMap.put(volume.getSupperFlag(), volume);
    }
}

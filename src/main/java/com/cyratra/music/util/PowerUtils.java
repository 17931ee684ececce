/*
 * Lazily created singleton that collects the playback, AirPlay, radio-status and mute objects
 * once, then shuts them down in a fixed order in powerOff. Local music is paused, reset, given a
 * new flag and released. AirPlay is then stopped. Radio track metadata is nulled before its status
 * is released. Mute is applied, and last the shared music and cover status are cleared.
 */
package com.cyratra.music.util;

import android.content.Context;

import com.cyratra.music.MusicOption;
import com.cyratra.music.data.MusicPlayStatus;
import com.cyratra.music.module.airplay.AirplayModule;
import com.cyratra.music.module.sntron.MuteOption;
import com.cyratra.music.ting.struct.data.TingPlayStatus;

public class PowerUtils {
    private static PowerUtils instance = null;
    private Context mContext = null;
    private MusicOption musicOption = null;
    private MusicPlayStatus musicPlayStatus = null;
    private AirplayModule airplayModule = null;
    private MuteOption muteOption = null;
    private TingPlayStatus tingPlayStatus = null;

    private PowerUtils(Context mContext){
        this.mContext = mContext;
        musicOption = MusicOption.getInstance(mContext);
        musicPlayStatus = MusicPlayStatus.getInstance();
        airplayModule = AirplayModule.getInstance(mContext);
        tingPlayStatus = TingPlayStatus.getInstance();
        muteOption = MuteOption.getInstance();
    }

    public static PowerUtils getInstance(Context mContext){
        if (instance == null){
            synchronized (PowerUtils.class){
                if (instance == null){
                    // Keeps the application context, so this long-lived singleton does not hold on
                    // to the Activity or Service that was passed in.
                    instance = new PowerUtils(mContext.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void powerOff(){
        if (musicOption != null){
            musicOption.pause();
            musicOption.reset();
            // The flag is set after reset and before release; keep that order when changing this
            // sequence.
            musicOption.flag = 14;
            musicOption.release();
        }
        if (airplayModule != null){
            airplayModule.stopAirPlay();
        }
        if (tingPlayStatus != null){
            tingPlayStatus.setRadio(null);
            tingPlayStatus.setCover(null);
            tingPlayStatus.setAlbum(null);
            tingPlayStatus.setTrackName(null);
            tingPlayStatus.release();
        }
        if (muteOption != null){
            muteOption.setMute();
        }
        // Shared music status is cleared only after every player has been stopped.
        musicPlayStatus.setMusic(null);
        musicPlayStatus.setCover(null);

    }
}

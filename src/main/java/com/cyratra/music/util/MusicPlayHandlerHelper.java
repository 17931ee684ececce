/*
 * Eagerly created singleton. When the music source switches, it sends one fixed state message
 * through Utils.sendMsg, but only while MusicPlayStatus reports that playback is running. When
 * nothing is playing, a switch sends nothing.
 */
package com.cyratra.music.util;

import com.cyratra.music.data.MusicPlayStatus;
import com.cyratra.music.module.sntron.A33.Utils;

public class MusicPlayHandlerHelper {
    private final static MusicPlayHandlerHelper instance = new MusicPlayHandlerHelper();
    private MusicPlayStatus musicPlayStatus = null;

    private MusicPlayHandlerHelper(){
        musicPlayStatus = MusicPlayStatus.getInstance();
    }

    public static MusicPlayHandlerHelper getDefault(){
        return instance;
    }

    public void onMusicSourceSwitch(){
        if (musicPlayStatus.isPlay()){
            Utils.sendMsg("YZ_PLAY_STATE_0");
        }
    }
}

/*
 * Keeps the application context in a static field and uses it to set the music stream volume.
 */
package com.cyratra.music.util;

import android.content.Context;
import android.media.AudioManager;

import com.cyratra.music.MusicApplication;

public class ContextUtil {

    private static Context pContext = null;

    static {
        // Set once when the class is first loaded, so MusicApplication must already exist by then.
        pContext = MusicApplication.getInstance();
    }

    public static void setVolume(int volume) {
        // The volume is applied with flags 0, so no system volume UI is shown, and the value must
        // lie within the music stream's range.
        AudioManager audioManager = (AudioManager) pContext.getSystemService(Context.AUDIO_SERVICE);
        //修改的停靠原音量数值大小
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }

}

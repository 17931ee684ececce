/*
 * Plays a short prompt sound from an app resource through one shared MediaPlayer.
 */
package com.cyratra.music.util;

import android.media.MediaPlayer;
import android.net.Uri;

import com.cyratra.music.MusicApplication;

import java.io.IOException;

public class SpeakUtill {

    /**
     * Created lazily on first use and then reused; access to it goes through the synchronized
     * speakLocal.
     */
    private static MediaPlayer mediaPlayer;//提示音播放器

    /**
     * 播放蓝牙提示音
     */
    public static synchronized void speakLocal(int id) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        LogUtil.logd(mediaPlayer, "bt", "播放蓝牙提示音");
        // Stopping and resetting first cuts off any prompt still playing and returns the player to
        // the idle state that setDataSource needs.
        mediaPlayer.stop();
        mediaPlayer.reset();
        try {
            // The id is a raw resource id turned into an android.resource URI under this package.
            // prepare blocks until the player is ready, and an IOException is only logged, leaving
            // the player reset and silent.
            mediaPlayer.setDataSource(MusicApplication.getInstance(), Uri.parse("android.resource://" + MusicApplication.getInstance().getPackageName() + "/" + id));
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}

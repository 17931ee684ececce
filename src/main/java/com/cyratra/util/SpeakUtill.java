/*
 * Plays a raw resource clip through one shared MediaPlayer, created on first use and reused, so a
 * new clip replaces the one playing.
 */
package com.cyratra.util;

import android.media.MediaPlayer;
import android.net.Uri;

import com.cyratra.music.MusicApplication;

import java.io.IOException;

public class SpeakUtill {
    private  static   MediaPlayer mediaPlayer;

    public static void speakLocal(int pRawId) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        // stop and reset return the player to idle, which setDataSource requires.
        mediaPlayer.stop();
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(MusicApplication.getInstance(), Uri.parse("android.resource://" + MusicApplication.getInstance().getPackageName() + "/" + pRawId));
            // prepare is synchronous, so the caller blocks until the clip is ready to start.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Sets the music stream volume through one AudioManager, held by an eagerly built singleton that
 * gets it from the application context.
 */
package com.cyratra.settings.settingsUtils;

import android.content.Context;
import android.media.AudioManager;

import com.cyratra.music.MusicApplication;

public class VolumeUtils {

    private Context mContext = MusicApplication.getInstance();
    private AudioManager mAudioManager;

    /**
     * Built during class loading, so MusicApplication.getInstance() must already return a context
     * when getInstance() is first called.
     */
    private static final VolumeUtils ourInstance = new VolumeUtils();

    public static VolumeUtils getInstance() {
        return ourInstance;
    }

    private VolumeUtils() {
        mAudioManager = (AudioManager)mContext.getSystemService( mContext.AUDIO_SERVICE );
    }

    public void setVolume(int volume){

        if(mAudioManager == null)
            mAudioManager = (AudioManager)mContext.getSystemService( mContext.AUDIO_SERVICE );
        // This one-step raise is immediately replaced by the absolute level set below.
        mAudioManager.adjustStreamVolume(
                AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_RAISE,
                AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);


        // The volume is an index on the music stream's own scale, and flag 0 shows no volume UI.
        mAudioManager.setStreamVolume( AudioManager.STREAM_MUSIC, volume, 0);
    }

}

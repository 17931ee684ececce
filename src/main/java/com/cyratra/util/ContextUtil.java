/*
 * Sets the absolute music-stream volume through AudioManager, using the application context
 * captured when the class loads.
 */
package com.cyratra.util;

import android.content.Context;
import android.media.AudioManager;

import com.cyratra.music.MusicApplication;

public class ContextUtil {
	 static private Context pContext=MusicApplication.getInstance();
	 public static void setVolume(int voiceNum)
	 {		AudioManager audioManager = (AudioManager) pContext
					.getSystemService(Context.AUDIO_SERVICE);
			// A flags value of 0 changes the volume without showing any volume UI.
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
					voiceNum, 0);
	 }
}

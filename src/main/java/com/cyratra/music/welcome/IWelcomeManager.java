/*
 * Contract for loading welcome songs, playing one by index or name, and reacting when playback
 * finishes.
 */
package com.cyratra.music.welcome;

import com.cyratra.music.bean.Music;

public interface IWelcomeManager {
     void loadWelComeMusic(Music music);
     void playWelComeMusic(int index);
     void onMusicPlayCompleted();
     void playWelComeMusicByName(String musicName);
}

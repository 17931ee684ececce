/*
 * Contract for a string key-value channel. Each key constant's value equals its own name, and keys
 * pass through setString and getString.
 */
package com.cyratra.remote;

public interface IYZMiotControl {

    String UPDATE_VOICE_SOURCE = "UPDATE_VOICE_SOURCE";//刷新音源列表通知
    String UPDATE_MUSIC_SEEK= "UPDATE_MUSIC_SEEK";
    String USER_SPEAK ="USER_SPEAK";
    String SMART_HOME_VERSION_CHANGE ="SMART_HOME_VERSION_CHANGE";
   String DUI_VOICE_TTS ="DUI_VOICE_TTS";
   String AREA1_VOLUME_CHANGE ="AREA1_VOLUME_CHANGE";
   String BRIGHTNESS_CHANGE ="BRIGHTNESS_CHANGE";
    void setString(String key, String value);

    String getString(String key);
}

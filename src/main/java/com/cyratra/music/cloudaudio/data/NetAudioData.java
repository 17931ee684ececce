/*
 * Eagerly created singleton with a private constructor; getInstance always returns that same
 * instance.
 */
package com.cyratra.music.cloudaudio.data;

public class NetAudioData {
    private NetAudioData() {

    }

    private static NetAudioData netAudioData = new NetAudioData();

    public static NetAudioData getInstance() {
        return netAudioData;
    }
}

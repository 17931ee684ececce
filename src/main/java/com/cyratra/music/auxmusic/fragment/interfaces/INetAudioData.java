/*
 * Declares a single method, getAllClassifyData, that takes no arguments and returns nothing.
 */
package com.cyratra.music.auxmusic.fragment.interfaces;

public interface INetAudioData {
    void getAllClassifyData();
}

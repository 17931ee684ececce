/*
 * Declares two callbacks that push an IoT message string and a music list string.
 */
package com.cyratra.cloud.Interface;

public interface ICloudService {

    public void pushIOTMessage(String msg);
    public void pushMusicList(String musicList);
}

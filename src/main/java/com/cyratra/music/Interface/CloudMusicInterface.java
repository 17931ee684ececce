/*
 * Callback for picking a cloud music list, passing its name and ID.
 */
package com.cyratra.music.Interface;

public interface CloudMusicInterface {
    public void OnMusicListClickListener(String ListName, String ListID);
}

/*
 * A play request from the phone app: the index to start at and the track list as a JSON string
 * (empty means: play the cached list).
 */
package com.cyratra.xmlyPhoneLib.entry;

public class XmlyPlayTrackList {

    private int playMusicIndex;
    private String xmlyTrackList;

    public int getPlayMusicIndex() {
        return playMusicIndex;
    }

    public String getXmlyTrackList() {
        return xmlyTrackList;
    }
}

/*
 * Stand-in for the Migu SDK's MusicinfoResult (com.rich.czlylibary; no registry serves the SDK):
 * the reply to a song lookup by id.
 */
package com.rich.czlylibary.bean;

public class MusicinfoResult extends Result {
    private MusicInfo musicInfo;

    public MusicInfo getMusicInfo() {
        return musicInfo;
    }

    public void setMusicInfo(MusicInfo musicInfo) {
        this.musicInfo = musicInfo;
    }
}

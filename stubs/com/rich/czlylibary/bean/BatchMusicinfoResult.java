/*
 * Stand-in for the Migu SDK's BatchMusicinfoResult (com.rich.czlylibary; no registry serves the
 * SDK): the reply to a lookup of several songs by id.
 */
package com.rich.czlylibary.bean;

import java.util.List;

public class BatchMusicinfoResult extends Result {
    private List<MusicInfo> musicInfos;

    public List<MusicInfo> getMusicInfos() {
        return musicInfos;
    }

    public void setMusicInfos(List<MusicInfo> musicInfos) {
        this.musicInfos = musicInfos;
    }
}

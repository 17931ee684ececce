/*
 * Stand-in for the Migu SDK's RecommendAlikeMusicInfo (com.rich.czlylibary; no registry serves the
 * SDK): songs like a given song.
 */
package com.rich.czlylibary.bean;

import java.util.List;

public class RecommendAlikeMusicInfo extends Result {
    private List<MusicInfo> musicInfos;

    public List<MusicInfo> getMusicInfos() {
        return musicInfos;
    }

    public void setMusicInfos(List<MusicInfo> musicInfos) {
        this.musicInfos = musicInfos;
    }
}

/*
 * Stand-in for the Migu SDK's QuerySheetMusicInfo (com.rich.czlylibary; no registry serves the
 * SDK): a page of a music sheet's songs.
 */
package com.rich.czlylibary.bean;

import java.util.List;

public class QuerySheetMusicInfo extends Result {
    private List<MusicInfo> musicInfos;

    public List<MusicInfo> getMusicInfos() {
        return musicInfos;
    }

    public void setMusicInfos(List<MusicInfo> musicInfos) {
        this.musicInfos = musicInfos;
    }
}

/*
 * Stand-in for the Migu SDK's MiguSheetMusicInfo (com.rich.czlylibary; no registry serves the SDK):
 * a Migu play list (sheet) with its songs.
 */
package com.rich.czlylibary.bean;

import java.util.List;

public class MiguSheetMusicInfo extends Result {
    private MiguAppPlayListItem playlist;
    private List<MusicInfo> musicInfoList;

    public MiguAppPlayListItem getPlaylist() {
        return playlist;
    }

    public void setPlaylist(MiguAppPlayListItem playlist) {
        this.playlist = playlist;
    }

    public List<MusicInfo> getMusicInfoList() {
        return musicInfoList;
    }

    public void setMusicInfoList(List<MusicInfo> musicInfoList) {
        this.musicInfoList = musicInfoList;
    }
}

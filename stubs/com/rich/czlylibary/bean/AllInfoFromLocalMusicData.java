/*
 * Stand-in for the Migu SDK's AllInfoFromLocalMusicData (com.rich.czlylibary; no registry serves
 * the SDK): the local songs grouped by singer, album and folder.
 */
package com.rich.czlylibary.bean;

import java.util.List;

public class AllInfoFromLocalMusicData {
    private List<MusicInfo> musicInfos;
    private List<SingerNew> singers;
    private List<AlbumNew> albums;
    private List<FolderNew> folders;

    public List<MusicInfo> getMusicInfos() {
        return musicInfos;
    }

    public void setMusicInfos(List<MusicInfo> musicInfos) {
        this.musicInfos = musicInfos;
    }

    public List<SingerNew> getSingers() {
        return singers;
    }

    public void setSingers(List<SingerNew> singers) {
        this.singers = singers;
    }

    public List<AlbumNew> getAlbums() {
        return albums;
    }

    public void setAlbums(List<AlbumNew> albums) {
        this.albums = albums;
    }

    public List<FolderNew> getFolders() {
        return folders;
    }

    public void setFolders(List<FolderNew> folders) {
        this.folders = folders;
    }

    @Override
    public String toString() {
        return "AllInfoFromLocalMusicData{musicInfos=" + musicInfos + ", singers=" + (singers == null ? 0 : singers.size())
                + ", albums=" + (albums == null ? 0 : albums.size()) + ", folders=" + (folders == null ? 0 : folders.size()) + "}";
    }
}

/*
 * Stand-in for the Migu SDK's AlbumNew bean (com.rich.czlylibary; no registry serves the SDK).
 */
package com.rich.czlylibary.bean;

public class AlbumNew {
    private String albumId;
    private String albumName;

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }
}

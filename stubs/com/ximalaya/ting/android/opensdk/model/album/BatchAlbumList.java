/*
 * Stand-in for the Ximalaya open SDK's BatchAlbumList (albums fetched by id; no registry serves the
 * SDK).
 */
package com.ximalaya.ting.android.opensdk.model.album;

import java.util.List;

public class BatchAlbumList {
    private List<Album> albums;

    public List<Album> getAlbums() {
        return albums;
    }

    public void setAlbums(List<Album> albums) {
        this.albums = albums;
    }
}

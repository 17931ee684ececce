/*
 * Stand-in for the Ximalaya open SDK's old-layer BatchAlbumList (no registry serves the SDK), built
 * by Album.constructBatchAlbumList.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer.dto.album;

import java.util.List;

public class BatchAlbumList {
    private List<Album> mAlbums;

    public List<Album> getmAlbums() {
        return mAlbums;
    }

    public void setmAlbums(List<Album> mAlbums) {
        this.mAlbums = mAlbums;
    }
}

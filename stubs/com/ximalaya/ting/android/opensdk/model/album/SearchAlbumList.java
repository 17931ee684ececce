/*
 * Stand-in for the Ximalaya open SDK's SearchAlbumList (one page of album search results; no
 * registry serves the SDK).
 */
package com.ximalaya.ting.android.opensdk.model.album;

import java.util.List;

public class SearchAlbumList extends com.ximalaya.ting.android.opensdk.datatrasfer.XimalayaResponse {
    private List<Album> albums;
    private int totalCount;
    private int totalPage;
    private int currentPage;

    public List<Album> getAlbums() {
        return albums;
    }

    public void setAlbums(List<Album> albums) {
        this.albums = albums;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }
}

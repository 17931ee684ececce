/*
 * Stand-in for the Ximalaya open SDK's AlbumList (one page of albums; no registry serves the SDK).
 */
package com.ximalaya.ting.android.opensdk.model.album;

import java.util.List;

public class AlbumList extends com.ximalaya.ting.android.opensdk.datatrasfer.XimalayaResponse {
    private List<Album> albums;
    private int totalCount;
    private int totalPage;
    private int currentPage;
    private int categoryId;
    private String tagName;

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

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}

/*
 * Stand-in for the Ximalaya open SDK's SearchTrackList (one page of track search results; no
 * registry serves the SDK).
 */
package com.ximalaya.ting.android.opensdk.model.track;

public class SearchTrackList extends CommonTrackList<Track> {
    private int currentPage;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }
}

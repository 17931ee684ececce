/*
 * Stand-in for the Ximalaya open SDK's CommonTrackList (a list of tracks with paging totals; no
 * registry serves the SDK).
 */
package com.ximalaya.ting.android.opensdk.model.track;

import java.util.List;

public class CommonTrackList<T extends Track> {
    private List<T> tracks;
    private int totalCount;
    private int totalPage;

    public List<T> getTracks() {
        return tracks;
    }

    public void setTracks(List<T> tracks) {
        this.tracks = tracks;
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

    public int size() {
        return tracks == null ? 0 : tracks.size();
    }
}

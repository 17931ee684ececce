/*
 * Holds search-result tracks from CommonTrackList plus the two paging totals, which
 * Track.constructSearchTrackList copies from total_page and total_count.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer.dto.track;

/**
 * 声音搜索列表的相关数据
 */
public class SearchTrackList extends CommonTrackList {
    private int mTotalPage;//结果列表分页总页数

    private int mTotalCount;//结果总数

    public int getmTotalPage() {
        return mTotalPage;
    }

    public void setmTotalPage(int mTotalPage) {
        this.mTotalPage = mTotalPage;
    }

    public int getmTotalCount() {
        return mTotalCount;
    }

    public void setmTotalCount(int mTotalCount) {
        this.mTotalCount = mTotalCount;
    }
}

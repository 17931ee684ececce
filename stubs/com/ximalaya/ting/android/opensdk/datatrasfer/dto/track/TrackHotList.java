/*
 * Stand-in for the Ximalaya open SDK's old-layer TrackHotList (no registry serves the SDK), built
 * by Track.constructTrackHotList.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer.dto.track;

public class TrackHotList extends CommonTrackList {
    private int mTotalCount;
    private int mTotalPage;
    private int mCategoryId;
    private String mCategoryName;
    private String mTagName;

    public int getmTotalCount() {
        return mTotalCount;
    }

    public void setmTotalCount(int mTotalCount) {
        this.mTotalCount = mTotalCount;
    }

    public int getmTotalPage() {
        return mTotalPage;
    }

    public void setmTotalPage(int mTotalPage) {
        this.mTotalPage = mTotalPage;
    }

    public int getmCategoryId() {
        return mCategoryId;
    }

    public void setmCategoryId(int mCategoryId) {
        this.mCategoryId = mCategoryId;
    }

    public String getmCategoryName() {
        return mCategoryName;
    }

    public void setmCategoryName(String mCategoryName) {
        this.mCategoryName = mCategoryName;
    }

    public String getmTagName() {
        return mTagName;
    }

    public void setmTagName(String mTagName) {
        this.mTagName = mTagName;
    }
}

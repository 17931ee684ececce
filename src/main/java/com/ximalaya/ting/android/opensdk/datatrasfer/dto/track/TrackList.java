/*
 * Holds one page of an album's track list plus album-level data: page and item totals, album id
 * and title, three cover image URLs and a category id, on top of what CommonTrackList carries. It
 * has no logic, so every value is exactly what a caller set: ints stay 0 and strings stay null
 * until a setter runs.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer.dto.track;

/**
 *专辑节目列表
 *
 */
public class TrackList extends CommonTrackList{

	
	/**
	 * Stays 0 until set, so 0 can mean either an empty result or an object that was never filled
	 * in.
	 */
	private int mTotalPage;
	private int mTotalCount;
	/*
	 * 专辑ID
	 */
	private int mAlbumId;
	private String mAlbumTitle;
	
	/*
	 * 专辑小图封面地址
	 */
	private String coverUrlSmall;
	/*
	 * 专辑中图封面
	 */
	private String coverUrlMiddle;
	/*
	 * 大图封面地址
	 */
	private String coverUrlLarge;
	
	/**
	 * 分类ID
	 */
	private int mCategoryId;
	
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

	public int getmAlbumId() {
		return mAlbumId;
	}

	public void setmAlbumId(int mAlbumId) {
		this.mAlbumId = mAlbumId;
	}

	public String getmAlbumTitle() {
		return mAlbumTitle;
	}

	public void setmAlbumTitle(String mAlbumTitle) {
		this.mAlbumTitle = mAlbumTitle;
	}

	public String getCoverUrlSmall() {
		return coverUrlSmall;
	}

	public void setCoverUrlSmall(String coverUrlSmall) {
		this.coverUrlSmall = coverUrlSmall;
	}

	public String getCoverUrlMiddle() {
		return coverUrlMiddle;
	}

	public void setCoverUrlMiddle(String coverUrlMiddle) {
		this.coverUrlMiddle = coverUrlMiddle;
	}

	public String getCoverUrlLarge() {
		return coverUrlLarge;
	}

	public void setCoverUrlLarge(String coverUrlLarge) {
		this.coverUrlLarge = coverUrlLarge;
	}

	public int getmCategoryId() {
		return mCategoryId;
	}

	public void setmCategoryId(int mCategoryId) {
		this.mCategoryId = mCategoryId;
	}
	
}

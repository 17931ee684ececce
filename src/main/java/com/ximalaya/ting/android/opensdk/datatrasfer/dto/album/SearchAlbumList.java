/*
 * Holds one page of album search results built by Album.constructSearchAlbumList: the matched
 * total, the page count and the albums. It carries no category or tag, and mAlbums stays null
 * until set.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer.dto.album;

import com.ximalaya.ting.android.opensdk.datatrasfer.XimalayaResponse;

import java.util.List;

/**
 * 专辑搜索结果
 */
public class SearchAlbumList extends XimalayaResponse {
	/**
	 * 根据指定搜索字段搜索到的专辑总数
	 */
	private int mTotalCount;

	/**
	 * 根据指定搜索字段搜索到的专辑总页数
	 */
	private int mTotalPage;

	/**
	 * 专辑集合
	 */
	private List<Album> mAlbums;

	public List<Album> getmAlbums() {
		return mAlbums;
	}

	public void setmAlbums(List<Album> mAlbums) {
		this.mAlbums = mAlbums;
	}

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

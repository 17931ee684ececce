/*
 * Holds one page of albums built by Album.constructAlbumList, with the category ID, tag name and
 * paging totals that came with it. Fields are set only through the setters, so keys absent from
 * the response leave zero or null, and mAlbums stays null until a page is set.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer.dto.album;

import com.ximalaya.ting.android.opensdk.datatrasfer.XimalayaResponse;

import java.util.List;

/**
 * 获取专辑列表
 */
public class AlbumList extends XimalayaResponse {

	/**
	 * 总的专辑数量
	 */
	private int mTotalCount;
	/**
	 * 所获取的分类ID
	 */
	private int mCategoryID;
	/**
	 * 所获取的标签名称
	 */
	private String mTagName;
	/**
	 * 指定类目ID与标签后的专辑总页数
	 */
	private int mTotalPage;

	/**
	 * 专辑List
	 */
	private List<Album> mAlbums;

	public int getmCategoryID() {
		return mCategoryID;
	}

	public void setmCategoryID(int mCategoryID) {
		this.mCategoryID = mCategoryID;
	}

	public String getmTagName() {
		return mTagName;
	}

	public void setmTagName(String mTagName) {
		this.mTagName = mTagName;
	}

	public List<Album> getmAlbums() {
		return mAlbums;
	}

	/**
	 * The list is kept by reference, so later changes to it show through this object.
	 */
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

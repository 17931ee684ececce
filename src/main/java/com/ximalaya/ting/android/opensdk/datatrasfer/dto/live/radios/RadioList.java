/*
 * Holds one page of radio results: the total page and item counts beside the Radio entries, as
 * plain fields with no parsing of their own.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer.dto.live.radios;

import com.ximalaya.ting.android.opensdk.datatrasfer.XimalayaResponse;

import java.util.List;

/**
 * 	广播列表
 */
public class RadioList extends XimalayaResponse{

	private int mTotalPage; 	//	总页数
	private int mTotalCount; 	//	总条目数
	private List<Radio> mRadios; 	//	电台列表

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

	public List<Radio> getmRadios() {
		return mRadios;
	}

	/**
	 * Keeps the caller's list reference itself, so later changes to that list show through the
	 * getter.
	 */
	public void setmRadios(List<Radio> mRadios) {
		this.mRadios = mRadios;
	}
}

/*
 * Holds the most recently uploaded track of an album, built from the nested last_uptrack object by
 * constructLastUpTrack. The constructor parses at once. Keys missing from the JSON leave zero
 * numbers and a null title, unlike Album, whose strings default to empty.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer.dto.album;

import com.ximalaya.ting.android.opensdk.datatrasfer.XimalayaException;

import org.json.JSONException;
import org.json.JSONObject;

public class LastUpTrack {

	/**
	 * 声音ID
	 */
	private int mTrackId;
	/**
	 * 声音名称
	 */
	private String mTrackTitle;
	/**
	 * 声音的时长
	 */
	private int mDuration;

	/**
	 * 声音上传时间
	 */
	private long mCreatedAt;

	/**
	 * 声音更新时间
	 */
	private long mUpDatedAt;

	public int getmTrackId() {
		return mTrackId;
	}

	public void setmTrackId(int mTrackId) {
		this.mTrackId = mTrackId;
	}

	public String getmTrackTitle() {
		return mTrackTitle;
	}

	public void setmTrackTitle(String mTrackTitle) {
		this.mTrackTitle = mTrackTitle;
	}

	public int getmDuration() {
		return mDuration;
	}

	public void setmDuration(int mDuration) {
		this.mDuration = mDuration;
	}

	public long getmCreatedAt() {
		return mCreatedAt;
	}

	public void setmCreatedAt(long mCreatedAt) {
		this.mCreatedAt = mCreatedAt;
	}

	public long getmUpDatedAt() {
		return mUpDatedAt;
	}

	public void setmUpDatedAt(long mUpDatedAt) {
		this.mUpDatedAt = mUpDatedAt;
	}

	/**
	 * Each key is read only when present. A present key of the wrong type, such as a non-numeric
	 * duration, throws JSONException and stops parsing, so no object is returned.
	 */
	private void init(JSONObject data) throws JSONException {
		if (data != null) {
			if (data.has("track_id")) {
				this.mTrackId = data.getInt("track_id");
			}
			if (data.has("track_title")) {
				this.mTrackTitle = data.getString("track_title");
			}
			if (data.has("duration")) {
				this.mDuration = data.getInt("duration");
			}
			if (data.has("created_at")) {
				this.mCreatedAt = data.getLong("created_at");
			}
			if (data.has("updated_at")) {
				this.mUpDatedAt = data.getLong("updated_at");
			}
		}
	}

	public LastUpTrack(JSONObject data) throws JSONException {
		init(data);
	}

	/**
	 * Turns JSONException into XimalayaException, the type the album builders declare.
	 */
	public static LastUpTrack constructLastUpTrack(JSONObject data)
			throws XimalayaException {
		try {
			return new LastUpTrack(data);
		} catch (JSONException e) {
			throw new XimalayaException(e.getMessage() + ":" + e.toString(), e);
		}
	}
}

/*
 * Holds the broadcaster attached to an album, read from JSON by constructAlbumAnnouncer and passed
 * between Android components as a Parcelable. JSON parsing copies only the keys that are present
 * and otherwise keeps the empty-string and false defaults. The parcel form writes and reads the
 * four fields in one fixed order, and CREATOR rebuilds an instance by calling the no-argument
 * constructor and then readFromParcel.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer.dto.album;

import android.os.Parcel;
import android.os.Parcelable;

import com.ximalaya.ting.android.opensdk.datatrasfer.XimalayaException;
import com.ximalaya.ting.android.opensdk.util.BaseUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取专辑列表的播主信息
 */
public class Announcer implements Parcelable {
	/**
	 * 播主ID
	 */
	private long mId;
	/**
	 * 播主名称
	 */
	private String mNickName = "";
	/**
	 * 播主小头像
	 */
	private String mAvatarUrl = "";
	/**
	 * 播主是否认证过
	 */
	private boolean mIsVerified;

	public long getmId() {
		return mId;
	}

	public void setmId(long mId) {
		this.mId = mId;
	}

	public String getmNickName() {
		return mNickName;
	}

	public void setmNickName(String mNickName) {
		this.mNickName = mNickName;
	}

	public String getmAvatarUrl() {
		return mAvatarUrl;
	}

	public void setmAvatarUrl(String mAvatarUrl) {
		this.mAvatarUrl = mAvatarUrl;
	}

	public boolean ismIsVerified() {
		return mIsVerified;
	}

	public void setmIsVerified(boolean mIsVerified) {
		this.mIsVerified = mIsVerified;
	}

	/**
	 * CREATOR uses this so that readFromParcel can fill the fields afterwards; until then the JSON
	 * defaults stay in place.
	 */
	public Announcer() {

	}

	public Announcer(JSONObject data) throws JSONException {
		init(data);
	}

	private void init(JSONObject data) throws JSONException {
		if (data != null) {
			if (data.has("id")) {
				this.mId = data.getLong("id");
			}
			if (data.has("nickname")) {
				String nickName = data.getString("nickname");
				if (!BaseUtil.isEmpty(nickName)) {
					this.mNickName = data.getString("nickname");
				} else {
					this.mNickName = "";
				}
			}
			if (data.has("avatar_url")) {
				String avatarUrl = data.getString("avatar_url");
				if (!BaseUtil.isEmpty(avatarUrl)) {
					this.mAvatarUrl = data.getString("avatar_url");
				} else {
					this.mAvatarUrl = "";
				}
			}
			if (data.has("is_verified")) {
				this.mIsVerified = data.getBoolean("is_verified");
			}
		}
	}

	/**
	 * Wraps JSON type errors, such as a non-boolean is_verified, in XimalayaException, so callers
	 * such as Album.init deal with the exception type they declare.
	 */
	public static Announcer constructAlbumAnnouncer(JSONObject data)
			throws XimalayaException {
		try {
			return new Announcer(data);
		} catch (JSONException e) {
			throw new XimalayaException(e.getMessage() + ":" + e.toString(), e);
		}
	}

	public static final Parcelable.Creator<Announcer> CREATOR = new Parcelable.Creator<Announcer>() {

		@Override
		public Announcer createFromParcel(Parcel source) {
			Announcer announcer = new Announcer();
			announcer.readFromParcel(source);
			return announcer;
		}

		@Override
		public Announcer[] newArray(int size) {
			return new Announcer[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(mId);
		dest.writeString(mNickName);
		dest.writeString(mAvatarUrl);
		dest.writeBooleanArray(new boolean[] { mIsVerified });
	}

	public void readFromParcel(Parcel source) {
		this.mId = source.readLong();
		this.mNickName = source.readString();
		this.mAvatarUrl = source.readString();
		// The length of one must match the array written by writeToParcel, or Parcel rejects the
		// read.
		boolean[] arr = new boolean[1];
		source.readBooleanArray(arr);
		this.mIsVerified = arr[0];
	}
}

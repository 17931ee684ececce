/*
 * Base for playable items holding a numeric id and a kind string, filled from JSON by init,
 * compared by id alone and parceled as id then kind.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.ximalaya.ting.android.opensdk.datatrasfer.XimalayaException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 可播放对象的基类
 */
public class PlayableModel implements Parcelable {

	private long id;
	private String kind;

	/**
	 * Subclasses call this to fill the shared fields; a null obj is ignored, and a mistyped value
	 * is wrapped in XimalayaException whose message ends with the JSON text.
	 */
	protected void init(JSONObject obj) throws XimalayaException {
		try {
			if (obj != null) {
				if (obj.has("id")) {
					setId(obj.getLong("id"));
				}
				if (obj.has("kind")) {
					setKind(obj.getString("kind"));
				}
			}
		} catch (JSONException e) {
			throw new XimalayaException(e.getMessage() + ":" + obj.toString(), e);
		}
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getKind() {
		return kind;
	}

	public void setKind(String kind) {
		this.kind = kind;
	}

	@Override
	public int hashCode() {

		final int prime = 31;
		int result = 1;
		// Folds the 64-bit id into an int by XOR of its halves; id 5 gives 31 * 1 + 5 = 36.
		result = prime * result + (int) (id ^ (id >>> 32));
		return result;
	}

	@Override
	public boolean equals(Object obj) {

		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class match means a subclass never equals a plain PlayableModel with the same id;
		// kind is ignored.
		if (getClass() != obj.getClass())
			return false;
		PlayableModel other = (PlayableModel) obj;
		if (id != other.id)
			return false;
		return true;
	}

	@Override
	public int describeContents() {

		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeLong(id);
		dest.writeString(kind);
	}

	public void readFromParcel(Parcel source) {
		setId(source.readLong());
		setKind(source.readString());
	}

	public static final Parcelable.Creator<PlayableModel> CREATOR = new Parcelable.Creator<PlayableModel>() {

		@Override
		public PlayableModel[] newArray(int size) {

			return new PlayableModel[size];
		}

		@Override
		public PlayableModel createFromParcel(Parcel source) {

			PlayableModel playableModel = new PlayableModel();
			playableModel.readFromParcel(source);

			return playableModel;
		}
	};

}

/*
 * Models one advertisement as a Parcelable value object and parses it from JSON.
 * constructAdvertisList reads a response envelope, checks its ret code and builds one Advertis per
 * element of the data array through the JSONObject constructor, which delegates to init. Parceling
 * writes and reads the eight fields in one fixed order, and CREATOR rebuilds an instance by
 * calling the no-argument constructor and then readFromParcel.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.ximalaya.ting.android.opensdk.datatrasfer.XimalayaException;
import com.ximalaya.ting.android.opensdk.util.BaseUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Advertis implements Parcelable {
	/**
	 * String fields start as empty strings and the ints as 0, so any key missing from the JSON
	 * leaves that default in place rather than null.
	 */
	private String name = "";
	private String link = "";
	private String logoUrl = "";
	private String imageUrl = "";
	private String soundUrl = "";
	private String thirdStatUrl = "";
	private int adid;
	private int clickType;

	public int getAdid() {
		return adid;
	}

	public void setAdid(int adid) {
		this.adid = adid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getClickType() {
		return clickType;
	}

	public void setClickType(int clickType) {
		this.clickType = clickType;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public String getSoundUrl() {
		return soundUrl;
	}

	public void setSoundUrl(String soundUrl) {
		this.soundUrl = soundUrl;
	}

	public String getThirdStatUrl() {
		return thirdStatUrl;
	}

	public void setThirdStatUrl(String thirdStatUrl) {
		this.thirdStatUrl = thirdStatUrl;
	}

	public Advertis(JSONObject obj) throws XimalayaException {
		init(obj);
	}

	public Advertis() {
	}
 
	/**
	 * A null obj leaves every field at its default. A key that is present with the wrong type,
	 * such as a non-numeric "adid", makes getInt throw JSONException, which is rethrown as
	 * XimalayaException with the cause attached, so the constructor throws and no partly filled
	 * object reaches its caller.
	 */
	private void init(JSONObject obj) throws XimalayaException {
		try {
			if (obj != null) {
				if (obj.has("adid")) {
					setAdid(obj.getInt("adid"));
				}
				if (obj.has("name")) {
					String name = obj.getString("name");
					if (!BaseUtil.isEmpty(name)) {
						setName(name);
					} else {
						setName("");
					}
				}
				if (obj.has("clickType")) {
					setClickType(obj.getInt("clickType"));
				}
				if (obj.has("link")) {
					String link = obj.getString("link");
					if (!BaseUtil.isEmpty(link)) {
						setLink(link);
					} else {
						setLink("");
					}
				}
				if (obj.has("logo")) {
					String logoUrl = obj.getString("logo");
					if (!BaseUtil.isEmpty(logoUrl)) {
						setLogoUrl(logoUrl);
					} else {
						setLogoUrl("");
					}
				}
				if (obj.has("image")) {
					String imageUrl = obj.getString("image");
					if (!BaseUtil.isEmpty(imageUrl)) {
						setImageUrl(imageUrl);
					} else {
						setImageUrl("");
					}
				}
				if (obj.has("soundUrl")) {
					String soundUrl = obj.getString("soundUrl");
					if (!BaseUtil.isEmpty(soundUrl)) {
						setSoundUrl(soundUrl);
					} else {
						setSoundUrl("");
					}
				}
				if (obj.has("thirdStatUrl")) {
					String thirdStatUrl = obj.getString("thirdStatUrl");
					if (!BaseUtil.isEmpty(thirdStatUrl)) {
						setThirdStatUrl(thirdStatUrl);
					} else {
						setThirdStatUrl("");
					}
				}
			}
		} catch (JSONException e) {
			throw new XimalayaException(e.getMessage() + ":" + e.toString(), e);
		}
	}

	/**
	 * obj must not be null, since has is called on it directly. Without a "ret" key the fresh
	 * AdvertisList is returned untouched. For example {"ret":0,"data":[{...},{...}]} yields a list
	 * of two Advertis, while a single malformed element aborts the whole call.
	 */
	public static AdvertisList constructAdvertisList(JSONObject obj) throws XimalayaException {
		AdvertisList advertisList = new AdvertisList();
		List<Advertis> list = new ArrayList<Advertis>();

		try {
			if (obj.has("ret")) {
				int ret = obj.getInt("ret");
				if (ret == 0) {
					advertisList.setRet(ret);
					advertisList.setMsg("");
					if (obj.has("source"))
						advertisList.setSource(obj.getInt("source"));
					if (obj.has("responseId")) {
						advertisList.setResponseId(obj.getInt("responseId"));
					}
					// The list is attached only when "data" exists; an empty array attaches an
					// empty list.
					if (obj.has("data")) {
						JSONArray data = obj.getJSONArray("data");
						int len = data.length();
						for (int i = 0; i < len; i++) {
							list.add(new Advertis(data.getJSONObject(i)));
						}
						advertisList.setAdvertisList(list);
					}
				} else if (ret == -1) {
					advertisList.setRet(ret);
					String msg = obj.getString("msg");
					if (!BaseUtil.isEmpty(msg)) {
						advertisList.setMsg(msg);
					} else {
						advertisList.setMsg("");
					}
				} else {
					// Any ret other than 0 or -1 is rejected; this exception is not a
					// JSONException, so it passes the catch below unchanged.
					throw new XimalayaException("advertis data error");
				}
			}
			return advertisList;
		} catch (JSONException e) {
			throw new XimalayaException(e.getMessage() + ":" + e.toString(), e);
		}

	}

	public static final Parcelable.Creator<Advertis> CREATOR = new Parcelable.Creator<Advertis>() {

		@Override
		public Advertis[] newArray(int size) {

			return new Advertis[size];
		}

		@Override
		public Advertis createFromParcel(Parcel source) {

			Advertis advertis = new Advertis();
			advertis.readFromParcel(source);

			return advertis;
		}
	};

	@Override
	public int describeContents() {

		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		// The write order must match readFromParcel exactly, since a Parcel carries no field
		// names; adding a field means adding it at the same position in both methods.
		dest.writeInt(adid);
		dest.writeString(name);
		dest.writeInt(clickType);
		dest.writeString(link);
		dest.writeString(imageUrl);
		dest.writeString(logoUrl);
		dest.writeString(soundUrl);
		dest.writeString(thirdStatUrl);
	}

	public void readFromParcel(Parcel source) {
		setAdid(source.readInt());
		setName(source.readString());
		setClickType(source.readInt());
		setLink(source.readString());
		setImageUrl(source.readString());
		setLogoUrl(source.readString());
		setSoundUrl(source.readString());
		setThirdStatUrl(source.readString());

	}
}

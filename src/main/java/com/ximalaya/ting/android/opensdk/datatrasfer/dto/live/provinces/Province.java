/*
 * Builds Province objects from JSON province records and collects them into a ProvinceList. The
 * constructor passes its object to init, which copies each known key it finds. constructProvinces
 * runs this over every array element in order.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer.dto.live.provinces;

import com.ximalaya.ting.android.opensdk.datatrasfer.XimalayaException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 	省份信息
 */
public class Province {
	
	private int mProvinceID;  			// 省份ID
	private String mProvinceCode; 		// 省份编码
	private String mProvinceName; 		// 省份名称
	private int mCreatedAt; 			// 创建时间
	
	public int getmProvinceID() {
		return mProvinceID;
	}

	public void setmProvinceID(int mProvinceID) {
		this.mProvinceID = mProvinceID;
	}

	public String getmProvinceCode() {
		return mProvinceCode;
	}

	public void setmProvinceCode(String mProvinceCode) {
		this.mProvinceCode = mProvinceCode;
	}

	public String getmProvinceName() {
		return mProvinceName;
	}

	public void setmProvinceName(String mProvinceName) {
		this.mProvinceName = mProvinceName;
	}

	public int getmCreatedAt() {
		return mCreatedAt;
	}

	public void setmCreatedAt(int mCreatedAt) {
		this.mCreatedAt = mCreatedAt;
	}

	public Province(JSONObject json) throws XimalayaException{
		init(json);
	}
	
	/**
	 * A null object or an absent key leaves the field at its default, so {"id":3} gives ID 3, a
	 * null code and name, and a created time of 0.
	 */
	private void init(JSONObject json) throws XimalayaException{
		if(null != json){
			try {
				if(json.has("id")){
					mProvinceID = json.getInt("id");
				}
				if(json.has("province_code")){
					mProvinceCode = json.getString("province_code");
				}
				if(json.has("province_name")){
					mProvinceName = json.getString("province_name");
				}
				if(json.has("created_at")){
					mCreatedAt = json.getInt("created_at");
				}
			} catch (JSONException e) {
				// A value of the wrong type, such as a non-numeric id, ends up here; the raw JSON
				// is added to the message to show which record failed.
				throw new XimalayaException(e.getMessage() + ":" + json.toString(), e);
			}
		}
	}

	public static ProvinceList constructProvinces(JSONArray data) throws XimalayaException{
		List<Province> ps = new ArrayList<Province>();
		ProvinceList pl = new ProvinceList();
		try {
			int length = data.length();
			for(int i = 0; i < length; i++){
				// An element that is not an object, or that fails to parse, aborts the whole call,
				// so no partial list is returned.
				Province p = new Province(data.getJSONObject(i));
				ps.add(p);
			}
			pl.setmProvinceList(ps);
		} catch (JSONException e) {
			throw new XimalayaException(e.getMessage() + ":" + e.toString(), e);
		}
		return pl;
	}
}

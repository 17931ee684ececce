/*
 * Parses from JSON the audio addresses a radio offers, one for each bitrate and format. The
 * constructor delegates to init, which reads only the keys that are present.
 * constructRadioPlayUrls applies this to every array element and returns a plain list.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer.dto.live.radios;

import com.ximalaya.ting.android.opensdk.datatrasfer.XimalayaException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 	当前该电台码率对应的音频地址
 */
public class RadioPlayUrl {

	private int mBitrate; 		// 	码率
	private String mFormat; 	// 	音频格式
	private String mPlayUrl; 	// 	音频地址

	public int getmBitrate() {
		return mBitrate;
	}

	public void setmBitrate(int mBitrate) {
		this.mBitrate = mBitrate;
	}

	public String getmFormat() {
		return mFormat;
	}

	public void setmFormat(String mFormat) {
		this.mFormat = mFormat;
	}

	public String getmPlayUrl() {
		return mPlayUrl;
	}

	public void setmPlayUrl(String mPlayUrl) {
		this.mPlayUrl = mPlayUrl;
	}


	/**
	 * Null input or missing keys leave the defaults, so {"bitrate":64} gives bitrate 64 with a
	 * null format and address.
	 */
	private void init(JSONObject json) throws XimalayaException{
		if(null != json){
			try {
				if(json.has("bitrate")){
					mBitrate = json.getInt("bitrate");
				}
				if(json.has("format")){
					mFormat = json.getString("format");
				}
				if(json.has("play_url")){
					mPlayUrl = json.getString("play_url");
				}

			} catch (JSONException e) {
				throw new XimalayaException(e.getMessage() + ":" + json.toString(), e);
			}
		}
	}

	public RadioPlayUrl(JSONObject json) throws XimalayaException{
		init(json);
	}

	/**
	 * Elements keep the array's order; an element that is not an object, or that fails to parse,
	 * stops the whole call with a XimalayaException.
	 */
	public static List<RadioPlayUrl> constructRadioPlayUrls(JSONArray data) throws XimalayaException{
		List<RadioPlayUrl> rpus = new ArrayList<RadioPlayUrl>();
		try {
			int length = data.length();
			for(int i = 0; i < length; i++){
				RadioPlayUrl rpu = new RadioPlayUrl(data.getJSONObject(i));
				rpus.add(rpu);
			}
		} catch (JSONException e) {
			throw new XimalayaException(e.getMessage() + ":" + e.toString(), e);
		}
		return rpus;
	}
}

/*
 * Fetches release, radio and chart JSON over HTTP and keeps the latest parsed result of each kind
 * in a public field of one shared instance. Each fetch method starts a thread that calls
 * OkhttpUtil.okHttpGet, parses the response with Gson into its own field, then notifies the
 * listener registered under the caller's integer key. Register with addDataRequestListener before
 * fetching, and read the matching field inside onRequestResponse.
 */
package com.cyratra.music.cloud;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cyratra.music.CloudMsuicData.SendDataBean.RadioBean;
import com.cyratra.music.bean.CrunchiesInfos;
import com.cyratra.music.bean.NewCrunchiesInfos;
import com.cyratra.music.bean.NewDVDPutawayInfo1;
import com.cyratra.music.cloudmusicutlis.MethodUtils;
import com.cyratra.music.libs.OkHttpUtils.CallBackUtil;
import com.cyratra.music.libs.OkHttpUtils.OkhttpUtil;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 请求网络播放数据
 */
public class Data {
	/**
	 * Created on the first getInstanse call; the Context given then is kept, and later Context
	 * arguments are ignored.
	 */
	private static Data data;
	private Context mContext;
	public NewDVDPutawayInfo1 newDVDPutawayInfo1;
	public RadioBean radioBean;
	private Gson gson;
	public CrunchiesInfos MusicInfos;
	public NewCrunchiesInfos Infos;
	/**
	 * Holds one listener per key: registering again under a key replaces the earlier listener, and
	 * a response is delivered to whichever listener holds the key when it arrives.
	 */
	private HashMap<Integer, DataRequestListener> interfaceMap = new HashMap<Integer, Data.DataRequestListener>();

	private Data(Context mContext) {
		this.mContext = mContext;
		gson = new Gson();
	}

	public static Data getInstanse(Context mContext) {
		if (data == null) {
			data = new Data(mContext);
		}
		return data;
	}

	public void getNewDaDMusic(final int CallbackType, final String path) {

		new Thread() {

			@Override
			public void run() {

				OkhttpUtil.okHttpGet(path, new CallBackUtil.CallBackString() {

					@Override
					public void onFailure(Call call, Exception e) {
						if (interfaceMap != null && interfaceMap.get(CallbackType) != null) {
							interfaceMap.get(CallbackType).onRequestFailure();
						}
					}

					@Override
					public void onResponse(String response) {
						try {
							// Each call overwrites this field, so with two overlapping requests
							// the later response wins.
							newDVDPutawayInfo1 = gson.fromJson(response, NewDVDPutawayInfo1.class);
							if (interfaceMap != null && interfaceMap.get(CallbackType) != null) {

								interfaceMap.get(CallbackType).onRequestResponse();
							}
						} catch (JsonSyntaxException e) {

							// Invalid JSON reports onRequestFailure and the field keeps its
							// previous value.
							onFailure(null, e);
							e.printStackTrace();
						}
					}
				});
			}
		}.start();
	}

	// radio

	public void getRadio(final int CallbackType, final String path) {

		new Thread() {

			@Override
			public void run() {

				OkhttpUtil.okHttpGet(path, new CallBackUtil.CallBackString() {

					@Override
					public void onFailure(Call call, Exception e) {
						if (interfaceMap != null && interfaceMap.get(CallbackType) != null) {
							interfaceMap.get(CallbackType).onRequestFailure();
						}
					}

					@Override
					public void onResponse(String response) {
						try {
							// Same flow as getNewDaDMusic, filling radioBean instead.
							radioBean = gson.fromJson(response, RadioBean.class);
							if (interfaceMap != null && interfaceMap.get(CallbackType) != null) {

								interfaceMap.get(CallbackType).onRequestResponse();
							}
						} catch (JsonSyntaxException e) {

							onFailure(null, e);
							e.printStackTrace();
						}
					}
				});
			}
		}.start();
	}

	// 榜单

	public void getListMusic(final int CallbackType, final String path) {

		new Thread() {

			@Override
			public void run() {

				OkhttpUtil.okHttpGet(path, new CallBackUtil.CallBackString() {

					@Override
					public void onFailure(Call call, Exception e) {
						if (interfaceMap != null && interfaceMap.get(CallbackType) != null) {
							interfaceMap.get(CallbackType).onRequestFailure();
						}
					}

					@Override
					public void onResponse(String response) {
						try {
							// Same flow again, filling MusicInfos.
							MusicInfos = gson.fromJson(response, CrunchiesInfos.class);
							if (interfaceMap != null && interfaceMap.get(CallbackType) != null) {

								interfaceMap.get(CallbackType).onRequestResponse();
							}
						} catch (JsonSyntaxException e) {

							onFailure(null, e);
							e.printStackTrace();
						}
					}
				});
			}
		}.start();
	}

	// 动态榜单

	public void getList(final int CallbackType) {

		new Thread() {

			@Override
			public void run() {

				OkhttpUtil.okHttpGet(MethodUtils.getNewCrunchiesURL(), new CallBackUtil.CallBackString() {

					@Override
					public void onFailure(Call call, Exception e) {
						if (interfaceMap != null && interfaceMap.get(CallbackType) != null) {
							interfaceMap.get(CallbackType).onRequestFailure();
						}
					}

					@Override
					public void onResponse(String response) {
						try {
							Infos = gson.fromJson(response, NewCrunchiesInfos.class);
							if (interfaceMap != null && interfaceMap.get(CallbackType) != null) {

								interfaceMap.get(CallbackType).onRequestResponse();
							}
						} catch (Exception e) {
							// Unlike the other fetches, which catch only parse errors, any
							// exception here goes to onFailure, so
							// the listener gets onRequestFailure; if onRequestResponse itself
							// throws, the listener receives both callbacks and Infos is already
							// set.
							onFailure(null, e);
							e.printStackTrace();
						}

					}

				});
			}
		}.start();
	}

	/**
	 * 请求网络后接口回调，注意需在destroy的时候要手动将接口从map中移除
	 * 
	 */
	public interface DataRequestListener {
		public void onRequestResponse();

		/**
		 * Called on network failure and on parse errors too.
		 */
		public void onRequestFailure();
	}

	/**
	 * A null callback is stored but every notify checks for null, so it acts like no listener.
	 */
	public void addDataRequestListener(int Callbacktype, DataRequestListener callback) {

		interfaceMap.put(Callbacktype, callback);
	}

	public void removeDataRequestListener(int Callbacktype) {

		interfaceMap.remove(Callbacktype);
	}
}

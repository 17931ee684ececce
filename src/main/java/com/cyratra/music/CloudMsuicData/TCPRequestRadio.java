/*
 * Fetches the online radio list through Data and passes it on as JSON. getRadio registers this
 * singleton under 11060 and requests the URL from MethodUtils.getRadioListMethod.
 * onRequestResponse takes data.radioBean, serialises the whole bean with Gson, sends it with the
 * "2,split:" prefix and unregisters.
 */
package com.cyratra.music.CloudMsuicData;

import android.content.Context;

import com.cyratra.music.CloudMsuicData.SendDataBean.RadioBean;
import com.cyratra.music.cloud.Data;
import com.cyratra.music.cloudmusicutlis.MethodUtils;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.util.LogUtil;
import com.cyratra.util.YZRemoteUtil;

/**
 * 网络电台请求
 *
 */
public class TCPRequestRadio implements Data.DataRequestListener {
	
	public static final int requestListCallBackType = 11060;

	private static TCPRequestRadio requestRadio;
	private RadioBean radioBean;
	
	private Data data;
	private Context mContext;
	
	private TCPRequestRadio(Context context) {
		mContext = context;
		data = Data.getInstanse(mContext);
	}
	
	
	public static TCPRequestRadio getInstance(Context context){
		if (requestRadio == null) {
			requestRadio = new TCPRequestRadio(context);
		}
		return requestRadio;
	}
	
	public void getRadio(){
		data.addDataRequestListener(requestListCallBackType, this);
		String url = MethodUtils.getRadioListMethod();
		data.getRadio(requestListCallBackType, url);
	}

	@Override
	public void onRequestFailure() {
		LogUtil.logd(this, "TAG_zero", "请求电台列表错误");
	}

	@Override
	public void onRequestResponse() {
		radioBean = data.radioBean;
		// Unlike the ranking and song classes, no mapping step is applied: the remote side gets
		// the bean exactly as Data parsed it.
		String json = GsonUtil.toJson(radioBean);
		YZRemoteUtil.sendRequestData(mContext, "2,split:" + json );
		data.removeDataRequestListener(requestListCallBackType);		
	}

}

/*
 * Requests the ranking-list catalogue through Data and sends a JSON summary of it to the remote
 * side. getList registers this singleton under 11058 before starting data.getList.
 * onRequestResponse then reads data.Infos, rebuilds listData, serialises it with Gson, sends it
 * with the "0,split:" prefix and removes the listener.
 */
package com.cyratra.music.CloudMsuicData;

import android.content.Context;

import com.cyratra.music.CloudMsuicData.SendDataBean.SendPhoneListDataBean;
import com.cyratra.music.bean.NewCrunchiesInfos;
import com.cyratra.music.cloud.Data;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.util.LogUtil;
import com.cyratra.util.YZRemoteUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 获取排行榜列表
 *
 */
public class TCPRequestList  implements Data.DataRequestListener  {
	public static final int requestListCallBackType = 11058;
	
	private static TCPRequestList searchMusicManager;

	private Data data;
	private Context mContext;
	
	private NewCrunchiesInfos Infos;
	private List<SendPhoneListDataBean> listData =new ArrayList<SendPhoneListDataBean>();
	
	private TCPRequestList(Context context){
		mContext = context;
		data = Data.getInstanse(mContext);
	}
	
	public static TCPRequestList getInstance(Context context){
		if (searchMusicManager == null) {
			searchMusicManager = new TCPRequestList(context);
		}
		return searchMusicManager;
	}
	
	
	/***
	 * 
	 * 获取排行榜集合
	 *
	 */
	public void getList(){
		data.addDataRequestListener(requestListCallBackType, this);
		data.getList(requestListCallBackType);
	}

	@Override
	public void onRequestFailure() {
		LogUtil.logd(this, "TAG_zero", "请求失败");
	}

	@Override
	public void onRequestResponse() {
		Infos = data.Infos;
		// listData is a field reused across responses, so clearing it keeps entries from an
		// earlier reply out of the new message.
		listData.clear();
		for (NewCrunchiesInfos.crunchies s :Infos.getContent()) {
			SendPhoneListDataBean sendPhoneListDataBean =
					new SendPhoneListDataBean(s.getComment(),s.getName(),s.getPic_s260(),s.getType());
			listData.add(sendPhoneListDataBean);
		}
		String lists =  GsonUtil.toJson(listData);
		YZRemoteUtil.sendRequestData(mContext, "0,split:" + lists );
		// Only a successful response unregisters; after a failure the listener stays registered
		// under 11058.
		data.removeDataRequestListener(requestListCallBackType);	
	}
}

/*
 * Fetches the newly released album list through the shared Data loader and forwards it to the
 * remote side. getNewDVDMusic registers this singleton as listener under 11061 and then starts the
 * request. Data later calls onRequestResponse, which reads data.newDVDPutawayInfo1, maps each
 * album to a SendNewdvdBean, sends the list with the "4,split:" prefix and unregisters.
 * Registration comes before the request so the callback can find this listener.
 */
package com.cyratra.music.CloudMsuicData;

import android.content.Context;

import com.cyratra.music.CloudMsuicData.SendDataBean.SendNewdvdBean;
import com.cyratra.music.bean.NewDVDPutawayInfo1;
import com.cyratra.music.cloud.Data;
import com.cyratra.music.cloudmusicutlis.MethodUtils;
import com.cyratra.util.LogUtil;
import com.cyratra.util.YZRemoteUtil;

import java.util.ArrayList;
import java.util.List;

public class TCPNewDVDDate implements Data.DataRequestListener{
	private static TCPNewDVDDate newDVDDate;
	private static final int requestListCallBackType = 11061;
	
	private Data data;
	private Context mContext;	
	public NewDVDPutawayInfo1 newDVDPutawayInfo1;
	private List<SendNewdvdBean> sendNewdvdBean;
	
	private TCPNewDVDDate(Context context){
		mContext = context;
		data = Data.getInstanse(mContext);
	}
	
	/**
	 * Lazily creates the one instance; later calls ignore their context argument and keep the
	 * first one.
	 */
	public static TCPNewDVDDate getInstance(Context context){
		if (newDVDDate == null) {
			newDVDDate = new TCPNewDVDDate(context);
		}
		return newDVDDate;
	}
	
	public void getNewDVDMusic(int offset,int limit){
		data.addDataRequestListener(requestListCallBackType, this);
		// The argument order here is limit first, then offset.
		String url = MethodUtils.getRecommendAlbum(limit,offset);
		data.getNewDaDMusic(requestListCallBackType, url);
	}
	
	private  List<SendNewdvdBean>  toSendNewdvdBean(NewDVDPutawayInfo1 info){
		List<SendNewdvdBean>  newdvdBean =new ArrayList<SendNewdvdBean>();
		for ( int i=0;i<info.plaze_album_list.RM.album_list.list.size();i++) {
			newdvdBean.add(new SendNewdvdBean(info.plaze_album_list.RM.album_list.list.get(i).album_id,
					info.plaze_album_list.RM.album_list.list.get(i).all_artist_id,
					info.plaze_album_list.RM.album_list.list.get(i).artist_id,
					info.plaze_album_list.RM.album_list.list.get(i).author,
					info.plaze_album_list.RM.album_list.list.get(i).country,
					info.plaze_album_list.RM.album_list.list.get(i).pic_big,
					info.plaze_album_list.RM.album_list.list.get(i).publishcompany,
					info.plaze_album_list.RM.album_list.list.get(i).publishtime,
					info.plaze_album_list.RM.album_list.list.get(i).title));
		}
		return newdvdBean;
	}

	@Override
	public void onRequestFailure() {
		LogUtil.logd(this, "TAG_zero", "请求新碟上架数据失败");
	}

	@Override
	public void onRequestResponse() {
		newDVDPutawayInfo1 = data.newDVDPutawayInfo1;
		sendNewdvdBean = toSendNewdvdBean(newDVDPutawayInfo1);
		// The list is joined by string concatenation, so the text sent comes from List.toString
		// and each element's toString rather than from Gson as in the other request classes.
		YZRemoteUtil.sendRequestData(mContext, "4,split:" + sendNewdvdBean);
		data.removeDataRequestListener(requestListCallBackType);	
	};
}

/*
 * Fetches the songs of one ranking list through Data and forwards a slice of them as JSON.
 * getListMusic stores offset and limit in fields, registers under 11059 and requests the URL built
 * from listtype. onRequestResponse later reads data.MusicInfos and uses the stored window to
 * choose which songs to send with the "1,split:" prefix. Because the window lives in fields of the
 * single instance, a second call made before the response arrives replaces the window that
 * response will use.
 */
package com.cyratra.music.CloudMsuicData;

import android.content.Context;

import com.cyratra.music.CloudMsuicData.SendDataBean.SendListMusicData;
import com.cyratra.music.bean.CrunchiesInfos;
import com.cyratra.music.cloud.Data;
import com.cyratra.music.cloudmusicutlis.MethodUtils;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.util.LogUtil;
import com.cyratra.util.YZRemoteUtil;

import java.util.ArrayList;
import java.util.List;

/***
 * 排行榜歌曲列表
 *
 */
public class TCPRequestListMusic implements Data.DataRequestListener {
	public static final int requestListCallBackType = 11059;

	private static TCPRequestListMusic listMusic;
	public CrunchiesInfos MusicInfos;
	private int offset;
	private int limit;
	private Data data;
	private Context mContext;	
	
	private TCPRequestListMusic(Context context) {
		mContext = context;
		data = Data.getInstanse(mContext);
	}
	
	public static TCPRequestListMusic getInstance(Context context){
		if (listMusic == null) {
			listMusic = new TCPRequestListMusic(context);
		}
		return listMusic;
	}
	
	public void getListMusic(int offset,int limit,String listtype ){
		this.offset = offset;
		this.limit = limit;
		data.addDataRequestListener(requestListCallBackType, this);
		String url = MethodUtils.getNewCrunchiesMusiclistURL(listtype);
		data.getListMusic(requestListCallBackType, url);
	}

	@Override
	public void onRequestFailure() {
		LogUtil.loge(this, "TAG_zero",  "榜单音乐请求失败");
	}

	@Override
	public void onRequestResponse() {
		MusicInfos = data.MusicInfos;
		List<SendListMusicData> listMusicData =  new ArrayList<SendListMusicData>();
		// The end is offset+limit capped at the list size: with 50 songs, offset 40 and limit 20,
		// the loop covers indices 40 to 49; an offset at or past the size sends an empty list.
		for (int i=offset;i<(offset+limit < MusicInfos.song_list.size() ? offset+limit :MusicInfos.song_list.size());i++) {
			SendListMusicData sendListMusicData = 
					new SendListMusicData(MusicInfos.song_list.get(i).getAlbum_ids(),
					MusicInfos.song_list.get(i).getAlbum_title(),
					MusicInfos.song_list.get(i).getAuthors(),
					MusicInfos.song_list.get(i).getCountry(),
					MusicInfos.song_list.get(i).getPic_big(),
					MusicInfos.song_list.get(i).getPublishtime(),
					MusicInfos.song_list.get(i).getSong_id(),
					MusicInfos.song_list.get(i).getTitles());
			listMusicData.add(sendListMusicData);
		}
		String list = GsonUtil.toJson(listMusicData);
		YZRemoteUtil.sendRequestData(mContext, "1,split:" + list);
		data.removeDataRequestListener(requestListCallBackType);		
	}

}

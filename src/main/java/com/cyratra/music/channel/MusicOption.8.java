package com.cyratra.music.channel;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.cyratra.config.Config;
import com.cyratra.module.airplay.AirplayModule;
import com.cyratra.music.Interface.CloudMusicPlayerInfosCallback;
import com.cyratra.music.Interface.IMusicOption;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.bean.CoverList;
import com.cyratra.music.bean.MusicPlayerInfos;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.bean.NewDvDPlayerInfos1;
import com.cyratra.music.bean.NewMusicInfos;
import com.cyratra.music.bean.RadioMusicInfos;
import com.cyratra.music.bean.RecommendInfos;
import com.cyratra.music.bean.SingerMusicInfos;
import com.cyratra.music.bean.music.ConvertUtil;
import com.cyratra.music.bean.music.Music;
import com.cyratra.music.cloudmusicutlis.MethodUtils;
import com.cyratra.music.cloudmusicutlis.Utils;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.search.MusicSearch;
import com.cyratra.music.search.SearchInfo;
import com.cyratra.music.typemusic.data.NetSceneMusicManager;
import com.cyratra.util.LogUtil;
import com.cyratra.util.UITools;
import com.cyratra.util.YZCheckUtil;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.control.MiguPlayMusic;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MusicOption implements IMusicOption, MusicSearch.MusicSearchCallback,AirplayModule.OnAirStateChangeListener
											,MusicListData.ListChangeListener,CloudMusicPlayerInfosCallback
											,NetSceneMusicManager.onTypeMusicLrcStateListener,MiguPlayMusic.IPlayStateListener {
	List<MusicOptionCallback> listeners = new ArrayList<MusicOptionCallback>();
	private static List<Music> curMusiclist = new ArrayList<Music>();
	private static MusicOption musicOption = null;
	private Context mContext = null;
	private MusicSearch musicSearch;
	MusicListData musicListData;
	public int index = 0;
	public String name = "";
	public int musicId;
	public String path = "";
	private SearchInfo playingInfo;
	private MusicPlayerInfos infos;
	private NetMusic music;
	private Gson gson = new Gson();
	private Map<String, Object> map = null;
	com.cyratra.music.bean.music.NetMusic netMusic;
	private int newPosition;
	private List<Music> playmusicList1 = new ArrayList<>();private String key = "";private int offset;private int limit;

	//云音乐时获取榜单
	private void remotePlayList(String listInfo, int index,HttpUtils httpUtils) {
		httpUtils.send(HttpRequest.HttpMethod.GET,listInfo,new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				Log.d("TAG","\u699c\u5355\u8fd4\u56de\u7ed3\u679c"+result);
				List<Map<String,Object>>datalist = new ArrayList<Map<String,Object>>();
				NewMusicInfos bean = gson.fromJson(result,NewMusicInfos.class);
				if (bean!=null) {
					for (int i = 0; i < bean.getSong_list().size(); i++) {
						Map<String, Object> map = new HashMap<String,Object>();
						map.put("sing_id",((NewMusicInfos.songlist) bean.getSong_list().get(i)).getSong_id());
						datalist.add(map);
					}
				}
				MusicOption.musicOption.setCloudMusic(datalist);
				setCloudMusicPlayerIndex(index);
			}

			@Override
			public void onFailure(HttpException e, String s) {

			}
		});
	}

	//云音乐时获取电台
	private void remotePlayRadio(String radioInfo, int index,HttpUtils httpUtils) {
		httpUtils.send(HttpRequest.HttpMethod.GET,radioInfo,new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				Log.d("TAG","\u7535\u53f0\u8fd4\u56de\u7ed3\u679c"+result);
				List<Map<String,Object>>datalist = new ArrayList<Map<String,Object>>();
				RadioMusicInfos info = gson.fromJson(result,RadioMusicInfos.class);
				for (int i = 0; i < info.result.getSonglist().size(); i++) {
					if(((RadioMusicInfos.songlists) info.result.getSonglist().get(i)).getSongid()!=null){
						Map<String, Object> map = new HashMap<String,Object>();
						map.put("sing_id",((RadioMusicInfos.songlists) info.result.getSonglist().get(i)).getSongid());
						datalist.add(map);
					}
				}
				MusicOption.musicOption.setCloudMusic(datalist);
				setCloudMusicPlayerIndex(index);
			}

			@Override
			public void onFailure(HttpException e, String s) {

			}
		});
	}

	//云音乐时获音碟
	private void remotePlayDvd(String dvdInfo, int index,HttpUtils httpUtils) {
		httpUtils.send(HttpRequest.HttpMethod.GET,dvdInfo,new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				List<Map<String,Object>>datalist = new ArrayList<Map<String,Object>>();
				Log.d("TAG","\u65b0\u789f\u4e0a\u67b6\u70b9\u51fb\u8fd4\u56de\u5217\u8868\uff1a"+result);
				NewDvDPlayerInfos1 info = gson.fromJson(result,NewDvDPlayerInfos1.class);
				if(info != null){
					for (int i = 0; i < info.songlist.size(); i++) {
						Map<String, Object> map = new HashMap<String,Object>();
						map.put("sing_id",info.songlist.get(i).getSong_id());
						datalist.add(map);
					}
				}
				MusicOption.musicOption.setCloudMusic(datalist);
				setCloudMusicPlayerIndex(index);
			}

			@Override
			public void onFailure(HttpException e, String s) {
			}
		});
	}

	//云音乐时获歌手
	private void remotePlayArtist(String artistInfo, int index,HttpUtils httpUtils) {
		httpUtils.send(HttpRequest.HttpMethod.GET,artistInfo,new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				List<Map<String,Object>>datalist = new ArrayList<Map<String,Object>>();
				String result = responseInfo.result;
				Log.d("TAG","\u6b4c\u624b\u6b4c\u66f2\u8fd4\u56de\uff1a"+result);
				SingerMusicInfos singerinfo = gson.fromJson(result,SingerMusicInfos.class);
				if (singerinfo!=null&&singerinfo.getSonglist()!=null) {
					for (int i = 0; i < singerinfo.getSonglist().size(); i++) {
						Map<String, Object> map = new HashMap<String,Object>();
						map.put("sing_id",((SingerMusicInfos.singlists) singerinfo.getSonglist().get(i)).getSong_id());
						datalist.add(map);
					}
				}
				MusicOption.musicOption.setCloudMusic(datalist);
				setCloudMusicPlayerIndex(index);
			}

			@Override
			public void onFailure(HttpException e, String s) {
			}
		});
	}
	//云音乐播放点击推荐
	public void remotePlayCloudMusicData(String info,int index) {
		List<Map<String,Object>>datalist = new ArrayList<Map<String,Object>>();
		RecommendInfos bean = gson.fromJson(info,RecommendInfos.class);
		for (int i = 0; i < bean.result.list.size(); i++) {
			Map<String, Object> map = new HashMap<String,Object>();
			map.put("sing_id",bean.result.list.get(i).song_id);
			datalist.add(map);
		}
		setCloudMusic(datalist);
		setCloudMusicPlayerIndex(index);
	}
	//播放分类音乐
	public void remotePlayClassifyMusicUrl(String musicUrl, int index) {
		newPosition = index;
		//获取分类音乐列表
		NetSceneMusicManager.getInstance().addMusicListStateListener(17, new NetSceneMusicManager.onNetSceneMusicStateListener() {
			@Override
			public void onUpdateMessage(String message) {
			}
			@Override
			public void onStartGetMusic() {
			}
			@Override
			public void onSuccess(List<Music> list) {
				if (playmusicList1.size() > 0) {
					playmusicList1.clear();
				}
				playmusicList1.addAll(list);
				if(list == null || list.size() <= 0){
					return;
				}
				if (newPosition >= list.size()) {
					getScennMusic(key, list.size(), limit);
				} else {
					MusicOption.this.setCloudMusicTypeMusicList(playmusicList1);
					LogUtil.logd(this, "TAG_zero", "1,playmusicList1\u7684\u957f\u5ea6:" + playmusicList1.size());
					for (Music m : playmusicList1) {
						LogUtil.logd(this, "TAG_zero", "name:" + m.getMusic_name());
					}
					MusicOption.this.pause();
					MusicOption.this.reset();
					MusicOption.this.play(newPosition);
				}
			}
			@Override
			public void onFailure() {
			}
			@Override
			public void onOverTime() {
			}
		});

		String classify = musicUrl.split("classify:")[1];
		offset = Integer.parseInt(musicUrl.split("classify:")[2]);
		limit = Integer.parseInt(musicUrl.split("classify:")[3]);

		if (key.equals(classify)) {
			if (playmusicList1 != null && playmusicList1.size() > newPosition) {
				LogUtil.logd(this, "TAG_zero", "1,playmusicList1\u7684\u957f\u5ea6:" + playmusicList1.size());
				play(newPosition);
			} else {
				getScennMusic(key, playmusicList1.size(), limit);
			}
		} else {
			key = classify;
			playmusicList1.clear();
			int size = playmusicList1.size();
			getScennMusic(key, size, limit);
		}
	}

	// Requests the scene music list for the current key
	private void getScennMusic(String key, int offset, int limit) {
		//网络请求
		NetSceneMusicManager.getInstance().getNetSceneMusic(this.key, 17, offset, limit);
	}

	private void downloadNetMusic(String url) {
		if (url != null){
			if(music!=null){
				File file = new File(Config.config.getDownloadPath()+music.getPlayer_name()+".mp3");
				if (!isInDownloadPath(file)) {
					Utils.showToast(mContext, R.string.download_failure);
					return;
				}
				if (file.exists()){//本地曾下载过该歌曲，则return
					Utils.showToast(mContext, R.string.file_exist);
					return;
				}
				Utils.showToast(mContext, R.string.start_download);
				Utils.DowanLoadLrcFromLoad(music.getLrcUrl(), Config.config.getDownloadPath()+music.getPlayer_name()+".lrc");
				String downLoadUrl = music.getFilelink();
				//	开始下载
				MusicApplication.getHttpUtils().download(downLoadUrl, Config.config.getDownloadPath()+music.getPlayer_name()
						+ ".mp3", new RequestCallBack<File>() {
					@Override
					public void onSuccess(ResponseInfo<File> responseInfo) {
				Utils.showToast(mContext, R.string.download_success_net);
				MediaScannerConnection.scanFile(mContext, new String[] { Config.config.getDownloadPath()+music.getPlayer_name()+ ".mp3"}, null, null);
						Log.d("TAG","\u4e0b\u8f7d\u6210\u529f\uff1a"+music.getPlayer_name());
					}

					@Override
					public void onFailure(HttpException e, String msg) {
					Utils.showToast(mContext, R.string.download_failure);
					Log.d("TAG","\u4e0b\u8f7d\u5931\u8d25\uff1a"+msg);
					}
				});
			}
		}
	}

	public void downloadNetMusic(com.cyratra.music.bean.music.NetMusic music) {
		if (music != null){
			File file = new File(Config.config.getDownloadPath()+music.getPlayer_name()+".mp3");
			if (!isInDownloadPath(file)) {
				Utils.showToast(mContext, R.string.download_failure);
				return;
			}
			if (file.exists()){//本地曾下载过该歌曲，则return
				Utils.showToast(mContext, R.string.file_exist);
				return;
			}
			Utils.showToast(mContext, R.string.start_download);
			String downLoadUrl = music.getFilelink();
			//	开始下载
			MusicApplication.getHttpUtils().download(downLoadUrl, Config.config.getDownloadPath()+music.getPlayer_name()
					+ ".mp3", new RequestCallBack<File>() {
				@Override
				public void onSuccess(ResponseInfo<File> responseInfo) {
			Utils.showToast(mContext, R.string.download_success_net);
			MediaScannerConnection.scanFile(mContext, new String[] { Config.config.getDownloadPath()+music.getPlayer_name()+ ".mp3"}, null, null);
					Log.d("TAG","\u4e0b\u8f7d\u6210\u529f\uff1a"+music.getPlayer_name());
				}

				@Override
				public void onFailure(HttpException e, String msg) {
				Utils.showToast(mContext, R.string.download_failure);
				Log.d("TAG","\u4e0b\u8f7d\u5931\u8d25\uff1a"+msg);
				}
			});
		}
	}

	public void setCloudMusicHistoryPlayer(String sing_id) {//历史记录
		//网络请求
		String url = com.cyratra.music.cloudmusicutlis.Constants.path + MethodUtils.getPlayerMusicMethod(Integer.parseInt(sing_id));
		LogUtil.logd(this,"TAG_zero",url);
		music = new NetMusic();
		MusicApplication.getHttpUtils().send(HttpRequest.HttpMethod.GET,url,new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException e, String msg) {
			Utils.showToast(mContext, R.string.player_failure);
			}
			@Override
			public void onSuccess(ResponseInfo<String> result) {
				String info = result.result;
				LogUtil.logd(this, "TAG_zero", info);
				try {
					infos = gson.fromJson(info, MusicPlayerInfos.class);
					music.setFilelink(infos.bitrate.getFile_link());
					music.setLrcUrl(infos.songinfo.getLrclink());
					music.setPlayer_name(infos.songinfo.getTitle());
					music.setSinger_name(infos.songinfo.getAuthor());
					music.setPic_radio(infos.songinfo.getPic_radio());
					music.setPlayer_Bg(infos.songinfo.getPic_big());
					music.setSing_id(infos.songinfo.getSong_id());
					//封面处理
					CoverList.ImageUrl=music.getPlayer_Bg();
					CoverList.singer= music.getSinger_name();
					CoverList.music_name=music.getPlayer_name();
					CoverList.image_radio=music.getPic_radio();
					CoverList.source="baidu";
					CoverList.lrcCache.put(music.getPlayer_name(), music.getLrcUrl());
					name = music.getPlayer_name();
					musicId = Integer.parseInt(sing_id);
					Uri music_data = Uri.parse(music.getFilelink());
					int sing_idd=Integer.valueOf(infos.songinfo.getSong_id());
					//直接播放点击的音乐
					play(music_data,"baidu",music.getPlayer_name(), music.getSinger_name(),sing_idd);
					for (MusicOptionCallback callback : listeners) {
						callback.onCloudMusicInfosFinish(music);
					}
					loadCover(CoverList.ImageUrl);
				} catch (Exception e) {
					Toast.makeText(mContext, R.string.player_failure, Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}
			}
		});
	}

	private void changFocus(String path) {
		if(getIndexByPath(path)!=-1)//如果本地列表中能查到路径则return
			return;
		if (path.contains(Config.config.getLocalPath())) {
			setFlg(0, getClass().getName() + ".changFocus");
			for (MusicOptionCallback callback : listeners) {
				callback.onChangeFocus();
			}
			index = getIndexByPath(path);
		}
		if (path.contains(Config.config.getTFPath())) {
			setFlg(1, getClass().getName() + ".changFocus");
			for (MusicOptionCallback callback : listeners) {
				callback.onChangeFocus();
			}
			index = getIndexByPath(path);
		}
		if (path.contains(Config.config.getUSBPath())) {
			setFlg(2, getClass().getName() + ".changFocus");
			for (MusicOptionCallback callback : listeners) {
				callback.onChangeFocus();
			}
			index = getIndexByPath(path);
		}
	}

	public List<Map<String, Object>> searchMusic(String serachInfo) {
		return ConvertUtil.musics2List(musicListData.searchMusic(serachInfo));
	}

	public void setMusicSerarchCallback(MusicSearch.MusicSearchCallback callback) {
		musicSearch.setMusicSerarchCallback(callback);
	}

	public void removeMusicSerarchCallback(MusicSearch.MusicSearchCallback callback) {
		musicSearch.removeMusicSerarchCallback(callback);
	}

	public void searchNetMusic(String serachInfo) {
		serachInfo = serachInfo.replace(" ", "");
		musicSearch.searchMusic(serachInfo);
	}

	public List<SearchInfo> getNetSearchResult() {
		return musicSearch.getSearchResult();
	}

	public void startDownLoadMusic() {
		if (path.equals("baidu")) {//百度
			downloadNetMusic(music.getFilelink());
		} else if (path.equals("net")) {//搜索列表
			musicSearch.downloadMusic(playingInfo);
		} else {
			Utils.showToast(mContext, R.string.down_error);
		}
	}
	public void startDownLoadMusic(String path) {
		if(!TextUtils.isEmpty(path)){
			if (path.equals("baidu")) {//百度
				downloadNetMusic(music.getFilelink());
			} else if (path.equals("net")) {//分类的歌
				if(netMusic!=null)
					NetSceneMusicManager.getInstance().downloadTypeMusic(mContext,netMusic);
			}
		}
	}

	public void startDownLoadNetMusic() {
		if(YZCheckUtil.isEmpty(MusicOption.curMusiclist)){
			UITools.showToast(mContext, R.string.download_failure);
			return;
		}
		int musicIndex = getMusicIndex();
		if (musicIndex<0||musicIndex>=curMusiclist.size()) {
			UITools.showToast(mContext, R.string.download_failure);
			return;
		}
		Music currentMusic = MusicOption.curMusiclist.get(getMusicIndex());
		switch (currentMusic.getMusic_type()) {
			case 0://本地音乐
			case 1:
			case 2:
				Utils.showToast(mContext, R.string.down_error);
				break;
			case 3://类型
				File file = new File(Config.config.getDownloadPath()+netMusic.getPlayer_name()+".mp3");
				if (!isInDownloadPath(file)
						|| !isInDownloadPath(new File(Config.config.getDownloadPath()+currentMusic.getMusic_name()+".lrc"))) {
					Utils.showToast(mContext, R.string.download_failure);
					return;
				}
				if (file.exists()){//本地曾下载过该歌曲，则return
					Utils.showToast(mContext, R.string.file_exist);
					return;
				}
				Utils.showToast(mContext, R.string.start_download);
				Utils.DowanLoadLrcFromLoad(netMusic.getLrcUrl(), Config.config.getDownloadPath()+currentMusic.getMusic_name()+".lrc");
				String downLoadUrl = netMusic.getFilelink();
				Log.d("TAG","\u4e0b\u8f7d\u6210\u529f\uff1a url"+downLoadUrl);
				if(!TextUtils.isEmpty(downLoadUrl)){
					//	开始下载
					MusicApplication.getHttpUtils().download(downLoadUrl, Config.config.getDownloadPath()+netMusic.getPlayer_name()
							+ ".mp3", new RequestCallBack<File>() {
						@Override
						public void onSuccess(ResponseInfo<File> responseInfo) {
							Utils.showToast(mContext, R.string.download_success_net);
							MediaScannerConnection.scanFile(mContext, new String[] { Config.config.getDownloadPath()+netMusic.getPlayer_name()	+ ".mp3"}, null, null);
							Log.d("TAG","\u4e0b\u8f7d\u6210\u529f\uff1a"+netMusic.getPlayer_name());
						}
						@Override
						public void onFailure(HttpException e, String msg) {
							Utils.showToast(mContext, R.string.download_failure);
							Log.d("TAG","\u4e0b\u8f7d\u5931\u8d25\uff1a"+msg);
						}
					});
				}
				break;
			default:
				break;
		}
	}

	private static boolean isInDownloadPath(File target) {
		try {
			String base = new File(Config.config.getDownloadPath()).getCanonicalPath();
			if (!base.endsWith(File.separator)) {
				base = base + File.separator;
			}
			return target.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}

	public interface MusicOptionCallback {
		public void onCloudMusicInfosFinish(NetMusic music);
		public void onMusicInfoUpdate(int dura, String album, String title, String path, long pos,
									  int idx);
		public void onMusicTimeUpdate(int duration, long position, int index);
		public void onMusicListRefreshFinish();
		public void onMusicListRefreshStart();
		public void onVoiceChanged(int left, int right);
		public void onSearchLRCResult(final int state, Bundle bundle);
		public void onSetFavoteSuccess();
		public void onMusicStateChanged();

		public void onStopRtsp();

		public void onChangeFocus();

		public void onMusicDeleted();

		public void onTrebleChanged(int value);

		public void onBassChanged(int value);

		public void onEQModeChanged();
	}

}

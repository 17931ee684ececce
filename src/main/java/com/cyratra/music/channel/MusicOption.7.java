/*
 * Manages the player's state: which audio source is active, which track is playing in which list,
 * and how cloud tracks are turned into playable URLs. The source number lives in the static flag,
 * and the current list lives in the static curMusiclist, so every instance shares both; the source
 * number and the track index are also saved through SPUtil. Source switches go through setFlg, and
 * doPlayMode picks the next index by play mode and calls play. Cloud tracks are resolved over
 * HTTP, either by getNetMusic with OkHttp or by setCloudMusicPlayerIndex with xUtils. Each result
 * fills the static CoverList, sends the album image through playStatus and notifies listeners.
 */
package com.cyratra.music.channel;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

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
import com.cyratra.music.bean.NetMusicRadioPlayList;
import com.cyratra.music.bean.music.ConvertUtil;
import com.cyratra.music.bean.music.Music;
import com.cyratra.music.bean.music.SearchPlayBean;
import com.cyratra.music.cloudmusicutlis.CloudTypeUtil;
import com.cyratra.music.cloudmusicutlis.MethodUtils;
import com.cyratra.music.cloudmusicutlis.Utils;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.libs.OkHttpUtils.CallBackUtil;
import com.cyratra.music.libs.OkHttpUtils.OkhttpUtil;
import com.cyratra.music.search.MusicSearch;
import com.cyratra.music.typemusic.data.NetSceneMusicManager;
import com.cyratra.netData.NetMusicData;
import com.cyratra.util.LogUtil;
import com.cyratra.util.SPUtil;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.control.MiguPlayMusic;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.Call;

/**
 * 播放控制的类，记录播放模式、音源等信息
 */
public class MusicOption implements IMusicOption, MusicSearch.MusicSearchCallback, AirplayModule.OnAirStateChangeListener,
		MusicListData.ListChangeListener, CloudMusicPlayerInfosCallback,
		NetSceneMusicManager.onTypeMusicLrcStateListener, MiguPlayMusic.IPlayStateListener {



	/**
	 * Number of the active source, static so all instances see the same value; it starts at 14,
	 * and setFlg never pauses when switching away from 14.
	 */
	private static int flag = 14;

	/**
	 * Persistent store for the source, the track index, the last source and the Bluetooth state;
	 * it must be assigned before any getter or setter here runs.
	 */
	public SPUtil saveUtil;



	/**
	 * Index of the current track in curMusiclist; setMusicIndex also copies it into the per-source
	 * field that matches flag.
	 */
	public int index = 0;
	public int localIndex = 0;
	public int tfIndex = 0;
	public int usbIndex = 0;
	public int favoriteIndex = 0;
	/**
	 * Track count used by doPlayMode and the next-index helpers; a value of 0 makes doPlayMode
	 * measure the list again first.
	 */
	public int maxLength = 0;
	public String name = "";
	public String path = "";
	public PlayStatus playStatus;

	MusicListData musicListData;
	/**
	 * Receivers of playback events; setCloudMusicPlayerIndex calls onCloudMusicInfosFinish on each
	 * of them once a cloud track starts.
	 */
	List<MusicOptionCallback> listeners = new ArrayList<MusicOption.MusicOptionCallback>();
	/**
	 * Each entry gets the resolved NetMusic after getNetMusic succeeds.
	 */
	List<onTypeMusicInfoListener> typeMusicCallBack = new ArrayList<onTypeMusicInfoListener>();

	private Gson gson = new Gson();

	private Context mContext = null;

	private boolean neetPlay = true;

	public interface onTypeMusicInfoListener {
		void onTypeMusicRefreshFinish(com.cyratra.music.bean.music.NetMusic music);
	}

	public interface MusicOptionCallback {
		public void onMusicStateChanged();

		public void onMusicInfoUpdate(int index, String path, String name, String artist, long albumId, int duration);

		public void onMusicTimeUpdate(int play, long sec, int loop);

		public void onMusicDeleted();

		public void onVoiceChanged(int soundNum, int volume);

		public void onBassChanged(int bass);

		public void onTrebleChanged(int treble);

		public void onEQModeChanged();

		public void onMusicListRefreshStart();

		public void onMusicListRefreshFinish();

		public void onCloudMusicInfosFinish(NetMusic music);

		public void onSetFavoteSuccess();

		void onStopRtsp();

		public void onSearchLRCResult(int result, Bundle bundle);

		void onChangeFocus();

	}

	/**
	 * Holds the most recent reply that setCloudMusicPlayerIndex parsed as MusicPlayerInfos.
	 */
	private MusicPlayerInfos infos;



	/**
	 * Replaced with a new object on every setCloudMusicPlayerIndex call, then filled from the
	 * reply before being passed to listeners.
	 */
	private NetMusic music;

	public void setFlg(int playFlg, String... str) {
		// Pauses only when the source really changes and the old source is not 14: switching from
		// 14 to 1 does not pause, but switching from 1 to 2 does.
		if (flag != playFlg)
			if (flag != 14)
				pause();
		flag = playFlg;
		com.cyratra.knob.utils.Utils.sendMsg("YZ_MODE_" + flag);
		if(str.length > 0){
			LogUtil.logd(this,"TAG_zero","当前设置的音源为  设置音源:" + flag + "   当前设置的音源为:" + str[0]);

		}else{
			// When no caller name is given, frame 1 of a new stack trace names the method that
			// called setFlg, so the log still shows who set the source.
			LogUtil.logd(this,"TAG_zero","当前设置的音源为  设置音源:" + flag + "   当前设置的音源为:" + new Exception().getStackTrace()[1].getClassName()+ "."+
					new Exception().getStackTrace()[1].getMethodName());

		}
		// Saving under "music_flg_value" keeps the source across restarts.
		saveUtil.put("music_flg_value", flag);

		updateLED();

		// When room 1's channel is 3 or 4, only the source broadcast is skipped; the saved value
		// and the LED were already updated. roomStatu must not be null here.
		if (roomStatu.getRoom1Channel() == 4 || roomStatu.getRoom1Channel() == 3) {
			return;
		} else {
			broadCastMusicSource(flag);
		}

	}



	private RoomStatu roomStatu;
	public void updateLED() {
		// Runs only on A33 hardware: 1 sends TF, 2 USB, 3 AUX, 5 BT, and 0, 4, 6, 7, 10 and 15
		// send LOCAL; any other source sends nothing.
		if (Config.config.isA33()) {
			switch (flag) {
			case 1:
				com.cyratra.knob.utils.Utils.sendMsg(com.cyratra.knob.utils.Utils.TF_ON);
				break;
			case 2:
				com.cyratra.knob.utils.Utils.sendMsg(com.cyratra.knob.utils.Utils.USB_ON);
				break;
			case 3:
				com.cyratra.knob.utils.Utils.sendMsg(com.cyratra.knob.utils.Utils.AUX_ON);
				break;
			case 5:
				com.cyratra.knob.utils.Utils.sendMsg(com.cyratra.knob.utils.Utils.BT_ON);
				break;
			case 0:
			case 4:
			case 6:
			case 7:
			case 15:
			case 10:
				com.cyratra.knob.utils.Utils.sendMsg(com.cyratra.knob.utils.Utils.LOCAL_ON);
				break;
			default:
				break;
			}
		}
	}

	public boolean getBTState() {
		return saveUtil.getBoolean("bt_state");
	}

	public void setBTState(boolean isConnected){
		saveUtil.put("bt_state", isConnected);
	}

	public int getLastFlg() {
		// Returns 0 when no source has been saved yet.
		return saveUtil.getInt("Last_Music_Flg", 0);
	}

	public void setLastFlg(int flag) {
		// 音源 3 和 5 不记录为上一次的音源
		if(flag == 3 || flag == 5){
			return;
		}
		saveUtil.put("Last_Music_Flg", flag);
	}

	public void prepareSpecifiedList(List<Map<String, Object>> list) {
		// When the lists are equal, the list is kept and the index is found again by path;
		// otherwise curMusiclist is replaced, and maxLength and index are left as they were.
		if (!(list.equals(curMusiclist))) {
			curMusiclist = ConvertUtil.map2LMusics(list);
		} else {
			maxLength = list.size();
			index = getIndexByPath2(path, curMusiclist);
		}

	}

	public void doPlayMode() {
		// A count of 0 means the list has not been measured, so updateFlagByCurList runs before
		// the size is read.
		if (maxLength == 0) {
			updateFlagByCurList();
			maxLength = curMusiclist.size();
		}
		LogUtil.logd(this,"播放完成，按照播放模式准备下一曲  mode");
		// If the list is still empty, the method stops without calling play, because every
		// next-index rule needs at least one track.
		if(maxLength == 0){
			LogUtil.logd(this, "播放歌曲跟踪1", "播放完成，按照播放模式  无歌曲，停止播放");
			return;
		}
		int mode = getPlayMode();
		// The next index is computed from the saved index rather than the index field; the two
		// match whenever setMusicIndex was used.
		int tempIndex = getMusicIndex();

		int playIndex = 0;
		switch (mode) {
		case 1:
			LogUtil.logd(this, "播放歌曲跟踪1","play_mode_random");
			playIndex = getIntByRandom(tempIndex);
			break;
		case 0:
			// Plays in order: with maxLength 5, tempIndex 4 pauses and returns, while tempIndex 2
			// plays track 3.
			if (tempIndex >= maxLength - 1) {
				LogUtil.logd(this, "播放歌曲跟踪1","顺序播放完成");
				pause();
				return;
			} else {
				playIndex = (tempIndex + 1);
			}
			break;
		case 3:
			LogUtil.logd(this, "播放歌曲跟踪1","play_mode_loop");
			// Wraps around: with maxLength 5, tempIndex 4 goes to 0 and tempIndex 1 goes to 2.
			playIndex = getIntByloop(tempIndex);
			break;
		case 2:
			LogUtil.logd(this, "播放歌曲跟踪1","play_mode_repeat_one");
			playIndex = getIntByRepeatOne(tempIndex);
			break;
		}
		// A mode not listed above leaves playIndex at 0, so playback starts again from the first
		// track.
		play(playIndex);
		LogUtil.logd(this, "播放歌曲跟踪1","即将播放的坐标index:" + playIndex);
	}

	private int getIntByloop(int index2) {
		int playIndex = index2 + 1;
		if (playIndex >= maxLength)
			playIndex = 0;
		return playIndex;
	}

	private int getIntByRandom(int tempIndex) {
		// Picks evenly from 0 to maxLength-1 and may choose the same track again; the check avoids
		// nextInt, which throws for a bound of 0 or less.
		int playIndex = 0;
		if (maxLength > 0)
			playIndex = new Random().nextInt(maxLength);
		else
			playIndex = 0;
		return playIndex;
	}

	public int getMusicIndex() {
		return saveUtil.getInt("music_index_value2");
	}

	public void setMusicIndex(int index) {
		// Sets the field and saves it, then copies it into the per-source field for flags 0, 1, 2
		// and 6; any other source keeps only the shared index.
		this.index = index;
		saveUtil.put("music_index_value2", index);
		switch (flag) {
		case 0:
			localIndex = index;
			break;
		case 1:
			tfIndex = index;
			break;
		case 2:
			usbIndex = index;
			break;
		case 6:
			favoriteIndex = index;
			break;

		default:
			break;
		}
	}

	public int getMusicIndex(int musicIndex) {
		// Returns musicIndex when no index has been saved.
		return saveUtil.getInt("music_index_value2", musicIndex);
	}



	public void scanMusic(boolean neetPlay) {
		// Stores the caller's choice before the scan starts, so it is already set when the scan
		// reports back.
		this.neetPlay = neetPlay;
		musicListData.scanMusic();
	}


	/**
	 * Static, so every instance shares it, and each setter replaces the whole list rather than
	 * changing it.
	 */
	private static List<Music> curMusiclist = new ArrayList<Music>();

	public void setCloudMusic(List<Map<String, Object>> list) {
		// Converts the maps to NetMusic items and resets maxLength to the new size; the index is
		// not reset, so the caller must choose a position.
		curMusiclist = ConvertUtil.map2NetMusics(list);
		maxLength = curMusiclist.size();
		musicListData.setCloudMusic(curMusiclist);
	}

	public void setCloudMusicTypeMusicList(List<Music> curMusiclist) {
		// Installs the list it is given as the shared list, so later changes the caller makes to
		// that list also change playback.
		MusicOption.curMusiclist = curMusiclist;
		maxLength = MusicOption.curMusiclist.size();
		musicListData.setCloudMusic(MusicOption.curMusiclist);
	}

	com.cyratra.music.bean.music.NetMusic netMusic;

	public com.cyratra.music.bean.music.NetMusic getNetMusic() {
		return netMusic;
	}

	/**
	 * 取得当前的云音乐地址
	 */
	public com.cyratra.music.bean.music.NetMusic getNetMusic(com.cyratra.music.bean.music.NetMusic netMusic2, final CloudMusicPlayerInfosCallback callback) {
		// Returns a new empty NetMusic at once; its fields are filled only later, when the GET on
		// filelink returns a SearchPlayBean with at least one data entry. The callback and the
		// type-music listeners get that same object. A null music or an empty link sends no
		// request and calls no callback.
		final com.cyratra.music.bean.music.NetMusic music = netMusic2;
		this.netMusic = new com.cyratra.music.bean.music.NetMusic();
		if (music != null) {
			String url = music.getFilelink();
			if (!TextUtils.isEmpty(url)) {
				OkhttpUtil.okHttpGet(url, new CallBackUtil.CallBackString() {
					@Override
					public void onFailure(Call call, Exception e) {
						callback.OnCloudMusicURLFail();
						playStatus.sendAlbumImageUrl("");

					}

					@Override
					public void onResponse(String response) {
						SearchPlayBean searchPlayBean;
						try {
							searchPlayBean = gson.fromJson(response, SearchPlayBean.class);
						} catch (Exception e) {
							e.printStackTrace();
							searchPlayBean = null;
						}
						if (searchPlayBean != null && searchPlayBean.getData() != null && !searchPlayBean.getData().isEmpty()) {
							// The first data entry supplies the id and the play URL, and the
							// passed-in music supplies the titles, artist, lyrics and pictures;
							// the small picture also uses the big picture URL.
							netMusic.setSong_id(searchPlayBean.getData().get(0).getId());
							netMusic.setMusic_id(searchPlayBean.getData().get(0).getId());
							netMusic.setPlayer_name(music.getPlayer_name());
							netMusic.setArtist(music.getArtist());
							netMusic.setMusic_name(music.getMusic_name());
							netMusic.setSinger_name(music.getSinger_name());
							netMusic.setFilelink(searchPlayBean.getData().get(0).getUrl());
							netMusic.setLrclink(music.getLrclink());
							netMusic.setBigPicUrl(music.getBigPicUrl());
							netMusic.setSmall_pic_url(music.getBigPicUrl());
							netMusic.setSource("net");
							netMusic.setMusic_type(3);

							// 封面数据
							CoverList.ImageUrl = music.getBigPicUrl();
							CoverList.singer = music.getSinger_name();
							CoverList.music_name = music.getPlayer_name();
							CoverList.image_radio = music.getBigPicUrl();
							// The lyrics link is cached under the track title, so a later lookup
							// by name can find it.
							CoverList.lrcCache.put(music.getPlayer_name(), music.getLrclink());
							CoverList.source = "net";

							playStatus.sendAlbumImageUrl(music.getBigPicUrl());
							callback.OnCloudMusicURLComplete(netMusic);
							for (onTypeMusicInfoListener listener : typeMusicCallBack) {
								listener.onTypeMusicRefreshFinish(netMusic);
							}

						} else {
							// A reply that cannot be parsed, or one with no data, clears the album
							// image and reports failure.
							playStatus.sendAlbumImageUrl("");
							callback.OnCloudMusicURLFail();
						}

					}
				});
			}
		}

		return netMusic;
	}

	public void setCloudMusicPlayerIndex(final int index) {
		// Bounds are checked before anything is saved: with 10 tracks, index 10 or -1 shows a
		// toast and clears the image.
		if (curMusiclist.size() == 0 || index >= curMusiclist.size() || index < 0) {
			Utils.showToast(mContext, R.string.data_is_not_valid);
			playStatus.sendAlbumImageUrl("");
			return;
		}
		setMusicIndex(index);
		Music curMusic = curMusiclist.get(this.index);
		String id = "";
		boolean isNetMusic = curMusic instanceof com.cyratra.music.bean.music.NetMusic;
		if (isNetMusic) {
			id = ((com.cyratra.music.bean.music.NetMusic) curMusic).getSong_id() + "";
		}
		// The id is built by string concatenation, so a missing song id becomes the text "null"
		// and is rejected here.
		if (id == null || id.equals("null") || id.equals("")) {
			Utils.showToast(mContext, R.string.data_is_not_valid);
			return;

		}
		this.music = new NetMusic();
		// With source 11, a NetMusic item goes to playNetMusic and skips the HTTP lookup.
		if (getFlg() == 11 && isNetMusic) {

			playNetMusic((com.cyratra.music.bean.music.NetMusic) curMusic);
			return;
		}

		String path = com.cyratra.music.cloudmusicutlis.Constants.path;
		// parseInt throws if the id is not numeric, and the request is then never sent.
		String method = MethodUtils.getPlayerMusicMethod(Integer.parseInt(id));
		String url = path + method;

		MusicApplication.getHttpUtils().send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {

				String result = responseInfo.result;
				LogUtil.logd(this, "yz_lrc", "播放歌曲的信息为:" + result);
				try {
					infos = gson.fromJson(result, MusicPlayerInfos.class);
				}catch (Exception e){
					e.printStackTrace();
					Utils.showToast(mContext, R.string.player_infos_error_next);
					// After a parse failure, the player skips to the next track unless it is at
					// index 0.
					if(index != 0) {
						next();
					}
					playStatus.sendAlbumImageUrl("");
				}
				if (infos != null) {
					// A reply without bitrate information cannot be played, so an error toast is
					// shown and the method returns.
					if (infos.bitrate == null) {
						playStatus.sendAlbumImageUrl("");
						Utils.showToast(mContext, R.string.player_infos_error);
						return;
					}
					if (infos.bitrate.getFile_link() != null) {
						// Copies the play link, lyrics, titles and pictures from the reply into
						// music before they are shared with the cover, the player and the
						// listeners.
						music.setFilelink(infos.bitrate.getFile_link());
						music.setLrcUrl(infos.songinfo.getLrclink());
						music.setPlayer_name(infos.songinfo.getTitle());
						music.setSinger_name(infos.songinfo.getAuthor());
						music.setPic_radio(infos.songinfo.getPic_radio());
						music.setPlayer_Bg(infos.songinfo.getPic_big());
						music.setSing_id(infos.songinfo.getSong_id());

						// 封面数据
						CoverList.ImageUrl = music.getPlayer_Bg();
						CoverList.singer = music.getSinger_name();
						CoverList.music_name = music.getPlayer_name();
						CoverList.image_radio = music.getPic_radio();
						CoverList.source = "baidu";
						CoverList.lrcCache.put(music.getPlayer_name(), music.getLrcUrl());

						name = music.getPlayer_name();
						Uri uri = Uri.parse(music.getFilelink());
						// The song id is parsed from the reply's string, so a non-numeric value
						// throws before play is called.
						int musicId2 = Integer.valueOf(infos.songinfo.getSong_id());
						play(uri, "baidu", music.getPlayer_name(), music.getSinger_name(), musicId2);
						playStatus.sendAlbumImageUrl(music.getPlayer_Bg());
						for (MusicOptionCallback listener : listeners) {
							listener.onCloudMusicInfosFinish(music);
						}
						// The cover is loaded last, after play and the listener calls.
						loadCover(CoverList.ImageUrl);
					} else {
						Utils.showToast(mContext, R.string.player_infos_error);
						playStatus.sendAlbumImageUrl("");
					}
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {

				// A network failure only clears the image and shows a toast; the index saved
				// earlier remains.
				playStatus.sendAlbumImageUrl("");
				Utils.showToast(mContext, R.string.player_failure);
			}

		});

	}

	public void remotePlayCloudUrl(String path, int index) {
		HttpUtils httpUtils = MusicApplication.getHttpUtils();
		// CloudTypeUtil sorts the URL into types 0 to 4, each with its own loader; any other type
		// does nothing.
		switch (CloudTypeUtil.getURLType(path)) {
		case 0:
			Log.d("TAG", "榜单请求地址为" + this.path);
			remotePlayList(path, index, httpUtils);
			break;
		case 1:
			remotePlayDvd(path, index, httpUtils);
			break;
		case 2:
			remotePlayArtist(path, index, httpUtils);
			break;
		case 3:
			remotePlayRadio(path, index, httpUtils);
			break;
		case 4:
			remoteNetMusicRadio(path);
			break;
		default:
			break;
		}

	}

	private void remoteNetMusicRadio(String path) {
		// A null reply or a null converted list leaves the current list unchanged; otherwise the
		// new list is installed and playback starts at a random index.
		NetMusicData.getInstance().getNetMusicRadioMusicList(path, NetMusicRadioPlayList.class, new NetMusicData.OnMusicListListener<NetMusicRadioPlayList>() {

			@Override
			public void onRadioMusicList(NetMusicRadioPlayList data) {
				if (data != null) {
					List<Music> curMusiclist = ConvertUtil.getNetMusicRadioMusicList(data);
					if (curMusiclist == null)
						return;
					setCloudMusicTypeMusicList(curMusiclist);
					play(getIntByRandom(curMusiclist.size()));
				}

			}

			@Override
			public void onRadioFailure(Exception e) {

			}
		});
	}

	
}

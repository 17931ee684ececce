/*
 * Ties playback for the device together: it holds the current track and source, reacts to scan,
 * search, lyric, AirPlay, cloud URL and Migu player callbacks, and passes results on to registered
 * MusicOptionCallback listeners and to widget broadcasts. The static flag selects the active
 * source, and deleteMusic, supportPlayMode and the widget senders all check it before acting. A
 * playback service is bound through MusicServiceConnection, which sets musicBinder, iMusicService
 * and isInited together. Completion arrives as an "ACTION.MUSIC.COMPLETION" broadcast that
 * MusicReceiver turns into doPlayMode, and PlayStatus keeps the last reported track, time and
 * input states and pushes them outward.
 */
package com.cyratra.music.channel;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import com.rich.czlylibary.bean.MusicInfo;
import com.cyratra.config.Config;
import com.cyratra.module.airplay.AirplayModule;
import com.cyratra.music.IMusicService;
import com.cyratra.music.Interface.CloudMusicPlayerInfosCallback;
import com.cyratra.music.Interface.IMusicOption;
import com.cyratra.music.R;
import com.cyratra.music.activity.AirPlayActivity;
import com.cyratra.music.bean.CoverList;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.bean.music.LocalMusic;
import com.cyratra.music.bean.music.Music;
import com.cyratra.music.cloudmusicutlis.Utils;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.search.MusicSearch;
import com.cyratra.music.search.SearchInfo;
import com.cyratra.music.typemusic.data.NetSceneMusicManager;
import com.cyratra.util.FileUtil;
import com.cyratra.util.LogUtil;
import com.cyratra.util.UITools;
import com.cyratra.voice.VoiceControl;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.PlayMusic;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.control.MiguPlayMusic;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A single object receives search, AirPlay, list-data, cloud-URL, scene-lyric and Migu player
 * events, so every interface method below is an entry point into the same shared playback state.
 */
public class MusicOption implements IMusicOption,
		MusicSearch.MusicSearchCallback ,
		AirplayModule.OnAirStateChangeListener,
		MusicListData.ListChangeListener,
		CloudMusicPlayerInfosCallback,
		NetSceneMusicManager.onTypeMusicLrcStateListener,
		MiguPlayMusic.IPlayStateListener {
	/**
	 * Shared across all instances and starts at 14. supportPlayMode does not accept 14, so
	 * completion broadcasts do nothing until the source is changed to an accepted value.
	 */
	private static int flag = 14;
	/**
	 * onSearchLrcNetEasySuccess reads path and name through this static reference rather than
	 * through this, so it must be assigned before lyric results arrive.
	 */
	private static MusicOption musicOption;
	/**
	 * Never null from the start; onMusicScanFinsh copies its size into maxLength after every scan.
	 */
	private static List<Music> curMusiclist = new ArrayList<Music>();

	IMusicService iMusicService;
	private PlayMusic miguPlayMusic;

	public int musicId;
	/**
	 * name and path start as empty strings, so the equals calls on them in deleteMusic and the
	 * lyric callback cannot throw before a track is set.
	 */
	public String name = "";
	/**
	 * The values "net" and "baidu" are checked as markers: "net" gates lyric updates, and "baidu"
	 * makes deleteMusic refuse.
	 */
	public String path = "";

	public int time;
	/**
	 * Stays 0 until the first scan finishes, then holds curMusiclist.size().
	 */
	public int maxLength = 0;

	/**
	 * Callbacks are invoked in the order they were added, once per event.
	 */
	List<MusicOptionCallback> listeners = new ArrayList<MusicOptionCallback>();
	MusicService.MusicServiceBinder musicBinder;
	MusicListData musicListData;
	private MusicSearch musicSearch;

	private Context mContext = null;
	private boolean isPlaying = false;
	/**
	 * Goes true at most once, so handler message 4 is sent only after the first qualifying scan.
	 */
	private boolean isScanned = false; // 扫描完成 true
	/**
	 * True only between onServiceConnected and onServiceDisconnected.
	 */
	private boolean isInited = false;
	private MusicReceiver musicReceiver = null;
	private RoomStatu roomStatu;
	private boolean isVoicePlay = false;
	public PlayStatus playStatus;

	/**
	 * While true, a finished scan with nothing playing posts handler message 3 instead of taking
	 * the isScanned branch.
	 */
	private boolean neetPlay = true;

	public void downloadMusic(SearchInfo searchInfo){
		musicSearch.downloadCacheMusic(searchInfo);
	}

	public void loadCover(String url){
		musicSearch.loadCoverUrl(url,1);
	}

	private void registMusicReceiver() {

		LogUtil.loge(this, "registMusicReceiver");
		// Unregistering first means repeated calls leave only one receiver on the context instead
		// of stacking duplicates.
		unregistMusicReceiver();
		musicReceiver = new MusicReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("ACTION.MUSIC.COMPLETION");
		mContext.registerReceiver(musicReceiver, filter);
	}

	private boolean supportPlayMode() {

		// Only these source values let a completion broadcast move on by play mode. Any other
		// flag, including the initial 14, makes MusicReceiver ignore completion.
		return (flag == 0 || flag == 1 || flag == 2 || flag == 6 || flag == 8 ||
				flag == 9 || flag == 11 || flag == 15|| flag ==11);
	}

	private void unregistMusicReceiver() {

		// Nulling the field after unregistering makes a second call a no-op, because
		// Context.unregisterReceiver throws for a receiver that is not registered.
		if (musicReceiver != null) {
			mContext.unregisterReceiver(musicReceiver);
			musicReceiver = null;
		}
	}

	/** 删除当前歌曲文件并重新扫描 */
	public void deleteMusic() {
		LogUtil.logd(this, "删除music " + path);
		// Sources 7 and 4 refuse before pause() runs, so playback is not interrupted by a rejected
		// delete.
		if (flag == 7) {
			Utils.showToast(mContext, R.string.set_boot_music_fault);
			return;
		}
		if (flag == 4) {
			Utils.showToast(mContext, R.string.audioSource_dlna);
			return;
		}
		pause();
		if (path.equals("baidu")) {
			Utils.showToast(mContext, R.string.delete_fault);
		} else {
			// Favorite state is updated while the file still exists, then the file is deleted and
			// a rescan runs with true.
			if (verificationFavorite(path)) {
				setMusicFavorite();
			}
			FileUtil.deleteFile(path);
			scanMusic(true);
		}
	}


	public void saveToHistoryList(LocalMusic music){
		LogUtil.logd(this, "播放，收藏到历史列表"+ "  id=" + musicId);
		musicListData.refreshHisList(music);
	}

	@Override
	public void onSearchMusicUriSuccess(List<String> list, SearchInfo searchInfo) {
		// Only the first URI is played; an empty list does nothing. Integer.parseInt throws
		// NumberFormatException if the music id is not numeric, so play is never reached for such
		// a result.
		if (list.size() >= 1) {
			play(Uri.parse(list.get(0)), Integer.parseInt(searchInfo.getMusic_id()), "net",
					searchInfo.getMusic_name(), searchInfo.getSinger_name());
			// Cover loading is skipped only when Config.config.device is 1.
			if(Config.config.device!=1){
				loadCover(searchInfo.getPic_bg());
			}


		}

	}

	@Override
	public void onSearchLrcNetEasySuccess(String songname,String path) {
		// Every result is cached by song name, even when it is not for the current track, so a
		// later lookup can reuse it.
		CoverList.lrcCache.put(songname, path);

		// Listeners and the broadcast are updated only when the current track is a network one
		// with the same name. For example, a result for "A" while "B" plays is cached but not
		// shown.
		if (musicOption.path.equals("net")&& musicOption.name.equals(songname)) {
			Log.i("test", "search title=" + songname+"  name="+name+" option name="+musicOption.name);
			for (MusicOptionCallback callback : listeners) {
				Log.i("test", "search title=" + callback.toString());
				callback.onSearchLRCResult(5, null);
			}
			// Looks up by this.name after caching, so the path just stored is found only when
			// this.name also equals songname.
			broadcastLRC(1, CoverList.lrcCache.get(name));
		}
	}

	@Override
	public void onSearchNetEasyLrcError() {
		Log.d("TAG","没有歌词");
		// State 2 with no text marks failure; the success paths broadcast state 1 with the lyric.
		broadcastLRC(2, null);
	}

	@Override
	public void onSearchMusicUriError() {
	}

	@Override
	public void onAirStart() {
		// On A33 devices AirPlayActivity is started with FLAG_ACTIVITY_NEW_TASK, which
		// startActivity needs when mContext is not an Activity. Other devices switch to source 16
		// instead.
		if (Config.config.isA33()) {
			Intent intent = new Intent(mContext, AirPlayActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(intent);
		} else {
			doSwitchSource(16);
		}
	}

	@Override
	public void onAirStoped() {
	}

	private void stopAirplay() {
	}


	@Override
	public void onMusicScanStart() {

		// Only a playing local track whose file vanished is reset; paths accepted by isNetMusic
		// are never checked on disk.
		if (isPlaying) {
			if (!isNetMusic(path) && !new File(path).exists()) {
				reset();
			}
		}

		for (MusicOptionCallback callback : listeners) {
			callback.onMusicListRefreshStart();
		}
	}

	@Override
	public void onMusicScanFinsh() {

		// The two branches exclude each other: auto-play message 3 wins, and the one-time message
		// 4 is considered only on non-A33 devices.
		if (neetPlay && !isPlaying) {
			handler.sendEmptyMessage(3);
		} else if (!Config.config.isA33()) {
			if(!isScanned){
				isScanned = true;
				handler.sendEmptyMessage(4);
			}
		}
		for (MusicOptionCallback callback : listeners) {
			callback.onMusicListRefreshFinish();
		}
		if(curMusiclist!=null){
			maxLength = curMusiclist.size();
		}
		LogUtil.logd(this, "扫描音乐线程结束");
	}

	@Override
	public void OnCloudMusicURLComplete(com.cyratra.music.bean.music.NetMusic music) {
		// A null result is ignored, and nothing else is notified.
		if (music != null) {
			playNetMusic(music);
		}
	}

	@Override
	public void OnCloudMusicURLFail() {
		if (isVoicePlay) {
			VoiceControl.getInstance(mContext).TTSPlay("因为版权原因不能播放该音乐");
			isVoicePlay = false;
			closeCloudMainPlayActivity();
			closeCloudMainActivity();
		}
	}

	@Override
	public void onLrcLoadSuccess(String lrc) {
		Log.d("yz_lrc", "网易歌词：" + lrc);
		// The listener removes itself on success and on failure, so each registration delivers
		// exactly one lyric result.
		NetSceneMusicManager.getInstance().removeTypeMusicListStateListener(this);
		broadcastLRC(1, lrc);
	}

	@Override
	public void onLrcLoadFailure() {
		NetSceneMusicManager.getInstance().removeTypeMusicListStateListener(this);
		broadcastLRC(2, null);
	}


	@Override
	public void onPlaying() {
		onStateChanged(true);
		// Widget info is sent only while the Migu player reports a current track; otherwise only
		// the state change is recorded.
		if(miguPlayMusic.getPlayingMusic() != null){
			playStatus.sendMiguInfo();
		}

	}

	@Override
	public void onPlayError(String errCode, String errInfo) {
		onStateChanged(false);
		// Logs the calling class and method, taken from stack frame 1 of a fresh Exception.
		Log.d("yz_lrc","next: "+ "ddddddddddd    " + "2" +new Exception().getStackTrace()[1].getClassName()+"."+new Exception().getStackTrace()[1].getMethodName());
		UITools.showToast(mContext, "无法播放该歌曲，即将为您下一曲");
		// Handler message 8 is posted 2000 ms later, which leaves time for the toast to show
		// first.
		handler.sendEmptyMessageDelayed(8, 2000);
	}

	@Override
	public void onPlayPause() {
		onStateChanged(false);

	}

	@Override
	public void onStopPlay() {
		onStateChanged(false);

	}

	@Override
	public void onResumePlay() {
		onStateChanged(false);

	}

	private int getIntByRepeatOne(int value) {
		// Returns its argument unchanged.
		return value;
	}

	@Override
	public void onBufferChange(String progress) {
	}

	@Override
	public void onCancelDialog() {
	}

	@Override
	public void onFavListChange() {
	}

	@Override
	public void onHisListChange() {
	}

	@Override
	public void onLoadCoverError() {
	}

	@Override
	public void onLoadCoverSuccess() {
	}

	@Override
	public void onLocalListChange() {
	}

	@Override
	public void onNetListChange() {
	}

	@Override
	public void onOtherMessage(String type, String message) {
	}

	@Override
	public void onPlayChange() {
	}

	@Override
	public void onPlayListEnd() {
	}

	@Override
	public void onPlayModeCustom(int mode) {
	}

	@Override
	public void onSceneListChange() {
	}

	@Override
	public void onSearchMusicError() {
	}

	@Override
	public void onSearchMusicSuccess(int count) {
	}

	@Override
	public void onShowDialog() {
	}

	@Override
	public void onTFListChange() {
	}

	@Override
	public void onUSBListChange() {
	}

	@Override
	public void onUpdateTime(int time1,int bufferPoints) {
	}

	class MusicServiceConnection implements ServiceConnection {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// The cast succeeds only when the service returns a MusicService.MusicServiceBinder;
			// any other binder type throws ClassCastException here.
			musicBinder = (MusicService.MusicServiceBinder) service;
			iMusicService = musicBinder.getService();
			isInited = true;
			LogUtil.logd(this, "播放服务 连接");
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			musicBinder = null;
			iMusicService = null;
			isInited = false;
			LogUtil.logd(this, "播放服务 断开");
		}

	}

	/**
	 * 广播 和 状态变更
	 */
	public class PlayStatus {

		private String pPath = "";
		private String pName = "";
		private String pArtist = "";
		private int pMusicid;
		private int pAlumid;

		/**
		 * The aux, BT and local playing flags are kept apart; getPlaying combines them with OR.
		 */
		private boolean auxIsPlaying = false;
		private boolean btIsPlaying = false;
		private boolean pPlaying;

		private int pTime = 0; // music time
		private long pDuration = 0; // music duration
		private boolean pAuxState = false;
		private boolean pBtState = false;
		private boolean pFMState = false;
		/**
		 * Written by the Ximalaya and Migu widget senders, not by updatePlayState.
		 */
		private boolean pxmlyState = false;


		// 是否在播放AUX输入源
		public boolean getAuxIsPlaying() {

			return auxIsPlaying;
		}

		// 当前播放的url
		public String getPath() {

			return pPath;
		}

		public void setPath(String path) {

			pPath = path;
		}

		public boolean getAuxState() {

			return pAuxState;
		}

		public boolean getBtState() {

			return pBtState;
		}

		// 获取FM电台
		public boolean getFMState() {

			return pFMState;
		}

		public void setFMState(boolean state) {

			pFMState = state;
		}



		public String getName() {

			return pName;
		}

		public void setName(String name) {

			pName = name;
		}

		public int getMusicid() {

			return pMusicid;
		}

		public void setMusicid(int pMusicid) {

			this.pMusicid = pMusicid;
		}

		public String getArtist() {

			return pArtist;
		}

		public void setArtist(String pArtist) {

			this.pArtist = pArtist;
		}

		public int getAlumid() {

			return pAlumid;
		}

		public void setAlumid(int pAlumid) {

			this.pAlumid = pAlumid;
		}

		public boolean getPlaying() {

			// True if any input is active. For example, BT playing with local paused still returns
			// true.
			return pPlaying || auxIsPlaying || btIsPlaying;
		}

		// 当前蓝牙播放状态
		public boolean isBTPlaying() {

			return btIsPlaying;
		}

		public long getDuration() {

			return pDuration;
		}

		public void setDuration(int pDuration) {

			this.pDuration = pDuration;
		}

		public boolean isPxmlyState() {
			return pxmlyState;
		}

		public int getTime() {

			return time;
		}

		/** 更新播放状态 */
		public void updatePlayState(boolean playing) {

			// The state is stored before the outer class and the widget are told, so both read the
			// new value.
			pPlaying = playing;
			onStateChanged(pPlaying);
			sendWidgetInfo();
		}

		/**
		 * 更新aux播放状态
		 */
		public void updateAUXPlayState(boolean pAuxIsPlaying) {
			auxIsPlaying = pAuxIsPlaying;
			// AUX播放状态 更新
			updateWidgetState(auxIsPlaying, "aux");

		}


		/**
		 * 更新BT播放状态
		 * 
		 */
		public void updateBTPlayState(boolean pBTIsPlaying) {
			// The state is stored even when the room check returns early, so isBTPlaying and
			// getPlaying still reflect it.
			btIsPlaying = pBTIsPlaying;
			LogUtil.logd(this, "TAG_zero_qgn", "当前的音源为：" + flag);
			// 房间一的通道为4时是蓝牙
			if (roomStatu.getRoom1Channel() != 4) {
				return;
			}
			// BT播放状态 更新
			updateWidgetState(btIsPlaying, "bt");
		}

		/**
		 * updata now time
		 * 
		 */
		public void updateTime(int time, int maxtime) {

			pTime = time;
			// The int maxtime is widened into the long duration and then forwarded to the outer
			// updateTime.
			pDuration = maxtime;
			MusicOption.this.updateTime(pTime, pDuration);
		}


		/**
		 * update aux bt state
		 * 
		 */
		public void updateAUXAndBtState(boolean aux, boolean bt) {

			pAuxState = aux;
			pBtState = bt;
			// Only the BT state goes on to the outer class; the AUX state stays local.
			MusicOption.this.setBTState(pBtState);
		}

		public void updateAUXState(boolean state) {

			pAuxState = state;
		}

		public void updateBtState(boolean state) {

			pBtState = state;
			MusicOption.this.setBTState(pBtState);
		}

		public void updateInfo(int musicId, String path, String name, String artist, long duration){
			pMusicid = musicId;
			pPath = path;
			pName = name;
			pDuration = duration;
			pArtist = artist;
			MusicOption.this.updateMusicInfo(pMusicid, pPath, pName, pArtist, pDuration);
			sendWidgetInfo();
		}

		public void updateInfo(String path, String name, String artist){
			// This overload takes musicId from the outer field and keeps the previous pDuration,
			// since no duration is passed.
			pMusicid = musicId;
			pPath = path;
			pName = name;
			pArtist = artist;
			MusicOption.this.updateMusicInfo(pMusicid, pPath, pName, pArtist, pDuration);
			sendWidgetInfo();
		}

		public void sendWidgetInfo() {
			LogUtil.logd(this, "TAG_zero", "发送播放通知，以便widget改变图标样式1");
			// Room-1 channels 1 and 4 are skipped here because updateWidgetState sends its own
			// text for them.
			if(roomStatu.getRoom1Channel() == 1 || roomStatu.getRoom1Channel() == 4){
				return;
			}
			LogUtil.logd(this, "TAG_zero", "发送播放通知，以便widget改变图标样式2");
			Intent intent;
			intent = new Intent("widgetmusic_info");
			intent.putExtra("Music_Name", pName );
			intent.putExtra("Music_artist", pArtist);
			intent.putExtra("curr_room", 1);
			intent.putExtra("Music_state", pPlaying);
			mContext.sendBroadcast(intent);
		}

		//发送专辑封面图
		public void sendAlbumImageUrl(String albumImageUrl) {
			// Sources 3 and 5 suppress cover broadcasts; the Ximalaya and Migu senders below check
			// the same pair.
			if(flag == 3 || flag == 5)
				return;
			Intent intent = new Intent("launcher_image_url");
			intent.putExtra("image_url", albumImageUrl);
			mContext.sendBroadcast(intent);
		}

		//喜马拉雅的name, artist 和自己播放状态
		public void sendWidgetInfo(String music_name, String music_artist, boolean isPlay) {
			if(flag == 3 || flag == 5)
				return;
			Log.d("yz_lrc","喜马拉雅播发状态："+isPlay);

				// Writes through the outer playStatus field, which is this object only when
				// playStatus refers to it.
				playStatus.pxmlyState = isPlay;
				Intent intent;
				intent = new Intent("widgetmusic_info");
				intent.putExtra("Music_Name", music_name);
				intent.putExtra("Music_artist", music_artist);
				intent.putExtra("curr_room", 1);
				intent.putExtra("Music_state", isPlay);
				mContext.sendBroadcast(intent);
		}

		// 咪咕音乐发送
		public void sendMiguInfo() {
			// Nothing is sent when Migu has no current track, and the flag check comes after the
			// null check.
			MusicInfo musicInfo = miguPlayMusic.getPlayingMusic();
			if(musicInfo != null ){
				if(flag == 3 || flag == 5)
					return;

					Log.d("yz_lrc","咪咕音乐发送播放信息和状态："+miguPlayMusic.isPlaying());
					playStatus.pxmlyState = miguPlayMusic.isPlaying();
					Intent intent;
					intent = new Intent("widgetmusic_info");
					intent.putExtra("Music_Name", musicInfo.getMusicName());
					intent.putExtra("Music_artist", musicInfo.getSingerName());
					intent.putExtra("curr_room", 1);
					intent.putExtra("Music_state", miguPlayMusic.isPlaying());
					mContext.sendBroadcast(intent);

			}
		}

		private void updateWidgetState(boolean isPlaying, String kind) {
			LogUtil.logd(this, "TAG_zero", "当前的音源为：" + flag);
			// Only room-1 channels 4 and 1 pass. The kind must then match: "bt" with channel 4,
			// "aux" with channel 1; "aux" on channel 4 returns without a broadcast.
			if (roomStatu.getRoom1Channel() != 4 && roomStatu.getRoom1Channel() != 1) {
				LogUtil.logd(this, "TAG_zero", "不满足条件不更新aux状态"+"    当前房间一的通道为:"+roomStatu.getRoom1Channel());
				return;
			}
			LogUtil.logd(this, "TAG_zero", "需要发送状态"+"      当前的音源为："+flag+"    当前的是:"+kind);
			Intent intent = new Intent("widgetmusic_info");
			if (kind.equals("bt") && roomStatu.getRoom1Channel() == 4) {
				intent.putExtra("Music_Name", "当前音源为蓝牙");
				intent.putExtra("curr_room", 1);
			} else if (kind.equals("aux") && roomStatu.getRoom1Channel() == 1) {
				intent.putExtra("Music_Name", "当前音源为AUX");
				intent.putExtra("curr_room", 1);
			} else {
				return;
			}
			// The artist is sent empty because the name extra already carries the source text.
			intent.putExtra("Music_artist", "");
			intent.putExtra("Music_state", isPlaying);
			mContext.sendBroadcast(intent);
			LogUtil.logd(this, "TAG_zero", "发送广播成功"+"      当前的音源为："+flag);
		}
	}

	/**
	 * 播放完成后按播放模式继续
	 */
	private class MusicReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			LogUtil.logd(this, "收到播放完成广播 flag=" + flag);
			// The receiver only dispatches; which track comes next is left to doPlayMode.
			if (supportPlayMode()) {
				doPlayMode();
			}
		}
	}

	public interface onTypeMusicInfoListener {
		void onTypeMusicRefreshFinish(com.cyratra.music.bean.music.NetMusic music);
	}

	public interface MusicOptionCallback {
		/**
		 * Receives the time first, then the duration, then retime_max.
		 */
		public void onMusicTimeUpdate(int time, long duration, int retime_max);

		public void onMusicInfoUpdate(int musicid, String path, String name,
				String artist, long duration, int cover);

		public void onMusicStateChanged();

		public void onMusicListRefreshStart();

		public void onMusicListRefreshFinish();

		void onCloudMusicInfosFinish(NetMusic music);

		void onSearchLRCResult(int state, Bundle bundle);

		void onMusicDeleted();

		void onSetFavoteSuccess();

		void onVoiceChanged(int value,int oldVolume);

		void onBassChanged(int type);

		void onTrebleChanged(int type);

		void onEQModeChanged();

		void onChangeFocus();

		void onStopRtsp();
	}

	/**
	 * when repeat mode update this callback
	 *
	 */
	public interface MusicOptionStateCallback {

		/**
		 * Receives the new repeat mode value.
		 */
		public void onPlayModeChanged(int mode);

	}

}

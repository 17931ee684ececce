/*
 * Plays Ximalaya album tracks and live radio through the SDK's XmPlayerManager. Commands arrive as
 * start intents whose "option" extra picks an action, or as "ACTION_TING_PLAY_CONTROTL" broadcasts
 * whose "OPTION" extra does. Play calls on the calling thread only record a position or list in
 * fields and in the shared XMLYSource, then post a message. A "geticon" HandlerThread then fetches
 * the cover with a blocking Glide call and starts the player. Player status callbacks report play
 * state and progress to XMLYRemoteUpdateOption and the widget. onCreate must run before any
 * command, because it builds the handler.
 */
package com.cyratra.ximalaya;

import com.cyratra.music.GlideApp;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.ximalaya.ting.android.opensdk.model.live.schedule.Schedule;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayListControl;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;
import com.cyratra.config.Config;
import com.cyratra.knob.utils.Utils;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.MusicOption;
import com.cyratra.proc4418.MuteOption;
import com.cyratra.music.util.ImageUtil;
import com.cyratra.util.LogUtil;
import com.cyratra.util.SPUtil;
import com.cyratra.ximalaya.entity.XMLYSource;
import com.cyratra.ximalaya.option.XMLYRemoteUpdateOption;

import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * 喜马拉雅播放控制
 */

@SuppressWarnings("deprecation")
public class TingPlayService extends Service {

	/**
	 * Set to true each time live radio starts on the handler thread; the shown code never sets it
	 * back.
	 */
	public static boolean isRadio = false;
	/**
	 * Dividing line for radio indices: radioPosition values at or above it play the live stream,
	 * and lower values play that schedule entry. It starts at 100 and is changed through
	 * UPDATE_CURRENT_POSITION.
	 */
	public static int currentPosition = 100;
	public final static int ACTION_MUSIC__OPTION_UPDATE_WIDGET = 6;
	/**
	 * Handler message codes. They are separate from the start-intent option codes below, except
	 * that MSG_UNMUTE shares that numbering.
	 */
	private final static int MSG_TRACK = 100;
	private final static int MSG_RADIO = 200;
	private final static int MSG_UPDATE_RADIO = 300;
	/**
	 * Values of the "option" extra that onStartCommand switches on.
	 */
	public final static int RADIOPLAY = 101;
	public final static int SET_PLAY_MODE = 102;
	public final static int SEEK = 103;
	public final static int UPDATE_RADIOLIST = 104;
	public final static int UPDATE_CURRENT_POSITION = 105;
	public final static int UPDATE_RADIO = 106;
	public final static int PLAY_PAUSE = 107;
	public final static int UPDATE_TRACK_LIST = 108;
	public final static int PLAY_TRACK_LIST = 109;
	public final static int PLAY_NEXT_TRACK = 110;
	public final static int PLAY_PREVIES_TRACK = 111;
	public final static int MSG_UNMUTE = 112;

	/**
	 * Bundle keys. POSTION carries a track index, radio index, seek offset or play-mode number,
	 * depending on the option.
	 */
	public final static String NAME = "name";
	public final static String OPTION = "option";
	public final static String POSTION = "position";
	public final static String TRACK_NAME = "TRACK_NAME";

	/**
	 * Copied from xmlySource.playState on every start command. nextSound and preSound treat 100 as
	 * radio and 200 as album, so broadcast skips use the value from the last start command.
	 */
	public int playState;
	public XmPlayerManager xmPlayerManager;
	private XMLYSource xmlySource;
	private XMLYRemoteUpdateOption remoteUtil;
	private XMLYPlayerFeedbackListener feedback;
	/**
	 * Bound to the "geticon" thread, so the blocking cover loads and the player calls in
	 * handleMessage never run on the main thread.
	 */
	Handler handler;
	/**
	 * Current album list. updateTrackList or playTrackList(List, int) sets it, or the first
	 * MSG_TRACK fills it from mapTrack.
	 */
	private List<Track> listTrack;
	private Radio radio;
	private List<Schedule> list;
	/**
	 * Set by updateTrackList and cleared by the next MSG_TRACK.
	 */
	public boolean programUpdate = false;
	/**
	 * Index into list, or a value at least currentPosition that means live radio. preparePlayRadio
	 * always clamps it before MSG_RADIO reads it.
	 */
	private int radioPosition;
	AudioManager mAudioManager;
	private SPUtil saveUtil;
	MusicOption musicOption;
	/**
	 * Follows the player's start, pause and stop callbacks so widget updates show the current
	 * state.
	 */
	boolean playing;

	/** 监听 **/
	public interface OnTingControlListener {
		/** 播放暂停状态变化 **/
		void onPlayStateChanged();

		/** 播放信息变化 **/
		void onPlayInfoChanged();

		/** 播放模式变化 **/
		void onPlayModeChanged();

		/** 均衡器变化 **/
		void onEQModeChanged();

		/** 封面变化 **/
		void onCoverChanged();

		/** 缓冲开始 **/
		void onBufferingStart();

		/** 缓冲结束 **/
		void onBufferingStop();

		/** 播放进度变化 **/
		void onProgressChanged();
	}

	private OnTingControlListener listener;

	public void setOnTingControlListener(OnTingControlListener listener) {
		this.listener = listener;
	}

	public void removeTingControlListener(){
		listener = null;
	}

	public class TingServiceBinder extends Binder {
		public TingPlayService getService() {
			return TingPlayService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		xmPlayerManager = XmPlayerManager.getInstance(this);
		xmlySource = XMLYSource.getInstance();
		remoteUtil = XMLYRemoteUpdateOption.getInstance();
		feedback = new XMLYPlayerFeedbackListener();
		musicOption = MusicOption.getInstance(getApplicationContext());
		// Registered here and removed in onDestroy before the SDK instance is released.
		xmPlayerManager.addPlayerStatusListener(feedback);
		saveUtil = SPUtil.getIntance(this);

		// Matches the receiver below; onDestroy unregisters it.
		IntentFilter filter = new IntentFilter("ACTION_TING_PLAY_CONTROTL");
		registerReceiver(controlReciever, filter);

		final HandlerThread thread = new HandlerThread("geticon");
		thread.start();
		handler = new Handler(thread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case MSG_TRACK:
					// The lazy fill happens only when no list has been set. It is keyed by the
					// current album title.
					if (listTrack == null) {
						listTrack = xmlySource.mapTrack
								.get(xmlySource.albumTitle);
					}
					// Guards the index read on this thread: with 10 tracks, traPosition 10 or -1
					// is logged and nothing plays.
					final List<Track> tracks = listTrack;
					final int position = xmlySource.traPosition;
					if (tracks == null || position < 0
							|| position >= tracks.size()) {
						LogUtil.logd(this, "play track position out of range " + position);
						break;
					}
					// Without a screen, get() blocks this thread until a 500x500 centre-cropped
					// bitmap arrives. If loading fails, the old xmlySource.cover is kept.
					if (!Config.config.existScreen()) {
						LogUtil.logd(this, "获取ting专辑图片");
						Bitmap cover;
						try {
							cover = GlideApp
									.with(MusicApplication.getInstance()).asBitmap()
									.load(tracks
											.get(position)
											.getCoverUrlMiddle())
									.centerCrop().submit(500, 500).get();
							xmlySource.cover = ImageUtil
									.bitmapToDrawable(cover);
						} catch (InterruptedException e) {
							e.printStackTrace();
						} catch (ExecutionException e) {
							e.printStackTrace();
						}
					}
					// Consumes the flag from updateTrackList so it affects only one MSG_TRACK.
					if (programUpdate) {
						xmPlayerManager.playList(tracks,
								position);
						programUpdate = false;
					}

					xmPlayerManager.playList(tracks, position);
					// 接近列表末尾时请求更多节目
					if(position >= tracks.size()-2){
						sendBroadcast(new Intent("ACTION_QUERY_TRACK"));
					}
					break;
				case MSG_RADIO:
					// With currentPosition 5, radioPosition 5 starts the live stream, and 3 plays
					// schedule entry 3, provided list holds at least 4 entries.
					if (radioPosition >= currentPosition) {
						isRadio = true;
						xmPlayerManager.playRadio(radio);
						remoteUtil.startSendProgress((int)-10, remoteUtil.ps.duration);
					} else if (radioPosition >= 0 && radioPosition < currentPosition) {
						if (list == null) {
							LogUtil.logd(this, "play radio list==null ");
							return;
						}
						if (radioPosition >= list.size()) {
							LogUtil.logd(this, "play radio position out of range " + radioPosition);
							return;
						}
						xmPlayerManager.playSchedule(list, radioPosition);
					}
					break;
				// The cover is fetched even when a screen exists. radio is the snapshot
				// updateRadio took before posting this message.
				case MSG_UPDATE_RADIO:
					LogUtil.logd(this, "获取ting专辑图片");
					Bitmap cover;
					try {
						cover = GlideApp.with(MusicApplication.getInstance()).asBitmap()
								.load(radio.getCoverUrlLarge())
								.centerCrop().submit(500, 500).get();
						xmlySource.cover = ImageUtil.bitmapToDrawable(cover);
					} catch (InterruptedException e) {
						e.printStackTrace();
					} catch (ExecutionException e) {
						e.printStackTrace();
					}
					
			    	LogUtil.logd(this,"开始播放radio");
					isRadio = true;
					xmPlayerManager.playRadio(radio);
					remoteUtil.startSendProgress((int)-10, remoteUtil.ps.duration);
					break;
				// Posted 200 ms after play actions, so the mute is lifted once playback has begun.
				case MSG_UNMUTE:
					MuteOption.getInstance().cancelMute();
					break;
				}
			}
		};
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		playState = xmlySource.playState;
		if (intent != null) {
			Bundle bundle;
			bundle = intent.getExtras();
			if (bundle != null) {
				// A bundle without "option" yields 0, which matches no case, so nothing happens.
				int option = bundle.getInt(OPTION);
				switch (option) {
				case PLAY_PAUSE:
					playOrPause();
					break;
				case PLAY_NEXT_TRACK:
					playNextTrack();
					break;
				case PLAY_PREVIES_TRACK:
					playPreTrack();
					break;
				case SET_PLAY_MODE:
					setPlayModeSrc(bundle.getInt(POSTION));
					break;
				case SEEK:
					seek(bundle.getInt(POSTION));
					break;
				case UPDATE_RADIOLIST:
					updateRadioList();
					break;
				case UPDATE_CURRENT_POSITION:
					updateCurrentPosition(bundle.getInt(POSTION));
					break;
				case UPDATE_RADIO:
					updateRadio();
					break;
				case RADIOPLAY:
					playRadio(bundle.getInt(POSTION));
					break;
				case UPDATE_TRACK_LIST:
					updateTrackList(bundle.getString(TRACK_NAME));
					break;
				case PLAY_TRACK_LIST:
					playTrackList(bundle.getInt(POSTION));
					break;
				}
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * Requires listTrack to be set already. Wraps around: with 5 tracks, position 4 moves to 0.
	 */
	public void playNextTrack() {
		handler.sendEmptyMessageDelayed(MSG_UNMUTE, 200);
		musicOption.restoreAndroid();
		if (xmlySource.traPosition >= listTrack.size() - 1) {
			xmlySource.traPosition = 0;
		} else {
			++xmlySource.traPosition;
		}
		getCoverAndPlay();
	}

	/**
	 * Asks for transient focus and then full focus before playing. It does not wrap: at position 0
	 * the first track plays again.
	 */
	public void playPreTrack() {
		handler.sendEmptyMessageDelayed(MSG_UNMUTE, 200);
		mAudioManager.requestAudioFocus(mAudioFocusChangeListener,
				AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
		mAudioManager.requestAudioFocus(mAudioFocusChangeListener,
				AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
		musicOption.restoreAndroid();
		if (xmlySource.traPosition > 0) {
			--xmlySource.traPosition;
		}
		getCoverAndPlay();
	}

	/**
	 * Plays an index in the current listTrack. The range check happens later on the handler
	 * thread, so the catch here covers only the steps on the calling thread.
	 */
	public void playTrackList(int position) {
		handler.sendEmptyMessageDelayed(MSG_UNMUTE, 200);
		try {
			musicOption.restoreAndroid();
			LogUtil.logd(this, "xmlySource.cover  =" + xmlySource.cover);
			xmlySource.traPosition = position;
			getCoverAndPlay();
			LogUtil.logd(this, "xmlySource.cover  =" + xmlySource.cover);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Listeners are told at once, before the handler thread has actually started playback.
	 */
	public void playTrackList(List<Track> listTrack,int position) {
		musicOption.restoreAndroid();
		this.listTrack = listTrack;
		xmlySource.traPosition = position;
		getCoverAndPlay();
		if(listener != null){
			listener.onPlayStateChanged();
			listener.onPlayInfoChanged();
		}
	}

	/**
	 * Dropping a pending MSG_TRACK merges fast repeated skips into one load. The handler reads
	 * traPosition when it runs, so the latest index wins.
	 */
	private void getCoverAndPlay() {
		handler.removeMessages(MSG_TRACK);
		handler.sendEmptyMessage(MSG_TRACK);
	}

	/**
	 * Only swaps the list and marks it. Nothing plays until a play call posts MSG_TRACK.
	 */
	@SuppressWarnings("unchecked")
	private void updateTrackList(String name) {
		listTrack = xmlySource.mapTrack.get(name);
		programUpdate = true;
	}

	/**
	 * The status listener is removed before the SDK singleton is released, and xmPlayerManager is
	 * nulled, so later calls into this instance would fail.
	 */
	@Override
	public void onDestroy() {
		Log.i("remoteDeviceManager", "销毁喜马拉雅播放服务 ");
		super.onDestroy();
		handler.removeCallbacksAndMessages(null);
		handler.getLooper().quit();
		mAudioManager.abandonAudioFocus(mAudioFocusChangeListener);
		if (xmPlayerManager != null) {
			xmPlayerManager.removePlayerStatusListener(feedback);
			XmPlayerManager.release();
			xmPlayerManager = null;
		}
		unregisterReceiver(controlReciever);
	}

	/**
	 * Cycles the stored mode 0→1→2→3→0: a stored 3 becomes 4, then wraps to 0, which is list mode.
	 * Unlike setPlayModeSrc, it does not report to remoteUtil.
	 */
	public void changePlayMode() {
		int playModeValue = saveUtil.getInt("paly_mode_value") + 1;
		if (playModeValue > 3) {
			playModeValue = 0;
		}
		switch (playModeValue) {
		case 0:
			xmPlayerManager.setPlayMode(XmPlayListControl.PlayMode.PLAY_MODEL_LIST);
			break;
		case 1:
			xmPlayerManager.setPlayMode(XmPlayListControl.PlayMode.PLAY_MODEL_RANDOM);
			break;
		case 2:
			xmPlayerManager.setPlayMode(XmPlayListControl.PlayMode.PLAY_MODEL_SINGLE_LOOP);
			break;
		case 3:
			xmPlayerManager.setPlayMode(XmPlayListControl.PlayMode.PLAY_MODEL_LIST_LOOP);
			break;
		}
		saveUtil.put("paly_mode_value", playModeValue);
		if(listener != null){
			listener.onPlayModeChanged();
		}
	}

	/**
	 * The value goes to remoteUtil first. Values outside 0–3 are still sent but change neither the
	 * player mode nor the stored value.
	 */
	public void setPlayModeSrc(int playModeValue) {
		remoteUtil.startSendPlayMode(playModeValue);
		switch (playModeValue) {
		case 0:
			saveUtil.put("paly_mode_value", 0);
			xmPlayerManager.setPlayMode(XmPlayListControl.PlayMode.PLAY_MODEL_LIST);
			break;
		case 1:
			saveUtil.put("paly_mode_value", 1);
			xmPlayerManager.setPlayMode(XmPlayListControl.PlayMode.PLAY_MODEL_RANDOM);
			break;
		case 2:
			saveUtil.put("paly_mode_value", 2);
			xmPlayerManager.setPlayMode(XmPlayListControl.PlayMode.PLAY_MODEL_SINGLE_LOOP);
			break;
		case 3:
			saveUtil.put("paly_mode_value", 3);
			xmPlayerManager.setPlayMode(XmPlayListControl.PlayMode.PLAY_MODEL_LIST_LOOP);
			break;
		}
	}

	/**
	 * Only starts playback when stopped; while playing it does nothing.
	 */
	public void pauseNetRadio() {
		LogUtil.logd(this, "ting play or  pause");
		if (!xmPlayerManager.isPlaying()) {
			xmPlayerManager.play();
		}
	}

	/**
	 * The unmute is scheduled only when starting playback, not when pausing.
	 */
	public void playOrPause() {
		if (xmPlayerManager.isPlaying()) {
			xmPlayerManager.pause();
		} else {
			musicOption.restoreAndroid();
			xmPlayerManager.play();
			handler.sendEmptyMessageDelayed(MSG_UNMUTE, 200);
		}
	}

	public void seek(int seekPosition) {
		musicOption.restoreAndroid();
		xmPlayerManager.seekTo(seekPosition);
	}

	/**
	 * curRadio is copied on the calling thread, so the handler plays the radio chosen at this
	 * moment.
	 */
	private void updateRadio() {
		mAudioManager.requestAudioFocus(mAudioFocusChangeListener,
				AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
		mAudioManager.requestAudioFocus(mAudioFocusChangeListener,
				AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
		musicOption.restoreAndroid();
		radio = xmlySource.curRadio;
		handler.removeMessages(MSG_UPDATE_RADIO);
		handler.sendEmptyMessage(MSG_UPDATE_RADIO);
	}

	private void playRadio(int radioPosition) {
		mAudioManager.requestAudioFocus(mAudioFocusChangeListener,
				AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
		mAudioManager.requestAudioFocus(mAudioFocusChangeListener,
				AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
		LogUtil.logd(this, "play radio position "+radioPosition);
		preparePlayRadio(radioPosition);
		handler.sendEmptyMessageDelayed(MSG_UNMUTE, 200);
	}

	/**
	 * Clamps the index: with currentPosition 100, 150 becomes 100 (live) and -1 becomes 0 (first
	 * schedule entry).
	 */
	private void preparePlayRadio(int position) {
		musicOption.restoreAndroid();
		if (position >= currentPosition) {
			radioPosition = currentPosition;
		} else if ((position >= 0 && position < currentPosition)) {
			radioPosition = position;
		} else {
			radioPosition = 0;
		}
		handler.removeMessages(MSG_RADIO);
		handler.sendEmptyMessage(MSG_RADIO);
	}

	private void updateRadioList() {
		list = xmlySource.listSchedule;
	}

	private void updateCurrentPosition(int position) {
		currentPosition = position;
	}

	/**
	 * For radio, stepping up to currentPosition switches from the schedule to the live stream.
	 * playState values other than 100 and 200 are ignored.
	 */
	public void nextSound() {
		switch (playState) {
		case 100: // 电台
			++radioPosition;
			playRadio(radioPosition);
			break;

		case 200: // 专辑节目
			playNextTrack();
			break;

		}
	}

	/**
	 * For radio, stepping below 0 is clamped back to 0 by preparePlayRadio.
	 */
	public void preSound() {
		switch (playState) {
		case 100: // 电台
			--radioPosition;
			playRadio(radioPosition);
			break;
			
		case 200: // 专辑节目
			playPreTrack();
			break;

		}
	}
	
	/** 监听播放器声音焦点改变 **/
	private AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
		// Remembers that a transient loss paused playback, so regaining focus may resume it.
		private boolean mPausedByTransientLossOfFocus = false;

		@Override
		public void onAudioFocusChange(int focusChange) {
			switch (focusChange) {
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
				// Pause on a short loss; playback resumes when focus comes back
				if (xmPlayerManager.isPlaying()) {
					mPausedByTransientLossOfFocus = true;
					xmPlayerManager.pause();
				}
				break;
			// Resumes only a pause caused by transient loss, and only while MusicOption.flag is 7.
			case AudioManager.AUDIOFOCUS_GAIN:
				Utils.sendMsg(Utils.CMD_CLOSE_KGMUSIC);
				if (!xmPlayerManager.isPlaying() && mPausedByTransientLossOfFocus) {
					if (MusicOption.flag == 7) {
						xmPlayerManager.play();
					}
				}
				mPausedByTransientLossOfFocus = false;
				break;
			// A permanent loss pauses playback and clears the resume flag, so a later gain does
			// not restart it.
			case AudioManager.AUDIOFOCUS_LOSS:
				mPausedByTransientLossOfFocus = false;
				xmPlayerManager.pause();
				break;
			}
		}
	};

	/**
	 * Mirrors player state into remoteUtil.ps.playing (1 when playing, 0 otherwise) and the
	 * widget. The empty callbacks do nothing.
	 */
	class XMLYPlayerFeedbackListener implements IXmPlayerStatusListener {

		@Override
		public boolean onError(XmPlayerException error) {
			remoteUtil.ps.playing = 0;
			return false;
		}

		@Override
		public void onBufferProgress(int percent) {
		}

		@Override
		public void onBufferingStart() {
		}

		@Override
		public void onBufferingStop() {
		}

		@Override
		public void onPlayPause() {
			playing = false;
			remoteUtil.startSendPlayOrPause(0);
			remoteUtil.ps.playing = 0;
			musicOption.playStatus.sendWidgetInfo(trackName, albumName, playing, iconImage);
		}

		@Override
		public void onPlayProgress(int curPos, int duration) {
			// Every progress tick goes straight to the remote side.
			remoteUtil.startSendProgress(curPos, duration);
		}

		@Override
		public void onPlayStart() {
			playing = true;
			remoteUtil.ps.playing = 1;
			musicOption.playStatus.sendWidgetInfo(trackName, albumName, playing, iconImage);
		}

		@Override
		public void onPlayStop() {
			playing = false;
			remoteUtil.ps.playing = 0;
			musicOption.playStatus.sendWidgetInfo(trackName, albumName, playing, iconImage);
		}

		@Override
		public void onSoundPlayComplete() {
		}

		@Override
		public void onSoundPrepared() {
		}

		@Override
		public void onSoundSwitch(PlayableModel lastModel, PlayableModel curModel) {
		}
	}
	
	/**
	 * Passed to every widget update. The shown code assigns them only here.
	 */
	String albumName = "";
	String trackName = "";
	String iconImage = "";
	/** 控制广播 **/
	BroadcastReceiver controlReciever = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The key is upper-case "OPTION", unlike the start-intent key. A missing extra gives
			// -1, which matches no case.
			int option = intent.getIntExtra("OPTION", -1);
			switch (option) {
			case 4: // 播放/暂停
				playOrPause();
				break;
			case 2: // 上一首
				preSound();
				break;
			case 3: // 下一首
				nextSound();
				break;
			// Options 32–35 map to play modes 0–3.
			case 32:
				setPlayModeSrc(0);
				break;
			case 33:
				setPlayModeSrc(1);
				break;
			case 34:
				setPlayModeSrc(2);
				break;
			case 35:
				setPlayModeSrc(3);
				break;
			// Plays only when stopped, after asking for focus. Here the mute is lifted at once,
			// with no 200 ms delay.
			case 0: // 播放
				if (!xmPlayerManager.isPlaying()) {
					mAudioManager.requestAudioFocus(mAudioFocusChangeListener,
							AudioManager.STREAM_MUSIC,
							AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
					mAudioManager.requestAudioFocus(mAudioFocusChangeListener,
							AudioManager.STREAM_MUSIC,
							AudioManager.AUDIOFOCUS_GAIN);
					xmPlayerManager.play();
					MuteOption.getInstance().cancelMute();
				}
				break;
			case 1: // 暂停
				if (xmPlayerManager.isPlaying()) {
					Log.d(TingPlayService.class.getName(), "喜马拉雅暂停");
				}
				// pause() runs even when nothing is playing; only the log depends on the state.
				xmPlayerManager.pause();
				break;
			// A missing "progress" extra seeks to 0.
			case 2001: // 跳转进度
				int seekPosition = intent.getIntExtra("progress", 0);
				seek(seekPosition);
				break;
			case ACTION_MUSIC__OPTION_UPDATE_WIDGET:
				musicOption.playStatus.sendWidgetInfo(trackName, albumName, playing, iconImage);
				break;
			}

		}
	};

}

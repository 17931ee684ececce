/*
 * Runs a background audio player for room 2 by wrapping a BDCloudMediaPlayer behind the
 * IMusicService commands. Each public do* call stores its arguments in fields and posts a message
 * to a MusicHandler on its own HandlerThread, so player calls run one at a time on that thread,
 * and most calls first clear pending messages so that only the latest command survives. Player
 * callbacks (prepared, completion, error) drive the shared mPlayerStatus, and the handler only
 * starts, pauses or seeks once it reads PREPARED. A separate MusicStateThread polls every 500 ms
 * while room 2 is current and publishes the position and a JSON player state, and checkStateThread
 * restarts it when it stops ticking.
 */
package com.cyratra.music.channel;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.cloud.media.player.BDCloudMediaPlayer;
import com.baidu.cloud.media.player.IMediaPlayer;
import com.cyratra.config.Config;
import com.cyratra.music.IMusicService;
import com.cyratra.music.bean.CoverList2;
import com.cyratra.util.AlbumUtil;
import com.cyratra.util.LogUtil;
import com.cyratra.util.SerializableUtil;
import com.cyratra.util.SerializableUtil.PlayerState;
import com.cyratra.util.UITools;
import com.cyratra.util.YZRemoteUtil;
import com.cyratra.utils.MuteOption_MUTE2;
import com.cyratra.ximalaya.TingActivity;
import com.cyratra.ximalaya.option.XMLYQueryOption;
import com.cyratra.ximalaya.option.XMLYRemoteUpdateOption;

import java.security.InvalidParameterException;

public class MusicService2 extends Service implements IMusicService,
		IMediaPlayer.OnErrorListener, IMediaPlayer.OnBufferingUpdateListener,
		IMediaPlayer.OnPreparedListener, IMediaPlayer.OnInfoListener,
		IMediaPlayer.OnCompletionListener {

	/**
	 * When false, the START command returns without starting playback even if the player is
	 * prepared.
	 */
	public boolean VIDEO_STATE = true;
	/**
	 * Player lifecycle values held in mPlayerStatus: IDLE after reset, error or completion,
	 * PREPARING between prepareAsync and onPrepared, and PREPARED once onPrepared has started
	 * playback. INITIALIZED marks the re-prepare after stop, which onPrepared only marks PREPARED.
	 */
	public static final int PLAYER_STATUS_IDLE = 0X01;
	public static final int PLAYER_STATUS_INITIALIZED = 0X02;
	public static final int PLAYER_STATUS_PREPARING = 0X03;
	public static final int PLAYER_STATUS_PREPARED = 0X04;

	/**
	 * Message codes for MusicHandler; each do* method posts one of these and handleMessage
	 * dispatches on it.
	 */
	public static final int MSG_WHAT_PLAY = 0;
	public static final int MSG_WHAT_PLAY_NET = 1;
	public static final int MSG_WHAT_PAUSE = 2;
	public static final int MSG_WHAT_RESUME = 3;
	public static final int MSG_WHAT_PAUSE_AND_RESUME = 4;
	public static final int MSG_WHAT_START = 5;
	public static final int MSG_WHAT_STOP = 6;
	public static final int MSG_WHAT_RESET = 7;
	public static final int MSG_WHAT_SEEK = 8;

	private HandlerThread handlerThread;
	private MusicHandler handler;
	private AudioManager mAudioManager;
	/**
	 * Static, so it is shared by every instance of this service; it is written from the handler
	 * thread and from the player callbacks.
	 */
	public static int mPlayerStatus = PLAYER_STATUS_IDLE;
	private String path = "";
	private String name = "";
	private String artist = "";
	private int id;
	private long duration;
	private int lastFlag;

	private RoomStatu roomStatu;

	/**
	 * Target position set by doSeek and read by seek() on the handler thread.
	 */
	private int seekPos;

	/**
	 * Delay in milliseconds before a PLAY or PLAY_NET message is retried while RoomStatu reports
	 * that playback setup is busy.
	 */
	private static final int TIME_SPACE = 200;
	
	Pt2314Channel2Utils pt2314;
	private SystemPropertiesUtils spUtils;
	
	MusicOption2 music_option;

	private MuteOption_MUTE2 mute2;
	private static XMLYRemoteUpdateOption remoteUtil;

	/**
	 * Status poller; checkStateThread replaces it when it has not ticked for over 3 seconds.
	 */
	private MusicStateThread mStateThread = null;
	/**
	 * Wall-clock time of the last status tick, written by MusicStateThread while room 2 is current
	 * and by checkStateThread when it starts a new poller.
	 */
	private long mLastTickCount = 0;
	/**
	 * 百度播放器
	 */
	private BDCloudMediaPlayer mediaPlayer = null;
	private String ak = "YOUR_BAIDU_CLOUD_AK";
	private boolean mbShowCacheInfo = true;
	private int mDecodeMode = 0;
	private boolean mLogEnabled = false;
	/**
	 * Counts null-path skips in playNetMusic; once it passes 20, a null path is no longer skipped.
	 */
	private int nullPlayCount = 0;

	@Override
	public IBinder onBind(Intent intent) {
		// Each bind gets a new binder, which only hands back this service instance.
		return new MusicServiceBinder();
	}

	class MusicServiceBinder extends Binder {
		public MusicService2 getService() {
			return MusicService2.this;
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		remoteUtil = XMLYRemoteUpdateOption.getInstance();
		music_option = MusicOption2.getInstance(this);
		pt2314 = Pt2314Channel2Utils.getInstance(this);
		roomStatu = RoomStatu.getInstance(this);

		// The player and status poller are created before the handler thread. The do* methods rely
		// on handler being non-null, so they must not be called before onCreate completes.
		initMediaPlayer();
		checkStateThread();
		try {
			handlerThread = new HandlerThread("musicHandlerThread");
			handlerThread.start();
			handler = new MusicHandler(handlerThread.getLooper());
		} catch (InvalidParameterException e) {
			e.printStackTrace();
		}
		mute2 = MuteOption_MUTE2.getInstance();
		spUtils = SystemPropertiesUtils.getInstance(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		// Shutdown stops the poller loop, then stops, resets and releases the player with 200 ms
		// pauses between steps, and finally drops any queued commands.
		if (mStateThread != null) {
			mStateThread.setStop(true);
		}
		try {
			if (mediaPlayer != null) {
				MusicService2.this.music_option.playStatus
						.updatePlayState(false);
				Thread.sleep(200);
				mediaPlayer.stop();
				Thread.sleep(200);
				mediaPlayer.reset();
				Thread.sleep(200);
				mediaPlayer.release();
				mediaPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
	}

	/**
	 * Runs every playback command on the musicHandlerThread looper, so player calls never overlap;
	 * any step that sleeps blocks all later commands.
	 */
	class MusicHandler extends Handler {
		public MusicHandler() {
		}

		public MusicHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Log.i("test", "musicService== hadler" + msg.what);
			// Every command also checks the poller and restarts it if it has gone quiet.
			checkStateThread();
			switch (msg.what) {
			case MSG_WHAT_PLAY:
				play();
				break;
			case MSG_WHAT_PLAY_NET:
				playNetMusic();
				break;
			case MSG_WHAT_PAUSE:
				pause();
				break;
			case MSG_WHAT_RESUME:
				resume();
				break;
			case MSG_WHAT_PAUSE_AND_RESUME:
				pauseAndResume();
				break;
			case MSG_WHAT_START:
				start();
				break;
			case MSG_WHAT_STOP:
				stop();
				break;
			case MSG_WHAT_RESET:
				reset();
				break;
			case MSG_WHAT_SEEK:
				seek();
				break;
			default:
				break;
			}
		}

		/**
		 * Starts a local track from the stored id, path, name, artist and duration. It switches
		 * the audio route to room 2 if needed, then stops, resets, sets the data source and calls
		 * prepareAsync; onPrepared does the actual start.
		 */
		private void play() {
			roomStatu.setRoom2IsMute(false, getClass().getName() + ".play");
			// Channels 2 and 3 need no switching. For any other channel the route is moved to 2,
			// closing Bluetooth first when room 2 is on channel 4 but room 1 is not, and clearing
			// sync mode.
			if (roomStatu.getRoom2Channel() != 2
					&& roomStatu.getRoom2Channel() != 3) {
						LogUtil.logd(this, "TAG_zero","下房间二的播放方法中关闭蓝牙"
								+ roomStatu.getBtRoom() + ",房间二的通道为："+roomStatu.getRoom2Channel());
				if (roomStatu.getRoom2Channel() == 4
						&& roomStatu.getRoom1Channel() != 4) {
							LogUtil.logd(this, "TAG_zero","下房间二的播放方法中关闭蓝牙");
					MusicOption.getInstance(MusicService2.this).closeBt();
				}
				if (roomStatu.getIsSyn()) {
					roomStatu.setIsSyn(false);
				}
				pt2314.audioSwtich(2, 2);
			}
			// The RoomStatu flag works as a busy lock: it is cleared while the player is rebuilt
			// and set again afterwards, even when an exception was caught.
			if (roomStatu.getIsPlayMusic()) {
				roomStatu.setIsPlayMusic(false);
				Log.i("test", "播放路径=" + path);
				Log.i("播放歌曲跟踪2", "播放路径=" + path + ",id:" + id + ",name:"
						+ name + ",artist:" + artist);
				music_option.playStatus
						.updateInfo(id, path, name, artist, duration);
				try {
					// Blocks in 2 s steps while the mute flag is set; no other command is handled
					// meanwhile.
					while (pt2314.getMuteFlag()) {
						try {
							Log.e("test", "静音状态");
							Thread.sleep(2000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					if (mediaPlayer == null) {
						return;
					}
					changePlayerState(PLAYER_STATUS_IDLE);
					mediaPlayer.stop();
					Log.e("test", "stop");
					SystemProperties.set("audio.stream.type", "11");
					mediaPlayer.reset();
					Log.e("test", "reset");
					mediaPlayer.setDataSource(
							path);
					Log.e("test", "setpath");
					// PREPARING must be set before prepareAsync, because onPrepared starts
					// playback only in that state.
					changePlayerState(PLAYER_STATUS_PREPARING);
					LogUtil.logd("test", "播放歌曲跟踪2", "获取到的prop："
							+ SystemProperties.get("audio.stream.type"));
					mediaPlayer.prepareAsync();
					Thread.sleep(100);
					Log.i("test", "播放prepare ok");
					music_option.playStatus.updatePlayState(true);
					// The cover is looked up from the local path, and the track info is published
					// a second time after prepare has been requested.
					CoverList2.setCover(AlbumUtil.scanAlbumImage(path));
					CoverList2.path = path;
					music_option.playStatus.updateInfo(id, path, name, artist,
							duration);
					Log.i("test", "线程名字play=执行完成");

				} catch (Exception e) {
					e.printStackTrace();
				}
				roomStatu.setIsPlayMusic(true);
			} else {
				// Busy: the same command is retried after TIME_SPACE, e.g. 200 ms later. The
				// removeCallbacksAndMessages call in doPlay cancels such a retry.
				handler.sendEmptyMessageDelayed(MSG_WHAT_PLAY, TIME_SPACE);
			}
		}

		private void playNetMusic() {
			// A null path skips to the next track up to 21 times (count 0 through 20). After that
			// the null path falls through to setDataSource, and the exception is caught below.
			if(path == null && nullPlayCount <= 20){
				nullPlayCount++;
				UITools.showToast(MusicService2.this, "由于版权问题，暂不能播放，正在播放下一首");
				music_option.next();
				return;
			}
			roomStatu.setRoom2IsMute(false, getClass().getName()
					+ ".playNetMusic");
			if (roomStatu.getIsPlayMusic()) {
				roomStatu.setIsPlayMusic(false);
				Log.i("test", "播放地址=" + path);
				try {
					music_option.playStatus.updateInfo(path, name, artist);
					// Waits in 100 ms steps for the mute flag to clear before touching the player.
					while (pt2314.getMuteFlag()) {
						Thread.sleep(100);
					}
					if (mediaPlayer == null) {
						return;
					}
					changePlayerState(PLAYER_STATUS_IDLE);
					mediaPlayer.stop();
					LogUtil.logd(this, "TAG_zero",
							"当前MusicService2  playNetMusic方法播放线程为:"
									+ Thread.currentThread().getName());
					// Here the stream-type property is set through spUtils, where play() calls
					// SystemProperties directly; onPrepared later sets it to "0".
					spUtils.setString("audio.stream.type", "11");
					mediaPlayer.reset();
					LogUtil.logd(this, "test", "播放地址=" + path);
					mediaPlayer.setDataSource(
							path);
					Log.i("test", "playNetMusic 2");
					changePlayerState(PLAYER_STATUS_PREPARING);
					mediaPlayer.prepareAsync();
					LogUtil.logd(this, "TAG_zero", "当前的音源："+music_option.getFlg());
					Log.i("test", "playNetMusic 3");
					Log.i("test", "playNetMusic 4");
					music_option.playStatus.updatePlayState(true);

					Log.i("test", "playNetMusic 5");
				} catch (Exception e) {
					e.printStackTrace();
				}
				roomStatu.setIsPlayMusic(true);
				// The route is switched after preparation is requested, and only when room 2 is
				// not already on channel 2.
				if (roomStatu.getRoom2Channel() != 2) {
					pt2314.audioSwtich(2, 2);
				}
			} else {
				handler.sendEmptyMessageDelayed(MSG_WHAT_PLAY_NET, TIME_SPACE);
			}

		}

		/**
		 * Restarts a paused track only if the player is prepared and not already playing;
		 * otherwise only the room unmute and restoreAndroid(2) take effect.
		 */
		private void resume() {
			roomStatu
					.setRoom2IsMute(false, getClass().getName() + ".resume");
			MusicOption.getInstance(getApplicationContext()).restoreAndroid(2);
			if (mediaPlayer != null && mPlayerStatus == PLAYER_STATUS_PREPARED) {
				if (mediaPlayer.isPlaying()) {
					return;
				}
				while (pt2314.getMuteFlag()) {
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				mediaPlayer.start();
				music_option.playStatus.updatePlayState(true);
				music_option.playStatus.updateInfo(path, name, artist);
			}
		}

		/**
		 * Room 2 is muted only when it is on channel 2, and the player is paused only when it is
		 * prepared and playing.
		 */
		private void pause() {
			if (roomStatu.getRoom2Channel() == 2) {
				roomStatu.setRoom2IsMute(true, getClass().getName() + ".pause");
			}
			try {
				if (mediaPlayer != null
						&& mPlayerStatus == PLAYER_STATUS_PREPARED
						&& mediaPlayer.isPlaying()) {
					mediaPlayer.pause();
					// With flag 12 the play state is left as playing; the poller also skips time
					// updates for that flag.
					if (music_option.getFlg() != 12) {
						music_option.playStatus.updatePlayState(false);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Toggles playback. It pauses a playing prepared track and mutes room 2, or unmutes and
		 * starts a paused one; with sync on, the call is mirrored to MusicOption.
		 */
		private void pauseAndResume() {
			if (mediaPlayer != null && mPlayerStatus == PLAYER_STATUS_PREPARED) {
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.pause();
					if (roomStatu.getIsSyn()) {
						MusicOption.getInstance(getApplicationContext())
								.pause();
					}
					music_option.playStatus.updatePlayState(false);
					Log.i("test", "暂停");
					roomStatu.setRoom2IsMute(true, getClass().getName()
							+ ".pauseAndResume");
				} else {
					Log.i("test", "播放");
					roomStatu.setRoom2IsMute(false, getClass().getName()
							+ ".pauseAndResume");
					MusicOption.getInstance(getApplicationContext())
							.restoreAndroid(2);
					while (pt2314.getMuteFlag()) {
						try {
							Thread.sleep(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					mediaPlayer.start();
					if (roomStatu.getIsSyn()) {
						MusicOption.getInstance(getApplicationContext())
								.start();
					}
					music_option.playStatus.updatePlayState(true);
					music_option.playStatus.updateInfo(path, name, artist);
				}
			}
		}

		/**
		 * Seeking also starts playback, and in sync mode it passes the same position to
		 * MusicOption. It does nothing unless the player is prepared.
		 */
		private void seek() {
			roomStatu.setRoom2IsMute(false, getClass().getName() + ".seek");
			if (mediaPlayer != null && mPlayerStatus == PLAYER_STATUS_PREPARED) {
				while (pt2314.getMuteFlag()) {
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				mediaPlayer.seekTo(seekPos);
				mediaPlayer.start();
				music_option.playStatus.updatePlayState(true);
				music_option.playStatus.updateInfo(path, name, artist);
				if (roomStatu.getIsSyn()) {
					MusicOption.getInstance(getApplicationContext()).seek(
							seekPos);
				}
			}
		}

		private void start() {
			roomStatu.setRoom2IsMute(false, getClass().getName() + ".start");
			MusicOption.getInstance(getApplicationContext()).restoreAndroid(2);
			try {
				if (mediaPlayer != null
						&& mPlayerStatus == PLAYER_STATUS_PREPARED) {
					// When VIDEO_STATE is false, this is a no-op after the unmute and
					// restoreAndroid(2) above.
					if (!VIDEO_STATE) {
						return;
					}
					while (pt2314.getMuteFlag()) {
						try {
							Thread.sleep(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					mediaPlayer.start();
					music_option.playStatus.updatePlayState(true);
					music_option.playStatus.updateInfo(path, name, artist);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Mutes room 2, stops the player and immediately re-prepares the same source, so a later
		 * START or RESUME again finds the player PREPARED.
		 */
		private void stop() {
			roomStatu.setRoom2IsMute(true, getClass().getName() + ".stop");
			if (mediaPlayer != null && mPlayerStatus == PLAYER_STATUS_PREPARED) {
				mediaPlayer.stop();
				music_option.playStatus.updatePlayState(false);
				try {
					changePlayerState(PLAYER_STATUS_INITIALIZED);
					mediaPlayer.prepareAsync();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		/**
		 * Returns the player to IDLE with no data source. When it comes from doReset, the track
		 * fields are already blank, so the published info is empty strings.
		 */
		private void reset() {
			roomStatu.setRoom2IsMute(true, getClass().getName() + ".reset");
			if (mediaPlayer != null) {
				changePlayerState(PLAYER_STATUS_IDLE);
				mediaPlayer.stop();
				mediaPlayer.reset();
				music_option.playStatus.updatePlayState(false);
				music_option.playStatus.updateInfo(path, name, artist);
			}
		}
	}

	/**
	 * Creates the player once; later calls keep the existing instance and its listeners.
	 */
	public void initMediaPlayer() {
		if (mediaPlayer == null) {
			mediaPlayer = createPlayer();
			// 设置事件的监听器
			mediaPlayer.setOnCompletionListener(this);
			mediaPlayer.setOnPreparedListener(this);
			mediaPlayer.setOnErrorListener(this);
			mediaPlayer.setOnInfoListener(this);
		}

	}

	/**
	 * Builds a player at full volume, with the key, logging flag and decode mode taken from the
	 * fields above.
	 */
	public BDCloudMediaPlayer createPlayer() {
		BDCloudMediaPlayer mediaPlayer = new BDCloudMediaPlayer(this);
		mediaPlayer.setAudioStreamType(11);
		BDCloudMediaPlayer.setAK(ak); // 百度云鉴权相关
		mediaPlayer.setLogEnabled(mLogEnabled); // 设置是否打印播放器内部log信息
		mediaPlayer.setDecodeMode(mDecodeMode); // 设置解码器模式
		mediaPlayer.setVolume(1.0f, 1.0f);
		return mediaPlayer;
	}

	/**
	 * Polls every 500 ms until stopped. Only while room 2 is current does it read the position and
	 * duration, update the time display and send the JSON state to YZRemoteUtil.
	 */
	private class MusicStateThread extends Thread {
		private boolean stop = false;
		/**
		 * When true, the time display update is skipped, but the JSON state is still sent.
		 */
		private boolean stopTime = false;

		public void setStop(boolean stop) {
			this.stop = stop;
		}

		public void setStopTimeUpdate(boolean stop) {
			this.stopTime = stop;
		}

		@SuppressLint("NewApi")
		public void run() {
			Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
			PlayerState ps = new PlayerState();
			AudioManager am = (AudioManager) MusicService2.this
					.getSystemService(Context.AUDIO_SERVICE);
			int ex_VolumeMax = am.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
			while (!stop) {
				SystemClock.sleep(500);
				int currRoom = roomStatu.getCurrRoom();
				// mLastTickCount advances only here. While another room is current the poller
				// looks stalled, so the next checkStateThread call more than 3 s later replaces
				// it.
				if (currRoom == 2) {
					mLastTickCount = System.currentTimeMillis();
					int time = getPosition();
					int duration = getDuration();
					if (!stopTime && mediaPlayer != null
							&& music_option.getFlg() != 12) {
						music_option.playStatus.updateTime(time, duration);
					}
					try {
						initPlayerState(ps, am, ex_VolumeMax, time, duration);
						String json = SerializableUtil
								.MakeJson_For_PlayerState(ps);
						// An empty JSON string skips both the remote update and updateTingState.
						if (!TextUtils.isEmpty(json)) {
							YZRemoteUtil.updatePlayerState(MusicService2.this,
									json);
							updateTingState();
							LogUtil.logd(this, "房间2播放状态信息 ="+json);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}

		/**
		 * Fills ps from the current status. A missing name falls back to CoverList2.music_name and
		 * a missing artist to "未知"; mute is 1 when the system stream is muted, else 0.
		 */
		private void initPlayerState(PlayerState ps, AudioManager am,
				int ex_VolumeMax, int time, int duration) {
			int ex_Mute;
			if (am.isStreamMute(AudioManager.STREAM_SYSTEM)) {
				ex_Mute = 1;
			} else {
				ex_Mute = 0;
			}
			ps.musicid = music_option.playStatus.getMusicid();
			ps.name = (music_option.playStatus.getName() != null ? music_option
					.playStatus.getName() : CoverList2.music_name);
			ps.alumid = music_option.playStatus.getAlumid();
			ps.artist = (music_option.playStatus.getArtist() != null ? music_option.playStatus
					.getArtist() : "未知");
			ps.path = music_option.playStatus.getPath();
			ps.ex_FlagLocal = music_option.getFlg();
			ps.ex_EQMode = music_option.getEQMode();
			ps.ex_PlayMode = music_option.getPlayMode();
			ps.ex_VolumeMax = ex_VolumeMax;
			ps.ex_VolumeCur = music_option.getRoom2Volume();
			ps.ex_Mute = ex_Mute;

			// Playing is 1 if either MusicOption2 reports playing or the player itself is playing.
			ps.playing = (music_option.getState() || mediaPlayer.isPlaying() ? 1 : 0);
			ps.time = time;
			ps.duration = duration;
			// In sync mode the room is reported as 0, otherwise as the current room number.
			if (roomStatu.getIsSyn()) {
				ps.room = 0;
			} else {
				ps.room = RoomStatu.getInstance(getApplicationContext())
						.getCurrRoom();
			}
			ps.room1Name = roomStatu.getRoom1Name();
			ps.room2Name = roomStatu.getRoom2Name();
		}

		/**
		 * Only for flag 7, this forwards the play state and track details held by remoteUtil.ps,
		 * not the ps built here, to XMLYRemoteUpdateOption.
		 */
		private void updateTingState() {
			if (music_option.getFlg() == 7) {
				remoteUtil.startSendPlayOrPause(remoteUtil.ps.playing);
				remoteUtil.updateXmlyPlayState(remoteUtil.ps.musicid,
						remoteUtil.ps.artist, remoteUtil.ps.name);
			}

		}
	}

	private void changePlayerState(int state) {
		mPlayerStatus = state;
	}

	@Override
	public boolean onError(IMediaPlayer arg0, int arg1, int arg2) {
		try {
			LogUtil.logd(this, "播放歌曲跟踪2","播放错误:("
					+ arg1 + ":" + arg2 + ")");
			changePlayerState(PLAYER_STATUS_IDLE);
			arg0.reset();
		} catch (Exception e) {
		}
		return true;
	}

	@Override
	public void onBufferingUpdate(IMediaPlayer arg0, int arg1) {
	}

	@Override
	public void onPrepared(IMediaPlayer arg0) {
		try {
			if (mPlayerStatus == PLAYER_STATUS_PREPARING) {
				LogUtil.logd(this, "播放歌曲跟踪2", "播放器准备完成");
				changePlayerState(PLAYER_STATUS_PREPARED);
				arg0.start();
				SystemProperties.set("audio.stream.type", "0");
			} else if (mPlayerStatus == PLAYER_STATUS_INITIALIZED) {
				changePlayerState(PLAYER_STATUS_PREPARED);
			}
		} catch (Exception e) {
		}

	}

	@Override
	public boolean onInfo(IMediaPlayer arg0, int what, int arg2) {
		LogUtil.logd(this, "onInfo:"+what);
		switch (what) {
		case 701:
			LogUtil.logd(this, "播放器开始缓存!" + what);

			break;
		case 702:
			LogUtil.logd(this, "播放器缓存完成!");

			break;
		}
		return false;
	}

	public int getDuration() {
		if (mediaPlayer != null) {
			return (int) mediaPlayer.getDuration();
		}
		return 0;
	}

	/**
	 * Returns the position when prepared, otherwise the duration, and 0 without a player. For
	 * example, if getDuration reports 180000, a player that is not prepared reports position
	 * 180000.
	 */
	private int getPosition() {
		if (mediaPlayer != null) {
			if (mPlayerStatus == PLAYER_STATUS_PREPARED) {
				return (int) mediaPlayer.getCurrentPosition();
			} else {
				return getDuration();
			}
		} else {
			return 0;
		}
	}

	@Override
	public void onCompletion(IMediaPlayer arg0) {
		LogUtil.logd(this, "播放歌曲跟踪2","播放完成");
		LogUtil.logd(this, "播放歌曲跟踪2","播放完成,当前的音源为:"+music_option.getFlg());
		changePlayerState(PLAYER_STATUS_IDLE);
		music_option.playStatus.updatePlayState(false);
		music_option.doPlayMode();
	}

	

	/**
	 * Stores the track, drops any queued or retrying command, then queues PLAY; the work happens
	 * on the handler thread.
	 */
	@Override
	public void doPlay(int id, String path, String name, String artist,
			long duration) {
		this.id = id;
		this.path = path;
		this.name = name;
		this.artist = artist;
		this.duration = duration;
		Log.i("test", "doPlay");
		handler.removeCallbacksAndMessages(null);
		handler.sendEmptyMessage(MSG_WHAT_PLAY);
		Log.i("test", " handler.sendEmptyMessage(MSG_WHAT_PLAY);");
	}

	@Override
	public void doPlayNetMusic(String path, String name, String artist) {
		this.path = path;
		this.name = name;
		this.artist = artist;
		handler.removeCallbacksAndMessages(null);
		handler.sendEmptyMessage(MSG_WHAT_PLAY_NET);
		Log.i("test", " handler.sendEmptyMessage(MSG_WHAT_PLAY_NET);");
	}

	/**
	 * Unlike the other commands, this does not clear queued messages, so it runs after anything
	 * already pending.
	 */
	@Override
	public void doResume() {
		handler.sendEmptyMessage(MSG_WHAT_RESUME);
		LogUtil.logd(this, "test", "doResume");
	}

	@Override
	public void doPause() {
		handler.removeCallbacksAndMessages(null);
		handler.sendEmptyMessage(MSG_WHAT_PAUSE);
		LogUtil.logd(this, "test", "doPause");
	}

	@Override
	public void doPauseAndResume() {
		handler.removeCallbacksAndMessages(null);
		handler.sendEmptyMessage(MSG_WHAT_PAUSE_AND_RESUME);
		LogUtil.logd(this, "test", "doPauseAndResume");
	}

	@Override
	public void doStart() {
		handler.removeCallbacksAndMessages(null);
		handler.sendEmptyMessage(MSG_WHAT_START);
		LogUtil.logd(this, "test", "doStart");
	}

	@Override
	public void doStop() {
		handler.removeCallbacksAndMessages(null);
		handler.sendEmptyMessage(MSG_WHAT_STOP);
		LogUtil.logd(this, "test", "doStop");
	}

	/**
	 * Blanks the track fields before queueing RESET, so reset() publishes empty info.
	 */
	@Override
	public void doReset() {
		id = 0;
		path = "";
		name = "";
		artist = "";
		duration = 0;
		handler.removeCallbacksAndMessages(null);
		handler.sendEmptyMessage(MSG_WHAT_RESET);
		LogUtil.logd(this, "test", "doReset");
	}

	@Override
	public void doSeek(int seek) {
		this.seekPos = seek;
		handler.removeCallbacksAndMessages(null);
		handler.sendEmptyMessage(MSG_WHAT_SEEK);
		LogUtil.logd(this, "test", "doSeek");
	}

	/**
	 * Clears the time-update suppression on the current poller.
	 */
	@Override
	public void doStartLRC() {
		checkStateThread();
		if (mStateThread != null) {
			mStateThread.setStopTimeUpdate(false);
		}
	}

	@Override
	public void doStopLRC() {
		checkStateThread();
	}

	/**
	 * Restarts the poller when more than 3000 ms have passed since the last tick. For example,
	 * with the last tick at 10000 and now at 13500 the gap is 3500, so the old thread is told to
	 * stop and a new one is started; at 12000 nothing happens.
	 */
	private void checkStateThread() {
		long now = System.currentTimeMillis();
		if (now - mLastTickCount > 3000) {
			mLastTickCount = now;
			if (mStateThread != null) {
				mStateThread.setStop(true);
				mStateThread = null;
			}
			mStateThread = new MusicStateThread();
			mStateThread.start();
		}
	}

	@Override
	public void doSwitchTing() {
		if (Config.config.isA33()) {
			Intent intent = new Intent(this, TingActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			XMLYQueryOption.getInstance().queryCate(null);
		} else {
			Intent intent = new Intent(this, TingActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			XMLYQueryOption.getInstance().queryCate(null);
		}
	}

	
}

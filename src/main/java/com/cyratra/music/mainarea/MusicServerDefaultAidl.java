/*
 * Plays tracks through one BDCloudMediaPlayer owned by this bound service and exposes it through
 * an IMusicServerInterface binder. Binder methods only store arguments in fields and queue message
 * codes for MusicHandler on its own HandlerThread, so player operations run one after another on
 * that thread. Most calls first clear the queue, so only the newest command runs. The static
 * mPlayerStatus (IDLE, PREPARING, PREPARED, COMPLETED) gates every operation, and onPrepared
 * starts audio only when it reads PREPARING. MusicStateThread polls duration and position into
 * UpdateMainAreaMusicUtils, which also receives play-state flags and volume fades, and
 * checkStateThread restarts that poller once it has gone 3 seconds without a tick.
 */
package com.cyratra.music.mainarea;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.cloud.media.player.BDCloudMediaPlayer;
import com.baidu.cloud.media.player.IMediaPlayer;
import com.cyratra.music.IMusicServerInterface;
import com.cyratra.music.bean.PlayMusic;
import com.cyratra.utils.LogUtil;

import java.io.IOException;
import java.security.InvalidParameterException;

/**
 * The service itself is the player's completion, prepared, error and buffering listener;
 * initMediaPlayer registers it on the player.
 */
public class MusicServerDefaultAidl extends Service implements IMediaPlayer.OnErrorListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnBufferingUpdateListener {

	// 播放器状态
	public static final int PLAYER_STATUS_IDLE = 1;
	/**
	 * The code moves between IDLE, PREPARING, PREPARED and COMPLETED, and returns to IDLE on
	 * error, reset or a new play.
	 */
	public static final int PLAYER_STATUS_INITIALIZED = 2;
	public static final int PLAYER_STATUS_PREPARING = 3;
	public static final int PLAYER_STATUS_PREPARED = 4;
	public static final int PLAYER_STATUS_COMPLETED = 5;

	// 百度播放器
	private BDCloudMediaPlayer mediaPlayer = null;
	private String ak = "YOUR_BAIDU_AK";
	/**
	 * Set by doSeek on the binder thread and read by seek() on the handler thread; the message
	 * carries no position, so a later doSeek overwrites it before it is handled.
	 */
	private int seekPos;
	// 短暂失去焦点时保存的播放标志位
	private int lastFlag;
	// 百度播放器相关参数
	private int mDecodeMode = 0;
	/**
	 * Static and public, so it is shared across instances and readable from outside; every handler
	 * operation checks it before touching the player.
	 */
	public static int mPlayerStatus = PLAYER_STATUS_IDLE;
	/**
	 * Refreshed by the poller on every loop, including skipped ones; checkStateThread compares it
	 * with the current time to decide whether the poller has stalled.
	 */
	private long mLastTickCount = 0;
	private MusicStateThread mStateThread = null;
	/**
	 * When false, start() returns without starting playback.
	 */
	public boolean VIDEO_STATE = true;
	/**
	 * Assigned on the binder thread before the message is queued; the handler operations read its
	 * type and source to choose between the dlna and the music play state.
	 */
	private PlayMusic music = null;
	private UpdateMainAreaMusicUtils updateMainAreaMusicUtils = null;
	private MusicHandler handler = null;
	private HandlerThread handlerThread;
	/**
	 * Message codes dispatched by MusicHandler.handleMessage; each code maps to one private
	 * operation below.
	 */
	public static final int MSG_WHAT_PLAY = 0;
	public static final int MSG_WHAT_PAUSE = 2;
	public static final int MSG_WHAT_PAUSE_AND_RESUME = 4;
	public static final int MSG_WHAT_RESUME = 3;
	public static final int MSG_WHAT_STOP = 6;
	public static final int MSG_WHAT_START = 5;
	public static final int MSG_WHAT_RESET = 7;
	public static final int MSG_WHAT_SEEK = 8;
	public static final int MSG_WHAT_PLAY_NET = 23;
	/**
	 * Pause, stop and reset wait this long between the fade and the volume restore; play() waits
	 * TIME_SPACE + 100 = 300 ms after prepareAsync.
	 */
	private static final int TIME_SPACE = 200; // 200ms
	private static final String DEFAULT_CHANNEL = "3"; // 默认播放通道为线路3
	private static final String RESET_DEFAULT_CHANNEL = "0"; // 默认重置播放通道为线路0

	private static final String TAG = MusicServerDefaultAidl.class.getName();
	/**
	 * Passed to the player in createPlayer.
	 */
	private boolean mLogEnabled = false;

	/**
	 * 更新界面播放时间以及获取状态的线程
	 */
	private class MusicStateThread extends Thread {
		/**
		 * Read once per loop, so after setStop(true) the thread exits only when its current sleep
		 * ends; SystemClock.sleep keeps sleeping through interrupts.
		 */
		private boolean stop = false;
		private boolean stopTime = false; // 时间更新暂停
		int playing = PLAYER_STATUS_PREPARING;

		public MusicStateThread() {

		}

		public void setPlaying(int play) {
			playing = play;
		}

		public void setStop(boolean stop) {
			this.stop = stop;
		}

		public void setStopTimeUpdate(boolean stop) {
			this.stopTime = stop;
		}

		@Override
		public void run() {
			int position = 0;
			int duration;
			Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
			// Sleeps 500 ms while music or dlna is active and 5 s otherwise, so when idle the next
			// checkStateThread call finds the tick more than 3 s old and starts a fresh poller.
			while (!stop) {
				if (updateMainAreaMusicUtils.getMusicState() || updateMainAreaMusicUtils.getDlnaState()) {
					SystemClock.sleep(500);
				} else {
					// 不工作时休眠时间加长
					SystemClock.sleep(5000);
				}
				// Stamped before the skip check below, so iterations that update nothing still
				// count as alive.
				mLastTickCount = System.currentTimeMillis();
				duration = getDuration();
				// When status is not PREPARED, getPosition returns the duration; after completion
				// the UI therefore shows the full length, e.g. 240000 of 240000 ms.
				position = getPosition();
				// 暂停更新时间、播放器空(未初始化)、时长或播放时间为0时不更新界面
				if ((stopTime) || (mediaPlayer == null) || (duration == 0) || (position == 0)) {
					continue;
				}
				if (null != updateMainAreaMusicUtils) {
					updateMainAreaMusicUtils.setDuration(duration);
					updateMainAreaMusicUtils.setTime(position);
				}
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Each method runs on a binder thread and leaves the player alone;
		// removeCallbacksAndMessages(null) drops any queued command so that the newest request
		// wins.
		return new IMusicServerInterface.Stub() {

			@Override public void doPlay(PlayMusic music) throws RemoteException {
				LogUtil.logd(this, TAG, "服务接收到播放网络歌曲："+ music.getMusic_Name());
				MusicServerDefaultAidl.this.music = music;
				handler.removeCallbacksAndMessages(null);
				handler.sendEmptyMessage(MSG_WHAT_PLAY);
			}

			@Override public void doPlayNetMusic(PlayMusic music) throws RemoteException {
				LogUtil.logd(this, TAG, "服务接收到播放网络歌曲："+ music.getMusic_Name());
				handleNetMusic(music);
			}

			@Override public void doResume() throws RemoteException {
				// Unlike the other commands, resume does not clear the queue, so it runs after
				// whatever is already pending.
				handler.sendEmptyMessage(MSG_WHAT_RESUME);
			}

			@Override public void doPause(String pauseType) throws RemoteException {
				handler.removeCallbacksAndMessages(null);
				Message msg = handler.obtainMessage(MSG_WHAT_PAUSE);
				msg.obj = pauseType;
				handler.sendMessage(msg);
			}

			@Override public void doPauseAndResume() throws RemoteException {
				handler.removeCallbacksAndMessages(null);
				handler.sendEmptyMessage(MSG_WHAT_PAUSE_AND_RESUME);
			}

			@Override public void doStart() throws RemoteException {
				handler.removeCallbacksAndMessages(null);
				handler.sendEmptyMessage(MSG_WHAT_START);
			}

			@Override public void doStop() throws RemoteException {
				handler.removeCallbacksAndMessages(null);
				handler.sendEmptyMessage(MSG_WHAT_STOP);
			}

			@Override public void doSeek(int position) throws RemoteException {
				seekPos = position;
				handler.removeCallbacksAndMessages(null);
				handler.sendEmptyMessage(MSG_WHAT_SEEK);
			}

			@Override public void doReset(String pauseType) throws RemoteException {
				// The music in UpdateMainAreaMusicUtils is cleared at once on the binder thread,
				// before the player itself is reset on the handler thread.
				updateMainAreaMusicUtils.setMusic(null);
				handler.removeCallbacksAndMessages(null);
				Message msg = handler.obtainMessage(MSG_WHAT_RESET);
				msg.obj = pauseType;
				handler.sendMessage(msg);
			}

			@Override public void doStartLRC() throws RemoteException {
				// May replace a stalled poller first, then turns time updates back on.
				checkStateThread();
				if (null != mStateThread) {
					mStateThread.setStopTimeUpdate(false);
				}
			}

			@Override public void doStopLRC() throws RemoteException {
				// Only revives the poller if it is stale; pausing time updates is done by
				// doStopUpdateTime.
				checkStateThread();
			}

			@Override public void doStopUpdateTime() throws RemoteException {
				if (null != mStateThread) {
					LogUtil.logd(this, TAG, "设置暂停更新时间：");
					mStateThread.setStopTimeUpdate(true);
				}
			}

			@Override public void doStartUpdateTime() throws RemoteException {
				if (null != mStateThread) {
					LogUtil.logd(this, TAG, "设置开始更新时间：");
					mStateThread.setStopTimeUpdate(false);
				}
			}
		};
	}

	private void handleNetMusic(PlayMusic music) {
		// music is replaced immediately, so commands still queued ahead of the runnable already
		// see the new track.
		this.music = music;
		// The clear runs inside the posted runnable on the handler thread, so commands queued
		// before it still execute and only those queued after it are dropped.
		handler.post(new Runnable() {
			@Override public void run() {
				handler.removeCallbacksAndMessages(null);
				handler.sendEmptyMessage(MSG_WHAT_PLAY_NET);
			}
		});
	}

	@Override public void onCreate() {
		super.onCreate();
		// onCreate runs before any onBind, so handler exists by the time binder calls arrive.
		mAudioManager = ((AudioManager) getSystemService(Context.AUDIO_SERVICE));
		updateMainAreaMusicUtils = UpdateMainAreaMusicUtils.getInstance();
		initMediaPlayer();
		// mLastTickCount starts at 0, so the elapsed-time check always passes here and the first
		// poller starts.
		checkStateThread();
		try {
			handlerThread = new HandlerThread("musicHandlerThread");
			handlerThread.start();
			handler = new MusicHandler(handlerThread.getLooper());
		} catch (InvalidParameterException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化播放器
	 */
	private void initMediaPlayer() {
		// Creates the player only once; the listeners are attached to that single instance.
		if (mediaPlayer == null) {
			mediaPlayer = createPlayer();
			mediaPlayer.setOnCompletionListener(this);
			mediaPlayer.setOnPreparedListener(this);
			mediaPlayer.setOnErrorListener(this);
			mediaPlayer.setOnBufferingUpdateListener(this);
		}
	}

	/**
	 * 创建播放器
	 * 
	 * @return
	 */
	public BDCloudMediaPlayer createPlayer() {
		BDCloudMediaPlayer bdCloudMediaPlayer = new BDCloudMediaPlayer(this);
		// setAK is static, so the key is applied at class level on every createPlayer call.
		BDCloudMediaPlayer.setAK(ak);
		// 此处强制设置为AudioStreamType.STREAM_MUSIC
		bdCloudMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		bdCloudMediaPlayer.setLogEnabled(mLogEnabled);
		bdCloudMediaPlayer.setDecodeMode(mDecodeMode);
		return bdCloudMediaPlayer;
	}

	@Override public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * All status transitions go through here; the field is static and shared with the poller
	 * thread.
	 */
	private void changePlayerState(int state) {
		mPlayerStatus = state;
	}

	/**
	 * 缓冲更新
	 *
	 * @param iMediaPlayer
	 * @param i
	 */
	@Override public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
	}

	/**
	 * 播放完成
	 *
	 * @param iMediaPlayer
	 */
	@Override public void onCompletion(IMediaPlayer iMediaPlayer) {
		LogUtil.logd(this, TAG, "播放完成");
		// COMPLETED still lets pauseAndResume start the player again.
		changePlayerState(PLAYER_STATUS_COMPLETED);
		updateMainAreaMusicUtils.setMusicPlayState("system", false);
		updateMainAreaMusicUtils.setPlayCompleted();
	}

	/**
	 * 播放失败
	 *
	 * @param iMediaPlayer
	 * @param what
	 * @param extra
	 * @return 如果返回true,表示已经处理完错误或者异常; 如果返回false,会调用Oncompletion回调
	 */
	@Override public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
		LogUtil.logd(this, TAG, "播放错误:" + "(" + what + ":" + extra + ")");
		// Status goes to IDLE before reset so that no command treats the player as prepared; the
		// UI is then told that playback ended, the same way as on completion.
		changePlayerState(PLAYER_STATUS_IDLE);
		iMediaPlayer.reset();
		updateMainAreaMusicUtils.setMusicPlayState("system", false);
		updateMainAreaMusicUtils.setPlayCompleted();
		return true;
	}

	/** 准备完成 */
	@Override public void onPrepared(IMediaPlayer iMediaPlayer) {
		LogUtil.logd(this, TAG, "播放器准备完成:" + mPlayerStatus);
		// Acts only when play, playNetMusic or stop asked for preparation; a callback arriving
		// after reset or error (IDLE) is ignored.
		if (mPlayerStatus == PLAYER_STATUS_PREPARING) {
			changePlayerState(PLAYER_STATUS_PREPARED);
			// Type 3 with source "dlna" updates the dlna play state, and every other track updates
			// the music play state; the same rule repeats in each operation below.
			if (null != music && music.getMusic_Type() == 3) {
				if (music.getMusic_Source().equals("dlna")) {
					updateMainAreaMusicUtils.setDlnaPlayState("system", true);
				} else {
					updateMainAreaMusicUtils.setMusicPlayState("system", true);
				}
			} else {
				updateMainAreaMusicUtils.setMusicPlayState("system", true);
			}
			// Playback starts muted and fades in; seekTo(0) after start rewinds, e.g. when stop()
			// re-prepares a track that had already played.
			updateMainAreaMusicUtils.muteVolume();
			iMediaPlayer.start();
			iMediaPlayer.seekTo(0);
			updateMainAreaMusicUtils.volumeSlowlyInSyn();
		}
	}

	/**
	 * 获取播放时间
	 * 
	 * @return
	 */
	private int getPosition() {
		int time = 0;
		if (mediaPlayer != null) {
			// Reads the player position only when PREPARED and otherwise reports the duration.
			if (mPlayerStatus == PLAYER_STATUS_PREPARED) {
				time = (int) mediaPlayer.getCurrentPosition();
			} else {
				time = getDuration();
			}
		}
		return time;
	}

	/**
	 * 获取歌曲时长
	 * 
	 * @return
	 */
	private int getDuration() {
		int duration = 0;
		try {
			if (mediaPlayer != null) {
				// Any exception leaves 0, which makes the poller skip that update.
				duration = (int) mediaPlayer.getDuration();
			}
		} catch (Exception e) {
			LogUtil.logd(this, TAG, "获取时间异常："+e);
			e.printStackTrace();
		}
		return duration;
	}

	@Override public void onDestroy() {
		super.onDestroy();
		Log.d(TAG, "onDestroy: 主播放器进行销毁");
		// Marks the poller to stop and interrupts it before the player is reset and released.
		mStateThread.setStop(true);
		mStateThread.interrupt();
		mStateThread = null;
		if (handlerThread != null) {
			handlerThread.quit();
		}
		if (mediaPlayer != null) {
			mediaPlayer.reset();
			mediaPlayer.release();
		}
	}

	/**
	 * 检查更新时间线程，超过3秒未更新则重建线程
	 */
	private void checkStateThread() {
		if (mediaPlayer != null) {
			mediaPlayer.getAudioSessionId();
			long lNowTick = System.currentTimeMillis();
			// Example: last tick at 10000 ms and a call at 14000 ms gives 4000 > 3000, so the old
			// poller is told to stop and a new one starts.
			if (lNowTick - mLastTickCount > 3000) {
				mLastTickCount = lNowTick;
				if (mStateThread != null) {
					// The old thread is not joined; it exits after its current sleep.
					mStateThread.setStop(true);
					mStateThread = null;
				}
				mStateThread = new MusicStateThread();
				mStateThread.start();
			}
		}
	}


	public class MusicHandler extends Handler {
		public MusicHandler(Looper loop) {
			super(loop);
		}

		@Override public void handleMessage(Message msg) {
			// Runs on musicHandlerThread, so the sleeps inside these operations delay every later
			// message; unknown codes fall through and are ignored.
			super.handleMessage(msg);
			LogUtil.logd(this, TAG, "MusicHandler.what:"+ msg.what);
			switch (msg.what) {
				case MSG_WHAT_PLAY:
					play();
					break;
				case MSG_WHAT_PLAY_NET:
					playNetMusic();
					break;
				case MSG_WHAT_PAUSE:
					String pauseType = (String) msg.obj;
					pause(pauseType);
					break;
				case MSG_WHAT_RESUME:
					resume();
					break;
				case MSG_WHAT_PAUSE_AND_RESUME:
					pauseAndResume();
					break;
				case MSG_WHAT_STOP:
					stop();
					break;
				case MSG_WHAT_START:
					start();
					break;
				case MSG_WHAT_RESET:
					String resetPauseType = (String) msg.obj;
					reset(resetPauseType);
					break;
				case MSG_WHAT_SEEK:
					seek();
					break;
			}
		}
	}

	/** 播放本地歌曲 0 */
	private void play() {
		// Handles types 0 and 2 only. Status is set to IDLE during stop and reset, then to
		// PREPARING just before prepareAsync, so only the new source's onPrepared starts playback.
		// If setDataSource throws, status stays IDLE and the UI is told playback ended, as onError
		// does.
		if ((music.getMusic_Type()== 0) || (music.getMusic_Type() == 2)) {
			try {
				if (mediaPlayer == null) {
					return;
				}
				changePlayerState(PLAYER_STATUS_IDLE);
				mediaPlayer.stop();
				Log.e("test", "stop");
				mediaPlayer.reset();
				mediaPlayer.setDataSource(music.getFileLink());
				Log.d(TAG, "local path :"+ music.getFileLink());
				changePlayerState(PLAYER_STATUS_PREPARING);
				mediaPlayer.prepareAsync();
				SystemClock.sleep(MusicServerDefaultAidl.TIME_SPACE + 100); //0.3s
			} catch (Exception e) {
				changePlayerState(PLAYER_STATUS_IDLE);
				e.printStackTrace();
				mediaPlayer.reset();
				updateMainAreaMusicUtils.setMusicPlayState("system", false);
				updateMainAreaMusicUtils.setPlayCompleted();
			}
		} else {
			LogUtil.logd(this, TAG, "歌曲类型不对："+ music.getMusic_Type());
		}
	}

	/** 播放网路歌曲 23 */
	private void playNetMusic() {
		// Handles types 3, 8 and 10. An empty link leaves status IDLE with the player reset.
		if ((music.getMusic_Type()== 3) || (music.getMusic_Type() == 8) || (music.getMusic_Type() == 10)) {
			try {
				LogUtil.logd(this, TAG, "读取网络歌曲");
				if (mediaPlayer == null) {
					return;
				}
				changePlayerState(PLAYER_STATUS_IDLE);
				mediaPlayer.reset();

				String filePath = music.getFileLink();
				LogUtil.logd(this, TAG, "解码服务收到的播放链接：" + filePath);
				if (!TextUtils.isEmpty(filePath)) {
					mediaPlayer.setDataSource(filePath);
					changePlayerState(PLAYER_STATUS_PREPARING);
					mediaPlayer.prepareAsync();
				}
			} catch (Exception e) {
				// On failure the player is reset and the UI is told that playback stopped and
				// completed, matching onError.
				mediaPlayer.reset();
				if (null != music && music.getMusic_Type() == 3) {
					if (music.getMusic_Source().equals("dlna")) {
						updateMainAreaMusicUtils.setDlnaPlayState("system", false);
					} else {
						updateMainAreaMusicUtils.setMusicPlayState("system", false);
					}
				} else {
					updateMainAreaMusicUtils.setMusicPlayState("system", false);
				}
				updateMainAreaMusicUtils.setPlayCompleted();
				e.printStackTrace();
			}
		} else {
			LogUtil.logd(this, TAG, "不是NetMusic");
		}
	}

	/** 暂停播放 */
	private void pause(String msg1) {
		if (mediaPlayer != null) {
			// Acts only while prepared and actually playing; msg1 is passed on as the pause source
			// tag.
			if (mPlayerStatus == PLAYER_STATUS_PREPARED && mediaPlayer.isPlaying()) {
				if (null != music && music.getMusic_Type() == 3) {
					if (music.getMusic_Source().equals("dlna")) {
						updateMainAreaMusicUtils.setDlnaPlayState(msg1, false);
					} else {
						updateMainAreaMusicUtils.setMusicPlayState(msg1, false);
					}
				} else {
					updateMainAreaMusicUtils.setMusicPlayState(msg1, false);
				}
				// Fades out, pauses, waits 200 ms, then restores the volume so the next start has
				// a level to mute and fade from.
				updateMainAreaMusicUtils.volumeSlowlyOut();
				mediaPlayer.pause();
				SystemClock.sleep(TIME_SPACE);
				updateMainAreaMusicUtils.resumeVolume();
			}
		}
	}

	/** 播放继续 */
	private void resume() {
		if ((mediaPlayer != null) && mPlayerStatus == PLAYER_STATUS_PREPARED) {
			// Does nothing if the player is already playing.
			if (!mediaPlayer.isPlaying()) {
				if (null != music && music.getMusic_Type() == 3) {
					if (music.getMusic_Source().equals("dlna")) {
						updateMainAreaMusicUtils.setDlnaPlayState("system", true);
					} else {
						updateMainAreaMusicUtils.setMusicPlayState("system", true);
					}
				} else {
					updateMainAreaMusicUtils.setMusicPlayState("system", true);
				}
				updateMainAreaMusicUtils.muteVolume();
				mediaPlayer.start();
				updateMainAreaMusicUtils.volumeSlowlyIn();
			}
		}
	}

	/** 开始播放 */
	private void start() {
		try {
			if (mediaPlayer != null && mPlayerStatus == PLAYER_STATUS_PREPARED) {
				if (VIDEO_STATE == false) {
					return;
				}
				if (null != music && music.getMusic_Type() == 3) {
					if (music.getMusic_Source().equals("dlna")) {
						updateMainAreaMusicUtils.setDlnaPlayState("system", true);
					} else {
						updateMainAreaMusicUtils.setMusicPlayState("system", true);
					}
				} else {
					updateMainAreaMusicUtils.setMusicPlayState("system", true);
				}
				updateMainAreaMusicUtils.muteVolume();
				mediaPlayer.start();
				updateMainAreaMusicUtils.volumeSlowlyIn();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 播放停止，并重新准备 */
	private void stop() {
		// Because status becomes PREPARING before prepareAsync, onPrepared starts the same track
		// again from position 0 once preparation finishes.
		if ((mediaPlayer != null) && (mPlayerStatus == PLAYER_STATUS_PREPARED)) {
			if (null != music && music.getMusic_Type() == 3) {
				if (music.getMusic_Source().equals("dlna")) {
					updateMainAreaMusicUtils.setDlnaPlayState("system", false);
				} else {
					updateMainAreaMusicUtils.setMusicPlayState("system", false);
				}
			} else {
				updateMainAreaMusicUtils.setMusicPlayState("system", false);
			}
			updateMainAreaMusicUtils.volumeSlowlyOut();
			mediaPlayer.stop();
			changePlayerState(PLAYER_STATUS_PREPARING);
			mediaPlayer.prepareAsync();
			SystemClock.sleep(TIME_SPACE);
			updateMainAreaMusicUtils.resumeVolume();
		}
	}

	/** 暂停与继续切换 */
	private void pauseAndResume() {
		if (mediaPlayer != null) {
			// COMPLETED is accepted too, so a finished track can be started again from this
			// toggle.
			if (mPlayerStatus == PLAYER_STATUS_PREPARED || mPlayerStatus == PLAYER_STATUS_COMPLETED) {
				if (mediaPlayer.isPlaying()) {
					updateMainAreaMusicUtils.volumeSlowlyOut();
					if (null != music && music.getMusic_Type() == 3) {
						if (music.getMusic_Source().equals("dlna")) {
							updateMainAreaMusicUtils.setDlnaPlayState("system", false);
						} else {
							updateMainAreaMusicUtils.setMusicPlayState("system", false);
						}
					} else {
						updateMainAreaMusicUtils.setMusicPlayState("system", false);
					}
					mediaPlayer.pause();
					updateMainAreaMusicUtils.resumeVolume();

				} else {
					if (null != music && music.getMusic_Type() == 3) {
						if (music.getMusic_Source().equals("dlna")) {
							updateMainAreaMusicUtils.setDlnaPlayState("system", true);
						} else {
							updateMainAreaMusicUtils.setMusicPlayState("system", true);
						}
					} else {
						updateMainAreaMusicUtils.setMusicPlayState("system", true);
					}
					updateMainAreaMusicUtils.muteVolume();
					changePlayerState(PLAYER_STATUS_PREPARED);
					mediaPlayer.start();
					updateMainAreaMusicUtils.volumeSlowlyIn();

				}
			}
		}
	}

	/** 停止并重置播放器 */
	private void reset(String msg) {
		// Acts only when PREPARED; afterwards status is IDLE, so start, resume, seek and stop do
		// nothing until a new play.
		if ((mediaPlayer != null && mPlayerStatus == PLAYER_STATUS_PREPARED)) {
			if (null != music && music.getMusic_Type() == 3) {
				if (music.getMusic_Source().equals("dlna")) {
					updateMainAreaMusicUtils.setDlnaPlayState(msg, false);
				} else {
					updateMainAreaMusicUtils.setMusicPlayState(msg, false);
				}
			} else {
				updateMainAreaMusicUtils.setMusicPlayState(msg, false);
			}
			updateMainAreaMusicUtils.volumeSlowlyOut();
			mediaPlayer.stop();
			changePlayerState(PLAYER_STATUS_IDLE);
			mediaPlayer.reset();
			SystemClock.sleep(TIME_SPACE);
			updateMainAreaMusicUtils.resumeVolume();
		}
	}

	/** 跳转到指定位置并继续播放 */
	private void seek() {
		if (mediaPlayer != null) {
			if (mPlayerStatus == PLAYER_STATUS_PREPARED) {
				if (mPlayerStatus == PLAYER_STATUS_PREPARED) {
					// Uses the latest doSeek value and then starts, so a paused track also
					// resumes; non-dlna tracks are tagged "other" here instead of "system".
					mediaPlayer.seekTo(seekPos);
					mediaPlayer.start();
					if (null != music && music.getMusic_Type() == 3) {
						if (music.getMusic_Source().equals("dlna")) {
							updateMainAreaMusicUtils.setDlnaPlayState("system", true);
						} else {
							updateMainAreaMusicUtils.setMusicPlayState("other", true);
						}
					} else {
						updateMainAreaMusicUtils.setMusicPlayState("other", true);
					}
				}
			}
		}
	}

	private AudioManager mAudioManager = null;

	/**
	 * On a transient loss while playing, stores readFlag() in lastFlag and pauses. On regain, if
	 * paused that way and not playing, it calls readFlag and lastFlag on UpdateMainAreaMusicUtils.
	 * A permanent loss pauses and clears the transient mark. pause runs on the callback thread,
	 * not through MusicHandler.
	 */
	private AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
		// 是否因短暂失去焦点而被暂停
		boolean mPausedByTransientLossOfFocus = false;

		@Override public void onAudioFocusChange(int focusChange) {
			switch (focusChange) {
				case AudioManager.AUDIOFOCUS_GAIN:
					LogUtil.logd(this, TAG, "重新获得焦点，且符合播放条件，开始播放");
					if (!mediaPlayer.isPlaying()) {
						if (mPausedByTransientLossOfFocus) {
							//激活继续播放
							updateMainAreaMusicUtils.readFlag();
							updateMainAreaMusicUtils.lastFlag();
						}
					}
					mPausedByTransientLossOfFocus = false;
					break;

				case AudioManager.AUDIOFOCUS_LOSS:
					// 失去焦点时暂停播放
					LogUtil.logd(this, TAG, "musicService  失去焦点");
					mPausedByTransientLossOfFocus = false;
					pause("system");
					break;

				case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
				case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
					LogUtil.logd(this, TAG, "musicService  短暂失去焦点");
					if (mediaPlayer.isPlaying()) {
						mPausedByTransientLossOfFocus = true;
						//短暂失去焦点的时候暂停播放，并保存播放标志位
						lastFlag = updateMainAreaMusicUtils.readFlag();
						pause("system");
					}
					break;
			}
		}
	};
}

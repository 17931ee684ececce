/*
 * Ramps output volume down or up through PT2314Option.slownVolume in 31 steps, 30 ms apart (about
 * 0.9 s). This runs either on the calling thread (volSlowIn/volSlowOut) or on a worker thread. The
 * Sync variants stop any tracked ramp thread of either direction before starting a new one. The
 * blocking variants share the isRunning flag that cancelVolChanged clears. A separate VolumeThread
 * raises the Android music stream from 0 to the level it read when created, or to the level of an
 * earlier one still running when it replaces it; startVolumeThread and exitVolumeThread manage it.
 */
package com.cyratra.music.module;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.SystemClock;

import com.cyratra.music.module.sntron.PT2314Option;
import com.cyratra.music.util.LogUtil;

public class VolumeHelper {
	/**
	 * Top ramp step. The loops run from 0 to TIME inclusive, which is 31 slownVolume calls.
	 */
	private static final int TIME = 30;
	private static VolumeHelper instance; 
	private PT2314Option pt2314Option;
	private Context mContext;
	private volatile boolean isRunning = true;
	private VolumeIncThread volumeThread;
	private VolumeSlowThread volumeSlowThread;
	
	private VolumeHelper(Context context){
		this.mContext = context;
		pt2314Option  =  PT2314Option.getPT2314Option(mContext);
	}
	
	/**
	 * The first call creates the helper from the application context; contexts passed in later
	 * calls are ignored.
	 */
	public static VolumeHelper getInstance(Context context){
		if ( instance == null){
			instance =  new VolumeHelper( context.getApplicationContext());
		}
		return instance;
	}
	
	/**
	 * 0-30 缓慢调整音量
	 */
	public void volSlowIn(){
		LogUtil.logd(this, "volTAG", "VH volSlowIn");
		// The flag is reset on entry, so a cancelVolChanged made before the call has no effect.
		// Only one made from another thread during the loop stops it.
		isRunning  =  true;
		for (int i=0; i<=TIME; i++) {
			if ( !isRunning){
				break;
			}
			SystemClock.sleep(30);
			pt2314Option.slownVolume(i);
		}
	}
	
	/**
	 * 0-30 缓慢调整音量
	 */
	public void volSlowInSync(){
		LogUtil.logd(this, "volTAG", "VH volSlowInSync");
		// setStop only sets a flag, so the old thread exits at its next step check, within about
		// 30 ms.
		if (volumeThread!=null) {
			volumeThread.setStop();
			volumeThread = null;
		}
		if (volumeSlowThread!=null) {
			volumeSlowThread.setStop();
			volumeSlowThread = null;
		}
		volumeThread = new VolumeIncThread();
		volumeThread.start();
	}
	
	public void volSlowOutSync(){
		if (volumeSlowThread!=null) {
			volumeSlowThread.setStop();
			volumeSlowThread = null;
		}
		if (volumeThread!=null) {
			volumeThread.setStop();
			volumeThread = null;
		}
		volumeSlowThread = new VolumeSlowThread();
		volumeSlowThread.start();
	}
	/**
	 * 30-0 缓慢调整音量
	 */
	public void volSlowOut(){
		LogUtil.logd(this, "volTAG", "VH volSlowOut");
		isRunning  = true;
		for (int i=TIME; i>=0; i--) {
			if ( !isRunning){
				break;
			}
			SystemClock.sleep(30);
			pt2314Option.slownVolume(i);
		}
	}
	/**
	 * 取消音量调整
	 */
	public void cancelVolChanged(){
		isRunning = false;
	}
	/**
	 * 立即恢复音量
	 */
	public void resumeVol(){
		LogUtil.logd(this, "volTAG", "VH resumeVol");
		// Blocks the calling thread for 300 ms before restoring the volume.
		SystemClock.sleep(300);
		pt2314Option.resumeVolume();
	}
	/**
	 * 立即静音
	 */
	public void muteVol(){
		LogUtil.logd(this, "volTAG", "VH muteVol");
		// Step 0 is the bottom of the ramp, so this jumps straight to the level volSlowOut ends
		// at.
		pt2314Option.slownVolume(0);
	}
	
	public class VolumeThread extends Thread{
		
		private final int SLEEP_TIME= 300;
		private boolean mIstop = false;
		private int mMaxVolume = 0;
		private int mCurrentVolume = 0;
		AudioManager mAudioManager;
		private Context context;

		public VolumeThread(Context context) {
			this.context = context.getApplicationContext();
			mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			// The target is the music stream volume at construction, not the stream maximum; run()
			// climbs from 0 up to it.
			mMaxVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		}
		public void setThreadStop(){
			mIstop = true;
		}
		
		@Override
		public void run() {
			// 设置当前线程为后台优先级
			android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
			LogUtil.logd(this, "音量线程启动" );
			while (!mIstop) {
				// Sets volumes 0 through max, 300 ms apart, and ends when the counter passes max.
				// E.g. with a start volume of 5, it sets 0..5 over about 1.8 s and stops at 6. The
				// broadcast goes out just before the last step is set.
				if (mCurrentVolume > mMaxVolume) {
					mCurrentVolume = 0;
					break;
				}
				if (mCurrentVolume == mMaxVolume) {
					context.sendBroadcast(new Intent( "com.cyratra.volumethread").putExtra("isvolumethread", false));
				}
				mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mCurrentVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
				mCurrentVolume++;	
				SystemClock.sleep(SLEEP_TIME);
			}
		}
	}
	class VolumeIncThread extends Thread{
		volatile boolean isRun = true;
		@Override
		public void run() {
			super.run();
			for (int i=0; i<=TIME; i++) {
				if ( !isRun){
					break;
				}
				SystemClock.sleep(30);
				pt2314Option.slownVolume(i);
			}
		}
		public void setStop(){
			isRun = false;
		}
	}
	class VolumeSlowThread extends Thread{
		boolean isRun = true;
		@Override
		public void run() {
			super.run();
			for (int i=TIME; i>=0; i--) {
				if ( !isRun){
					break;
				}
				SystemClock.sleep(30);
				pt2314Option.slownVolume(i);
			}
		}
		public void setStop(){
			isRun = false;
		}
	}
	/**
	 * Tracked apart from volumeThread and volumeSlowThread; the Sync methods never stop it.
	 */
	VolumeThread volumThread;
	public void startVolumeThread() {
		// Any earlier VolumeThread is flagged to stop first, so only the newest one is referenced.
		VolumeThread previous = volumThread;
		exitVolumeThread();
		volumThread = new VolumeThread(mContext);
		if (previous != null && previous.isAlive()) {
			volumThread.mMaxVolume = previous.mMaxVolume;
		}
		volumThread.start();// 开启线程
	}
	
	/**
	 * 终止音量增大线程
	 */
	public void exitVolumeThread() {
		if (volumThread != null) {
			volumThread.setThreadStop();
			volumThread = null;
		}
	}
}

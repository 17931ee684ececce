/*
 * Singleton wrapping a native RTSP receiver from the recv library, which is loaded only when the
 * rtsp module is configured. The native handle is created once in the constructor and passed to
 * every native call. setAddr starts a new source: it stores the address, passes it to native code,
 * runs the receiver and selects program 6, sleeping 300 ms after each step. start requests audio
 * focus, stops the local RtspServer and starts native playback. The focus listener stops playback
 * on focus loss and restarts it after a transient loss.
 */
package com.cyratra.music.module.rtspclient;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

import com.cyratra.music.MusicOption;
import com.cyratra.music.config.Config;
import com.cyratra.music.data.MusicPlayStatus;

public class RtspClient {

	private int index;
	private long mNativeInstance=0;
	private Context mContext;
	private MusicOption mOption;
	public boolean isRunning;
	/**
	 * Static and shared by all callers; an empty string means no source. reset clears it so the
	 * next setAddr with the same address is not skipped.
	 */
	private static String mAddr="";
	private static RtspClient instance;

	MusicPlayStatus musicPlayStatus;

	private native long native_recvGetInstatce();
	private native int native_recvRun(long mNativeInstance);
	private native int native_recvSetAddr(long mNativeInstance, String addr);
	private native int native_recvStart(long mNativeInstance);
	private native int native_recvStop(long mNativeInstance);
	private native int native_recvSelectProgram(long mNativeInstance, int index);
	private native int native_recvReset(long mNativeInstance);
	private native void native_recvSetVolume(long mNativeInstance, int volume);

	public String getmAddr() {
		return mAddr;
	}

	public void setmAddr(String mAddr) {
		RtspClient.mAddr = mAddr;
	}

	static {
		if(Config.config.module_rtsp)
			System.loadLibrary("recv");
	}

	private RtspClient(Context context, MusicOption option){
		mContext=context;
		mOption=option;
		musicPlayStatus = MusicPlayStatus.getInstance();
		mNativeInstance= native_recvGetInstatce();
	}
	/**
	 * Context and option are used only on the first call; later calls return the existing instance
	 * unchanged.
	 */
	public static RtspClient getInstatce(Context context, MusicOption option){
		if(instance==null){
			instance=new RtspClient(context,option);
		}
		return instance;
	}

	public void selectProgram(int index){
		this.index = index;
		native_recvSelectProgram(mNativeInstance,index);
		try {
			Thread.sleep(300);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void start(){
		isRunning=true;
		// Receiving always stops this device's own RtspServer first.
		RtspServer.getInstance().stopRun();
		AudioManager am = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
        am.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC,
				AudioManager.AUDIOFOCUS_GAIN);
            mOption.restoreAndroid();

            // The shared play status is updated only while MusicOption's flag is 12; the same
            // check appears in stop.
            if (mOption.flag == 12) {
                Log.d("TAG_true", "5" + isRunning);
                musicPlayStatus.setpPlaying(isRunning);
            }

            native_recvStart(mNativeInstance);
            Log.i("test", "start  执行完成");
	}
	public void stop(){
		stopPlayback();
		AudioManager am = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
		am.abandonAudioFocus(mAudioFocusChangeListener);
	}
	private void stopPlayback(){
		isRunning=false;
		if (mOption.flag == 12) {
			Log.d("TAG_true", "6:" + isRunning);
			musicPlayStatus.setpPlaying(isRunning);
		}

		native_recvStop(mNativeInstance);
	}
	public void reset(){
		mAddr = "";
		native_recvReset(mNativeInstance);
	}
	private void run(){
		native_recvRun(mNativeInstance);
		try {
			Thread.sleep(300);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	public void setAddr(String addr){
		// A repeated address returns at once, so setAddr(x) twice runs the native setup only once
		// unless reset has run in between.
		if(mAddr.equals(addr))
			return;
		mAddr=addr;
		native_recvSetAddr(mNativeInstance,addr);
		try {
			Thread.sleep(300);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The receiver runs on the new address before a program is chosen, each with its own 300
		// ms pause.
		run();
		selectProgram(6);
	}

	public void setVolume(int volume) {
		native_recvSetVolume(mNativeInstance, volume);
	}

	/**
	 * Remembers whether playback was stopped by a transient loss. Example: a transient loss while
	 * running stops playback and sets the flag, and a later gain calls start again if flag is 12.
	 * A permanent loss stops playback and clears the flag, so a later gain does not restart it.
	 */
	private AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
		boolean mPausedByTransientLossOfFocus = false;
		@Override
		public void onAudioFocusChange(int focusChange) {
			Log.i("test", "rtps焦点事件");
			switch (focusChange){
				case AudioManager.AUDIOFOCUS_GAIN:
					Log.i("test", "rtsp获得焦点 mOption.flag="+mOption.flag);
					if(!isRunning){
						if(mPausedByTransientLossOfFocus && mOption.flag == 12) {
							start();
						}
					}
					mPausedByTransientLossOfFocus = false;
					break;
				case AudioManager.AUDIOFOCUS_LOSS:
					Log.i("test", "rtsp失去焦点");
					mPausedByTransientLossOfFocus = false;

					stop();
					break;
				case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
				case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
					Log.i("test", "rtsp短暂失去焦点");
					if(isRunning) {
						mPausedByTransientLossOfFocus = true;
						stopPlayback();
					}
					break;
			}
		}
	};
}

/*
 * Background thread that fades the music stream in, starting at 0 and raising the volume one step
 * every 300 ms until it passes the target. On the step that equals the target, it broadcasts
 * com.cyratra.volumethread with isvolumethread set to false.
 */
package com.cyratra.music;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.SystemClock;
import android.util.Log;

import com.cyratra.util.LogUtil;

public class VolumeThread extends Thread {
	private final int SLEEP_TIME = 300;// 每次调整音量后休眠300毫秒
	AudioManager mAudioManager;
	private static final int STREAM_AMPLIFIER_TYPE = AudioManager.STREAM_MUSIC;// 音频
	private static final String STREAM_AMPLIFIER = "volume_music";
	private int mMaxVolume = 0;// 渐强的目标音量
	private int mCurrentVolume = 0;//
	private boolean mIstop = false;
	private Context context;

	/**
	 * 构造方法传入context
	 * 
	 * @param context2
	 */
	public VolumeThread(Context context2) {
		context = context2;
		mAudioManager = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		// The target defaults to the stream volume read here, before the loop resets it to 0, and
		// setMaxVolume can override it.
		mMaxVolume = mAudioManager.getStreamVolume(STREAM_AMPLIFIER_TYPE);
		LogUtil.logd(this,"media maxvolume ="+mMaxVolume);
	}

	/**
	 * @param maxVolume
	 */
	public void setMaxVolume(int maxVolume) {
		mMaxVolume = maxVolume;
		LogUtil.logd(this,"set media maxvolume ="+mMaxVolume);
	}

	/**
	 * 关闭渐强过程
	 */
	public void setThreadStop() {
		mIstop = true;
	}

	/**
	 * Sets the same stop flag and only logs the step reached, so the stream keeps the volume last
	 * set.
	 */
	public void stopThreadAndRestoryVolume() {
		mIstop = true;
		if (mCurrentVolume != 0) {
			Log.i("yz_lrc","mCurrentVolume====="+mCurrentVolume);
		}
	}

	@Override
	public void run() {
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
		while (!mIstop) {
			// Example with a target of 3: volumes 0, 1, 2 and 3 are set, the broadcast goes out on
			// the pass that sets 3, and at 4 the counter resets and the loop exits.
			if (mCurrentVolume > mMaxVolume) {
				// 当超过最大值时
				mCurrentVolume = 0;// 重置为0
				break;
			}
			if(mCurrentVolume==mMaxVolume){
				Log.i("devtag======", "mCurrentVolume == mMaxVolume");
				context.sendBroadcast(new Intent("com.cyratra.volumethread")
						.putExtra("isvolumethread", false));
			}
			
			mAudioManager.setStreamVolume(STREAM_AMPLIFIER_TYPE,
					mCurrentVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
			mCurrentVolume += 1;// 音量加一
			// 睡眠
			SystemClock.sleep(SLEEP_TIME);
		}
	}
}

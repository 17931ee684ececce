/*
 * Bound service exposing two-room mute control over the IMuteOptionServer AIDL interface. Room 1
 * calls go to the MuteOption singleton fetched in onCreate, while room 2 calls only log and room 2
 * state always reads false.
 */
package com.cyratra.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.util.Log;

import com.cyratra.music.IMuteOptionServer;
import com.cyratra.proc4418.MuteOption;

/**
 * 服务开启的静音服务 支持的操作:静音(设置/取消) 房间1/2
 * 
 */
public class MuteOptionService extends Service {
	private final static String TAG = MuteOptionService.class.getName();
	private MuteOption muteOption = null;

	@ Override
	public void onCreate() {
		super.onCreate();
		// onCreate runs before any onBind, so the binder methods use muteOption without a null
		// check.
		muteOption = MuteOption.getInstance();
	}

	@ Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	@ Nullable
	@ Override
	public IBinder onBind(Intent intent) {
		// A new Stub is built on each bind, all sharing one muteOption, and its methods run on
		// binder threads.
		return new IMuteOptionServer.Stub() {

			@ Override
			public void setRoom1Mute() throws RemoteException {
				Log.d(TAG, "aidl设置房间1静音");
				// 针对4418设置静音
				muteOption.setMute();
			}

			@ Override
			public void setRoom2Mute() throws RemoteException {
				Log.d(TAG, "aidl设置房间2静音");
			}

			@ Override
			public void cancelRoom1Mute() throws RemoteException {
				Log.d(TAG, "aidl取消房间1静音");
				// 针对4418取消静音
				muteOption.cancelMute();
			}

			@ Override
			public void cancelRoom2Mute() throws RemoteException {
				Log.d(TAG, "aidl取消房间2静音");
			}

			@ Override
			public boolean getRoom1MuteState() throws RemoteException {
				// 获取4418的静音状态
				return muteOption.getKaRaoKeMuteState();
			}

			@ Override
			public boolean getRoom2MuteState() throws RemoteException {
				return false;
			}
		};
	}
}

/*
 * Polls network reachability by running ping on a worker thread every five seconds while the
 * platform reports a connection. Each result is recorded and posted to a main-thread handler,
 * which passes it to the single registered listener. startNetWorkCheck starts the loop only when a
 * connection exists and no check is running; otherwise it reports offline at once.
 * onNetWorkDisConnect stops the loop, drops the thread and runnable so the next start builds fresh
 * ones, and reports offline.
 */
package com.cyratra.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.cyratra.music.MusicApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class NetWorkStateManager {
	
	private static final String             TAG                = NetWorkStateManager.class.getName();
	private static       NetWorkStateManager instance           = new NetWorkStateManager();
	private volatile     Thread             checkNetWorkThread = null;
	private              CheckNetWorkOnline netWorkOnline      = null;
	/**
	 * Volatile because the worker loop reads it while other threads clear or set it.
	 */
	private volatile     boolean            isRunCheckNetWork  = true;
	private              Context            mContext           = null;
	/**
	 * Guards against starting a second worker; only onNetWorkDisConnect resets it.
	 */
	private              boolean            isRun              = false;
	/**
	 * Starts true, so getNetWorkOnline reports online before the first ping finishes.
	 */
	private              boolean            netWorkOnlineState = true;
	private              OnNetWorkOnlineListener onNetWorkOnlineListener;
	private static final int                     UPDATE_NETWORK_STATE           = 0;
	
	/**
	 * Bound to the main looper, so the listener always runs on the UI thread, whichever thread
	 * posted the result.
	 */
	private Handler  mHandler  = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case UPDATE_NETWORK_STATE:
					onCallback((Boolean) msg.obj);
					break;
			}
		}
	};
	
	private NetWorkStateManager() {
		
		mContext = MusicApplication.getInstance();
	}
	
	public static NetWorkStateManager getInstance() {
		return instance;
	}
	
	public void setNetWorkOnlineListener(OnNetWorkOnlineListener l) {
		
		this.onNetWorkOnlineListener = l;
	}
	
	public boolean getNetWorkOnline() {
		
		return this.netWorkOnlineState;
	}
	
	public boolean netWorkStateIsCheck() {
		
		return isRun;
	}
	
	private void setNetWorkOnlineState(boolean netWorkOnline) {
		
		Log.d(TAG, "更新网络状态：" + netWorkOnline);
		this.netWorkOnlineState = netWorkOnline;
	}
	
	public void onNetWorkDisConnect() {
		
		// SystemClock.sleep ignores interrupts, so the loop actually ends when it next sees this
		// flag, after the current ping and sleep.
		isRunCheckNetWork = false;
		if (checkNetWorkThread != null) {
			checkNetWorkThread.interrupt();
			checkNetWorkThread = null;
		}
		if (netWorkOnline != null) {
			netWorkOnline = null;
		}
		isRun = false;
		// This reports offline without waiting for a ping.
		mHandler.obtainMessage(UPDATE_NETWORK_STATE, false).sendToTarget();
	}
	
	public void startNetWorkCheck() {
		
		if (NetworkUtil.isNetworkConnected(mContext)) {
			if (!isRun) {
				if (netWorkOnline == null) {
					netWorkOnline = new CheckNetWorkOnline();
				}
				if (checkNetWorkThread == null) {
					checkNetWorkThread = new Thread(netWorkOnline);
				}
				Log.d(TAG, "开始网络检测");
				// Set before start because an earlier stop leaves it false, and the new loop would
				// exit at once.
				isRunCheckNetWork = true;
				checkNetWorkThread.start();
				isRun = true;
			}
		} else {
			mHandler.obtainMessage(UPDATE_NETWORK_STATE, false).sendToTarget();
		}
	}
	
	private class CheckNetWorkOnline implements Runnable {
		
		@Override
		public void run() {
			
			while (isRunCheckNetWork && Thread.currentThread() == checkNetWorkThread) {
				netWorkCheck();
				SystemClock.sleep(5000);
			}
		}
	}
	
	private synchronized void netWorkCheck() {
		
		Process ipProcess = null;
		try {
			Runtime  runtime = Runtime.getRuntime();
			// Sends five packets with a four-second deadline, so each round lasts at most about
			// four seconds plus the five-second sleep.
			ipProcess = runtime.exec("ping -c 5 -w 4 " + System.getProperty("cyratra.ping.host", "223.5.5.5"));
			
			// 获取返回码中的内容,这里是个坑，ping的状态值不一样
			InputStream  inputStream = ipProcess.getInputStream();
			BufferedReader reader      = new BufferedReader(new InputStreamReader(inputStream));
			StringBuffer   stringBuffer= new StringBuffer();
			String         content     = "";
			// Reads all output before waitFor, so the ping process cannot block on a full output
			// pipe.
			while ((content = reader.readLine()) != null) {
				stringBuffer.append(content);
			}
			// ping的状态
			int status = ipProcess.waitFor();
			if (status == 0) {
				setNetWorkOnlineState(true);
				mHandler.obtainMessage(UPDATE_NETWORK_STATE, true).sendToTarget();
			} else {
				// A non-zero exit alone does not mean offline. For example, three replies out of
				// five still count as online; only "100% packet loss" sets the state false.
				if (stringBuffer.indexOf("100% packet loss") != -1) {
					// 丢包100%、网络不通
					Log.d(TAG, "网络丢包严重，判断为网络未连接");
					setNetWorkOnlineState(false);
					mHandler.obtainMessage(UPDATE_NETWORK_STATE, false).sendToTarget();
				} else {
					setNetWorkOnlineState(true);
					mHandler.obtainMessage(UPDATE_NETWORK_STATE, true).sendToTarget();
				}
			}
		} catch (IOException | InterruptedException e) {
			e.printStackTrace();
		} finally {
			if (ipProcess != null) {
				ipProcess.destroy();
			}
			Runtime.getRuntime().gc();
		}
	}
	
	/**
	 * With no listener set, the result is dropped; only the most recently set listener receives
	 * it.
	 */
	private void onCallback(boolean netWorkOnline) {
		
		if(onNetWorkOnlineListener!=null){
			onNetWorkOnlineListener.onNetWorkOnlineChanged(netWorkOnline);
		}
	}
	
	public interface OnNetWorkOnlineListener {
		
		void onNetWorkOnlineChanged(boolean onlineState);
	}
}

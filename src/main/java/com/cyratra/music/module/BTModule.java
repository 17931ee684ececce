/*
 * Wraps a serial-attached Bluetooth module as a singleton. Control methods write AT command
 * strings to the SerialPort. A background ReadThread, started in the constructor, reads the port,
 * splits the replies into lines and updates the shared BTStatus and MusicPlayStatus. BTStatus
 * calls back into this class through OnBTListener, and each callback is relayed to every
 * registered OnBTViewListener. Which commands are sent and which replies are understood depends on
 * Config.config.isA33(). release() detaches from BTStatus, interrupts the reader and clears the
 * singleton, so a later getInstance builds a new module.
 */
package com.cyratra.music.module;

import android.content.Context;
import android.util.Log;

import com.cyratra.music.R;
import com.cyratra.music.config.Config;
import com.cyratra.music.data.BTStatus;
import com.cyratra.music.data.MusicPlayStatus;
import com.cyratra.music.module.sntron.MuteOption;
import com.cyratra.music.util.LogUtil;
import com.cyratra.music.util.SPUtil;
import com.cyratra.music.util.SpeakUtill;
import com.cyratra.utils.SerialPort;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 蓝牙模块功能封装类
 * 
 */
public class BTModule implements BTStatus.OnBTListener{

	private static final String TAG = BTModule.class.getName();
	// 单例模式的实例
	private static volatile BTModule instance;

	private Context mContext;

	private SPUtil mSPUtil;// SharedPrefences工具类

	private SerialPort mSerialPort = null;// 串口服务类

	private InputStream mInputStream;// 串口通信输入流
	
	private ReadThread mReadThread; // 读取串口数据的线程

	private MusicPlayStatus mPlayStatus;

	private BTStatus mBTStatus;

	/**
	 * View listeners, notified in registration order by the OnBTListener callbacks below.
	 * addBTViewListener rejects duplicates, so each listener is called once per event.
	 */
	private volatile List<OnBTViewListener> mlisteners = new CopyOnWriteArrayList<OnBTViewListener>();

	/**
	 * 私有化此构造函数，使用单例模式 获取BTModule实例
	 */
	private BTModule(Context application) {
		this.mContext = application;
		mSerialPort = SerialPort.getInstance(application);
		mSPUtil =  SPUtil.getIntance(application);
		mBTStatus = BTStatus.getInstance();
		// Registering as the BTStatus listener before the reader starts lets every status change
		// parsed by the thread reach the view listeners.
		mBTStatus.setBTListner(this);
		mInputStream = mSerialPort.getInputStream();
		mPlayStatus  = MusicPlayStatus.getInstance();
		// Serial reading begins as soon as the first getInstance call constructs the module.
		mReadThread = new ReadThread();
		mReadThread.start();
	}

	/**
	 * 获取BTModule的实例，双重校验锁定，线程安全
	 */
	public static BTModule getInstance(Context context) {
		if (instance == null) {
			synchronized (BTModule.class) {
				if (instance == null) {
					// Only the application context is kept, so the long-lived singleton does not
					// hold the caller's component.
					instance = new BTModule(context.getApplicationContext());
				}
			}
		}
		return instance;
	}
	/**
	 * 销毁BTModule
	 */
	public void release(){
		mBTStatus.removeBTListner();
		// The reader loop checks isInterrupted between reads, so it exits after its current read
		// returns.
		mReadThread.interrupt();
		mSerialPort = null;
		// Clearing the static instance makes the next getInstance construct a fresh module with a
		// new reader thread.
		instance = null;
		mlisteners = null;
	}

	/**
	 * 添加蓝牙监听者
	 */
	public void addBTViewListener(OnBTViewListener listener) {
		if (!mlisteners.contains(listener)) {
			mlisteners.add(listener);
		}
	}

	/**
	 * 移除蓝牙监听者
	 */
	public void removeBTViewListener(OnBTViewListener listener) {
		if (mlisteners.contains(listener)) {
			mlisteners.remove(listener);
		}
	}

	/**
	 * 蓝牙状态监听接口
	 */
	public interface OnBTViewListener {
		public void onBTStateChanged();// 蓝牙开关

		public void onBTConnStateChanged();// 蓝牙是否连接上设备

		public void onBTInfoChanged();// 蓝牙信息改变

		public void onBTMusicStateChanged();// 蓝牙音乐状态改变

		public void onBTMusicInfoChanged();// 蓝牙音乐信息改变
	}

	
	/**
	 * 修改设备名
	 * 
	 * @param blueToothName
	 *            新设备名
	 */
	public void changeBTName(String blueToothName) {
		// Only A33 hardware accepts a name change; elsewhere the call does nothing. The cached
		// name is set before the command is sent, e.g. changeBTName("Car") writes "AT#MMCar\r\n".
		if (Config.config.isA33()) {
			mBTStatus.setmBTName(blueToothName);
			mSerialPort.write("AT#MM" + blueToothName + "\r\n");
		}
	}

	/**
	 * 修改pin码
	 * 
	 * @param blueToothPin
	 *            新pin码
	 */
	public void changeBTPin(String blueToothPin) {
		// Same pattern as changeBTName: A33 only, with the cache updated first, e.g. "1234" writes
		// "AT#MN1234\r\n".
		if (Config.config.isA33()) {
			mBTStatus.setmBTPin(blueToothPin);
			mSerialPort.write("AT#MN" + blueToothPin + "\r\n");
		}
	}

	/**
	 * 打开蓝牙
	 */
	public void openBT() {
		// Opening sets the local state before the port call. closeBT uses the reverse order and
		// also marks the link as disconnected.
		mBTStatus.setState(true);// 设置蓝牙状态，打开蓝牙
		mSerialPort.openBT();// 打开蓝牙
	}


	/**
	 * 关闭蓝牙
	 */
	public void closeBT() {
		mSerialPort.closeBT();
		mBTStatus.setState(false);//设置蓝牙关闭
		mBTStatus.setmConnState(false);//设置蓝牙断开
	}

	/**
	 * 打开或者关闭蓝牙
	 */
	public void openOrCloseBt() {
		if ( mBTStatus.ismConnState()) {//如果已连接则关闭蓝牙
			closeBT();
		} else {
			openBT();
		}

	}

	/**
	 * A33 车机暂停/播放
	 */
	public void pauseAndPlayBT() {
		// Writes AT#MA without checking the cached playing state, unlike pause() and play(), which
		// check it first.
		mSerialPort.write("AT#MA"); // AT指令 暂停播放
	}
	/**
	 * 蓝牙 暂停播放
	 */
	public void pause() {	
		// 暂停时静音
	    MuteOption.getInstance().setMute();
		// On A33 the same AT#MA command is used for both pause and play. It is therefore sent only
		// when the cached state says playing; otherwise it would start playback. Other hardware
		// has separate pause (AT#MB) and play (AT#MS) commands.
		if ( Config.config.isA33() ) {
			if ( mBTStatus.ismPlaying()) {
				mSerialPort.write("AT#MA"); // AT指令 暂停播放
			}
		} else {
			mSerialPort.write("AT#MB");
		}
	}

	/**
	 * 蓝牙 播放
	 */
	public void play() {
		// 开始播放时取消静音
		MuteOption.getInstance().cancelMute();
		if ( Config.config.isA33() ) {
			// Mirror of the check in pause(): AT#MA is sent only when not already playing.
			if (! mBTStatus.ismPlaying()) {
				mSerialPort.write("AT#MA"); // AT指令 暂停播放
			}
		} else {
			mSerialPort.write("AT#MS");
		}
	}
 
	/**
	 * 上一首歌
	 */
	public void preBT() {
		mSerialPort.write("AT#ME");
	}

	/**
	 * 下一首歌
	 */
	public void nextBT() {
		mSerialPort.write("AT#MD");
	}



	/**
	 * 读取数据线程
	 */
	private class ReadThread extends Thread {

		@Override
		public void run() {
			// 设置当前线程为后台优先级
			android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
			while (!isInterrupted()) {
				int size;
				try {
					// A new 200-byte buffer is used for each read. One read may hold several
					// \r\n-separated replies, for example "MB\r\nMG3" yields "MB" and "MG3".
					byte[] buffer = new byte[200];
					// With no input stream the thread ends at once, and no replies are ever
					// parsed.
					if (mInputStream == null)
						return;
					size = mInputStream.read(buffer);
					if (size > 0) {
						//将字节数组整体转为String，并去除回车换行
						String data = new String(buffer, 0, size,"utf-8").trim();
						Log.i("BlueTooth", "bt data=" + data);
						//将data拆分
						String[] strArr = data.split("\r\n");
						//解码
						for (String str : strArr) {
							// Consecutive separators leave empty pieces, e.g. "MA\r\n\r\nMB"
							// splits into "MA", "", "MB"; the empty one is skipped.
							if (str.isEmpty()) {
								continue;
							}
							LogUtil.logd(this, "bt 收到 拆分=" + str);
							//解析指令
							parseBTCmd(str);
						}
						LogUtil.logd(this, "bt  收到=" + data);
					}
				} catch (IOException e) {
					e.printStackTrace();
					// An I/O error ends the reader for good; nothing in this class restarts it.
					return;
				}
			}
		}

		/**
		 * 解析从蓝牙模块读取的指令
		 * 
		 * @param cmd
		 *            要解析的指令
		 */
		private void parseBTCmd(String cmd) {
			// On A33, replies that match a code exactly are handled by the switch and return.
			// Replies carrying a payload fall through to the prefix checks below. Other hardware
			// reports only BT_PLAY and BT_PAUSE.
			if (Config.config.isA33()) {
				switch (cmd) {
				case "MB":
					mPlayStatus.setBtIsPlaying(true);
					mBTStatus.setmPlaying(true); // 设置播放状态
					LogUtil.logd(this, "bt 正在播放");
					return;
				case "MA":
					mPlayStatus.setBtIsPlaying(false);
					mBTStatus.setmPlaying(false); // 设置播放状态
					LogUtil.logd(this, "bt 暂停") ;
					return;
				case "MG3": // 设备已连接
					// The static SerialPort.btState is kept in step with the BTStatus connection
					// state.
					SerialPort.btState = true;
					mBTStatus.setmConnState(true); // 连接状态
					// The connected device name comes from a config file, not from the reply text.
					mBTStatus.setmConnDevName(readConnBTName());// 设置设备连接名
					SpeakUtill.speakLocal(R.raw.conn_bt);// 设备连接成功
					return;
				case "MU1":
					SerialPort.btState = false;
					mBTStatus.setmConnState(false); // 断开状态
					return;
				case "MM": // 设备名
					Log.d(TAG, "读取到的蓝牙名：" + cmd.substring(2));
					mBTStatus.setmBTName(cmd.substring(2)); // 设置设备名称
					return;
				case "MN": // 密码
					mBTStatus.setmBTPin(cmd.substring(2)); // 设置密码
					return;
				}
				// 当前播放歌曲信息
				if (cmd.startsWith("MI")) {
					cmd = cmd.substring(2);
					String[] strs = cmd.split("\ufffd"); // 歌曲信息数据分割
					StringBuffer sb = new StringBuffer();
					for (int i = 0; i < strs.length; i++) {
						if (strs[i].isEmpty()) {
							continue;
						}
						sb.append(strs[i]);
						if (i != strs.length - 1) {
							sb.append(";");
						}
					}
					String songInfo = sb.toString();
					String[] songInfoArry = songInfo.split(";");
					mBTStatus.setMusicInfo(songInfoArry[0], songInfoArry.length > 1 ? songInfoArry[1] : "");
				}
				// Name and pin replies with a payload arrive here, e.g. "MMCar" sets the name to
				// "Car".
				if (cmd.startsWith("MM")) {// 蓝牙名
					Log.d(TAG, "读取到的蓝牙名：" + cmd.substring(2));
					if (cmd.length()>2) {
						mBTStatus.setmBTName(cmd.substring(2)); // 设置设备名称
					}
				}
				if (cmd.startsWith("MN")) {// 蓝牙密码
					Log.d(TAG, "读取到的蓝牙密码：" + cmd.substring(2));
					if (cmd.length()>2) {
						mBTStatus.setmBTPin(cmd.substring(2));
					}
				}
			}else {
				// Non-A33 replies are matched as whole strings; anything else is ignored.
				switch (cmd) {
				case "BT_PLAY":
					mPlayStatus.setBtIsPlaying(true);
					mBTStatus.setmPlaying(true);
					break;
				case "BT_PAUSE":
					mPlayStatus.setBtIsPlaying(false);
					mBTStatus.setmPlaying(false);
					break;
				}
			}
		}

	}
	
	/**
	 * 蓝牙名
	 */
	public String getBTName() {
		return mBTStatus.getmBTName();
	}

	public String getBTPin(){
		return mBTStatus.getmBTPin();
	}
	
	public String getConnDevNmae(){
		return mBTStatus.getmConnDevName();
	}
	/**
	 * Relays the BTStatus event to every view listener, in registration order.
	 */
	@Override
	public void onBTStateChanged() {
		for (OnBTViewListener listener : listenersSnapshot()) {
			listener.onBTStateChanged();
		}
	}

	@Override
	public void onBTConnStateChanged() {
		for (OnBTViewListener listener : listenersSnapshot()) {
			listener.onBTConnStateChanged();
		}
	}

	@Override
	public void onBTInfoChanged() {
		for (OnBTViewListener listener : listenersSnapshot()) {
			listener.onBTInfoChanged();
		}
	}

	@Override
	public void onBTMusicStateChanged() {
		for (OnBTViewListener listener : listenersSnapshot()) {
			listener.onBTMusicStateChanged();
		}
	}

	@Override
	public void onBTMusicInfoChanged() {
		for (OnBTViewListener listener : listenersSnapshot()) {
			listener.onBTMusicInfoChanged();
		}
	}

	private List<OnBTViewListener> listenersSnapshot() {
		List<OnBTViewListener> listeners = mlisteners;
		return listeners != null ? listeners : new ArrayList<OnBTViewListener>();
	}
	// 从蓝牙配置文件中读取已连接设备名（name0 项）
	private String readConnBTName() {
		FileReader fr = null;
		try {
			// Returns the text after the first "=" on a line that starts with name0, e.g.
			// "name0=Phone" gives "Phone". Returns null if the file is missing or unreadable, or
			// if no line matches.
			fr = new FileReader("/data/goc/bt_conf.ini");
			LineNumberReader lnr = new LineNumberReader(fr);  
			// setLineNumber only changes LineNumberReader's counter, not its position, so lines
			// are read one after another from the top of the file.
			lnr.setLineNumber(10);
			String firstLine = lnr.readLine();
			if (firstLine != null && firstLine.startsWith("name0")) {
				return firstLine.substring(firstLine.indexOf("=")+1);
			}
			String line = null;
			int lineNumber = 1;
			lnr.setLineNumber(lineNumber);
			line = lnr.readLine();
			while (line != null) {
				if (line.startsWith("name0")) {
					return line.substring(line.indexOf("=")+1);
				}
				lineNumber ++;
				lnr.setLineNumber(lineNumber);
				line = lnr.readLine();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fr != null) {
				try {
					fr.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}
}

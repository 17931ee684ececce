/*
 * Drives one qdroid proc node by writing a one-character command to it, and only on A33 boards as
 * reported by Config. setLEDOn writes "0" at once on the calling thread. setLEDOff instead posts a
 * message, so its "1" is written later on the Handler's looper thread. The output stream is opened
 * on the first write and reused for every write after that, so all commands go through one open
 * file.
 */
package com.talnotia;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cyratra.config.Config;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 功能：控制灯的亮灭
 */
public class LEDPoint {
	
	//IR节点
	public static final String pathTF = "/proc/qdroid/tf_led";
	public static final String pathUSB = "/proc/qdroid/usb_led";
	public static final String pathAUX = "/proc/qdroid/aux_led";
	public static final String pathLocal = "/proc/qdroid/local_led";
	public static final String pathBT = "/proc/qdroid/bt_led";
	public static final String pathMUTE = "/proc/qdroid/mute_enable";
	
	String currPath = null;
	
	File controleFile;
	FileOutputStream outputStream;

	private String SET_MUTE_CMD = "0" ;// 设置静音
	private String CANCEL_MUTE_CMD = "1"; // 取消静音
	
	/**
	 * Only records the path; whether the node exists is checked again on every write, so a node
	 * that appears later is still picked up.
	 */
	public LEDPoint(String currPath){
		controleFile = new File(currPath);
		this.currPath = currPath;
	}
	
	public void setLEDOn()
	{
		if(Config.config.isA33()) {
			rwIRFile(SET_MUTE_CMD);
		}
	}
	
	private final int MSG_SLEEP_500 = 1;
	
	/**
	 * Built with the no-argument constructor, so it binds to the looper of the thread that creates
	 * this object, and that thread must have one.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (msg.what == MSG_SLEEP_500) {
				if(Config.config.isA33()){
					rwIRFile(CANCEL_MUTE_CMD);					
				}
			}
		}
	};

	public void setLEDOff()
	{
		handler.sendEmptyMessage(MSG_SLEEP_500);
	}

	/**
	 * 读写  IR 灯的亮灭控制
	 */
	private void rwIRFile(String s)
	{
		if (controleFile.exists()) {
			try {
				if(outputStream == null)
					outputStream = new FileOutputStream(controleFile);
				outputStream.write(s.getBytes());
				outputStream.flush();
				Log.i("examplefm_mute", "写入"+currPath+"命令"+s);
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			Log.v("msg", "IRfile is not exists");
		}
	}

}

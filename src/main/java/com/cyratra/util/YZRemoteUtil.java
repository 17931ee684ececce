/*
 * Builds intents with the action "ACTION_TO_REMOTE_CONTROL_SERVER" and broadcasts them, each
 * carrying a numeric TYPE code, a REMOTE_IP target and a payload for a receiver that listens for
 * that action. Every method except updateRemoteCover addresses "REMOTE_ALL_IP". Payloads are
 * mostly JSON built with GsonUtil or org.json and sent as bytes, though three methods put the
 * string itself. Methods without a Context parameter broadcast through
 * MusicApplication.getInstance(). No state is kept, so the calls can be made in any order.
 */
package com.cyratra.util;

import com.cyratra.music.utils.GsonUtil;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.MusicOption;
import com.cyratra.music.bean.BTInfo;
import com.cyratra.music.bean.QueryInfo;
import com.cyratra.music.remote.bean.NetWorkType;
import com.cyratra.music.remote.bean.OnLineMusicStatus;
import com.cyratra.utils.NetworkUtil;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class YZRemoteUtil {

	/**
	 * Passes the caller's type, IP, path and cover bytes through unchanged, with no checks, so a
	 * null cover is sent as a null extra.
	 */
	public static void updateRemoteCover(Context context, int type, String IP, String path,
										 byte[] cover) {

		Intent watchRemote = new Intent("ACTION_TO_REMOTE_CONTROL_SERVER");
		watchRemote.putExtra("TYPE", type);
		watchRemote.putExtra("SUB_MUSIC_ITEM_PATH", path);
		watchRemote.putExtra("REMOTE_IP", IP);
		watchRemote.putExtra("SUB_MUSIC_ITEM_COVER", cover);
		context.sendBroadcast(watchRemote);
	}

	/**
	 * Encodes the state explicitly as UTF-8 and leaves the checked exception to the caller; a null
	 * state throws before anything is broadcast.
	 */
	public static void updatePlayerState(Context context, String state) throws UnsupportedEncodingException {
		Intent rPlayerState = new Intent("ACTION_TO_REMOTE_CONTROL_SERVER");
		rPlayerState.putExtra("TYPE", 3);
		rPlayerState.putExtra("REMOTE_IP", "REMOTE_ALL_IP");
		rPlayerState.putExtra("SUB_PLAYER_STATE", state.getBytes("UTF-8"));
		context.sendBroadcast(rPlayerState);
	}

	/**
	 * Serializes twice: the BTInfo JSON becomes the string value of a type-0 QueryInfo, and that
	 * QueryInfo is then serialized again, so the receiver gets JSON whose value field is itself
	 * escaped JSON text.
	 */
	public static void updateBTInfo(Context context, String name, String pin) {
		LogUtil.logd(1, "updateBTInfo  name=" + name);
		BTInfo btInfo = new BTInfo();
		btInfo.setName(name);
		btInfo.setPin(pin);
		QueryInfo queryInfo = new QueryInfo();
		queryInfo.setType(0);
		queryInfo.setValue(GsonUtil.toJson(btInfo));
		Intent rPlayerState = new Intent("ACTION_TO_REMOTE_CONTROL_SERVER");
		rPlayerState.putExtra("TYPE", 73);
		rPlayerState.putExtra("REMOTE_IP", "REMOTE_ALL_IP");
		// getBytes() without a charset uses the platform default, unlike the UTF-8 encoding in
		// updatePlayerState.
		rPlayerState.putExtra("data", GsonUtil.toJson(queryInfo).getBytes());
		context.sendBroadcast(rPlayerState);
	}

	/**
	 * The data extra is a String here, not a byte array, so a receiver must read it as a String
	 * for types 83, 87 and 88.
	 */
	public static void sendAllScene(Context context, String str) {
		Intent intent = new Intent("ACTION_TO_REMOTE_CONTROL_SERVER");
		intent.putExtra("TYPE", 83);
		intent.putExtra("REMOTE_IP", "REMOTE_ALL_IP");
		intent.putExtra("data", str);
		context.sendBroadcast(intent);
	}

	public static void sendSearchMusic(Context context, String str) {
		Intent intent = new Intent("ACTION_TO_REMOTE_CONTROL_SERVER");
		intent.putExtra("TYPE", 87);
		intent.putExtra("REMOTE_IP", "REMOTE_ALL_IP");
		intent.putExtra("data", str);
		context.sendBroadcast(intent);
	}

	public static void sendRequestData(Context context, String str) {
		Intent intent = new Intent("ACTION_TO_REMOTE_CONTROL_SERVER");
		intent.putExtra("TYPE", 88);
		intent.putExtra("REMOTE_IP", "REMOTE_ALL_IP");
		intent.putExtra("data", str);
		context.sendBroadcast(intent);
	}
	
	public static void updateDeviceSN() {
		// The serial is read from SPUtil storage under a fixed key; any exception while building
		// the JSON or sending is printed and swallowed, so no broadcast happens in that case.
		String sn = SPUtil.getIntance(MusicApplication.getInstance()).getString("migu_sn");
		try {
			JSONObject jb = new JSONObject();
			jb.put("sn", sn);
			String str = jb.toString();
			Intent rJSON = new Intent("ACTION_TO_REMOTE_CONTROL_SERVER");
			rJSON.putExtra("TYPE", 138);
			rJSON.putExtra("REMOTE_IP", "REMOTE_ALL_IP");
			rJSON.putExtra("data", str.getBytes());
			MusicApplication.getInstance().sendBroadcast(rJSON);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void sendNetWorkInfo(String netInfo) {
		Intent rJSON = new Intent("ACTION_TO_REMOTE_CONTROL_SERVER");
		rJSON.putExtra("TYPE", 203);
		rJSON.putExtra("REMOTE_IP", "REMOTE_ALL_IP");
		rJSON.putExtra("data", netInfo.getBytes());
		MusicApplication.getInstance().sendBroadcast(rJSON);
	}
	
	public static void sendNetWorkType() {
		NetWorkType netWorkType = new NetWorkType();
	    int netType = NetworkUtil.isNetworkAvailable(MusicApplication.getInstance());
		NetworkUtil.isNetworkConnected(MusicApplication.getInstance());

		// 1 = Ethernet, 2 = Wi-Fi
		switch (netType) {
		case 1:
			netWorkType.setType("Ethernet");
			break;
		case 2:
			netWorkType.setType("wifi");
			// mWifiName and ip are static fields of NetworkUtil, read after the NetworkUtil calls
			// above.
			netWorkType.setName(NetworkUtil.mWifiName);
			break;
		default:
			break;
		}
		netWorkType.setIp(NetworkUtil.ip);
		String netInfo = GsonUtil.toJson(netWorkType);
        Intent rJSON = new Intent("ACTION_TO_REMOTE_CONTROL_SERVER");
		rJSON.putExtra("TYPE", 139);
		rJSON.putExtra("REMOTE_IP", "REMOTE_ALL_IP");
		rJSON.putExtra("data", netInfo.getBytes());
		MusicApplication.getInstance().sendBroadcast(rJSON);
	}
	
	public static void sendOnLineStatus() {
		OnLineMusicStatus status = new OnLineMusicStatus();
		// The activation flag is read from SPUtil storage. Start and end times are fixed at "00",
		// and the message is one of two fixed texts chosen by the flag.
		boolean activation = SPUtil.getIntance(MusicApplication.getInstance()).getBoolean("MIGU_SDK_ACTIVATION");
		status.setActivation(activation);
		status.setStartTime("00");
		status.setEndTime("00");
		if(activation) {
			status.setMsg("激活成功");
		}else {
			status.setMsg("未激活");
		}
		String onLineStatusStr = GsonUtil.toJson(status);
		Log.d("sendOnLineStatus", "在线音乐状态：" + onLineStatusStr);
		Intent rJSON = new Intent("ACTION_TO_REMOTE_CONTROL_SERVER");
		rJSON.putExtra("TYPE", 202);
		rJSON.putExtra("REMOTE_IP", "REMOTE_ALL_IP");
		rJSON.putExtra("data", onLineStatusStr.getBytes());
		MusicApplication.getInstance().sendBroadcast(rJSON);
	}
	
	/**
	 * Sends the same type-202 payload as the no-argument overload, but the flag and the message
	 * come from the caller and are not checked against the stored flag.
	 */
	public static void sendOnLineStatus(boolean activation, String msg) {
		OnLineMusicStatus status = new OnLineMusicStatus();
		status.setActivation(activation);
		status.setStartTime("00");
		status.setEndTime("00");
		status.setMsg(msg);
		String onLineStatusStr = GsonUtil.toJson(status);
		Log.d("sendOnLineStatus", "在线音乐状态：" + onLineStatusStr);
		Intent rJSON = new Intent("ACTION_TO_REMOTE_CONTROL_SERVER");
		rJSON.putExtra("TYPE", 202);
		rJSON.putExtra("REMOTE_IP", "REMOTE_ALL_IP");
		rJSON.putExtra("data", onLineStatusStr.getBytes());
		MusicApplication.getInstance().sendBroadcast(rJSON);
	}
	
	/**
	 * groupId and deviceId come from the MusicOption singleton; an exception is printed and
	 * swallowed, so nothing is broadcast in that case.
	 */
	public static void send485Info() {
		try {
			JSONObject jb = new JSONObject();
			jb.put("groupId",	MusicOption.getInstance(MusicApplication.getInstance()).getGroupId());
			jb.put("deviceId", MusicOption.getInstance(MusicApplication.getInstance()).getDevicId());
			Intent rJSON = new Intent("ACTION_TO_REMOTE_CONTROL_SERVER");
			rJSON.putExtra("TYPE", 141);
			rJSON.putExtra("REMOTE_IP", "REMOTE_ALL_IP");
			rJSON.putExtra("data", jb.toString().getBytes());
			MusicApplication.getInstance().sendBroadcast(rJSON);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

/*
 * Reports device and playback information to other components as broadcasts. Nearly every method
 * builds an intent on ACTION_TO_REMOTE_CONTROL_SERVER, with an integer TYPE that selects the
 * message and REMOTE_IP usually set to "REMOTE_ALL_IP". All methods are static and keep no state;
 * some take a Context, while others send through MusicApplication.getInstance(). Payloads vary:
 * JSON as bytes under "data", plain strings under "data", or dedicated keys. A receiver must
 * therefore read each TYPE in the matching way.
 */
package com.cyratra.music.util;

import android.content.Context;
import android.content.Intent;
import android.os.SystemProperties;
import android.util.Log;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.BTInfo;
import com.cyratra.music.bean.MusicPlayStatusValues;
import com.cyratra.music.bean.QueryInfo;
import com.cyratra.music.remote.bean.NetWorkType;
import com.cyratra.music.remote.bean.OnLineMusicStatus;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.yz_migumusic.miguSDK.MemberSnUtils;
import com.cyratra.yz_migumusic.view.renew.RenewUtils;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class YZRemoteUtil {
	
	/**
	 * 发送遥控云音乐的 封面  和  标题
	 * @param context
	 * @param type
	 * @param remoteIP 
	 * @param itemName
	 * @param bytes
	 */
	public static void updateRemoteCover(Context context,int type, String remoteIP,  String itemName,byte[] bytes){
		// Here, unlike the other methods, the caller picks both the TYPE and the target address,
		// and the cover travels as raw bytes.
		Intent intent = new Intent("ACTION_TO_REMOTE_CONTROL_SERVER");
		intent.putExtra("TYPE", type);
		intent.putExtra("SUB_MUSIC_ITEM_PATH", itemName);
		intent.putExtra("REMOTE_IP", remoteIP);
		intent.putExtra("SUB_MUSIC_ITEM_COVER", bytes);
		context.sendBroadcast(intent);
	}
	
	/**
	 * 发送播放，暂停指定
	 * @param context
	 * @param isPlaying
	 */
	public static void updatePlayerState(Context context,String isPlaying) throws UnsupportedEncodingException{
		Intent intent = new Intent("ACTION_TO_REMOTE_CONTROL_SERVER");
		intent.putExtra("TYPE", 3);
		intent.putExtra("REMOTE_IP", "REMOTE_ALL_IP");
		// The text is encoded as UTF-8 whatever the variable name says. Java always supports
		// UTF-8, so the declared exception does not occur for this charset.
		byte[] gb2312String = isPlaying.getBytes("UTF-8");
		intent.putExtra("SUB_PLAYER_STATE", gb2312String);
		context.sendBroadcast(intent);
	}
	
	/**
	 * 获取播放状态
	 * @param context
	 * @param string
	 * @throws UnsupportedEncodingException
	 */
	public static void getPlayerState(Context context,String  string) throws UnsupportedEncodingException{
		Intent intent = new Intent("ACTION_TO_REMOTE_CONTROL_SERVER");
		// Same layout as updatePlayerState; only the TYPE differs.
		intent.putExtra("TYPE", 80);
		intent.putExtra("REMOTE_IP", "REMOTE_ALL_IP");
		byte[] gb2312String = string.getBytes("UTF-8");
		intent.putExtra("SUB_PLAYER_STATE", gb2312String);
		context.sendBroadcast(intent);
	}
	
	//发送蓝牙信息
	public static void updateBTInfo(Context context, String name, String pin){
		LogUtil.logd(1,"updateBTInfo  name="+name+"pin="+pin);
		BTInfo info = new BTInfo();
		info.setName(name);
		info.setPin(pin);
		// The BTInfo JSON is stored as a string value inside the QueryInfo JSON, so a receiver has
		// to parse twice.
		QueryInfo queryInfo = new QueryInfo();
		queryInfo.setType(0);
		queryInfo.setValue(GsonUtil.toJson(info));
		Intent intent = new Intent("ACTION_TO_REMOTE_CONTROL_SERVER");
		intent.putExtra("TYPE", 73);
		intent.putExtra("REMOTE_IP", "REMOTE_ALL_IP");
		// getBytes() with no charset uses the platform default, which is UTF-8 on Android.
		intent.putExtra("data", GsonUtil.toJson(queryInfo).getBytes());
		context.sendBroadcast(intent);
	}
	
	/**
	 * 发送播放状态
	 * @param context
	 * @param playStatusValues
	 */
	public static void updatePlayState(Context context,MusicPlayStatusValues playStatusValues){
		Intent intent = new Intent("ACTION_TO_REMOTE_CONTROL_SERVER");
		intent.putExtra("TYPE", 81);
		intent.putExtra("REMOTE_IP", "REMOTE_ALL_IP");
		Log.d("tag","数据为："+GsonUtil.toJson(playStatusValues));
		intent.putExtra("data", GsonUtil.toJson(playStatusValues).getBytes());
		context.sendBroadcast(intent);
	}

	public static void sendAllScene(Context context,String data){
		Intent intent = new Intent("ACTION_TO_REMOTE_CONTROL_SERVER");
		intent.putExtra("TYPE", 83);
		intent.putExtra("REMOTE_IP", "REMOTE_ALL_IP");
		// data is put as a String rather than bytes, as in sendSceneMusicList, sendSearchMusic and
		// sendRequestData, so receivers must read a String extra for these TYPEs.
		intent.putExtra("data", data);
		context.sendBroadcast(intent);
	}

	public static void sendSceneMusicList(Context context,String data){
		Intent intent = new Intent("ACTION_TO_REMOTE_CONTROL_SERVER");
		intent.putExtra("TYPE", 103);
		intent.putExtra("REMOTE_IP", "REMOTE_ALL_IP");
		intent.putExtra("data", data);
		context.sendBroadcast(intent);
	}

	/**
	 * 发送睡眠时间
	 * @param context
	 */
	public static void sendSleepTime(Context context,int sleepTime,long settingTime){
		// This goes to a separate action with no REMOTE_IP, and carries the sleep value and
		// setting time as typed extras.
		Intent intent = new Intent();
		intent.setAction("ACTION_TO_SLEEP_DATA_SERVER");
		intent.putExtra("TYPE", 89);
		intent.putExtra("sleepTime",sleepTime);
		intent.putExtra("settingTime",settingTime);
		context.sendBroadcast(intent);
	}
	

	/**
	 * 发送搜索的音乐
	 * @param context
	 * @param data
	 */
	public static void sendSearchMusic(Context context,String data){
		Intent intent = new Intent("ACTION_TO_REMOTE_CONTROL_SERVER");
		intent.putExtra("TYPE", 87);
		intent.putExtra("REMOTE_IP", "REMOTE_ALL_IP");
		intent.putExtra("data", data);
		context.sendBroadcast(intent);
	}
	
	/**
	 * 发送请求数据
	 * @param context
	 * @param data
	 */
	public static void sendRequestData(Context context,String data){
		Intent intent = new Intent("ACTION_TO_REMOTE_CONTROL_SERVER");
		intent.putExtra("TYPE", 88);
		intent.putExtra("REMOTE_IP", "REMOTE_ALL_IP");
		intent.putExtra("data", data);
		context.sendBroadcast(intent);
	}

	/**
	 * 发送设备SN
	 * {"sn":"..."}
	 */

	public static void updateDeviceSN() {
		// The SN is fetched before the try, so a failure there is not caught; errors inside the
		// try are only printed.
		String sn = MemberSnUtils.getInstance().getSN();

		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("sn", sn);
			String snStr = jsonObject.toString();
			Intent intent = new Intent("ACTION_TO_REMOTE_CONTROL_SERVER");
			intent.putExtra("TYPE", 138);
			intent.putExtra("REMOTE_IP", "REMOTE_ALL_IP");
			intent.putExtra("data", snStr.getBytes());
			MusicApplication.getInstance().sendBroadcast(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 发送连接类型，以太网或者wifi，ip
	 */
	public static void sendNetWorkType(){
		NetWorkType netWorkType = new NetWorkType();
		int state =  NetworkUtil.isNetworkAvailable(MusicApplication.getInstance());
		NetworkUtil.isNetworkConnected(MusicApplication.getInstance());
		// A state of 1 is reported as "Ethernet" and 2 as "wifi" with NetworkUtil's Wi-Fi name;
		// any other value leaves the type unset.
		switch(state){
			case 1:
				netWorkType.setType("Ethernet");
				break;
			case 2:
				netWorkType.setType("wifi");
				netWorkType.setName(NetworkUtil.mWifiName);
				break;
			default:
				break;

		}
		// The IP is taken from NetworkUtil's static field whatever the state, so it is whatever
		// NetworkUtil last stored there.
		netWorkType.setIp(NetworkUtil.ip);

		String netWorkTypeStr = GsonUtil.toJson(netWorkType);
		Intent intent = new Intent("ACTION_TO_REMOTE_CONTROL_SERVER");
		intent.putExtra("TYPE", 139);
		intent.putExtra("REMOTE_IP", "REMOTE_ALL_IP");
		intent.putExtra("data", netWorkTypeStr.getBytes());
		MusicApplication.getInstance().sendBroadcast(intent);
	}


	/**
	 *  发送485组Id，机器ID
	 */

	public static void send485Info(){
		try {
			SPUtil spUtil = SPUtil.getIntance(MusicApplication.getInstance());
			JSONObject jsonObject = new JSONObject();
			// Both IDs are read from SPUtil on every call rather than cached here.
			jsonObject.put("groupId",spUtil.getRs485GroupId());
			jsonObject.put("deviceId",spUtil.getRs485MachId());
			Intent intent = new Intent("ACTION_TO_REMOTE_CONTROL_SERVER");
			intent.putExtra("TYPE", 141);
			intent.putExtra("REMOTE_IP", "REMOTE_ALL_IP");
			intent.putExtra("data", jsonObject.toString().getBytes());
			MusicApplication.getInstance().sendBroadcast(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 *  发送当前设备的版本号和是否需要更新的标识
	 */
	public static void sendDeviceVersion(){
		JSONObject jsonObject = new JSONObject();
		try {
			String ver =  getVer();
			// The update flag comes from the persist.yz.update property and is false when that
			// property is absent.
			boolean update = SystemProperties.getBoolean("persist.yz.update", false);
			jsonObject.put("ver", ver);
			jsonObject.put("update", update);
			Intent intent = new Intent("ACTION_TO_REMOTE_CONTROL_SERVER");
			intent.putExtra("TYPE", 200);
			intent.putExtra("REMOTE_IP", "REMOTE_ALL_IP");
			intent.putExtra("data", jsonObject.toString().getBytes());
			MusicApplication.getInstance().sendBroadcast(intent);
			Log.d("sendDeviceVersion","发送当前版本号："+jsonObject.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static String getVer(){
		String  model = SystemProperties.get("ro.yz.model");

		String custom = SystemProperties.get(
				"ro.yz.custom");

		String  hardware= SystemProperties.get("ro.yz.hardware");

		String mcu = SystemProperties.get("ro.yz.mcu");

		String firmware = SystemProperties.get("ro.yz.firmware");

		String app = SystemProperties.get("ro.yz.app");


		String logonum = SystemProperties.get(
				"ro.yz.logonum");

		String language = SystemProperties.get(
				"ro.yz.language");



		// Fields are joined with "-" except logonum and language, which run together: values A
		// through H give "A-B-C-D-E-F-GH".
		String ver = model +"-"+ custom+"-"+ hardware+"-"+ mcu+"-"+ firmware+"-"+ app+"-"+ logonum+language;

		return  ver;

	}

	/**
	 * 发送当前在线音乐的开通状态
	 */
	public static void sendOnLineStatus(boolean status,String msg){
		OnLineMusicStatus onLineMusicStatus = new OnLineMusicStatus();
		onLineMusicStatus.setActivation(status);
		// This overload sends fixed "00" times and the caller's message without reading any stored
		// state.
		onLineMusicStatus.setStartTime("00");
		onLineMusicStatus.setEndTime("00");
		onLineMusicStatus. setMsg(msg);
		String onLineMusicStatusStr = GsonUtil.toJson(onLineMusicStatus);
		Log.d("sendOnLineStatus","在线音乐状态："+onLineMusicStatusStr);
		Intent intent = new Intent("ACTION_TO_REMOTE_CONTROL_SERVER");
		intent.putExtra("TYPE", 202);
		intent.putExtra("REMOTE_IP", "REMOTE_ALL_IP");
		intent.putExtra("data", onLineMusicStatusStr.getBytes());
		MusicApplication.getInstance().sendBroadcast(intent);
	}

	/**
	 * 发送当前在线音乐的开通状态
	 */
	public static void sendOnLineStatus(){
		OnLineMusicStatus onLineMusicStatus = new OnLineMusicStatus();
		SPUtil spUtil = SPUtil.getIntance(MusicApplication.getInstance());
		// The activation flag comes from SPUtil with false as the default, and the times come from
		// RenewUtils. The message is chosen from the flag, giving the same TYPE 202 shape as the
		// other overload.
		boolean status = spUtil.getBoolean("MIGU_SDK_ACTIVATION",false);
		String startTime = RenewUtils.getInstance().getStartTime();
		String endTime = 	RenewUtils.getInstance().getEndTime();
		onLineMusicStatus.setActivation(status);
		onLineMusicStatus.setStartTime(startTime);
		onLineMusicStatus.setEndTime(endTime);
		if(status){
			onLineMusicStatus. setMsg("激活成功");
		}else{
			onLineMusicStatus. setMsg("未激活");
		}
		String onLineMusicStatusStr = GsonUtil.toJson(onLineMusicStatus);
		Log.d("sendOnLineStatus","在线音乐状态："+onLineMusicStatusStr);
		Intent intent = new Intent("ACTION_TO_REMOTE_CONTROL_SERVER");
		intent.putExtra("TYPE", 202);
		intent.putExtra("REMOTE_IP", "REMOTE_ALL_IP");
		intent.putExtra("data", onLineMusicStatusStr.getBytes());
		MusicApplication.getInstance().sendBroadcast(intent);
	}
}

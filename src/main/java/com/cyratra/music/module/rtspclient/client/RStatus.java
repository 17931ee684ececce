/*
 * Holds one remote device's connection and identity state, which RemoteDeviceManager fills from
 * discovery and session broadcasts; strings start empty and mPlayer starts as "NORUN", so a fresh
 * record has no null strings.
 */
package com.cyratra.music.module.rtspclient.client;

// 设备状态
public class RStatus
{
	public String mHostIP = "";											// 设备IP
	/**
	 * Always set to the same fixed port by RemoteDeviceManager.addDevice.
	 */
	public int mHostPort;												// 设备端口
	public String mName = "";											// 设备名字
	public String mType = "";											// 设备型号

	public String mPlayer = "NORUN";									// 播放器运行状态, NORUN=未运行
	public String mMac = "";											// MAC地址
	public String mDlnaUDN = "";										// UPnP设备
	public String mDeviceInfo = "";										// 设备类型
	public String mModule = "";											// 支持的模块, 如 AUDIO_SHARE
	public String mNetState = "";										// NET_CONNECT_OPEN, NET_CONNECT_CLOSE
	public boolean mIsLinkCtrl = false;									// 是否已经连接
	public boolean mIsLinkDlna = false;									// 是否映射为Dlna
	public boolean mIshared = false;									// 是否以作为音源设备,即否打开音源
}

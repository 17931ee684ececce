/*
 * Shared constants: a broadcast action and extra key with STOPED/PLAYING state values, plus the
 * WeChat API URL pieces used to fetch a token and a device QR ticket.
 */
package com.tencent.wechat;

public class WeixinInfo {
	public static final String ACTION_UPDATE_SEEKBAR="com.cyratra.action.UPDATE_SEEKBAR";
	public static final String EXTRA_WX_STATE="extra_wx_state";
	public static final int STOPED=0;
	public static final int PLAYING=1;

	/** 微信接口服务器地址：设置 cyratra.wechat.api.base，默认本机 */
	public static final String API_BASE = System.getProperty("cyratra.wechat.api.base", "http://127.0.0.1:18726");
	public static final String access_token = API_BASE + "/cgi-bin/token?grant_type=client_credential&appid=YOUR_APP_ID&secret=YOUR_APP_SECRET";
	public static final String device_license1 = API_BASE + "/device/getqrcode?access_token=";
	public static final String device_license2 = "&product_id=20440";
}

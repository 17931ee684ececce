/*
 * Provides static helpers for the connection type, reachability and the device's IP address.
 * isNetworkConnected answers whether a network is up and, as a side effect, stores a dotted
 * address in the static ip field, using intToIp for Wi-Fi and getLocalIpAddress for Ethernet.
 * pingIpAddress runs the system ping once. validIPAddressAll classifies a string as IPv4, IPv6 or
 * Neither. isNetworkAvailable reports the connection type as a small int.
 */
package com.cyratra.music.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.cyratra.music.MusicApplication;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class NetworkUtil {

	/**
	 * Overwritten by each isNetworkConnected call that finds a network, and left unchanged when
	 * none is found.
	 */
	public static String ip;
	public static final String NETKEY = "dhcp.eth0.result";
	private static int NET_NOCONNECT = 0x00;
	private static int NET_ETHERNET = 0x01;
	private static int NET_WIFI = 0x02;

	/**
	 * Reports only the Wi-Fi entry's connected flag, whichever network is active.
	 */
	public static boolean checkWifiState(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		return wifi.isConnected();
	}

	public static boolean checkMobileState(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

		return mobile != null && mobile.isConnected();
	}

	/**
	 * 判断网络是否在线
	 * 
	 * @param ipAddress
	 *            ip地址
	 * @return boolean 网络是否在线
	 */
	public static boolean pingIpAddress(String ipAddress) {

		Process process = null;
		try {

			// Sends one echo request with a 3 second deadline. Returns true only for exit status
			// 0; an IOException or an interruption gives false.
			process = java.lang.Runtime.getRuntime().exec("/system/bin/ping -c 1 -w 3 " + ipAddress);

			int status = process.waitFor();

			if (status == 0) {
				return true;
			} else {
				return false;
			}

		} catch (java.io.IOException e) {

			e.printStackTrace();
			return false;

		} catch (java.lang.InterruptedException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (process != null) {
				process.destroy();
			}
		}
	}

	/**
	 * Checks in order: an active network other than Ethernet, then a connected Ethernet, then a
	 * connected Wi-Fi. The first match decides both the result and which source fills ip. A null
	 * context gives false.
	 */
	public static boolean isNetworkConnected(Context context) {

		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();

			NetworkInfo etherNetInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);

			NetworkInfo wifiNetInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

			// With any active network but Ethernet, ip is taken from WifiManager, and the result is
			// isAvailable rather than isConnected.
			if (mNetworkInfo != null && mNetworkInfo.getType() != ConnectivityManager.TYPE_ETHERNET) {
				Log.d("network", "loc");
				WifiManager wifiManager = (WifiManager) MusicApplication.getInstance().getApplicationContext()
						.getSystemService(Context.WIFI_SERVICE);
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				int ipaddress = wifiInfo.getIpAddress();
				ip = intToIp(ipaddress);
				System.out.println("wifi ip" + ip);

				return mNetworkInfo.isAvailable();
			}

			if (etherNetInfo != null && etherNetInfo.isConnected()) {
				Log.d("network", "ether");
				ip = NetworkUtil.getLocalIpAddress();
				System.out.println("local ip" + ip);

				return etherNetInfo.isConnected();
			}
			if(wifiNetInfo != null && wifiNetInfo.isConnected()){
				Log.d("network", "wifi");
				WifiManager wifiManager = (WifiManager) MusicApplication.getInstance().getApplicationContext()
						.getSystemService(Context.WIFI_SERVICE);
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				int ipaddress = wifiInfo.getIpAddress();
				ip = intToIp(ipaddress);
				System.out.println("wifi ip" + ip);

				return wifiNetInfo.isConnected();
			}
		}
		return false;
	}

	/**
	 * Returns the first non-loopback address in enumeration order, which may be IPv6. Returns null
	 * when there is none or when enumeration throws SocketException.
	 */
	public static String getLocalIpAddress() {
		try {
			for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress inetAddress : Collections.list(intf.getInetAddresses())) {
					if (!inetAddress.isLoopbackAddress()) {
						return inetAddress.getHostAddress();
					}
				}
			}
		} catch (SocketException ex) {
			Log.e("local ip", ex.toString());
		}
		return null;
	}

	public String validIPAddressAll(String IP) {
		if (!IP.contains(".") && !IP.contains(":"))
			return "Neither";
		if (IP.contains(".")) {
			if (IP.endsWith("."))
				return "Neither";
			String[] strList = IP.split("\\.");
			String result = "IPv4";
			if (strList.length != 4)
				result = "Neither";
			else {
				for (int i = 0; i < 4; i++) {
					if (strList[i].length() == 0 || strList[i].length() > 3)
						return "Neither";
					for (int j = 0; j < strList[i].length(); j++) {
						if (strList[i].charAt(j) < '0' || strList[i].charAt(j) > '9')
							return "Neither";
					}
					if (Integer.valueOf(strList[i]) > 255)
						return "Neither";
					if (strList[i].length() >= 2 && String.valueOf(strList[i]).startsWith("0"))
						return "Neither";
				}
			}
			return result;
		} else if (IP.contains(":")) {
			if (IP.endsWith(":") && !IP.endsWith("::"))
				return "Neither";
			// A second :: after the first is rejected, so 1::2::3 is Neither.
			if (IP.indexOf("::") != -1 && IP.indexOf("::", IP.indexOf("::") + 2) != -1)
				return "Neither";
			String result = "IPv6";
			// With one ::, at most 7 split entries are allowed. Empty entries are skipped, and the
			// rest must be at most four hex digits. For 2001:db8::1 the split gives 2001, db8, an
			// empty entry and 1, so the result is IPv6.
			if (IP.contains("::")) {
				String[] strList = IP.split(":");
				if (strList.length > 7 || strList.length < 1)
					return "Neither";
				for (int i = 0; i < strList.length; i++) {
					if (strList[i].equals(""))
						continue;
					if (strList[i].length() > 4)
						result = "Neither";
					for (int j = 0; j < strList[i].length(); j++) {
						char c = strList[i].charAt(j);
						if ((c < '0' || c > '9') && (c < 'A' || c > 'F') && (c < 'a' || c > 'f')) {
							result = "Neither";
						}
					}
				}
			} else if (!IP.contains("::")) {
				// Without ::, exactly eight groups of at most four hex digits are required.
				String[] strList = IP.split(":");
				if (strList.length != 8)
					result = "Neither";
				else {
					for (int i = 0; i < strList.length; i++) {
						if (strList[i].length() > 4)
							result = "Neither";
						for (int j = 0; j < strList[i].length(); j++) {
							char c = strList[i].charAt(j);
							if ((c < '0' || c > '9') && (c < 'A' || c > 'F') && (c < 'a' || c > 'f')) {
								result = "Neither";
							}
						}
					}
				}
			}
			return result;
		}
		return "Neither";
	}

	/**
	 * Uses the lowest byte as the first octet, so 0x0100A8C0 becomes 192.168.0.1.
	 */
	public static String intToIp(int i) {
		return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "." + ((i >> 24) & 0xFF);
	}

	/**
	 * Prefers Ethernet over Wi-Fi, returning 1 for Ethernet, 2 for Wi-Fi and 0 when neither is
	 * connected.
	 */
	public static int isNetworkAvailable(Context context) {
		ConnectivityManager mConnectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo etherNetInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
		NetworkInfo wifiNetInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		if (etherNetInfo != null && etherNetInfo.isConnected())
			return NET_ETHERNET;
		if (wifiNetInfo != null && wifiNetInfo.isConnected())
			return NET_WIFI;
		else
			return NET_NOCONNECT;
	}
}

/*
 * Static helpers that read connection state from ConnectivityManager and WifiManager, test
 * reachability with the system ping binary, format IPv4 addresses and classify address strings.
 * isNetworkConnected has side effects: besides answering, it stores the current address and Wi-Fi
 * SSID in the public static fields ip and mWifiName for other code to read. It checks an active
 * network other than Ethernet first, then Ethernet, then Wi-Fi. validIPAddressAll is an instance
 * method and needs no Android context.
 */
package com.cyratra.music.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.cyratra.music.MusicApplication;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * 网络状态工具类
 */
public class NetworkUtil {
	/**
	 * Written only when isNetworkConnected finds an active network other than Ethernet; otherwise
	 * it keeps its last value, initially empty.
	 */
	public static String mWifiName = "";
	/**
	 * Null until isNetworkConnected runs; each later call overwrites it.
	 */
	public static String ip;
	/** Signifies there is no network connection */
	public static final int NET_NOCONNECT = 0;

	/** Signifies there is ethernet connection */
	public static final int NET_ETHERNET = 1;

	/** Signifies there is a wifi connection */
	public static final int NET_WIFI = 2;

	/**
	 * 判断Wifi是否连接状态
	 * 
	 * @param context
	 * @return
	 */
	public static boolean checkWifiState(Context context) {
		ConnectivityManager conn = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Reports connected state, not merely enabled, so a Wi-Fi radio that is on but not
		// associated yields false.
		boolean wifi = conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
				.isConnected();
		return wifi;
	}

	/**
	 * 判断移动数据是否打开 关闭状态
	 * 
	 * @param context
	 * @return
	 */
	public static boolean checkMobileState(Context context) {
		ConnectivityManager conn = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobileInfo = conn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		boolean mobile = mobileInfo != null && mobileInfo.isConnected();
		return mobile;
	}
	       
	
	/**
     * <PRE>
     * Ping一个IP地址，测试网络连通性
     * </PRE>
     * @param pIpAddress 要测试的目标IP地址
     * @return 能连通时返回true，否则false
     */
    public static boolean pingIpAddress(String pIpAddress)
    {
        int status = -1;
        try
        {
            // Sends one echo request (-c 1) with an overall deadline of 3 seconds (-w 3); the
            // address is appended to the command exactly as given.
            Process process = Runtime.getRuntime().exec("/system/bin/ping -c 1 -w 3 " + pIpAddress);
            // Blocks the calling thread until ping exits, up to about the 3 second deadline, so
            // callers should stay off the main thread.
            status = process.waitFor();
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return false;
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
            return false;
        }
        // Exit code 0 means a reply arrived; any other code, or an exception above, gives false.
        return 0 == status;
    }
	
	/**
	 * 判断是否有网络连接
	 *      网络类型包括wifi,以及有线网络
	 */
	public static boolean isNetworkConnected(Context pContext)
	{
		// Stays false for a null context, or when none of the three branches below match.
		boolean ret = false;
		if (pContext != null)
		{
			ConnectivityManager connectivity = (ConnectivityManager) pContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();  //判断网络是否已连接
			NetworkInfo mNetworkInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
			NetworkInfo mWiFiNetworkInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			// Any active network but Ethernet lands here, so ip and mWifiName are taken from the
			// Wi-Fi connection info and the result is isAvailable rather than isConnected.
			if (networkInfo != null && networkInfo.getType() != ConnectivityManager.TYPE_ETHERNET)
			{
				Log.d("network", "loc");
				WifiManager wm = (WifiManager) MusicApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);   //获取wifi管理服务
				WifiInfo mWifiInfo = wm.getConnectionInfo();  //获取当前连接信息
				ip = intToIp(mWifiInfo.getIpAddress());          //获取ip
				mWifiName = mWifiInfo.getSSID();
				System.out.println("wifi ip" + ip);
				ret = networkInfo.isAvailable();       //判断网络是否可用
			}
			else if (mNetworkInfo != null && mNetworkInfo.isConnected()){
				Log.d("network", "ether");
				// Uses the first non-loopback interface address, which can be null.
				ip = NetworkUtil.getLocalIpAddress();
				System.out.println("local ip" + ip);
				ret = mNetworkInfo.isConnected();
			}
			else if (mWiFiNetworkInfo != null && mWiFiNetworkInfo.isConnected()){
				Log.d("network", "wifi");
				WifiManager wm = (WifiManager) MusicApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);   //获取wifi管理服务
				WifiInfo mWifiInfo = wm.getConnectionInfo();  //获取当前连接信息
				ip = intToIp(mWifiInfo.getIpAddress());          //获取ip
				System.out.println("wifi ip" + ip);
				ret = mWiFiNetworkInfo.isConnected();
			}
		}
		return ret;
	}

    //获取本机IP
    public static String getLocalIpAddress() {

        try {

            // Returns the first non-loopback address in interface enumeration order, IPv4 or IPv6,
            // so on a device with several interfaces the choice depends on that order; null when
            // none is found or on SocketException.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {

                NetworkInterface intf = en.nextElement();

                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {

                    InetAddress inetAddress = enumIpAddr.nextElement();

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
	
	/**
	 * int型IP地址转换成字符串型
	 * @param i
	 * @return
	 */
	public static String intToIp(int i) {     
		// The int holds the address with its least significant byte first, so the low byte becomes
		// the first octet: 0x0101A8C0 gives 192.168.1.1.
		return (i & 0xFF ) + "." +     
		((i >> 8 ) & 0xFF) + "." +     
		((i >> 16 ) & 0xFF) + "." +     
		( i >> 24 & 0xFF) ;  
	} 
	
	/**
	 * 检查网络连接类型
	 * @return NET_NOCONNECT : 未联网     NET_ETHERNET : 有线网络    NET_WIFI : 无线网络
	 */
	public static int isNetworkAvailable(Context pContext) {  
		ConnectivityManager connectivity = (ConnectivityManager) pContext.getSystemService(Context.CONNECTIVITY_SERVICE);  
		NetworkInfo mNetworkInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
		NetworkInfo mWiFiNetworkInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		// Ethernet wins when both Ethernet and Wi-Fi report connected; mobile data is never
		// checked, so a mobile-only connection yields NET_NOCONNECT.
		if (mNetworkInfo != null && mNetworkInfo.isConnected()) {    
				return NET_ETHERNET;
		}else if (mWiFiNetworkInfo != null && mWiFiNetworkInfo.isConnected()){
				return NET_WIFI;
		}
		return NET_NOCONNECT;  
	} 	

	/**
	 * 检测IP地址是否有效
	 * @param IP
	 * @return
	 */
	public String validIPAddressAll(String IP) {
		//既不含.也不含:的不是IP地址
		if(IP.contains(".")==false && IP.contains(":")==false) {
			// Returns one of the strings IPv4, IPv6 or Neither; any string containing a dot is
			// judged only by the IPv4 rules, even if it also has colons.
			return "Neither";
		}
		
		//IPv4
		if(IP.contains(".")==true) {
			//以.结尾
			if(IP.endsWith(".")) {
				return "Neither";
			}
			// The trailing-dot check above is needed because split drops trailing empty strings,
			// so 1.2.3.4. would otherwise give four parts; a leading or doubled dot leaves an
			// empty part that the length check below rejects.
			String[] arr = IP.split("\\.");
			
			//ip拆开不等于4
			if(arr.length!=4) {
				return "Neither";
			}
			
			int N;
			for(int i=0;i<4;i++) {
				if(arr[i].length()==0 || arr[i].length()>3) {
					return "Neither";
				}
				
				for(int j=0; j<arr[i].length(); j++) {
					if(arr[i].charAt(j)<'0' || arr[i].charAt(j)>'9') {
						return "Neither";
					}
				}
				
				// Cannot throw or overflow here, because each part is one to three ASCII digits
				// (at most 999); values above 255 are rejected next.
				N = Integer.valueOf(arr[i]);
				if(N>255) {
					return "Neither";
				}
				if(arr[i].length()>=2 && String.valueOf(arr[i]).startsWith("0")) {
					return "Neither";//001判定为错误
				}
			}
			return "IPv4";
		}
		
		//IPv6
		if(IP.contains(":")==true) {
			// A trailing single colon is rejected, but a trailing :: is allowed as compression.
			if(IP.endsWith(":") && !IP.endsWith("::")) {
				return "Neither";
			}
			//存在多个不连续的::
			if(IP.indexOf("::")!=-1 && IP.indexOf("::",IP.indexOf("::")+2)!=-1) {
				return "Neither";
			}
			if(IP.contains("::")) {
				if(IP.contains(":::") || (IP.startsWith(":") && !IP.startsWith("::"))) {
					return "Neither";
				}
				// With compression, the groups include the empty strings that :: leaves, e.g. 1::2
				// splits into 1, an empty group and 2; those empty groups are skipped below.
				String[] arr = IP.split(":");
				int groups = 0;
				for(int i=0;i<arr.length;i++) {
					if(arr[i].length()>0) {
						groups++;
					}
				}
				if(groups>7) {
					return "Neither";
				}
				
				for(int i=0;i<arr.length;i++) {
					//缩写判定正确
					if(arr[i].equals("")) {
						continue;
					}
					// Each group may hold at most four hex digits, in either letter case.
					if(arr[i].length()>4) {
						return "Neither";
					}
					
					for(int j=0; j<arr[i].length(); j++) {
						if((arr[i].charAt(j)<'0' || arr[i].charAt(j)>'9')
								&& (arr[i].charAt(j)<'A' || arr[i].charAt(j)>'F')
								&& (arr[i].charAt(j)<'a' || arr[i].charAt(j)>'f')) {
							return "Neither";
						}
					}
				}
				return "IPv6";
			}
			
			if(!IP.contains("::")) {
				String[] arr = IP.split(":");
				// Without compression, exactly eight groups are required.
				if(arr.length != 8) {
					return "Neither";
				}
				
				for(int i=0;i<arr.length;i++) {
					if(arr[i].length()>4) {
						return "Neither";
					}
					for(int j=0; j<arr[i].length(); j++) {
						if((arr[i].charAt(j)<'0' || arr[i].charAt(j)>'9')
								&& (arr[i].charAt(j)<'A' || arr[i].charAt(j)>'F')
								&& (arr[i].charAt(j)<'a' || arr[i].charAt(j)>'f')) {
							return "Neither";
						}
					}
				}
				return "IPv6";
			}
		}
		return "Neither";
	}
	
}

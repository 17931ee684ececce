/*
 * Reports on the device's network connectivity through ConnectivityManager and WifiManager, checks
 * whether a host answers the system ping binary, and converts or validates IP address strings. All
 * members except validIPAddressAll are static. The only shared state is the public ip and
 * mWifiName fields, which isNetworkConnected overwrites so that other code can read the last
 * address it found. isNetworkConnected prefers an active network other than Ethernet and returns
 * a boolean, while isNetworkAvailable checks Ethernet before Wi-Fi and returns one of the NET_
 * codes.
 */
package com.cyratra.utils;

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

public class NetworkUtil {

    /**
     * Codes returned by isNetworkAvailable; Ethernet wins when both Ethernet and Wi-Fi report
     * connected.
     */
    public static final int NET_ETHERNET = 1;
    public static final int NET_WIFI = 2;
    public static final int NET_NOCONNECT = 0;
    /**
     * Last address found by isNetworkConnected, in dotted form; null until one of that method's
     * connected branches has run.
     */
    public static String ip;

    /**
     * Wi-Fi network name recorded by isNetworkConnected; only its active-network branch sets it.
     */
    public static String mWifiName = "";


    /**
     * True only when the Wi-Fi network type reports connected; it does not test whether that link
     * reaches any host.
     */
    public static boolean checkWifiState(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE); //网络管理类
        NetworkInfo gprs = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (gprs.isConnected()) {
            return true;
        }
        return false;
    }

    public static boolean checkMobileState(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE); //网络管理类
        NetworkInfo gprs = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (gprs != null && gprs.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Runs one ping (-c 1) with a three-second deadline (-w 3) and blocks the calling thread until
     * the process exits, so it should not be called on the main thread.
     */
    public static boolean pingIpAddress(String ipAddress) {
        Process process = null;
        try {
            // 地址作为单独参数传入，避免被拆分成额外的命令参数
            process = Runtime.getRuntime().exec(
                    new String[]{"/system/bin/ping", "-c", "1", "-w", "3", ipAddress});
            // ping的状态
            int status = process.waitFor();

            // Exit status 0 means ping got a reply; any other status gives false, and so does a
            // failure to start the process or an interrupt while waiting.
            if (status == 0) {
                return true;
            } else {
                return false;
            }

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (InterruptedException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }

    /**
     * Returns false for a null context or when no branch matches. The branches are tried in order
     * (any active network, then Ethernet, then Wi-Fi), and each connected branch also stores the
     * current address in ip.
     */
    public static boolean isNetworkConnected(Context context) {
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            //获取网络连接管理的对象
            NetworkInfo apnInfo = cm.getActiveNetworkInfo();
            NetworkInfo etherNetInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
            NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            //如果网络连接管理对象为空，表示并未连接任何网络
            if (apnInfo != null && apnInfo.getType() != ConnectivityManager.TYPE_ETHERNET) {
                //判断活动的网络连接
                Log.d("network", "loc");

                // For any active network but Ethernet, ip and mWifiName here come from
                // WifiManager's connection info, and the result is the active network's
                // availability rather than its connected state.
                WifiManager mWifiManager = (WifiManager) MusicApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo mWifiInfo = mWifiManager.getConnectionInfo();
                int ipAddress = mWifiInfo.getIpAddress();
                ip = intToIp(ipAddress);
                mWifiName = mWifiInfo.getSSID();
                System.out.println("wifi ip" + ip);

                return apnInfo.isAvailable();

            } else if (etherNetInfo != null && etherNetInfo.isConnected()) {
                Log.d("network", "ether");
                // For Ethernet the address is read from the network interfaces instead of from
                // WifiManager.
                ip = NetworkUtil.getLocalIpAddress();
                System.out.println("local ip" + ip);
                return etherNetInfo.isConnected();
            } else if (wifiInfo.isConnected()) {
                Log.d("network", "wifi");
                WifiManager mWifiManager = (WifiManager) MusicApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo mWifiInfo = mWifiManager.getConnectionInfo();
                int ipAddress = mWifiInfo.getIpAddress();
                ip = intToIp(ipAddress);
                System.out.println("wifi ip" + ip);
                return wifiInfo.isConnected();
            }
        }

        return false;
    }

    /**
     * 获取本机ip地址
     *
     * @return 本机ip
     */
    public static String getLocalIpAddress() {
        // Walks every interface and each of its addresses in enumeration order and returns the
        // first non-loopback one, which may be IPv6 and may belong to any interface; returns null
        // when there is none or when enumeration throws.
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            Log.e("local ip", e.toString());
        }
        return null;
    }

    /**
     * 验证ipv4或者ipv6
     *
     * @param IP
     * @return
     */
    public String validIPAddressAll(String IP) {
        //判断是否为ipv4
        if (!IP.contains(".") && !IP.contains(":")) {
            // Classifies the string by hand as IPv4, IPv6 or Neither. A string containing a dot is
            // judged only as IPv4, even if it also has a colon, and a null argument throws.
            return "Neither";
        } else if (IP.contains(".")) {
            // String.split drops trailing empty pieces, so "1.2.3.4." would split into four valid
            // parts; this check rejects it first.
            if (IP.endsWith(".")) {
                return "Neither";
            }
            //分割出来的段数是4
            String[] fillIps = IP.split("\\.");
            if (fillIps.length != 4) {
                return "Neither";
            } else {
                //分割出来的段数是4，判断每段字符串是否为空，不能大于三个字符
                for (int i = 0; i < 4; i++) {
                    // Each part must have one to three characters, so "1..2.3" fails on its empty
                    // second part.
                    if (fillIps[i].length() == 0 || fillIps[i].length() > 3) {
                        return "Neither";
                    } else {
                        //是否出现非[0-9]的数字
                        for (int j = 0; j < fillIps[i].length(); j++) {
                            if ((fillIps[i].charAt(j) < '0' || fillIps[i].charAt(j) > '9')) {
                                return "Neither";
                            }
                        }
                        //段字符串减去不可能出现大于255
                        if (Integer.valueOf(fillIps[i]) > 255) {
                            // At most three digits means at most 999, so Integer.valueOf cannot
                            // overflow here.
                            return "Neither";
                        }
                        //检测前导0
                        if (fillIps[i].length() >= 2 && String.valueOf(fillIps[i]).startsWith("0")) {
                            // Leading zeros are rejected but a lone zero passes: "01" fails, while
                            // "0" and "10" pass.
                            return "Neither";
                        }
                    }
                }
                return "IPv4";
            }



        } else if (IP.contains(":")) {
            // A single trailing colon is rejected; a trailing "::" goes on to the
            // compressed-address checks.
            if (IP.endsWith(":") && !IP.endsWith("::")) {
                return "Neither";
            }
            //如果有两个以上"::"
            if (IP.indexOf("::") != -1 && IP.indexOf("::", IP.indexOf("::") + 2) != -1) {
                return "Neither";
            } else {
                //包含“::”时
                if (IP.contains("::")) {
                    //带有“::”的ipv6地址，分割后的段数为1到7段，十六进制忽略大小写
                    String[] fillIps = IP.split(":");
                    // Split keeps leading empty parts and drops trailing ones: "::1" gives ["",
                    // "", "1"] (3 parts) and "fe80::" gives ["fe80"] (1 part). More than seven
                    // non-empty groups cannot fit beside a compressed group.
                    int groups = 0;
                    for (String part : fillIps) {
                        if (!part.equals("")) {
                            groups++;
                        }
                    }
                    if (groups > 7) {
                        return "Neither";
                    }
                    for (int i = 0; i < fillIps.length; i++) {
                        // Empty parts come from the "::" or from a leading colon and are skipped;
                        // every other part needs one to four hex digits, in either letter case.
                        if (fillIps[i].equals("")) {
                            continue;
                        } else if (fillIps[i].length() > 4) {
                            return "Neither";
                        } else {
                            for (int j = 0; j < fillIps[i].length(); j++) {
                                if ((fillIps[i].charAt(j) < '0' || fillIps[i].charAt(j) > '9') && (fillIps[i].charAt(j) < 'A' || fillIps[i].charAt(j) > 'F')
                                        && (fillIps[i].charAt(j) < 'a' || fillIps[i].charAt(j) > 'f')) {
                                    return "Neither";
                                }
                            }
                        }
                    }

                    return "IPv6";
                } else {
                    if (!IP.contains("::")) {
                        //不包含“::”的ipv6地址，分割后的段字符串等于匹配后的段字符串
                        String[] fillIps = IP.split(":");
                        // Without "::", exactly eight colon-separated groups are required.
                        if (fillIps.length != 8) {
                            return "Neither";
                        } else {
                            for (int i = 0; i < fillIps.length; i++) {
                                if (fillIps[i].length() > 4 || fillIps[i].length() == 0) {
                                    return "Neither";
                                } else {
                                    for (int j = 0; j < fillIps[i].length(); j++) {
                                        if ((fillIps[i].charAt(j) < '0' || fillIps[i].charAt(j) > '9') && (fillIps[i].charAt(j) < 'A' || fillIps[i].charAt(j) > 'F')
                                                && (fillIps[i].charAt(j) < 'a' || fillIps[i].charAt(j) > 'f')) {
                                            return "Neither";
                                        }
                                    }
                                }
                            }
                            return "IPv6";
                        }
                    }
                }
            }

        }
        return "Neither";
    }
    // 将ip的整数形式转换成ip形式

    public static String intToIp(int i){
        // Expects the first octet in the lowest byte, the order of the WifiManager value used
        // above, so 0x0101A8C0 gives 192.168.1.1. The 0xFF mask after each shift keeps the top
        // byte positive when the int is negative.
        return (i & 0xFF)+ "." +
         ((i >> 8) & 0xFF) + "."+
         ((i >> 16) & 0xFF)+"." +
         (i >> 24 & 0xFF);
    }


    /**
     * @param context
     * @return 1=以太网已连接 2=WiFi已连接 0=未连接
     */
    public static int isNetworkAvailable(final Context context) {
        // Unlike isNetworkConnected, this reads no address and changes no field; a null
        // NetworkInfo for a type counts as not connected.
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(context.CONNECTIVITY_SERVICE);
        NetworkInfo nirEthernet = connMgr.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
        NetworkInfo nirWifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        if (nirEthernet != null && nirEthernet.isConnected()) {
            return NET_ETHERNET;
        } else if (nirWifi != null && nirWifi.isConnected()) {
            return NET_WIFI;
        }

        return NET_NOCONNECT;

    }

}

/*
 * Stand-in for the Migu SDK's SystemUtils (com.rich.czlylibary; no registry serves the SDK): the
 * SDK version sent in the request headers and the device's Wi-Fi MAC address.
 */
package com.rich.czlylibary.utils;

import java.net.NetworkInterface;
import java.util.Collections;

public class SystemUtils {
    /** The version CzlyInit logs as MiguVersionName. */
    public static String getVersion() {
        return "2.1.9";
    }

    public static String getMac() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }
                byte[] mac = ni.getHardwareAddress();
                if (mac == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    sb.append(String.format("%02X:", b));
                }
                return sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
            }
        } catch (Exception ignored) {
        }
        return "";
    }
}

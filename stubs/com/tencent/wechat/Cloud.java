/*
 * Stand-in for the WeChat hardware cloud SDK (native library of the WeChat device platform),
 * a host. init(devicelicence) registers the device with the WeChat cloud; no such cloud is
 * reachable here, so like every licence server stand-in it refuses: init answers false.
 */
package com.tencent.wechat;

public class Cloud {

    public static boolean init(String devicelicence) {
        return false;
    }
}

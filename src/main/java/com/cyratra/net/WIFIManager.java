/*
 * Eagerly builds one instance at class load, which fetches the system WifiManager through the
 * application context. It reports whether Wi-Fi is enabled, and returns false if no service was
 * obtained.
 */
package com.cyratra.net;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.cyratra.music.MusicApplication;

/**
 * Describe：wifi管理类
 */

public class WIFIManager {
    private Context mContext = null;
    private WifiManager mWifiManager = null;

    /**
     * 用于单例模式的静态对象
     */
    private static final WIFIManager instance = new WIFIManager();

    private WIFIManager() {
        // MusicApplication's instance must already exist when this class loads, because the
        // constructor runs from the static initialiser.
        mContext = MusicApplication.getInstance();
        mWifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * 获取对应的静态实例对象
     */
    public static WIFIManager getInstance() {
        return instance;
    }

    /**
     * 获取WIFI状态
     */
    public boolean isOpen() {
        if (mWifiManager != null) {
            return mWifiManager.isWifiEnabled();
        } else {
            return false;
        }
    }
}

/*
 * Maps each connectivity broadcast to the shared network-state manager: a lost connection reports
 * a disconnect, while Ethernet or Wi-Fi starts a network check.
 */
package com.cyratra.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cyratra.music.utils.NetWorkStateManager;
import com.cyratra.music.utils.NetworkUtil;

/**
 * 网络状态改变接受广播事件
 */
public class NetWorkReceiver extends BroadcastReceiver {

    private static final String TAG = NetWorkReceiver.class.getCanonicalName();
    /**
     * These codes must match what NetworkUtil.isNetworkAvailable returns; any other value falls
     * through the switch and is ignored.
     */
    private static final int NET_NO_CONNECT = 0;
    private static final int NET_ETHERNET = 1;
    private static final int NET_WIFI = 2;

    private NetWorkStateManager netWorkStateManager = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Fetched on every broadcast rather than kept from an earlier call.
        netWorkStateManager = NetWorkStateManager.getInstance();

        switch (NetworkUtil.isNetworkAvailable(context))
        {
            case NET_NO_CONNECT:
                netWorkStateManager.onNetWorkDisConnect();
                Log.d(TAG, "网络断开");
                break;

            case NET_ETHERNET:
                Log.d(TAG, "以太网连接成功");
                netWorkStateManager.startNetWorkCheck();

                break;
            case NET_WIFI:
                netWorkStateManager.startNetWorkCheck();
                break;
        }
    }
}

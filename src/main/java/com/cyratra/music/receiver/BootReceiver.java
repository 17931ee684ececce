/*
 * Routes two system broadcasts to device services: boot completion and connectivity changes. On
 * boot it notifies WifiHostManager when ConfigSubfield.isNewBtWifi() holds and runs BootHelper's
 * power-on step (boot app, volumes, lock check) and then its power-on play step. On each
 * connectivity change it notifies WifiHostManager and requests an update check, then, depending on
 * connection state and config flags, notifies the Migu SDK, the device lock and the Ethernet LED
 * managers.
 */
package com.cyratra.music.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.cyratra.config.ConfigSubfield;
import com.cyratra.host.WifiHostManager;
import com.cyratra.lock.DeviceLockManager;
import com.cyratra.music.utils.BootHelper;
import com.cyratra.settings.ethernet.EthernetStatusLedManager;
import com.cyratra.utils.NetworkUtil;
import com.cyratra.yz_migumusic.miguSDK.MiguInitSDKUtils;

/**
 *
 * 开机广播
 */

public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        System.out.println("BootReceiver :" + action );
        switch (action) {
            case Intent.ACTION_BOOT_COMPLETED:
                //开机启动完成后
                if (ConfigSubfield.isNewBtWifi()) {
                    WifiHostManager.getInstance().onBootCompleted();
                }

                //开机完成后初始化BootHelper
                BootHelper.getInstance().onPowerOn();
                BootHelper.getInstance().onPowerOnPlay();
                break;

            case ConnectivityManager.CONNECTIVITY_ACTION:
                if (ConfigSubfield.isNewBtWifi()) {
                    WifiHostManager.getInstance().onNetWorkStatusChanged();
                }

                // Runs on every connectivity broadcast, including ones that report a disconnect.
                BootHelper.getInstance().bootCheckAppNeedUpdate();

                //设备连接到网络后,通知咪咕SDK并检查设备锁状态
                if (NetworkUtil.isNetworkConnected(context)) {
                    MiguInitSDKUtils.getInstance(context).onNetWorkConnect();
                    DeviceLockManager.getInstance().checkDeviceLockStatus();
                }

                // Checked separately from isNewBtWifi(), so both the WifiHostManager branch and
                // the Ethernet LED branch run if both flags are true.
                if(ConfigSubfield.isNotWifiAndBt()){
                    EthernetStatusLedManager.getInstance().onNetWorkStatusChanged();
                }
                break;
        }
    }
}

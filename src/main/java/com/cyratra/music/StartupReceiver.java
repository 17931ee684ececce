/*
 * Reacts to boot, to connectivity changes and to a save-name broadcast. On boot it runs the
 * power-on routine and marks the power state as on. When the network becomes usable it
 * rebroadcasts the server name with the current IP, starts two services and sends an option
 * broadcast. Only then does it notify the launcher's network listener, which is looked up again on
 * each event. When the network is lost it only notifies that listener. The save-name case stores
 * the name that changeMusicServerName later reads back.
 */
package com.cyratra.music;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;

import com.cyratra.launcher.NetWorkStatusListener;
import com.cyratra.launcher.constants.Constants;
import com.cyratra.music.config.Config;
import com.cyratra.music.module.alarm.BootHelper;
import com.cyratra.music.util.LogUtil;
import com.cyratra.music.util.NetUtil;
import com.cyratra.music.util.SPUtil;

public class StartupReceiver extends BroadcastReceiver {

    public static final String SAVE_NAME_ACTION = "com.cyratra.musicControl.saveServerName";
    public static final String AIRPLAY_ACTION = "action.sntron.airplay.service";
    public static final String AIRPLAY_PACKAGE = "com.sntron.airplay";

    private NetWorkStatusListener netWorkStatusListener;
    private SPUtil saveUtil;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Assigned before the switch because both the save-name case and changeMusicServerName
        // depend on it.
        saveUtil = SPUtil.getIntance(context);
        switch (action) {
            //当执行开机广播执行此段代码
            case Intent.ACTION_BOOT_COMPLETED:
                BootHelper bootHelper = BootHelper.getInstance(MusicApplication.getInstance());
                bootHelper.onPowerOn();
                MusicOption.getInstance(context).setPowerState(true);
                break;
            //当网络状态发生改变时执行此操作
            case ConnectivityManager.CONNECTIVITY_ACTION:
                // Fetched on every connectivity event, so a listener registered after earlier
                // events is still reached; null means none is registered.
                netWorkStatusListener = Constants.getNetWorkStatusListener();
                boolean enable = Config.config.module_rtsp;
                if (NetUtil.isNetworkAvailable(context)) {
                    LogUtil.logd(this,"网络变化且有效");
                    // The name broadcast, the service starts and the option broadcast all run
                    // before the external listener is told the network is available.
                    changeMusicServerName(context);
                    startReportIPService(context);
                    restartAirplay(context);
                    //如果接口不为空，表示外置接口已注册，那么回调出去
                    if (netWorkStatusListener != null) {
                            netWorkStatusListener.OnNetWorkAvailable();
                        }
                } else {
                    LogUtil.logd(this,"网络变化但无效");
                    if (netWorkStatusListener != null) {
                        netWorkStatusListener.OnNetWorkUnAvailable();
                    }
                }
                break;
            //接到保存机器名广播
            case SAVE_NAME_ACTION:
                String serverName = intent.getStringExtra("musicControl_ServerName");
                // Stored under the same key that changeMusicServerName reads back on the next
                // usable-network event.
                saveUtil.put("MATHINE_NAME", serverName);
                break;
        }
    }

    private void changeMusicServerName(Context context) {
        String machineName = saveUtil.getString("MATHINE_NAME");
        String ip = NetUtil.getHostAddress(context);
        String name = Build.MODEL + "-IP" + ip;
        if (machineName != null && !"".equals(machineName)) {
            name = machineName.replace("IP0.0.0.0", "IP" + ip);
        }
        Intent intent = new Intent("com.cyratra.musicControl.editServerName");
        intent.putExtra("musicControl_ServerName", name);
        context.sendBroadcast(intent);
    }

    private void restartAirplay(Context context) {
        Intent intent = new Intent("action.music.intent.option");
        Bundle bundle = new Bundle();
        // The option value travels as an int extra under the key music_option in the broadcast's
        // Bundle.
        bundle.putInt("music_option", 54);
        intent.putExtras(bundle);

        context.sendBroadcast(intent);
    }

    private void startReportIPService(Context context) {
        try {
            // Two services start in order, the first by implicit action and the second by explicit
            // component. An exception from the first skips the second, and any exception is only
            // printed.
            Intent serv = new Intent("com.cyratra.music.remote.controlserver");
            context.startService(serv);

            Intent serv2 = new Intent();
            serv2.setComponent(new ComponentName("com.cyratra.remountdataserver",
                    "com.cyratra.remountdataserver.ReportIPService"));
            context.startService(serv2);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

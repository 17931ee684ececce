/*
 * Handles three broadcast actions. A rename request stores a non-empty device name through
 * MusicOption and then starts an external reporting service. Play and stop notifications are
 * forwarded to one listener held in a static field, so the listener stays set across receiver
 * instances until it is cleared.
 */
package com.cyratra.music;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.cyratra.music.Interface.IAirplayStateListener;
import com.cyratra.music.util.LogUtil;

public class SettingsReceiver extends BroadcastReceiver {

    //广播修改机器名
    public static final String SET_DLNA_NAME = "COM.CYRATRA.SET_DLNA_NAME";
    //airplay 播放
    public static final String PLAY_AIRPLAY ="com.sntron.action.AIRPLAY_MUSIC_PLAYBACK";
    //airplay 停止
    public static final String STOP_AIRPLAY= "com.sntron.action.AIRPLAY_MUSIC_STOP";

    /**
     * Static, so every instance of this receiver shares it; it holds at most one listener at a
     * time.
     */
    private static IAirplayStateListener airplayStateListener;

    /**
     * Replaces any earlier listener, so only the most recent registration gets callbacks.
     */
    public static void registAirplayListener(IAirplayStateListener listener){
        airplayStateListener = listener;
    }
    public static void unRegistAirplayListener(){
        airplayStateListener = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(SET_DLNA_NAME)){
            String machineName = intent.getStringExtra("MATHINE_NAME");
            LogUtil.logd(this,"设置修改设备名 "+machineName);
            // Null or empty names are dropped before anything is stored or any service is started.
            if (machineName == null || machineName.equals(""))return;
            MusicOption.getInstance(context).setDeviceName(machineName);
            startReportIPService(context);
        }else if (action.equals(PLAY_AIRPLAY)){
            LogUtil.logd(this,"airplay 正在播放 广播");
            // Play and stop broadcasts that arrive while no listener is registered are dropped.
            if (airplayStateListener != null){
                airplayStateListener.onAirplayConnected();
            }
        }else if (action.equals(STOP_AIRPLAY)){
            if (airplayStateListener != null){
                airplayStateListener.onAirplayDisConnected();
            }
        }


    }

    private void startReportIPService(Context context) {
        try {
            Intent serv3 = new Intent();
            // Targets the service by explicit package and class name. Any exception from
            // startService is printed and swallowed, so onReceive still returns normally.
            serv3.setComponent(new ComponentName("com.cyratra.remountdataserver",
                    "com.cyratra.remountdataserver.ReportIPService"));
            context.startService(serv3);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

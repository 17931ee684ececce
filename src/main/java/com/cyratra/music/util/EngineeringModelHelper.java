/*
 * Applies saved engineering switches at power-on. A single instance, built on the application
 * context, reads three saved states from SPUtil and pushes each one out. The music log state goes
 * into a Config flag, the wifi debug state goes out as a command string through Utils.sendMsg, and
 * the net log state goes out as a broadcast intent.
 */
package com.cyratra.music.util;

import android.content.Context;
import android.content.Intent;

import com.cyratra.music.config.Config;
import com.cyratra.music.module.sntron.A33.Utils;

public class EngineeringModelHelper {
    public static EngineeringModelHelper instance;

    private EngineeringModelHelper(Context mContext) {
        this.mContext = mContext;
        // SPUtil is bound to the application context that getInstance passes in.
        spUtil = SPUtil.getIntance(mContext);
    }

    public static EngineeringModelHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (EngineeringModelHelper.class) {
                if (instance == null) {
                    // Only the first caller's context is used, and it is reduced to the
                    // application context so the singleton does not keep an Activity.
                    instance = new EngineeringModelHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private Context mContext = null;
    private SPUtil spUtil = null;
    private static String CLOSE_WIFI_DEBUG = "YZ_ADBTCP_0";
    private static String OPEN_WIFI_DEBUG = "YZ_ADBTCP_1";
    private static final String ACTION_OPEN_LOG = "com.cyratra.action_open_log";
    private static final String ACTION_CLOSE_LOG = "com.cyratra.action_close_log";

    /**
     * 上电各个网络抓取、播放日志、wifi调试状态确定
     */
    public void powerON() {
        /**
         * 音乐库播放日志抓取保存
         */
        Config.isAddPlayNetMusicLog = spUtil.getMusicLogState();

        /**
         * wifi adb调试状态
         */
        if (spUtil.getWifiDebugState()) {
            // One of the two command strings is sent on every power-on, so the saved state is
            // applied again even when it is off.
            Utils.sendMsg(OPEN_WIFI_DEBUG);
        } else {
            Utils.sendMsg(CLOSE_WIFI_DEBUG);
        }

        /**
         * 网络抓包抓取控制
         */
        if (spUtil.getNetLogState()) {
            // Exactly one of the open or close broadcasts is sent, chosen by the saved net log
            // state.
            openNetLog();
        } else {
            closeNetLog();
        }

    }

    /**
     * 开启网络抓取监听
     */
    private void openNetLog() {
        Intent intent = new Intent(ACTION_OPEN_LOG);
        // The intent carries only an action, so only receivers registered for that action will get
        // it.
        mContext.sendBroadcast(intent);
    }

    /**
     * 关闭网络抓取监听
     */
    private void closeNetLog() {
        Intent intent = new Intent(ACTION_CLOSE_LOG);
        mContext.sendBroadcast(intent);
    }
}

/*
 * Singleton bridge between an external AirPlay app and this player. The first getInstance call
 * keeps the application context and registers a receiver for the play and stop broadcasts. Each
 * broadcast sends a play-state string through Utils.sendMsg and then notifies the one optional
 * listener. Separately, stopAirPlay restarts the AirPlay service: it stops it at once and starts
 * it again after 15 seconds, using a Handler on the thread that created the instance.
 */
package com.cyratra.music.module.airplay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cyratra.music.module.sntron.A33.Utils;
import com.cyratra.music.util.LogUtil;

/**
 * Airplay 组件管理类
 */

public class AirplayModule {

    public static final String PLAY_AIRPLAY = "com.sntron.action.AIRPLAY_MUSIC_PLAYBACK";
    public static final String STOP_AIRPLAY = "com.sntron.action.AIRPLAY_MUSIC_STOP";
    private static final String TAG = AirplayModule.class.getName();
    private static AirplayModule ourInstance;

    private Context mContext;
    private OnAirStateChangeListener listener;

    /**
     * The application context is stored rather than the caller's context, so the singleton does
     * not hold an activity alive. init, and with it the receiver registration, runs only when the
     * instance is created.
     */
    public static  AirplayModule getInstance(Context context) {
        if (ourInstance == null) {
            synchronized (AirplayModule.class) {
                if (ourInstance == null) {
                    ourInstance = new AirplayModule(context.getApplicationContext());
                    ourInstance.init();
                }
            }
        }

        return ourInstance;
    }

    /**
     * Only one listener is kept, and a new one replaces the old. After cancelAirListener the
     * broadcasts still send their state messages but notify no one.
     */
    public void setAirListener(OnAirStateChangeListener l){
        listener = l;
    }

    public void cancelAirListener(){
        listener = null;
    }

    private AirplayModule(Context context) {
        mContext = context;
    }

    private void init() {
        registHomeReceiver();
    }

    private void release() {
        mContext.unregisterReceiver(airPlayReceiver);
    }
    Message ms1;
    Message ms2;
    private static final int STOP_SERVICE = 100;
    private static final int START_SERVICE = 200;
    /**
     * Each call queues one stop now and one start 15000 ms later, and earlier messages are not
     * removed. Calls at 0 s and 5 s give stops at 0 s and 5 s and starts at 15 s and 20 s.
     */
    public void stopAirPlay(){
        ms1 = new Message();
        ms1.what = STOP_SERVICE;
        ms2 = new Message();
        ms2.what = START_SERVICE;
        handler.sendMessageDelayed(ms1,0);//立即停止
        handler.sendMessageDelayed(ms2,1000*15);//延时启动
    }

    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the first
     * getInstance call must come from a thread that has one, normally the main thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case STOP_SERVICE:
                    Log.i("airplay","关闭airplay");
                    // The package is set so the intent is explicit; Android rejects implicit
                    // service intents from Lollipop on.
                    Intent intent = new Intent();
                    intent.setAction("action.sntron.airplay.service");
                    intent.setPackage("com.sntron.airplay");
                    mContext.stopService(intent);
                    //关闭
                    break;
                case START_SERVICE:
                    //打开
                    Log.i("airplay","打开airplay");
                    intent = new Intent();
                    intent.setAction("action.sntron.airplay.service");
                    intent.setPackage("com.sntron.airplay");
                    mContext.startService(intent);
                    break;
            }
        }
    };

    private void registHomeReceiver() {
        airPlayReceiver = new AirPlayReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(PLAY_AIRPLAY);
        filter.addAction(STOP_AIRPLAY);
        // The receiver is registered on the application context, so it stays active for the life
        // of the process unless release is called.
        mContext.registerReceiver(airPlayReceiver, filter);
    }

    AirPlayReceiver airPlayReceiver;
    private class AirPlayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtil.logd(this,"AirPlayReceiver action" + action);
            switch (action) {
                case PLAY_AIRPLAY:
                    Log.d(TAG, "AirPlayReceiver 播放");
                    // Play reports state code 0 and stop reports 1, and this is sent even when no
                    // listener is set.
                    Utils.sendMsg("YZ_PLAY_STATE_0");
                    if (listener != null){
                        listener.onAirStart();
                    }
                    break;
                case STOP_AIRPLAY:
                    Log.d(TAG, "AirPlayReceiver 停止");
                    Utils.sendMsg("YZ_PLAY_STATE_1");
                    if (listener != null){
                        listener.onAirStoped();
                    }
                    break;
            }
        }
    }

    public interface OnAirStateChangeListener {

        void onAirStart();

        void onAirStoped();
    }

}

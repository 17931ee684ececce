/*
 * Keeps one app-wide receiver for two airplay broadcast actions and drives an external airplay
 * service through a Handler. stopAirPlay queues a stop of that service at once and a start fifteen
 * seconds later, so callers get a restart rather than a lasting stop. Each handler step mutes or
 * unmutes only when MusicOption's flag reads 16. When a playback broadcast arrives and a listener
 * is set, the receiver queues UPDATE_AIRPLAY one second later, which unmutes and broadcasts 16 as
 * the music source. On a stop broadcast it restores the last flag if the current one is 16, then
 * tells the listener.
 */
package com.cyratra.module.airplay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cyratra.music.MusicOption;
import com.cyratra.proc4418.MuteOption;
import com.cyratra.proc4418.MuteOption52;
import com.cyratra.util.LogUtil;

public class AirplayModule {

    private Context mContext;
    /**
     * Single instance holding the application context; it is assigned only inside getInstance.
     */
    private static AirplayModule ourInstance;
    private static final int STOP_SERVICE = 100;
    private static final int START_SERVICE = 200;
    private static final int UPDATE_AIRPLAY = 300;
    /**
     * Replaced on every stopAirPlay call, so these fields only hold the most recently queued stop
     * and start pair.
     */
    Message ms1;
    Message ms2;

    AirPlayReceiver airPlayReceiver;

    public static final String PLAY_AIRPLAY = "com.sntron.action.AIRPLAY_MUSIC_PLAYBACK";
    public static final String STOP_AIRPLAY = "com.sntron.action.AIRPLAY_MUSIC_STOP";

    private OnAirStateChangeListener listener;

    /**
     * Called from the receiver: onAirStart right after UPDATE_AIRPLAY is queued, and onAirStoped
     * after the flag restore.
     */
    public interface OnAirStateChangeListener {
        void onAirStart();
        void onAirStoped();
    }

    /**
     * Runs each step on the looper of the thread that first called getInstance; all three message
     * codes share the flag-16 mute check.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case STOP_SERVICE:
                    // Mutes only while the flag is 16, so other sources keep their audio while the
                    // airplay service is stopped.
                    if (MusicOption.getInstance(mContext).getFlg() == 16) {
                        MuteOption mp = MuteOption.getInstance();
                        mp.setMute();
                    }
                    Log.i("airplay", "关闭airplay");
                    Intent intent = new Intent();
                    // Action and package together make the intent explicit; the start branch must
                    // use the same pair to reach the same service.
                    intent.setAction("action.sntron.airplay.service");
                    intent.setPackage("com.sntron.airplay");
                    mContext.stopService(intent);
                    break;
                case START_SERVICE:
                    if (MusicOption.getInstance(mContext).getFlg() == 16) {
                        MuteOption mp = MuteOption.getInstance();
                        mp.cancelMute();
                    }
                    Log.i("airplay", "打开airplay");
                    Intent intent1 = new Intent();
                    intent1.setAction("action.sntron.airplay.service");
                    intent1.setPackage("com.sntron.airplay");
                    mContext.startService(intent1);
                    break;
                case UPDATE_AIRPLAY:
                    if (MusicOption.getInstance(mContext).getFlg() == 16) {
                        MuteOption mp = MuteOption.getInstance();
                        mp.cancelMute();
                    }
                    // Announces 16 as the current source, after any unmute above has already run.
                    MusicOption.getInstance(mContext).broadCastMusicSource(16);
                    break;
            }
        }
    };

    /**
     * Builds the instance from the application context, so a passed Activity is not held, and
     * calls init inside the lock so the receiver is registered only on the first creation.
     */
    public static AirplayModule getInstance(Context context) {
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

    private AirplayModule(Context context) {
        mContext = context;
    }

    /**
     * Restarts rather than stops: STOP_SERVICE runs on the next loop pass and START_SERVICE 15000
     * ms later. Two calls 5 s apart give stops at 0 s and 5 s and starts at 15 s and 20 s.
     */
    public void stopAirPlay(){
        ms1 = new Message();
        ms1.what = STOP_SERVICE;
        ms2 = new Message();
        ms2.what = START_SERVICE;
        //先关闭
        handler.sendMessageDelayed(ms1, 0);
        //再打开
        handler.sendMessageDelayed(ms2, 15000);
    }

    /**
     * Only one listener is held, and a new one replaces the old. While none is set, playback
     * broadcasts neither notify anyone nor queue UPDATE_AIRPLAY.
     */
    public void setAirListener(OnAirStateChangeListener listener) {
        this.listener = listener;
    }

    public void cancelAirListener() {
        this.listener = null;
    }

    private void init() {
        registHomeReceiver();
    }

    /**
     * unregisterReceiver throws IllegalArgumentException if the receiver is not registered, so
     * this must only follow init.
     */
    private void release() {
        mContext.unregisterReceiver(airPlayReceiver);
    }

    /**
     * Registers on the application context for both airplay actions; the receiver stays registered
     * until release runs.
     */
    private void registHomeReceiver() {
        airPlayReceiver = new AirPlayReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(PLAY_AIRPLAY);
        filter.addAction(STOP_AIRPLAY);
        mContext.registerReceiver(airPlayReceiver, filter);
    }

    private class AirPlayReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtil.logd(this, "AirPlayReceiver action" + action);
            switch (action) {
                case PLAY_AIRPLAY:
                    if ("YZ300_KARAOKE".equals("YZ52")) {
                        MuteOption52.getInstance().cancelMute();
                    }
                    if (listener != null) {
                        // Queued 1000 ms ahead, while the listener is told at once, so onAirStart
                        // runs before the unmute and the source broadcast.
                        handler.sendEmptyMessageDelayed(UPDATE_AIRPLAY, 1000);
                        listener.onAirStart();
                    }
                    break;
                case STOP_AIRPLAY:
                    // Puts back the source recorded before 16 via getLastFlg; any other current
                    // flag is left as it is.
                    if (MusicOption.getInstance(context).getFlg() == 16) {
                        MusicOption.getInstance(context).setFlg(MusicOption.getInstance(context).getLastFlg());
                    }
                    if (listener != null) {
                        listener.onAirStoped();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}

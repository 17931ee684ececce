/*
 * Starts and stops an external service, addressed by action and package, through a handler, and
 * turns two broadcast actions into listener callbacks. The singleton is built with the application
 * context and registers its receiver once in init. The listener is held weakly, so a listener that
 * is no longer referenced elsewhere simply stops getting events. A restart is a stop message sent
 * at once, followed by a start message 15 seconds later on the same handler.
 */
package com.cyratra.music.module;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.cyratra.utils.LogUtil;

import java.lang.ref.WeakReference;

public class AirplayModule {
    public static final String AIRPLAY_ACTION = "action.sntron.airplay.service";
    public static final String PLAY_AIRPLAY = "com.sntron.action.AIRPLAY_MUSIC_PLAYBACK";
    public static final String STOP_AIRPLAY = "com.sntron.action.AIRPLAY_MUSIC_STOP";
    private static AirplayModule ourInstance;
    private static final int STOP_SERVICE = 100;
    private static final int START_SERVICE = 200;
    private Context mContext;
    private OnAirStateChangeListener listener;
    /**
     * Written only by setAirListener and read by the receiver, which checks both the reference and
     * its referent.
     */
    private WeakReference<OnAirStateChangeListener> mAirPlayStataListener = null;

    private AirplayModule(Context context) {
        mContext = context;
    }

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

    /**
     * Passing null keeps the previous listener instead of clearing it.
     */
    public void setAirListener(OnAirStateChangeListener airListener) {
        if (airListener != null) {
            mAirPlayStataListener = new WeakReference<OnAirStateChangeListener>(airListener);
        }
    }


    /**
     * Bound to the looper of the thread that first creates the singleton, so service start and
     * stop run on that thread.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case STOP_SERVICE:
                    Log.i("airplay", "关闭airplay");
                    Intent startIntent = new Intent();
                    startIntent.setAction(AirplayModule.AIRPLAY_ACTION);
                    // Setting the package makes the intent explicit, so the service can be
                    // resolved by action within that package.
                    startIntent.setPackage("com.sntron.airplay");
                    mContext.stopService(startIntent);

                    break;
                case START_SERVICE:

                    Log.i("airplay", "打开airplay");
                    Intent startIntent1 = new Intent();
                    startIntent1.setAction(AirplayModule.AIRPLAY_ACTION);
                    startIntent1.setPackage("com.sntron.airplay");
                    mContext.startService(startIntent1);
                    break;
            }
        }
    };

    private void init() {
        registHomeReceiver();
    }

    private void release() {
        mContext.unregisterReceiver(airPlayReceiver);
    }

    /**
     * Example: called at t=0, the stop runs at once and the start at t=15000 ms. Calling again
     * within that window queues another pair, because earlier messages are never removed.
     */
    public void stopAndStartAirPlay() {
        ms1 = new Message();
        ms1.what = STOP_SERVICE;

        ms2 = new Message();
        ms2.what = START_SERVICE;

        handler.sendMessageDelayed(ms1, 0);
        handler.sendMessageDelayed(ms2, 15000);
    }

    public void stopAirPlayServer() {

        ms1 = new Message();
        ms1.what = STOP_SERVICE;
        handler.sendMessageDelayed(ms1, 0);
    }

    /**
     * Uses the same 15000 ms delay as the restart path, so the service starts 15 seconds after
     * this call.
     */
    public void startAirPlayServer() {

        ms2 = new Message();
        ms2.what = START_SERVICE;
        handler.sendMessageDelayed(ms2, 15000);
    }

    /**
     * These hold only the most recent messages; the handler does not read these fields.
     */
    Message ms1;
    Message ms2;


    private void registHomeReceiver() {
        airPlayReceiver = new AirPlayReceiver();
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction(PLAY_AIRPLAY);
        intentfilter.addAction(STOP_AIRPLAY);

        // Registered once, from init during singleton creation; only the private release method
        // unregisters it.
        mContext.registerReceiver(airPlayReceiver, intentfilter);
    }

    AirPlayReceiver airPlayReceiver;

    private class AirPlayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtil.logd(this,"AirPlayReceiver action"+action);
            // The filter admits only the two constants, so the case labels repeat their literal
            // values and any other action falls through without effect.
            switch (action) {
                case "com.sntron.action.AIRPLAY_MUSIC_PLAYBACK":
                    // get() is called twice here; the null check only guards against a listener
                    // that has already been collected.
                    if (mAirPlayStataListener != null && mAirPlayStataListener.get() != null){
                        mAirPlayStataListener.get().onAirplayConnected();
                    }
                    break;

                case "com.sntron.action.AIRPLAY_MUSIC_STOP":
                    if (mAirPlayStataListener != null && mAirPlayStataListener.get() != null){
                        mAirPlayStataListener.get().onAirplayDisConnected();
                    }
                    break;

            }
        }


    }

    public interface OnAirStateChangeListener {
        void onAirplayConnected();

        void onAirplayDisConnected();
    }
}

/*
 * Turns the frequent tick from MusicOptionDefault into a two-hour cycle. The single instance
 * subscribes in its constructor. On each tick it notifies every registered OnCycleTimerListener
 * once two hours have passed since the last notification.
 */
package com.cyratra.utils;

import android.util.Log;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.mainarea.MusicOptionDefault;

import java.util.ArrayList;
import java.util.List;

public class TimerUtils implements MusicOptionDefault.OnTimerUpdateState {

    private static final String TAG = "TimerUtils";

    private static TimerUtils instance = null;


    List<OnCycleTimerListener> listenerList;

    /**
     * Time of the last notification in ms. Starting at 0 makes the first tick fire at once, since
     * any current time exceeds 0 plus 7,200,000 ms.
     */
    private long runTime_2 = 0;

    private TimerUtils(){

        MusicOptionDefault.getInstance(MusicApplication.getInstance()).addTimerUpdateState(this);
        listenerList = new ArrayList<>();
    }

    public static TimerUtils getInstance() {
        if (instance == null) {
            synchronized (TimerUtils.class) {
                if (instance == null) {
                    instance = new TimerUtils();
                }
            }
        }
        return instance;
    }

    @Override
    public void onTimerUpdateState() {
        long currTime = System.currentTimeMillis();
        if (currTime >= runTime_2 + 2 * 60 * 60 * 1000 ) {
            Log.d(TAG, "onTimerUpdateState: 当前定时器触发");
            // The next cycle counts from this tick's time, not from the scheduled boundary.
            runTime_2 = currTime;
            for (OnCycleTimerListener listener: listenerList) {
                listener.onCycleTimerListener();
            }
        }
    }

    /**
     * 添加监听器
     * @param listener
     */
    public void addOnCycleTimerListener(OnCycleTimerListener listener){

        // Null listeners are ignored, and duplicates (judged by equals) are added only once.
        if (listener == null) {
            return;
        }

        if (!listenerList.contains(listener)) {
            listenerList.add(listener);
        }
    }

    /**
     * 移除监听器
     * @param listener
     */
    public void removeOnCycleTimerListener(OnCycleTimerListener listener) {
        if (listenerList.contains(listener)) {
            listenerList.remove(listener);
        }
    }


    public interface OnCycleTimerListener {
        void onCycleTimerListener();
    }
}

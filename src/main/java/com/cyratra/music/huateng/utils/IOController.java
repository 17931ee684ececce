/*
 * Polls GPIO pin IO1 on a background thread every 500 ms and, whenever it reads 0, posts to a
 * main-thread handler that pauses music if it is playing. A singleton owns the polling thread, its
 * runnable and the isRead flag that both starts and ends the loop. Writing to the pin first stops
 * polling, and a delayed message restarts polling three seconds later on the main thread.
 */
package com.cyratra.music.huateng.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.utils.GPIO;

public class IOController {

    private static final IOController instance = new IOController();
    private static final String TAG = "IOController";
    private ReadIORunnable readIORunnable;
    private Thread readIOThread;
    /**
     * Shared with the runnable's loop condition, so clearing it ends a running poll loop after its
     * current pass; it also keeps the same Thread from being started twice.
     */
    private boolean isRead = false;

    //读取IO的脚本
    public static final String IO1 = "PH04";
    public static final String IO2 = "PL10";

    private static final int UPDATE_PAUSE = 10;
    private static final int START_READ = 11;

    public static IOController getInstance() {
        return instance;
    }

    private IOController() {}

    //开启读线程
    public void startReadThread() {
        // These null checks let a call made after writeIOMessage cleared the fields build a fresh
        // Thread, since a finished Thread cannot be started again.
        if(readIORunnable == null) {
            readIORunnable = new ReadIORunnable();
        }
        if(readIOThread == null) {
            readIOThread = new Thread(readIORunnable);
        }
        if(!isRead) {
            isRead = true;
            readIOThread.start();
        }
    }

    /**
     * Bound to the main looper, so the pause and the polling restart run on the UI thread, not on
     * the polling thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_PAUSE:
                    if(MusicPlayStatusDefault.getInstance().getMusicPlayState()) {
                        MusicOptionDefault.getInstance(MusicApplication.getInstance()).pause();
                    }
                    break;
                case START_READ:
                    startReadThread();
                    break;
            }
        }
    };

    //发送数据
    public void writeIOMessage(boolean isPlay) {
        if(!"hotel_zx".equals("zx_sxj")) {
            return;
        }
        if(isPlay) {
            try {
                //发送消息前关闭读IO的线程防止干扰
                if(readIOThread != null) {
                    // The loop sleeps with SystemClock.sleep, which ignores interrupts, so the old
                    // thread exits only once it sees isRead is false after its current pass.
                    readIOThread.interrupt();
                    readIOThread =null;
                    readIORunnable = null;
                    isRead = false;
                }
                //发送OUT 0 给设备
                GPIO.gpio_crtl(IO1, "out", 0);
                // Clearing any pending restart first means repeated writes within three seconds
                // push the restart back instead of queuing several.
                mHandler.removeMessages(START_READ);
                mHandler.sendEmptyMessageDelayed(START_READ, 3000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class ReadIORunnable implements Runnable {

        @Override
        public void run() {
            while (isRead) {
                try {
                    int data = GPIO.gpio_crtl(IO1, "in", 0);
                    Log.d(TAG, "data:" + data);
                    if (data == 0) {
                        mHandler.sendEmptyMessage(UPDATE_PAUSE);
                    }
                    SystemClock.sleep(500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

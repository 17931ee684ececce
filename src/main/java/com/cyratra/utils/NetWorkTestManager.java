/*
 * Runs a background ping to a fixed address and forwards each output line to one listener on the
 * main thread. startNetWorkTest creates a CheckNetWorkOnline runnable and thread and sets isRun.
 * The worker loops calling networkCheck, which reads ping output line by line and posts each line
 * through mHandler. stopNetWorkTest clears isRun, drops the thread and runnable, and purges queued
 * messages, so a later start builds a fresh thread.
 */
package com.cyratra.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.cyratra.music.MusicApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class NetWorkTestManager {
    private static final String TAG = "NetWorkTestManager";
    private Context mContext;
    private static final int UPDATE_TEST_DATA = 0;
    private volatile boolean isRun = false;
    /**
     * Eager singleton; the context comes from the application instance, not from any caller.
     */
    private static final NetWorkTestManager instance = new NetWorkTestManager();
    private volatile Thread checkNetWorkThread;
    private CheckNetWorkOnline checkNetWorkOnline;
    private OnNetWorkTestListener listener;
    /**
     * Bound to the main looper, so onNetWorkStatus always runs on the UI thread whatever thread
     * posted the line.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_TEST_DATA: {
                    String netWorkStatus = (String) msg.obj;
                    if (listener != null) {
                        listener.onNetWorkStatus(netWorkStatus);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private NetWorkTestManager() {
        mContext = MusicApplication.getInstance();
    }

    public static NetWorkTestManager getInstance() {
        return instance;
    }

    /**
     * Only one listener is held; a new call replaces the previous one, and null stops delivery
     * without stopping the ping.
     */
    public void setOnNetWorkTestListener(OnNetWorkTestListener netWorkTestListener) {
        listener = netWorkTestListener;
    }

    /**
     * Does nothing when there is no connection or a test is already running.
     */
    public void startNetWorkTest() {
        if (!NetworkUtil.isNetworkConnected(mContext)) {
            return;
        }
        if (isRun) {
            return;
        }
        if (checkNetWorkOnline == null) {
            checkNetWorkOnline = new CheckNetWorkOnline();
        }
        // A Thread can be started only once; stopNetWorkTest nulls this field so the next start
        // creates a new one.
        if (checkNetWorkThread == null) {
            checkNetWorkThread = new Thread(checkNetWorkOnline);
        }
        isRun = true;
        checkNetWorkThread.start();
    }

    public void stopNetWorkTest() {
        isRun = false;
        if (checkNetWorkThread != null) {
            // SystemClock.sleep ignores interrupts, so the worker ends by seeing isRun false or
            // that it is no longer the current thread, at the latest after its current sleep.
            checkNetWorkThread.interrupt();
            checkNetWorkThread = null;
        }
        if (checkNetWorkOnline != null) {
            checkNetWorkOnline = null;
        }
        // Removes lines already queued but not yet delivered, so the listener gets nothing after
        // stopping.
        mHandler.removeMessages(UPDATE_TEST_DATA);
    }

    private class CheckNetWorkOnline implements Runnable {

        @Override
        public void run() {
            while (isRun && Thread.currentThread() == checkNetWorkThread) {
                networkCheck();
                // Pause between runs, applied only once a ping process has ended or failed to
                // start.
                SystemClock.sleep(2000);
            }
        }
    }

    private void networkCheck() {
        Runtime runtime = Runtime.getRuntime();
        Process ipProcess = null;
        try {
            // Without a count, ping keeps printing until destroyed, so this call usually blocks
            // until the test is stopped.
            ipProcess = runtime.exec("ping " + System.getProperty("cyratra.ping.host", "223.5.5.5"));
            InputStream input = ipProcess.getInputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(input));
            String pingContent;
            while ((pingContent = in.readLine()) != null) {
                Log.d(TAG, pingContent);
                if (isRun && Thread.currentThread() == checkNetWorkThread) {
                    mHandler.obtainMessage(UPDATE_TEST_DATA, pingContent).sendToTarget();
                } else {
                    // Checked per output line, so a stop takes effect when ping prints its next
                    // line.
                    ipProcess.destroy();
                    runtime.gc();
                    break;
                }
            }
            // ping reports a host it cannot reach or resolve on its error output
            BufferedReader err = new BufferedReader(new InputStreamReader(ipProcess.getErrorStream()));
            while (isRun && Thread.currentThread() == checkNetWorkThread
                    && (pingContent = err.readLine()) != null) {
                mHandler.obtainMessage(UPDATE_TEST_DATA, pingContent).sendToTarget();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            // Ensures the process is destroyed on normal end, break, or IOException.
            if (ipProcess != null) {
                ipProcess.destroy();
            }
            runtime.gc();
        }
    }

    public interface OnNetWorkTestListener {
        void onNetWorkStatus(String pingInfo);
    }
}

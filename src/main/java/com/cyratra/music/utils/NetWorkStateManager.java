/*
 * Tracks whether the internet is reachable by pinging a fixed address on a background thread, and
 * reports each result to a listener on the main thread. startNetWorkCheck starts the polling
 * thread only when Android reports a connected network and no check is already running; otherwise
 * it reports offline at once. onNetWorkDisConnect tears the thread down and reports offline. Every
 * result goes through mHandler, so the listener always runs on the main looper. getNetWorkOnline
 * reflects only ping results.
 */
package com.cyratra.music.utils;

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

public class NetWorkStateManager {
    private static final String TAG = NetWorkStateManager.class.getName();
    private Context mContext = null;
    private Thread checkNetWorkThread = null;
    private volatile CheckNetWorkOnline netWorkOnline = null;
    private static final int UPDATE_NETWORK_STATE = 0;
    private volatile boolean isRunCheckNetWork = true;
    //网络检测是否已启动。
    private boolean isRun = false;
    /**
     * Holds the last ping verdict. It starts true, so getNetWorkOnline reports online before the
     * first ping finishes, and onNetWorkDisConnect does not change it.
     */
    private boolean netWorkOnlineState = true;
    private static NetWorkStateManager instance = new NetWorkStateManager();
    private OnNetWorkOnlineListener onNetWorkOnlineListener;
    private NetWorkStateManager() {
        mContext = MusicApplication.getInstance();
    }

    public interface OnNetWorkOnlineListener {
        void onNetWorkOnlineChanged(boolean isOnline);
    }

    public static NetWorkStateManager getInstance() {
        return instance;
    }


    public void setNetWorkOnlineListener(OnNetWorkOnlineListener listener) {
        onNetWorkOnlineListener = listener;
    }


    public boolean getNetWorkOnline() {
        return netWorkOnlineState;
    }

    public boolean netWorkStateIsCheck() {
        return isRun;
    }

    private void setNetWorkOnlineState(boolean isOnline) {
        Log.d(TAG, "更新网络状态：" + isOnline);
        this.netWorkOnlineState = isOnline;
    }

    /**
     * Interrupts and drops the thread and its Runnable, so the next startNetWorkCheck builds fresh
     * ones (a Thread cannot be started twice). It then clears isRun and posts offline to the
     * listener.
     */
    public void onNetWorkDisConnect() {
        isRunCheckNetWork = false;
        if (checkNetWorkThread != null) {
            checkNetWorkThread.interrupt();
            checkNetWorkThread = null;
        }

        if (netWorkOnline != null) {
            netWorkOnline = null;
        }

        isRun = false;
        mHandler.obtainMessage(UPDATE_NETWORK_STATE, false).sendToTarget();
    }

    /**
     * The isRun guard means repeated calls while a check runs start nothing. When Android reports
     * no connected network, only an offline notice is posted and no thread starts.
     */
    public void startNetWorkCheck() {
        if (NetworkUtil.isNetworkConnected(mContext)) {
            if (!isRun) {
                if (netWorkOnline == null) netWorkOnline = new CheckNetWorkOnline();
                if (checkNetWorkThread == null) checkNetWorkThread = new Thread(netWorkOnline);
                Log.d(TAG, "开始网络检测");
                isRunCheckNetWork = true;
                checkNetWorkThread.start();
                isRun = true;
            }
        } else {
            mHandler.obtainMessage(UPDATE_NETWORK_STATE, false).sendToTarget();
        }
    }

    private class CheckNetWorkOnline implements Runnable {

        @Override
        public void run() {
            // Each round is one ping with a 4 second deadline followed by a 5 second pause, so
            // results arrive about every 9 seconds.
            while (isRunCheckNetWork && netWorkOnline == this) {
                netWorkCheck();
                SystemClock.sleep(5000);
            }
        }
    }

    private synchronized void netWorkCheck() {
        Runtime runtime = Runtime.getRuntime();
        Process process = null;
        try {
            // Sends up to 5 echo requests with a 4 second overall deadline.
            process = runtime.exec("ping -c 5 -w 4 " + System.getProperty("cyratra.ping.host", "223.5.5.5"));

            InputStream inputStream = process.getInputStream();

            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

            StringBuffer stringBuffer = new StringBuffer();

            String content = "";

            // The whole output is read before waitFor, so the child process cannot stall on a full
            // pipe; the text is kept for the packet-loss check below.
            while ((content = reader.readLine()) != null) {
                stringBuffer.append(content);
            }

            int status = process.waitFor();

            if (status == 0) {
                setNetWorkOnlineState(true);
                mHandler.obtainMessage(UPDATE_NETWORK_STATE, true).sendToTarget();
            } else {
                // A non-zero exit still counts as online unless the output contains the exact text
                // 100% packet loss. For example, output reporting 60% packet loss is treated as
                // online.
                if (stringBuffer.indexOf("100% packet loss") != -1) {
                    Log.d(TAG, "网络丢包严重，判断为网络未连接");
                    setNetWorkOnlineState(false);
                    mHandler.obtainMessage(UPDATE_NETWORK_STATE, false).sendToTarget();
                } else {
                    setNetWorkOnlineState(true);
                    mHandler.obtainMessage(UPDATE_NETWORK_STATE, true).sendToTarget();
                }
            }
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                process.destroy();
            }
            runtime.gc();
        }
    }

    private void onCallback(boolean isOnline) {
        if (onNetWorkOnlineListener != null) {
            onNetWorkOnlineListener.onNetWorkOnlineChanged(isOnline);
        }
    }

    /**
     * Bound to the main looper, so results posted from the polling thread or from callers reach
     * the listener on the main thread, in the order they were posted.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATE_NETWORK_STATE) {
                onCallback((Boolean) msg.obj);
            }
        }
    };
}

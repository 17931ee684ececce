/*
 * Opens a Bluetooth serial device through a native library and sends text commands to it, falling
 * back to HardwareOption on non-A33 hardware. A single instance, created with the application
 * context, opens the device path from Config and wraps the returned descriptor in input and output
 * streams. write hands each command to its own background thread, which writes the UTF-8 bytes
 * followed by CRLF. openBT and closeBT set the static flags btState and stopAutoLink, which keep
 * or end the auto-link retry loop started after OPEN_BT.
 */
package com.cyratra.settings.utils;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.cyratra.music.config.Config;
import com.cyratra.music.module.sntron.S4418.HardwareOption;
import com.cyratra.music.util.LogUtil;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public class SerialPort {

    // A33命令
    public static final String INIT_BT_CMD = "AT#PP0100000";
    public static final String OPEN_BT = "AT#P1";
    public static final String CLOSE_BT = "AT#P0";
    public static final String PLAY = "AT#MS";
    public static final String PAUSE = "AT#MB";
    public static final String PRE = "AT#ME";
    public static final String NEXT = "AT#MD";
    public static final String PLAY_OR_PAUSE = "AT#MA";
    public static final String AUTO_LINK_BT = "AT#DC1";// 自动连接蓝牙
    public static final String CHANGE_BT_NAME = "AT#MM";// 修改蓝牙名称
    public static final String CHANGE_BT_PIN = "AT#MN";// 修改蓝牙配对码
    public static final String BT_NAME = "MM";
    public static final String BT_PIN = "MN";

    public static final String END = "\r\n";

    public static final String BT_PREPARED = "MU1";// 蓝牙已准备
    public static final String BT_LINKED = "MG3";// 蓝牙已连接
    public static final String BT_MUSIC_INFO_FLAG = "MI";// 蓝牙同步音乐信息
    public static final String BT_PLAY_52 = "MB";
    public static final String BT_PAUSE_52 = "MA";
    public static final String BT_PLAY = "BT_PLAY";
    public static final String BT_PAUSE = "BT_PAUSE";

    private static final String TAG = "BlueTooth";
    /**
     * The path is resolved once, when the class loads, and the same File is used for every open
     * and every log line.
     */
    private static final File device = new File(Config.config.getBTPath());
    private static final int flags = 0;
    private static final int baudrate = 115200;
    /**
     * The SendThread retry loop runs while both flags are false. Nothing in this class sets
     * btState to true, so within this class only closeBT ends the loop, through stopAutoLink, or a
     * later openBT, whose new loop replaces it.
     */
    public static boolean btState;
    public static boolean stopAutoLink;// 是否停止自动连接蓝牙
    private static volatile int autoLinkSession;
    private static SerialPort instance;
    private FileDescriptor mFd;
    private FileInputStream mFileInputStream;
    private FileOutputStream mFileOutputStream;
    private Context mContext;

    static {
        // The library is loaded in the static initializer, so the native open and close are bound
        // before any instance is built.
        System.loadLibrary("bt_serialport");
    }

    /**
     * The one instance is created lazily. It keeps the application context rather than the
     * caller's context.
     */
    public static SerialPort getInstance(Context context) {
        if (instance == null) {
            instance = new SerialPort(context.getApplicationContext());
        }
        return instance;
    }

    private SerialPort(Context context) {
        this.mContext = context;
        InitSerialPort(device, baudrate, flags);
    }

    /**
     * Any failure, including a null descriptor, is caught and only logged, which leaves both
     * streams null. A missing read or write permission is logged, but the open is still attempted.
     */
    private void InitSerialPort(File device, int baudrate, int flags) {
        try {
            if (!device.canRead() || !device.canWrite()) {
                Log.i(TAG, "无权限");
            }
            mFd = open(device.getAbsolutePath(), baudrate, flags);
            if (mFd == null) {
                Log.e(TAG, "native open returns null");
                throw new IOException();
            }
            Log.i(TAG, "打开蓝牙设备=" + device.getAbsolutePath());
            mFileInputStream = new FileInputStream(mFd);
            mFileOutputStream = new FileOutputStream(mFd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public InputStream getInputStream() {
        return mFileInputStream;
    }

    public OutputStream getOutputStream() {
        return mFileOutputStream;
    }

    /**
     * The call returns at once. Each call starts a new thread, so two quick calls are not bound to
     * reach the device in call order.
     */
    public void write(String value) {
        new SendThread(value).start();
        LogUtil
                .logd(this, "设备z6z " + device.getName() + "写入蓝牙命令  " + value);
    }

    class SendThread extends Thread {
        String value;
        final int session = autoLinkSession;

        public SendThread(String value) {
            this.value = value;
        }

        @Override
        public void run() {
            // Background priority applies to the blocking writes and the 20-second sleeps of the
            // retry loop.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            try {
                byte[] data = value.getBytes("utf-8");
                LogUtil.logd(this,
                        "bt 设备 " + device.getName() + "写入蓝牙命令  " + Arrays.toString(data)
                                + " 开始");
                synchronized (mFileOutputStream) {
                    mFileOutputStream.write(data);
                    // Every command ends with CRLF, sent as a separate write after the payload.
                    mFileOutputStream.write(END.getBytes("utf-8"));
                }
                LogUtil.logd(this,
                        "bt 设备 " + device.getName() + "写入蓝牙命令  " + Arrays.toString(data)
                                + " 完成");

                // Only on A33 and only for OPEN_BT, this thread goes on to resend AUTO_LINK_BT
                // every 20 seconds until btState or stopAutoLink becomes true. The flags are
                // checked only between sleeps, so closeBT can take up to 20 seconds to end the
                // loop.
                if (Config.config.isA33() && value.equalsIgnoreCase(OPEN_BT)) {
                    while (!btState && !stopAutoLink && session == autoLinkSession) {// 如果蓝牙未开启或者未连接
                        synchronized (mFileOutputStream) {
                            mFileOutputStream.write(AUTO_LINK_BT.getBytes());
                            mFileOutputStream.write(END.getBytes("utf-8"));
                        }
                        LogUtil.logd(this, "bt " + device.getName() + "写入自动链接蓝牙命令");
                        SystemClock.sleep(20 * 1000);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void closeBT() {
        if (Config.config.isA33()) {
            // stopAutoLink is set before CLOSE_BT is queued, so a running auto-link loop stops at
            // its next check.
            stopAutoLink = true;
            write(CLOSE_BT);
        } else {
            HardwareOption.closeBT();
        }
    }

    public void openBT() {
        if (Config.config.isA33()) {
            // Both flags are cleared before OPEN_BT is written, so the retry loop that OPEN_BT
            // starts actually runs.
            btState = false;
            // 此处在打开蓝牙的同时表示可以进入蓝牙连接状态了
            stopAutoLink = false;
            autoLinkSession++;
            write(OPEN_BT);
        } else {
            HardwareOption.openBT();
        }
    }

    private native static FileDescriptor open(String path, int baudrate,
                                              int flags);

    public native void close();
}

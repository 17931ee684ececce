/*
 * Opens the serial device /dev/ttyS1 at 9600 baud through a native open call and wraps the
 * returned descriptor in an input and an output stream. The single instance is created lazily by
 * getInstance, and the device is opened in its constructor; an instance whose open failed is not
 * kept, so the next call opens it again.
 */
package com.cyratra.utils;

import android.util.Log;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * wifi串口
 */
public class WifiSerialPort {
    private static final String TAG = WifiSerialPort.class.getName();
    private static WifiSerialPort instance;
    private static final File device = new File("/dev/ttyS1");
    private static final int baudrate = 9600;
    private static final int flags = 0;
    private FileDescriptor mFd;

    static {
        // Loaded when the class initializes, before any native open or close can run; a missing
        // library makes class initialization fail.
        System.loadLibrary("bt_serialport");
    }

    private FileInputStream mFileInputStream;
    private FileOutputStream mFileOutputStream;

    private WifiSerialPort() {
        InitSerialPort(device, baudrate, flags);
    }

    /**
     * 获取单例
     * @return 单例
     */
    public static WifiSerialPort getInstance() {
        if (instance == null) {
            synchronized (WifiSerialPort.class) {
                if (instance == null) {
                    WifiSerialPort port = new WifiSerialPort();
                    if (port.mFileOutputStream == null) {
                        return port;
                    }
                    instance = port;
                }
            }
        }
        return instance;
    }

    private void InitSerialPort(File device, int baudrate, int flags) {
        try {
            // Missing read or write permission is only logged, and the open is still attempted.
            if (!device.canRead() || !device.canWrite()) {
                Log.i(TAG, "无权限");
            }

            mFd = WifiSerialPort.open(device.getAbsolutePath(), baudrate, flags);
            if (mFd == null) {
                Log.e(TAG, "native open returns null");
                // Caught below together with every other failure, so the constructor still
                // completes and both stream fields stay null.
                throw new IOException();
            }
            Log.i(TAG, "wifi串口打开=" + device.getAbsolutePath());
            // Both streams share the one descriptor returned by open.
            mFileInputStream = new FileInputStream(mFd);
            mFileOutputStream = new FileOutputStream(mFd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param path  路径
     * @param baudrate 波特率
     * @param flags    标识
     * @return 文件描述
     */
    private static native FileDescriptor open(String path, int baudrate, int flags);

    /**
     * 关闭串口管道
     */
    public native void close();
}

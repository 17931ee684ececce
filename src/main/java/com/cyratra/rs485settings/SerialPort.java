/*
 * Wraps a native library that opens a serial device at a given baud rate and returns a file
 * descriptor. One shared instance turns that descriptor into an input and an output stream and
 * hands both to a single registered listener. The listener must be set before initSerialPort,
 * because the streams are only passed on at that moment. release drops the descriptor and closes
 * both streams. A static helper stores a new rate in preferences, then opens /dev/ttyS2 with it
 * and closes the descriptor again. Native methods also set parity, stop and data bits.
 */
package com.cyratra.rs485settings;

import android.util.Log;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.utils.LogUtil;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 读写串口管理类
 *
 */

public class SerialPort {
    /**
     * Eagerly created singleton; the constructor is private, so getInstance is the only way to
     * reach it.
     */
    private static final SerialPort instance = new SerialPort();
    private static final String TAG = SerialPort.class.getName();
    private static final String LIBRARY_NAME = "serial_port";

    static {
        // Runs when the class is first used; every native method below depends on this library
        // being loaded.
        System.loadLibrary(LIBRARY_NAME);
    }

    private FileDescriptor mFd;
    private FileInputStream mFileInputStream = null;
    private FileOutputStream mFileOutputStream = null;
    private ExecutorService mService = null;
    /**
     * Holds one listener only; each setOnInitCompleteListener call replaces the previous one.
     */
    private OnSerialPortInitListener initListener = null;

    private SerialPort() {
        mService = Executors.newSingleThreadExecutor();
    }

    protected static SerialPort getInstance() {
        return instance;
    }

    /**
     * 初始化串口
     *
     * @param file     串口设备文件
     * @param baudrate 指定波特率
     */
    protected void initSerialPort(File file, int baudrate, int flags) {
        try {
            // Missing permissions are only logged; the native open is still attempted.
            if (!file.canRead() || !file.canWrite()) {
                LogUtil.logd(this, TAG, file.getAbsolutePath() + "------->" + "没有权限操作该地址");
            }
            mFd = open(file.getAbsolutePath(), baudrate, flags);
            // A null descriptor becomes an IOException, which the catch below prints, so the
            // streams are not rebuilt and the listener is not called.
            if (mFd == null) {
                LogUtil.logd(this, TAG, "native open return null");
                throw new IOException("try open " + file.getAbsolutePath() + " failure");
            }
            // Both streams wrap the same descriptor, so reads and writes share one open device.
            mFileInputStream = new FileInputStream(mFd);
            mFileOutputStream = new FileOutputStream(mFd);
            // Called synchronously on the thread that ran initSerialPort, before this method
            // returns.
            if (initListener != null) {
                initListener.onInitComplete(mFileOutputStream, mFileInputStream);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void release() {
        mFd = null;
        try {
            // If no streams are open, close throws a NullPointerException, which is caught and
            // printed.
            mFileInputStream.close();
            mFileOutputStream.close();
            mFileInputStream = null;
            mFileOutputStream = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void setOnInitCompleteListener(OnSerialPortInitListener listener) {
        initListener = listener;
    }

    /**
     * 获取读串口流
     */
    protected FileInputStream getFileInputStream() {
        return mFileInputStream;
    }

    /**
     * 获取写串口流
     */
    protected FileOutputStream getFileOutputStream() {
        return mFileOutputStream;
    }


    public static void setRs485BaudRate(int baudRate) {
        Log.d(TAG, "setRs485BaudRate: 设置的波特率为 = " + baudRate);
        // Only multiples of 1200 are stored and applied: 9600 (8 × 1200) and 115200 (96 × 1200)
        // pass, 1000 is dropped silently, and 0 also passes and gets stored.
        if (baudRate % 1200 == 0) {
            // SerialPortManager's constructor reads this key, and it turns a stored 0 into 9600.
            SPUtil.getIntance(MusicApplication.getInstance()).put("iot_485_baudrate", baudRate);
            FileDescriptor fd = open("/dev/ttyS2", baudRate, 0);
            if (fd != null) {
                try {
                    // Closing a stream built on the descriptor also closes the descriptor, so this
                    // open only briefly holds the device.
                    new FileInputStream(fd).close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns null when the device cannot be opened; both callers check for that.
     */
    private static native FileDescriptor open(String path, int baudrate, int flags);

    public native void close();

    public native void setParityBits(int n);

    public native void setStopBits(int n);

    public native void setDataBits(int n);

    protected interface OnSerialPortInitListener {

        void onInitComplete(FileOutputStream fos, FileInputStream fis);
    }

}

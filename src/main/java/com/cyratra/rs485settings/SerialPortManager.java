/*
 * Drives RS485 traffic on /dev/ttyS2 on top of the shared SerialPort. When SerialPort reports open
 * streams, onInitComplete stores them and read starts a polling thread that passes any available
 * bytes, hex-encoded, to the subclass. Writes queue on a single-thread executor, which sets GPIO
 * PH05 to 1, sends and flushes, pauses, reports completion and sets the pin back to 0. A broadcast
 * or changedBaudRate queues a close and reopen at the new rate on that same executor, so it runs
 * after any pending writes. Reads and writes go ahead only while isOpenSerialPort is set.
 */
package com.cyratra.rs485settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.util.Log;

import com.cyratra.iotrs485.ConvertUtils;
import com.cyratra.iotrs485.utils.GPIO;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.SmartApp;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.utils.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 串口读写管理类
 *
 */

public abstract class SerialPortManager implements ISerialPortManager, SerialPort.OnSerialPortInitListener {
    private static final String TAG = SerialPortManager.class.getName();
    /**
     * Shared singleton; this constructor registers itself as its init listener, so only the most
     * recently built manager receives newly opened streams.
     */
    private SerialPort mSerialPort = null;
    private File mDeFile = null;
    /**
     * Set only through onInitComplete and cleared by reInit before reopening.
     */
    private FileInputStream mFileInputStream = null;
    private FileOutputStream mFileOutputStream = null;
    private ReadThread readThread = null;
    /**
     * Single thread, so writes and reopens run strictly one after another in the order they were
     * submitted.
     */
    private ExecutorService threadPool = null;
    private byte[] mDataBuff = null;
    private File mFile = null;
    private boolean isOpenSerialPort = false;
    private SPUtil spUtil;
    private BaudRateChangedReceiver rateChangedReceiver;

    public SerialPortManager() {
        mSerialPort = SerialPort.getInstance();
        mSerialPort.setOnInitCompleteListener(this);
        threadPool = Executors.newSingleThreadExecutor();
        spUtil = SPUtil.getIntance(MusicApplication.getInstance());
        int baudrate = spUtil.getInt("iot_485_baudrate");
        // A stored 0, which setRs485BaudRate accepts, also lands here and becomes 9600.
        if(baudrate == 0){
            baudrate = 9600;
        }
        if(!"ROM_YZ64_CHINA_HUIDAN".equals("ROM_YZ64_CHINA_HUIDAN")){
            isOpenSerialPort = true;
            init("/dev/ttyS2",baudrate,0);
        }
        rateChangedReceiver = new BaudRateChangedReceiver();
        // Registered on the SmartApp context; unRegisterBaudRateChangedReceiver must be called to
        // undo it.
        registerBaudRateChangedReceiver();
    }

    @Override
    public void init(String serialPortAddress, int baudrate, int flags) {
        mFile = new File(serialPortAddress);
        if (isSupportDE()) {
            mDeFile = new File(getDEFilePath());
        }
        // Opens synchronously; on success onInitComplete runs on this same thread and restarts
        // reading before init returns.
        mSerialPort.initSerialPort(mFile, baudrate, flags);
    }

    private void registerBaudRateChangedReceiver(){
        IntentFilter intentFilter = new IntentFilter();
        // Senders must use exactly this action string for a rate change to reach this receiver.
        intentFilter.addAction("action_baudtate_changed");
        SmartApp.getInstance().registerReceiver(rateChangedReceiver,intentFilter);
    }

    public void unRegisterBaudRateChangedReceiver(){
        SmartApp.getInstance().unregisterReceiver(rateChangedReceiver);
    }

    private void reInit(final int mBaudRate) {
        // Always reopens /dev/ttyS2, whatever path was passed to init earlier.
        String filePath = "/dev/ttyS2";
        threadPool.submit(new Runnable() {
            @Override
            public void run() {
                // Runs on the write executor, so any writes queued before it finish on the old
                // rate first.
                close();
                // Cleared so that, between close and reopen, the polling loop logs instead of
                // reading a closed stream.
                mFileInputStream = null;
                mFileOutputStream = null;
                init(filePath,mBaudRate,0);
            }
        });
    }


    @Override
    public void changedBaudRate(int baudRate) {
        // Does not persist the rate; only SerialPort.setRs485BaudRate writes it to preferences.
        reInit(baudRate);
    }

    @Override
    public void close() {
        // Native close first, then release closes the Java streams and drops the descriptor.
        mSerialPort.close();
        mSerialPort.release();
    }

    @Override
    public void read() {
        if (isOpenSerialPort) {
            // Sets PH05 to 0 before polling starts; the old thread is interrupted, and its loop
            // exits at its next isInterrupted check.
            startRead();
            if (readThread != null) {
                readThread.interrupt();
            }
            readThread = new ReadThread();
            readThread.start();
        }
    }


    private void readMessage() {
        if (mFileInputStream != null) {
            try {
                // Reads only what is already buffered, sized from a second available() call; if 5
                // bytes are waiting, a 5-byte buffer is filled and encoded. A frame that is still
                // arriving can therefore reach the callback in pieces across polls.
                if (mFileInputStream.available() > 0) {
                    mDataBuff = new byte[mFileInputStream.available()];
                    mFileInputStream.read(mDataBuff);
                    String data = ConvertUtils.byte2HexString(mDataBuff);
                    onReadMessageCallback(data);
                }
            } catch (Exception e) {
                LogUtil.logd(this, TAG, "读取内容异常：" + e.toString());
                e.printStackTrace();
            }
        } else {
            LogUtil.logd(this, TAG, "mFileInputStream == null");
        }
    }


    @Override
    public void write(String data) {
        // An empty string is ignored, and a null one throws NullPointerException here on the
        // caller's thread.
        if (!data.isEmpty()) {
            if (isOpenSerialPort) {
                LogUtil.logd(this, TAG, "写入的数据：" + data);
                // The string is turned into bytes with ConvertUtils.hexStringToBytes before it is
                // queued.
                byte[] WRITE_CMD = ConvertUtils.hexStringToBytes(data);
                threadPool.submit(new writeRunnable(WRITE_CMD));
            } else {
                Log.d(TAG, "串口已关闭不能执行485功能");
            }
        }
    }

    @Override
    public void write(byte[] data) {
        LogUtil.logd(this, TAG, "写入的数据：" + ConvertUtils.byte2HexString(data) + "--->原型是：" + ConvertUtils.byte2HexString(data));
        if (isOpenSerialPort) {
            threadPool.submit(new writeRunnable(data));
        } else {
            Log.d(TAG, "串口已关闭不能执行485功能");
        }
    }

    private class writeRunnable implements Runnable {
        private byte[] message;

        public writeRunnable(byte[] message) {
            this.message = message;
            LogUtil.logd(this, TAG, "数据大小为：" + message.length + "-->原数据：" + ConvertUtils.byte2HexString(message));
        }

        @Override
        public void run() {
            try {
                // Order matters: the pin goes to 1, the bytes are written and flushed, and only
                // after the pause is completion reported and the pin reset to 0.
                startWrite();
                mFileOutputStream.write(message);
                mFileOutputStream.flush();
                // Frames over 100 bytes wait 500 ms and others 100 ms; a 20-byte frame waits 100
                // ms and a 200-byte frame 500 ms, and the next queued task waits with them.
                if (message.length > 100) {
                    SystemClock.sleep(500);
                } else {
                    SystemClock.sleep(100);
                }
                LogUtil.logd(this, TAG, "数据写入完毕");
                onWriteDataFinish();
                startRead();
            } catch (Exception e) {
                LogUtil.logd(this, TAG, "数据写入异常：" + e.toString());
                e.printStackTrace();
            }
        }
    }

    private class ReadThread extends Thread {
        @Override
        public void run() {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_FOREGROUND);
            // Polls every 100 ms until interrupted by the next read call.
            while (!isInterrupted()) {
                readMessage();
                SystemClock.sleep(100);
            }
        }
    }

    public abstract String getWriteFlag();

    public abstract String getReadFlag();

    /**
     * Called only when isSupportDE returns true.
     */
    public abstract String getDEFilePath();

    public abstract boolean isSupportDE();

    /**
     * Invoked on the polling thread with the hex-encoded bytes of one read.
     */
    public abstract void onReadMessageCallback(String result);

    /**
     * Invoked on the write executor thread after the post-write pause.
     */
    public abstract void onWriteDataFinish();

    private void startRead() {
        try {
            GPIO.gpio_crtl("PH05", "out", 0);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void startWrite() {
        try {
            GPIO.gpio_crtl("PH05", "out", 1);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInitComplete(FileOutputStream fos, FileInputStream fis) {
        // May run on the constructor's thread or on the executor during a reopen, depending on who
        // called init.
        mFileInputStream = fis;
        mFileOutputStream = fos;
        read();
    }

    private class BaudRateChangedReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action){
                case "action_baudtate_changed":
                    // A missing extra falls back to 9600; the rate is then applied through the
                    // same queued reopen as changedBaudRate.
                    int mBaudRate = intent.getIntExtra("baudrate",9600);
                    reInit(mBaudRate);
                    break;
            }
        }
    }
}

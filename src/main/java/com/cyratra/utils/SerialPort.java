/*
 * Drives a Bluetooth module through a serial device opened by native code. Each command is written
 * as bytes followed by CRLF. On A33 boards (per Config) the module is switched with AT commands
 * over that port; on other boards "1" or "0" is written to a /proc control file. One instance,
 * built from the application context, owns the descriptor and both streams, which InitSerialPort
 * creates from the native open call. write hands every command to a fresh SendThread, and
 * openBT/closeBT update the public static flags btState and stopAutoLink.
 */
package com.cyratra.utils;

import android.content.Context;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.cyratra.config.Config;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

// 串口类
public class SerialPort {
    private static final String TAG = "BlueTooth";

    private static SerialPort instance;

    public static boolean btState = false;
    public static boolean stopAutoLink = false;
    // 串口设备文件
    private static final File device = new File(Config.config.getBTPath());
    // 定义波特率
    private static final int baudrate = 115200;
    /**
     * Passed to the native open together with the path and baud rate.
     */
    private static final int flags = 0;
    private Context mContext;
    // 串口文件描述符及其输入输出流
    private FileDescriptor mFd;
    private FileInputStream mFileInputStream;
    private FileOutputStream mFileOutputStream;

    /**
     * Assigned in the constructor, so the non-A33 branches of openBT and closeBT do not depend on
     * the serial port opening.
     */
    File controleFile;        // 蓝牙开关控制文件
    String path = "/proc/BT-ONOFF";


    private SerialPort(Context context) {
        mContext = context;
        controleFile = new File(path);
        InitSerialPort(device, baudrate, flags);
    }

    /**
     * Stores only the application context, so an activity passed in is not retained by the
     * singleton.
     */
    public static SerialPort getInstance(Context context) {
        if (instance == null) {
            instance = new SerialPort(context.getApplicationContext());
        }
        return instance;
    }

    // 初始化串口
    private void InitSerialPort(File device, int baudrate, int flags) {
        try {
            // Missing read or write permission is only logged; the native open is still attempted
            // and decides the outcome.
            if (!device.canRead() || !device.canWrite()) {
                Log.i(TAG, "无权限");
            }
            // 打开串口，初始化串口所有的变量和资源
            mFd = open(device.getAbsolutePath(), baudrate, flags);
            if (mFd == null) {
                Log.e(TAG, "native open returns null");
                // A null descriptor is turned into an IOException so the catch below handles it
                // like any open failure, leaving both streams null.
                throw new IOException();
            }
            Log.i(TAG, "打开蓝牙设备=" + device.getAbsolutePath());
            // 将文件描述符该为文件输入流，方便读取串口
            mFileInputStream = new FileInputStream(mFd);
            mFileOutputStream = new FileOutputStream(mFd);

        } catch (Exception | UnsatisfiedLinkError e) {
            // A board whose library lacks this class's native open is handled like a failed open:
            // both streams stay null and the constructor still completes.
            e.printStackTrace();
        }
    }

    // 获取输入流
    public InputStream getInputStream() {
        return mFileInputStream;
    }

    // 获取输出流
    public OutputStream getOutputStream() {
        return mFileOutputStream;
    }

    /**
     * 对外写AT指令
     *
     * @param value 传递的AT指令
     */
    public void write(String value) {
        // Returns before the bytes reach the port; the actual write, plus the CRLF terminator,
        // happens on a new SendThread.
        new SendThread(value).start();
        LogUtil.logd(this, "设备z6z " + device.getName() + "写入蓝牙命令  " + value);
    }

    public void write(byte[] value) {
        new SendThread(value).start();
    }

    // 关闭蓝牙
    public void closeBT() {
        if (Config.config.isA33()) {
            // stopAutoLink is raised before CLOSE_BT is queued; openBT clears it and btState
            // again.
            stopAutoLink = true;
            write(CLOSE_BT);
        } else if (controleFile.exists()) {
            FileOutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(controleFile);
                LogUtil.logd(this, "关闭蓝牙cmd 开始");
                // The control file takes a single character, 0 for off and 1 for on.
                outputStream.write("0".getBytes("utf-8"));
                LogUtil.logd(this, "关闭蓝牙cmd 成功");
                outputStream.flush();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            Log.v("msg", "IRfile is not exists");
        }
    }

    // 打开蓝牙
    public void openBT() {
        if (Config.config.isA33()) {
            btState = false;
            stopAutoLink = false;
            write(OPEN_BT);
        } else if (controleFile.exists()) {
            FileOutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(controleFile);
                LogUtil.logd(this, "打开蓝牙cmd  开始");
                outputStream.write("1".getBytes("utf-8"));
                outputStream.flush();
                LogUtil.logd(this, "打开蓝牙cmd  成功");
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            Log.v("msg", "IRfile is not exists");
        }
    }

    class SendThread extends Thread {
        String value;
        byte[] values;

        public SendThread(String value) {
            this.value = value;
        }

        public SendThread(byte[] values) {
            this.values = values;
        }

        @Override
        public void run() {
            // A positive niceness puts this sender below default thread priority.
            Process.setThreadPriority(10);
            try {
                byte[] cmd = null;
                // A non-empty string wins over the byte array. A thread built from bytes has value
                // null and falls through to values, and a null payload writes nothing.
                if (!TextUtils.isEmpty(value))
                    cmd = value.getBytes("utf-8");
                else
                    cmd = values;
                if (cmd != null) {
                    LogUtil.logd(this, "bt设备 " + device.getName() + "写入蓝牙命令  " + value + " 开始");
                    synchronized (SerialPort.this) {
                        mFileOutputStream.write(cmd);
                        // Every command gets END appended, so callers pass bare commands without a
                        // line terminator.
                        mFileOutputStream.write(END.getBytes("utf-8"));
                    }
                    LogUtil.logd(this, "bt设备 " + device.getName() + "写入蓝牙命令  " + value + " 完成");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 关闭串口
    public native void close();

    // 由C代码实现串口的打开操作
    private static native FileDescriptor open(String paramString, int paramInt1, int paramInt2);

    /**
     * Reply tokens overlap: MA is BT_PAUSE_52, DEVICE_BT_PAUSE and BT_LINKED, and MB is both play
     * constants. Matching a reply string alone therefore cannot tell those meanings apart.
     */
    public static final String BT_PLAY_52 = "MB";
    public static final String BT_PAUSE_52 = "MA";
    public static final String DEVICE_BT_PLAY = "MB";
    public static final String DEVICE_BT_PAUSE = "MA";
    public static final String PHONE_BT_PLAY = "BT_PLAY";
    public static final String PHONE_BT_PAUSE = "BT_PAUSE";
    public static final String INIT_BT_CMD = "AT#PP0100000";
    public static final String BT_CONNECT = "ML2";
    public static final String BT_PREPARED = "OK";
    public static final String BT_LINKED = "MA";
    public static final String BT_DISCONNECT = "ML1";
    public static final String PRE = "AT#ME";
    public static final String NEXT = "AT#MD";
    public static final String PLAY_OR_PAUSE = "AT#MA";
    public static final String CMD_PLAY = "AT#MS";
    public static final String CMD_PAUSE = "AT#MJ";

    // 获取配对的蓝牙设备名称
    public static final String BT_DEVICE_NAME = "AT#NA";
    // 改名回调的头
    public static final String UPDATE_BT_NAME_CALLBACK = "name:";

    // 修改pin码
    public static final String CHANGE_BT_PIN = "AT#MN";
    // 修改pin码回调头
    public static final String UPDATE_BT_PWD_CALLBACK = "pin_code:";

    // 改名字
    public static final String CHANGE_BT_NAME = "AT#MM";

    /**
     * Sent by closeBT and openBT on A33 boards only; other boards use the /proc control file
     * instead.
     */
    public static final String CLOSE_BT = "AT#P0";
    public static final String OPEN_BT = "AT#P1";
    public static final String AUTO_LINK_BT = "AT#DC1";

    // 当前远程连接的名字的回调
    public static final String REMOTE_NAME_CALLBACK = "REMOTE_NAME";

    public static final String END = "\r\n";

}

/*
 * Sends text commands to the knob board over an Android LocalSocket named "vild" in the RESERVED
 * namespace, and returns the board's reply. openSocket creates and connects a single shared static
 * socket lazily. sendMsg and sendByte each write one request and read a single reply into a buffer
 * the size of the socket's receive buffer, then return it trimmed. Both close the socket and set
 * the shared field to null after an exchange, so every call opens a new connection. The YZ_
 * constants are command strings passed to sendMsg. Both send methods return null when the socket
 * cannot be opened, the input is empty, or I/O fails.
 */
package com.cyratra.knob.utils;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;
import android.os.Handler;
import android.util.Log;

import com.cyratra.util.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 和旋钮板通信
 */
public class Utils {
    public static final String TAG = "SNT-UTILs";

    public static Handler sLastHandle = null;
    /**
     * Holds the last message sendMsg tried to write; it is set before the write, so it also
     * records commands that failed.
     */
    public static String sLatestCmd;


    public static String CMD_CLOSE_KGMUSIC = "YZ_MUSIC_1";
    public static String MCU_ID = "YZ_ID_";
    public static String POWER_ON = "YZ_ON_";
    public static String POWER_OFF = "YZ_OFF_";
    public static String SET_DATE = "YZ_DATE_";
    public static String SET_TIME = "YZ_TIME_YZ_OFF_";
    public static String USB_ON = "YZ_USB_1";
    public static String USB_OFF = "YZ_USB_0";
    public static String TF_ON = "YZ_TF_1";
    public static String TF_OFF = "YZ_TF_0";
    public static String BT_ON = "YZ_BT_1";
    public static String BT_OFF = "YZ_BT_0";
    public static String DE_LOW = "YZ_485DE_0";
    public static String DE_HIGH = "YZ_485DE_1";
    public static String MUTE = "YZ_MUTE_1";
    public static String UNMUTE = "YZ_MUTE_0";
    public static String AUX_ON = "YZ_AUX_1";
    public static String AUX_OFF = "YZ_AUX_0";
    public static String HDMI_ON = "YZ_HDMI_1";
    public static String HDMI_OFF = "YZ_HDMI_0";
    public static String LOCAL_ON = "YZ_LOC_1";
    public static String LOCAL_OFF = "YZ_LOC_0";
    public static String POWER_ON_IMEE = "YZ_POWER_1";
    public static String POWER_OFF_IMEE = "YZ_POWER_0";
    public static String ALL_OPEN = "YZ_RGB_7";
    public static String DISABLE_POWER_ON = "YZ_ON_0";
    public static String DISABLE_POWER_OFF = "YZ_OFF_0";


    /**
     * Looked up in the RESERVED namespace by openSocket, so it names a socket reserved by the
     * system rather than an abstract one.
     */
    public static final String SOCKET_NAME = "vild";
    private static boolean mIsDebug = true;

    /**
     * Static so that the finally block in sendMsg can close whichever streams were opened.
     */
    private static InputStream is;
    private static OutputStream os;
    private static LocalSocket localSocket;

    public static boolean isDebug() {
        return mIsDebug;
    }

    /**
     * Returns the existing shared socket if there is one, otherwise creates and connects a new
     * one; on IOException it closes the socket, resets the field and returns null, so the next
     * call tries again.
     */
    private static LocalSocket openSocket(String socketAddress) {
        if (null == localSocket) {
            try {
                LogUtil.logd(Utils.class,"localSocket create");

                localSocket = new LocalSocket();
                LogUtil.logd(Utils.class, "localSocket connect .. ");
                if (localSocket.isConnected()){
                    LogUtil.logd(Utils.class, "localSocket is connect");
                    return localSocket;
                }

                localSocket.connect(new LocalSocketAddress(
                        socketAddress, LocalSocketAddress.Namespace.RESERVED));

                LogUtil.logd(Utils.class,"localSocket set time .. ");
                // A 3000 ms read timeout is set here, but both send methods lower it to 1000 ms
                // before reading.
                localSocket.setSoTimeout(3000);

                return localSocket;
            } catch (IOException e) {
                String report = String.valueOf(e);
                LogUtil.logd(Utils.class, "localSocket exception : " + report);

                if (null != localSocket) {
                    try {
                        localSocket.close();
                        localSocket = null;
                        String reportString = String.valueOf(e);
                        LogUtil.logd(Utils.class,"localSocket exception close finish "+ reportString);
                    } catch (IOException e1) {
                        String report1 = String.valueOf(e1);
                        LogUtil.logd(Utils.class,"localSocket close exception "+ report1);
                        e1.printStackTrace();
                    }
                }
                e.printStackTrace();
                return null;
            }
        }
        return localSocket;
    }

    public static synchronized String sendMsg(String msg) {

        // The return value is ignored, and the shared field is checked instead, since openSocket
        // sets it.
        openSocket(SOCKET_NAME);
        if (localSocket == null) {
            Log.e(TAG, "openSocket Failed!");
            return null;
        }

        // An empty message returns null after the socket is already open, so the open socket is
        // kept and reused by the next call.
        if (msg.length() == 0) {
            Log.e(TAG, "Failed! MSG value is null. " + msg);
            return null;
        } else {
            Log.e(TAG, "Success! MSG value is = " + msg);

            try {
                localSocket.setSoTimeout(1000);
                sLatestCmd = msg;
                // Encoded with the platform default charset, which on Android is UTF-8.
                byte[] bytes = msg.getBytes();

                os = localSocket.getOutputStream();
                os.write(bytes);
                os.flush();
                is = localSocket.getInputStream();
                byte[] recBuf;
                // One read fills the start of the buffer and the rest stays as zero bytes. trim
                // removes them because it strips every char up to U+0020: a reply "OK" becomes
                // "OK".
                recBuf = new byte[localSocket.getReceiveBufferSize()];
                is.read(recBuf);
                String rec = new String(recBuf);
                String rec1 = rec.trim();
                is.close();
                os.close();
                localSocket.close();
                // Nulling here makes the finally block skip its cleanup after a successful
                // exchange.
                localSocket = null;
                return rec1;
            } catch (IOException e) {
                String exception = String.valueOf(e);
                LogUtil.logd(Utils.class, "localSocket sendMsg exception :" + exception);
                e.printStackTrace();
            } finally {
                // Reached with a live socket only after an IOException; it closes the streams and
                // socket and resets the field, so the next call reconnects.
                if (null != localSocket) {
                    try {
                        if (null != is) {
                            is.close();
                        }
                        if (null != os) {
                            os.close();
                        }
                        localSocket.close();
                        LogUtil.logd(Utils.class,"localSocket close finish");
                    } catch (IOException e) {
                        String report = String.valueOf(e);
                        LogUtil.logd(Utils.class, "localSocket close exception :" + report);
                        e.printStackTrace();
                    }
                    localSocket = null;
                }
            }
            // Reached only after an IOException, so null means the exchange failed.
            return null;
        }
    }

    public static String sendByte(byte[] data) {

        // This local variable shadows the static field, so the code below writes Utils.localSocket
        // to reset the shared socket.
        LocalSocket localSocket = openSocket(SOCKET_NAME);
        if (localSocket == null) {
            Log.e(TAG, "openSocket Failed!");
            return null;
        }

        if (data.length == 0) {
            Log.e(TAG, "Failed! data value is null. " + data);
            return null;
        } else {
            try {
                localSocket.setSoTimeout(1000);
                // Builds the frame with one extra leading byte set to 0x80: data {0x01, 0x02} is
                // sent as {0x80, 0x01, 0x02}.
                byte[] txBuffer = new byte[data.length + 1];
                System.arraycopy(data, 0, txBuffer, 1, data.length);
                txBuffer[0] = (byte) 0x80;
                OutputStream os = localSocket.getOutputStream();
                os.write(txBuffer, 0, txBuffer.length);
                os.flush();
                InputStream is = localSocket.getInputStream();
                byte[] recBuf;
                recBuf = new byte[localSocket.getReceiveBufferSize()];
                is.read(recBuf);
                String rec = new String(recBuf);
                String rec1 = rec.trim();
                is.close();
                os.close();
                localSocket.close();
                // the shared socket is closed, so the next openSocket must create a new one
                Utils.localSocket = null;
                return rec1;
            } catch (IOException e) {
                e.printStackTrace();
                Log.d(TAG, "xxxxxxxx e.printStackTrace()xxxxxxxxxxxxxxxxxxxx");
                try {
                    localSocket.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                // Reset after a failed exchange so that the next openSocket creates a new
                // connection.
                Utils.localSocket = null;
            }
        }
        return null;
    }

    public static void sendKey(int keyCode) {
        // keyCode is not used: every call sends the same fixed command with the POWER_ON prefix
        // through sendMsg.
        sendMsg("YZ_ON_20161212092324");
    }
}

/*
 * Talks to a local service over an Android local socket. Each send opens a fresh connection to the
 * socket named by SOCKET_NAME, writes one request, reads one reply and closes. sendMsg sends text,
 * and sendByte sends raw bytes behind a leading 0x80 byte. Both return the trimmed reply text, or
 * null on any failure. The public string fields hold command texts, and sLatestCmd keeps the last
 * text sent. No connection is shared between calls, so calls need no ordering.
 */
package com.cyratra.music.module.sntron.A33;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;
import android.os.Handler;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Utils {
    public static final String TAG = "SNT-UTILs";
    public static final String SOCKET_NAME = "vild";

    //----------socket连接服务---------------
    private static LocalSocket openSocket(String sn) {

        // Returns a connected socket with a 3 s read timeout, or null if connecting fails. On
        // failure the partly made socket is closed first, so callers get either a connected socket
        // or null.
        LocalSocket clientSocket = null;
        try {

            clientSocket = new LocalSocket();

            // RESERVED resolves the name in Android's reserved socket namespace under /dev/socket.
            clientSocket.connect(new LocalSocketAddress(sn, LocalSocketAddress.Namespace.RESERVED));

            clientSocket.setSoTimeout(3000);

            return clientSocket;

        } catch (IOException ex) {

            if (null != clientSocket) {

                try {

                    clientSocket.close();

                } catch (IOException e) {

                    e.printStackTrace();
                }
            }

            ex.printStackTrace();

            return null;
        }
    }

    private static void closeQuietly(LocalSocket socket) {
        try {
            socket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //--------Socket通信发送字符串消息----------------
    public static String sLatestCmd;

    public static Handler sLastHandle;


    /**
     * Returns the service's reply as trimmed text. It returns null if the socket cannot be opened,
     * if msg is empty, or if any write or read throws. A null msg throws NullPointerException at
     * the length check.
     */
    public static String sendMsg(String msg) {

        LocalSocket socket = openSocket(SOCKET_NAME);

        if (socket == null) {

            Log.e(TAG, "openSocket Failed!");

            return null;
        }
        if (msg.length() == 0) {
            Log.e(TAG, "Failed! MSG value is null. " + msg);
            closeQuietly(socket);
            return null;
        }
        Log.e(TAG, "Success! MSG value is = " + msg);

        String result = null;

        try {

            // Overrides the 3 s timeout set in openSocket. A reply that does not arrive within 1 s
            // ends in an IOException and a null result.
            socket.setSoTimeout(1000);
            // Recorded before writing, so it holds the last command attempted even when the write
            // or read then fails.
            sLatestCmd = msg;
            byte[] data = msg.getBytes();

            OutputStream os = socket.getOutputStream();

            os.write(data);

            os.flush();

            InputStream is = socket.getInputStream();

            // Makes a single read into a buffer the size of the socket's receive buffer. The reply
            // must arrive in one chunk, and the bytes that are not filled stay zero.
            byte[] byteRec = new byte[socket.getReceiveBufferSize()];

            is.read(byteRec);

            // trim() strips characters up to U+0020, which includes the zero bytes left in the
            // unfilled tail. For example, a reply "OK\r\n" in a large buffer comes back as "OK".
            result = new String(byteRec).trim();

            is.close();

            os.close();

            socket.close();

        } catch (IOException e) {

            e.printStackTrace();
            closeQuietly(socket);

            return null;
        }

        return result;
    }

    //--------Socket通信发送字节消息----------------
    public static String sendByte(byte[] data) {

        LocalSocket socket = openSocket(SOCKET_NAME);

        if (socket == null) {

            Log.e(TAG, "openSocket Failed!");

            return null;
        }
        // Empty data returns null, and nothing is written to the socket.
        if (data.length == 0) {
            Log.e(TAG, "Failed! data value is null. " + data);
            closeQuietly(socket);
            return null;
        }

        String result = null;

        try {
            socket.setSoTimeout(1000);
            int putlen = data.length;
            // Copies data one position to the right and puts 0x80 first, so {0x01, 0x02} is sent
            // as {0x80, 0x01, 0x02}. The caller's array is not changed.
            byte[] new_data = new byte[putlen + 1];
            System.arraycopy(data, 0, new_data, 1, putlen);
            new_data[0] = (byte) 0x80;
            OutputStream os = socket.getOutputStream();

            os.write(new_data,0,new_data.length);

            os.flush();

            InputStream is = socket.getInputStream();

            byte[] byteRec = new byte[socket.getReceiveBufferSize()];

            is.read(byteRec);

            result = new String(byteRec).trim();

            is.close();

            os.close();

            socket.close();

        } catch (IOException e) {

            e.printStackTrace();
            Log.d (TAG,"xxxxxxxx e.printStackTrace()xxxxxxxxxxxxxxxxxxxx");
            closeQuietly(socket);

            return null;
        }

        return result;
    }

    //----------debug---------
    private static boolean mIsDebug = Constant.DEBUG;

    /**
     * Reports Constant.DEBUG as copied into mIsDebug at class initialization.
     */
    public static boolean isDebug(){
        return mIsDebug;
    }

    //APP->APK
    public static String POWER_ON = "YZ_ON_";
    public static String POWER_OFF = "YZ_OFF_";
    public static final String SCEEN_SLEEP = "YZ_SAV_";
    /**
     * Built once at class initialization from POWER_OFF's value at that moment, giving
     * "YZ_TIME_YZ_OFF_". Because neither field is final, reassigning POWER_OFF later does not
     * change this value.
     */
    public static String SET_TIME = "YZ_TIME_" + POWER_OFF;
    public static String SET_DATE = "YZ_DATE_";
    public static String MUTE = "YZ_MUTE_1";
    public static String UNMUTE = "YZ_MUTE_0";
    public static String DE_HIGH = "YZ_485DE_1";
    public static String CMD_CLOSE_KGMUSIC = "YZ_MUSIC_1";
    public static String CMD_UPDATE = "YZ_UPDATE2";
    public static String DE_LOW = "YZ_485DE_0";
    public static String TF_ON = "YZ_TF_1";
    public static String TF_OFF = "YZ_TF_0";
    public static String AUX_ON = "YZ_AUX_1";
    public static String AUX_OFF = "YZ_AUX_0";
    public static String USB_ON = "YZ_USB_1";
    public static String USB_OFF = "YZ_USB_0";
    public static String BT_ON = "YZ_BT_1";
    public static String BT_OFF = "YZ_BT_0";
    public static String LOCAL_ON = "YZ_LOC_1";
    public static String LOCAL_OFF = "YZ_LOC_0";
    public static String HDMI_ON = "YZ_HDMI_1";
    public static String HDMI_OFF = "YZ_HDMI_0";
    public static String MUSIC_PLAY = "MUSIC_PLAY";
    public static String MUSIC_STOP = "MUSIC_STOP";
    public static String ALL_OPEN = "YZ_RGB_7"; //RGB灯都打开！
    public static String MCU_ID = "YZ_ID_"; //SN，二维码
    public static String VALUE_ = "VALUE_";
    public static String DISABLE_POWER_ON = "YZ_ON_0";
    public static String DISABLE_POWER_OFF = "YZ_OFF_0";

    // 按键值未使用，始终发送固定的开机命令
    public static void sendKey(int key) {
        // The reply from sendMsg is discarded, so a failed send shows only in the log.
        sendMsg("YZ_ON_20161212092324");
    }
}

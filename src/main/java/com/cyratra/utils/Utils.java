/*
 * Sends text commands and raw byte frames to a local service on the reserved-namespace socket
 * named by SOCKET_NAME, and returns its reply as a trimmed string. Each call opens its own
 * connection through openSocket, writes the request, reads one reply, then closes everything; any
 * failure yields null. The YZ_ strings are the command vocabulary; those ending in an underscore,
 * such as POWER_ON and SET_DATE, are prefixes that take an appended value. sLatestCmd keeps the
 * last text command sent.
 */
package com.cyratra.utils;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;
import android.os.Handler;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Utils {
    public static final String SOCKET_NAME = "vild";
    public static final String TAG = "SNT-UTILs";

    public static final String YZ_ZONE_0 = "YZ_ZONE_0";
    public static final String YZ_ZONE_3 = "YZ_ZONE_3";
    public static final String YZ_ZONE_11 = "YZ_ZONE_11";
    public static final String YZ_ZONE_12 = "YZ_ZONE_12";
    public static final String YZ_ZONE_13 = "YZ_ZONE_13";

    public static String MUTE = "YZ_MUTE_1";
    public static String UNMUTE = "YZ_MUTE_0";
    public static String DE_HIGH = "YZ_485DE_1";
    public static String DE_LOW = "YZ_485DE_0";
    public static String BT_ON = "YZ_BT_1";
    public static String BT_OFF = "YZ_BT_0";
    public static String AUX_ON = "YZ_AUX_1";
    public static String AUX_OFF = "YZ_AUX_0";
    public static String LOCAL_ON = "YZ_LOC_1";
    public static String LOCAL_OFF = "YZ_LOC_0";
    public static String TF_ON = "YZ_TF_1";
    public static String TF_OFF = "YZ_TF_0";
    public static String USB_ON = "YZ_USB_1";
    public static String USB_OFF = "YZ_USB_0";
    public static String CMD_UPDATE = "YZ_UPDATE2";
    public static String POWER_ON = "YZ_ON_";
    public static String DISABLE_POWER_ON = "YZ_ON_0";
    public static String POWER_OFF = "YZ_OFF_";
    public static String DISABLE_POWER_OFF = "YZ_OFF_0";
    public static String SET_DATE = "YZ_DATE_";
    public static String SET_TIME = "YZ_TIME_YZ_OFF_";
    public static String MCU_ID = "YZ_ID_";
    public static String HDMI_ON = "YZ_HDMI_1";
    public static String HDMI_OFF = "YZ_HDMI_0";
    public static String CMD_CLOSE_KGMUSIC = "YZ_MUSIC_1";
    public static String ALL_OPEN = "YZ_RGB_7";
    public static String POWER_OFF_IMEE = "YZ_POWER_0";
    public static String POWER_ON_IMEE = "YZ_POWER_1";
    public static Handler sLastHandle;
    public static String sLatestCmd;
    private static boolean mIsDebug = true;

    /**
     * Always true, since mIsDebug is private and never reassigned in this class.
     */
    public static boolean isDebug() {
        return mIsDebug;
    }

    private static LocalSocket openSocket(String name) {


        LocalSocket socket = null;

        try {
            socket = new LocalSocket();
            // The name is resolved in Android's reserved socket namespace, not as a filesystem
            // path or abstract name.
            socket.connect(new LocalSocketAddress(name, LocalSocketAddress.Namespace.RESERVED));
            socket.setSoTimeout(3000);
        } catch (IOException e) {
            // A socket that was created but failed to connect is closed here, and the caller just
            // sees null.
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException el) {
                    el.printStackTrace();
                }
            }
            e.printStackTrace();
            return null;
        }

        return socket;
    }

    public static String sendMsg(String msg) {
        LocalSocket socket = openSocket(Utils.SOCKET_NAME);
        if (null == socket) {
            Log.e(Utils.TAG, "openSocket Failed!");
            return null;
        }

        if (0 == msg.length()) {
            Log.e(Utils.TAG, "Failed! MSG value is null. " + msg);
            return null;
        }

        Log.e(Utils.TAG, "Success! MSG value is = " + msg);

        try {

            // Replaces the 3000 ms timeout set in openSocket, so the reply read below waits at
            // most one second before an IOException leads to null.
            socket.setSoTimeout(1000);

            sLatestCmd = msg;
            // getBytes uses the platform default charset, and so does the String built from the
            // reply.
            byte[] buf = msg.getBytes();

            OutputStream os = socket.getOutputStream();
            os.write(buf);
            LogUtil.logd("Utils", "TAG_zero", "sendMSG发送的数据为：" + msg);
            os.flush();

            InputStream is = socket.getInputStream();
            // Reads one chunk of at most the receive buffer size. Unused bytes stay zero, and
            // trim() strips them because it removes every char at or below a space.
            int count = socket.getReceiveBufferSize();
            byte[] bufs = new byte[count];
            is.read(bufs);

            String receive = new String(bufs).trim();
            is.close();
            os.close();
            socket.close();

            return receive;

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /* 发送字节 */
    public static String sendByte(byte[] data) {
        LocalSocket socket = openSocket("vild");
        if (null == socket) {
            Log.e(Utils.TAG, "openSocket Failed!");
            return null;
        }

        if (0 == data.length) {
            Log.e(Utils.TAG, "Failed! data value is null. " + data);
            return null;
        }

        try {
            socket.setSoTimeout(1000);

            // For data {0x01, 0x02} the frame becomes {0x80, 0x01, 0x02}: the payload is shifted
            // by one with the marker in front.
            byte[] buf = new byte[data.length + 1];
            System.arraycopy(data, 0, buf, 1, data.length);
            buf[0] = (byte) 0x80;//最前方加上透传指令标记

            OutputStream os = socket.getOutputStream();

            os.write(buf, 0, buf.length);
            os.flush();

            InputStream is = socket.getInputStream();
            int count = socket.getReceiveBufferSize();
            byte[] bufs = new byte[count];
            is.read(bufs);

            String receive = new String(bufs).trim();
            is.close();
            os.close();
            socket.close();

            return receive;

        } catch (IOException e) {
            e.printStackTrace();
            Log.d(Utils.TAG, "xxxxxxxx e.printStackTrace()xxxxxxxxxxxxxxxxxxxx");
        }
        return null;
    }


    public static void sendKey(int keycode) {

        // Sends one fixed command string through sendMsg and discards the reply.
        sendMsg("YZ_ON_20161212092324");
    }
}

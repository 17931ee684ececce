package com.cyratra.iotrs485.local485;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyratra.iotrs485.DataHandleManager;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.utils.ActivityHelper;
import com.cyratra.rs485settings.SerialPortManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The device as RS485 slave: a frame read from the bus goes through the port manager's read
 * fan-out to CertificationLocal485, which checks it and hands it to Local485Control, whose reply
 * frame leaves through sendCommand.
 */
@RunWith(RobolectricTestRunner.class)
public class CertificationLocal485Test {

    @BeforeClass
    public static void mainProcess() {
        // as the program's start does: the app reads its process name from the cmdline file kept for it
        if (System.getProperty("cyratra.proc.dir") == null) {
            System.setProperty("cyratra.proc.dir", new java.io.File("src/test/resources/proc").getAbsolutePath());
        }
    }

    private SerialPortManager port;

    @Before
    public void setUp() {
        // started last in MusicApplication.onCreate; the call is idempotent
        CertificationLocal485.getInstance();
        port = (SerialPortManager) DataHandleManager.getInstance();
        ShadowLog.clear();
    }

    /** A bus frame: FF, direction, length, group id, machine id, command, data, checksum. */
    private static String frame(String direction, String group, String machine, String command, String data) {
        String body = "FF" + direction + "08" + group + machine + command + data;
        int sum = 0;
        for (int i = 0; i < body.length(); i += 2) {
            sum += Integer.parseInt(body.substring(i, i + 2), 16);
        }
        return body + String.format("%02x", 255 - (sum & 0xFF));
    }

    private List<String> replies() {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg != null && item.msg.startsWith("sendCommand: comm = ")) {
                out.add(item.msg.substring("sendCommand: comm = ".length()));
            }
        }
        return out;
    }

    @Test
    public void frameForThisDeviceIsAnsweredWithItsReplyFrame() {
        // 600D asks for the bus baud rate; nothing stored yet, so 9600
        port.onReadMessageCallback(frame("25", "00", "01", "600D", ""));
        List<String> replies = replies();
        assertEquals(1, replies.size());
        assertEquals(Count485Value.getIntence().compute("600D", "9600"), replies.get(0));
    }

    @Test
    public void twoFramesReadBeforeTheMainThreadRunsAreEachAnswered() {
        // the port's read thread hands on 600D and then 10E1 before the main thread gets to either
        port.onReadMessageCallback(frame("25", "00", "01", "600D", ""));
        port.onReadMessageCallback(frame("25", "00", "01", "10E1", ""));
        List<String> replies = replies();
        assertEquals(2, replies.size());
        assertEquals(Count485Value.getIntence().compute("600D", "9600"), replies.get(0));
        assertEquals(Count485Value.getIntence().compute("10E1", "12"), replies.get(1));
    }

    @Test
    public void framesForOthersOrWithABadChecksumGetNoReply() {
        port.onReadMessageCallback(frame("25", "00", "07", "600D", ""));   // another machine
        port.onReadMessageCallback(frame("25", "03", "01", "600D", ""));   // another group
        port.onReadMessageCallback(frame("2A", "00", "01", "600D", ""));   // a reply, not a request
        String good = frame("25", "00", "01", "600D", "");
        port.onReadMessageCallback(good.substring(0, good.length() - 2) + "00"); // wrong checksum
        assertTrue(replies().isEmpty());
        // group 00 and machine 00 address every device
        port.onReadMessageCallback(frame("25", "00", "00", "600D", ""));
        assertEquals(1, replies().size());
    }

    @Test
    public void sceneFrameWithoutPositionOpensTheSceneFromItsStart() {
        // 2027: scene 63 (none) at position 2, then scene 0D with no position, which the scene page plays from none
        port.onReadMessageCallback(frame("25", "00", "01", "2027", "6302"));
        replies();
        port.onReadMessageCallback(frame("25", "00", "01", "2027", "0D"));
        replies();
        assertEquals(-1, MusicOptionDefault.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).getRs485OptionScenePlayPosition());
    }

    @Test
    public void sourceFramesWithNoHomeScreenUp() {
        // a hotel-panel home is no MorePageActivity: with no page of the app up, TF (2013) is
        // acknowledged and switches the source, with no page to open it from
        ActivityHelper pages = ActivityHelper.getInstance();
        while (pages.getTopActivity() != null) {
            pages.removeCacheActivity(pages.getTopActivity());
        }
        port.onReadMessageCallback(frame("25", "00", "01", "2013", ""));
        assertEquals(1, replies().size());
        assertEquals(1, MusicOptionDefault.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).getRemoteAPPFlag());
        // the hotel panel's music page lists itself first: the same, and the app stays up
        Robolectric.buildActivity(com.cyratra.music.huateng.MusicActivity.class).setup();
        ShadowLog.clear();
        port.onReadMessageCallback(frame("25", "00", "01", "2013", ""));
        assertEquals(1, replies().size());
    }
}

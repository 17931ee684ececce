package com.cyratra.music.module.rtspclient.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.cyratra.music.util.SPUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Multi-room (J14): another room's device announces itself on the LAN (UDP 8981, here from
 * loopback); the device list picks it up and the control session connects to it on port 8982,
 * where the test stands in for that device.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteDeviceManagerTest {
    private RemoteDeviceManager manager;

    @After
    public void tearDown() {
        if (manager != null) {
            manager.Destroy();
        }
    }

    @Test
    public void announcedRoomIsListedAndConnected() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // this device's own MAC, so the announcement below is not taken for its own
        SPUtil.getIntance(app).put("wifi_mac", "02-00-00-00-00-01");
        try (ServerSocket otherRoom = new ServerSocket(8982, 1, InetAddress.getLoopbackAddress())) {
            otherRoom.setSoTimeout(15000);
            manager = RemoteDeviceManager.getInstance(app);
            manager.Create();

            byte[] hello = "MY_ADDRES_IS:Kitchen:YZ85:0200000000AA:player:uuid-1:dev:AUDIO_SHARE".getBytes(StandardCharsets.UTF_8);
            RDevice device = null;
            try (DatagramSocket udp = new DatagramSocket()) {
                for (int i = 0; i < 100 && device == null; i++) {
                    udp.send(new DatagramPacket(hello, hello.length, InetAddress.getLoopbackAddress(), 8981));
                    Thread.sleep(50);
                    shadowOf(Looper.getMainLooper()).idle();
                    device = manager.getDeviceByMac("0200000000AA");
                }
            }
            assertNotNull("the announced room is listed", device);
            assertEquals("Kitchen", device.mStatus.mName);
            assertEquals("127.0.0.1", device.mStatus.mHostIP);

            try (Socket session = otherRoom.accept()) {
                assertTrue("the control session connects to the room", session.isConnected());
            }
        }
    }
}

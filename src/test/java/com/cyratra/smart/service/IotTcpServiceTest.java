package com.cyratra.smart.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.MutableLiveData;
import android.os.Looper;

import com.cyratra.music.bean.Appliance;
import com.cyratra.smartserver.tcp.netty.ProtocolAssemble;
import com.cyratra.smartserver.tcp.netty.tcp.IotTCPClient;
import com.cyratra.smartserver.tcp.netty.udp.IotUDPServer;
import com.cyratra.smartui.LinkType;
import com.cyratra.smartui.viewmodel.SmartMessageEvent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The TCP link to an IoT gateway: the host connects to the gateway (here a loopback server),
 * asks it for its devices in a framed JSON request, and reports the devices of the framed answer.
 * A gateway's UDP answer (RESPONSE_LINK_HOST) names its TCP server, and the host connects to it.
 */
@RunWith(RobolectricTestRunner.class)
public class IotTcpServiceTest {

    @BeforeClass
    public static void mainProcess() {
        if (System.getProperty("cyratra.proc.dir") == null) {
            System.setProperty("cyratra.proc.dir", new java.io.File("src/test/resources/proc").getAbsolutePath());
        }
    }

    @Test
    public void gatewayDevicesAreDiscovered() throws Exception {
        MutableLiveData<SmartMessageEvent> events = new MutableLiveData<>();
        IotHandlerController controller = IotHandlerController.getInstance();
        controller.registerLiveData(events);
        try (ServerSocket gateway = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            IotTCPClient.getInstance().connect("127.0.0.1", gateway.getLocalPort());
            gateway.setSoTimeout(5000);
            try (Socket link = gateway.accept()) {
                Thread.sleep(300);
                controller.discoverAppliances(LinkType.TCP);
                DataInputStream in = new DataInputStream(link.getInputStream());
                byte[] head = new byte[6];
                in.readFully(head);
                byte[] body = new byte[((head[4] & 0xFF) << 8) | (head[5] & 0xFF)];
                in.readFully(body);
                assertTrue(new String(body, StandardCharsets.UTF_8).contains("REQUEST_FIND_DEVICES"));

                OutputStream out = link.getOutputStream();
                out.write(ProtocolAssemble.encode("{\"type\":\"RESPONSE_FIND_DEVICES\",\"data\":{\"appliances\":"
                        + "[{\"applianceId\":\"7\",\"friendlyName\":\"客厅灯\",\"applianceTypes\":[\"LIGHT\"]}]}}"));
                out.flush();
                SmartMessageEvent event = null;
                for (int i = 0; i < 50 && (event == null || event.what != 2000); i++) {
                    Thread.sleep(100);
                    shadowOf(Looper.getMainLooper()).idle();
                    event = events.getValue();
                }
                assertNotNull(event);
                assertEquals(2000, event.what);
                List<Appliance> found = (List<Appliance>) event.getData();
                assertEquals("7", found.get(0).getApplianceId());
                assertEquals(LinkType.TCP, found.get(0).getLinkType());
            }
        } finally {
            controller.removeLiveData(events);
        }
    }

    @Test
    public void gatewayNamedInAUdpAnswerIsConnected() throws Exception {
        IotUDPServer.getInstance().start();
        try (ServerSocket gateway = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
             DatagramSocket udp = new DatagramSocket()) {
            byte[] answer = ("{\"type\":\"RESPONSE_LINK_HOST\",\"data\":{\"ip\":\"127.0.0.1\",\"port\":"
                    + gateway.getLocalPort() + "}}").getBytes(StandardCharsets.UTF_8);
            gateway.setSoTimeout(200);
            Socket link = null;
            for (int i = 0; i < 25 && link == null; i++) {     // the UDP server binds port 5554 in the background
                udp.send(new DatagramPacket(answer, answer.length, InetAddress.getLoopbackAddress(), 5554));
                try {
                    link = gateway.accept();
                } catch (SocketTimeoutException notYet) {
                }
            }
            assertNotNull("the host connects to the gateway's TCP server", link);
            link.close();
        }
    }
}

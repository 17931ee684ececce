package com.cyratra.smartserver.tcp.netty.tcp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.cyratra.smartserver.tcp.netty.UDPTCPIotData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The TCP smart server on loopback: a smart device connects to port 7739 and sends a JSON message,
 * the server keeps the device and hands the parsed message to its listener.
 */
@RunWith(RobolectricTestRunner.class)
public class TCPSmartServerTest {

    @After
    public void tearDown() {
        TCPSmartServer.getInstance().close();
    }

    @Test
    public void deviceMessageReachesTheListener() throws Exception {
        final CountDownLatch read = new CountDownLatch(1);
        final AtomicReference<UDPTCPIotData> got = new AtomicReference<>();
        TCPSmartServer server = TCPSmartServer.getInstance();
        server.init();
        server.setTCPListener(new OnTCPListener() {
            @Override
            public void onTCPRead(UDPTCPIotData iotData, SocketAddress remoteAddress) {
                got.set(iotData);
                read.countDown();
            }
        });
        server.start();

        Socket socket = null;
        for (int i = 0; i < 50 && socket == null; i++) {
            try {
                socket = new Socket("127.0.0.1", 7739);
            } catch (java.io.IOException notYetBound) {
                Thread.sleep(100);
            }
        }
        assertNotNull("server listens on 127.0.0.1:7739", socket);
        try {
            OutputStream out = socket.getOutputStream();
            out.write("{\"type\":\"RESPONSE_FIND_DEVICES\",\"success\":true,\"msg\":\"ok\"}".getBytes(StandardCharsets.UTF_8));
            out.flush();
            assertTrue(read.await(5, TimeUnit.SECONDS));
            assertEquals("RESPONSE_FIND_DEVICES", got.get().getType());
            assertTrue(got.get().isSuccess());
            assertEquals(1, server.getChannelMap().size());
        } finally {
            socket.close();
        }
    }

    @Test
    public void messageSplitOverTwoReadsArrivesWhole() throws Exception {
        final CountDownLatch read = new CountDownLatch(1);
        final AtomicReference<UDPTCPIotData> got = new AtomicReference<>();
        TCPSmartServer server = TCPSmartServer.getInstance();
        server.init();
        server.setTCPListener((iotData, remoteAddress) -> { got.set(iotData); read.countDown(); });
        server.start();
        Socket socket = null;
        for (int i = 0; i < 50 && socket == null; i++) {
            try {
                socket = new Socket("127.0.0.1", 7739);
            } catch (java.io.IOException notYetBound) {
                Thread.sleep(100);
            }
        }
        try (OutputStream out = socket.getOutputStream()) {
            out.write("{\"type\":\"RESPONSE_FIND_DEVICES\",".getBytes(StandardCharsets.UTF_8));
            out.flush();
            Thread.sleep(300);                                  // the rest comes in a later read
            out.write("\"success\":true}".getBytes(StandardCharsets.UTF_8));
            out.flush();
            assertTrue(read.await(5, TimeUnit.SECONDS));
            assertEquals("RESPONSE_FIND_DEVICES", got.get().getType());
            assertTrue(got.get().isSuccess());
        }
    }
}

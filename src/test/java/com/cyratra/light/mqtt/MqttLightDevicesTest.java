package com.cyratra.light.mqtt;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyratra.music.bean.CustomScene;
import com.cyratra.settings.ReadConfigFile;
import com.cyratra.smartui.db.dao.CustomSceneRepo;
import com.cyratra.stubserver.mqtt.DeviceInfoServer;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The MQTT light devices: the panel fetches its MQTT account from the registration server
 * (stand-in on loopback), connects to the broker (a served broker on loopback), reports its light
 * scenes on its up topic, and runs a scene a phone sends on its down topic: the scene's light
 * frame (88, address, level, 00, 99) goes to the RS485 port.
 */
@RunWith(RobolectricTestRunner.class)
public class MqttLightDevicesTest {

    @Test
    public void panelReportsItsScenesAndRunsOneSentFromThePhone() throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Properties config = new Properties();
        config.setProperty("host", "127.0.0.1");
        config.setProperty("port", String.valueOf(port));
        config.setProperty("allow_anonymous", "true");
        config.setProperty("persistence_enabled", "false");
        config.setProperty("data_path", Files.createTempDirectory("broker").toString());
        Server broker = new Server();
        broker.startServer(new MemoryConfig(config));
        DeviceInfoServer registration = DeviceInfoServer.listen(0);
        System.setProperty("cyratra.mqtt.broker", "tcp://127.0.0.1:" + port);
        System.setProperty("cyratra.mqtt.deviceinfo", registration.baseUrl());
        MqttClient phone = null;
        try {
            // the scene list begins with its two tool entries, then the user's scenes
            for (String tool : new String[]{"delete", "add"}) {
                CustomScene entry = new CustomScene();
                entry.setItemType(tool);
                entry.setSceneId(tool);
                CustomSceneRepo.getInstance().addScene(entry);
            }
            CustomScene scene = new CustomScene();
            scene.setName("阅读");
            scene.setItemType("normal");
            scene.setSceneId("scene-7");
            scene.setDaliAddress("7");
            scene.setDaliControlCode("120");
            CustomSceneRepo.getInstance().addScene(scene);

            String sn = String.valueOf(ReadConfigFile.getInstance().getSN());
            final BlockingQueue<String> reports = new LinkedBlockingQueue<>();
            phone = new MqttClient("tcp://127.0.0.1:" + port, "phone", new MemoryPersistence());
            phone.connect();
            phone.subscribe(DeviceInfoServer.upTopic(sn), (topic, message) -> reports.add(new String(message.getPayload(), StandardCharsets.UTF_8)));

            MqttConnectManager.getInstance().connectServer();
            String report = null;
            for (int i = 0; i < 100 && report == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                report = reports.poll(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            }
            assertNotNull("the panel reported its devices", report);
            assertTrue(report, report.contains("阅读"));

            ShadowLog.clear();
            phone.publish(DeviceInfoServer.downTopic(sn),
                    "{\"deviceType\":\"Scene\",\"deviceId\":\"scene-7\",\"action\":\"click_scene\"}".getBytes(StandardCharsets.UTF_8), 1, false);
            boolean sent = false;
            for (int i = 0; i < 100 && !sent; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
                for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                    sent |= item.msg != null && item.msg.contains("写入的数据：8807780099");
                }
            }
            assertTrue("the scene's light frame was written to the bus", sent);
        } finally {
            if (phone != null && phone.isConnected()) {
                phone.disconnect();
            }
            System.clearProperty("cyratra.mqtt.broker");
            System.clearProperty("cyratra.mqtt.deviceinfo");
            registration.stop();
            broker.stopServer();
        }
    }
}

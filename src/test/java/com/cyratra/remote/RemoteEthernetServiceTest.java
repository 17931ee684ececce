package com.cyratra.remote;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cyratra.system.IRemoteEthernetService;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The Ethernet API the system side binds (J20): the Ethernet state it pushes is what the open and
 * static-IP queries answer.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteEthernetServiceTest {

    @BeforeClass
    public static void mainProcess() {
        System.setProperty("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
    }

    @Test
    public void pushedEthernetStateIsAnswered() throws Exception {
        IRemoteEthernetService ethernet = IRemoteEthernetService.Stub.asInterface(
                Robolectric.buildService(RemoteEthernetService.class).create().get().onBind(new Intent()));

        ethernet.updateEthernetInfo("{\"openEth\":true,\"userStaticIp\":true,\"mEthIpAddress\":\"192.168.1.20\"}");
        assertTrue(ethernet.isOpen());
        assertTrue(ethernet.isUserStaticIp());

        ethernet.updateEthernetInfo("{\"openEth\":false,\"userStaticIp\":false}");
        assertFalse(ethernet.isOpen());
        assertFalse(ethernet.isUserStaticIp());
    }
}

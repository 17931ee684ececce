package com.cyratra.hotelpad.net.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.cyratra.hotelpad.entry.LoginTable;
import com.cyratra.hotelpad.entry.SocketEvent;
import com.cyratra.stubserver.hotel.HotelCloudServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The pad's long socket logs in with its token: a token the hotel cloud refuses ends the connection. */
@RunWith(RobolectricTestRunner.class)
public class SocketLoginTest {
    private HotelCloudServer cloud;
    public final List<Integer> codes = new CopyOnWriteArrayList<>();
    private SocketEvent last;

    @Subscribe
    public void onSocketEvent(SocketEvent event) {
        codes.add(event.getCode());
        last = event;
    }

    @Before
    public void start() throws Exception {
        cloud = HotelCloudServer.listen(0, 0, new File(HotelCloudServer.DEFAULT_DATA));
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
        cloud.stop();
    }

    @Test
    public void aRefusedTokenEndsTheSocket() throws Exception {
        LoginTable table = new LoginTable();
        table.userId = "u1";
        table.token = "not-issued";
        table.type = 2;
        SocketManager manager = new SocketManager(new Handler(Looper.getMainLooper()));
        manager.setAddress("127.0.0.1", cloud.socketPort(), table);
        manager.connect();

        long end = System.nanoTime() + 20_000_000_000L;
        while (!codes.contains(SocketEvent.SOCKET_TYPE_LOGIN_OUT)) {
            assertTrue("no login answer", System.nanoTime() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(cloud.socketLog.get(0).startsWith("1,1:") && cloud.socketLog.get(0).contains("not-issued"));
        assertFalse(last.isLoginResult());
        assertEquals(SocketEvent.SOCKET_TYPE_LOGIN_OUT, last.getCode());
        assertFalse(manager.isConnect());
    }
}

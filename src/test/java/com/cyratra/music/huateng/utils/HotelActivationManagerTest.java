package com.cyratra.music.huateng.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.stubserver.hotelactivation.HotelActivationServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Hotel activation against the loopback stand-in of the activation server, which knows no key:
 * submitting a key reaches the server, the listener hears failure and the device stays unactivated.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelActivationManagerTest {
    private static HotelActivationServer server;

    /** Before the app starts: its start already loads HotelActivationManager, which reads the setting once. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = HotelActivationServer.listen(0);
        System.setProperty("cyratra.hotel.api.base", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("cyratra.hotel.api.base");
        server.stop();
    }

    @Test
    public void keyIsRefusedAndDeviceStaysUnactivated() throws Exception {
        final int[] failures = {0};
        HotelActivationManager manager = HotelActivationManager.getInstance();
        manager.setOnActivationListener(new HotelActivationManager.OnActivationListener() {
            @Override
            public void onHotelNameSuccess(String hotelName) {
            }

            @Override
            public void onHotelNameFailure() {
                failures[0]++;
            }
        });
        manager.pushHotelKey("ab12");
        for (long end = System.currentTimeMillis() + 5000; failures[0] == 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            // The app start leaves tasks of other parts on the main looper (a media-browser binding
            // without binder throws); run them one by one so the HTTP reply's task is reached.
            for (int n = 0; n < 200 && !shadowOf(Looper.getMainLooper()).isIdle(); n++) {
                try {
                    shadowOf(Looper.getMainLooper()).runOneTask();
                } catch (RuntimeException ignored) {
                }
            }
        }
        assertEquals(1, failures[0]);
        assertEquals(1, server.requests());
        SPUtil sp = SPUtil.getIntance(MusicApplication.getInstance());
        assertFalse(sp.getBoolean("hotel_activation", false));
        assertEquals("AB12", sp.getString("hotel_key", ""));
    }
}

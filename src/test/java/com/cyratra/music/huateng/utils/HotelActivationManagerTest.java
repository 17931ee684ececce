package com.cyratra.music.huateng.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.cyratra.launcher.LauncherHuatengActivity;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.stubserver.hotelactivation.HotelActivationServer;
import com.cyratra.stubserver.info.InfoServer;
import com.cyratra.stubserver.lock.LockServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * J30 hotel activation: a hotel home on an unactivated panel shows the activation view; a key typed
 * there goes to the loopback stand-in of the activation server, which knows no key, so the view
 * tells of the wrong key and the device stays unactivated.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelActivationManagerTest {
    private static HotelActivationServer server;

    /** Before the app starts: its start already loads HotelActivationManager, which reads the setting once. */
    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty("cyratra.proc.dir") == null) {
            System.setProperty("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
        }
        // the panel's device table, read once per run
        System.setProperty("cyratra.huateng.config", new File("src/test/resources/huateng/smartConfig.txt").getAbsolutePath());
        server = HotelActivationServer.listen(0);
        System.setProperty("cyratra.hotel.api.base", server.baseUrl());
        // read once per run by DeviceLockManager, which the hotel home loads: the lock server's stand-in
        if (System.getProperty("cyratra.lock.api.base") == null) {
            System.setProperty("cyratra.lock.api.base", LockServer.listen(0).baseUrl());
        }
        // read once per run by the panel's WeatherDataManager: the weather server's loopback stand-in
        if (System.getProperty("cyratra.huateng.weather.api.base") == null) {
            String base = InfoServer.start(0, new File("stubs/com/cyratra/stubserver/info/data")).baseUrl();
            System.setProperty("cyratra.huateng.weather.api.base", base + "/svc");
        }
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("cyratra.hotel.api.base");
        server.stop();
    }

    private static View activationWindow() {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            if (root.findViewById(R.id.input_hotel_number) != null) {
                return root;
            }
        }
        return null;
    }

    @Test
    public void theHotelHomeAsksForActivationAndRefusesAnUnknownKey() throws Exception {
        Robolectric.buildActivity(LauncherHuatengActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        View window = activationWindow();
        assertNotNull("the activation view shows", window);

        EditText key = window.findViewById(R.id.input_hotel_number);
        key.setText("ab12");
        key.onEditorAction(EditorInfo.IME_ACTION_DONE);
        TextView info = window.findViewById(R.id.tv_hotel_info);
        for (long end = System.currentTimeMillis() + 5000; info.getText().length() == 0 && System.currentTimeMillis() < end; ) {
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
        assertEquals("序列号错误请联系管理员", info.getText().toString());
        assertEquals(1, server.requests());
        SPUtil sp = SPUtil.getIntance(MusicApplication.getInstance());
        assertFalse(sp.getBoolean("hotel_activation", false));
        assertEquals("AB12", sp.getString("hotel_key", ""));
    }
}

package com.cyratra.music.huateng.reboot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.cyratra.launcher.LauncherHuatengActivity;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.stubserver.info.InfoServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * J16 auto reboot on the Huateng panel: its home arms the reboot alarm (every two days at 12:30),
 * and when the alarm's broadcast arrives the panel marks the reboot as automatic before rebooting.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmAutoRebootTest {
    @BeforeClass
    public static void host() throws Exception {
        if (System.getProperty("cyratra.proc.dir") == null) {
            System.setProperty("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
        }
        // The panel's device table and weather server are read once per run (static settings): the
        // same table and stand-in as the panel home's own test, whichever of the two runs first.
        if (System.getProperty("cyratra.huateng.config") == null) {
            File config = File.createTempFile("smartConfig", ".txt");
            config.deleteOnExit();
            try (FileOutputStream out = new FileOutputStream(config)) {
                out.write("客厅灯::1::0x01::0x02::0x01::1\n卧室灯::1::0x01::0x03::0x01::1\n".getBytes(StandardCharsets.UTF_8));
            }
            System.setProperty("cyratra.huateng.config", config.getAbsolutePath());
        }
        if (System.getProperty("cyratra.huateng.weather.api.base") == null) {
            String base = InfoServer.start(0, new File("stubs/com/cyratra/stubserver/info/data")).baseUrl();
            System.setProperty("cyratra.huateng.weather.api.base", base + "/svc");
        }
    }

    /**
     * The manager is built once per run, with the app of the first hotel home a test opened (an earlier
     * test's, whose alarm and network services are gone): bind it to this test's app, the device's one app.
     */
    @Before
    public void managerOfThisApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AlarmAutoRebootManager manager = AlarmAutoRebootManager.getInstance();
        java.lang.reflect.Field context = AlarmAutoRebootManager.class.getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(manager, app);
        java.lang.reflect.Field alarms = AlarmAutoRebootManager.class.getDeclaredField("alarmManager");
        alarms.setAccessible(true);
        alarms.set(manager, app.getSystemService(AlarmManager.class));
    }

    @Test
    public void thePanelHomeArmsTheRebootAndItsAlarmStartsIt() {
        Application app = RuntimeEnvironment.getApplication();
        // the panel is on Wi-Fi: the reboot time is set only with the clock synced from the network
        shadowOf(app.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Robolectric.buildActivity(LauncherHuatengActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        ShadowAlarmManager.ScheduledAlarm reboot = null;
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            if (AlarmAutoRebootManager.ACTION_RECEIVED_ALARM_REBOOT.equals(shadowOf(a.operation).getSavedIntent().getAction())) {
                reboot = a;
            }
        }
        assertNotNull(reboot);

        app.sendBroadcast(new Intent(AlarmAutoRebootManager.ACTION_RECEIVED_ALARM_REBOOT));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SPUtil.getIntance(app).getBoolean("isAutoReboot"));
    }

    @Test
    public void aSecondRunBeforeTheRebootKeepsItsTime() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        AlarmAutoRebootManager.getInstance().runAutoAlarmRebootTask();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        long planned = rebootAlarmTime(app);

        // the network comes back before the reboot: the task runs again
        AlarmAutoRebootManager.getInstance().runAutoAlarmRebootTask();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(planned, rebootAlarmTime(app));
    }

    /** The time of the last reboot alarm armed. */
    private static long rebootAlarmTime(Application app) {
        long time = 0;
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            if (AlarmAutoRebootManager.ACTION_RECEIVED_ALARM_REBOOT.equals(shadowOf(a.operation).getSavedIntent().getAction())) {
                time = a.triggerAtTime;
            }
        }
        assertTrue(time > 0);
        return time;
    }
}

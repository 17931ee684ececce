package com.cyratra.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.huateng.HumidifierActivity;
import com.cyratra.music.huateng.utils.HuatengConfigManager;
import com.cyratra.stubserver.info.InfoServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * J30, the custom hotel home: it answers HOME, and its humidifier tile opens the humidifier screen, which
 * shows the humidifier of the panel's device table and switches it on.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherCustomActivityTest {
    @BeforeClass
    public static void host() throws Exception {
        if (System.getProperty("cyratra.proc.dir") == null) {
            System.setProperty("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
        }
        // the panel's device table, read once per run
        System.setProperty("cyratra.huateng.config", new File("src/test/resources/huateng/smartConfig.txt").getAbsolutePath());
        if (System.getProperty("cyratra.huateng.weather.api.base") == null) {
            String base = InfoServer.start(0, new File("stubs/com/cyratra/stubserver/info/data")).baseUrl();
            System.setProperty("cyratra.huateng.weather.api.base", base + "/svc");
        }
    }

    @Test
    public void humidifierTileOpensTheHumidifierAndSwitchesItOn() throws Exception {
        MusicApplication app = MusicApplication.getInstance();
        Intent homeIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(app.getPackageName());
        boolean found = false;
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(homeIntent, 0)) {
            found |= LauncherCustomActivity.class.getName().equals(info.activityInfo.name);
        }
        assertTrue("the custom home answers HOME", found);

        LauncherCustomActivity home = Robolectric.buildActivity(LauncherCustomActivity.class,
                new Intent(homeIntent).setClass(app, LauncherCustomActivity.class)).setup().get();
        for (long end = System.currentTimeMillis() + 5000; HuatengConfigManager.getInstance().getHumidityArray().isEmpty()
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        home.findViewById(R.id.btn_humidifier).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(HumidifierActivity.class.getName(), next.getComponent().getClassName());

        HumidifierActivity humidifier = Robolectric.buildActivity(HumidifierActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("加湿器", ((Button) humidifier.findViewById(R.id.btn_area1)).getText().toString());
        humidifier.findViewById(R.id.btn_power).performClick();
        assertEquals("01", HuatengConfigManager.getInstance().getHumidityArray().get(0).getHumidifierStatus().getPowerStatus());
        assertEquals("58%", ((TextView) humidifier.findViewById(R.id.tv_ambient_humidity)).getText().toString());
    }
}

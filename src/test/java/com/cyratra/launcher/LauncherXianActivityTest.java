package com.cyratra.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.stg.LightingActivity;
import com.cyratra.music.stg.bean.DeviceConfig;
import com.cyratra.music.stg.utils.StgConfigManager;
import com.cyratra.stubserver.info.InfoServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * J30, the STG ("Xian") panel: its home answers the HOME intent and its lighting tile opens the STG
 * lighting screen, which lists the LAMP group of the panel's JSON device table
 * (/system/app/SmartConfig.json, here a file the setting cyratra.stg.config points at); a tap switches
 * the light on.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherXianActivityTest {
    @BeforeClass
    public static void host() throws Exception {
        if (System.getProperty("cyratra.proc.dir") == null) {
            System.setProperty("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
        }
        File config = File.createTempFile("SmartConfig", ".json");
        config.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(config)) {
            out.write(("[{\"menu\":\"LAMP\",\"menuid\":\"1\",\"devices\":[{\"id\":\"1\",\"name\":\"客厅灯\",\"state\":\"0\"},"
                    + "{\"id\":\"2\",\"name\":\"卧室灯\",\"state\":\"0\"}]}]").getBytes(StandardCharsets.UTF_8));
        }
        System.setProperty("cyratra.stg.config", config.getAbsolutePath());
        // Read once per run by the panel's WeatherDataManager: the weather server's loopback stand-in.
        if (System.getProperty("cyratra.huateng.weather.api.base") == null) {
            String base = InfoServer.start(0, new File("stubs/com/cyratra/stubserver/info/data")).baseUrl();
            System.setProperty("cyratra.huateng.weather.api.base", base + "/svc");
        }
    }

    @Test
    public void homeOpensLightingAndATapSwitchesTheLightOn() throws Exception {
        MusicApplication app = MusicApplication.getInstance();
        Intent homeIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(app.getPackageName());
        boolean found = false;
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(homeIntent, 0)) {
            found |= LauncherXianActivity.class.getName().equals(info.activityInfo.name);
        }
        assertTrue("the STG home answers HOME", found);

        LauncherXianActivity home = Robolectric.buildActivity(LauncherXianActivity.class,
                new Intent(homeIntent).setClass(app, LauncherXianActivity.class)).setup().get();
        home.findViewById(R.id.btn_lamp_item).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LightingActivity.class.getName(), next.getComponent().getClassName());

        StgConfigManager configManager = StgConfigManager.getInstance();
        for (long end = System.currentTimeMillis() + 5000; configManager.getDeviceList("LAMP") == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        LightingActivity lighting = Robolectric.buildActivity(LightingActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = lighting.findViewById(R.id.light_List);
        list.measure(View.MeasureSpec.makeMeasureSpec(1024, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1024, 600);
        assertEquals(2, list.getAdapter().getItemCount());

        List<DeviceConfig.DeviceStatus> lamps = configManager.getDeviceList("LAMP");
        assertEquals("客厅灯", lamps.get(0).getName());
        list.getChildAt(0).findViewById(R.id.btn_scene_item).performClick();
        assertEquals("on", lamps.get(0).getState());
    }
}

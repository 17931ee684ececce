package com.cyratra.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.huateng.LightingActivity;
import com.cyratra.music.huateng.bean.Config;
import com.cyratra.music.huateng.utils.HuatengConfigManager;
import com.cyratra.stubserver.info.InfoServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * J30: the hotel panel's home answers the HOME intent, shows the weather of the weather server (its
 * loopback stand-in), its lighting tile opens the lighting screen, which
 * lists the lights of the panel's device table (/system/app/smartConfig.txt, here a file the setting
 * cyratra.huateng.config points at), and a tap switches a light.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherHuatengActivityTest {
    @BeforeClass
    public static void host() throws Exception {
        if (System.getProperty("cyratra.proc.dir") == null) {
            System.setProperty("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
        }
        // the panel's device table (设备名称::类别::数据ID::数据回调ID::初始状态::是否显示), read once per run
        System.setProperty("cyratra.huateng.config", new File("src/test/resources/huateng/smartConfig.txt").getAbsolutePath());
        // Read once per run by the panel's WeatherDataManager: the weather server's loopback stand-in.
        if (System.getProperty("cyratra.huateng.weather.api.base") == null) {
            String base = InfoServer.start(0, new File("stubs/com/cyratra/stubserver/info/data")).baseUrl();
            System.setProperty("cyratra.huateng.weather.api.base", base + "/svc");
        }
    }

    @Test
    public void homeOpensLightingAndATapSwitchesTheLight() throws Exception {
        MusicApplication app = MusicApplication.getInstance();
        Intent homeIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(app.getPackageName());
        boolean found = false;
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(homeIntent, 0)) {
            found |= LauncherHuatengActivity.class.getName().equals(info.activityInfo.name);
        }
        assertTrue("the panel home answers HOME", found);

        LauncherHuatengActivity home = Robolectric.buildActivity(LauncherHuatengActivity.class,
                new Intent(homeIntent).setClass(app, LauncherHuatengActivity.class)).setup().get();
        TextView temperature = home.findViewById(R.id.tv_temperature);
        for (long end = System.currentTimeMillis() + 5000; temperature.getText().length() == 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("22℃", temperature.getText().toString());
        home.findViewById(R.id.btn_lighting).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LightingActivity.class.getName(), next.getComponent().getClassName());

        LightingActivity lighting = Robolectric.buildActivity(LightingActivity.class, next).setup().get();
        HuatengConfigManager configManager = HuatengConfigManager.getInstance();
        for (long end = System.currentTimeMillis() + 5000; configManager.getLightingData().size() < 2 && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = lighting.findViewById(R.id.light_List);
        list.measure(View.MeasureSpec.makeMeasureSpec(1024, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1024, 600);
        assertEquals(2, list.getAdapter().getItemCount());

        Config light = configManager.getLightingData().get(0);
        assertEquals("客厅灯", light.getDeviceName());
        assertEquals("0", light.getDeviceStatus());
        list.getChildAt(0).findViewById(R.id.btn_scene_icon).performClick();
        assertEquals("1", light.getDeviceStatus());
    }
}

package com.cyratra.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cyratra.iotrs485.DataHandleManager;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.stg.LightingActivity;
import com.cyratra.music.stg.bean.DeviceConfig;
import com.cyratra.music.stg.utils.StgConfigManager;
import com.cyratra.rs485settings.SerialPortManager;
import com.cyratra.stubserver.info.InfoServer;
import com.cyratra.stubserver.renew.RenewServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * J30, the STG ("Xian") panel: its home answers the HOME intent and its lighting tile opens the STG
 * lighting screen, which lists the LAMP group of the panel's JSON device table
 * (/system/app/SmartConfig.json, here a file the setting cyratra.stg.config points at); a tap switches
 * the light on, off and on again; the curtain screen shows the sheer tab and sends 打开 on every
 * visit. Behind the settings password, version, test item and engineer page, the online-music page
 * shows the plans of the pay service (the renew server's stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherXianActivityTest {
    private static RenewServer renew;

    @BeforeClass
    public static void host() throws Exception {
        if (System.getProperty("cyratra.proc.dir") == null) {
            System.setProperty("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
        }
        File config = File.createTempFile("SmartConfig", ".json");
        config.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(config)) {
            out.write(("[{\"menu\":\"LAMP\",\"menuid\":\"1\",\"devices\":[{\"id\":\"1\",\"name\":\"客厅灯\",\"state\":\"0\"},"
                    + "{\"id\":\"2\",\"name\":\"卧室灯\",\"state\":\"0\"}]},"
                    + "{\"menu\":\"DRAPES\",\"menuid\":\"2\",\"devices\":[" + drapes() + "]}]").getBytes(StandardCharsets.UTF_8));
        }
        System.setProperty("cyratra.stg.config", config.getAbsolutePath());
        // Read once per run by the panel's WeatherDataManager: the weather server's loopback stand-in.
        if (System.getProperty("cyratra.huateng.weather.api.base") == null) {
            String base = InfoServer.start(0, new File("stubs/com/cyratra/stubserver/info/data")).baseUrl();
            System.setProperty("cyratra.huateng.weather.api.base", base + "/svc");
        }
        renew = RenewServer.start(0, new File("stubs/com/cyratra/stubserver/renew/data"));
        System.setProperty("migu.renew.base", renew.baseUrl());
    }

    /** Six curtain keys, 0 to 5: curtain open, pause, close, then the sheer's. */
    private static String drapes() {
        StringBuilder rows = new StringBuilder();
        for (int key = 0; key < 6; key++) {
            rows.append(key == 0 ? "" : ",").append("{\"id\":\"").append(key).append("\",\"name\":\"窗帘").append(key).append("\",\"state\":\"0\"}");
        }
        return rows.toString();
    }

    @AfterClass
    public static void stopRenew() {
        System.clearProperty("migu.renew.base");
        renew.stop();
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
        ViewGroup tiles = (ViewGroup) home.findViewById(R.id.btn_lamp_item).getParent();
        for (int i = 0; i < tiles.getChildCount(); i++) {
            assertTrue("every tile of the STG home answers a tap", tiles.getChildAt(i).hasOnClickListeners());
        }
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
        // the light's tile holds its icon and name, and shows the light on by its own colour
        View tile = list.getChildAt(0).findViewById(R.id.btn_scene_item);
        assertEquals("客厅灯", ((TextView) tile.findViewById(R.id.tv_scene_name)).getText().toString());
        tile.performClick();
        assertEquals("on", lamps.get(0).getState());
        list.measure(View.MeasureSpec.makeMeasureSpec(1024, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1024, 600);
        tile = list.getChildAt(0).findViewById(R.id.btn_scene_item);
        assertTrue(tile.isSelected() && tile.getBackground().isStateful());
        // off, and on again
        tile.performClick();
        assertEquals("off", lamps.get(0).getState());
        list.getChildAt(0).findViewById(R.id.btn_scene_item).performClick();
        assertEquals("on", lamps.get(0).getState());

        // six curtain keys: on every visit the screen shows the sheer tab, and 打开 sends the
        // curtain's open key as the bus polls (7F 00 00, menu 02, key 0 pressed: FE)
        for (int visit = 0; visit < 2; visit++) {
            ShadowLog.clear();
            Activity curtains = tap(home, home.findViewById(R.id.btn_drapes_item));
            // the screen's two reads report back on the main looper
            for (long end = System.currentTimeMillis() + 5000; ShadowLog.getLogs().stream().filter(l -> l.msg != null
                    && l.msg.startsWith("获取到窗帘的数据")).count() < 2 && System.currentTimeMillis() < end; ) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(View.VISIBLE, curtains.findViewById(R.id.btn_curtains_screening).getVisibility());
            ShadowLog.clear();
            curtains.findViewById(R.id.btn_curtains_open).performClick();
            for (int poll = 0; poll < 20; poll++) { // one queued frame a poll, the lights' first
                ((SerialPortManager) DataHandleManager.getInstance()).onReadMessageCallback("7FC0FFFF00003D7E");
            }
            assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg != null && l.msg.contains("写入的数据：7F000002FE00")));
            curtains.finish();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theEngineerPageShowsTheOnlineMusicPlans() throws Exception {
        LauncherXianActivity home = Robolectric.buildActivity(LauncherXianActivity.class).setup().get();
        home.findViewById(R.id.btn_settings_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.input_pwd)).setText("123123");
        Activity settings = tap(home, password.findViewById(R.id.btn_submit));
        Activity version = tap(settings, settings.findViewById(R.id.btn_version_settings));
        version.findViewById(R.id.tv_version).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity engineer = tap(version, ShadowDialog.getLatestDialog().findViewById(R.id.tv_test_item));
        Activity info = tap(engineer, engineer.findViewById(R.id.btn_online_music_info));
        TextView months = info.findViewById(R.id.tv_12_month);
        for (long end = System.currentTimeMillis() + 5000; !"12月".equals(months.getText().toString()) && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the one-year plan of the pay service's data: duration 1, 30000 fen
        assertEquals("12月", months.getText().toString());
        assertEquals("300", ((TextView) info.findViewById(R.id.tv_pay_size)).getText().toString());
    }

    /** Taps the view (ButterKnife takes one tap per main-looper pass) and builds the screen it starts. */
    private static Activity tap(Activity from, View view) throws Exception {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }
}

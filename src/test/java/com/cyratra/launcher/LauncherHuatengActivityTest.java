package com.cyratra.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.providers.media.MediaProvider;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.huateng.AirConditionerActivity;
import com.cyratra.music.huateng.CurtainsActivity;
import com.cyratra.music.huateng.LightingActivity;
import com.cyratra.music.huateng.MusicActivity;
import com.cyratra.music.huateng.SettingsActivity;
import com.cyratra.music.huateng.TimeSettingActivity;
import com.cyratra.music.huateng.bean.Config;
import com.cyratra.music.huateng.utils.DataManagerFactory;
import com.cyratra.music.huateng.utils.HuatengConfigManager;
import com.cyratra.music.mainarea.MainAreaPlaybackTest;
import com.cyratra.stubserver.info.InfoServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystem;

import java.io.File;
import java.util.Calendar;

/**
 * J30: the hotel panel's home answers the HOME intent, shows the weather of the weather server (its
 * loopback stand-in), its lighting tile opens the lighting screen, which
 * lists the lights of the panel's device table (/system/app/smartConfig.txt, here a file the setting
 * cyratra.huateng.config points at), and a tap switches a light. The air-conditioner and curtain
 * tiles send their RS485 frame (the port's write log) to the device the screen shows as chosen; the
 * music tile's scene-music page lists the scenes, a song's "+" adds it to a folder, and its alarm page
 * opens the alarm-music picker, whose row button picks the alarm's song.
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
        MainAreaPlaybackTest.storage("a.mp3", "b.mp3");
        // Read once per run by the panel's WeatherDataManager: the weather server's loopback stand-in.
        if (System.getProperty("cyratra.huateng.weather.api.base") == null) {
            String base = InfoServer.start(0, new File("stubs/com/cyratra/stubserver/info/data")).baseUrl();
            System.setProperty("cyratra.huateng.weather.api.base", base + "/svc");
        }
    }

    @AfterClass
    public static void hostDone() {
        System.clearProperty("media.root.internal");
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
        ViewGroup tiles = (ViewGroup) home.findViewById(R.id.btn_lighting).getParent();
        for (int i = 0; i < tiles.getChildCount(); i++) {
            assertTrue("every tile of the panel home answers a tap", tiles.getChildAt(i).hasOnClickListeners());
        }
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
        // the light's tile holds its icon and name
        View tile = list.getChildAt(0).findViewById(R.id.btn_scene_item);
        assertEquals("客厅灯", ((TextView) tile.findViewById(R.id.tv_scene_name)).getText().toString());
        tile.findViewById(R.id.btn_scene_icon).performClick();
        assertEquals("1", light.getDeviceStatus());
    }

    private static LauncherHuatengActivity home() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        return Robolectric.buildActivity(LauncherHuatengActivity.class, intent).setup().get();
    }

    /** The frames written to the RS485 port since the last ShadowLog.clear(). */
    private static boolean written(String frame) {
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg != null && l.msg.contains("写入的数据：" + frame));
    }

    @Test
    public void theAirConditionerPowersTheAreaItShowsChosen() throws Exception {
        LauncherHuatengActivity home = home();
        for (long end = System.currentTimeMillis() + 5000; HuatengConfigManager.getInstance().getAirData().size() < 2
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        home.findViewById(R.id.btn_at).performClick();
        AirConditionerActivity ac = Robolectric.buildActivity(AirConditionerActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("客厅空调", ((Button) ac.findViewById(R.id.btn_area1)).getText().toString());
        ShadowLog.clear();
        ac.findViewById(R.id.btn_power).performClick();
        // 7F 2D id 80 01 01: power on, id 0x04 = 客厅空调 (area 1, highlighted on entry)
        assertTrue(written("7F2D04800101CA"));
    }

    @Test
    public void aStatusQueryFromTheBusIsAnswered() throws Exception {
        home();
        ShadowLog.clear();
        // 7E 0A, function 00: the bus asks the panel's player for its status
        DataManagerFactory.getInstance().onReadMessage("7E0A010000000000");
        // 7F 0A 01: the status frame
        assertTrue(written("7F0A01"));
    }

    @Test
    public void theSheerPauseStopsTheSheer() throws Exception {
        LauncherHuatengActivity home = home();
        home.findViewById(R.id.btn_curtains).performClick();
        CurtainsActivity curtains = Robolectric.buildActivity(CurtainsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // the screen takes the table's curtain rows when its read reports back (on the main looper)
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // ButterKnife takes one click per main-looper pass
        for (int id : new int[]{R.id.btn_curtains_screening, R.id.btn_curtains_open, R.id.btn_curtains_pause}) {
            ShadowLog.clear();
            curtains.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // 7F 30 id callback status: the 窗纱停 row (0x06, 0x08, 0x03), not 窗帘停 (0x07)
        assertTrue(written("7F30060803FF30"));
    }

    @Test
    public void theMusicPageShowsSceneMusicAndPicksAlarmMusic() throws Exception {
        // the songs to add are the scanned local tracks
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        MusicListData lists = MusicListData.getInstance(MusicApplication.getInstance());
        lists.scanMusic();
        for (long end = System.currentTimeMillis() + 5000; !MainAreaPlaybackTest.scanned(lists, System.getProperty("media.root.internal"), 2)
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        LauncherHuatengActivity home = home();
        home.findViewById(R.id.btn_music).performClick();
        MusicActivity music = Robolectric.buildActivity(MusicActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        for (int id : new int[]{R.id.btn_scene_music, 0, R.id.btn_music_alarm, R.id.btn_add_alarm, R.id.btn_add_alarm_music}) {
            if (id == 0) {
                // the four scene-music folders (romantic, atmosphere, sleep, shower), all four tiles on the screen
                RecyclerView folders = music.findViewById(R.id.scene_mode_list);
                assertEquals(4, folders.getAdapter().getItemCount());
                folders.measure(View.MeasureSpec.makeMeasureSpec(1024, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
                folders.layout(0, 0, 1024, 600);
                assertEquals(4, folders.getChildCount());
                // a folder's window shows its songs and the add button, not the songs to add
                folders.getChildAt(0).performClick();
                View window = shadowOf(music.getApplication()).getLatestPopupWindow().getContentView();
                assertTrue(window.findViewById(R.id.bottom_layout).isShown() && !window.findViewById(R.id.add_music_list).isShown());
                // Add music lists the songs to add, a short row each with its "+" inside the window; "+" adds one
                window.findViewById(R.id.bottom_layout).performClick();
                tapTheFirstRowsButton(window, R.id.add_music_list, R.id.btn_add_item);
                assertEquals(1, ((RecyclerView) window.findViewById(R.id.music_list)).getAdapter().getItemCount());
                continue;
            }
            music.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(shadowOf(music.getApplication()).getLatestPopupWindow().isShowing());
        // the alarm's song is picked by a touch on its row's button
        tapTheFirstRowsButton(shadowOf(music.getApplication()).getLatestPopupWindow().getContentView(), R.id.add_music_list, R.id.btn_add_item);
        String first = lists.getLocalMusicList().get(0).getMusic_name();
        View edited = music.findViewById(R.id.music_name_layout); // not an alarm row's song
        assertTrue(((TextView) edited.findViewById(R.id.tv_music_name)).getText().toString().endsWith("-" + first));
        // 添加闹钟 swaps the alarm list for the alarm being edited
        assertTrue(music.findViewById(R.id.input_alarm_name).isShown() && !music.findViewById(R.id.alarmListView).isShown());
        // saved, the alarm is one row of the list
        ((TextView) music.findViewById(R.id.input_alarm_name)).setText("起床");
        music.findViewById(R.id.btn_alarm_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView alarms = music.findViewById(R.id.alarmListView);
        alarms.measure(View.MeasureSpec.makeMeasureSpec(1024, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        alarms.layout(0, 0, 1024, 600);
        assertTrue(alarms.getChildCount() > 0 && alarms.getChildAt(0).getHeight() < 200);
    }

    /** Lays the 332 by 268 px window out and taps the button of its list's first row, which must be short and inside. */
    private static void tapTheFirstRowsButton(View window, int list, int button) {
        window.measure(View.MeasureSpec.makeMeasureSpec(332, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(268, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 332, 268);
        View row = ((RecyclerView) window.findViewById(list)).getChildAt(0);
        View tap = row.findViewById(button);
        assertTrue(row.getHeight() < 80 && tap.getWidth() > 0 && tap.getRight() <= row.getWidth() && row.getRight() <= 332);
        tap.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theTimeScreenSetsADateAheadAndThenItsTimeOfDay() throws Exception {
        LauncherHuatengActivity home = home();
        home.findViewById(R.id.btn_settings).performClick();
        Dialog password = ShadowDialog.getLatestDialog();
        ((TextView) password.findViewById(R.id.input_pwd)).setText("123123");
        password.findViewById(R.id.btn_submit).performClick();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.btn_time_settings).performClick();
        TimeSettingActivity time = Robolectric.buildActivity(TimeSettingActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        Calendar ahead = Calendar.getInstance();
        ahead.add(Calendar.DATE, 3);
        String[] typed = {"" + ahead.get(Calendar.YEAR), "" + (ahead.get(Calendar.MONTH) + 1), "" + ahead.get(Calendar.DATE), "23", "58"};
        int[] fields = {R.id.input_year, R.id.input_month, R.id.input_day, R.id.input_time, R.id.input_minute};
        for (int i = 0; i < fields.length; i++) {
            ((TextView) time.findViewById(fields[i])).setText(typed[i]);
        }
        time.findViewById(R.id.btn_save_time).performClick();
        Calendar device = Calendar.getInstance();
        device.setTimeInMillis(ShadowSystem.currentTimeMillis());
        assertEquals(String.join(" ", typed), device.get(Calendar.YEAR) + " " + (device.get(Calendar.MONTH) + 1) + " "
                + device.get(Calendar.DATE) + " " + device.get(Calendar.HOUR_OF_DAY) + " " + device.get(Calendar.MINUTE));
    }

    @Test
    public void theTimeScreenStaysOpenWhenAFieldIsCleared() throws Exception {
        TimeSettingActivity time = Robolectric.buildActivity(TimeSettingActivity.class).setup().get();
        ((TextView) time.findViewById(R.id.input_minute)).setText("");
        time.findViewById(R.id.btn_save_time).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(time.isFinishing());
    }
}

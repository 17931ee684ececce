package com.cyratra.settings.newSetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.settings.newSetting.fragment.ScreensaverStyleActivity;
import com.cyratra.settings.newSetting.fragment.SelectRs485BaudRate;
import com.cyratra.settings.routine.autoplay.SelectMusicActivity;
import com.cyratra.stubserver.content.ContentServer;
import com.pl.wheelview.WheelView;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * J18: the settings screen the home screen opens: the WLAN row hands over to the system Wi-Fi
 * settings, and the display page's brightness bar is applied to the system brightness, its
 * screensaver style shows the one in use and the style screen lists all seven (the mark beside the
 * current one's name, a back button); RS485设置's baud-rate screen lists its seven rates; 通用设置's
 * time row opens its dialog, a date set reads back as set and clearing the cache empties the play
 * cache folder; a volume bar drawn across the 音量设置 page is read back on reopening, and 播放设置's
 * source and loop-mode dialogs list their choices and the rows show the one chosen; its Ximalaya
 * picker shows categories and albums on one screen, an album's tracks below its header, and stores the
 * album of the track chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class NewSettingActivityTest {
    static {
        System.setProperty("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
    }

    @AfterClass
    public static void hostDone() {
        System.clearProperty("media.root.internal");
    }

    @Test
    public void wlanOpensTheSystemWifiSettingsAndTheBrightnessBarSetsTheScreenBrightness() throws Exception {
        NewSettingActivity activity = Robolectric.buildActivity(NewSettingActivity.class).setup().get();
        RecyclerView menu = activity.findViewById(R.id.show_setting_menu);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, menu.getAdapter().getItemCount());

        menu.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the menu's relayout after the click

        menu.findViewHolderForAdapterPosition(5).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SeekBar brightness = activity.findViewById(R.id.brightness_control);
        brightness.setProgress(15);
        assertEquals(120, Settings.System.getInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        TextView style = activity.findViewById(R.id.to_screensaver_style);
        assertEquals("黑屏", style.getText().toString()); // the style the screensaver starts with when none is chosen
        style.performClick();
        ScreensaverStyleActivity styles = Robolectric.buildActivity(ScreensaverStyleActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView grid = styles.findViewById(R.id.show_style);
        assertNotNull(grid.findViewHolderForAdapterPosition(6)); // all seven on screen
        View current = grid.findViewHolderForAdapterPosition(6).itemView;
        assertTrue(current.findViewById(R.id.select_state).getLeft() >= current.findViewById(R.id.style_name).getRight()); // the mark beside the current one's name
        assertTrue(styles.findViewById(R.id.screensaver_out).getWidth() >= 48); // a back button to see and tap
    }

    @Test
    @Config(qualifiers = "w1024dp-h600dp-land-mdpi")
    public void generalSettingsOpenWithStorageAndAWrongRs485IdIsAFormatError() throws Exception {
        File internal = Files.createTempDirectory("internal").toFile();
        System.setProperty("media.root.internal", internal.getAbsolutePath());
        File cached = new File(internal, "ting/track.dat");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[16]);
        NewSettingActivity activity = Robolectric.buildActivity(NewSettingActivity.class).setup().get();
        RecyclerView menu = activity.findViewById(R.id.show_setting_menu);
        menu.scrollToPosition(11);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        menu.findViewHolderForAdapterPosition(11).itemView.performClick(); // 通用设置
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TextView) activity.findViewById(R.id.currency_gross_capacity_size)).getText().toString().endsWith("GB"));
        activity.findViewById(R.id.currency_time_show_group).performClick();
        assertEquals("确定", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.time_confirm)).getText().toString());
        activity.findViewById(R.id.currency_date_show_group).performClick();
        Dialog date = ShadowDialog.getLatestDialog();
        ((WheelView) date.findViewById(R.id.year_view)).setDefault(2031 - 1970);
        ((WheelView) date.findViewById(R.id.month_view)).setDefault(3 - 1);
        ((WheelView) date.findViewById(R.id.day_view)).setDefault(15 - 1);
        shadowOf(Looper.getMainLooper()).idle();
        date.findViewById(R.id.date_confirm).performClick();
        assertEquals("2031-03-15", ((TextView) activity.findViewById(R.id.currency_date2_show)).getText().toString());
        activity.findViewById(R.id.currency_click_clear).performClick();
        Dialog cache = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("缓存清除成功", ((TextView) cache.findViewById(R.id.tips_msg)).getText().toString());
        assertTrue(cache.findViewById(R.id.tips_msg).isShown());
        for (int i = 0; i < 50 && cached.exists(); i++) {
            Thread.sleep(20); // the cache is deleted on a thread of its own
        }
        assertFalse(cached.exists());

        menu.scrollToPosition(3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        menu.findViewHolderForAdapterPosition(3).itemView.performClick(); // RS485设置
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.group_id_name).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog ids = ShadowDialog.getLatestDialog();
        assertEquals("确定", ((TextView) ids.findViewById(R.id.rs485_id_confirm)).getText().toString());
        ((EditText) ids.findViewById(R.id.rs485_id_ed)).setText("zz");
        ids.findViewById(R.id.rs485_id_confirm).performClick();
        assertEquals("组ID格式错误", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.setting_rs485_baud_rate).performClick(); // the baud rates, all seven on the screen
        SelectRs485BaudRate rates = Robolectric.buildActivity(SelectRs485BaudRate.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(onScreen(((RecyclerView) rates.findViewById(R.id.show_baud_rate_value)).findViewHolderForAdapterPosition(6)));
        assertEquals("取消", ((TextView) rates.findViewById(R.id.baud_rate_cancel)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w1024dp-h600dp-land-mdpi")
    public void aVolumeSetIsReadBackAndThePowerOnPlayDialogsChoose() throws Exception {
        NewSettingActivity activity = page(Robolectric.buildActivity(NewSettingActivity.class).setup().get(), 4); // 音量设置
        SeekBar boot = activity.findViewById(R.id.boot_default_volum_seek);
        assertTrue(boot.getWidth() > 400); // a full-width bar beside its label
        boot.setProgress(30);
        activity = page(Robolectric.buildActivity(NewSettingActivity.class).setup().get(), 4);
        assertEquals(30, ((SeekBar) activity.findViewById(R.id.boot_default_volum_seek)).getProgress());

        page(activity, 10).findViewById(R.id.power_auto_play_switch).performClick(); // 播放设置, 开机自动播放 on
        activity.findViewById(R.id.music_type_group).performClick();
        choose(ShadowDialog.getLatestDialog(), 3); // 蓝牙, confirmed in its own dialog
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        assertEquals("蓝牙", ((TextView) activity.findViewById(R.id.music_type)).getText().toString());
        activity.findViewById(R.id.loop_mode_group).performClick();
        choose(ShadowDialog.getLatestDialog(), 2);
        assertEquals("单曲循环", ((TextView) activity.findViewById(R.id.music_loop_mode)).getText().toString());

        // 喜马拉雅: the picker shows the second category and the second album on the screen; a track of that album is stored
        ContentServer content = ContentServer.start(0, new File("stubs/com/cyratra/stubserver/content/data"));
        System.setProperty(CommonRequest.BASE_URL_PROPERTY, content.baseUrl());
        try {
            activity.findViewById(R.id.music_type_group).performClick();
            choose(ShadowDialog.getLatestDialog(), 0);
            ActivityController<SelectMusicActivity> picking = Robolectric.buildActivity(SelectMusicActivity.class,
                    shadowOf(activity).getNextStartedActivityForResult().intent).setup();
            RecyclerView albums = picking.get().findViewById(R.id.show_album_data);
            await(() -> albums.getAdapter() != null && albums.getAdapter().getItemCount() > 1);
            assertTrue(onScreen(((RecyclerView) picking.get().findViewById(R.id.xmly_programmes_classify_title)).findViewHolderForAdapterPosition(1)));
            assertTrue(onScreen(albums.findViewHolderForAdapterPosition(1)));
            albums.findViewHolderForAdapterPosition(1).itemView.performClick();
            await(() -> track(picking.get()) != null);
            View tracks = picking.get().findViewById(R.id.show_tracks_item_data), name = picking.get().findViewById(R.id.track_name);
            int[] list = new int[2], title = new int[2];
            tracks.getLocationInWindow(list);
            name.getLocationInWindow(title);
            assertTrue(title[1] < list[1] && list[1] + tracks.getHeight() == 600); // the album above, its tracks to the foot of the screen
            assertTrue(track(picking.get()).itemView.getHeight() < 60); // one short row a track
            track(picking.get()).itemView.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
            assertTrue(picking.get().isFinishing());
            SPUtil stored = SPUtil.getIntance(activity);
            assertEquals(7, stored.getInt("settings_boot_flag"));
            assertEquals(3002, stored.getLong("xmly_play_id"));
            picking.pause().stop().destroy();
        } finally {
            System.clearProperty(CommonRequest.BASE_URL_PROPERTY);
            content.stop();
        }
    }

    /** The row is laid out within the 1024x600 window. */
    private static boolean onScreen(RecyclerView.ViewHolder row) {
        int[] at = new int[2];
        if (row == null) {
            return false;
        }
        row.itemView.getLocationInWindow(at);
        return at[0] + row.itemView.getWidth() <= 1024 && at[1] + row.itemView.getHeight() <= 600;
    }

    /** The first track of the album page, once listed. */
    private static RecyclerView.ViewHolder track(SelectMusicActivity picker) {
        RecyclerView tracks = picker.findViewById(R.id.show_tracks_item_data);
        return tracks == null ? null : tracks.findViewHolderForAdapterPosition(0);
    }

    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    private static NewSettingActivity page(NewSettingActivity activity, int row) {
        RecyclerView menu = activity.findViewById(R.id.show_setting_menu);
        menu.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        menu.findViewHolderForAdapterPosition(row).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    private static void choose(Dialog dialog, int row) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((RecyclerView) dialog.findViewById(R.id.mContent)).findViewHolderForAdapterPosition(row).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

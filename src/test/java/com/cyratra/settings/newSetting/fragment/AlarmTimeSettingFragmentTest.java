package com.cyratra.settings.newSetting.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.android.providers.media.MediaProvider;
import com.cyratra.alarm.AlarmReceiver;
import com.cyratra.alarm.YZAlarmManager;
import com.cyratra.iotrs485.local485.utils.BootUtils;
import com.cyratra.launcher.MorePageActivity;
import com.cyratra.music.R;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.mainarea.MainAreaPlaybackTest;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.settings.newSetting.NewSettingActivity;
import com.cyratra.settings.routine.autoplay.SelectMusicActivity;
import com.cyratra.settings.routine.autoplay.fragment.SettingLocalMusicFragment;
import com.cyratra.settings.routine.view.FromToTimePicker;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.Calendar;
import java.util.concurrent.Callable;

/**
 * J16: on 定时任务 the user adds a timed play: the time, the days, 本地存储 and one of the scanned
 * tracks (the picker opens on its songs across the screen; 文件夹 shows the folder and, tapped, its
 * tracks), the volume; the alarm is armed, and at its time the device plays that track. The sleep
 * timer set first (10分钟) is cancelled by 关闭, and again by its row's switch; set again, it ends the
 * playing when it runs out. The timed play's song, changed from its row, is shown and stored.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h600dp-land-mdpi")
public class AlarmTimeSettingFragmentTest {

    @BeforeClass
    public static void host() throws Exception {
        System.setProperty("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
        MainAreaPlaybackTest.storage("bell.mp3", "chime.mp3");
    }

    @AfterClass
    public static void hostDone() {
        System.clearProperty("media.root.internal");
    }

    /**
     * The sleep timer put the panel off (BootUtils, one for the whole JVM): on again, and the
     * track paused as the panel would, for the tests after.
     */
    @After
    public void powerOnAgain() throws Exception {
        BootUtils.getInstance().powerOn();
        MusicOptionDefault.getInstance(RuntimeEnvironment.getApplication()).pause();
        await(() -> !MusicPlayStatusDefault.getInstance().getMusicPlayState());
    }

    /**
     * The picker's local-music page registers with MusicListData (one for the JVM) for scan
     * results and never leaves: drop it, or the next test's scan calls a page of this test.
     */
    @After
    public void dropThePickersScanListener() throws Exception {
        java.lang.reflect.Field callbacks = MusicListData.class.getDeclaredField("musicStateCallBack");
        callbacks.setAccessible(true);
        for (Object ref : (java.util.List<?>) callbacks.get(MusicListData.getInstance(RuntimeEnvironment.getApplication()))) {
            if (ref != null && ((WeakReference<?>) ref).get() instanceof SettingLocalMusicFragment) {
                ((WeakReference<?>) ref).clear();
            }
        }
    }

    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The timed-play list laid out across the screen, and its first row. */
    private static android.view.View timedPlay(RecyclerView list) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1024, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(600, android.view.View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1024, list.getMeasuredHeight());
        return list.getChildAt(0);
    }

    private static void click(Dialog dialog, int id) {
        shadowOf(Looper.getMainLooper()).idle(); // the dialog's first layout attaches its views
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife lets the next click through after this
    }

    private static void sleepTimer(NewSettingActivity settings, int choice) {
        settings.findViewById(R.id.sleep_mission_group).performClick();
        Dialog sleep = ShadowDialog.getLatestDialog();
        click(sleep, choice);
        click(sleep, R.id.sleep_confirm);
    }

    @Test
    public void aTimedPlayRingsWithTheChosenTrackAndTheSleepTimerEndsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        for (String name : new String[]{"bell.mp3", "chime.mp3"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(System.getProperty("media.root.internal"), name).getAbsolutePath()),
                    new ShadowMediaPlayer.MediaInfo(1800000, 0)); // half an hour, past the sleep times
        }
        MusicListData lists = MusicListData.getInstance(app);
        lists.scanMusic();
        await(() -> MainAreaPlaybackTest.scanned(lists, System.getProperty("media.root.internal"), 2));
        ShadowAlarmManager.setAutoSchedule(true);
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());

        Robolectric.buildActivity(MorePageActivity.class).setup(); // the home screen, under the settings
        NewSettingActivity settings = Robolectric.buildActivity(NewSettingActivity.class).setup().get();
        RecyclerView menu = settings.findViewById(R.id.show_setting_menu);
        shadowOf(Looper.getMainLooper()).idle();
        menu.findViewHolderForAdapterPosition(9).itemView.performClick(); // 定时任务
        shadowOf(Looper.getMainLooper()).idle();
        sleepTimer(settings, R.id.sleep_10m);
        assertEquals("10分钟", ((TextView) settings.findViewById(R.id.sleepTime)).getText().toString());
        settings.findViewById(R.id.timer_play_group).performClick();

        Dialog time = ShadowDialog.getLatestDialog();
        Calendar at = Calendar.getInstance();
        at.add(Calendar.MINUTE, 3);
        ((FromToTimePicker) time.findViewById(R.id.datePicker)).setCurrentDate(at.get(Calendar.HOUR_OF_DAY) + ":" + at.get(Calendar.MINUTE));
        click(time, R.id.next_bottom);

        click(ShadowDialog.getLatestDialog(), R.id.next_bottom); // the days: once

        Dialog music = ShadowDialog.getLatestDialog();
        RecyclerView sources = music.findViewById(R.id.mContent);
        sources.findViewHolderForAdapterPosition(1).itemView.performClick(); // 本地存储
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(SelectMusicActivity.class.getName(), pick.getComponent().getClassName());
        SelectMusicActivity picker = Robolectric.buildActivity(SelectMusicActivity.class, pick).setup().get();
        int[] title = new int[2], list = new int[2];
        picker.findViewById(R.id.container_title).getLocationInWindow(title);
        picker.findViewById(R.id.setting_container).getLocationInWindow(list);
        assertTrue(title[1] < list[1] && picker.findViewById(R.id.container_out).getHeight() > 0); // title and back above the list
        await(() -> ((RecyclerView) picker.findViewById(R.id.show_local_music_data_rv)).findViewHolderForAdapterPosition(1) != null);
        RecyclerView songs = picker.findViewById(R.id.show_local_music_data_rv), folders = picker.findViewById(R.id.show_local_folder_rv);
        assertTrue(songs.getWidth() == picker.getWindow().getDecorView().getWidth() && !folders.isShown()); // the songs across the screen
        TextView folderButton = picker.findViewById(R.id.local_music_folder);
        assertEquals("文件夹", folderButton.getText().toString());
        folderButton.performClick();
        await(() -> folders.findViewHolderForAdapterPosition(0) != null);
        assertTrue(!songs.isShown() && folders.isShown()); // the folders in place of the songs
        folders.findViewHolderForAdapterPosition(0).itemView.performClick(); // the folder of the two tracks
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView folderSongs = picker.findViewById(R.id.show_local_music_folder_rv);
        assertTrue(folderSongs.isShown() && folderSongs.getAdapter().getItemCount() == 2);
        picker.findViewById(R.id.local_music_item).performClick(); // back to the songs
        await(() -> songs.isShown() && songs.findViewHolderForAdapterPosition(1) != null);
        ((RecyclerView) picker.findViewById(R.id.show_local_music_data_rv)).findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(ShadowDialog.getLatestDialog(), R.id.confirm);
        assertTrue(picker.isFinishing());

        click(music, R.id.next_bottom);
        for (int step = 0; step < 2 && ShadowDialog.getLatestDialog().isShowing(); step++) {
            click(ShadowDialog.getLatestDialog(), R.id.next_bottom); // the area (two-area panels), the volume
        }

        ShadowAlarmManager.ScheduledAlarm armed = null;
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            if (AlarmReceiver.ACTION_ALARM_POWER_ON.equals(shadowOf(a.operation).getSavedIntent().getAction())) {
                armed = a;
            }
        }
        assertNotNull(armed);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(armed.getTriggerAtMs() - ShadowSystem.currentTimeMillis() + 2000));
        MusicPlayStatusDefault status = MusicPlayStatusDefault.getInstance();
        await(status::getMusicPlayState);
        assertTrue(status.getMusicPlayState());
        assertEquals(lists.getLocalMusicList().get(1).getMusic_name(), status.getMusic().getMusic_name());

        sleepTimer(settings, R.id.sleep_close);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertTrue(status.getMusicPlayState());
        sleepTimer(settings, R.id.sleep_10m);
        settings.findViewById(R.id.sleepState).performClick(); // the sleep row's switch off
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertTrue(BootUtils.getInstance().isPowerState());
        sleepTimer(settings, R.id.sleep_10m);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        await(() -> !status.getMusicPlayState());
        assertFalse(status.getMusicPlayState());

        // the timed play's song changed to the other track: shown in its row and stored
        RecyclerView timedPlays = settings.findViewById(R.id.timer_play);
        timedPlay(timedPlays).findViewById(R.id.music_group).performClick();
        RecyclerView kinds = ShadowDialog.getLatestDialog().findViewById(R.id.mContent);
        await(() -> kinds.findViewHolderForAdapterPosition(1) != null);
        kinds.findViewHolderForAdapterPosition(1).itemView.performClick(); // 本地存储
        ActivityController<SelectMusicActivity> again = Robolectric.buildActivity(SelectMusicActivity.class,
                shadowOf(settings).getNextStartedActivityForResult().intent).setup();
        await(() -> ((RecyclerView) again.get().findViewById(R.id.show_local_music_data_rv)).findViewHolderForAdapterPosition(0) != null);
        ((RecyclerView) again.get().findViewById(R.id.show_local_music_data_rv)).findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(ShadowDialog.getLatestDialog(), R.id.confirm);
        again.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        String other = lists.getLocalMusicList().get(0).getMusic_name();
        assertEquals(other, ((TextView) timedPlay(timedPlays).findViewById(R.id.music_value)).getText().toString());
        assertEquals(other, YZAlarmManager.getInstance(app).getOnAlarms().get(0).getName());
    }
}

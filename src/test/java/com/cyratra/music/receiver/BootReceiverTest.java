package com.cyratra.music.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.android.providers.media.MediaProvider;
import com.cyratra.autoreboot.AutoRebootService;
import com.cyratra.autoreboot.OnAutoReboot;
import com.cyratra.launcher.MorePageActivity;
import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.mainarea.MainAreaPlaybackTest;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.settings.utils.SettingUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * J01: the device's boot broadcast reaches the manifest's BootReceiver, which launches the boot app
 * chosen in the settings and plays the boot track chosen there; the ROM's boot-complete call to
 * AutoRebootService (on a binder thread) plays it as well.
 */
@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest {
    private static final ComponentName BOOT_APP = new ComponentName("com.example.radio", "com.example.radio.Main");
    /** The host folder of the internal storage; the media scanner reports each track at its own path. */
    private static File internal;

    @BeforeClass
    public static void host() throws Exception {
        System.setProperty("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
        internal = Files.createTempDirectory("internal").toFile();
        for (String name : new String[]{"a.mp3", "b.mp3"}) {
            try (RandomAccessFile file = new RandomAccessFile(new File(internal, name), "rw")) {
                file.setLength(1000000);
            }
        }
        System.setProperty("media.root.internal", internal.getAbsolutePath());
    }

    /** The user's choices: an installed boot app, auto-play of local track b.mp3; the home screen up. */
    @Before
    public void bootSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        for (String name : new String[]{"a.mp3", "b.mp3"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(internal, name).getAbsolutePath()),
                    new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(BOOT_APP);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(BOOT_APP, launcher);
        SettingUtils settings = SettingUtils.getInstance(app);
        settings.setBootStartProgram(BOOT_APP.getPackageName());
        settings.setIsOpenBootStart(true);
        SPUtil sp = SPUtil.getIntance(app);
        sp.put("electrify_automatic_playback", true);
        sp.put("settings_boot_flag", 0);
        sp.put("settings_boot_path", new File(internal, "b.mp3").getAbsolutePath());
        final MusicListData lists = MusicListData.getInstance(app);
        lists.scanMusic();
        MainAreaPlaybackTest.await(() -> MainAreaPlaybackTest.scanned(lists, internal.getAbsolutePath(), 2));
        MusicOptionDefault.getInstance(app).pause("system");
        // the home screen is up, as on a device when the boot completes
        Robolectric.buildActivity(MorePageActivity.class).setup();
        shadowOf(app).clearNextStartedActivities();
    }

    /** The settings live in the app's singletons (one JVM): the tests after boot with none. */
    @After
    public void noBootSettings() {
        Application app = RuntimeEnvironment.getApplication();
        SettingUtils.getInstance(app).setIsOpenBootStart(false);
        SPUtil.getIntance(app).put("electrify_automatic_playback", false);
        MusicOptionDefault.getInstance(app).pause("system");
    }

    private static void assertBootTrackPlays() throws Exception {
        final MusicPlayStatusDefault status = MusicPlayStatusDefault.getInstance();
        MainAreaPlaybackTest.await(status::getMusicPlayState);
        assertTrue(status.getMusicPlayState());
        assertEquals(new File(internal, "b.mp3").getAbsolutePath(), ((LocalMusic) status.getMusic()).getPath());
    }

    @Test
    public void bootLaunchesTheBootAppAndPlaysTheBootTrack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertBootTrackPlays();
        List<ComponentName> started = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.add(i.getComponent());
        }
        assertTrue(started.toString(), started.contains(BOOT_APP));
    }

    @Test
    public void theRomsBootCompleteCallFromABinderThreadPlaysTheBootTrack() throws Exception {
        AutoRebootService service = Robolectric.setupService(AutoRebootService.class);
        OnAutoReboot reboot = OnAutoReboot.Stub.asInterface(service.onBind(new Intent()));
        Thread binder = new Thread(() -> {
            try {
                reboot.onRebootComplete();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        binder.start();
        binder.join();
        assertBootTrackPlays();
    }
}

package com.cyratra.music.mainarea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.android.providers.media.MediaProvider;
import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.Music;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.R;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.utils.Pt2314;
import com.cyratra.music.utils.SPUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * J05, the engine side: the music files of the internal storage are listed by the media scanner,
 * MusicOptionDefault plays the list through the main-area player service it binds
 * (MusicServerDefaultAidl), whose state comes back through UpdateMainAreaMusicServer into
 * MusicPlayStatusDefault; next steps to the following track and pause stops it. The audio device is
 * Robolectric's MediaPlayer, given each file the code plays. A locked area refuses the panel's
 * commands (with the lock message) but carries out the system's.
 */
@RunWith(RobolectricTestRunner.class)
public class MainAreaPlaybackTest {

    @BeforeClass
    public static void host() throws Exception {
        System.setProperty("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
        storage("a.mp3", "b.mp3");
    }

    /** A new folder, the internal storage from now on, holding the named tracks, silent and a minute long. */
    public static File storage(String... tracks) throws IOException {
        File internal = Files.createTempDirectory("internal").toFile();
        for (String name : tracks) {
            // a minute at the scanner's 128 kbit/s: shorter files are skipped as cache files
            try (RandomAccessFile file = new RandomAccessFile(new File(internal, name), "rw")) {
                file.setLength(960000);
            }
        }
        System.setProperty("media.root.internal", internal.getAbsolutePath());
        return internal;
    }

    @AfterClass
    public static void hostDone() {
        System.clearProperty("media.root.internal");
    }

    /** bindService answered by the manifest service, as Android would. */
    public static void serve(Application app, Class<? extends Service> cls) {
        Intent intent = new Intent(app, cls);
        Service service = Robolectric.buildService(cls, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, cls), service.onBind(intent));
    }

    public static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The local list holds the folder's tracks: an earlier test's scan leaves its own folder's until this scan ends. */
    public static boolean scanned(MusicListData lists, String folder, int tracks) {
        try {
            List<Music> local = new ArrayList<>(lists.getLocalMusicList());
            return local.size() == tracks && ((LocalMusic) local.get(0)).getPath().startsWith(folder);
        } catch (RuntimeException refilling) { // the scan refills the list in place
            return false;
        }
    }

    private static String playing() {
        Music music = MusicPlayStatusDefault.getInstance().getMusic();
        return music instanceof LocalMusic ? new File(((LocalMusic) music).getPath()).getName() : null;
    }

    @Test
    public void localMusicPlaysStepsAndPauses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        for (String name : new String[]{"a.mp3", "b.mp3"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(System.getProperty("media.root.internal"), name).getAbsolutePath()),
                    new ShadowMediaPlayer.MediaInfo(60000, 0));
        }

        final MusicListData lists = MusicListData.getInstance(app);
        lists.scanMusic();
        await(() -> scanned(lists, System.getProperty("media.root.internal"), 2));
        List<Music> local = lists.getLocalMusicList();
        assertEquals(2, local.size());

        MusicOptionDefault option = MusicOptionDefault.getInstance(app);
        // the start leaves area 1 on the Bluetooth input; the local-music source is chosen first
        option.setFlag(0);
        final MusicPlayStatusDefault status = MusicPlayStatusDefault.getInstance();

        option.playMusicList(local, 0, 0);
        await(status::getMusicPlayState);
        assertTrue(status.getMusicPlayState());
        String first = playing();

        option.next();
        await(() -> !first.equals(playing()) && status.getMusicPlayState());
        assertEquals("a.mp3".equals(first) ? "b.mp3" : "a.mp3", playing());
        assertTrue(status.getMusicPlayState());

        option.pause();
        await(() -> !status.getMusicPlayState());
        assertFalse(status.getMusicPlayState());
    }

    @Test
    public void anUnreadableTrackIsPassedOver() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        File internal = new File(System.getProperty("media.root.internal"));
        ShadowMediaPlayer.addException(DataSource.toDataSource(new File(internal, "a.mp3").getAbsolutePath()), new IOException("unreadable"));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(internal, "b.mp3").getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(60000, 0));

        final MusicListData lists = MusicListData.getInstance(app);
        lists.scanMusic();
        await(() -> scanned(lists, internal.getPath(), 2));
        List<Music> local = new ArrayList<>(lists.getLocalMusicList());
        if (!((LocalMusic) local.get(0)).getPath().endsWith("a.mp3")) {
            local.add(local.remove(0));
        }

        MusicOptionDefault option = MusicOptionDefault.getInstance(app);
        option.setFlag(0);
        option.setPlayMode(0, false);
        final MusicPlayStatusDefault status = MusicPlayStatusDefault.getInstance();
        option.playMusicList(local, 0, 0);
        await(() -> "b.mp3".equals(playing()) && status.getMusicPlayState());
        assertEquals("b.mp3", playing());
        assertTrue(status.getMusicPlayState());
    }

    /** The internal storage's a.mp3 and b.mp3, one minute each, as the local scan lists them. */
    private static List<Music> twoScannedTracks(Application app) throws Exception {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        File internal = new File(System.getProperty("media.root.internal"));
        for (String name : new String[]{"a.mp3", "b.mp3"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(internal, name).getAbsolutePath()),
                    new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        final MusicListData lists = MusicListData.getInstance(app);
        lists.scanMusic();
        await(() -> scanned(lists, internal.getPath(), 2));
        return new ArrayList<>(lists.getLocalMusicList());
    }

    @Test
    public void aLockedAreaPlaysTheSystemsList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Music> local = twoScannedTracks(app);
        String second = new File(((LocalMusic) local.get(1)).getPath()).getName();

        MusicOptionDefault option = MusicOptionDefault.getInstance(app);
        option.setFlag(0);
        final MusicPlayStatusDefault status = MusicPlayStatusDefault.getInstance();
        option.pause();
        await(() -> !status.getMusicPlayState());
        SPUtil.getIntance(app).put("ROOM1_IS_LOCK", true);
        try {
            // a timer or the remote starts a list with the system tag: the lock lets it through
            option.playMusicList(local, 0, 1, "system");
            await(() -> second.equals(playing()) && status.getMusicPlayState());
            assertEquals(second, playing());
            assertTrue(status.getMusicPlayState());
        } finally {
            SPUtil.getIntance(app).put("ROOM1_IS_LOCK", false);
        }
    }

    @Test
    public void aTrackReplayedAfterItsEndCanBePaused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Music> local = twoScannedTracks(app);
        String last = new File(((LocalMusic) local.get(1)).getPath()).getName();

        MusicOptionDefault option = MusicOptionDefault.getInstance(app);
        option.setFlag(0);
        option.setPlayMode(0, false);
        final MusicPlayStatusDefault status = MusicPlayStatusDefault.getInstance();
        option.playMusicList(local, 0, 1);
        await(() -> last.equals(playing()) && status.getMusicPlayState());
        // the last track of the list plays to its end, and the list stops there
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        await(() -> !status.getMusicPlayState());
        assertFalse(status.getMusicPlayState());

        // play starts it again, and pause then stops it
        option.pauseAndPlay();
        await(status::getMusicPlayState);
        assertTrue(status.getMusicPlayState());
        option.pause();
        await(() -> !status.getMusicPlayState());
        assertFalse(status.getMusicPlayState());
    }

    @Test
    public void lockedAreaRefusesThePanelButNotTheSystem() {
        Application app = RuntimeEnvironment.getApplication();
        MusicOptionDefault option = MusicOptionDefault.getInstance(app);
        SPUtil.getIntance(app).put("ROOM1_IS_LOCK", true);
        int before = option.getEQMode();
        try {
            option.setEQMode(3, false);
            assertEquals(app.getString(R.string.lock_state_message), ShadowToast.getTextOfLatestToast());
            assertEquals(before, option.getEQMode());

            option.setEQMode(3, false, "system");
            assertEquals(3, option.getEQMode());
            // the area-1 amplifier (bus 13) got the EQ mode
            assertEquals(3, Pt2314.chip(13).get("eqMode"));
        } finally {
            SPUtil.getIntance(app).put("ROOM1_IS_LOCK", false);
        }
    }
}

package com.cyratra.music.otherarea;

import static com.cyratra.music.mainarea.MainAreaPlaybackTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.data.MusicPlayStatusOther;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.module.AreaManager;
import com.cyratra.music.module.ControlPowerType;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * J06: the second area plays through MusicOptionOther and its own player service
 * (MusicServerOtherAidl), its state coming back through UpdateOtherAreaMusicServer into
 * MusicPlayStatusOther; when AreaManager switches to synchronised control, area 2 follows area 1's
 * source and stops its own playback.
 */
@RunWith(RobolectricTestRunner.class)
public class SecondAreaPlaybackTest {

    @BeforeClass
    public static void host() {
        System.setProperty("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
    }

    @After
    public void areaOneControlsAgain() {
        AreaManager.getInstance().setControlPower(ControlPowerType.CONTROL_POWER_TYPE_AREA1);
    }

    @Test
    public void areaTwoPlaysAndStopsWhenSynchronised() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String path = "/storage/emulated/0/room2.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(60000, 0));

        MusicOptionOther other = MusicOptionOther.getInstance(app);
        shadowOf(Looper.getMainLooper()).idle();
        other.setFlag(0);
        LocalMusic track = new LocalMusic();
        track.setPath(path);
        track.setMusic_name("room2");
        List<Music> list = new ArrayList<>();
        list.add(track);

        final MusicPlayStatusOther status = MusicPlayStatusOther.getInstance();
        other.playMusicList(list, 0, 0);
        await(status::getMusicPlayState);
        assertTrue(status.getMusicPlayState());
        assertEquals(path, ((LocalMusic) status.getMusic()).getPath());

        // area 1 plays local music: in synchronised control area 2 gives up its own playback
        MusicOptionDefault.getInstance(app).setFlag(0);
        AreaManager.getInstance().setControlPower(ControlPowerType.CONTROL_POWER_TYPE_SYN);
        await(() -> !status.getMusicPlayState());
        assertFalse(status.getMusicPlayState());
        assertTrue(AreaManager.getInstance().isSynControl());
    }

    @Test
    public void aNetTrackWithoutLinkIsPassedOverOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MusicOptionOther other = MusicOptionOther.getInstance(app);
        shadowOf(Looper.getMainLooper()).idle();
        other.setFlag(0);
        List<Music> list = new ArrayList<>();
        for (String name : new String[]{"t0", "t1", "t2"}) {
            String path = "/storage/emulated/0/" + name + ".mp3";
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(60000, 0));
            LocalMusic track = new LocalMusic();
            track.setPath(path);
            list.add(track);
        }
        other.playMusicList(list, 0, 1);
        await(MusicPlayStatusOther.getInstance()::getMusicPlayState);

        // a network track without a link comes while the saved index is 1: one step on, to 2
        NetMusic noLink = new NetMusic();
        noLink.setSource("net");
        other.playNetMusic(noLink, false);
        assertEquals(2, other.getMusicIndex());
    }
}

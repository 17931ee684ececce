package com.cyratra.streamPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.stubserver.cloudmusic.CloudMusicServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.Collections;
import java.util.concurrent.Callable;

/**
 * J31, stream radio: a cloud list holding a radio station (a .m3u playlist on the loopback cloud
 * server) goes to the main-area engine, which hands the playlist's stream to the stream player; the
 * station is published as the current song and the panel's play/pause stops the stream.
 */
@RunWith(RobolectricTestRunner.class)
public class StreamRadioTest {
    private CloudMusicServer server;

    @BeforeClass
    public static void host() {
        System.setProperty("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String begin() throws Exception {
        server = new CloudMusicServer(0, new File(CloudMusicServer.DEFAULT_CATALOGUE));
        String base = server.begin();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(base + "/audio/tone.wav"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        return base;
    }

    @Test
    public void aPlaylistStationPlaysAndThePanelPausesIt() throws Exception {
        String base = begin();
        Application app = RuntimeEnvironment.getApplication();
        MusicOptionDefault option = MusicOptionDefault.getInstance(app);
        shadowOf(Looper.getMainLooper()).idle();

        NetMusic station = new NetMusic();
        station.setMusic_name("晨钟电台");
        station.setMusic_type(9);
        station.setFilelink(base + "/audio/station.m3u");
        option.playMusicList(Collections.<Music>singletonList(station), 15, 0);
        final PlayStreamRadio radio = PlayStreamRadio.getInstance();
        // The stream thread reports the start to the engine, which then moves area 1 from Bluetooth
        // (the first start opens it) to the list's source; the user pauses after that.
        await(() -> radio.isPlaying() && option.getFlag() == 15);
        assertTrue(radio.isPlaying());
        assertEquals("晨钟电台", MusicPlayStatusDefault.getInstance().getMusic().getMusic_name());

        option.pauseAndPlay();
        assertFalse(radio.isPlaying());
    }

    @Test
    public void anUnreadablePlaylistStopsTheStreamAndTheNextStationStillPlays() throws Exception {
        String base = begin();
        final PlayStreamRadio radio = PlayStreamRadio.getInstance();
        radio.setRadioUrl(base + "/audio/station.m3u");
        await(radio::isPlaying);
        assertTrue(radio.isPlaying());

        radio.setRadioUrl(base + "/audio/missing.m3u");
        await(() -> !radio.isPlaying());
        assertFalse(radio.isPlaying());

        radio.setRadioUrl(base + "/audio/station.m3u");
        await(radio::isPlaying);
        assertTrue(radio.isPlaying());
        radio.pause();
    }
}

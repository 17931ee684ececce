package com.cyratra.streamPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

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
import java.util.concurrent.Callable;

/**
 * J31, stream radio: the main-area engine hands a radio station's stream address to the stream
 * player, which plays it (here from the loopback cloud server) and publishes the station as the
 * current song; pausing stops the stream.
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

    @Test
    public void aStationStreamsThroughTheStreamPlayer() throws Exception {
        server = new CloudMusicServer(0, new File(CloudMusicServer.DEFAULT_CATALOGUE));
        String stream = server.begin() + "/audio/tone.wav";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stream), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Application app = RuntimeEnvironment.getApplication();
        MusicOptionDefault option = MusicOptionDefault.getInstance(app);
        option.getIMusicServiceAidl();
        shadowOf(Looper.getMainLooper()).idle();

        NetMusic station = new NetMusic();
        station.setMusic_name("晨钟电台");
        station.setFilelink(stream);
        option.playStreamRadio(station, false);
        final PlayStreamRadio radio = PlayStreamRadio.getInstance();
        await(radio::isPlaying);
        assertTrue(radio.isPlaying());
        assertEquals("晨钟电台", MusicPlayStatusDefault.getInstance().getMusic().getMusic_name());

        radio.pause();
        assertFalse(radio.isPlaying());
    }
}

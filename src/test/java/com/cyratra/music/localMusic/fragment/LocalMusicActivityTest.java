package com.cyratra.music.localMusic.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.data.MusicPlayStatusDefault;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.Callable;

/**
 * J05, the screen side: the local-music screen lists the tracks the media scanner found in the
 * internal folder, a tap on a row plays that track through the main-area engine, and the screen's
 * player bar shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalMusicActivityTest {

    @BeforeClass
    public static void host() throws Exception {
        System.setProperty("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
        File internal = Files.createTempDirectory("internal").toFile();
        for (String name : new String[]{"first.mp3", "second.mp3"}) {
            try (FileOutputStream out = new FileOutputStream(new File(internal, name))) {
                out.write(new byte[960000]); // a minute at 128 kbit/s: shorter files are skipped
            }
        }
        System.setProperty("media.root.internal", internal.getAbsolutePath());
    }

    @AfterClass
    public static void hostDone() {
        System.clearProperty("media.root.internal");
    }

    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheScannedTracksAndPlaysTheTappedOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (String name : new String[]{"first.mp3", "second.mp3"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(System.getProperty("media.root.internal"), name).getAbsolutePath()),
                    new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        final MusicListData lists = MusicListData.getInstance(app);
        lists.scanMusic();
        await(() -> lists.getLocalMusicList().size() == 2);
        assertEquals(2, lists.getLocalMusicList().size());

        LocalMusicActivity screen = Robolectric.buildActivity(LocalMusicActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.local_music_content);
        list.measure(0, 0);
        list.layout(0, 0, 1024, 600);
        assertEquals(2, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        final MusicPlayStatusDefault status = MusicPlayStatusDefault.getInstance();
        await(status::getMusicPlayState);
        assertTrue(status.getMusicPlayState());
        String playing = new File(((LocalMusic) status.getMusic()).getPath()).getName();
        assertEquals(new File(((LocalMusic) lists.getLocalMusicList().get(1)).getPath()).getName(), playing);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(status.getMusic().getMusic_name(),
                ((TextView) screen.findViewById(R.id.simple_player_music_name)).getText().toString());
    }
}

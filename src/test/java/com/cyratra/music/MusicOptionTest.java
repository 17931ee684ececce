package com.cyratra.music;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.data.MusicPlayStatus;
import com.cyratra.stubserver.cloudmusic.CloudMusicServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

/**
 * The player's favourite button keeps the playing cloud track among the favourites, and a cloud track
 * whose source was read back plays.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicOptionTest {

    private static NetMusic readBack(String name) {
        NetMusic track = new NetMusic();
        track.setMusic_type(3);
        track.setMusic_name(name);
        track.setPlayer_name(name);
        track.setSinger_name("singer");
        track.setSource(new StringBuilder("net").toString()); // as read back from a list or the database
        return track;
    }

    @Test
    public void aCloudTrackWhoseSourceWasReadBackIsFavourited() {
        Application app = RuntimeEnvironment.getApplication();
        MusicPlayStatus.getInstance().setMusic(readBack("dawn"));
        MusicOption option = MusicOption.getInstance(app);

        option.setMusicFavorite();

        assertTrue(option.verificationNetMusicFavorite("dawn"));
    }

    @Test
    public void aCloudTrackWhoseSourceWasReadBackPlays() throws Exception {
        CloudMusicServer cloud = new CloudMusicServer(0, new File(CloudMusicServer.DEFAULT_CATALOGUE));
        String base = cloud.begin();
        String tone = base + "/audio/tone.wav"; // the song's play link, from its search2 answer
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(tone), new ShadowMediaPlayer.MediaInfo(60000, 0));
        NetMusic track = readBack("dusk");
        track.setFilelink(base + "/search2?id=7001");
        MusicPlayStatus status = MusicPlayStatus.getInstance();

        MusicOption.getInstance(RuntimeEnvironment.getApplication()).setCloudMusicPlayer(track);

        for (int i = 0; i < 100 && !(status.getMusic() instanceof NetMusic && tone.equals(((NetMusic) status.getMusic()).getFilelink())); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        cloud.stop();
        assertTrue(status.getMusic() instanceof NetMusic && tone.equals(((NetMusic) status.getMusic()).getFilelink()));
    }
}

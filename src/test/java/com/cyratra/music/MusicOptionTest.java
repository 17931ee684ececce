package com.cyratra.music;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.data.MusicPlayStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The player's favourite button keeps the playing cloud track among the favourites.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicOptionTest {

    @Test
    public void aCloudTrackWhoseSourceWasReadBackIsFavourited() {
        Application app = RuntimeEnvironment.getApplication();
        NetMusic track = new NetMusic();
        track.setMusic_type(3);
        track.setMusic_name("dawn");
        track.setPlayer_name("dawn");
        track.setSinger_name("singer");
        track.setSource(new StringBuilder("net").toString()); // as read back from a list or the database
        MusicPlayStatus.getInstance().setMusic(track);
        MusicOption option = MusicOption.getInstance(app);

        option.setMusicFavorite();

        assertTrue(option.verificationNetMusicFavorite("dawn"));
    }
}

package com.cyratra.music.db;

import static org.junit.Assert.assertEquals;

import com.cyratra.music.bean.Music;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Play history: a song played twice is kept once. */
@RunWith(RobolectricTestRunner.class)
public class CyratraDBTest {

    @Test
    public void songPlayedTwiceIsKeptOnceInHistory() {
        CyratraDB db = CyratraDB.getCyratraDB(RuntimeEnvironment.getApplication());
        Music song = new Music();
        song.setMusic_name("Song");
        song.setArtist("Singer");
        song.setMusic_id(7);
        db.addhistoryMusic(song);
        db.addhistoryMusic(song);
        assertEquals(1, db.getAllHistoryMusic("0").size());
    }
}

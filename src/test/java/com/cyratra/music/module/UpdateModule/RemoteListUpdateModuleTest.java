package com.cyratra.music.module.UpdateModule;

import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.graphics.Bitmap;

import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.Music;
import com.cyratra.music.data.MusicPlayStatusDefault;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Remote control: sending the cover of a local song leaves the player's cover drawable. */
@RunWith(RobolectricTestRunner.class)
public class RemoteListUpdateModuleTest {

    @Test
    public void sendingACoverKeepsThePlayersCover() {
        Application app = RuntimeEnvironment.getApplication();
        Bitmap cover = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        MusicPlayStatusDefault.getInstance().setBitmap(cover);
        try {
            LocalMusic song = new LocalMusic();
            song.setPath("/sdcard/Music/a.mp3");
            Map<String, List<Music>> lists = new HashMap<>();
            lists.put(RemoteListUpdateModule.KEY_LOCAL, Collections.<Music>singletonList(song));
            RemoteListUpdateModule.getInstance(app).doSendMusicCover(1, "10.0.0.2", "/sdcard/Music/a.mp3", lists);
            assertFalse(cover.isRecycled());
        } finally {
            MusicPlayStatusDefault.getInstance().setBitmap(null);
        }
    }
}

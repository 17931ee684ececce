package com.cyratra.music.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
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

/**
 * Remote control: sending the cover of a local song leaves the player's cover drawable, and a path
 * that no song has gets no cover.
 */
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

    @Test
    public void theRemoteAskingTheCoverOfAPathThatNoSongHasGetsNone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MusicPlayStatusDefault.getInstance().setBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        try {
            LocalMusic song = new LocalMusic();
            song.setPath("/sdcard/Music/a.mp3");
            Map<String, List<Music>> lists = new HashMap<>();
            lists.put(RemoteListUpdateModule.KEY_LOCAL, Collections.<Music>singletonList(song));
            // as the song lists answer the remote side's cover request (TYPE 2)
            new RemoteListUpdateModule(app).doSendMusicCoverAsync(2, "10.0.0.2", "/sdcard/Music/none.mp3", lists);
            Intent reply = null;
            for (int i = 0; i < 100 && reply == null; i++) {
                Thread.sleep(20);
                for (Intent sent : shadowOf(app).getBroadcastIntents()) {
                    if ("ACTION_TO_REMOTE_CONTROL_SERVER".equals(sent.getAction()) && sent.getIntExtra("TYPE", 0) == 2) {
                        reply = sent;
                    }
                }
            }
            assertEquals("/sdcard/Music/none.mp3", reply.getStringExtra("SUB_MUSIC_ITEM_PATH"));
            assertNull(reply.getByteArrayExtra("SUB_MUSIC_ITEM_COVER"));
        } finally {
            MusicPlayStatusDefault.getInstance().setBitmap(null);
        }
    }
}

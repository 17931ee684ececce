package com.cyratra.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.IBinder;

import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.Music;
import com.cyratra.music.data.MusicListData;
import com.cyratra.remote.control.RemoteControl;

import java.io.File;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The phone remote's RemoteControl service: list type 5 asks for all lists at once. The lists
 * are app-wide, so other tests' songs may stand beside these.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteControlServiceTest {

    @BeforeClass
    public static void mainProcess() {
        // the app reads its process name from <cyratra.proc.dir>/<pid>/cmdline: the main process
        System.setProperty("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
    }

    @Test
    public void allListsHoldLocalSdAndFavorite() throws Exception {
        IBinder binder = Robolectric.buildService(RemoteControlService.class).create().get().onBind(new Intent());
        RemoteControl remote = RemoteControl.Stub.asInterface(binder);
        MusicListData lists = MusicListData.getInstance(RuntimeEnvironment.getApplication());
        Music local = track(1, "local song"), sd = track(2, "sd song"), fav = track(3, "favourite song");
        lists.getLocalMusicList().add(local);
        lists.getSdMusiclist().add(sd);
        lists.getFavMusiclist().add(fav);
        try {
            JSONObject all = new JSONObject(remote.getMusicList(5));
            assertEquals("all", all.getString("Source"));
            assertTrue(all.getJSONArray("LOCAL").toString().contains("\"local song\""));
            assertTrue(all.getJSONArray("SD").toString().contains("\"sd song\""));
            assertTrue(all.getJSONArray("FAVORITE").toString().contains("\"favourite song\""));
        } finally {
            lists.getLocalMusicList().remove(local);
            lists.getSdMusiclist().remove(sd);
            lists.getFavMusiclist().remove(fav);
        }
    }

    private static Music track(int id, String name) {
        LocalMusic music = new LocalMusic();
        music.setMusic_id(id);
        music.setMusic_name(name);
        return music;
    }
}

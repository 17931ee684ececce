package com.cyratra.music.scenemusic.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.scenemusic.SceneMusicUtil;
import com.cyratra.music.scenemusic.entity.Scene;
import com.cyratra.music.scenemusic.entity.SceneFactory;
import com.cyratra.music.scenemusic.entity.SceneMusic;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The scene song list of the Migu build: a tap on a song of a scene that holds its own songs plays
 * that song.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowMiguSceneMusicFragmentTest {

    @BeforeClass
    public static void mainProcess() {
        System.setProperty("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
    }

    @Test
    public void aTapOnASongOfAnOwnSongsScenePlaysIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SceneMusicUtil util = SceneMusicUtil.getInstance(app);
        SceneMusicUtil.SceneDBEditor editor = util.getSceneDbEditer();
        editor.createScene();
        editor.getScene().setScene_name("rainy day");
        List<SceneMusic> songs = new ArrayList<>();
        for (String name : new String[]{"rain", "wind"}) {
            File track = File.createTempFile(name, ".mp3");
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
            SceneMusic song = SceneFactory.createSceneMusic();
            song.setMusic_type(0);
            song.setMusic_name(name);
            song.setPath(track.getAbsolutePath());
            song.setIsSelected(true);
            songs.add(song);
        }
        editor.addMusic(0, songs);
        Scene created = editor.getScene();
        editor.commitChange();
        Scene scene = util.getScene(created.get_id());

        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ShowMiguSceneMusicFragment list = new ShowMiguSceneMusicFragment();
        list.setScene(scene);
        screen.getFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // the row of the second song is tapped
        list.onShowSceneMusicListener(null, 1, null);
        MusicPlayStatusDefault status = MusicPlayStatusDefault.getInstance();
        for (int i = 0; i < 100 && !status.getMusicPlayState(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(status.getMusicPlayState());
        assertEquals("wind", status.getMusic().getMusic_name());
    }
}

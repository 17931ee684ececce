package com.cyratra.music.scenemusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.cyratra.music.scenemusic.entity.Scene;
import com.cyratra.music.scenemusic.entity.SceneFactory;
import com.cyratra.music.scenemusic.entity.SceneMusic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * J15 scene music: a scene created through the scene editor is kept in the scene database with
 * its selected songs (unselected ones are dropped), and deleting it removes it.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneMusicDbTest {

    @Test
    public void createdSceneIsKeptWithItsSelectedSongsAndCanBeDeleted() {
        Application app = RuntimeEnvironment.getApplication();
        SceneMusicUtil util = SceneMusicUtil.getInstance(app);
        int before = util.getAllScene().size();

        SceneMusicUtil.SceneDBEditor editor = util.getSceneDbEditer();
        editor.createScene();
        editor.getScene().setScene_name("morning");
        List<SceneMusic> songs = new ArrayList<>();
        for (String name : new String[]{"a", "b"}) {
            SceneMusic song = SceneFactory.createSceneMusic();
            song.setMusic_type(0);
            song.setMusic_name(name);
            song.setIsSelected(!"b".equals(name));
            songs.add(song);
        }
        editor.addMusic(0, songs);
        Scene created = editor.getScene();
        editor.commitChange();

        assertEquals(before + 1, util.getAllScene().size());
        Scene kept = util.getScene(created.get_id());
        assertEquals("morning", kept.getScene_name());
        kept.resetMusics();
        assertEquals(1, kept.getMusics().size());
        assertEquals("a", kept.getMusics().get(0).getMusic_name());

        util.removeScene(kept);
        assertEquals(before, util.getAllScene().size());
        assertNull(util.getScene(created.get_id()));
    }

    @Test
    public void aSourceSceneKeepsItsSourceInTheDatabase() {
        Application app = RuntimeEnvironment.getApplication();
        SceneMusicUtil util = SceneMusicUtil.getInstance(app);
        Scene scene = SceneFactory.createSourceScene(8);
        scene.setScene_name("local");
        Long id = util.addScene(scene);

        Scene kept = util.getScene(id);
        assertEquals(2, kept.getScene_type());
        assertEquals(8, kept.getScene_source());
        util.removeScene(kept);
    }
}

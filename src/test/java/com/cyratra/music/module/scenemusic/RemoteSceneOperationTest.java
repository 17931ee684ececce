package com.cyratra.music.module.scenemusic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.cyratra.music.scenemusic.entity.Scene;
import com.cyratra.music.scenemusic.entity.SceneMusic;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Scene commands from the remote side: the song list of a scene is answered from the scene, a
 * scene the remote creates afterwards leaves the songs of the listed scene as they were, and a
 * scene that is not there gets no answer.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteSceneOperationTest {

    /** Song names of the last scene song list sent to the remote side. */
    private static List<String> lastListed(Application app) throws Exception {
        String data = null;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("ACTION_TO_REMOTE_CONTROL_SERVER".equals(sent.getAction()) && sent.getIntExtra("TYPE", 0) == 103) {
                data = sent.getStringExtra("data");
            }
        }
        JSONArray musics = new JSONObject(data).getJSONArray("musicList");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < musics.length(); i++) {
            names.add(musics.getJSONObject(i).getString("music_name"));
        }
        return names;
    }

    @Test
    public void aListedSceneKeepsItsSongsWhenTheRemoteCreatesAnother() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SceneMusicUtil.SceneDBEditor editor = SceneMusicUtil.getInstance(app).getSceneDbEditer();
        editor.createScene();
        editor.getScene().setScene_name("morning");
        List<SceneMusic> songs = new ArrayList<>();
        for (String name : new String[]{"a", "b"}) {
            SceneMusic song = new SceneMusic();
            song.setMusic_name(name);
            song.setIsSelected(true);
            songs.add(song);
        }
        editor.addMusic(0, songs);
        Scene morning = editor.getScene();
        editor.commitChange();

        RemoteSceneOperation remote = RemoteSceneOperation.createRemoteOperation(app);
        String query = "{\"_id\":" + morning.get_id() + ",\"scene_type\":0}";
        remote.getSceneMusicList(query);
        assertEquals("[a, b]", lastListed(app).toString());

        remote.createScene("{\"scene_name\":\"evening\",\"musics\":[{\"music_name\":\"c\"}]}");
        remote.getSceneMusicList(query);
        assertEquals("[a, b]", lastListed(app).toString());

        // a scene that is not there gets no answer, and not the songs of the one asked before
        int sent = shadowOf(app).getBroadcastIntents().size();
        remote.getSceneMusicList("{\"_id\":" + (morning.get_id() + 1000) + ",\"scene_type\":0}");
        assertEquals(sent, shadowOf(app).getBroadcastIntents().size());
    }
}

package com.cyratra.music.ui.scene.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.cyratra.music.bean.Music;
import com.cyratra.music.data.MusicPlayStatus;
import com.cyratra.music.scenemusic.entity.Scene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * A scene's song page: its player bar follows the song the player reports.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneDetailFragmentTest {

    @Test
    public void theBarShowsANewSongWhileTheSceneHasNoSongs() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Scene scene = new Scene();
        scene.setScene_name("清晨");
        scene.setScene_type(0);
        scene.setMusics(new ArrayList<>()); // a scene with no songs yet
        SceneDetailFragment page = new SceneDetailFragment();
        page.setScene(scene, 0);
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        Music song = new Music();
        song.setMusic_name("晨雾");
        song.setArtist("林间晓");
        MusicPlayStatus.getInstance().setMusic(song);
        page.onPlayerInfoChanged();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("晨雾", page.title.getText().toString());
        assertEquals("林间晓", page.artist.getText().toString());
    }
}

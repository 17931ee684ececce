package com.cyratra.music.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.android.providers.media.MediaProvider;
import com.cyratra.music.R;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.mainarea.MainAreaPlaybackTest;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * J15: on the scene screen the user adds a scene, names it, picks 本地音乐, ticks two of the
 * tracks the media scanner found, looks down the list and back and confirms; the scene holds just
 * the ticked tracks and shows in the grid, and a tap on it lists its songs, a tap on a song plays it.
 * The first-start scene 本地场景音乐 lists the local tracks and plays the one tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneMusicActivityTest {

    @BeforeClass
    public static void host() throws Exception {
        System.setProperty("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
        String[] tracks = new String[16]; // more than the list shows: rows are recycled on scrolling
        for (int i = 0; i < tracks.length; i++) {
            tracks[i] = "track" + i + ".mp3";
        }
        MainAreaPlaybackTest.storage(tracks);
    }

    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 添加场景 → name → 本地音乐 → tick the rows → 确定. */
    private static void addScene(SceneMusicActivity screen, String name, int... ticks) {
        screen.findViewById(R.id.add_scene).performClick();
        Dialog naming = ShadowDialog.getLatestDialog();
        ((EditText) naming.findViewById(R.id.scene_name_ed)).setText(name);
        naming.findViewById(R.id.scene_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView sources = ShadowDialog.getLatestDialog().findViewById(R.id.show_select_music_source);
        sources.findViewHolderForAdapterPosition(1).itemView.performClick(); // 本地音乐
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView songs = screen.findViewById(R.id.show_scene_music_list);
        for (int tick : ticks) {
            songs.findViewHolderForAdapterPosition(tick).itemView.performClick();
        }
        for (int i = 0; i < 20; i++) {
            songs.scrollBy(0, i < 10 ? 60 : -60); // down the list and back up
        }
        screen.findViewById(R.id.add_scene_music_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSceneOfTwoLocalTracksIsCreatedAndPlayed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        for (File track : new File(System.getProperty("media.root.internal")).listFiles()) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track.getAbsolutePath()),
                    new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        MusicListData lists = MusicListData.getInstance(app);
        lists.scanMusic();
        await(() -> MainAreaPlaybackTest.scanned(lists, System.getProperty("media.root.internal"), 16));

        SceneMusicActivity screen = Robolectric.buildActivity(SceneMusicActivity.class).setup().get();
        addScene(screen, "晨读", 0, 1);
        addScene(screen, "雨夜", 1); // a second scene holds only its own tick

        List<Scene> scenes = SceneMusicUtil.getInstance(app).getAllScene();
        int at = -1;
        for (int i = 0; i < scenes.size(); i++) {
            if ("晨读".equals(scenes.get(i).getScene_name())) {
                at = i;
            }
        }
        assertTrue(at >= 0);
        assertEquals(2, scenes.get(at).getMusics().size());
        assertEquals(1, scenes.get(at + 1).getMusics().size());

        RecyclerView grid = screen.findViewById(R.id.show_all_scene_name);
        grid.measure(0, 0);
        grid.layout(0, 0, 1024, 2000);
        grid.findViewHolderForAdapterPosition(at).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertNotNull(popup);
        RecyclerView listed = popup.getContentView().findViewById(R.id.migu_show_music_list);
        listed.measure(0, 0);
        listed.layout(0, 0, 300, 400);
        listed.findViewHolderForAdapterPosition(1).itemView.performClick();
        MusicPlayStatusDefault status = MusicPlayStatusDefault.getInstance();
        await(status::getMusicPlayState);
        assertTrue(status.getMusicPlayState());
        assertEquals(scenes.get(at).getMusics().get(1).getMusic_name(), status.getMusic().getMusic_name());

        // the first-start scene 本地场景音乐 (type 2) lists the local tracks; a tap plays the one tapped
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        listed.measure(0, 0);
        listed.layout(0, 0, 300, 480);
        listed.findViewHolderForAdapterPosition(2).itemView.performClick();
        String third = lists.getAllMusiclist().get(2).getMusic_name();
        await(() -> status.getMusicPlayState() && third.equals(status.getMusic().getMusic_name()));
        assertEquals(third, status.getMusic().getMusic_name());
        assertTrue(status.getMusicPlayState());
    }

    /** A user scene opened again on its song page, then the screen resumes: its songs stay. */
    @Test
    public void aUserSceneKeepsItsSongsWhenOpenedAgainAndResumed() {
        SceneMusicUtil util = SceneMusicUtil.getInstance(RuntimeEnvironment.getApplication());
        SceneMusicUtil.SceneDBEditor editor = util.getSceneDbEditer();
        editor.createScene();
        editor.getScene().setScene_name("午后");
        List<SceneMusic> songs = new ArrayList<>();
        for (String name : new String[]{"a", "b"}) {
            SceneMusic song = SceneFactory.createSceneMusic();
            song.setMusic_name(name);
            song.setIsSelected(true);
            songs.add(song);
        }
        editor.addMusic(0, songs);
        Scene created = editor.getScene();
        editor.commitChange();
        Scene scene = util.getScene(created.get_id());

        ActivityController<SceneMusicActivity> controller = Robolectric.buildActivity(SceneMusicActivity.class,
                new Intent().putExtra("SCENE_ID", created.get_id().intValue())).setup();
        controller.get().showSceneMusic(scene);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, scene.getMusics().size());
        RecyclerView listed = controller.get().findViewById(R.id.show_scene_music);
        assertEquals(2, listed.getAdapter().getItemCount());
        controller.pause().stop().destroy(); // FragmentFactory keeps the song page for later screens
    }
}

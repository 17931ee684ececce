package com.cyratra.music.localMusic.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.android.providers.media.MediaProvider;
import com.cyratra.music.R;
import com.cyratra.music.bean.Music;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.localMusic.adapter.ShowEditMusicListAdapter;
import com.cyratra.music.mainarea.MainAreaPlaybackTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * J05, editing: from the local-music screen the user opens the edit screen, ticks a track's box and
 * confirms the delete; that file is gone from the internal storage and a rescan no longer lists
 * it, the other stays. From the TF tab, ticked tracks are copied into the internal music folder.
 */
@RunWith(RobolectricTestRunner.class)
public class EditLocalMusicActivityTest {
    private static File internal;

    @BeforeClass
    public static void host() throws Exception {
        System.setProperty("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
        internal = MainAreaPlaybackTest.storage("old1.mp3", "old2.mp3");
    }

    @AfterClass
    public static void hostDone() {
        System.clearProperty("media.root.internal");
    }

    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deletedTracksLeaveTheStorageAndTheList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        final MusicListData lists = MusicListData.getInstance(app);
        lists.scanMusic();
        await(() -> MainAreaPlaybackTest.scanned(lists, internal.getAbsolutePath(), 2));
        assertEquals(2, lists.getLocalMusicList().size());

        LocalMusicActivity local = Robolectric.buildActivity(LocalMusicActivity.class).setup().get();
        local.findViewById(R.id.edit_local_music).performClick();
        Intent edit = shadowOf(local).getNextStartedActivity();
        EditLocalMusicActivity screen = Robolectric.buildActivity(EditLocalMusicActivity.class, edit).setup().get();
        RecyclerView rows = screen.findViewById(R.id.show_exit_music_list);
        rows.measure(0, 0);
        rows.layout(0, 0, 1024, 600);
        CheckBox box = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.select_box_item);
        box.performClick(); // the first track's box
        String ticked = box.getText().toString();
        screen.findViewById(R.id.delete_music).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.reset_confirm).performClick();

        await(() -> internal.list().length == 1 && lists.getLocalMusicList().size() == 1);
        assertEquals(1, internal.list().length);
        assertEquals(1, lists.getLocalMusicList().size());
        assertNotEquals(ticked, lists.getLocalMusicList().get(0).getMusic_name());
    }

    @Test
    public void tfTracksCopyIntoTheInternalMusicFolder() throws Exception {
        File tf = Files.createTempDirectory("tf").toFile();
        try (RandomAccessFile file = new RandomAccessFile(new File(tf, "card.mp3"), "rw")) {
            file.setLength(1000000);
        }
        System.setProperty("media.root.tf", tf.getAbsolutePath());
        File copy = new File(internal, "Music/card.mp3");
        try {
            Robolectric.setupContentProvider(MediaProvider.class, "media");
            final MusicListData lists = MusicListData.getInstance(RuntimeEnvironment.getApplication());
            lists.scanMusic();
            await(() -> lists.getSdMusiclist().size() == 1);
            LocalMusicActivity local = Robolectric.buildActivity(LocalMusicActivity.class).setup().get();
            local.findViewById(R.id.sd_music_rd).performClick();
            local.findViewById(R.id.edit_local_music).performClick();
            EditLocalMusicActivity screen = Robolectric.buildActivity(EditLocalMusicActivity.class, shadowOf(local).getNextStartedActivity()).setup().get();
            screen.findViewById(R.id.select_all_music).performClick();
            screen.findViewById(R.id.import_music).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.reset_confirm).performClick();
            await(copy::exists);
            assertTrue(copy.exists());
        } finally {
            System.clearProperty("media.root.tf");
            copy.delete();
            copy.getParentFile().delete();
        }
    }

    @Test
    public void anEmptyListTakesTheShownRowsAway() {
        Application app = RuntimeEnvironment.getApplication();
        ShowEditMusicListAdapter adapter = new ShowEditMusicListAdapter(app);
        RecyclerView rows = new RecyclerView(app);
        rows.setLayoutManager(new LinearLayoutManager(app));
        rows.setAdapter(adapter);
        Music one = new Music();
        one.setMusic_name("one");
        Music two = new Music();
        two.setMusic_name("two");
        adapter.setMusicList(Arrays.asList(one, two));
        rows.measure(0, 0);
        rows.layout(0, 0, 1024, 600);
        assertEquals(2, rows.getChildCount());

        adapter.setMusicList(new ArrayList<Music>());
        rows.measure(0, 0);
        rows.layout(0, 0, 1024, 600);
        assertEquals(0, rows.getChildCount());
    }
}

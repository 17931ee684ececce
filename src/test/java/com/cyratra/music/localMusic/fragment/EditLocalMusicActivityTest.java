package com.cyratra.music.localMusic.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.android.providers.media.MediaProvider;
import com.cyratra.music.R;
import com.cyratra.music.data.MusicListData;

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
import java.util.concurrent.Callable;

/**
 * J05, editing: from the local-music screen the user opens the edit screen, selects the tracks and
 * confirms the delete; the files are gone from the internal storage and a rescan no longer lists
 * them.
 */
@RunWith(RobolectricTestRunner.class)
public class EditLocalMusicActivityTest {
    private static File internal;

    @BeforeClass
    public static void host() throws Exception {
        System.setProperty("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
        internal = Files.createTempDirectory("internal").toFile();
        for (String name : new String[]{"old1.mp3", "old2.mp3"}) {
            try (RandomAccessFile file = new RandomAccessFile(new File(internal, name), "rw")) {
                file.setLength(1000000); // about a minute at 128 kbit/s: shorter files are skipped
            }
        }
        System.setProperty("media.root.internal", internal.getAbsolutePath());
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
        await(() -> lists.getLocalMusicList().size() == 2);
        assertEquals(2, lists.getLocalMusicList().size());

        LocalMusicActivity local = Robolectric.buildActivity(LocalMusicActivity.class).setup().get();
        local.findViewById(R.id.edit_local_music).performClick();
        Intent edit = shadowOf(local).getNextStartedActivity();
        EditLocalMusicActivity screen = Robolectric.buildActivity(EditLocalMusicActivity.class, edit).setup().get();
        screen.findViewById(R.id.select_all_music).performClick();
        screen.findViewById(R.id.delete_music).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.reset_confirm).performClick();

        await(() -> internal.list().length == 0 && lists.getLocalMusicList().isEmpty());
        assertFalse(new File(internal, "old1.mp3").exists());
        assertFalse(new File(internal, "old2.mp3").exists());
        assertEquals(0, lists.getLocalMusicList().size());
    }
}

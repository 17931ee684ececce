package com.cyratra.music.localMusic.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyratra.launcher.MorePageActivity;
import com.cyratra.music.R;
import com.cyratra.music.activity.SearchActivity;
import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.mainarea.MainAreaPlaybackTest;
import com.cyratra.music.utils.ActivityHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * J05, the screen side: from the home's sources page the 本地音乐 tile opens the local-music
 * screen, which lists the tracks the media scanner found in the internal folder; a tap on a row
 * plays that track through the main-area engine and the screen's player bar shows it; the home's
 * play page steps to the next track and lists the tracks; the screen's search button opens search.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h600dp-land-mdpi")
public class LocalMusicActivityTest {

    @BeforeClass
    public static void host() throws Exception {
        System.setProperty("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
        MainAreaPlaybackTest.storage("first.mp3", "second.mp3");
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
    public void listsTheScannedTracksAndPlaysTheTappedOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (String name : new String[]{"first.mp3", "second.mp3"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(System.getProperty("media.root.internal"), name).getAbsolutePath()),
                    new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        final MusicListData lists = MusicListData.getInstance(app);
        lists.scanMusic();
        await(() -> MainAreaPlaybackTest.scanned(lists, System.getProperty("media.root.internal"), 2));
        assertEquals(2, lists.getLocalMusicList().size());

        // the user comes from the home, the first screen the app keeps (others are forgotten)
        ActivityHelper pages = ActivityHelper.getInstance();
        while (pages.getTopActivity() != null) {
            pages.removeCacheActivity(pages.getTopActivity());
        }
        MorePageActivity home = Robolectric.buildActivity(MorePageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).clearNextStartedActivities();
        RecyclerView tiles = home.findViewById(R.id.show_all_source);
        View localTile = tiles.findViewHolderForAdapterPosition(7).itemView; // 本地音乐, the third row
        assertTrue(localTile.getBottom() <= tiles.getHeight());
        localTile.performClick();
        LocalMusicActivity screen = Robolectric.buildActivity(LocalMusicActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = screen.findViewById(R.id.local_music_content);
        list.measure(0, 0);
        list.layout(0, 0, 1024, 600);
        assertEquals(2, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        final MusicPlayStatusDefault status = MusicPlayStatusDefault.getInstance();
        await(status::getMusicPlayState);
        assertTrue(status.getMusicPlayState());
        String playing = new File(((LocalMusic) status.getMusic()).getPath()).getName();
        assertEquals(new File(((LocalMusic) lists.getLocalMusicList().get(1)).getPath()).getName(), playing);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(status.getMusic().getMusic_name(),
                ((TextView) screen.findViewById(R.id.simple_player_music_name)).getText().toString());

        // the play page: its next button on the screen steps on (past the end, to the first track)
        home.toPage("PLAY_PAGE");
        shadowOf(Looper.getMainLooper()).idle();
        // it names the local track, no longer the Bluetooth state the panel started in
        assertEquals(status.getMusic().getMusic_name(), ((TextView) home.findViewById(R.id.play_main_music_name_tv)).getText().toString());
        assertFalse(home.findViewById(R.id.bluetooth_name).isShown());
        View next = home.findViewById(R.id.play_main_next_bt);
        int[] at = new int[2];
        next.getLocationInWindow(at);
        assertTrue(next.getHeight() > 0 && at[1] + next.getHeight() <= home.getWindow().getDecorView().getHeight());
        next.performClick();
        String first = lists.getLocalMusicList().get(0).getMusic_name();
        await(() -> first.equals(status.getMusic().getMusic_name()));
        assertEquals(first, status.getMusic().getMusic_name());
        // its list button shows the tracks, with no loading mark over them
        home.findViewById(R.id.play_main_list_bt).performClick();
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals(View.GONE, popup.findViewById(R.id.network_loading).getVisibility());

        screen.findViewById(R.id.play_main_search_bt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SearchActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}

package com.cyratra.music.cloudmusic.activity;

import static com.cyratra.music.mainarea.MainAreaPlaybackTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.bean.Music;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.cloudmusic.fragment.ListMusicListFragment;
import com.cyratra.music.cloudmusic.fragment.ListMusicFragment;
import com.cyratra.music.cloudmusic.fragment.SingerMusicListFragment;
import com.cyratra.music.cloudmusicutlis.CloudServer;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.data.MusicPlayStatusOther;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.module.AreaManager;
import com.cyratra.music.module.ControlPowerType;
import com.cyratra.music.otherarea.MusicOptionOther;
import com.cyratra.stubserver.cloudmusic.CloudMusicServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.IntSupplier;
import java.util.function.Supplier;

/**
 * J09, the cloud catalogue screen: it opens on its six categories and the charts category lists
 * the charts of the cloud stand-in's catalogue; each chart shows only its own songs, and a tapped
 * song plays its own file (its play link's answer) in area 1, or in area 2 when that has control.
 * A singer shows its own songs; a song whose link answers nothing goes the play-error way.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudMusicActivityTest {
    private CloudMusicServer server;
    private ActivityController<CloudMusicActivity> screen;

    @After
    public void stop() {
        AreaManager.getInstance().setControlPower(ControlPowerType.CONTROL_POWER_TYPE_AREA1);
        System.clearProperty(CloudServer.KEY);
        screen.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void opensOnItsCategoriesAndEachChartShowsAndPlaysItsOwnSongs() throws Exception {
        CloudMusicActivity cloud = open();
        RecyclerView categories = cloud.findViewById(R.id.cloud_music_List);
        assertEquals("[分类, 歌手, 歌单, 电台, 新歌, 新碟]", rows(categories, R.id.tv_title).toString());
        assertEquals(View.GONE, cloud.findViewById(R.id.music_loading).getVisibility()); // no spinner before a song is asked

        categories.findViewHolderForAdapterPosition(2).itemView.performClick();
        RecyclerView charts = list(cloud, R.id.recycler_view_layout, R.id.tv_album_title, 3);
        assertEquals("[热歌榜, 新歌榜, 经典老歌榜]", rows(charts, R.id.tv_album_title).toString());

        // a chart's tap shows its song list inside the catalogue; Back returns to the charts
        charts.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ListMusicListFragment.class, shown(cloud));
        RecyclerView songs = list(cloud, R.id.recycler_view_layout, R.id.tv_music_name, 2);
        assertEquals("[晚风, 海边]", rows(songs, R.id.tv_music_name).toString()); // 热歌榜
        cloud.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ListMusicFragment.class, shown(cloud));

        // the second chart shows only its own song, which plays its own file in area 1, then in area 2
        list(cloud, R.id.recycler_view_layout, R.id.tv_album_title, 3).findViewHolderForAdapterPosition(1).itemView.performClick();
        songs = list(cloud, R.id.recycler_view_layout, R.id.tv_music_name, 1);
        assertEquals("[初雪]", rows(songs, R.id.tv_music_name).toString());
        String file = System.getProperty(CloudServer.KEY) + "/audio/211.wav";
        MusicOptionDefault area1 = MusicOptionDefault.getInstance(cloud);
        plays(songs, 0, file, area1::getFlag, MusicPlayStatusDefault.getInstance()::getMusic, MusicPlayStatusDefault.getInstance()::getMusicPlayState);
        AreaManager.getInstance().setControlPower(ControlPowerType.CONTROL_POWER_TYPE_AREA2);
        plays(songs, 0, file, MusicOptionOther.getInstance(cloud)::getFlag, MusicPlayStatusOther.getInstance()::getMusic, MusicPlayStatusOther.getInstance()::getMusicPlayState);
    }

    @Test
    public void theRadioPageReadsAndAStationListThatCannotComeLeavesItStanding() throws Exception {
        CloudMusicActivity cloud = open();
        // 电台 (the online hub's radio page) keeps its black ground here, so its white words read
        cloud.<RecyclerView>findViewById(R.id.cloud_music_List).findViewHolderForAdapterPosition(3).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.BLACK, ((ColorDrawable) cloud.getFragmentManager().findFragmentById(R.id.FrameLayout_content).getView().getBackground()).getColor());

        // with the server out of reach, a region's station list fails: the loading overlay goes, the app stays up
        RecyclerView regions = list(cloud, R.id.provincial_radio_area_rv, R.id.xmly_title, 2);
        System.setProperty(CloudServer.KEY, "http://127.0.0.1:1");
        regions.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.xmly_title).performClick();
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertEquals(View.GONE, cloud.findViewById(R.id.xmly_radio_loading).getVisibility());
        Map<String, RuntimeException> crashes = ReflectionHelpers.getStaticField(ShadowView.class, "threadErrors"); // as HostServices keeps them
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    @Test
    public void aSingerShowsItsOwnSongsAndASongWithoutALinkGoesThePlayErrorWay() throws Exception {
        CloudMusicActivity cloud = open();
        // 歌手 → 华语男歌手 → 热门 → the singers; 北窗 opens its own songs
        cloud.<RecyclerView>findViewById(R.id.cloud_music_List).findViewHolderForAdapterPosition(1).itemView.performClick();
        list(cloud, R.id.singer_list, R.id.tv_singer_item, 1).findViewHolderForAdapterPosition(0).itemView.performClick();
        list(cloud, R.id.singer_search_index_list, R.id.tv_index, 1).findViewHolderForAdapterPosition(0).itemView.performClick();
        RecyclerView singers = list(cloud, R.id.singer_list, R.id.tv_singer_name, 3);
        assertEquals("[林间, 白沙, 北窗]", rows(singers, R.id.tv_singer_name).toString());
        singers.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SingerMusicListFragment.class, shown(cloud));
        RecyclerView songs = list(cloud, R.id.musicList, R.id.tv_music_name, 2);
        assertEquals("[初雪, 无声]", rows(songs, R.id.tv_music_name).toString());
        String file = System.getProperty(CloudServer.KEY) + "/audio/211.wav";
        MusicPlayStatusDefault status = MusicPlayStatusDefault.getInstance();
        MusicOptionDefault area1 = MusicOptionDefault.getInstance(cloud);
        plays(songs, 0, file, area1::getFlag, status::getMusic, status::getMusicPlayState);

        // 无声 has no play link (the stand-in answers 404): the player reports it and goes on to the next song
        String skipped = cloud.getString(R.string.play_err_to_next);
        plays(songs, 1, file, area1::getFlag, status::getMusic, () -> status.getMusicPlayState() && skipped.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(skipped, ShadowToast.getTextOfLatestToast());
    }

    private CloudMusicActivity open() throws Exception {
        System.setProperty("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
        server = new CloudMusicServer(0, new File(CloudMusicServer.DEFAULT_CATALOGUE));
        System.setProperty(CloudServer.KEY, server.begin());
        screen = Robolectric.buildActivity(CloudMusicActivity.class).setup();
        return screen.get();
    }

    /**
     * Taps a song row and waits until the area's player plays the given file as the cloud source
     * (15), which the area takes up once its player has started the song.
     */
    private static void plays(RecyclerView songs, int row, String file, IntSupplier source, Supplier<Music> music, Supplier<Boolean> playing) throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file), new ShadowMediaPlayer.MediaInfo(600000, 0));
        rows(songs, R.id.tv_music_name); // laid out as on a screen
        songs.findViewHolderForAdapterPosition(row).itemView.performClick();
        Supplier<String> link = () -> music.get() instanceof NetMusic ? ((NetMusic) music.get()).getFilelink() : null;
        await(() -> file.equals(link.get()) && playing.get() && source.getAsInt() == 15);
        assertEquals(file, link.get());
        assertEquals(15, source.getAsInt());
        assertTrue(playing.get());
    }

    /** The list of the shown page once it holds at least the given number of rows. */
    private static RecyclerView list(CloudMusicActivity cloud, int id, int text, int count) throws Exception {
        RecyclerView list = null;
        for (int i = 0; i < 100 && (list == null || rows(list, text).size() < count); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            list = cloud.getFragmentManager().findFragmentById(R.id.FrameLayout_content).getView().findViewById(id);
        }
        return list;
    }

    private static Class<?> shown(CloudMusicActivity cloud) {
        return cloud.getFragmentManager().findFragmentById(R.id.FrameLayout_content).getClass();
    }

    /** The texts a list shows, laid out as on a screen. */
    private static List<String> rows(RecyclerView list, int text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1024, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1024, 2000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null && row.itemView.findViewById(text) != null) { // not a list's footer
                rows.add(((TextView) row.itemView.findViewById(text)).getText().toString());
            }
        }
        return rows;
    }
}

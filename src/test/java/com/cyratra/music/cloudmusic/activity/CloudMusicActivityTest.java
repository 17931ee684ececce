package com.cyratra.music.cloudmusic.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.fragment.ListMusicListFragment;
import com.cyratra.music.cloudmusic.fragment.ListMusicFragment;
import com.cyratra.music.cloudmusicutlis.CloudServer;
import com.cyratra.stubserver.cloudmusic.CloudMusicServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * J09, the cloud catalogue screen: it opens on its six categories and the charts category lists
 * the charts of the cloud stand-in's catalogue.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudMusicActivityTest {
    private CloudMusicServer server;
    private ActivityController<CloudMusicActivity> screen;

    @After
    public void stop() {
        System.clearProperty(CloudServer.KEY);
        screen.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void opensOnItsCategoriesAndListsTheCharts() throws Exception {
        System.setProperty("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
        server = new CloudMusicServer(0, new File(CloudMusicServer.DEFAULT_CATALOGUE));
        System.setProperty(CloudServer.KEY, server.begin());
        screen = Robolectric.buildActivity(CloudMusicActivity.class).setup();
        CloudMusicActivity cloud = screen.get();
        RecyclerView categories = cloud.findViewById(R.id.cloud_music_List);
        assertEquals("[分类, 歌手, 歌单, 电台, 新歌, 新碟]", rows(categories, R.id.tv_title).toString());

        categories.findViewHolderForAdapterPosition(2).itemView.performClick();
        List<String> charts = new ArrayList<>();
        for (int i = 0; i < 100 && charts.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            RecyclerView list = cloud.findViewById(R.id.recycler_view_layout);
            charts = list == null ? charts : rows(list, R.id.tv_album_title);
        }
        assertEquals("[热歌榜, 新歌榜, 经典老歌榜]", charts.toString());

        // a chart's tap shows its song list inside the catalogue; Back returns to the charts
        RecyclerView list = cloud.findViewById(R.id.recycler_view_layout);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ListMusicListFragment.class, shown(cloud));
        List<String> songs = new ArrayList<>();
        for (int i = 0; i < 100 && songs.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            songs = rows(cloud.getFragmentManager().findFragmentById(R.id.FrameLayout_content).getView()
                    .findViewById(R.id.recycler_view_layout), R.id.tv_music_name);
        }
        assertEquals("晚风", songs.get(0)); // the first song of 热歌榜
        cloud.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ListMusicFragment.class, shown(cloud));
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
            if (row != null) {
                rows.add(((TextView) row.itemView.findViewById(text)).getText().toString());
            }
        }
        return rows;
    }
}

package com.cyratra.search.data;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyratra.music.cloudmusicutlis.CloudServer;
import com.cyratra.search.bean.SearchAlbumBean;
import com.cyratra.search.bean.SearchSingerBean;
import com.cyratra.stubserver.cloudmusic.CloudMusicServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The search screen's singer search (SearchManager1) against the cloud music stand-in's catalogue.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchManager1Test {
    private CloudMusicServer server;
    private final List<String> events = new ArrayList<>();
    private final SearchManager1.onSearchSingerStateListener listener = new SearchManager1.onSearchSingerStateListener() {
        @Override
        public void onStartSingerSearch() {
            events.add("start");
        }

        @Override
        public void onSearchSingerFailure() {
            events.add("failure");
        }

        @Override
        public void onSearchSingerSuccess(List<SearchSingerBean> list) {
            events.add(list.get(0).getSingerName());
        }

        @Override
        public void onSearchOVerTime() {
        }
    };
    private final SearchManager1.onSearchAlbumStateListener albums = new SearchManager1.onSearchAlbumStateListener() {
        @Override
        public void onStartAlbumSearch() {
        }

        @Override
        public void onSearchAlbumFailure() {
            events.add("album failure");
        }

        @Override
        public void onSearchAlbumSuccess(List<SearchAlbumBean> list) {
            events.add(list.isEmpty() ? "no album" : list.get(0).getAlbumName());
        }

        @Override
        public void onSearchOVerTime() {
        }
    };

    @Before
    public void startServer() throws Exception {
        server = new CloudMusicServer(0, new File(CloudMusicServer.DEFAULT_CATALOGUE));
        System.setProperty(CloudServer.KEY, server.begin());
        SearchManager1.getInstance().addSingerCallBack(listener);
        SearchManager1.getInstance().addAlbumCallBack(albums);
    }

    @After
    public void stopServer() {
        SearchManager1.getInstance().removeSingerStateCallBack(listener);
        SearchManager1.getInstance().removeAlbumStateCallBack(albums);
        System.clearProperty(CloudServer.KEY);
        server.stop();
    }

    private static void await() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aSingerFoundByNameAndOneWithNoSongsBothFinish() throws Exception {
        SearchManager1 manager = SearchManager1.getInstance();
        manager.searchSinger("林间晓", false);
        await();
        manager.searchSinger("无此歌手", false); // the reply's song list is empty
        await();
        assertEquals("[start, 林间晓, start, failure]", events.toString());
    }

    @Test
    public void anAlbumFoundBySongAndOneWithNoSongsBothFinish() throws Exception {
        SearchManager1 manager = SearchManager1.getInstance();
        manager.searchAlbum("林间晓");
        await();
        manager.searchAlbum("无此歌手"); // the reply's song list is empty
        await();
        assertEquals("[山间小集, no album]", events.toString());
    }
}

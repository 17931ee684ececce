package com.cyratra.search.data;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyratra.music.cloudmusicutlis.CloudServer;
import com.cyratra.search.bean.SearchInfoSummaryBean;
import com.cyratra.search.bean.SearchSingerBean;
import com.cyratra.search.bean.SearchType;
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
 * The keyword search (SearchManager) against the cloud music stand-in's catalogue.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchManagerTest {
    private CloudMusicServer server;
    private final List<String> events = new ArrayList<>();
    private final SearchManager.onSearchStateListener listener = new SearchManager.onSearchStateListener() {
        @Override
        public void onStartSearch() {
            events.add("start");
        }

        @Override
        public void onSearchFailure() {
            events.add("failure");
        }

        @Override
        public void overTime() {
        }

        @Override
        public void onSearchSingerSuccess(List<SearchSingerBean> list) {
        }

        @Override
        public void onSearchMusicSuccess(List<SearchInfoSummaryBean> list, boolean hasMore) {
            events.add(list.isEmpty() ? "none" : list.get(0).getMusic_name());
        }

        @Override
        public void updateView(String singleInfo) {
        }
    };

    @Before
    public void startServer() throws Exception {
        server = new CloudMusicServer(0, new File(CloudMusicServer.DEFAULT_CATALOGUE));
        System.setProperty(CloudServer.KEY, server.begin());
        SearchManager.getInstance().addSearchStateCallBack(listener);
    }

    @After
    public void stopServer() {
        SearchManager.getInstance().removeSearchStateCallBack(listener);
        SearchManager.getInstance().release();
        System.clearProperty(CloudServer.KEY);
        server.stop();
    }

    private static void await() throws InterruptedException {
        for (int i = 0; i < 20; i++) { // the reply of a later page is read and set aside
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aLaterPageLeavesTheNextSearchFree() throws Exception {
        SearchManager manager = SearchManager.getInstance();
        manager.searchSingerMusicList("林间晓", 10, 10);
        await();
        manager.search("林间晓", 20, 10, SearchType.SEARCH_TYPE_MUSIC);
        await();
        assertEquals("[start]", events.toString());

        manager.search("林间晓", 0, 10, SearchType.SEARCH_TYPE_MUSIC);
        await();
        assertEquals("[start, start, 晨雾]", events.toString());
    }
}

package com.cyratra.music.search.xmly;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.cyratra.music.view.RefreshRecyclerView;
import com.cyratra.stubserver.content.ContentServer;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.Announcer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Collections;

/**
 * Ximalaya album search results: scrolling to the end of the grid pages in the next albums of the
 * shown query from the loopback content server.
 */
@RunWith(RobolectricTestRunner.class)
public class XmlyAlbumSearchFragmentTest {
    private ContentServer server;

    @Before
    public void startServer() throws Exception {
        server = ContentServer.start(0, new File("stubs/com/cyratra/stubserver/content/data"));
        System.setProperty(CommonRequest.BASE_URL_PROPERTY, server.baseUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty(CommonRequest.BASE_URL_PROPERTY);
        server.stop();
    }

    @Test
    public void aSecondSearchPagesFromItsOwnSecondPage() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XmlyAlbumSearchFragment fragment = new XmlyAlbumSearchFragment();
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // first search: one album shown, the end of the grid brings its second album
        fragment.updateUI("悬疑", Collections.singletonList(album(3001, "雾城疑案", "林声")));
        loadMore(fragment, 2);
        assertEquals(2, fragment.xmlyShowAlbumAdapter.getItemCount());

        // second search: the end of the grid asks for the new query's second page
        fragment.updateUI("短", Collections.singletonList(album(6001, "小熊晚安故事", "兔子姐姐")));
        loadMore(fragment, 2);
        assertEquals(2, fragment.xmlyShowAlbumAdapter.getItemCount());
    }

    private static Album album(long id, String title, String announcer) {
        Album album = new Album();
        album.setAnnouncer(new Announcer());
        album.getAnnouncer().setNickname(announcer);
        album.setId(id);
        album.setAlbumTitle(title);
        return album;
    }

    /** Scrolls the grid to its end (the list's load-more hook) and waits for the page to come in. */
    private static void loadMore(XmlyAlbumSearchFragment fragment, int expected) throws Exception {
        Field listener = RefreshRecyclerView.class.getDeclaredField("loadMoreListener");
        listener.setAccessible(true);
        ((RefreshRecyclerView.OnLoadMoreListener) listener.get(fragment.mAlbumRecycleView)).loadMoreListener();
        for (long end = System.currentTimeMillis() + 3000;
             fragment.xmlyShowAlbumAdapter.getItemCount() < expected && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(200); // a late reply of a wrong page still lands before the count is read
        shadowOf(Looper.getMainLooper()).idle();
    }
}

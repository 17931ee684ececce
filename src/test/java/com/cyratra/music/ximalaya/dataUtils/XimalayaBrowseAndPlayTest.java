package com.cyratra.music.ximalaya.dataUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.ximalaya.Utils.XimalayaOption;
import com.cyratra.stubserver.content.ContentServer;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;
import com.ximalaya.ting.android.opensdk.model.category.Category;
import com.ximalaya.ting.android.opensdk.model.category.CategoryList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

/**
 * Ximalaya browse and play: the project's audio-on-demand requests list the stand-in server's
 * categories, the albums of a category's tag and the tracks of an album, and the project's player
 * class plays the chosen track through the SDK's player.
 */
@RunWith(RobolectricTestRunner.class)
public class XimalayaBrowseAndPlayTest {
    private ContentServer server;

    @Before
    public void startServer() throws Exception {
        server = ContentServer.start(0, new File("stubs/com/cyratra/stubserver/content/data"));
        System.setProperty(CommonRequest.BASE_URL_PROPERTY, server.baseUrl());
    }

    @After
    public void stopServer() {
        XmPlayerManager.release();
        System.clearProperty(CommonRequest.BASE_URL_PROPERTY);
        server.stop();
    }

    @Test
    public void categoryAlbumTrackThenPlay() throws Exception {
        RequestXmlyAODData request = RequestXmlyAODData.getInstance();
        final Object[] reply = new Object[1];
        RequestXmlyAODData.XMLYDataAODListener listener = new RequestXmlyAODData.XMLYDataAODListener() {
            @Override
            public <T> void onRequestDataSuccess(T t, String categoryName, long categoryId) {
                reply[0] = t;
            }

            @Override
            public void onRequestDataError(int code, String msg) {
                reply[0] = code + " " + msg;
            }
        };

        reply[0] = null;
        request.getClassifyData(listener);
        Category category = ((CategoryList) await(reply)).getCategories().get(0);
        assertEquals("有声书", category.getCategoryName());

        reply[0] = null;
        request.getXMLYAlbumList(category.getId(), "悬疑", RequestXmlyAODData.XMLY_HOT, 1, 20, listener, false);
        Album album = ((AlbumList) await(reply)).getAlbums().get(0);
        assertEquals("雾城疑案", album.getAlbumTitle());

        reply[0] = null;
        request.getXMLYTracks(album.getId(), RequestXmlyAODData.ASC, 1, 20, listener, false);
        TrackList tracks = (TrackList) await(reply);
        Track first = tracks.getTracks().get(0);
        assertEquals("第一案 钟楼", first.getTrackTitle());

        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(first.getPlayUrl64()), new ShadowMediaPlayer.MediaInfo(600000, 0));
        XimalayaOption player = XimalayaOption.getInstance(RuntimeEnvironment.getApplication());
        player.initTarget();
        player.playList(tracks.getTracks(), 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(player.isPlaying());
        assertEquals("第一案 钟楼", player.getPlayTrack().getTrackTitle());

        // the next track of the list plays, and the player shows it
        player.playNext();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("第二案 渡口", MusicPlayStatusDefault.getInstance().getMusic().getMusic_name());
    }

    private static Object await(Object[] reply) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; reply[0] == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return reply[0];
    }
}

package com.cyratra.music.ximalaya.dataUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyratra.stubserver.content.ContentServer;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.model.track.SearchTrackList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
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
 * Ximalaya search and play: the project's search request goes through the SDK stand-in to the
 * loopback content server, the tracks found come back as SDK beans from the catalogue, and the
 * first one plays through the SDK's player (a request-layer test: the plain Application hosts it).
 */
@RunWith(RobolectricTestRunner.class)
public class RequestXmlySearchDataTest {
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
    public void searchedTrackComesFromTheServerAndPlays() throws Exception {
        final Object[] reply = new Object[1];
        RequestXmlySearchData.getXMLYSearchTracks("钟楼", 1, 0, 1, 20, new RequestXmlySearchData.XMLYDataSearchtListener() {
            @Override
            public <T> void onRequestDataSuccess(T list) {
                reply[0] = list;
            }

            @Override
            public void onRequestDataError(int code, String massage) {
                reply[0] = code + " " + massage;
            }
        });
        for (long end = System.currentTimeMillis() + 5000; reply[0] == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        Track track = ((SearchTrackList) reply[0]).getTracks().get(0);
        assertEquals("第一案 钟楼", track.getTrackTitle());
        assertEquals("雾城疑案", track.getAlbum().getAlbumTitle());
        assertEquals(server.baseUrl() + "/media/tone.wav", track.getPlayUrl64());

        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track.getPlayUrl64()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        XmPlayerManager player = XmPlayerManager.getInstance(RuntimeEnvironment.getApplication());
        player.playList(((SearchTrackList) reply[0]).getTracks(), 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(player.isPlaying());
        assertEquals(track, player.getCurrSound());
        assertEquals(2000, player.getDuration());
    }
}

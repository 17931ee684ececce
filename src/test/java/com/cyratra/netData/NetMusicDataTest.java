package com.cyratra.netData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyratra.music.cloudmusic.bean.NewListBean;
import com.cyratra.music.bean.NewMusicPlayBean;
import com.cyratra.music.bean.SingerBean;
import com.cyratra.music.cloudmusicutlis.CloudServer;
import com.cyratra.music.cloudmusicutlis.Constants;
import com.cyratra.netData.callback.NetMusicCallback;
import com.cyratra.stubserver.cloudmusic.CloudMusicServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * Cloud music catalogue (J09): the chart list and a chart's tracks come from the loopback cloud
 * music stand-in through NetMusicData and are parsed into the app's beans; a request the server
 * cannot answer reaches the callback's failure path. (MusicApplication does not compile yet, so the
 * plain Application hosts the test.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NetMusicDataTest {
    private CloudMusicServer server;
    private final Object[] reply = new Object[2];
    private final NetMusicCallback<MusicData> callback = new NetMusicCallback<MusicData>() {
        @Override
        public void onSuccess(MusicData data) {
            reply[0] = data.getData();
        }

        @Override
        public void onFailure(Exception e) {
            reply[1] = e;
        }

        @Override
        public void onMessage(String message) {
        }
    };

    @Before
    public void startServer() throws Exception {
        server = new CloudMusicServer(0, new File(CloudMusicServer.DEFAULT_CATALOGUE));
        System.setProperty(CloudServer.KEY, server.begin());
        NetMusicData.getInstance().addNetMusicDataCallback(callback);
    }

    @After
    public void stopServer() {
        NetMusicData.getInstance().removeNetMusicDataCallback(callback);
        System.clearProperty(CloudServer.KEY);
        server.stop();
    }

    private void await() throws InterruptedException {
        for (int i = 0; i < 100 && reply[0] == null && reply[1] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void chartListAndChartTracksComeFromTheCatalogue() throws Exception {
        NetMusicData.getInstance().getList(Constants.getListURL(), NewListBean.class);
        await();
        NewListBean charts = (NewListBean) reply[0];
        assertNotNull("chart list", charts);
        assertEquals(3, charts.getList().size());
        assertEquals("飙升榜", charts.getList().get(0).getName());

        reply[0] = null;
        NetMusicData.getInstance().getListMusic(Constants.getPlayList(charts.getList().get(0).getId()), NewMusicPlayBean.class);
        await();
        NewMusicPlayBean tracks = (NewMusicPlayBean) reply[0];
        assertNotNull("chart tracks", tracks);
        assertEquals(2, tracks.getResult().getTracks().size());
        assertEquals("林间", tracks.getResult().getTracks().get(0).getArtists().get(0).getName());
    }

    @Test
    public void unansweredRequestReportsFailure() throws Exception {
        NetMusicData.getInstance().getList(Constants.getNetSingerMusicListUrl("404"), NewListBean.class);
        await();
        assertTrue(reply[1] instanceof Exception);
    }

    @Test
    public void replyTaggedWithA20FlagGoesOnlyToItsOwnCallback() throws Exception {
        final Object[] own = new Object[1];
        NetMusicCallback<MusicData> flagged = new NetMusicCallback<MusicData>() {
            @Override
            public void onSuccess(MusicData data) {
                own[0] = data.getData();
            }

            @Override
            public void onFailure(Exception e) {
            }

            @Override
            public void onMessage(String message) {
            }
        };
        NetMusicData.getInstance().addNetMusicDataCallback(flagged, 2001);
        try {
            NetMusicData.getInstance().getSingerInfo(Constants.getNetSingerNotIndexUrl("1001", 30, 0), SingerBean.class, 2001);
            for (int i = 0; i < 100 && own[0] == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("林间", ((SingerBean) own[0]).getArtists().get(0).getName());
            assertNull("general callbacks get no flagged reply", reply[0]);
        } finally {
            NetMusicData.getInstance().removeNetMusicDataCallback(2001);
        }
    }
}

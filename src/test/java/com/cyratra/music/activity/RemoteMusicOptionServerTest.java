package com.cyratra.music.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.android.providers.media.MediaProvider;
import com.cyratra.music.IRemoteMusicOptionServer;
import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.cloudmusicutlis.CloudServer;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.data.MusicPlayStatus;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.mainarea.MainAreaPlaybackTest;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.ting.struct.TingPlayService;
import com.cyratra.stubserver.cloudmusic.CloudMusicServer;
import com.cyratra.stubserver.content.ContentServer;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.httputil.BaseCall;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;

/**
 * J21: another app binds the music option server and drives the player through IRemoteMusicOptionServer:
 * the play mode, my track by its path (set and cancelled as a favourite), an artist's song by its name (from the
 * cloud stand-in), a Ximalaya track by its name (a name with no match leaves the player as it was) and a random one,
 * each time (from the content stand-in); a favourite or random Ximalaya call that finds nothing leaves it as it was too.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteMusicOptionServerTest {

    @BeforeClass
    public static void host() throws Exception {
        System.setProperty("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
        MainAreaPlaybackTest.storage("dawn.mp3");
    }

    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void playLocalWithNoLocalTracksLeavesThePlayerAsItWas() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String storage = System.getProperty("media.root.internal");
        try {
            MainAreaPlaybackTest.storage(); // a panel with no music files
            Robolectric.setupContentProvider(MediaProvider.class, "media");
            MusicListData lists = MusicListData.getInstance(app);
            lists.scanMusic();
            await(() -> lists.getLocalMusicList().isEmpty());
            RemoteMusicOptionServer service = Robolectric.buildService(RemoteMusicOptionServer.class).create().get();
            IRemoteMusicOptionServer server = IRemoteMusicOptionServer.Stub.asInterface(
                    service.onBind(new Intent("com.cyratra.music.activity.RemoteMusicOptionServer")));
            int source = server.getMusicSource();

            server.playLocalMusic();

            assertEquals(source, server.getMusicSource());
        } finally {
            System.setProperty("media.root.internal", storage);
        }
    }

    @Test
    public void aBoundClientSetsAndReadsThePlayMode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RemoteMusicOptionServer service = Robolectric.buildService(RemoteMusicOptionServer.class).create().get();
        IBinder binder = service.onBind(new Intent("com.cyratra.music.activity.RemoteMusicOptionServer"));
        IRemoteMusicOptionServer server = IRemoteMusicOptionServer.Stub.asInterface(binder);

        server.setPlayMode(2);

        assertEquals(2, server.getPlayMode());

        Robolectric.setupContentProvider(MediaProvider.class, "media");
        String mine = new File(System.getProperty("media.root.internal"), "dawn.mp3").getAbsolutePath();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mine), new ShadowMediaPlayer.MediaInfo(60000, 0));
        MusicListData.getInstance(app).scanMusic();
        await(() -> MainAreaPlaybackTest.scanned(MusicListData.getInstance(app), System.getProperty("media.root.internal"), 1));
        server.playByPath(mine);
        MusicPlayStatusDefault status = MusicPlayStatusDefault.getInstance();
        await(() -> status.getMusicPlayState() && status.getMusic() instanceof LocalMusic); // not the start's Bluetooth track
        assertEquals(mine, ((LocalMusic) status.getMusic()).getPath());
        MusicOptionDefault option = MusicOptionDefault.getInstance(app);
        server.cancelFavourite(); // not a favourite: it stays none
        assertFalse(option.verifyFavorite());
        server.setFavourite();
        server.setFavourite(); // already one: it stays one
        assertTrue(option.verifyFavorite());
        server.cancelFavourite();
        assertFalse(option.verifyFavorite());
        option.setNeedJumpToPage(false); // no home here to open the favourites page from
        server.playFavouriteMusic(); // no favourites: the favourites are not parked
        option.setNeedJumpToPage(true);
        Dispatcher http = BaseCall.getInstanse().getOkHttpClientNotProxy().dispatcher();
        System.setProperty(CommonRequest.BASE_URL_PROPERTY, "http://127.0.0.1:1");
        server.playRandomXMLY(); // no Ximalaya server: the walk ends at once, Ximalaya is not parked
        await(() -> http.runningCallsCount() == 0);
        ContentServer content = ContentServer.start(0, new File("stubs/com/cyratra/stubserver/content/data"));
        System.setProperty(CommonRequest.BASE_URL_PROPERTY, content.baseUrl());
        server.playXMLYMusic("无此曲目", null, null, null, null, null); // no match: Ximalaya is not parked
        await(() -> http.runningCallsCount() == 0);
        server.pause();
        await(() -> !status.getMusicPlayState());
        server.play(); // acts on the local track that was playing
        await(status::getMusicPlayState);
        shadowOf(Looper.getMainLooper()).idle(); // the play state's listeners: a parked source would take over here
        assertTrue(status.getMusicPlayState());
        assertEquals(mine, ((LocalMusic) status.getMusic()).getPath());
        assertEquals(0, server.getMusicSource()); // still the local source

        CloudMusicServer cloud = new CloudMusicServer(0, new File(CloudMusicServer.DEFAULT_CATALOGUE));
        System.setProperty(CloudServer.KEY, cloud.begin());
        String tone = System.getProperty(CloudServer.KEY) + "/audio/tone.wav"; // the song's play link, from its search2 answer
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(tone), new ShadowMediaPlayer.MediaInfo(600000, 0));
        server.playCustomMusic("林间晓", "晨雾");
        MusicPlayStatus net = MusicPlayStatus.getInstance();
        await(() -> net.ispPlaying() && net.getMusic() instanceof NetMusic && tone.equals(((NetMusic) net.getMusic()).getFilelink()));
        assertEquals("晨雾 " + tone, net.getMusic().getMusic_name() + " " + ((NetMusic) net.getMusic()).getFilelink());
        assertTrue(net.ispPlaying());
        System.clearProperty(CloudServer.KEY);
        cloud.stop();

        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(content.baseUrl() + "/media/tone.wav"), new ShadowMediaPlayer.MediaInfo(600000, 0));
        server.playXMLYMusic("钟楼", null, null, null, null, null);
        Intent[] ting = new Intent[1];
        await(() -> {
            for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
                ting[0] = next.hasExtra("TRACK_NAME") ? next : ting[0]; // the search's start of TingPlayService
            }
            return ting[0] != null;
        });
        Robolectric.buildService(TingPlayService.class, ting[0]).create().startCommand(0, 1);
        XmPlayerManager player = XmPlayerManager.getInstance(app);
        await(player::isPlaying);
        assertEquals("第一案 钟楼", ((Track) player.getCurrSound()).getTrackTitle());

        // a name with no match starts nothing: the player goes on as it was
        server.playXMLYMusic("无此曲目", null, null, null, null, null);
        await(() -> http.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            assertFalse(next.hasExtra("TRACK_NAME"));
        }
        assertTrue(player.isPlaying());
        assertEquals("第一案 钟楼", ((Track) player.getCurrSound()).getTrackTitle());

        for (int i = 0; i < 3; i++) { // each random call walks the catalogue afresh and plays a track
            player.pause();
            server.playRandomXMLY();
            await(player::isPlaying);
            assertTrue(player.isPlaying() && player.getCurrSound() instanceof Track);
        }
        XmPlayerManager.release();
        System.clearProperty(CommonRequest.BASE_URL_PROPERTY);
        content.stop();
    }
}

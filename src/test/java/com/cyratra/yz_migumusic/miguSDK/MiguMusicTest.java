package com.cyratra.yz_migumusic.miguSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.cyratra.music.utils.SPUtil;
import com.cyratra.stubserver.content.ContentServer;
import com.cyratra.yz_migumusic.miguSDK.musInfo.MusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musInfo.bean.MiguNewSongBean;
import com.cyratra.yz_migumusic.miguSDK.musInfo.musicData.MiguMusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.PlayMusic;
import com.rich.czlylibary.bean.AlbumMusicResult;
import com.rich.czlylibary.bean.MusicInfo;
import com.rich.czlylibary.bean.QueryForSDKResult;
import com.rich.czlylibary.bean.SearchSongsForVoiceBox;
import com.rich.czlylibary.sdk.HttpClientManager;
import com.rich.player.playservice.MediaPlayerService;
import com.rich.player.sdk.PlayMusicClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Migu music against the loopback stand-in of the Migu server: nothing is asked of the server
 * before the SDK is started; once the device is activated the SDK starts, the rank lists and a
 * song search come back from the catalogue and a list plays through the SDK's player, while the
 * subscription query stays refused.
 */
@RunWith(RobolectricTestRunner.class)
public class MiguMusicTest {
    private ContentServer server;
    private Application app;

    @Before
    public void startServer() throws Exception {
        server = ContentServer.start(0, new File("stubs/com/cyratra/stubserver/content/data"));
        System.setProperty(HttpClientManager.BASE_URL_PROPERTY, server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        // The SDK's player service binds as Android would bind it.
        MediaPlayerService service = Robolectric.setupService(MediaPlayerService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaPlayerService.class),
                service.onBind(new Intent()));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "/media/tone.wav"),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    @After
    public void stopServer() {
        System.clearProperty(HttpClientManager.BASE_URL_PROPERTY);
        SPUtil.getIntance(app).put("MIGU_SDK_ACTIVATION", false);
        server.stop();
        // The activation and the started SDK outlive the test (SPUtil's and MiguInitSDKUtils' singletons):
        // both are put back on the instances the app holds.
        SPUtil.getIntance(RuntimeEnvironment.getApplication()).put("MIGU_SDK_ACTIVATION", false);
        ReflectionHelpers.setField(MiguInitSDKUtils.getInstance(app), "miguInitStatus", false);
    }

    @Test
    public void activatedDeviceBrowsesSearchesAndPlays() throws Exception {
        MiguInitSDKUtils sdk = MiguInitSDKUtils.getInstance(app);
        Object[] reply = new Object[1];

        // Before activation the SDK is not started and a request gets no answer at all.
        sdk.onNetWorkConnect();
        idle(300);
        assertFalse(sdk.getMiguInitStatus());
        MusicRequest.getInstance().getMiguRankInfo(callback(reply));
        idle(300);
        assertNull(reply[0]);

        // The activation dialog stores the flag; the next network connection starts the SDK.
        SPUtil.getIntance(app).put("MIGU_SDK_ACTIVATION", true);
        sdk.onNetWorkConnect();
        idle(300);
        assertTrue(sdk.getMiguInitStatus());

        MusicRequest.getInstance().getMiguRankInfo(callback(reply));
        List<MiguNewSongBean> ranks = await(reply);
        List<String> songIds = ranks.get(0).getSongIds();
        assertTrue(songIds.size() > 0);

        reply[0] = null;
        MusicRequest.getInstance().songSearchMusic("夜航船", callback(reply));
        SearchSongsForVoiceBox found = await(reply);
        assertEquals("夜航船", found.getSearchVoiceBox().getData().getResult().get(0).getName());

        PlayMusic.getInstance().play(songIds);
        for (long end = System.currentTimeMillis() + 5000; !PlayMusicClient.getInstance().isPlaying()
                && System.currentTimeMillis() < end; ) {
            idle(50);
        }
        assertTrue(PlayMusicClient.getInstance().isPlaying());

        // The subscription period query is refused: the renewal stays in force.
        final String[] answer = new String[1];
        MusicRequest.getInstance().queryForSDK("device", new MiguMusicRequest.MiguMusicResultCallback<QueryForSDKResult>() {
            public void onStart() {
            }

            public void onSuccess(QueryForSDKResult result) {
                answer[0] = "granted";
            }

            public void onFailed(String code, String msg) {
                answer[0] = "refused " + code;
            }

            public void onFinish() {
            }
        });
        for (long end = System.currentTimeMillis() + 5000; answer[0] == null && System.currentTimeMillis() < end; ) {
            idle(20);
        }
        assertTrue(String.valueOf(answer[0]), String.valueOf(answer[0]).startsWith("refused"));
    }

    @Test
    public void toppingUpPastTheEndOfAShortListStaysQuiet() {
        // Five ids make one window [0, 5); the main area's play-mode callback then asks for the next
        // batch each time the list nears its end, long after there is none.
        PlayMusic playMusic = PlayMusic.getInstance();
        playMusic.play(Arrays.asList("60001", "60002", "60003", "60004", "60005"));
        playMusic.addMusic(true);
        playMusic.addMusic(true);
        playMusic.addMusic(true);
    }

    @Test
    public void firstPageOfAnAlbumIsNotServedFromItsSecondPage() throws Exception {
        MiguInitSDKUtils sdk = MiguInitSDKUtils.getInstance(app);
        SPUtil.getIntance(app).put("MIGU_SDK_ACTIVATION", true);
        sdk.onNetWorkConnect();
        idle(300);
        assertTrue(sdk.getMiguInitStatus());

        // Album 8001 holds 60001 and 60002; at one song a page, page 2 is fetched before page 1.
        Object[] reply = new Object[1];
        MusicRequest.getInstance().getAlbumMusicByAlbumId("8001", 2, 1, callback(reply));
        AlbumMusicResult second = await(reply);
        assertEquals("60002", second.getMusicInfoList().get(0).getMusicId());

        reply[0] = null;
        MusicRequest.getInstance().getAlbumMusicByAlbumId("8001", 1, 1, callback(reply));
        AlbumMusicResult first = await(reply);
        assertEquals("60001", first.getMusicInfoList().get(0).getMusicId());
    }

    @Test
    public void oneNextKeyPressSkipsOneSong() throws Exception {
        MiguInitSDKUtils sdk = MiguInitSDKUtils.getInstance(app);
        SPUtil.getIntance(app).put("MIGU_SDK_ACTIVATION", true);
        sdk.onNetWorkConnect();
        idle(300);
        assertTrue(sdk.getMiguInitStatus());
        LinkedList<MusicInfo> songs = new LinkedList<>();
        for (String id : new String[]{"60001", "60002", "60003"}) {
            MusicInfo song = new MusicInfo();
            song.setMusicId(id);
            song.setMusicName("song " + id);
            song.setAlbumNames(new String[]{"四季"});
            songs.add(song);
        }
        PlayMusic.getInstance().play(songs, 0);
        for (long end = System.currentTimeMillis() + 5000; !PlayMusicClient.getInstance().isPlaying()
                && System.currentTimeMillis() < end; ) {
            idle(50);
        }
        PlayMusic.getInstance().setPlayMode(0);
        assertEquals(0, PlayMusicClient.getInstance().getPlayPos());

        // One press of a headset's next key arrives as a key-down and a key-up broadcast.
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT)));
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_NEXT)));
        idle(50);
        assertEquals(1, PlayMusicClient.getInstance().getPlayPos());
    }

    private static <T> MiguMusicRequest.MiguMusicResultCallback<T> callback(final Object[] reply) {
        return new MiguMusicRequest.MiguMusicResultCallback<T>() {
            public void onStart() {
            }

            public void onSuccess(T t) {
                reply[0] = t;
            }

            public void onFailed(String s, String s1) {
                reply[0] = "failed " + s + " " + s1;
            }

            public void onFinish() {
            }
        };
    }

    @SuppressWarnings("unchecked")
    private static <T> T await(Object[] reply) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; reply[0] == null && System.currentTimeMillis() < end; ) {
            idle(20);
        }
        return (T) reply[0];
    }

    private static void idle(long millis) throws InterruptedException {
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}

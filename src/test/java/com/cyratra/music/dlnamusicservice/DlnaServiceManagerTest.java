package com.cyratra.music.dlnamusicservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.cyratra.launcher.MorePageActivity;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.mainarea.MainAreaPlaybackTest;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.module.dlna.Action;
import com.cyratra.music.module.dlna.DLNAMediaPlayer;
import com.cyratra.music.module.dlna.YzMPlayer;
import com.cyratra.stubserver.dlna.DlnaApp;
import com.cyratra.stubserver.lock.LockServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.fourthline.cling.model.types.UnsignedIntegerFourBytes;
import org.fourthline.cling.support.avtransport.lastchange.AVTransportLastChangeParser;
import org.fourthline.cling.support.lastchange.LastChange;
import org.fourthline.cling.support.model.TransportState;
import org.fourthline.cling.support.renderingcontrol.lastchange.RenderingControlLastChangeParser;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

/**
 * J14 DLNA: a phone pushes a track to the DLNA app (the host's stand-in, bound by
 * DlnaServiceManager); it plays in the main area as the DLNA source and the home screen's play
 * page shows that source.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h600dp-land-mdpi")
public class DlnaServiceManagerTest {
    @BeforeClass
    public static void host() throws Exception {
        System.setProperty("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
        // the home screen's lock check goes to the device-lock server's stand-in, as the start runs it
        if (System.getProperty("cyratra.lock.api.base") == null) {
            System.setProperty("cyratra.lock.api.base", LockServer.listen(0).baseUrl());
        }
    }

    @Test
    public void aPushedTrackPlaysInTheMainAreaAndShowsOnThePlayPage() throws Exception {
        String url = "http://127.0.0.1:8200/MediaItems/23.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        MorePageActivity home = Robolectric.buildActivity(MorePageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle(); // the DLNA app's bind is answered

        DlnaApp.push("远方的歌", "歌手", "专辑", "", url);
        MusicPlayStatusDefault status = MusicPlayStatusDefault.getInstance();
        MainAreaPlaybackTest.await(() -> status.getDlnaPlayState() && status.getMusic() != null
                && "远方的歌".equals(status.getMusic().getMusic_name()));
        assertTrue(status.getDlnaPlayState());
        assertEquals(4, MusicOptionDefault.getInstance(MusicApplication.getInstance()).getFlag());
        // the home screen's play page titles the DLNA source "DLNA" (MainPlayFragment.updatePlayInfo)
        assertEquals("DLNA", ((TextView) home.findViewById(R.id.play_main_music_name_tv)).getText().toString());
    }

    @Test
    public void aSeekSentRightAfterAPushedTrackLeavesTheTrackPlaying() throws Exception {
        String url = "http://127.0.0.1:8200/MediaItems/24.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Robolectric.buildActivity(MorePageActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // both arrive before the main looper handles the first
        DlnaApp.push("近处的歌", "歌手", "专辑", "", url);
        DlnaApp.send(IDlnaServiceManager.DLNA_SEEK, "0");
        MusicPlayStatusDefault status = MusicPlayStatusDefault.getInstance();
        MainAreaPlaybackTest.await(() -> status.getDlnaPlayState() && status.getMusic() != null
                && "近处的歌".equals(status.getMusic().getMusic_name()));
        assertEquals("近处的歌", status.getMusic().getMusic_name());
        assertTrue(status.getDlnaPlayState());
    }

    @Test
    public void theRendererAndPlayerSkipABroadcastWithoutHelpActionAndTakeTheNextOne() {
        Context app = RuntimeEnvironment.getApplication();
        DLNAMediaPlayer dlna = DLNAMediaPlayer.getInstance(app);
        YzMPlayer player = new YzMPlayer(new UnsignedIntegerFourBytes(0), app,
                new LastChange(new AVTransportLastChangeParser()), new LastChange(new RenderingControlLastChangeParser()),
                new Handler(Looper.getMainLooper()));
        app.sendBroadcast(new Intent(Action.DMR));
        app.sendBroadcast(new Intent(Action.DMR).putExtra("helpAction", Action.ON_START));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TransportState.PLAYING, player.getCurrentTransportInfo().getCurrentTransportState());
        player.unregisterBrocastRecevie();
        dlna.release();
    }
}

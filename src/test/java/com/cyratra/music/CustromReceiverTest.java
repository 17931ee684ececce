package com.cyratra.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** J01: the welcome broadcast reaches the manifest's CustromReceiver, which plays the welcome tone. */
@RunWith(RobolectricTestRunner.class)
public class CustromReceiverTest {
    @BeforeClass
    public static void host() {
        ProgramStart.setDefault("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
    }

    @Test
    public void theWelcomeBroadcastPlaysTheWelcomeTone() {
        Application app = RuntimeEnvironment.getApplication();
        String tone = "android.resource://" + app.getPackageName() + "/" + R.raw.welcome;
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(tone), new ShadowMediaPlayer.MediaInfo(60000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));

        app.sendBroadcast(new Intent("com.cyratra.playWelcom"));
        shadowOf(Looper.getMainLooper()).idle();

        MediaPlayer welcome = null;
        for (MediaPlayer p : players) {
            if (DataSource.toDataSource(tone).equals(shadowOf(p).getDataSource())) {
                welcome = p;
            }
        }
        assertTrue(welcome != null && welcome.isPlaying());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(welcome).getState());
    }
}

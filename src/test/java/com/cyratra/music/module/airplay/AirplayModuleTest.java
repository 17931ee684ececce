package com.cyratra.music.module.airplay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.cyratra.music.bean.Music;
import com.cyratra.music.data.MusicPlayStatusDefault;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * AirPlay input (J14): the AirPlay receiver app announces that a phone starts and stops streaming;
 * the AirPlay module turns its broadcasts into start/stop events for the player.
 */
@RunWith(RobolectricTestRunner.class)
public class AirplayModuleTest {

    @Test
    public void airPlayStartAndStopReachThePlayer() {
        Application app = RuntimeEnvironment.getApplication();
        final List<String> events = new ArrayList<>();
        AirplayModule.getInstance(app).setAirListener(new AirplayModule.OnAirStateChangeListener() {
            @Override
            public void onAirStart() {
                events.add("start");
            }

            @Override
            public void onAirStoped() {
                events.add("stop");
            }
        });
        app.sendBroadcast(new Intent(AirplayModule.PLAY_AIRPLAY));
        shadowOf(Looper.getMainLooper()).idle();
        app.sendBroadcast(new Intent(AirplayModule.STOP_AIRPLAY));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[start, stop]", events.toString());
    }

    @Test
    public void airPlayTrackInfoReachesThePlayer() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(AirPlayBroadcastReceiver.PLAY));
        shadowOf(Looper.getMainLooper()).idle();
        app.sendBroadcast(new Intent(AirPlayBroadcastReceiver.META)
                .putExtra("title", "Yesterday").putExtra("album", "Help!").putExtra("artist", "The Band"));
        shadowOf(Looper.getMainLooper()).idle();
        Music playing = MusicPlayStatusDefault.getInstance().getMusic();
        assertEquals("Yesterday", playing.getMusic_name());
        assertEquals("Help!", playing.getAlbum());
    }
}

package com.cyratra.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import com.cyratra.music.module.sntron.MuteOption;
import com.cyratra.music.utils.Pt2314;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * J17, the system's side: the ROM's input switch and a system volume change reach the manifest's
 * VolumeReceiver, which routes the PT2314 chip to the input and, on an external input, sets its
 * volume to the music stream's.
 */
@RunWith(RobolectricTestRunner.class)
public class VolumeReceiverTest {
    @BeforeClass
    public static void host() {
        System.setProperty("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
    }

    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void theChipFollowsTheInputAndTheSystemVolume() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // AUX (1)
        app.sendBroadcast(new Intent("android.cyratra.intent.action.CHANGE_AUDIO_SWITCH").putExtra("audio_switch", 1));
        await(() -> Integer.valueOf(1).equals(Pt2314.chip(13).get("input")));
        assertEquals(1, Pt2314.chip(13).get("input"));

        app.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION")
                .putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", AudioManager.STREAM_MUSIC)
                .putExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", 55)
                .putExtra("android.media.EXTRA_PREV_VOLUME_STREAM_VALUE", 42));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(55, Pt2314.chip(13).get("masterVolume"));
    }

    @Test
    public void theMuteKeyMutesAndUnmutes() {
        Application app = RuntimeEnvironment.getApplication();
        MuteOption mute = MuteOption.getInstance();
        mute.cancelMute();
        app.sendBroadcast(new Intent("com.cyratra.action.CHANGE_MUTE_STATE"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mute.isMute());

        app.sendBroadcast(new Intent("com.cyratra.action.CHANGE_MUTE_STATE"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(mute.isMute());
    }
}

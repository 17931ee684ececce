package com.cyratra.music.api;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cyratra.music.IMuteOptionServer;
import com.cyratra.music.MuteState;
import com.cyratra.remote.MuteOptionSever;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The mute-state API other apps bind (J21): MuteStateServer answers with area one's current mute,
 * as the mute API (MuteOptionSever) sets and clears it.
 */
@RunWith(RobolectricTestRunner.class)
public class MuteStateServerTest {

    @BeforeClass
    public static void mainProcess() {
        System.setProperty("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
    }

    @Test
    public void muteStateFollowsMuteOnAndOff() throws Exception {
        IMuteOptionServer mute = IMuteOptionServer.Stub.asInterface(
                Robolectric.buildService(MuteOptionSever.class).create().get().onBind(new Intent()));
        MuteState state = MuteState.Stub.asInterface(
                Robolectric.buildService(MuteStateServer.class).create().get().onBind(new Intent()));

        mute.setRoom1Mute();
        assertTrue(state.getMuteState());
        mute.cancelRoom1Mute();
        assertFalse(state.getMuteState());
    }
}

package com.cyratra.remote;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.IBinder;

import com.cyratra.music.IMuteOptionServer;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The mute API other apps bind (J21): the manifest's MuteOptionSever answers IMuteOptionServer
 * with the app's own mute control, room by room.
 */
@RunWith(RobolectricTestRunner.class)
public class MuteOptionSeverTest {

    @BeforeClass
    public static void mainProcess() {
        // the app reads its process name from <cyratra.proc.dir>/<pid>/cmdline: the main process
        System.setProperty("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
    }

    @Test
    public void otherAppMutesAndUnmutesEachRoom() throws Exception {
        IBinder binder = Robolectric.buildService(MuteOptionSever.class).create().get().onBind(new Intent());
        IMuteOptionServer server = IMuteOptionServer.Stub.asInterface(binder);

        server.setRoom1Mute();
        assertTrue(server.getRoom1MuteState());
        assertFalse("room 2 is not touched by room 1", server.getRoom2MuteState());

        server.cancelRoom1Mute();
        assertFalse(server.getRoom1MuteState());

        server.setRoom2Mute();
        assertTrue(server.getRoom2MuteState());
        server.cancelRoom2Mute();
        assertFalse(server.getRoom2MuteState());
    }
}

package com.cyratra.remote;

import static org.junit.Assert.assertEquals;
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
 * with the app's own mute control: area one is muted and unmuted, area two has no mute of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class MuteOptionSeverTest {

    @BeforeClass
    public static void mainProcess() {
        // the app reads its process name from <cyratra.proc.dir>/<pid>/cmdline: the main process
        System.setProperty("cyratra.proc.dir", new File("src/test/resources/proc").getAbsolutePath());
    }

    @Test
    public void otherAppMutesAndUnmutesRoomOne() throws Exception {
        IBinder binder = Robolectric.buildService(MuteOptionSever.class).create().get().onBind(new Intent());
        IMuteOptionServer server = IMuteOptionServer.Stub.asInterface(binder);
        boolean room2 = server.getRoom2MuteState();

        server.setRoom1Mute();
        assertTrue(server.getRoom1MuteState());
        assertEquals("room 2 is not touched by room 1", room2, server.getRoom2MuteState());

        server.cancelRoom1Mute();
        assertFalse(server.getRoom1MuteState());

        // this device mutes area one only: the room-2 calls change no state
        server.setRoom2Mute();
        assertEquals(room2, server.getRoom2MuteState());
        server.cancelRoom2Mute();
        assertEquals(room2, server.getRoom2MuteState());
    }
}

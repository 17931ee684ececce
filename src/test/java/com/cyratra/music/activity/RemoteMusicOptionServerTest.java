package com.cyratra.music.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.IBinder;

import com.cyratra.music.IRemoteMusicOptionServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J21: another app binds the music option server and drives the player through IRemoteMusicOptionServer.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteMusicOptionServerTest {

    @Test
    public void aBoundClientSetsAndReadsThePlayMode() throws Exception {
        RemoteMusicOptionServer service = Robolectric.buildService(RemoteMusicOptionServer.class).create().get();
        IBinder binder = service.onBind(new Intent("com.cyratra.music.activity.RemoteMusicOptionServer"));
        IRemoteMusicOptionServer server = IRemoteMusicOptionServer.Stub.asInterface(binder);

        server.setPlayMode(2);

        assertEquals(2, server.getPlayMode());
    }
}

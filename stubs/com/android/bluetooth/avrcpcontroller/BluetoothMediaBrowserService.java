/*
 * Stand-in for the ROM's Bluetooth app service com.android.bluetooth/.avrcpcontroller.
 * BluetoothMediaBrowserService (a host: it runs in the system's Bluetooth process, not in this
 * app), which module.bt.BtOperation connects a MediaBrowser to. Like the real one it is a
 * MediaBrowserService holding one MediaSession whose token it hands to every browser that
 * connects; the session reports the AVRCP state of a paired phone. No phone is paired on this
 * host, so the session stays without playback state and the browse root has no children.
 */
package com.android.bluetooth.avrcpcontroller;

import android.media.browse.MediaBrowser;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.service.media.MediaBrowserService;

import java.util.ArrayList;
import java.util.List;

public class BluetoothMediaBrowserService extends MediaBrowserService {
    private MediaSession session;

    @Override
    public void onCreate() {
        super.onCreate();
        session = new MediaSession(this, "BluetoothMediaBrowserService");
        setSessionToken(session.getSessionToken());
    }

    @Override
    public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        return new BrowserRoot("__ROOT__", null);
    }

    @Override
    public void onLoadChildren(String parentId, Result<List<MediaBrowser.MediaItem>> result) {
        result.sendResult(new ArrayList<MediaBrowser.MediaItem>());
    }

    @Override
    public void onDestroy() {
        session.release();
        super.onDestroy();
    }
}

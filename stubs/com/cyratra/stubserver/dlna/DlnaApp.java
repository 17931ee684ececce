/*
 * Stand-in for the DLNA renderer app (another app on the device, a host): the service
 * DlnaServiceManager binds with the action "com.cyratra.dlnaService" (AIDL DlnaDataServer, events
 * back through DlnaDataCallback). It keeps what the music app sends (setString: name, volume, play
 * state, progress, by type code) and answers getString with it. It has no UPnP side: push() stands
 * for a phone's controller handing it a track (set the URI and play), which it passes on to every
 * registered callback as the DLNA app does (type 0x10, the track as JSON).
 */
package com.cyratra.stubserver.dlna;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.cyratra.music.dlnamusicservice.DlnaDataCallback;
import com.cyratra.music.dlnamusicservice.DlnaDataServer;
import com.cyratra.music.dlnamusicservice.IDlnaServiceManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DlnaApp extends Service {
    /** What the music app sent, by type code (IDlnaServiceManager.NOTIFY_*). */
    public static final Map<Integer, String> received = new ConcurrentHashMap<>();
    private static final CopyOnWriteArrayList<DlnaDataCallback> callbacks = new CopyOnWriteArrayList<>();

    private final DlnaDataServer.Stub binder = new DlnaDataServer.Stub() {
        @Override
        public void setString(int type, String value) {
            received.put(type, value == null ? "" : value);
        }

        @Override
        public String getString(int type) {
            String v = received.get(type == IDlnaServiceManager.DLNA_GET_NAME ? IDlnaServiceManager.NOTIFY_DLNA_NAME : type);
            return v == null ? "" : v;
        }

        @Override
        public void registerCallback(DlnaDataCallback callback) {
            callbacks.addIfAbsent(callback);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** A controller on the network pushes a track to this renderer and starts it. */
    public static void push(String name, String artist, String album, String cover, String url) throws RemoteException {
        String json;
        try {
            json = new JSONObject().put("name", name).put("artist", artist).put("album", album)
                    .put("albumImageUrl", cover).put("playUrl", url).toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        for (DlnaDataCallback callback : callbacks) {
            callback.onDlnaDataCallback(IDlnaServiceManager.DLNA_SET_MUSIC, json);
        }
    }

    /** A controller sends the renderer another command (a seek, a volume: type IDlnaServiceManager.DLNA_*). */
    public static void send(int type, String data) throws RemoteException {
        for (DlnaDataCallback callback : callbacks) {
            callback.onDlnaDataCallback(type, data);
        }
    }
}

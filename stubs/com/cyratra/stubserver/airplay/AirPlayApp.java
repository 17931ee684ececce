/*
 * Stand-in for the AirPlay receiver app com.sntron.airplay (another app on the device, a host): its
 * service, which the music app starts and stops with the action "action.sntron.airplay.service"
 * (AirplayModule) and binds with the action "com.cyratra.music_AirPlayServer"
 * (AirPlayOperationServerImp, AIDL IAirPlayOperationServer). It keeps the name it is given (the
 * name phones see), whether a phone is connected and how often it was started; it has no AirPlay
 * receiver, so no phone ever connects unless airPlayConnect is called.
 */
package com.cyratra.stubserver.airplay;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.cyratra.music.IAirPlayOperationServer;

public class AirPlayApp extends Service {
    private static final String TAG = "AirPlayApp";

    /** The AirPlay name phones see; null before the music app sets one. */
    public static volatile String name;
    public static volatile boolean connected;
    public static volatile int starts;

    private final IAirPlayOperationServer.Stub binder = new IAirPlayOperationServer.Stub() {
        @Override
        public boolean setAirPlayName(String newName) {
            Log.d(TAG, "setAirPlayName " + newName);
            name = newName;
            return true;
        }

        @Override
        public String getAirPlayName() {
            return name;
        }

        @Override
        public void disConnectAirPlay() {
            connected = false;
        }

        @Override
        public void airPlayConnect() {
            connected = true;
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        starts++;
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}

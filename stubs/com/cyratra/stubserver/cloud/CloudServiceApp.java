/*
 * Stand-in for the cloud service app on the device (a host): the service this app binds with the
 * action "com.cyratra.cloud_service" (cloud.CloudServiceImp, music.mqtt.CloudServiceImp) and feeds
 * through CloudService with the music lists and IoT messages it wants sent to the cloud. No cloud
 * is reachable here, so it keeps the last message of each kind (and how many came) and logs them.
 */
package com.cyratra.stubserver.cloud;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.cyratra.mqttclient.CloudService;

public class CloudServiceApp extends Service {

    private static final String TAG = "CloudServiceApp";

    public static volatile String lastMusicList;
    public static volatile String lastIotMessage;
    public static volatile int pushed;

    private final CloudService.Stub binder = new CloudService.Stub() {
        @Override
        public void pushIOTMessage(String iotJsonMessage) {
            Log.d(TAG, "iot: " + iotJsonMessage);
            lastIotMessage = iotJsonMessage;
            pushed++;
        }

        @Override
        public void pushMusicList(String playListJsonMessage) {
            Log.d(TAG, "music list: " + playListJsonMessage);
            lastMusicList = playListJsonMessage;
            pushed++;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}

/*
 * Stand-in for the voice system app com.cyratra.voicesystem (another app on the device, a host):
 * the service music.voice.VoiceControlAIDL binds with the action
 * "com.cyratra.voicesystem.service.VoiceControlAIDLInterface" (AIDL VoiceControlInterface) to have
 * replies spoken. It has no speech engine: it keeps the texts it is asked to speak, in order.
 */
package com.cyratra.stubserver.voicesystem;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.cyratra.music.VoiceControlInterface;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VoiceSystemApp extends Service {
    public static final List<String> spoken = new CopyOnWriteArrayList<>();

    private final VoiceControlInterface.Stub binder = new VoiceControlInterface.Stub() {
        @Override
        public void playText(String text) {
            Log.d("VoiceSystemApp", "playText " + text);
            spoken.add(text);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}

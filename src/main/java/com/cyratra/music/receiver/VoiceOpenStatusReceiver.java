/*
 * Forwards a voice open/closed broadcast to the voice control singleton. A broadcast with the
 * voice state action has its boolean "state" extra passed to the status callback, and any other
 * action is ignored.
 */
package com.cyratra.music.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyratra.music.MusicApplication;
import com.cyratra.remote.VoiceControlAIDL;

public class VoiceOpenStatusReceiver extends BroadcastReceiver {

    private static final String STATUS_KEY = "state";

    private static final String VOICE_STATUS_ACTION = "com.cyratra.key.Voice.state";
    private static final String TAG = "VoiceOpenStatusReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        switch (action){
            case VOICE_STATUS_ACTION:
                // A missing extra counts as closed, because the default given here is false.
                boolean isOpen = intent.getBooleanExtra(STATUS_KEY, false);
                VoiceControlAIDL.getInstance(MusicApplication.getInstance()).onVoiceStatusCallback(isOpen);
                break;
            default:
                break;
        }
    }
}

/*
 * Receives the light scene alarm broadcast, reads the alarm id from its extra and passes it to
 * SceneAlarmManager; every other action is ignored.
 */
package com.cyratra.light.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cyratra.light.alarm.SceneAlarmManager;

public class SceneReceiver extends BroadcastReceiver {

    private static final String TAG = "SceneReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        switch (action) {
            case "com.cyratra.music.action.LIGHT_SCENE_ALARM":
                // -1 is the fallback when the extra is missing, so such broadcasts are logged but
                // never run.
                long id = intent.getLongExtra("alarmData", -1);
                Log.d(TAG, "receiver Light alarm id is " + id);
                if (id != -1) {
                    SceneAlarmManager.getInstance().onRunAlarm(id);
                }
                break;
            default:
                break;
        }
    }
}

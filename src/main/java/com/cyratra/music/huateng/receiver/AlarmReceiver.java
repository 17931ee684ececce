/*
 * Receives the music alarm broadcast and forwards its alarm id to HuatengAutoPlayManager, and the
 * auto-reboot alarm to AlarmAutoRebootManager, logging every action it gets.
 */
package com.cyratra.music.huateng.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cyratra.music.huateng.reboot.AlarmAutoRebootManager;
import com.cyratra.music.huateng.utils.HuatengAutoPlayManager;

public class AlarmReceiver extends BroadcastReceiver {

    private static final String TAG = "AlarmReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.d(TAG, "收到Contoso闹钟广播：" + action);
        switch (action) {
            case "com.cyratra.music.action.Huateng_Music_Alarm":
                // If the extra is missing, -1 is passed on unchanged to attachHuatengAlarm.
                long alarmId = intent.getLongExtra("alarmData", -1L);
                HuatengAutoPlayManager.getInstance().attachHuatengAlarm(alarmId);
                break;
            case AlarmAutoRebootManager.ACTION_RECEIVED_ALARM_REBOOT:
                AlarmAutoRebootManager.getInstance().onReceivedAlarmReboot();
                break;
            // Any other action is logged above and then ignored.
            default:
                break;
        }
    }

}

/*
 * Turns custom key broadcasts into device actions. A volume key sets area-1 volume from an extra,
 * while the music, more-apps and settings keys open their screens. Each action must match one of
 * the public constants exactly, so senders must use those strings.
 */
package com.cyratra.launcher.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cyratra.launcher.MoreAppActivity;
import com.cyratra.launcher.MorePageActivity;
import com.cyratra.music.utils.ActivityHelper;
import com.cyratra.settings.newSetting.NewSettingActivity;
import com.cyratra.volume.VolumeOperationImp;

public class SlipButtonReceiver extends BroadcastReceiver {
    private static final String TAG = "SlipButtonReceiver";

    public static final String VOLUME_BUTTON = "com.cyratra.key.SetVolume";
    public static final String VOICE_BUTTON = "com.cyratra.key.Voice";
    public static final String MUSIC_BUTTON = "com.cyratra.key.Music";
    public static final String MORE_APP_BUTTON = "com.cyratra.key.MoreApp";
    public final static String SETTINGS_BUTTON = "com.cyratra.key.Settings";
    public static final String VOLUME_VALUE = "Volume";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "onReceive: action = " + intent.getAction());
        switch (intent.getAction()) {
            case VOLUME_BUTTON:
                //设置音量
                int volumeValue = intent.getIntExtra(VOLUME_VALUE, 1000);
                if (volumeValue != 1000) {
                    if(volumeValue <0){
                        volumeValue = 0;
                    }else if(volumeValue > VolumeOperationImp.getInstance().getArea1MaxVolume()){
                        volumeValue = VolumeOperationImp.getInstance().getArea1MaxVolume();
                    }
                    VolumeOperationImp.getInstance().setArea1Volume(volumeValue);
                }
                break;
            case VOICE_BUTTON:
                //语音服务
                Log.d(TAG, "VOICE_BUTTON: ");
                break;
            case MUSIC_BUTTON:
                //播放独立播放页面
                Intent music = new Intent(context, MorePageActivity.class);
                music.putExtra("OPTION", "PLAY_PAGE");
                // A receiver's context is not an activity, so the new-task flag is needed for
                // startActivity to launch from here; the same holds for the other launches below.
                music.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(music);
                break;
            case MORE_APP_BUTTON:
                Intent intent1 = new Intent(context, MoreAppActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent1);
                break;
            case SETTINGS_BUTTON:
                // Returns early when the settings screen is already on top, so repeated presses do
                // not stack another copy of it.
                if (ActivityHelper.getInstance().getTopActivity() instanceof NewSettingActivity)
                    return;
                Intent newSetting = new Intent(context, NewSettingActivity.class);
                newSetting.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(newSetting);
                break;
        }
    }
}

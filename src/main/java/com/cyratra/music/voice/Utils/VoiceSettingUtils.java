/*
 * Holds one lazily created helper that sends the device to the home screen and turns voice mute on
 * or off for area one through MuteControl. The first Context passed to getInstance is kept for
 * good; later calls ignore their argument, so goHome always starts activities from that first
 * Context.
 */
package com.cyratra.music.voice.Utils;

import android.content.Context;
import android.content.Intent;

import com.cyratra.mute.MuteControl;
import com.cyratra.mute.MuteControlType;
import com.cyratra.mute.MuteOperationType;

public class VoiceSettingUtils {

    private static final String TAG = "VoiceSettingUtils";

    private Context mContext;

    private static VoiceSettingUtils voiceSettingUtils;

    private MuteControl muteControl;

    private VoiceSettingUtils(Context context) {
        mContext = context;
        muteControl = MuteControl.getInstance();
    }

    /**
     * The outer null check skips the lock once the instance exists; the inner check stops two
     * threads that both saw null from each building one.
     */
    public static VoiceSettingUtils getInstance(Context context) {
        if (voiceSettingUtils == null) {
            synchronized (VoiceSettingUtils.class) {
                if (voiceSettingUtils == null) {
                    voiceSettingUtils = new VoiceSettingUtils(context);
                }
            }
        }
        return voiceSettingUtils;
    }

    public void goHome() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        // Starting an activity from a Context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or Android throws on startActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        mContext.startActivity(intent);
    }

    /**
     * true calls setMute and false calls cancelMute, with the same area and operation type, so
     * each call undoes the other.
     */
    public void settingMute(boolean mute) {
        if (mute){
            muteControl.setMute(MuteControlType.MUTE_CONTROL_TYPE_AREA1, MuteOperationType.MUTE_OPERATION_TYPE_VOICE_MUTE);
        }else {
            muteControl.cancelMute(MuteControlType.MUTE_CONTROL_TYPE_AREA1, MuteOperationType.MUTE_OPERATION_TYPE_VOICE_MUTE);
        }
    }
}

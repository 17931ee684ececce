/*
 * Switches the device's audio routing between speaker, Bluetooth SCO, wired headset and earpiece
 * by setting AudioManager mode, SCO and speakerphone flags. It is a lazily created singleton bound
 * to the first context passed in.
 */
package com.cyratra.music.utils;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.util.Log;

public class AudioOutputUtils {

    private static final String TAG = AudioOutputUtils.class.getName();
    private AudioManager mAudioManager;
    private Context mContext;
    private static AudioOutputUtils instance = null;

    private AudioOutputUtils(Context context) {
        mContext = context;
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Double-checked lazy creation. Only the first caller's context is kept, and later context
     * arguments are ignored.
     */
    public static AudioOutputUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (AudioOutputUtils.class) {
                if (instance == null) {
                    instance = new AudioOutputUtils(context);
                }
            }
        }
        return instance;
    }

    public void changeToSpeaker() {
        // The communication mode with SCO turned off and speakerphone on sends voice audio to the loudspeaker.
        mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        mAudioManager.setBluetoothScoOn(false);
        mAudioManager.setSpeakerphoneOn(true);
        Log.d(TAG, "changeToSpeaker: 切换到外放");
    }

    public void changeToBluetooth() {
        mAudioManager.setMode(AudioManager.MODE_NORMAL);
        mAudioManager.setBluetoothScoOn(true);

        Log.d(TAG, "changeToBluetooth: 切换到蓝牙");
    }


    /**
     * Uses the given activity's AudioManager rather than the stored one. The activity's volume
     * keys then control the voice-call stream.
     */
    public void loudSpeaker(Activity context){
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setSpeakerphoneOn(true);
        context.setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    public void microSpeaker(Activity context){
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setSpeakerphoneOn(false);
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }


    public void changeToHeadset() {
        mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        // Stops any running SCO link before clearing the SCO and speakerphone flags, leaving audio
        // on the wired route.
        mAudioManager.stopBluetoothSco();
        mAudioManager.setBluetoothScoOn(false);
        mAudioManager.setSpeakerphoneOn(false);
    }

    public void changeToReceiver() {
        mAudioManager.setSpeakerphoneOn(false);
        // MODE_IN_COMMUNICATION only exists from Honeycomb on, so older releases fall back to
        // MODE_IN_CALL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } else {
            mAudioManager.setMode(AudioManager.MODE_IN_CALL);
        }
    }

}

/*
 * Turns broadcast key events and intercom state changes into actions on the screen saver, the
 * music player and the intercom. A key press (KEY_DOWN) wakes the screen for every code except 26.
 * A key release (KEY_UP) maps a few codes to play/pause, previous, next and a step through music
 * sources. The intercom action starts or stops the intercom from a state string. All other actions
 * and codes are ignored.
 */
package com.cyratra.launcher.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.remote.intercom.IntercomControl;
import com.cyratra.utils.ScreenSaverControl;

public class RemoteControlReceiver extends BroadcastReceiver {
    private static final String TAG = "RemoteControlReceiver";
    /**
     * These action strings, and the intercom one below, are matched directly in the switch in
     * onReceive.
     */
    public static final String KEY_DOWN = "com.cyratra.key.DOWN";
    public static final String KEY_UP = "com.cyratra.key.UP";
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.d(TAG, "onReceive: action = "+action);
        switch (action){
            case KEY_DOWN:
                // A missing keyCode extra reads as -1, which falls to the default branch and wakes
                // the screen.
                int keyCode = intent.getIntExtra("keyCode",-1);
                Log.d(TAG, "onReceive: KEY_DOWN keyCode = "+keyCode);
                switch (keyCode){
                    // Code 26 is the only key press that leaves the screen saver alone.
                    case 26:
                        break;
                    default:
                        ScreenSaverControl.getInstance().clickUpScreen();
                        break;
                }
                break;
            case KEY_UP:
                int keyCode2 = intent.getIntExtra("keyCode",-1);
                Log.d(TAG, "onReceive: KEY_UP keyCode = "+keyCode2);
                // Media actions run on release only, so one press of a media key first wakes the
                // screen on KEY_DOWN, then acts on KEY_UP.
                switch (keyCode2){
                    // 播放、暂停
                    case 85:
                        MusicOptionDefault.getInstance(context).pauseAndPlay();
                        break;
                    // 播放上一首
                    case 88:
                        MusicOptionDefault.getInstance(context).pre();
                        break;
                    // 播放下一首
                    case 87:
                        MusicOptionDefault.getInstance(context).next();
                        break;
                    // 切换播放音乐源
                    case 209:
                        // The next source depends on the current flag. If getIntentFlag reports
                        // the last value passed to doSwitchIntentSource, repeated presses walk
                        // 0→1→11→5→3→6→19→7→17→7→0. Flag 6 reaches 19 through the default branch.
                        // Flag 18 leads to 0 but is never entered by this cycle.
                        switch (MusicOptionDefault.getInstance(context).getIntentFlag()){
                            case 0:
                                MusicOptionDefault.getInstance(context).doSwitchIntentSource(1);
                                break;
                            case 1:
                                MusicOptionDefault.getInstance(context).doSwitchIntentSource(11);
                                break;
                            case 3:
                                MusicOptionDefault.getInstance(context).doSwitchIntentSource(6);
                                break;
                            case 5:
                                MusicOptionDefault.getInstance(context).doSwitchIntentSource(3);
                                break;
                            case 7:
                                // Flag 7 is reached twice in the cycle, and clickXMLY tells the
                                // visits apart. After 19 it is true and the next step is 17; after
                                // 17 it is false and the cycle returns to 0.
                                if(MusicOptionDefault.getInstance(context).getClickXMLY()){
                                    MusicOptionDefault.getInstance(context).doSwitchIntentSource(17);
                                }else {
                                    MusicOptionDefault.getInstance(context).doSwitchIntentSource(0);
                                }
                                break;
                            case 11:
                                MusicOptionDefault.getInstance(context).doSwitchIntentSource(5);
                                break;
                            // 网络电台
                            case 17:
                                // The flags are set before the switch to 7, so the next press sees
                                // clickXMLY false and returns to 0.
                                MusicOptionDefault.getInstance(context).setClickNetMusicState(false);
                                MusicOptionDefault.getInstance(context).setClickXMLY(false);
                                MusicOptionDefault.getInstance(context).setChildrenMode(false);
                                MusicOptionDefault.getInstance(context).setXmlyRadioMode(true);
                                MusicOptionDefault.getInstance(context).doSwitchIntentSource(7);
                                break;
                            case 18:
                                MusicOptionDefault.getInstance(context).doSwitchIntentSource(0);
                                break;
                            case 19:
                                MusicOptionDefault.getInstance(context).setClickNetMusicState(false);
                                MusicOptionDefault.getInstance(context).setClickXMLY(true);
                                MusicOptionDefault.getInstance(context).doSwitchIntentSource(7);
                                MusicOptionDefault.getInstance(context).setChildrenMode(false);
                                MusicOptionDefault.getInstance(context).setXmlyRadioMode(false);
                                break;
                            // Any flag not listed, including 6, switches to source 19.
                            default:
                                MusicOptionDefault.getInstance(context).doSwitchIntentSource(19);
                                break;
                        }
                        break;
                }
                break;
            case "com.cyratra.intercom.STATE":{
                String returnStr = intent.getStringExtra("INTERCOM_STATE");
                // A missing or empty state is ignored, as is any state other than the two handled
                // values.
                if(!TextUtils.isEmpty(returnStr)){
                    switch (returnStr){

                        case "INTERCOM_START_START":
                            IntercomControl.getInstance().intercomStart();
                            break;
                        case "INTERCOM_START_STOP":
                            IntercomControl.getInstance().intercomStop();
                            break;
                    }
                }
            }
        }
    }
}

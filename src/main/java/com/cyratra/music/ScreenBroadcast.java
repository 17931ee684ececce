/*
 * Reacts to device key and touch broadcasts. A power key release and a touch down go to the
 * ScreenSaverControl singleton, and a long press may reboot through BootUtils. Screen on/off,
 * power key down and touch up only log or do nothing.
 */
package com.cyratra.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cyratra.iotrs485.local485.utils.BootUtils;
import com.cyratra.utils.LogUtil;
import com.cyratra.utils.ScreenSaverControl;

public class ScreenBroadcast extends BroadcastReceiver {
    private static final String TAG = "ScreenBroadcast";

    /**
     * 屏幕状态广播
     */
    public static final String SCREEN_STATE_ON = "sntron.action.power.stateON";
    public static final String SCREEN_STATE_OFF = "sntron.action.power.stateOFF";
    /**
     *  电源键事件
     */
    public static final String POWER_UP_BUTTON_EVENT = "com.cyratra.key.POWERUP";
    public static final String POWER_DOWN_BUTTON_EVENT = "com.cyratra.key.POWERDOWN";
    public static final String POWER_LONG_BUTTON_EVENT = "com.cyratra.key.POWERLONG";
    /**
     * 点击屏幕状态
     */
    public static final String SCREEN_TOUCH_UP = "action.sntron.touch.UP";
    public static final String SCREEN_TOUCH_DOWN = "action.sntron.touch.DOWN";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogUtil.logd(this,TAG,"当前的广播地址为:" + action);
        switch (action){
            // Screen state changes are accepted but cause no action here.
            case SCREEN_STATE_ON:
                break;
            case SCREEN_STATE_OFF:
                break;

            /**
             * 电源键事件
             */
            case POWER_UP_BUTTON_EVENT:
                Log.d(TAG,"onReceive: 电源键事件UP");
                // Only the release of the power key drives the screen control; the press itself,
                // POWER_DOWN_BUTTON_EVENT, is just logged.
                ScreenSaverControl.getInstance().powerScreenControl();
                break;

            case POWER_DOWN_BUTTON_EVENT:
                Log.d(TAG,"onReceive: 电源键事件DOWN");
                break;

            case POWER_LONG_BUTTON_EVENT:
                Log.d(TAG,"onReceive: 电源长按事件 当前开关机状态 = " + BootUtils.getInstance().isPowerState());
                // The reboot is requested only when isPowerState returns false; when it returns
                // true, the long press is just logged.
                if (!BootUtils.getInstance().isPowerState()){
                    BootUtils.getInstance().sysReboot();
                }
                break;

            /**
             * 点击屏幕状态
             */

            case SCREEN_TOUCH_DOWN:
                Log.d(TAG,"onReceive: 点击屏幕状态  DOWN");

                // The touch down event is the one that calls clickUpScreen; the matching UP
                // broadcast only logs.
                ScreenSaverControl.getInstance().clickUpScreen();
                break;

            case SCREEN_TOUCH_UP:
                Log.d(TAG,"onReceive: 点击屏幕状态  UP");
                break;
        }
    }
}

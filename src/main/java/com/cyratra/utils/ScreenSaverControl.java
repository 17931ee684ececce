/*
 * Watches for user inactivity. Once the configured number of seconds passes with no touch, it
 * either turns the display off or launches an external screensaver activity. The single instance
 * joins MusicOptionDefault's periodic tick through startScreenSaver and leaves it through
 * stopScreenSaver. Each tick runs onTimerUpdateState, which compares the current time with
 * clickEndTime. User activity goes through clickUpScreen, which restarts the countdown, clears the
 * fired latch and powers the screen back on.
 */
package com.cyratra.utils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

import com.cyratra.ioControl.Utils.RelayControl;
import com.cyratra.iotrs485.local485.utils.BootUtils;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.screencontorl.ScreenControl;

public class ScreenSaverControl implements MusicOptionDefault.OnTimerUpdateState {

    private static final String TAG = ScreenSaverControl.class.getName();

    private static ScreenSaverControl instance = null;

    public static final String SCREENSAVER_STYLE = "SCREENSAVER_STYLE";

    /**
     * Milliseconds timestamp that the idle countdown is measured from; the constructor,
     * clickUpScreen and resetClickEndTime all set it to now.
     */
    private long clickEndTime = -1;    // 点击结束时间

    /**
     * Idle limit in seconds, with 0 meaning disabled. It stays 0 until setSleepTime or
     * getSleepTime fills it, so ticks do nothing before one of them runs.
     */
    private long sleepTime = 0;

    public static final String SCREEN_SAVER_KEY = "SCREEN_SAVER_KEY";

    /**
     * Latch set when the screensaver fires so later ticks do not fire it again. Only clickUpScreen
     * clears it; resetClickEndTime does not.
     */
    private boolean isStartScreen = false;

    private SPUtil spUtil;

    private ScreenControl screenControl;

    private String screenSaverType;

    private ScreenSaverControl() {
        spUtil = SPUtil.getIntance(MusicApplication.getInstance());
        screenControl = ScreenControl.getInstance();
        clickEndTime = System.currentTimeMillis();

        screenSaverType = spUtil.getString("settings_screen_saver", "normal");
    }

    public static ScreenSaverControl getInstance(){
        if (instance == null) {
            synchronized (ScreenSaverControl.class) {
                if (instance == null) {
                    instance = new ScreenSaverControl();
                }
            }
        }
        return instance;
    }

    /**
     * Persists the value and keeps the tick subscription in step with it: 0 unregisters, anything
     * else registers.
     */
    public void setSleepTime(long sleepTime) {
        this.sleepTime = sleepTime;

        spUtil.put("settings_screen_sleep_time", sleepTime);

        if (sleepTime == 0) {
            stopScreenSaver();
        } else {
            startScreenSaver();
        }
    }

    /**
     * Any value other than the three accepted strings is ignored without storing anything.
     */
    public void setScreenSaverType(String screenSaverType) {
        if (screenSaverType.equals("normal") || screenSaverType.equals("weather") || screenSaverType.equals("MAGAZINE")) {
            this.screenSaverType = screenSaverType;
            spUtil.put("settings_screen_saver", screenSaverType);
        }
    }

    public long getSleepTime() {
        // Reads the stored value, 60 seconds when unset, and as a side effect also starts or stops
        // the tick subscription.
        sleepTime = spUtil.getLong("settings_screen_sleep_time", 60);
        Log.d(TAG, "getSleepTime: " + sleepTime);
        if (sleepTime == 0) {
            stopScreenSaver();
        } else {
            startScreenSaver();
        }
        return sleepTime;
    }


    /**
     * 控制屏幕电源
     */
    public void powerScreenControl() {
        screenControl.setScreenState(!screenControl.getScreenState());
    }

    /**
     * 消除息屏
     */
    public void clickUpScreen() {
        clickEndTime = System.currentTimeMillis();
        isStartScreen = false;

        if (BootUtils.getInstance().isPowerState() && !screenControl.getScreenState()) {
            screenControl.setScreenState(true);
        }
    }

    /**
     * 开启倒计时任务
     */
    public void startScreenSaver() {
        boolean b = MusicOptionDefault.getInstance(MusicApplication.getInstance()).addTimerUpdateState(this);
        Log.d(TAG, "startScreenSaver: b = " + b);
    }

    /**
     * 停止倒计时任务
     */
    public void stopScreenSaver() {
        MusicOptionDefault.getInstance(MusicApplication.getInstance()).removeTimerUpdateState(this);
    }

    public void resetClickEndTime() {
        clickEndTime = System.currentTimeMillis();
    }

    /**
     * 面板首页回到前台时调用：从现在起重新计时，并开启倒计时任务
     */
    public void startCheckScreensaver() {
        resetClickEndTime();
        startScreenSaver();
    }


    @Override
    public void onTimerUpdateState() {

        Log.d(TAG, "onTimerUpdateState: sleepTime = " + sleepTime + "    clickEndTime = " + clickEndTime);

        if (RelayControl.getInstance().isLockState())
            return;     // 锁屏不息屏

        // Seconds are scaled to milliseconds. With sleepTime 60 and the last click at T, the first
        // tick after T+60000 ms passes this test.
        if (sleepTime != 0 &&  System.currentTimeMillis() > clickEndTime + sleepTime * 1000 && !isStartScreen) {
            // Also requires the screen on, device power on and no voice operation in progress. If
            // any of these fails, the latch stays clear and the check repeats on the next tick.
            if (screenControl.getScreenState() && BootUtils.getInstance().isPowerState()
                    && !MusicPlayStatusDefault.getInstance().getVoiceOperation()) {
                isStartScreen = true;
                Log.d(TAG, "onTimerUpdateState: 开启屏保 type = " + spUtil.getInt(SCREENSAVER_STYLE, 6) );
                Intent intent = new Intent();
                // Starting an activity from the application context rather than from an activity
                // requires FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                intent.setPackage("com.cyratra.screensaver_64");
                // Style 6, which is also the default when nothing is stored, only switches the
                // display off. Any other style is passed to the screensaver activity as an extra.
                if (spUtil.getInt(SCREENSAVER_STYLE, 6) == 6) {

                    screenControl.setScreenState(false);
                    Log.d(TAG, "onTimerUpdateState: 启动锁屏黑屏");

                } else {

                    intent.setAction("com.cyratra.screensaver_64.ScreenSaverActivity");

                    intent.putExtra(SCREENSAVER_STYLE, spUtil.getInt(SCREENSAVER_STYLE, 6) );
                    try {
                        MusicApplication.getInstance().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }
}

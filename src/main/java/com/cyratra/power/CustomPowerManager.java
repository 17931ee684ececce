/*
 * Reboots the device through the system PowerManager, which one instance created when the class
 * loads holds. It writes a play-log entry before and after the reboot call.
 */
package com.cyratra.power;

import android.content.Context;
import android.os.PowerManager;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.cloudmusic.Utils.PlayLogUtils;

public class CustomPowerManager {

    /**
     * Built at class load, so MusicApplication.getInstance() must already return a live context
     * when this class is first used.
     */
    private static final CustomPowerManager instance = new CustomPowerManager();
    private static final String TAG = CustomPowerManager.class.getName();

    private Context mContext = null;
    private PowerManager powerManager = null;


    private CustomPowerManager() {
        mContext = MusicApplication.getInstance();
        powerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
    }

    public static CustomPowerManager getInstance() {
        return instance;
    }

    public void reboot(){
        PlayLogUtils.getInstance().addPlayLog("onReboot", true);
        powerManager.reboot(null);
        PlayLogUtils.getInstance().addPlayLog("onReboot1111222", true);
    }

}

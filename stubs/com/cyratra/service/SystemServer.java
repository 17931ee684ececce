/*
 * Stand-in for com.cyratra.service.SystemServer, the app's client of the ROM's system services
 * (power, language, automatic time, screen and Ethernet), which run in the device's ROM and which no
 * build here has. The bind* calls keep the application context, as the real client keeps its
 * connections; each request is then carried out with the platform's own settings where Android has
 * one (clock, automatic time, screen-off timeout) and otherwise kept in this object and logged. The date and the
 * time of day are each set on the device's clock as it stands (robolectric.properties instruments this class, so
 * System.currentTimeMillis here is the device's).
 * The sleep time is counted down on the main looper, as the device does, and then the panel is put
 * off the way the power-off alarm does it (BootUtils.powerOff); a new time replaces it, 0 cancels.
 */
package com.cyratra.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;

import com.cyratra.iotrs485.local485.utils.BootUtils;
import com.google.gson.Gson;

import java.util.Calendar;

public class SystemServer {
    private static final String TAG = "SystemServer";
    private static SystemServer instance = null;
    private Context context;
    private String language;
    private String screenSaver;
    private int sleepSeconds;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable sleepOver = () -> BootUtils.getInstance().powerOff();
    private boolean ethernetEnabled;
    private boolean staticIp;
    private String ethernetInfo;
    private String staticEthernetInfo;

    public static synchronized SystemServer getInstance() {
        if (instance == null) {
            instance = new SystemServer();
        }
        return instance;
    }

    private void bind(Context context, String name) {
        this.context = context.getApplicationContext();
        Log.d(TAG, "bind " + name);
    }

    public void bindPowerServer(Context context) {
        bind(context, "power");
    }

    public void bindLanguageServer(Context context) {
        bind(context, "language");
    }

    public void bindAutoUpdateTimeServer(Context context) {
        bind(context, "autoUpdateTime");
    }

    public void bindSystemServer(Context context) {
        bind(context, "system");
    }

    public void powerOff() {
        Log.d(TAG, "powerOff");
    }

    public void restSystem() {
        Log.d(TAG, "restSystem");
    }

    public void cancelScreen() {
        Log.d(TAG, "cancelScreen");
    }

    public void cancelPowerOn(long time) {
        Log.d(TAG, "cancelPowerOn " + time);
    }

    public void setSleep(int seconds) {
        sleepSeconds = seconds;
        Log.d(TAG, "setSleep " + seconds);
        handler.removeCallbacks(sleepOver);
        if (seconds > 0) {
            handler.postDelayed(sleepOver, seconds * 1000L);
        }
    }

    public void updateLanguage(String language) {
        this.language = language;
        Log.d(TAG, "updateLanguage " + language);
    }

    public void setAutoUpdateTime(boolean auto) {
        if (context != null) {
            Settings.Global.putInt(context.getContentResolver(), Settings.Global.AUTO_TIME, auto ? 1 : 0);
        }
    }

    public void setTime(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis()); // the device's clock, not the host's
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        SystemClock.setCurrentTimeMillis(c.getTimeInMillis());
    }

    public void setDate(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis()); // the device's clock, not the host's
        c.set(year, month, day);
        SystemClock.setCurrentTimeMillis(c.getTimeInMillis());
    }

    public void setScreenSleep(long mills, String screenSaver) {
        this.screenSaver = screenSaver;
        if (context != null) {
            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, (int) mills);
        }
    }

    public boolean setEthernetEnabled(boolean enable) {
        ethernetEnabled = enable;
        return true;
    }

    public void setStaticIp(boolean enable) {
        staticIp = enable;
    }

    /** info is the app's EthrnethInfo; it is kept as the JSON the get calls hand back. */
    public void setIpConfiguration(Object info) {
        staticEthernetInfo = new Gson().toJson(info);
        ethernetInfo = staticEthernetInfo;
    }

    /** Before any configuration it answers the switch states kept here. */
    public String getEthernetInfo() {
        if (ethernetInfo == null) {
            com.google.gson.JsonObject state = new com.google.gson.JsonObject();
            state.addProperty("openEth", ethernetEnabled);
            state.addProperty("userStaticIp", staticIp);
            return state.toString();
        }
        return ethernetInfo;
    }

    public String getStaticEhrnetInfo() {
        return staticEthernetInfo;
    }

    /** An IPv4 address of four numbers 0..255; a gateway may not end in 0 or 255. */
    public boolean validateAddresses(String info, boolean isGateWay) {
        if (info == null || !info.matches("\\d{1,3}(\\.\\d{1,3}){3}")) {
            return false;
        }
        String[] parts = info.split("\\.");
        for (String p : parts) {
            if (Integer.parseInt(p) > 255) {
                return false;
            }
        }
        int last = Integer.parseInt(parts[3]);
        return !isGateWay || (last != 0 && last != 255);
    }
}

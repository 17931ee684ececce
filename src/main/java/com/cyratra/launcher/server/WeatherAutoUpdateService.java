/*
 * Runs a weather refresh each time the service is started and re-arms an hourly alarm that starts
 * it again. onStartCommand lazily obtains the WeatherManager singleton, the AlarmManager and
 * SPUtil, then requests current weather only when the network is available. It then cancels and
 * reschedules a repeating RTC_WAKEUP alarm whose PendingIntent targets this same service, so every
 * run pushes the next one an hour out. onDestroy drops the cached references, and the next start
 * obtains them again.
 */
package com.cyratra.launcher.server;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.util.LogUtil;
import com.cyratra.music.util.NetUtil;
import com.cyratra.music.util.SPUtil;
import com.cyratra.weather.data.Constants;
import com.cyratra.weather.data.WeatherManager;

/*
  天气自动更新服务
 */

public class WeatherAutoUpdateService extends Service {
    private static final String TAG = "cyratraTAG";

    private WeatherManager weatherManager;
    private String tempCity = "";

    private static final String city_flag = "市";
    private static final String unknow_flag = "未知";
    private SPUtil spUtil;
    private AlarmManager alarmManager;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.logd(this, "开始天气请求");
        if (weatherManager == null)
            weatherManager = WeatherManager.getInstance();
        if (alarmManager == null)
            alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);


        if (spUtil == null)
            spUtil = SPUtil.getIntance(MusicApplication.getInstance());

        if (NetUtil.isNetworkAvailable(MusicApplication.getInstance()))
            updateWeather();


        Intent i = new Intent(this, WeatherAutoUpdateService.class);
        // The same target class and request code 10 identify the alarm, so the cancel below
        // removes the earlier schedule and alarms never stack up.
        PendingIntent pendingIntent = PendingIntent.getService(this, 10, i, PendingIntent.FLAG_CANCEL_CURRENT);

        alarmManager.cancel(pendingIntent);
        // 1000 * 60 * 60 = 3,600,000 ms; the first firing is one hour from now and the repeat
        // interval is also one hour.
        long trigger = 1000 * 60 * 60;//一个小时
        alarmManager.setRepeating(
                AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + trigger,
                trigger
                , pendingIntent);


        return super.onStartCommand(intent, flags, startId);
    }

    private void updateWeather() {
        String url = Constants.getCurrentWeatherUrl();
        // The request is handed to WeatherManager; nothing in this service reads a result.
        weatherManager.getCurrentWeatherData(url);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        weatherManager = null;
        spUtil = null;
        alarmManager = null;
    }

}

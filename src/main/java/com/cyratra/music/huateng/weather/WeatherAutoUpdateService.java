/*
 * Keeps weather data refreshed by rescheduling itself: every start sets an exact wake-up alarm two
 * hours ahead that starts this same service again, then asks WeatherDataManager for fresh weather
 * if the network is up. It cannot be bound, since onBind returns null.
 */
package com.cyratra.music.huateng.weather;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.cyratra.music.MusicApplication;
import com.cyratra.utils.NetUtils;

public class WeatherAutoUpdateService extends Service {

    private static final String TAG = WeatherAutoUpdateService.class.getName();

    private AlarmManager alarmManager;

    private WeatherDataManager weatherDataManager;

    @Override
    public void onCreate() {
        super.onCreate();
        weatherDataManager = WeatherDataManager.getInstance();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (alarmManager == null) {
            alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        }
        // Two hours in milliseconds: 2*60*60*1000 = 7,200,000.
        int hours = 2 * 60 * 60 * 1000;

        Intent receiverIntent = new Intent(this, WeatherAutoUpdateService.class);
        PendingIntent pendingIntent = PendingIntent.getService(this, 10, receiverIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The PendingIntent matches any earlier one for this service and request code 10, so
        // cancelling first leaves a single pending alarm however often the service is started.
        alarmManager.cancel(pendingIntent);
        long triggerTime = System.currentTimeMillis() + hours;
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
        Log.d(TAG, "下次更新天气的时间：" + triggerTime + "  当前时间：" + System.currentTimeMillis() + "  一个小时的毫秒数：" + hours);

        // Without a network no request is made, but the next alarm is already set, so the next
        // attempt comes two hours later.
        if (NetUtils.isNetworkAvailable(MusicApplication.getInstance())){
            Log.d(TAG,"天气服务更新");
            weatherDataManager.getWeather();
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}

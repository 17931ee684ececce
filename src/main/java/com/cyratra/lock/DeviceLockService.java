/*
 * Runs the lock check on a repeating five-hour schedule. Every start re-arms an alarm that starts
 * this same service again, then checks lock status if the network is up.
 */
package com.cyratra.lock;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.cyratra.music.MusicApplication;
import com.cyratra.utils.NetUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 用于判断设备是否正常使用，能否自定义语音服务功能
 */
public class DeviceLockService extends Service {

    private DeviceLockManager lockManager;
    private AlarmManager alarmManager;
    private static final String TAG = "DeviceLockService";
    @Override
    public void onCreate() {
        super.onCreate();
        lockManager = DeviceLockManager.getInstance();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (null == alarmManager) {
            alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        }
        // Five hours in milliseconds: 60 × 60 × 5 × 1000 = 18,000,000.
        int taskTime = 60 * 60 * 5 * 1000;
        formatTime(taskTime);

        Intent intent1 = new Intent(this, DeviceLockService.class);
        // The request code 10 and the target are the same each time, so cancel removes any pending
        // alarm before the new one is set, keeping only one scheduled run.
        PendingIntent pi = PendingIntent.getService(this, 10, intent1, PendingIntent.FLAG_CANCEL_CURRENT);
        alarmManager.cancel(pi);
        // From KitKat on, set may be deferred by the system, so setExact is used to hold the
        // five-hour interval.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + taskTime, pi);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + taskTime, pi);
        }
        // Without network the check is skipped, but the alarm above is already set, so it is
        // retried at the next run.
        if (NetUtils.isNetworkAvailable(MusicApplication.getInstance())) {
            Log.d(TAG, "获取设备锁的数据");
            lockManager.checkDeviceLockStatus();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void formatTime(int taskTime) {
        long time = System.currentTimeMillis() + taskTime;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(time));
        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        Log.d(TAG,"下次获取设备状态数据时间为：" +  hourOfDay + "时" + minute + "分" + " 时间为：" + time);
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

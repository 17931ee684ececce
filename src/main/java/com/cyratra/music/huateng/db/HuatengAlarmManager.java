/*
 * Stores alarms in the greenDAO HuatengAlarm table and schedules them with the system AlarmManager
 * as broadcasts that carry the alarm id. addAlarm turns the alarm's hour and minute into the next
 * matching moment and skips it if an alarm at that exact millisecond already exists. Otherwise it
 * inserts the alarm, notifies the listener and then schedules alarms again from the whole table.
 * The singleton takes its context and DAO from the application when the class loads, so the
 * database opens as soon as the class is first used.
 */
package com.cyratra.music.huateng.db;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.huateng.bean.HuatengAlarm;
import com.cyratra.music.huateng.bean.HuatengAlarmDao;

import java.util.Calendar;
import java.util.List;

public class HuatengAlarmManager {

    public static final String HUATENG_MUSIC_ALARM_ACTION = "com.cyratra.music.action.Huateng_Music_Alarm";
    private static final String TAG = "HuatengAlarmManager";
    public static final String EXTRA_DATA = "alarmData";
    /**
     * Built eagerly, so the field initialisers below open the database the first time the class is
     * touched.
     */
    private static final HuatengAlarmManager instance = new HuatengAlarmManager();
    /**
     * Only one listener is kept; registering a new one replaces the previous one.
     */
    private OnAlarmDataChangedListener dataChangedListener;
    private HuatengAlarm mHuatengAlarm;
    private Context mContext = MusicApplication.getInstance();
    private DaoManager daoManager = DaoManager.getInstance(mContext);
    private HuatengAlarmDao alarmDao= daoManager.getDaoSession().getHuatengAlarmDao();

    private HuatengAlarmManager() {
    }

    public static HuatengAlarmManager getInstance() {
        return instance;
    }

    

    public void setOnAlarmDataChangedListener(OnAlarmDataChangedListener listener) {
        dataChangedListener = listener;
    }

    public interface OnAlarmDataChangedListener{
        void onAlarmDataChanged();
    }

    public void addAlarm(HuatengAlarm alarm) {
        // The caller's object is stored and given its time here, so that same object is the one
        // inserted.
        mHuatengAlarm = alarm;
        long time = calculateAlarm(alarm.getHour(), alarm.getMinute()).getTimeInMillis();
        // 该时间已存在闹钟时不再添加
        if (checkTime(time)){
            return;
        }
        mHuatengAlarm.setTime(time);
        alarmDao.insert(mHuatengAlarm);
        if (dataChangedListener != null){
            dataChangedListener.onAlarmDataChanged();
        }
        // Scheduling reads the whole table back, so the new row is scheduled together with the
        // existing ones.
        calculateNextAlert();
    }
    public List<HuatengAlarm> getAlarmList(){
        return alarmDao.loadAll();
    }

    private boolean checkTime(long time){
        List<HuatengAlarm> huatengAlarms = alarmDao.queryBuilder().where(HuatengAlarmDao.Properties.Time.eq(time)).list();
        if (huatengAlarms != null && huatengAlarms.size() > 0){
            return true;
        } else {
            return false;
        }
    }

    public void calculateNextAlert() {
        AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        PendingIntent sender;
        List<HuatengAlarm> alarmList = getAlarmList();
        for (HuatengAlarm alarm : alarmList) {
            // Only rows whose stored time is still in the future get a system alarm; rows in the
            // past are skipped and their stored time is not moved forward.
            if (am != null && alarm.getTime() > System.currentTimeMillis()) {

                Intent intent = new Intent();
                intent.setAction(HUATENG_MUSIC_ALARM_ACTION);
                // The receiver gets only this id and can load the row with getAlarm.
                intent.putExtra(EXTRA_DATA, alarm.getId());
                sender = PendingIntent.getBroadcast(mContext, (int) (long) alarm.getId(), intent, PendingIntent.FLAG_CANCEL_CURRENT);

                // From API 19 onward a plain set may be deferred by the system, so setExact is
                // used to fire on time; RTC_WAKEUP wakes a sleeping device.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    am.setExact(AlarmManager.RTC_WAKEUP, alarm.getTime(), sender);
                } else {
                    am.set(AlarmManager.RTC_WAKEUP, alarm.getTime(), sender);
                }
            }
        }
    }
    
    public  HuatengAlarm getAlarm(Long id) {
        List<HuatengAlarm> list = alarmDao.queryBuilder().where(HuatengAlarmDao.Properties.Id.eq(id)).list();
        // Returns the first match or null when no row has this id.
        if (list.size() == 0) {
            return null;
        } else {
            return list.get(0);
        }
    }
    
    
    public  void deleteAlarm(HuatengAlarm mAlarm) {
        alarmDao.delete(mAlarm);
        // The listener is told only after the row is gone, so it can reload the list.
        if (dataChangedListener != null){
            dataChangedListener.onAlarmDataChanged();
        }
    }
    
    public static HuatengAlarm createAlarm() {
        HuatengAlarm mAlarm = new HuatengAlarm();
        // Builds an unsaved alarm with a default name and audio source 0; the caller sets hour and
        // minute, and addAlarm sets the time.
        mAlarm.setAudioSrc(0);
        mAlarm.setAlarmName("闹钟");   //设置闹钟名
        return mAlarm;
    }
    
    
    private Calendar calculateAlarm(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());

        int nowHour = c.get(Calendar.HOUR_OF_DAY);
        int nowMinute = c.get(Calendar.MINUTE);

        // if alarm time is not later than current time, then alarm
        // should be set to next day. So add one more day.
        if (hour < nowHour || (hour == nowHour && minute <= nowMinute)) {
            c.add(Calendar.DAY_OF_YEAR, 1); // tomorrow
        }
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        if (c.getTimeInMillis() < System.currentTimeMillis()) {
            // still in the past: move one week ahead
            c.add(Calendar.DAY_OF_WEEK_IN_MONTH, 1);
        }

        return c;
    }
}

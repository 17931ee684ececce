/*
 * Keeps alarms in the HuatengAlarm table and schedules the system AlarmManager to fire a broadcast
 * for the earliest one. addAlarm turns the alarm's hour and minute into the next time that clock
 * time occurs. It refuses to insert if another alarm already has that exact time, then stores the
 * alarm, notifies the listener and reschedules. calculateNextAlert scans all alarms, keeps the
 * earliest future time scheduled, and rewrites every stored time to its next occurrence. The
 * singleton is built eagerly, and its field setup reads MusicApplication.getInstance(), so the
 * application must exist before first use.
 */
package com.cyratra.music.stg.db;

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


    private static final String TAG="HuatengAlarmManager";

    private static final HuatengAlarmManager instance = new HuatengAlarmManager();

    private OnAlarmDataChangedListener dataChangedListener;

    /**
     * Field order matters: the context must be set before daoManager, and daoManager before
     * alarmDao, because each initializer uses the one before it.
     */
    private Context mContext = MusicApplication.getInstance();

    private HuatengAlarm mHuatengAlarm;

    private DaoManager daoManager = DaoManager.getInstance(mContext);

    private HuatengAlarmDao alarmDao=daoManager.getDaoSession().getHuatengAlarmDao();

    public static final String HUATENG_MUSIC_ALARM_ACTION = "com.cyratra.music.action.Huateng_Music_Alarm";

    public static final String EXTRA_DATA = "alarmData";


    public interface OnAlarmDataChangedListener {
        void onAlarmDataChanged();
    }

    public static HuatengAlarmManager getInstance() {
        return instance;
    }

    private HuatengAlarmManager(){

    }

    public void setOnAlarmDataChangedListener(OnAlarmDataChangedListener listener) {
        this.dataChangedListener = listener;
    }

    public void addAlarm(HuatengAlarm alarm){
         mHuatengAlarm=alarm;
        // For example, at 08:30 an alarm for 07:00 gets tomorrow 07:00, while one for 09:15 gets
        // today 09:15, both with seconds and milliseconds at zero.
        long Time=calculateAlarm(alarm.getHour(), alarm.getMinute()).getTimeInMillis();
        // Duplicates are compared by exact millisecond time, so a second alarm for the same hour
        // and minute is silently dropped, with no insert, no notification and no rescheduling.
        if(!checkTime((Time)))
        {
            mHuatengAlarm.setTime(Time);
            alarmDao.insert(mHuatengAlarm);
            if (dataChangedListener != null) {
                dataChangedListener.onAlarmDataChanged();
            }
            calculateNextAlert();
        }
    }

    public List<HuatengAlarm> getAlarmList(){
        return  alarmDao.loadAll();
    }

    private boolean checkTime(long alertTime){
        List<HuatengAlarm> alarms=alarmDao.queryBuilder().where(HuatengAlarmDao.Properties.Time.eq(alertTime)).list();
        if(alarms!=null&&alarms.size()>0){
            return  true;
        }
        return false;
    }

    public void calculateNextAlert() {
        final AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        List<HuatengAlarm> alarms = getAlarmList();
        HuatengAlarm mHuatengAlarm2 = null;
        for (HuatengAlarm mHuatengAlarm : alarms) {
            // Every alarm, not only the scheduled one, is moved to its next occurrence from now
            // and saved, so an alarm whose time has passed rolls to the next day.
            long nextTime=calculateAlarm(mHuatengAlarm.getHour(), mHuatengAlarm.getMinute()).getTimeInMillis();
            mHuatengAlarm.setTime(nextTime);
            alarmDao.update(mHuatengAlarm);
            if (mHuatengAlarm2 == null) {
                mHuatengAlarm2 = mHuatengAlarm;
            } else {
                if (mHuatengAlarm2.getTime() > mHuatengAlarm.getTime()) {
                    mHuatengAlarm2 = mHuatengAlarm;
                }
            }
            // Each pass schedules the earliest alarm seen so far. getBroadcast uses request code 0
            // with FLAG_CANCEL_CURRENT, so every call replaces the previous pending broadcast, and
            // only the last one set stays.
            if ((am != null)&&(mHuatengAlarm2.getTime()>System.currentTimeMillis())) {
                Intent i = new Intent();
                i.setAction(HUATENG_MUSIC_ALARM_ACTION);
                // The extra carries the alarm's database id, so the receiver can load the row with
                // getAlarm.
                i.putExtra(EXTRA_DATA, mHuatengAlarm2.getId());
                PendingIntent alarmIntent = PendingIntent.getBroadcast(mContext, 0, i, PendingIntent.FLAG_CANCEL_CURRENT);
                // From API 19, set() may deliver late, so setExact is used there to fire at the
                // stored time.
                if (Build.VERSION.SDK_INT >= 19) {
                    am.setExact(AlarmManager.RTC_WAKEUP, mHuatengAlarm2.getTime(), alarmIntent);
                } else {
                    am.set(AlarmManager.RTC_WAKEUP, mHuatengAlarm2.getTime(), alarmIntent);
                }
            }
        }

    }

    public HuatengAlarm getAlarm(Long id){
        List<HuatengAlarm> alarms=alarmDao.queryBuilder().where(HuatengAlarmDao.Properties.Id.eq(id)).list();
        // Returns null when no row has this id, otherwise the first match.
        if(alarms.size()==0){
            return  null;
        }
        return  alarms.get(0);
    }

    public void deleteAlarm(HuatengAlarm huatengAlarm){
        alarmDao.delete(huatengAlarm);
        final AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        if (am != null) {
            Intent i = new Intent();
            i.setAction(HUATENG_MUSIC_ALARM_ACTION);
            PendingIntent alarmIntent = PendingIntent.getBroadcast(mContext, 0, i, PendingIntent.FLAG_NO_CREATE);
            if (alarmIntent != null) {
                am.cancel(alarmIntent);
                alarmIntent.cancel();
            }
        }
       if(dataChangedListener!=null){
           dataChangedListener.onAlarmDataChanged();
       }
        calculateNextAlert();
    }

    public static HuatengAlarm createAlarm(){
        // Only the audio source (0) and a default name are set; hour and minute must be filled in
        // before addAlarm.
        HuatengAlarm mAlarm=new HuatengAlarm() ;
        mAlarm.setAudioSrc(0);
        mAlarm.setAlarmName("闹钟");
        return  mAlarm;
    }

    private Calendar calculateAlarm(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());

        int  nowHour = c.get(Calendar.HOUR_OF_DAY);
        int  nowMinute = c.get(Calendar.MINUTE);

        // A minute equal to the current one counts as already passed: at 10:05:30, an alarm for
        // 10:05 moves to tomorrow 10:05.
        if (hour < nowHour || (hour == nowHour && minute <= nowMinute)) {
            c.add(Calendar.DAY_OF_YEAR, 1);
        }
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        // If the time is still before now after the day check, it is pushed forward by one
        // DAY_OF_WEEK_IN_MONTH unit, which is a week.
        if (c.getTimeInMillis() < System.currentTimeMillis()) {
            c.add(Calendar.DAY_OF_WEEK_IN_MONTH, 1);
        }
        return c;
    }
}

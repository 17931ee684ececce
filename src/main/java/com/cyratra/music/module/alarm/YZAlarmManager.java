/*
 * Stores the app's alarms in a greenDAO table and schedules only the nearest upcoming enabled one
 * with the system AlarmManager. Every change (addAlarm, deleteAlarm, updateAlarm) writes the DAO,
 * reloads the cached list through updateList, notifies the single registered listener, and then
 * calls calcuateNextClock, which cancels the previously set PendingIntent and sets a new one.
 * updateList removes the entry returned for id AUTO_PLAY_ID from the cached list, and
 * getAutoPlayAlarm fetches that entry separately. Each alarm's time field caches its computed
 * trigger instant, and zero means it is recomputed from hour, minute and days of week.
 */
package com.cyratra.music.module.alarm;

import com.cyratra.music.bean.YZAlarm;
import com.cyratra.music.bean.YZAlarmDao;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.cyratra.log.EventLogManager;
import com.cyratra.music.cloudmusic.Utils.PlayLogUtils;
import com.cyratra.music.util.LogUtil;
import com.cyratra.music.util.YZMusicUtil;
import com.cyratra.music.util.greendao.DaoManager;
import com.cyratra.view.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class YZAlarmManager {
    private static final String TAG = YZAlarmManager.class.getName();
    /**
     * Cached rows minus the auto-play entry, rebuilt by updateList after every write; getAlarms
     * returns this same list object.
     */
    private List<YZAlarm> alarms;//闹钟列表
    YZAlarmDao alarmDao;
    public static final int TYPE_ALARM_ON=0;//闹钟打开
    public static final int TYPE_ALARM_OFF=1;//闹钟关闭
    public static final int AUTO_PLAY_ID=0;
    private YZAlarm mAYZAlarm=null;//本次设置的闹钟
    private boolean isAddAlarm=false;//是否新插入了闹钟

   /**
    * Shared by getCurrentTime and formatTime, which only feed the log lines written when an alarm
    * is set.
    */
   private static final String pattern = "yyyy-MM-dd HH:mm:ss";

    private static YZAlarmManager instance;
    AlarmsChangeListener listener;
    Context mContext;
    public interface  AlarmsChangeListener{
        void onAlarmsChanged();
    }
    /**
     * The last broadcast handed to AlarmManager, kept so calcuateNextClock can cancel it before
     * scheduling again; at most one alarm from this class is pending at a time.
     */
    private PendingIntent pi;
    private YZAlarmManager(Context context){
        this.mContext=context;
        // The list is loaded at construction, so getAlarms is usable as soon as getInstance
        // returns.
        alarmDao=DaoManager.getInstance(context).getDaoSession().getYZAlarmDao();
        updateList();

    }
    /**
     * Builds the instance lazily on the first call and keeps the application context, so no
     * Activity is held; the context passed on later calls is ignored.
     */
    public static YZAlarmManager getInstance(Context context){
        if(instance==null){
            instance=new YZAlarmManager(context.getApplicationContext());
        }
        return instance;
    }
    public void setAlarmListener(AlarmsChangeListener listener){
        this.listener=listener;
    }
    public void removeAlarmListener(){
        this.listener=null;
    }
    private void updateList(){
        //重新加载闹钟列表，排除自动播放闹钟
        alarms=alarmDao.loadAll();
        // getAlarm runs a fresh query; when there is no row with id 0 it returns null and the
        // remove call leaves the list unchanged.
        alarms.remove(getAlarm(0));

    }
    public List<YZAlarm> getAlarms(){
        return alarms;
    }

    public boolean addAlarm(YZAlarm alarm){
        boolean success=checkAlarm(alarm);
            if(success){
                // The time reset below makes getNextYZAlarm recompute this alarm's trigger from
                // its new hour, minute and days instead of reusing an instant cached earlier.
                mAYZAlarm=alarm;
                //每次更改闹钟，都要重新设置时间
                mAYZAlarm.setTime(0);
                // Upsert by primary key: when no row has this id the alarm is inserted and
                // isAddAlarm is set, otherwise the existing row is overwritten.
                if(alarmDao.load(alarm.getId())==null) {
                    //更新数据库，插入或者更新
                    alarmDao.insert(alarm);
                    isAddAlarm=true;
                }else{
                    alarmDao.update(alarm);
                }
                //更新数据列
                updateList();
                // The listener fires after updateList, so getAlarms already returns the reloaded
                // list inside the callback.
                if(listener!=null){
                    //回调监听
                    listener.onAlarmsChanged();
                }
                //重新设置闹钟
                calcuateNextClock();
                return true;
            }else{
                return false;
            }
    }
    /**
     * If the deleted alarm was the scheduled one, calcuateNextClock cancels its broadcast and arms
     * the next nearest alarm instead.
     */
    public void deleteAlarm(YZAlarm alarm)
    {

        alarmDao.delete(alarm);
        updateList();
        if(listener!=null){
            //回调监听
            listener.onAlarmsChanged();
        }
        calcuateNextClock();
    }
    /**
     * Unlike addAlarm this keeps the alarm's cached time, so a changed hour or minute takes effect
     * only if the caller has already set time back to 0.
     */
    public void updateAlarm(YZAlarm alarm)
    {
        alarmDao.update(alarm);
        updateList();
        if(listener!=null){
            //回调监听
            listener.onAlarmsChanged();
        }
        calcuateNextClock();
    }
    /**
     * Looks the row up by id and returns the first match, or null when there is none.
     */
    public YZAlarm getAlarm(long id){

        List<YZAlarm> list=alarmDao.queryBuilder().where(YZAlarmDao.Properties.Id.eq(id)).list();
        if(list.size()==0){
            return null;
        }else{
            return list.get(0);
        }

    }

    /**
     * Walks the cached list, gives each enabled alarm with time 0 a trigger instant from
     * calculateAlarm, and keeps the smallest instant strictly later than now; it returns null when
     * none qualifies. Example: at 10:00, enabled alarms cached at 10:30 and 11:00 today return the
     * 10:30 one, and an alarm whose cached instant has already passed is ignored.
     */
    public YZAlarm getNextYZAlarm() {
        long nextTime = Long.MAX_VALUE;
        YZAlarm nextYZAlarm = null;
        for (int i = 0; i < alarms.size(); ++i) {
            YZAlarm a = alarms.get(i);
            if (a.getEnabled()) {
                if (a.time == 0) {
                    YZAlarm.DaysOfWeek d = new YZAlarm.DaysOfWeek(a.daysOfWeek);
                    Calendar c = calculateAlarm(a.getHour(), a.getMinute(), d);
                    if(c == null)
                        continue;
                    // Stored only on the in-memory object, not written to the DAO; it is reused on
                    // later passes until addAlarm resets it to 0.
                    a.time = c.getTimeInMillis();
                }
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(a.time);
                if (a.time < nextTime && a.time > System.currentTimeMillis()) {
                    nextTime = a.time;
                    nextYZAlarm = a;
                }
            }
        }
        return nextYZAlarm;
    }

    public static YZAlarm createAlarm(int type) {
        YZAlarm alarm = new YZAlarm();
        // 0x80 is the days-of-week value that calcuateNextClock checks before attaching the id to
        // a power-off broadcast.
        alarm.setDaysOfWeek(0x80);//默认只执行一次
        alarm.setHour(TimeUtil.getCurrentHour());
        alarm.setMinute(TimeUtil.getCurrentMin());
        alarm.setVolume(15);

        // Any type other than the two constants leaves isShutDown and audiosrc at their defaults.
        switch (type) {
            case TYPE_ALARM_ON:
                alarm.setIsShutDown(false);
                alarm.setAudiosrc(14);
                break;
            case TYPE_ALARM_OFF:
                alarm.setIsShutDown(true);
                break;
        }

        return alarm;
    }

    /**
     * 获取自动播放闹钟（永远存在的闹钟）的实体对象
     */
    public YZAlarm getAutoPlayAlarm(){
        // When no row exists, a disabled placeholder is saved through addAlarm, which also reloads
        // the list, notifies the listener and reschedules; because it is disabled, getNextYZAlarm
        // never selects it.
        YZAlarm alarm=getAlarm(AUTO_PLAY_ID);
        if(alarm==null){
            alarm=new YZAlarm();
            alarm.setDaysOfWeek(0x80);
            alarm.setHour(TimeUtil.getCurrentHour());
            alarm.setMinute(TimeUtil.getCurrentMin());
            //默认关闭闹钟
            alarm.setEnabled(false);
            alarm.setVolume(15);
            alarm.setIsShutDown(false);
            // The fixed id lets later calls find this row and lets updateList exclude it from the
            // visible list.
            alarm.setId((long) AUTO_PLAY_ID);
            addAlarm(alarm);
        }
        return alarm;
    }



    /**
     * 检测alarm是否有效
     */
    public boolean checkAlarm(YZAlarm alarm){
        // Returns true for every alarm, so addAlarm always saves and reschedules.
        return true;
    }



    /**
     * 重新计算闹钟
     */
    public  void calcuateNextClock() {
        //检测时间是否更新
        if (YZMusicUtil.getInstance(mContext).timeIsUpdated() == false) {
            //时间没有更新
            return;
        }
        // Reached only after timeIsUpdated reports true; otherwise nothing is cancelled or
        // scheduled, and any earlier broadcast stays pending.
        AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Intent intent;
        //先移除闹钟，再进行计算
        if (pi != null)
            am.cancel(pi);

        // A null result means no enabled alarm lies in the future, so after the cancel above
        // nothing is pending.
        YZAlarm nextYZAlarm = getNextYZAlarm();

        if (nextYZAlarm != null) {
            LogUtil.logd(this, "alarm  calcuateNextClock   id="+nextYZAlarm.getId());
            intent = new Intent();
            if (nextYZAlarm.getIsShutDown()){
                intent.setAction("com.cyratra.music.action.ALARM_POWER_OFF");
                // Power-off alarms carry their id in DATA only when their days value is 0x80;
                // other power-off alarms are broadcast without it.
                if(nextYZAlarm.getDaysOfWeek()==0x80){
                    intent.putExtra("DATA",nextYZAlarm.getId());
                }
            }
            else{
                intent.setAction("com.cyratra.music.action.ALARM_POWER_ON");
                //这里是YZMusic的情况
                intent.putExtra("DATA",nextYZAlarm.getId());
            }
            // FLAG_CANCEL_CURRENT drops an existing matching PendingIntent first, so the receiver
            // gets this intent's extras rather than stale ones.
            pi = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            // RTC_WAKEUP takes wall-clock milliseconds and wakes the device when the alarm fires.
            am.set(AlarmManager.RTC_WAKEUP, nextYZAlarm.time, pi);

            // The target and current times are logged together so the gap between them can be read
            // from the logs.
            EventLogManager.getInstance().d(TAG,"设置的时间为："+formatTime(nextYZAlarm.time));
            EventLogManager.getInstance().d(TAG,"当前时间为："+getCurrentTime());

            PlayLogUtils.getInstance().addPlayLog("设置的时间为："+formatTime(nextYZAlarm.time),true);
            PlayLogUtils.getInstance().addPlayLog("当前时间为："+getCurrentTime(),true);
        }
    }

    /**
     * 按照闹钟信息，得到实际的日期和时间
     * @param hour 时
     * @param minute 分
     * @param daysOfWeek 闹钟日期
     * @return 返回最合适的闹钟完整时间
     */
    public static Calendar calculateAlarm(int hour,int minute,YZAlarm.DaysOfWeek daysOfWeek){
        // When the alarm's hour and minute are at or before the current time of day, the search
        // starts from tomorrow, whatever its days of week. Example: at 08:15 an alarm for 08:15
        // starts from tomorrow and one for 08:16 from today.
        Calendar calendar= Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int nowHour=calendar.get(Calendar.HOUR_OF_DAY);
        int nowMinute=calendar.get(Calendar.MINUTE);
        if(hour<nowHour){
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }else if(hour==nowHour){
            if(minute<=nowMinute){
                calendar.add(Calendar.DAY_OF_YEAR, 1);
            }
        }
        LogUtil.logd(1,"alarm","calculateAlarm hour="+hour+" min="+minute);
        LogUtil.logd(1,"alarm","calculateAlarm nowHour="+nowHour+" nowMinute="+nowMinute);

        // Only the time fields change, and seconds and milliseconds are zeroed so the trigger
        // lands exactly on the minute.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        int day = daysOfWeek.getNextDay(calendar);
        LogUtil.logd(1,"alarm","calculateAlarm day="+day);


        //day: 0为周一，6为周日
        switch (day){
            // Setting DAY_OF_WEEK moves the date within the Calendar's current week, whose first
            // day follows the locale; a day outside 0 to 6 leaves today's date.
            case 0:
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                break;
            case 1:
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
                break;
            case 2:
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
                break;
            case 3:
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
                break;
            case 4:
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
                break;
            case 5:
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                break;
            case 6:
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                break;
        }
        if(calendar.getTimeInMillis()<=System.currentTimeMillis()){
            calendar.add(Calendar.WEEK_OF_YEAR, 1);
        }


        LogUtil.logd(1,"alarm","calculateAlarm getday="+calendar.get(Calendar.DAY_OF_WEEK));
        return calendar;
    }


    private String getCurrentTime(){
        // A new SimpleDateFormat is built on each call, so no formatter instance is shared between
        // callers.
        Date date = new Date(System.currentTimeMillis()) ;
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }

    /**
     * 将毫秒转换成格式化时间
     * @param mSeconds
     * @return
     */
    private  String formatTime(long mSeconds) {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        // DateFormat.format(Object) reads a Number argument as epoch milliseconds, so the long
        // passes straight through.
        return formatter.format(mSeconds);
    }

}

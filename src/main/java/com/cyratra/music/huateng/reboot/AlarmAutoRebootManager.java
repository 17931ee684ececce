/*
 * Schedules a device reboot every two days at 12:30 midday, using an exact RTC_WAKEUP alarm that
 * broadcasts ACTION_RECEIVED_ALARM_REBOOT. runAutoAlarmRebootTask first checks the network; 5
 * seconds later the handler calls setRebootTask. setRebootTask picks the reboot time, stores it as
 * "autoRebootTime", stores "nextAutoRebootTime" two days later, and arms the alarm. When the
 * broadcast arrives, onReceivedAlarmReboot sets "isAutoReboot" and posts the actual reboot 5
 * seconds later, and each step is written to the control log.
 */
package com.cyratra.music.huateng.reboot;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.cyratra.iotrs485.local485.utils.BootUtils;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.huateng.log.ControlLogManager;
import com.cyratra.music.huateng.log.IControlLog;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.utils.NetworkUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 定时重启设备的功能
 * 功能说明
 * 重启设备是每间隔两天，在中午12:30左右执行重启;
 *
 */
public class AlarmAutoRebootManager {

    private static final String TAG = "AutoRebootManager";

    private static final String pattern = "yyyy-MM-dd HH:mm:ss";

    /**
     * 定时重启的广播
     */
    public static final String ACTION_RECEIVED_ALARM_REBOOT = "com.cyratra.action_AUTO_REBOOT";

    /**
     * Handler message codes; each is removed before being sent again, so at most one of each is
     * pending.
     */
    private static final int SET_REBOOT_TASK = 11;

    private static final int RUN_SYSTEM_REBOOT = 10;


    /**重启的频率*/
    private static final int AUTO_REBOOT_FREQUENCY = 2;

    /**过时的重启频率*/
    private static final int OBSOLETE_REBOOT_FREQUENCY = 1;

    /**
     * Delay in ms used both before setting the alarm and before rebooting after the broadcast:
     * 5*1000 = 5 s.
     */
    private static final int delayMillis = 5*1000;

    /**
     * If a computed reboot time formats to a string containing this date, the clock is treated as
     * not yet synced and no alarm is set.
     */
    private static final String SYSTEM_DEFAULT_TIME = "2022-07-25";

    private static final int HOUR = 12;
    private static final int MINUTE = 30;
    private static final int MILLISECOND = 0;
    private static final int SECOND = 0;

    private static final AlarmAutoRebootManager instance = new AlarmAutoRebootManager();

    /**
     *  上下文对象
     */
    private Context mContext = null;

    /**
     *  设置日历对象
     */
    private Calendar mCalendar = null;

    /**
     *  定时器对象
     */
    private AlarmManager alarmManager = null;

    private SPUtil spUtil;

    private Handler mHandler;

    private IControlLog mEventLog;

    public static AlarmAutoRebootManager getInstance(){
        return instance;
    }

    private AlarmAutoRebootManager(){

        mCalendar = Calendar.getInstance();
        mEventLog = ControlLogManager.getInstance();
        spUtil = SPUtil.getIntance(MusicApplication.getInstance());
        mContext = MusicApplication.getInstance();
        alarmManager = (AlarmManager)mContext.getSystemService(mContext.ALARM_SERVICE);
        // Uses the looper of the thread that first loads this class, so the delayed messages are
        // handled on that thread.
        mHandler = new Handler(Looper.myLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch(msg.what){
                    case SET_REBOOT_TASK:{
                        AlarmAutoRebootManager.this.setRebootTask();
                        break;
                    }
                    case RUN_SYSTEM_REBOOT:{
                        BootUtils.getInstance().sysReboot();
                        break;
                    }
                }
            }
        };
    }

    /**
     * 执行重启功能
     * 接收广播执行重启的指令
     */
    public void onReceivedAlarmReboot(){
        long currentTime = System.currentTimeMillis();
        String currentTimeStr = formatTimeToString(currentTime);
        String msg = currentTimeStr+" ---- "+"接收到重启的广播,即将执行重启指令";
        mEventLog.writeLog(TAG,msg, IControlLog.mLOG_LEVEL_DEBUG);
        //每次执行重启全部删除之前的重启任务
        mHandler.removeMessages(RUN_SYSTEM_REBOOT);
        // The flag is saved before the delay, so it is stored when the reboot runs. Removing
        // pending reboot messages first means repeated broadcasts still cause a single reboot, 5 s
        // after the last one.
        spUtil.put("isAutoReboot",true);
        mHandler.sendEmptyMessageDelayed(RUN_SYSTEM_REBOOT,delayMillis);
    }

    /**
     * 执行自动重启定时的任务
     */
    public void runAutoAlarmRebootTask(){
        //判断网络的有效性
        if(NetworkUtil.isNetworkAvailable(mContext)!=NetworkUtil.NET_NOCONNECT){
            // The clock is trusted only when there is a connection; without one nothing is
            // scheduled and the caller has to try again later.
            String msg = "执行自动重启的任务,当前网络可用,"+(delayMillis/1000)+"秒后"+"设置重启任务";
            mEventLog.writeLog(TAG,msg, IControlLog.mLOG_LEVEL_DEBUG);
            // Dropping any pending request merges quick repeat calls into one setRebootTask, 5 s
            // after the last call.
            mHandler.removeMessages(SET_REBOOT_TASK);
            mHandler.sendEmptyMessageDelayed(SET_REBOOT_TASK,delayMillis);
        }
        else{
            String msg = "不能执行自动重启的任务,当前网络无连接,时间不准确";
            mEventLog.writeLog(TAG,msg, IControlLog.mLOG_LEVEL_DEBUG);
        }
    }


    /***
     * 设置重启任务
     */
    private void setRebootTask(){
        //只有第一次设置的时候确定时间,后续不需要在重新确定时间
        long nextRebootTime = spUtil.getLong("nextAutoRebootTime",0);
        // Zero means no schedule is stored yet, so a fresh time is worked out from the current
        // clock.
        if(nextRebootTime==0){
            long rebootTime = calculateRebootTime();
            String rebootTimeStr = formatTimeToString(rebootTime);
            //防止将系统默认的时间设置到重启时间
            if(!rebootTimeStr.contains(SYSTEM_DEFAULT_TIME)){
                // Saved before calculateNextRebootTime, which reads "autoRebootTime" back and adds
                // two days. For example, called at 14:00 on day D, the alarm is D+1 12:30 and the
                // next time is D+3 12:30.
                spUtil.put("autoRebootTime",rebootTime);
                nextRebootTime = calculateNextRebootTime();
                String eventLogMsg =  "设置重启的时间为："+formatTimeToString(rebootTime)+"  ---- "+
                        "计算下一次的重启时间为："+formatTimeToString(nextRebootTime);

                Log.d(TAG,eventLogMsg);
                mEventLog.writeLog(TAG,eventLogMsg, IControlLog.mLOG_LEVEL_DEBUG);
                addRebootTask(rebootTime);
                // Stored only after the alarm is armed. The clock-not-synced branch stores
                // nothing, so the next call starts from scratch again.
                spUtil.put("nextAutoRebootTime",nextRebootTime);
            }else{//系统时间日期未更新,暂停设置自动重启
                String eventLogMsg = "系统时间没有联网更新,联网后时间更新再设置重启任务";
                mEventLog.writeLog(TAG,eventLogMsg, IControlLog.mLOG_LEVEL_DEBUG);
            }
        }
        else{
            long currentTime = System.currentTimeMillis();
            // The stored time has already passed, so it is dropped and a fresh time counted from
            // now replaces it.
            if(currentTime>nextRebootTime){
                String msg = "当前时间比下次的时间大,重新计算重启时间";
                mEventLog.writeLog(TAG,msg, IControlLog.mLOG_LEVEL_DEBUG);
                Log.d(TAG,msg);
                long rebootTime = calculateRebootTime();
                spUtil.put("autoRebootTime",rebootTime);
                long next = calculateNextRebootTime();
                spUtil.put("nextAutoRebootTime",next);
                addRebootTask(rebootTime);

                msg = "设置重启的时间："+formatTimeToString(rebootTime)
                        +" ---- 下一次重启的时间："+formatTimeToString(next);
                mEventLog.writeLog(TAG,msg, IControlLog.mLOG_LEVEL_DEBUG);
            }
            else{
                // The stored time is still ahead. If the current reboot time has not come yet it is
                // kept; otherwise reboot at the stored time and push the next one two days later.
                // For example, a stored D+2 12:30 gives a next time of D+4 12:30.
                long lastRebootTime = spUtil.getLong("autoRebootTime",0);
                long rebootTime = lastRebootTime>currentTime ? lastRebootTime : nextRebootTime;
                spUtil.put("autoRebootTime",rebootTime);
                long next = calculateNextRebootTime();
                spUtil.put("nextAutoRebootTime",next);
                String msg = "设置重启的时间为："+formatTimeToString(rebootTime)
                        +" ---- 下一次的重启时间为："+formatTimeToString(next);
                mEventLog.writeLog(TAG,msg, IControlLog.mLOG_LEVEL_DEBUG);
                addRebootTask(rebootTime);
            }
        }
    }

    /**
     * 添加重启次任务
     * @param time
     */
    private void addRebootTask(long time){
        long currentTime = System.currentTimeMillis();
        String strCurrentTime = formatTimeToString(currentTime);
        String setRebootTime = formatTimeToString(time);
        mEventLog.writeLog(TAG,"addRebootTask "+"系统当前时间："+strCurrentTime+" ----- "+"设备的重启时间："+setRebootTime,
                IControlLog.mLOG_LEVEL_DEBUG);
        Log.d(TAG,"addRebootTask "+"系统当前时间："+strCurrentTime+" ----- "+"设备的重启时间："+setRebootTime);
        // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier reboot intent, so only the
        // latest alarm stays armed.
        PendingIntent rebootIntent = PendingIntent.getBroadcast(mContext, 0,
                new Intent(ACTION_RECEIVED_ALARM_REBOOT),
                PendingIntent.FLAG_CANCEL_CURRENT);// 规定时间触发重启广播
        //AlarmManager.RTC_WAKEUP 尽可能在该时间唤醒CPU
        if (alarmManager != null){
            // setExact is used from KitKat on, where plain set may be deferred by the system;
            // older versions use set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, time,
                        rebootIntent);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, time, rebootIntent);
            }
        }
    }

    /**
     * 设置下一次的重启时间
     */
    private long calculateNextRebootTime(){
        //调整下一次的时间
        mCalendar = Calendar.getInstance();
        long lastRebootTime = spUtil.getLong("autoRebootTime",0);
        // With no stored time, this returns the current time unchanged rather than a time two days
        // ahead.
        if(lastRebootTime!=0){
            Date date = new Date();
            date.setTime(lastRebootTime);
            mCalendar.setTime(date);
            mCalendar.add(Calendar.DAY_OF_MONTH, AUTO_REBOOT_FREQUENCY);
        }
        return mCalendar.getTime().getTime();
    }

    /**
     * 计算出 下一次的重启时间
     * 判断当前的时间是否大于设置的时间
     * 如果当前时间小于设定的时间,就是当天的设定的值
     * 如果当前时间大于设定的时间,重启的值就是第二天
     */
    private long calculateRebootTime(){
        mCalendar = Calendar.getInstance();
        // HOUR 12 with AM_PM set to AM resolves on the lenient calendar to 12 hours past midnight,
        // i.e. 12:30 midday today, with seconds and milliseconds zeroed.
        mCalendar.set(Calendar.HOUR,HOUR);
        mCalendar.set(Calendar.MINUTE,MINUTE);
        mCalendar.set(Calendar.MILLISECOND,MILLISECOND);
        mCalendar.set(Calendar.SECOND,SECOND);
        mCalendar.set(Calendar.AM_PM,Calendar.AM);
        long systemTime = System.currentTimeMillis();
        long time = mCalendar.getTime().getTime();
        // If today's 12:30 has passed, move to tomorrow: at 09:00 the result is today 12:30, at
        // 13:00 it is tomorrow 12:30.
        if(systemTime>time){
            mCalendar.add(Calendar.DAY_OF_MONTH, OBSOLETE_REBOOT_FREQUENCY);
        }
        return mCalendar.getTime().getTime();
    }

    private String formatTimeToString(long time) {
        // A new formatter is made per call and the pattern applied, giving yyyy-MM-dd HH:mm:ss in
        // the default time zone.
        SimpleDateFormat format = (SimpleDateFormat) SimpleDateFormat.getInstance();
        format.applyPattern(AlarmAutoRebootManager.pattern);
        String data = format.format(time);
        return data;
    }

}

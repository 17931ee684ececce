/*
 * Keeps one shared pair of "on" and "off" alarm records on top of YZAlarmManager, creating, adding
 * and deleting alarms there and remembering the last created alarm of each kind. When an alarm
 * fires, playMusic prepares the shared AutoPlayOperate, applies area and volume, and then
 * dispatches on the alarm's audio source code to one of its play methods. setDuiAlarm turns an
 * epoch trigger time, id and URL into an "on" alarm, and deleteDuiAlarm removes such alarms by id.
 * All state lives in one lazily created instance, so every create call also changes what
 * getAlarmType reports.
 */
package com.cyratra.settings.routine.operation;

import android.text.TextUtils;
import android.util.Log;

import com.cyratra.alarm.YZAlarmManager;
import com.cyratra.config.ConfigSubfield;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.YZAlarm;
import com.cyratra.music.module.AreaManager;
import com.cyratra.music.module.ControlPowerType;
import com.cyratra.service.SystemServer;
import com.cyratra.utils.EventLog;
import com.cyratra.utils.LocalLog;
import com.cyratra.utils.LogUtil;
import com.cyratra.volume.VolumeOperationImp;

import java.util.Calendar;
import java.util.List;

/**
 * 闹钟管理辅助类
 */
public class AlarmHelper {

    /**
     * Holds the last created or set "on" alarm. delete compares against it by reference to decide
     * whether a scheduled power-on must also be cancelled.
     */
    private YZAlarm onAlarm = null;
    private YZAlarm offAlarm = null;
    /**
     * 开闹钟 关闭时间闹钟
     */
    public static final int ALARM_ON = 100;
    public static final int ALARM_OFF = 101;
    /**
     * Each createAlarmOn or createAlarmOff call overwrites this. It therefore reports the kind
     * created last, not the kind of any alarm passed in later.
     */
    public int currentType = ALARM_ON;
    private static volatile AlarmHelper instance;

    // 闹钟管理者
    private YZAlarmManager alarmManager;
    private static final String TAG = AlarmHelper.class.getName();
    private VolumeOperationImp volumeOperationImp;
    private AreaManager areaManager;
    private AutoPlayOperate autoPlayOperate;
    private EventLog eventLog = null;
    private LocalLog localLog;

    /**
     * Private, so getInstance is the only entry point. The other singletons are looked up once
     * here and reused for the life of the instance.
     */
    private AlarmHelper() {
        alarmManager = YZAlarmManager.getInstance(MusicApplication.getInstance());
        volumeOperationImp = VolumeOperationImp.getInstance();
        areaManager = AreaManager.getInstance();
        eventLog = EventLog.getDefault();
        localLog = LocalLog.getInstance();
    }

    public int getAlarmType(){
        return currentType;
    }

    /**
     * The outer null test skips locking once the instance exists. The inner test stops two threads
     * that both saw null from each building an instance.
     */
    public static AlarmHelper getInstance() {
        if (instance == null) {
            synchronized (AlarmHelper.class) {
                if (instance == null)
                    instance = new AlarmHelper();
            }
        }
        return instance;
    }

    /**
     * 创建开闹钟
     */
    public YZAlarm createAlarmOn() {
        currentType = ALARM_ON;
        // ALARM_ON - 100 gives 0, and ALARM_OFF - 100 below gives 1. createAlarm therefore
        // receives 0 or 1, not 100 or 101. The new alarm replaces any previously held onAlarm.
        onAlarm = YZAlarmManager.createAlarm(ALARM_ON - 100);
        return onAlarm;
    }

    /**
     * 创建关闹钟
     */
    public YZAlarm createAlarmOff() {
        currentType = ALARM_OFF;
        offAlarm = YZAlarmManager.createAlarm(ALARM_OFF - 100);
        return offAlarm;
    }

    /**
     * 删除响应闹钟 并取消提醒
     *
     * @param yzAlarm 闹钟对象
     */
    public void delete(YZAlarm yzAlarm) {
        if (yzAlarm != null) {
            try {
                alarmManager.deleteAlarm(yzAlarm);
                // Compares references, not equals. Only the exact instance held in onAlarm cancels
                // the power-on at its time and clears the field. An equal copy loaded from the
                // manager's list is deleted but leaves onAlarm set.
                if (yzAlarm == onAlarm) {
                    SystemServer systemServer = SystemServer.getInstance();
                    systemServer.cancelPowerOn(yzAlarm.getTime());
                    onAlarm = null;
                } else if (yzAlarm == offAlarm) {
                    offAlarm = null;
                }
            } catch (java.lang.Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 添加响应的闹钟
     *
     * @param yzAlarm 闹钟对象
     */
    public boolean addAlarm(YZAlarm yzAlarm, boolean call) {
        // Returns false for null or when the manager rejects the alarm, and true otherwise. The
        // call flag goes straight to YZAlarmManager.addAlarm.
        if (yzAlarm == null)
            return false;
        boolean isSuccess = alarmManager.addAlarm(yzAlarm, call);
        if (isSuccess) {
            if (yzAlarm.getIsShutDown() == false) {
                yzAlarm.getEnabled();
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * 获得开闹钟列表
     *
     * @return 开闹钟列表
     */
    public List<YZAlarm> getOnAlarms() {
        return alarmManager.getOnAlarms();
    }

    /**
     * 获得关闹钟列表
     *
     * @return 关闹钟列表
     */
    public List<YZAlarm> getOffAlarms() {
        return alarmManager.getOffAlarms();
    }

    /**
     * 获得开闹钟提醒
     */
    public YZAlarm getOnAlarm() {
        return onAlarm;
    }

    /**
     * 设置开闹钟提醒
     *
     * @param onAlarm 开闹钟
     */
    public void setOnAlarm(YZAlarm onAlarm) {
        this.onAlarm = onAlarm;
    }

    /**
     * 获得关闭闹钟
     */
    public YZAlarm getOffAlarm() {
        return offAlarm;
    }

    /**
     * 播放音乐
     * @param pushAlarm 定时闹钟对象
     */
    public void playMusic(final YZAlarm pushAlarm) {

        eventLog.d(TAG,"playMusic");
        localLog.log(TAG,"进入 ----- playMusic-----");
        Log.d(TAG, "定时开机播放 playMusic: [alarm]:" );
        // Marks the shared player as not a boot play. Its later asynchronous Ximalaya callback
        // then uses the alarm's track position instead of the saved position.
        autoPlayOperate = AutoPlayOperate.getInstance();
        autoPlayOperate.setIsBoot(false);
        autoPlayOperate.init();

        // Runs only under the isSFQ configuration, and only when the alarm names an area and has a
        // non-zero source. The area string goes through ControlPowerType.valueOf, so a name
        // outside that enum throws IllegalArgumentException.
        if(ConfigSubfield.isSFQ()){
            LogUtil.logd(AlarmHelper.this,"定时播放区域："+pushAlarm.getArea());
            if(!TextUtils.isEmpty(pushAlarm.getArea()) && pushAlarm.getAudiosrc()!= 0){
                autoPlayOperate.setBootPlayArea(ControlPowerType.valueOf(pushAlarm.getArea()),pushAlarm.getAudiosrc());
            }
        }
        // 设置目标音量
        if(areaManager.isArea1Control()){
            volumeOperationImp.setArea1Volume(pushAlarm.getVolume());
        }
        Log.d(TAG, "playMusic: 定时开机需要播放的音源为 = " + pushAlarm.getAudiosrc());
        localLog.log(TAG, "开机播放的音源为 = " + pushAlarm.getAudiosrc());
        int audiosrc = pushAlarm.getAudiosrc();
        // Codes 0 and 1 also pass the alarm, so its stored path is used. Unlisted codes, such as
        // 1000 from setDuiAlarm, fall to default and start nothing.
        switch (audiosrc) {
            // 播放本地音乐
            case 0:
            case 1:
                autoPlayOperate.playLocalSource(pushAlarm.getAudiosrc(), pushAlarm);
                break;
            case 3:
            case 5:
                // 蓝牙/AUX
                autoPlayOperate.playBtOrAux(pushAlarm.getAudiosrc());
                break;
            // 播放场景音乐
            case 11:
                if (pushAlarm != null) {
                    autoPlayOperate.playSceneSource(pushAlarm);
                }
                break;
            // 播放喜马拉雅源
            case 7:
                autoPlayOperate.playXmlySource(pushAlarm);
                break;
            // 播放网络源
            case 15:
                autoPlayOperate.playCloudSource(pushAlarm);
                break;
            default:
                break;
        }
    }

    /**
     * 添加对话创建的定时音源
     * @param id id
     * @param triggerTime 执行时间
     * @param type 触发类型
     * @param url url
     */
    public void setDuiAlarm(String id,long triggerTime,int type,String url){
        LogUtil.logd(this,TAG,"思必驰创建闹钟 id = "+id+"  time = "+triggerTime +"   type = "+type+"   content = "+url);
        // Going through createAlarmOn replaces onAlarm and sets currentType to ALARM_ON as side
        // effects.
        YZAlarm yzAlarm = createAlarmOn();
        Calendar instance = Calendar.getInstance();
        // Keeps only the hour and minute of triggerTime in the default time zone. For example, a
        // trigger at 07:30 local time stores hour 7 and minute 30, and the date is dropped. type
        // is stored as the days-of-week value.
        instance.setTimeInMillis(triggerTime);
        yzAlarm.setDaysOfWeek(type);
        yzAlarm.setSong_id(id);
        yzAlarm.setAudiosrc(1000);
        yzAlarm.setUrl(url);
        yzAlarm.setHour(instance.get(Calendar.HOUR_OF_DAY));
        yzAlarm.setMinute(instance.get(Calendar.MINUTE));
        // Added directly through the manager with call=true, skipping addAlarm's null check. The
        // returned result is not used.
        alarmManager.addAlarm(yzAlarm,true);
    }

    /**
     * 删除DUI定时音源
     * @param id ID
     */
    public void deleteDuiAlarm(String id){
        LogUtil.logd(this,TAG,"思必驰删除闹钟:"+id);
        // The manager does the lookup by id. onAlarm is not cleared here, even when setDuiAlarm
        // created it.
        alarmManager.deleteDuiAlarm(id);
    }
}

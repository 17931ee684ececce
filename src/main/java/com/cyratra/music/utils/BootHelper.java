/*
 * Runs start-up work after the device powers on. onPowerOn restores mute, AirPlay, the boot app,
 * volumes, Wi‑Fi scanning and the lock check. onPowerOnPlay decides whether a scheduled power-on
 * alarm or the auto-play setting should start music, and retries itself on the main-thread handler
 * when conditions are not yet met. Shared preference "alarm_is_calculate" stores "alarmTime:flag".
 * calculateAlarm writes it with true, playback rewrites it with false, and checkIsCalculate reads
 * it, so one alarm time plays at most once after it is marked.
 */
package com.cyratra.music.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.cyratra.alarm.YZAlarmManager;
import com.cyratra.config.ConfigSubfield;
import com.cyratra.launcher.apputils.AppUtils;
import com.cyratra.lock.DeviceLockManager;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.bean.YZAlarm;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.module.AirplayModule;
import com.cyratra.mute.MuteControl;
import com.cyratra.mute.MuteControlType;
import com.cyratra.mute.MuteOperationType;
import com.cyratra.service.SystemServer;
import com.cyratra.settings.routine.operation.AlarmHelper;
import com.cyratra.settings.routine.operation.AutoPlayOperate;
import com.cyratra.settings.utils.SettingUtils;
import com.cyratra.update.UpdateManager;
import com.cyratra.utils.NetworkUtil;
import com.cyratra.settings.wifi.WIFIManager;
import com.cyratra.utils.EventLog;
import com.cyratra.utils.LocalLog;
import com.cyratra.utils.LogUtil;
import com.cyratra.volume.VolumeOperationImp;

public class BootHelper {
    private static final String TAG = "BootHelper";
    private static final BootHelper instance = new BootHelper();
    private static final int DELAY_PLAY = 1;
    private static final int DELAY_CALCULATE_ALARM = 2;
    /**
     * 2 * 60 * 1000 = 120000 ms, the wait before calculateAlarm runs.
     */
    private static final int DELAY_RUN_ALARM = 2 * 60 * 1000;
    private static final long DIFF = 24 * 60 * 60 * 1000;

    private static final int AUX_AUTO_CHECK_CLOSE = 0;
    private static final int AUX_AUTO_CHECK_OPEN = 1;
    private MuteControl muteControl = null;
    private AirplayModule mAirPlayModule = null;
    private EventLog mEvent = null;
    private SettingUtils settingUtils;
    /**
     * Number of delayed onPowerOnPlay retries so far. onPowerOnPlay stops retrying once it reaches
     * 10.
     */
    private int count = 0;

    private AutoPlayOperate mAutoPlay;

    private String AUX_AOTU_CHECK = "YZ_AUX_DET_";

    private SPUtil spUtil;
    private LocalLog localLog;
    private VolumeOperationImp volumeOperationImp;
    private WIFIManager wifiManager = null;
    private SystemPropertiesUtils propertiesUtils;

    /**
     * Bound to the main looper, so delayed playback and alarm calculation run on the UI thread
     * whatever thread posted them.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DELAY_PLAY:
                    onPowerOnPlay();
                    // Counted after the retry runs. The check inside onPowerOnPlay therefore sees
                    // the value from before this attempt.
                    count++;
                    break;
                case DELAY_CALCULATE_ALARM:
                    calculateAlarm();
                    break;
            }
        }
    };


    private BootHelper() {
        muteControl = MuteControl.getInstance();
        volumeOperationImp = VolumeOperationImp.getInstance();
        propertiesUtils = SystemPropertiesUtils.getInstance(MusicApplication.getInstance());
        mAutoPlay = AutoPlayOperate.getInstance();
        spUtil = SPUtil.getIntance(MusicApplication.getInstance());
        wifiManager = WIFIManager.getInstance();
        localLog = LocalLog.getInstance();
        mEvent = EventLog.getDefault();
    }

    public static BootHelper getInstance() {
        return instance;
    }

    public void onPowerOn() {
        localLog.log("BootHelper", "进入 ----- onPowerOn -----");

        // Mutes area 1 only when the saved play state says nothing was playing.
        if (!MusicPlayStatusDefault.getInstance().getPlayState()) {
            muteControl.setMute(MuteControlType.MUTE_CONTROL_TYPE_AREA1,
                    MuteOperationType.MUTE_OPERATION_TYPE_START_MUTE);
        }
        mAirPlayModule = AirplayModule.getInstance(MusicApplication.getInstance());
        mAirPlayModule.stopAndStartAirPlay();
        settingUtils = SettingUtils.getInstance(MusicApplication.getInstance());

        if (settingUtils.getIsOpenBootStart()) {
            AppUtils.startApp(settingUtils.getBootAppPackage());
        }

        // The current area 1 volume is pushed to the Android channel first, and only then is area
        // 1 replaced with the configured boot volume.
        volumeOperationImp.setPt2314Volume(VolumeControlType.Android, volumeOperationImp.getArea1Volume());
        volumeOperationImp.setArea1Volume(volumeOperationImp.getBootVolume());

        // Clears any sleep flag left from before power-off.
        spUtil.put("sleep_state", false);

        VolumeOperationImp.getInstance().hideVolumeView(true);

        // 扫描WIFI
        if (wifiManager.isOpen()) {
            wifiManager.startScan();

        }
        DeviceLockManager.getInstance().checkDeviceLockStatus();


    }

    /**
     * 网络连接后检查应用是否需要升级
     */
    public void bootCheckAppNeedUpdate() {
        if (NetworkUtil.isNetworkConnected(MusicApplication.getInstance())) {
            UpdateManager.getInstance().checkUpdate();
        }
    }

        public void delayCalculateAlarm() {
        Message message = handler.obtainMessage(DELAY_CALCULATE_ALARM);
        // Queues calculateAlarm on the main handler 120000 ms from now. Each call queues another
        // run.
        handler.sendMessageDelayed(message, DELAY_RUN_ALARM);
    }

    private void calculateAlarm() {

        YZAlarmManager mAlarmManager = YZAlarmManager.getInstance(MusicApplication.getInstance());
        YZAlarm alarm = mAlarmManager
                .getAlarm(
                        spUtil.getLong("settings_clock_boot_id"));
        if (alarm != null && alarm.getEnabled()) {
            // A day mask of 128 is handled as a one-shot alarm: it is disabled and saved, instead
            // of having its next alert computed.
            if (alarm.getDaysOfWeek() == 128) {
                alarm.setEnabled(false);
                mAlarmManager.addAlarm(alarm, true);
                // Marks this alarm time as calculated, so checkIsCalculate later returns true for
                // it even though the alarm is now disabled.
                spUtil.put("alarm_is_calculate", makeAlarmStatu(alarm.getTime() + "", true));
            } else {
                mAlarmManager.calculateNextAlert2();
                spUtil.put("alarm_is_calculate", makeAlarmStatu(alarm.getTime() + "", true));
            }
        }
    }

    private String makeAlarmStatu(String time, boolean isCalculate) {
        // Example: time "1000" and true give "1000:true", which checkIsCalculate splits back on
        // ':'.
        StringBuffer buffer = new StringBuffer();
        buffer.append(time);
        buffer.append(":");
        buffer.append(isCalculate);

        return buffer.toString();

    }

    public void onPowerOnPlay() {
        localLog.log("BootHelper", "进入 ----- onPowerOnPlay -----");
        LogUtil.logd(TAG, "onPowerOnPlay");
        settingUtils = SettingUtils.getInstance(MusicApplication.getInstance());

        YZAlarmManager mAlarmManager = YZAlarmManager.getInstance(MusicApplication.getInstance());
        YZAlarm alarm = mAlarmManager
                .getAlarm(
                        spUtil.getLong("settings_clock_boot_id"));

        Log.d(TAG, "onPowerOnPlay: alarm!=null = " + (alarm != null));
        if (alarm != null) {
            Log.d(TAG, "定时开启自动播放:" + "CLOCK_BOOT_ID" + spUtil.getLong("settings_clock_boot_id"));
            localLog.log(TAG,
                    "定时开机的Alarm对象数据 = " + alarm.toString());
            mEvent.d(TAG,
                    "定时开机的Alarm对象数据 = " + alarm.toString());

            long currentMills = System.currentTimeMillis();
            localLog.log(TAG, "onPowerOnPlay: 启动获取到的毫秒值 = "+currentMills+"    开关是否打开 = "+alarm.getEnabled()
            +"   当前得count = "+count);
            // Retries every 10 s while the alarm is enabled or marked, Wi‑Fi is not connected, the
            // clock reads at or before a fixed cutoff timestamp, and fewer than ten retries have
            // run. Each retry re-enters this method through DELAY_PLAY.
            if ((alarm.getEnabled() || checkIsCalculate(alarm.getTime() + "")) && !wifiManager.isConnect() && currentMills <= 1602207099474L && count < 10) {
                handler.sendEmptyMessageDelayed(DELAY_PLAY, 10000);

            } else if ((alarm.getEnabled() || checkIsCalculate(alarm.getTime() + "")) && currentMills - alarm.getTime() > -180000L) {//定时开机误差范围
                AlarmHelper.getInstance().playMusic(alarm);
                // Writing "time:false" makes checkIsCalculate return false for this time, so a
                // disabled alarm is not replayed on the next boot.
                spUtil.put("alarm_is_calculate", makeAlarmStatu(alarm.getTime() + "", false));

            }

        }

        Log.d(TAG, "onPowerOnPlay: settingUtils.isAutoPlayOnStart() " + settingUtils.isAutoPlayOnStart());
        // Auto-play runs independently of the alarm branch above, so both can start playback on
        // the same boot.
        if (settingUtils.isAutoPlayOnStart()) {
            LogUtil.logd(TAG, "通电自动播放");

            int type = settingUtils.getAutoPlaySourceType();

            if (ConfigSubfield.isSFQ()) {

                // Only on SFQ configurations is the playback area set before the source starts.
                mAutoPlay.setBootPlayArea(settingUtils.getBootPlayArea(), type);
            }
            // Type 0 and type 1 share playLocalSource with the type passed through, and 3 and 5
            // share playBtOrAux. Cloud and scene sources need init() first. Any other value plays
            // nothing.
            switch (type) {
                case 3:
                case 5:
                    mAutoPlay.playBtOrAux(type);
                    break;
                case 0:
                    Log.d(TAG, "onPowerOnPlay: [type] = LOCAL");
                    mAutoPlay.playLocalSource(type);
                    break;
                case 1:
                    Log.d(TAG, "onPowerOnPlay: [type] = SD");
                    mAutoPlay.playLocalSource(type);
                    break;
                case 15:
                    Log.d(TAG, "onPowerOnPlay: [type] = CLOUD");
                    mAutoPlay.init();
                    mAutoPlay.playCloudSource();
                    break;
                case 11:
                    Log.d(TAG, "onPowerOnPlay: [type] = SCENE");
                    mAutoPlay.init();
                    mAutoPlay.playSceneSource();
                    break;
                case 7:
                    Log.d(TAG, "onPowerOnPlay: [type] = XMLY");
                    mAutoPlay.playXmlySource();
                    break;
            }
        }

    }


    /**
     * After an automatic reboot: puts back the area-1 volume and the music source that
     * AutoRebootService stored when the reboot was announced.
     */
    public void onAutoReboot() {
        localLog.log("BootHelper", "进入 ----- onAutoReboot -----");
        volumeOperationImp.setArea1Volume(spUtil.getAutoRebootVolume());
        MusicOptionDefault.getInstance(MusicApplication.getInstance())
                .doSwitchIntentSourceNotUI(spUtil.getAutoMusicSource());
    }

    public void auxAutoCheck() {
        if (spUtil.getBoolean("aux_auto_checked")) {
            String command = AUX_AOTU_CHECK + AUX_AUTO_CHECK_OPEN;
        } else {
            String command = AUX_AOTU_CHECK + AUX_AUTO_CHECK_CLOSE;
        }
    }

    public void setScreen() {
        // Passes the saved screen sleep time and screen-saver type to SystemServer together.
        long mills = spUtil.getScreenSleepTime();
        String screenType = spUtil.getScreenSaver();
        SystemServer.getInstance().setScreenSleep(mills, screenType);
    }

    private boolean checkIsCalculate(String time) {

        String runAlarmTime = spUtil.getString("alarm_is_calculate", "");
        // No saved status counts as calculated, so an enabled-or-not alarm passes on first use.
        if (runAlarmTime.equals("")) {
            return true;
        }
        boolean isCalculate = false;
        String[] alarmDataArray = runAlarmTime.split(":");
        // A value without ':' is also treated as calculated.
        if (alarmDataArray.length > 1) {
            String saveTimeData = alarmDataArray[0];
            String isCalculateData = alarmDataArray[1];
            isCalculate = Boolean.parseBoolean(isCalculateData);

            // Example: stored "1000:true" with time "1000" gives true, "1000:false" gives false,
            // and "999:true" gives false because the time differs.
            if (saveTimeData.equals(time)) {
                if (isCalculate) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }

        } else {
            return true;
        }


    }


}

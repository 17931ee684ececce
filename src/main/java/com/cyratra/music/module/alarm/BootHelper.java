/*
 * Runs the power-on routine and watches the AUX input. onPowerOn resets the saved sleep and
 * location state, sends the AUX detection command and restores screensaver, time-sync and mute
 * settings. It then either replays the alarm flagged for boot, at the alarm's volume, or starts the
 * configured auto-play source. Last, it restores the saved volume unless an alarm ran, and
 * broadcasts the voice-wakeup start action. Local sources wait for the music
 * scan before playing. Cloud and ting sources go through a Handler: the message is posted at once
 * when the network is up, or after 10 seconds when it is not. AuxListenThread polls
 * /proc/AUX-ONOFF every 500 ms and switches to source 3 when the cable goes in. When the cable
 * comes out, it switches back to the remembered source, steered by the aux* methods.
 */
package com.cyratra.music.module.alarm;

import com.cyratra.music.bean.YZAlarm;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.Log;

import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.MusicOption;
import com.cyratra.music.cloudmusic.Utils.CloudMusicBootUtils;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.module.sntron.A33.Utils;
import com.cyratra.music.module.sntron.MuteOption;
import com.cyratra.music.ting.struct.TingPlayControl;
import com.cyratra.music.ting.struct.TingPresenter;
import com.cyratra.music.util.EngineeringModelHelper;
import com.cyratra.music.util.LogUtil;
import com.cyratra.music.util.NetUtil;
import com.cyratra.music.util.SPUtil;
import com.cyratra.settingsUtils.AutoUpdateTimeUtils;
import com.cyratra.settingsUtils.ScreenSaverUtils;
import com.cyratra.settingsUtils.VolumeUtils;
import com.cyratra.music.utils.GsonUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class BootHelper {

    private static final java.lang.String TAG = BootHelper.class.getName();

    /**
     * Broadcast actions for starting and stopping voice wakeup; only the start action is sent in
     * this class, at the end of onPowerOn.
     */
    public static final java.lang.String VOICE_WAKEUP_OPEN = "action.sntron.intent.START_WAKE";
    public static final java.lang.String VOICE_WAKEUP_CLOSE = "action.sntron.intent.STOP_WAKE";
    /**
     * Created lazily by getInstance and holding the application context, so it lives as long as
     * the process.
     */
    private static BootHelper instance;
    /**
     * Handler message codes: the ALARM codes replay the boot alarm's content and the AUTO codes
     * replay the auto-play content. All four must stay distinct because handleMessage switches on
     * them.
     */
    private final int MSG_ALARM_CLOUD = 1;
    private final int MSG_ALARM_TING = 2;


    private Context mContext;

    private final int MSG_AUTO_CLOUD = 3;
    private final int MSG_AUTO_TING = 4;

    private CloudMusicBootUtils mCloudMusicBootUtils;

    private EngineeringModelHelper engineeringHelper = null;

    private SPUtil spUtil;

    // 声明是否调节过音量的标识符
    public static boolean isSetVolume = false;

    private BootHelper(Context context) {
        mContext = context;
    }

    /**
     * Must run after construction and before onPowerOn, because onPowerOn and the handler read
     * spUtil, mCloudMusicBootUtils and engineeringHelper, which stay null until here.
     */
    private void init() {
        spUtil = SPUtil.getIntance(mContext);
        mCloudMusicBootUtils = CloudMusicBootUtils.getInstance(spUtil);
        engineeringHelper = EngineeringModelHelper.getInstance(mContext);
    }

    /**
     * The first call creates the instance and runs init; later calls ignore their context. The
     * handler field is built during construction on Looper.myLooper(), so that first call must
     * come from a thread with a Looper, and messages are handled on that thread.
     */
    public static BootHelper getInstance(Context context) {
        if (instance == null) {
            instance = new BootHelper(context.getApplicationContext());
            instance.init();
        }
        return instance;
    }

    /**
     * 开机时执行的初始化和自动播放
     */
    public void onPowerOn() {

        // 设置一键关机睡眠模式是关闭状态
        spUtil.put("sleep_state", false);

        // 清空保存的位置
        spUtil.put("current_location", "");

        // 判断辅助板 是否支持 AUX 开机自动检测
        boolean auxAutoChecked = spUtil.getBoolean("aux_auto_checked");
        // 设置发送消息字符串（根据辅助板是否支持）
        String msgStr = auxAutoChecked ? (AUX_AOTU_CHECK + AUX_AUTO_CHECK_OPEN) : (AUX_AOTU_CHECK + AUX_AUTO_CHECK_CLOSE);
        // With aux_auto_checked true, the message is the prefix plus 1, giving "YZ_AUX_DET_1".
        // Otherwise it is the prefix plus 0, giving "YZ_AUX_DET_0".
        Utils.sendMsg(msgStr);
        boolean isBootCheck = spUtil.getBoolean("aux_auto_checked");
        initPowerOn();
        boolean bootAlarm = spUtil.getBoolean("settings_clock_boot");
        // A pending boot alarm takes precedence over auto playback: execAlarm runs when
        // settings_clock_boot is set, and auto playback runs only otherwise. With neither flag
        // set, nothing starts playing.
        if (bootAlarm) {//闹钟
            execAlarm();
        } else if (spUtil.getBoolean("electrify_automatic_playback")) {
            execAutoPlay();
        }

        if (!bootAlarm) {
            VolumeUtils.getInstance().setVolume(spUtil.getVolume());
        }

        // 自检功能
        engineeringHelper.powerON();

        // 各种初始化设置
        isSetVolume = true;

        // Sent only after playback and the settings above have been started.
        openVoiceWakeUp();

    }

    /**
     * 设置一些初始化数据
     */
    private void initPowerOn() {
        // 默认是后台静音
        MuteOption.getInstance().setMute();
        // 开机的时候 初始化 屏保时间
        int screenSaverState = spUtil.getScreenSvasrState();
        // The screensaver and automatic time-sync states are read from preferences and reapplied
        // on every boot.
        ScreenSaverUtils.setBootScreenSaverTime(screenSaverState);
        //  开机时 初始化是否打开 自动更新系统时间的功能
        boolean autoUpdateTimeAndDateState = spUtil.getAutoUpdateTimeAndDateState();
        AutoUpdateTimeUtils.setAutoUpdateTime(autoUpdateTimeAndDateState);

        // 开机的时候，按 AUX 自动检测的设置发送打开或关闭 AUX 检测的指令，不覆盖前面发出的设置
        Utils.sendMsg(AUX_AOTU_CHECK
                + (spUtil.getBoolean("aux_auto_checked") ? AUX_AUTO_CHECK_OPEN : AUX_AUTO_CHECK_CLOSE));

    }


    // 打开语音唤醒
    private void openVoiceWakeUp() {
        Log.d(TAG, "打开语音唤醒");
        Intent intentVoice = new Intent(VOICE_WAKEUP_OPEN);
        mContext.sendBroadcast(intentVoice);
    }


    /**
     * 执行开机自动播放
     */
    private void execAutoPlay() {
        //设置音量
        VolumeUtils.getInstance().setVolume(spUtil.getVolume());

        // settings_boot_flag selects the source. Values 0–2 play a stored local path, and 15 and 7
        // go through the network handler. Any other value only switches the source and plays
        // nothing.
        final int sourceType = spUtil.getInt("settings_boot_flag");
        final MusicOption musicOption = MusicOption.getInstance(mContext);

        //切换音源
        musicOption.doSwitchSource(sourceType);
        // Reapplies the current play mode to the source that was just switched in.
        musicOption.setPlayMode(musicOption.getPlayMode(), false);
        //开始播放
        switch (sourceType) {
            case 0:
            case 1:
            case 2:
                // The path is captured now but played only when the scan listener reports
                // completion, so playback waits for the local library scan.
                final String path = spUtil.getString("settings_boot_path");
                //扫描后  播放
                MusicListData.getInstance(mContext).queryScanState(new MusicListData.ScanListener() {
                    @Override
                    public void onMusicScanStart() {
                    }

                    @Override
                    public void onMusicScanFinish() {
                        musicOption.playLocal(path);
                    }
                });
                break;
            // Both network sources are delayed by 10 seconds when offline; see playNetMusic.
            case 15:
                playNetMusic(MSG_AUTO_CLOUD);
                break;
            case 7:
                //判断网络
                playNetMusic(MSG_AUTO_TING);
                break;
            default:
                break;
        }
    }

    /**
     * Receives the playback requests posted by playNetMusic. The alarm cases re-read
     * settings_clock_boot_id when the message arrives, so they use the alarm stored at that moment
     * rather than one captured at boot.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ALARM_CLOUD:
                    long bootId = spUtil.getLong("settings_clock_boot_id");
                    YZAlarmManager instance = YZAlarmManager.getInstance(mContext);
                    YZAlarm alarm = instance.getAlarm(bootId);
                    mCloudMusicBootUtils.startCloudMusicPlay(alarm);
                    break;
                case MSG_ALARM_TING:
                    playAlarmTing();
                    break;
                case MSG_AUTO_CLOUD:
                    mCloudMusicBootUtils.startCloudMusicPlay();
                    break;
                case MSG_AUTO_TING:
                    Log.d("TAG_zero", "初始化喜马拉雅的电台");
                    playBootTing();
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Posts playFlag immediately when the network is available and 10,000 ms later otherwise.
     * Nothing posts it again, so the delayed message is handled even if the network is still down.
     */
    private void playLocal(int playFlag) {
        if (NetUtil.isNetworkAvailable(mContext)) {//有网络
            handler.sendEmptyMessage(playFlag);
        } else {//无网络
            handler.sendEmptyMessageDelayed(playFlag, 10 * 1000);
        }
    }

    /**
     * Uses the same posting rule as playLocal. For the two ting codes it also calls cancelMute in
     * both branches, so the mute is lifted at once even when the message is held back for 10
     * seconds.
     */
    private void playNetMusic(int playFlag) {
        if (NetUtil.isNetworkAvailable(mContext)) {//有网络
            handler.sendEmptyMessage(playFlag);
            if (playFlag == MSG_AUTO_TING || playFlag == MSG_ALARM_TING) {
                MuteOption.getInstance().cancelMute();
            }
        } else {//无网络
            handler.sendEmptyMessageDelayed(playFlag, 10 * 1000);
            if (playFlag == MSG_AUTO_TING || playFlag == MSG_ALARM_TING) {
                MuteOption.getInstance().cancelMute();
            }
        }
    }

    /**
     * 开机自动播放喜马拉雅
     */
    private void playBootTing() {
        // The content comes from the auto-play record, not from settings_boot_flag. When
        // getRadioOrTrack is true, the radio JSON is parsed with Gson and played. When it is
        // false, the album JSON is parsed and getTracksAndPlay starts at getTrackPos.
        YZAlarmManager instance = YZAlarmManager.getInstance(mContext);
        YZAlarm autoPlayAlarm = instance.getAutoPlayAlarm();

        boolean radioOrTrack = autoPlayAlarm.getRadioOrTrack();
        if (radioOrTrack) {
            String radioStr = autoPlayAlarm.getRadio();
            LogUtil.logd(this, "gson", "gson 开机radioStr=" + radioStr);
            Radio radio = GsonUtil.fromJson(radioStr, Radio.class);
            TingPlayControl.getTingOption().playRadio(radio);
        } else {
            String albumStr = autoPlayAlarm.getAlbum();
            LogUtil.logd(this, "gson", "gson 开机radioStr=" + albumStr);
            Album album = GsonUtil.fromJson(albumStr, Album.class);
            int id = autoPlayAlarm.getTrackPos();
            TingPresenter.getInstance(mContext).getTracksAndPlay(album, id);
        }

    }


    /**
     * 播放闹钟声音
     */
    private void playAlarmTing() {
        // Same radio-or-album branching as playBootTing, but it reads the alarm whose id is stored
        // under settings_clock_boot_id.
        long bootId = spUtil.getLong("settings_clock_boot_id");
        YZAlarmManager instance = YZAlarmManager.getInstance(mContext);
        YZAlarm alarm = instance.getAlarm(bootId);
        boolean radioOrTrack = alarm.getRadioOrTrack();
        if (radioOrTrack) {
            String radioStr = alarm.getRadio();
            LogUtil.logd(this, "gson", "gson 开机radioStr=" + radioStr);
            Radio radio = GsonUtil.fromJson(radioStr, Radio.class);
            TingPlayControl.getTingOption().playRadio(radio);
        } else {
            String albumStr = alarm.getAlbum();
            LogUtil.logd(this, "gson", "gson 开机radioStr=" + albumStr);
            Album album = GsonUtil.fromJson(albumStr, Album.class);
            int id = alarm.getTrackPos();
            TingPresenter.getInstance(mContext).getTracksAndPlay(album, id);
        }
    }

    /**
     * 执行闹钟
     */
    private void execAlarm() {
        // 清除开机执行闹钟的标识
        spUtil.put("settings_clock_boot", false);
        //读取闹钟
        long bootId = spUtil.getLong("settings_clock_boot_id");
        // The boot flag is cleared first, so this alarm is not replayed on the next power-on even
        // if playback fails. The alarm's own volume and audio source are then applied.
        YZAlarmManager instance = YZAlarmManager.getInstance(mContext);
        YZAlarm alarm = instance.getAlarm(bootId);
        //设置音量
        VolumeUtils.getInstance().setVolume(alarm.getVolume());

        //切换源并播放
        int audioSrcId = alarm.getAudiosrc();
        final MusicOption musicOption = MusicOption.getInstance(mContext);
        musicOption.doSwitchSource(audioSrcId);
        // Same source codes as execAutoPlay, but the path and source come from the alarm record
        // instead of from preferences.
        switch (audioSrcId) {
            case 0:
            case 1:
            case 2:
                final String path = alarm.getPath();
                //扫描后  播放
                MusicListData.getInstance(mContext).queryScanState(new MusicListData.ScanListener() {
                    @Override
                    public void onMusicScanStart() {
                    }

                    @Override
                    public void onMusicScanFinish() {
                        musicOption.playLocal(path);
                    }
                });
                break;
            case 15:
                playNetMusic(MSG_ALARM_CLOUD);
                break;
            case 7:
                playNetMusic(MSG_ALARM_TING);
                break;
            default:
                break;

        }
    }

    public void playClockMusic() {
    }

    // 如果 AUX 线插入，打开监听
    public void auxIsOpen(int auxIsOpenType) {
        // Both this method and the other aux methods do nothing while auxThread is null. lastAudio
        // is the source the thread restores when the cable is pulled while source 3 is active.
        if (auxThread != null) {
            auxThread.setIsListen(true);
            auxThread.lastAudio = auxIsOpenType;
        }
    }

    // 如果 AUX 线拔出，停止监听
    public void auxIsClose() {
        // Stops the thread reacting to the file and clears autoSleep, so the next removal does not
        // put the device to sleep. The thread turns listening back on by itself after three
        // consecutive 0 reads.
        if (auxThread != null) {
            auxThread.setIsListen(false);
            auxThread.setAutoSleep(false);
        }
    }

    // 解除睡眠时，继续监听
    public void resumeState() {
        // 解除不监听，继续监听 AUX 线
        if (auxThread != null) {
            // Same effect on listening as auxIsOpen, but it leaves lastAudio unchanged and also
            // clears autoSleep.
            auxThread.setIsListen(true);
            auxThread.setAutoSleep(false);
        }
    }

    // 打开或者关闭 AUX 线的匹配
    private String AUX_AOTU_CHECK = "YZ_AUX_DET_";
    /**
     * Appended to the YZ_AUX_DET_ prefix to form the AUX detection command.
     */
    private static final int AUX_AUTO_CHECK_CLOSE = 0;
    private static final int AUX_AUTO_CHECK_OPEN = 1;

    private AuxListenThread auxThread;

    /**
     * 自动检测 AUX 状态的线程
     */
    private class AuxListenThread extends Thread {
        /**
         * Read once per loop round. If the file is absent when the thread starts, the thread logs
         * a message and ends without polling.
         */
        private String path = "/proc/AUX-ONOFF";
        private File controleFile = new File(path);
        /**
         * isRunning, isListen and autoSleep are changed from other threads through the setters and
         * read by the loop on each round.
         */
        private boolean isRunning = true;
        private boolean isListen = true;

        private boolean autoSleep = false;
        private boolean screenState;
        /**
         * Counts consecutive 0 reads. After TIME_COUTNTS of them (1.5 seconds at 500 ms each),
         * isListen is forced back to true.
         */
        private int count = 0;//计数
        private static final int TIME_COUTNTS = 3;

        /**
         * The source handed to option.resumeState when the cable is removed; it is set by
         * auxIsOpen.
         */
        public int lastAudio;

        private MusicOption option = MusicOption.getInstance(mContext);

        public AuxListenThread() {
        }


        public void setIsRunning(boolean isRun) {
            this.isRunning = isRun;
        }

        public void setIsListen(boolean isLis) {
            this.isListen = isLis;
        }

        public void setAutoSleep(boolean autoSleep) {
            this.autoSleep = autoSleep;
        }

        @Override
        public void run() {
            super.run();
            FileInputStream stream = null;
            if (controleFile.exists()) {
                while (isRunning) {

                    try {
                        //计时器-500毫秒
                        Thread.sleep(500);
                        // The file is reopened every round to get its current state. read returns
                        // the raw first byte, so only the byte values 0, 1 and 2 take a branch.
                        // Any other value, including -1 for an empty file, is ignored.
                        stream = new FileInputStream(controleFile);
                        int data = stream.read();
                        stream.close();
                        //拔出状态，恢复之前的音源
                        if (data == 0) {
                            if (isListen) {
                                // lastAudio is restored only while source 3 is active. If
                                // autoSleep is set, the device is put to sleep first, because this
                                // thread itself woke the screen on insertion.
                                if (option.flag == 3) {//当前是aux音源
                                    if (autoSleep) {
                                        PowerManager pm = (PowerManager) MusicApplication.getInstance().getSystemService(Context.POWER_SERVICE);
                                        pm.goToSleep(SystemClock.uptimeMillis());
                                    }
                                    option.resumeState(lastAudio);
                                }
                            }
                            // Example: three 0 reads in a row bring count to 3, so isListen
                            // becomes true and count restarts at 0. Any 1 or 2 read that reaches
                            // its reset sets count back to 0.
                            count++;
                            if (count >= TIME_COUTNTS) {
                                isListen = true;
                                count = 0;
                            }
                        }
                        //插入状态，切换aux
                        else if (data == 1) {
                            if (isListen) {
                                if (option.flag == 3) {
                                    // continue skips the count reset below, so while source 3 is
                                    // already active the counter keeps its value.
                                    continue;
                                }
                                PowerManager pm = (PowerManager) MusicApplication.getInstance().getSystemService(Context.POWER_SERVICE);
                                screenState = pm.isInteractive(); // 判断屏幕是否是亮屏状态
                                // 如果是灭屏，则需要亮屏
                                if (!screenState) {
                                    // Acquiring with ACQUIRE_CAUSES_WAKEUP turns the screen on,
                                    // and the lock is released at once. autoSleep then records
                                    // that this thread woke the device.
                                    PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK
                                            | PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
                                    wl.acquire();
                                    wl.release();
                                    autoSleep = true;
                                }

                                option.doSwitchSource(3);
                            }
                            count = 0;
                        }
                        //异常状态，等待3秒后切换aux
                        else if (data == 2) {
                            if (isListen) {
                                if (option.flag == 3) {
                                    continue;
                                }
                                // Waits 3 seconds before switching to source 3, and sets autoSleep
                                // whatever the screen state.
                                Thread.sleep(3000);
                                option.doSwitchSource(3);
                                autoSleep = true;
                            }
                            count = 0;
                        }

                    } catch (Exception e) {
                        // Any failure, including an unreadable file or an interrupted sleep, is
                        // printed, and the loop goes on with the next round while isRunning holds.
                        e.printStackTrace();
                    }
                }
            } else
                Log.v("msg", "IRfile is not exists");
            // The stream is already closed inside the loop; closing a closed FileInputStream again
            // has no effect.
            if (null != stream) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

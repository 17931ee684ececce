/*
 * Controls area-1 volume by keeping several places in step: the Android music stream, the PT2314
 * module through PT2314Option, mute state in MuteControl, a system property, shared preferences,
 * the voice-control channel, and registered listeners. setArea1Volume(int) is the main path. It
 * checks the value against the stored maximum, turns 0 into a volume mute and a positive value
 * into an unmute, and picks the AUX or Android PT2314 channel from the current source flag.
 * Fade-ins run on one single-thread executor, so a new fade queues behind a running one instead of
 * overlapping it, and each fade steps one unit every TIME milliseconds. The class is a lazily
 * created singleton that uses the application context.
 */
package com.cyratra.volume;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.module.AreaManager;
import com.cyratra.music.utils.PT2314Option;
import com.cyratra.music.utils.Pt2314OptionType;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.music.utils.SystemPropertiesUtils;
import com.cyratra.music.utils.ToastUtils;
import com.cyratra.util.UITools;
import com.cyratra.music.utils.VolumeControlType;
import com.cyratra.mute.MuteControl;
import com.cyratra.mute.MuteControlType;
import com.cyratra.mute.MuteOperationType;
import com.cyratra.remote.VoiceControlAIDL;
import com.cyratra.utils.LogUtil;
import com.cyratra.yz_migumusic.Interface.IDUIVoiceControl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VolumeOperationImp implements IVolumeOperation {
    private static final String TAG = VolumeOperationImp.class.getName();
    /**
     * Milliseconds between fade steps; a fade from 0 to 100 is 101 steps, about 1.5 s.
     */
    private static final int TIME = 15;
    private AreaManager mAreaManager = null;
    private PT2314Option pt2314Option = null;
    private MuteControl muteControl = null;
    private Context mContext = null;
    private boolean isSyncSetArea2Volume = false;
    private SystemPropertiesUtils systemPropertiesUtils = null;
    private static VolumeOperationImp instance;
    private AudioManager audioManager = null;
    private ExecutorService service = null;
    private SPUtil spUtil = null;
    private VolumeArea1SlowlyInThread volumeArea1SlowlyInThread;
    private IDUIVoiceControl voiceControlAIDL;

    private static final int RESET_VOLUME = 1;
    private int resetVolume = 0;

    /**
     * Runs on the main looper. On RESET_VOLUME it writes the pending resetVolume to the Android
     * PT2314 channel and clears it.
     */
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == RESET_VOLUME){
                Log.d(TAG, "handleMessage: resetVolume = " +resetVolume);
                // 0 means nothing is pending, so a pending level of 0 can never be applied here.
                if (resetVolume != 0){
                    pt2314Option.setMasterVolume(VolumeControlType.Android,resetVolume);
                    resetVolume = 0;
                }
            }
        }
    };


    /**
     * A fade on its own thread. isRun is checked before every step, so stopRun ends the fade
     * within one 15 ms step.
     */
    class VolumeArea1SlowlyInThread extends Thread {
        volatile boolean isRun = true;

        @Override
        public void run() {
            super.run();
            // No fade while the source flag is 3.
            if (MusicOptionDefault.getInstance(mContext).getFlag() != 3) {
                // The upper bound is read again from preferences on each pass, so changing it
                // mid-fade moves the end point.
                for (int index = 0; index <= getAndroidPt2314Volume(); index++) {
                    if (!isRun) {
                        return;
                    }
                    SystemClock.sleep(TIME);
                    pt2314Option.setMasterVolume(VolumeControlType.Android, index);
                }
            }
        }

        public void stopRun() {
            this.isRun = false;
        }
    }

    public interface OnVolumeChangeListener {
        void onVolumeChanged(int channelFlag, int volume);
    }

    /**
     * Listeners called in setArea1Volume; add refuses null and duplicates, so each listener is
     * called once per change.
     */
    private List<OnVolumeChangeListener> volumeChangedCallBack = new ArrayList<>();

    private VolumeOperationImp() {
        mAreaManager = AreaManager.getInstance();
        pt2314Option = PT2314Option.getInstance();
        muteControl = MuteControl.getInstance();
        Log.d(TAG, "初始化muteControl = " + (muteControl == null));
        mContext = MusicApplication.getInstance();
        // Both PT2314 areas are initialised before any volume call can reach the module.
        pt2314Option.init(Pt2314OptionType.OPERATION_CHANNEL_AREA_1);
        pt2314Option.init(Pt2314OptionType.OPERATION_CHANNEL_AREA_2);
        systemPropertiesUtils = SystemPropertiesUtils.getInstance(MusicApplication.getInstance());
        audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        spUtil = SPUtil.getIntance(mContext);
        voiceControlAIDL = VoiceControlAIDL.getInstance(mContext);
        // One worker thread, so queued fades run strictly one after another.
        service = Executors.newSingleThreadExecutor();
    }

    public static VolumeOperationImp getInstance() {
        if (instance == null) {
            synchronized (VolumeOperationImp.class) {
                if (instance == null) {
                    instance = new VolumeOperationImp();
                }
            }
        }
        return instance;
    }

    public void addVolumeChangeCallBack(OnVolumeChangeListener onVolumeChangeListener) {
        if (onVolumeChangeListener != null) {
            if (!volumeChangedCallBack.contains(onVolumeChangeListener)) {
                volumeChangedCallBack.add(onVolumeChangeListener);
            }
        }
    }

    public void removeVolumeChangeCallBack(OnVolumeChangeListener onVolumeChangeListener) {
        if (onVolumeChangeListener != null) {
            if (volumeChangedCallBack.contains(onVolumeChangeListener)) {
                volumeChangedCallBack.remove(onVolumeChangeListener);
            }
        }
    }

    @Override
    public void hideVolumeView(boolean state) {
        MusicOptionDefault.getInstance(mContext).setAtMusic(state);
    }

    /**
     * 区域1
     *
     * @param value
     */
    @Override
    public void setArea1Volume(int value) {
        // The new Exception is only used to read stack frame 1 and log the calling class and
        // method.
        LogUtil.logd(TAG, "当前设置的音量值为 = " + value + "   调用地点为 = " + new Exception().getStackTrace()[1].getClassName() + "." + new Exception().getStackTrace()[1].getMethodName());
        int max = getArea1MaxVolume();
        // Negative values pass this check; only values above the maximum take the else branch.
        if (value <= max) {
            // 如果是静音
            if (value == 0) {
                muteControl.setMute(MuteControlType.MUTE_CONTROL_TYPE_AREA1, MuteOperationType.MUTE_OPERATION_TYPE_VOLUME_MUTE);
            } else if (value > 0) {
                checkoutArea1Volume();
            } else if (value < 0) {
                // Clamped after the mute branches, so a negative value such as -5 stores and sets
                // 0 without setting mute.
                value = 0;
            }
            // Persisted before the hardware and stream are touched.
            systemPropertiesUtils.setInt("persist.yz.room1.vol", value);


            // With flag 3 the AUX channel gets at most 100; e.g. 120 under maximum 150 sends AUX
            // 100 while the stream still gets 120.
            if (MusicOptionDefault.getInstance(mContext).getFlag() == 3) {
                if (value >= 100) {
                    setPt2314Volume(VolumeControlType.AUX, 100);
                } else {
                    setPt2314Volume(VolumeControlType.AUX, value);
                }
            } else {
                setPt2314Volume(VolumeControlType.Android, value);
            }
            // The same value goes to the stream with no scaling to the stream's own maximum.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, value, 0);
            voiceControlAIDL.publishMsg("SOUND", value);
            for (OnVolumeChangeListener onVolumeChangeListener : volumeChangedCallBack) {
                LogUtil.logd(this, TAG, "回调音量改变：" + value);
                // Listeners always receive channel flag 11 for area 1.
                onVolumeChangeListener.onVolumeChanged(11, value);
            }
        } else {
            // An over-maximum request changes no level; it only clears a volume mute and then
            // reports 100 for voice-driven changes or shows a toast.
            checkoutArea1Volume();
            if (MusicPlayStatusDefault.getInstance().getVoiceOperation()) {
                voiceControlAIDL.publishMsg("SOUND", 100);
            } else {
                UITools.showToast(mContext, R.string.volume_max);
            }
        }
    }

    @Override
    public void setNotificationVolume(int value) {
        audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, value, 0);
    }

    /**
     * Only manual or volume-caused mutes are cleared; any other mute kind stays in place.
     */
    private void checkoutArea1Volume() {
        if (muteControl.isNormalMute(MuteControlType.MUTE_CONTROL_TYPE_AREA1) || muteControl.isVolumeMute(MuteControlType.MUTE_CONTROL_TYPE_AREA1)) {
            LogUtil.logd(this, TAG, "是人为设置静音或者是音量设置的静音,现在取消静音");
            muteControl.cancelMute(MuteControlType.MUTE_CONTROL_TYPE_AREA1, MuteOperationType.MUTE_OPERATION_TYPE_VOLUME_MUTE);
        }
    }

    private void checkoutArea2Volume() {
        // Acts only when area 2 is muted at all, then applies the same rule as area 1.
        if (muteControl.getMuteState(MuteControlType.MUTE_CONTROL_TYPE_AREA2)) {
            LogUtil.logd(this, TAG, "区域2当前是静音");
            if (muteControl.isNormalMute(MuteControlType.MUTE_CONTROL_TYPE_AREA2) || muteControl.isVolumeMute(MuteControlType.MUTE_CONTROL_TYPE_AREA2)) {
                LogUtil.logd(this, TAG, "是人为设置静音或者是音量设置的静音,现在取消静音");
                muteControl.cancelMute(MuteControlType.MUTE_CONTROL_TYPE_AREA2, MuteOperationType.MUTE_OPERATION_TYPE_VOLUME_MUTE);
            }
        }
    }

    /**
     * 区域1音量
     */
    @Deprecated
    @Override
    public void setArea1Volume(int value, boolean save) {
        // Unlike setArea1Volume(int), this writes no PT2314 level, does not clamp negatives and
        // publishes nothing to the voice channel.
        LogUtil.logd(TAG, "当前设置的音量值为 = " + value + "   调用地点为 = " + new Exception().getStackTrace()[1].getClassName() + "." + new Exception().getStackTrace()[1].getMethodName());
        int max = getArea1MaxVolume();
        if (value <= max) {
            // 如果是静音
            if (value == 0) {
                LogUtil.logd(this, TAG, "区域1音量为0设置静音");
                muteControl.setMute(MuteControlType.MUTE_CONTROL_TYPE_AREA1, MuteOperationType.MUTE_OPERATION_TYPE_VOLUME_MUTE);
            } else if (value > 0) {
                checkoutArea1Volume();
            }

            if (save) {
                // Without save, the stream changes but the persisted level keeps its old value.
                systemPropertiesUtils.setInt("persist.yz.room1.vol", value);
            }

            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, value, 0);

            for (OnVolumeChangeListener onVolumeChangeListener : volumeChangedCallBack) {
                onVolumeChangeListener.onVolumeChanged(11, value);
            }
        } else {
            checkoutArea1Volume();
            ToastUtils.showToast(mContext, R.string.volume_max);
        }
    }

    @Override
    public void setArea1Volume(double value) {
        int max = getArea1MaxVolume();
        // e.g. maximum 100 and 0.37 give 37.0, and the int cast then drops any fraction.
        value = max * value;
        setArea1Volume((int) value);
    }

    /**
     * 设置导航语音音量大小
     */
    @Override
    public void setVoiceVolume(int value) {
        Log.d(TAG, "setVoiceVolume: setVoice Volume = " + value);
        // The alarm stream is kept one step above the voice level; getVoiceVolume subtracts it
        // back, so 5 is stored as 6 and read back as 5.
        audioManager.setStreamVolume(AudioManager.STREAM_ALARM, value + 1, 0);
    }

    @Override
    public void setBootVolume(int value) {
        spUtil.put("music_boot_volume", value);
    }

    @Override
    public void setMaxVolume(int value) {
        // Same key as setArea1MaxVolume, but with no 100 limit and no system property write.
        spUtil.put("music_max_voice", value);
    }

    @Override
    public void setPt2314Volume(VolumeControlType type, int value) {
        LogUtil.logd(this, TAG, "setPt2314Volume :" + value);
        pt2314Option.setMasterVolume(type, value);
    }

    @Override
    public void resetPt2314Volume() {
        LogUtil.logd(this, TAG, "PT2314 恢复到最大音量");
        // getArea1Volume also publishes the level on the voice channel as a side effect.
        pt2314Option.setMasterVolume(VolumeControlType.Android, VolumeOperationImp.getInstance().getArea1Volume());
    }

    @Override
    public void setAndroidVolume(int value) {
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, value, 0);
    }

    @Override
    public void onSystemVolumeChanged(int value) {
        // 0 or below mutes; any positive value goes to checkoutArea1Volume.
        if (value <= 0) {
            muteControl.setMute(MuteControlType.MUTE_CONTROL_TYPE_AREA1, MuteOperationType.MUTE_OPERATION_TYPE_VOLUME_MUTE);
        } else if (value > 0) {
            checkoutArea1Volume();
        }
    }

    @Override
    public int getArea1Volume() {
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Every read publishes the level, so loops that call this publish on every pass.
        voiceControlAIDL.publishMsg("SOUND", volume);
        return volume;
    }

    @Override
    public int getArea1MaxVolume() {
        // 获取音量的最大值
        return spUtil.getInt("music_max_voice", 100);
    }

    /**
     * 获取语音播报音量
     */
    @Override
    public int getVoiceVolume() {
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM) - 1;
        Log.d(TAG, "getVoiceVolume: voice Volume = " + volume);
        return volume;
    }

    /**
     * 获取语音播报最大音量
     */
    @Override
    public int getVoiceMaxVolume() {
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM) - 1;
        Log.d(TAG, "getVoiceMaxVolume: voice Max Volume = " + maxVolume);
        return maxVolume;
    }

    @Override
    public int getBootVolume() {
        // Default is half the maximum with integer division, e.g. maximum 75 gives 37.
        return spUtil.getInt("music_boot_volume", getArea1MaxVolume() / 2);
    }

    @Override
    public int getAndroidPt2314Volume() {
        // Upper bound for both fades; defaults to 100 when unset.
        return spUtil.getInt("pt2314_volume", 100);
    }

    @Override
    public int getBtPt2314Volume() {
        return 100;
    }

    @Override
    public int getAuxPt2314Volume() {
        return 0;
    }

    @Override
    public void setArea1MaxVolume(int value) {
        // Values above 100 are dropped with no notice; there is no lower bound.
        if (value <= 100) {
            spUtil.put("music_max_voice", value);
            SystemPropertiesUtils.getInstance(mContext).setInt("persist.yz.maxVolume", value);
        }

    }

    @Override
    public boolean getMute() {
        return muteControl.getMuteState(MuteControlType.MUTE_CONTROL_TYPE_AREA1);
    }

    @Override
    public void volumeArea1SlowlyIn() {

        // Queued on the single executor; it steps the area-1 PT2314 level from 0 up to the stored
        // PT2314 volume.
        service.execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.logd(this, TAG, "声音渐入");
                for (int index = 0; index <= getAndroidPt2314Volume(); index++) {
                    SystemClock.sleep(TIME);
                    pt2314Option.slowlyVolume(Pt2314OptionType.OPERATION_CHANNEL_AREA_1, index);
                }
            }
        });
    }

    @Override
    public void volumeAuxSlowlyIn(boolean switchPlayer) {
        // Only records the AUX play state; switchPlayer is not used.
        MusicPlayStatusDefault.getInstance().setAuxPlayState(true);
    }

    @Override
    public void volumeAuxVoiceSlowlyIn() {
        service.execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.logd(this, TAG, "Aux声音渐入");
                // The bound is the current stream volume, read and published on every pass.
                for (int index = 0; index <= getArea1Volume(); index++) {
                    SystemClock.sleep(TIME);
                    pt2314Option.slowlyAuxVolume(Pt2314OptionType.OPERATION_CHANNEL_AREA_1, index);
                    // The input switches right after the level is set to 0, so the switch happens
                    // while the channel is silent.
                    if (index == 0){
                        PT2314Option.getInstance().audioSwitch(Pt2314OptionType.OPERATION_CHANNEL_AREA_1, 3);
                    }
                }
            }
        });
    }


    @Override
    public synchronized void volumeArea1SlowlyOut() {
    }

    @Override
    @Deprecated
    public void volumeArea1SlowlyInSync() {

        // The old thread stops at its next isRun check, so for up to one step both threads may
        // write the level.
        if (volumeArea1SlowlyInThread != null) {
            volumeArea1SlowlyInThread.stopRun();
            volumeArea1SlowlyInThread = null;
        }
        volumeArea1SlowlyInThread = new VolumeArea1SlowlyInThread();
        volumeArea1SlowlyInThread.start();
    }

    @Override
    public void resumeArea1Volume() {

    }

    @Override
    public void muteArea1Volume() {
        // Silences the area-1 PT2314 level at once; MuteControl state is not changed.
        pt2314Option.slowlyVolume(Pt2314OptionType.OPERATION_CHANNEL_AREA_1, 0);
    }

    /**
     * 区域2音量: 存入系统属性并发给区域2的PT2314
     */
    public void setArea2Volume(int value) {
        setArea2Volume(value, true, false);
    }

    /**
     * @param showTip 超过最大音量时提示
     * @param syn     同步控制时随区域1一起设置, 界面已由区域1的回调刷新, 不再回调
     */
    public void setArea2Volume(int value, boolean showTip, boolean syn) {
        if (value > getArea2MaxVolume()) {
            checkoutArea2Volume();
            if (showTip) {
                UITools.showToast(mContext, R.string.volume_max);
            }
            return;
        }
        if (value > 0) {
            checkoutArea2Volume();
        } else {
            value = 0;
        }
        systemPropertiesUtils.setInt(SystemPropertiesUtils.ROOM2_VOLUME_KEY, value);
        pt2314Option.setMasterVolume(Pt2314OptionType.OPERATION_CHANNEL_AREA_2, value);
        if (!syn) {
            for (OnVolumeChangeListener onVolumeChangeListener : volumeChangedCallBack) {
                onVolumeChangeListener.onVolumeChanged(12, value);
            }
        }
    }

    public int getArea2Volume() {
        return systemPropertiesUtils.getInt(SystemPropertiesUtils.ROOM2_VOLUME_KEY, getArea2MaxVolume() / 2);
    }

    public int getArea2MaxVolume() {
        return systemPropertiesUtils.getInt(SystemPropertiesUtils.ROOM2_MAX_VOLUME_KEY, getArea1MaxVolume());
    }
}

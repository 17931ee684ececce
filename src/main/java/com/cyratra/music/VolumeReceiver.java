/*
 * Mirrors audio events onto PT2314Option and MuteOption. Volume changes on the music stream set
 * the PT2314Option volume. Reaching zero mutes and sends a play-state message through Utils, and a
 * non-zero volume during playback unmutes. Custom broadcasts toggle mute, choose whether
 * PT2314Option follows the system volume or holds a fixed 30, select a channel or show a
 * max-volume toast. The follow-or-fixed choice is persisted in SPUtil under isVolumeThread, so
 * later volume changes honour it.
 */
package com.cyratra.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.util.Log;
import android.widget.Toast;

import com.cyratra.music.config.Config;
import com.cyratra.music.data.MusicPlayStatus;
import com.cyratra.music.module.alarm.BootHelper;
import com.cyratra.music.module.sntron.A33.Utils;
import com.cyratra.music.module.sntron.MuteOption;
import com.cyratra.music.module.sntron.PT2314Option;
import com.cyratra.music.ting.struct.data.TingPlayStatus;
import com.cyratra.music.util.PublicSPutils;
import com.cyratra.music.util.SPUtil;
import com.cyratra.music.util.UITools;

/**
 * 音量广播接收器
 * 需要对接收的广播做过滤设置
 */
public class VolumeReceiver extends BroadcastReceiver {

    public static final String TAG = "AudioController";
    private static final String ACTION_MAX_VOLUME_NOTIFY = "sntorn.action.maxvol.NOTIFY";
    /**
     * Reloaded from SPUtil on each volume change; the stored preference, not this field, carries
     * the choice between broadcasts.
     */
    private boolean isVolumeThread = false;
    private PublicSPutils spUtil = null;
    /**
     * Holds the state set by the last toggle or query case. The stream-mute case uses its own
     * local variable of the same name instead.
     */
    private boolean isMute;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        spUtil = PublicSPutils.getInstance(context);
        Log.i(TAG, "VolumeReceiver action=" + action);
        switch (action) {
            //开机启动的广播
            case Intent.ACTION_BOOT_COMPLETED:
                break;
            //音量改变的广播
            case "android.media.VOLUME_CHANGED_ACTION":
                parseVolChange(context, intent);
                break;
            //静音的广播
            case "android.media.STREAM_MUTE_CHANGED_ACTION":
                // Defaults to 1 when the extra is missing, so such broadcasts are ignored; only 3,
                // the value of AudioManager.STREAM_MUSIC, is handled.
                int streamType = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", 1);
                //流类型为3 即音乐流
                if (streamType == 3) {
                    // Applies the mute state the system reports directly rather than toggling it.
                    boolean isMute = intent.getBooleanExtra("android.media.EXTRA_STREAM_VOLUME_MUTED", false);
                    Log.i(TAG, "收到广播 STREAM_MUTE_CHANGED_ACTION isMute=" + isMute);
                    MuteOption muteOptionz = MuteOption.getInstance();
                    if (isMute) {
                        muteOptionz.setMute();
                    } else {
                        muteOptionz.cancelMute();
                    }
                }
                break;
            //是否存在音量的广播
            case "com.cyratra.volumethread":
                // Defaults to true when the extra is absent. The flag is persisted so that
                // parseVolChange applies the same choice to later volume changes.
                boolean isvolumeThread = intent.getBooleanExtra("isvolumethread", true);
                SPUtil.getIntance(context).put("isVolumeThread", isvolumeThread);
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                Log.i(TAG, "com.cyratra.volumethread  isvolumeThread=" + isvolumeThread);
                // When true, the value follows the current music-stream volume, so 7 is passed on
                // as 7. When false, a fixed 30 is set whatever the system level is.
                if (isvolumeThread) {
                    int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    PT2314Option.getPT2314Option(context).setVolume(currentVolume);
                } else {
                    PT2314Option.getPT2314Option(context).setVolume(30);
                }
                break;
            //静音 广播
            case "com.cyratra.action.CHANGE_MUTE_STATE":
                // Toggle: the new state is the inverse of MuteOption's current state, and the
                // toast names the state being entered.
                isMute = !MuteOption.getInstance().isMute();
                if (isMute) {
                    Toast.makeText(context, R.string.mute, Toast.LENGTH_SHORT).show();
                    MuteOption.getInstance().setMute();
                } else {
                    Toast.makeText(context, R.string.cancel_mute, Toast.LENGTH_SHORT).show();
                    MuteOption.getInstance().cancelMute();
                }
                Log.i(TAG, "修改静音状态=" + isMute);
                break;
            //静音 广播
            case "action.intent.volume.485.ismute":
                isMute = MuteOption.getInstance().isMute();
                Log.i(TAG, "修改静音状态22=" + isMute);
                // Acts only on A33 configurations, where it also toggles mute. YZ_PLAY_STATE_0 is
                // sent only when unmuting and nothing is sent when muting; on other configurations
                // the broadcast only reads and logs the state.
                if (Config.config.isA33()) {
                    Log.i(TAG, "修改静音状态isA33=" + isMute);
                    MuteOption muteOption = MuteOption.getInstance();
                    if (isMute) {
                        muteOption.cancelMute();
                        //上位机
                        Utils.sendMsg("YZ_PLAY_STATE_0");
                    } else {
                        muteOption.setMute();
                    }
                }
                break;
            case "action.intent.volume.pt2314.max":
               PT2314Option.getPT2314Option(context).setVolume(30);
                break;
            case "android.cyratra.intent.action.CHANGE_AUDIO_SWITCH":
                //声道广播
                int channelInt = intent.getIntExtra("audio_switch", 3); // 第二个参数为默认值
                PT2314Option.getPT2314Option(context).setPt2314Audio(channelInt, false);
                break;
            case ACTION_MAX_VOLUME_NOTIFY:
                // The toast appears only while BootHelper.isSetVolume is true; otherwise the
                // broadcast has no effect.
                if (BootHelper.isSetVolume) {
                    UITools.showToast(MusicApplication.getInstance(), MusicApplication.getInstance().getResources().getString(R.string.system_max_volume_notify));
                }
                break;
            // Boot and shutdown broadcasts are accepted but do nothing in this receiver.
            case Intent.ACTION_SHUTDOWN:
                break;
            default:
                break;

        }
    }

    /**
     * 音量改变并存储对应值
     */
    private void parseVolChange(Context context, Intent intent) {
        // Both values default to 0, so a music-stream broadcast that lacks them stops at the index
        // == lastIndex check.
        int index = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", 0);
        int lastIndex = intent.getIntExtra("android.media.EXTRA_PREV_VOLUME_STREAM_VALUE", 0);
        //音量不为stream music则返回
        int streamType = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", 0);
        // A missing stream type defaults to 0, which is not STREAM_MUSIC, so such broadcasts and
        // those for every other stream return here.
        if (streamType != AudioManager.STREAM_MUSIC) {
            Log.i(TAG, "音量类型不对");
            return;
        }
        //音量未变化则不做处理
        if (index == lastIndex) {
            Log.i(TAG, " index==lastIndex=" + index);
            return;
        }
        // Read from storage each time because the volumethread broadcast may have changed it since
        // the last volume change.
        isVolumeThread = SPUtil.getIntance(context).getBoolean("isVolumeThread");
        Log.i(TAG, " change pt2314 volume=" + isVolumeThread);
        Log.i(TAG, " 音量变化 音量=" + index);
        //如果支持滑条则设置对应音量
        if (isVolumeThread) {
            // Example: a change from 4 to 5 sets 5 when following is on, or 30 when it is off. The
            // fixed 30 is applied again on every music-volume change.
            PT2314Option.getPT2314Option(context).setVolume(index);
        } else {
            PT2314Option.getPT2314Option(context).setVolume(30);
        }
        if (index > 0) {
            Log.i(TAG, " 音量变化 音量不为0 取消静音，并且打开功放");
            Log.d(TAG, "当前的的播放状态：" + MusicPlayStatus.getInstance().isPlay());
            // Unmuting needs both a non-zero index and active playback in either player status, so
            // raising the volume while idle leaves the mute state untouched.
            if (MusicPlayStatus.getInstance().isPlay() || TingPlayStatus.getInstance().getPlaying()) {
                Utils.sendMsg("YZ_PLAY_STATE_0");
                MuteOption.getInstance().cancelMute();
            }
        } else {
            // Reaching 0 mutes and sends YZ_PLAY_STATE_1 whether or not anything is playing.
            Log.i(TAG, " 音量变化 音量为0 关闭功放");
            Utils.sendMsg("YZ_PLAY_STATE_1");
            MuteOption.getInstance().setMute();

        }

    }

}

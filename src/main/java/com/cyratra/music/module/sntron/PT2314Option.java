/*
 * Drives a PT2314 audio processor through NativePT2314: selecting the input channel, setting
 * master volume, bass, treble and EQ mode, and keeping bass, treble and EQ in SPUtil. One lazily
 * created instance owns a background HandlerThread. setPt2314Audio stores the requested position
 * and btSwitch in fields, drops every pending message and posts one new message whose handler
 * performs the switch, so only the newest request runs. During a switch isPrepared is false,
 * non-A33 builds mute through MuteOption first, and BTModule opens or closes Bluetooth depending
 * on the old and new channel. Construction restores treble and bass and switches to the Android
 * channel.
 */
package com.cyratra.music.module.sntron;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.android.pt2314.NativePT2314;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.config.Config;
import com.cyratra.music.module.BTModule;
import com.cyratra.music.util.LogUtil;
import com.cyratra.music.util.SPUtil;
import com.cyratra.music.util.SpeakUtill;
import com.cyratra.music.util.UITools;

import java.util.ArrayList;
import java.util.List;

public class PT2314Option {


    /**
     * Channel ids passed to pt2314SetAudioSwitch and kept in position and lastAudio.
     */
    public static final int AUX_CHAANEL = 1;
    public static final int FM_CHAANEL = 2;
    public static final int ANDROID_CHAANEL = 3;
    public static final int BT_CHAANEL = 4;
    /**
     * EQ modes 0 to 4; changeEQMode steps through them in this order.
     */
    public static final int EQ_MODE_NORMAL = 0;
    public static final int EQ_MODE_CLASSIC = 1;
    public static final int EQ_MODE_JAZZ = 2;
    public static final int EQ_MODE_ROCK = 3;
    public static final int EQ_MODE_POP = 4;
    private static volatile PT2314Option obj;
    /**
     * Channel from the latest setPt2314Audio call; it is read later on the handler thread and by
     * resumeVolume and slownVolume.
     */
    int position;
    private MuteOption option;
    private NativePT2314 pt2314;
    private BTModule mBTModule = null;
    private SPUtil saveUtil;
    private Context mContext;
    /**
     * False while a switch runs on the handler thread, true once it has finished.
     */
    private volatile boolean isPrepared;
    private HandlerThread handlerThread;
    private Handler handler;
    /**
     * Channel of the last completed FM, Android or BT switch; AUX switches leave it unchanged. It
     * decides whether Bluetooth must be closed when leaving BT.
     */
    public int lastAudio = ANDROID_CHAANEL;

    private List<PTOptionLisener> listeners = new ArrayList<>();

    public interface PTOptionLisener {
        void onPT2314SwitchChanged();

        void onBassChanged();

        void onTrebleChanged();

        void onEQModeChanged();
    }

    /**
     * initHandler must run before init, because init posts a message to the handler.
     */
    private PT2314Option(Context mContext) {
        initHandler();
        this.mContext = mContext;
        mBTModule = BTModule.getInstance(mContext);
        option = MuteOption.getInstance();
        pt2314 = new NativePT2314();
        saveUtil = SPUtil.getIntance(this.mContext);
        init();
    }

    private void initHandler() {
        handlerThread = new HandlerThread("pt2314");
        handlerThread.start();
        // Messages with what 5 only set the master volume from msg.arg1; every other message
        // reruns the switch for the current position.
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 5) {
                    setVolume(msg.arg1);
                    return;
                }
                LogUtil.logd(this, "start setPt2314Audio index=" + position);
                // On non-A33 builds the output is muted and given 100 ms before the channel
                // changes.
                if (!Config.config.isA33()) {
                    option.setMute();
                    SystemClock.sleep(100);
                }

                isPrepared = false;
                AudioManager audioManager = (AudioManager) PT2314Option.this.mContext
                        .getSystemService(Context.AUDIO_SERVICE);
                LogUtil.logd(this, "TAG_voice_zero", "正在切换通道，position：" + position);
                switch (position) {
                    case AUX_CHAANEL:
                        saveUtil.put("isVolumeThread", true);
                        LogUtil.logd(this, "aux 打开=" + 0);
                        // Every switch passes 2 as the second argument to pt2314SetAudioSwitch.
                        pt2314.pt2314SetAudioSwitch(position, 2);
                        // Non-A33 builds close Bluetooth only when leaving the BT channel; A33
                        // builds always close it.
                        if (!Config.config.isA33()) {
                            if (lastAudio == BT_CHAANEL) {
                                mBTModule.closeBT();
                            }
                        } else {
                            mBTModule.closeBT();
                        }


                        break;
                    case FM_CHAANEL:
                        if (lastAudio == BT_CHAANEL) {
                            mBTModule.closeBT();
                        }
                        pt2314.pt2314SetAudioSwitch(position, 2);
                        saveUtil.put("isVolumeThread", true);
                        // FM and BT copy the Android music stream volume to the chip, whereas the
                        // Android channel uses a fixed 30.
                        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        setVolume(volume);

                        lastAudio = position;
                        break;
                    case ANDROID_CHAANEL:
                        pt2314.pt2314SetAudioSwitch(position, 2);
                        if (!Config.config.isA33()) {
                            if (lastAudio == BT_CHAANEL) {
                                mBTModule.closeBT();
                            }
                        } else {
                            // On A33 the btSwitch from the request decides whether Bluetooth is
                            // opened or closed on the Android channel.
                            if (btSwitch) {
                                mBTModule.openBT();
                            } else {
                                mBTModule.closeBT();
                            }
                        }
                        saveUtil.put("isVolumeThread", false);
                        setVolume(30);

                        lastAudio = position;
                        break;
                    case BT_CHAANEL:
                        pt2314.pt2314SetAudioSwitch(position, 2);
                        saveUtil.put("isVolumeThread", true);
                        int volume01 = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        setVolume(volume01);

                        if (!Config.config.isA33()) {
                            mBTModule.openBT();
                        }
                        SystemClock.sleep(100);
                        lastAudio = position;
                        break;
                    // Reached only when position is 5; it sets the master volume from msg.arg1.
                    case 5:
                        setVolume(msg.arg1);
                        break;
                }
                // After another 100 ms the switch counts as prepared; on A33 with btSwitch set,
                // the open_bt prompt is spoken.
                SystemClock.sleep(100);
                isPrepared = true;
                if (Config.config.isA33()) {
                    if (btSwitch) {
                        SpeakUtill.speakLocal(R.raw.open_bt);
                    }
                }
                LogUtil.logd(this, "end setPt2314Audio index=" + position);
            }
        };
    }
    /**
     * Last master volume sent through setVolume, starting at 30.
     */
    private int pt2314Volume = 30;
    /**
     * Written by setPt2314Audio and read on the handler thread.
     */
    boolean btSwitch;

    /**
     * Double-checked locking on the volatile field creates the instance once; it keeps the
     * application context rather than the caller's.
     */
    public static PT2314Option getPT2314Option(Context context) {
        if (obj == null) {
            synchronized (PT2314Option.class) {
                if (obj == null) {
                    obj = new PT2314Option(context.getApplicationContext());
                }
            }
        }
        return obj;
    }

    private void init() {
        // Both default to 12 when nothing is stored, matching getBass and getTreble.
        int treble = saveUtil.getInt("treble", 12);
        pt2314SetTreble(treble);
        int bass = saveUtil.getInt("bass", 12);
        pt2314SetBass(bass);
        setPt2314Audio(ANDROID_CHAANEL, false);
    }

    public void addCallback(PTOptionLisener callback) {
        listeners.add(callback);
    }

    public void removeCallback(PTOptionLisener callback) {
        listeners.remove(callback);
    }

    public boolean isPrepared() {
        return isPrepared;
    }

    /**
     * Clearing obj makes the next getPT2314Option build a new instance and a new native object.
     */
    public void release() {
        handlerThread.quit();
        pt2314.terminate();
        obj = null;
    }

    public void setPt2314Audio(int position, boolean btSwitch) {
        this.position = position;
        this.btSwitch = btSwitch;
        // Removes all pending messages, including delayed volume messages from resumeAUX, so a
        // burst of requests results in one switch using the latest fields.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(0);

    }

    /**
     * Switches the chip straight to the FM input on the calling thread, bypassing the handler,
     * lastAudio and isPrepared.
     */
    public void pauseAUX() {
        pt2314.pt2314SetAudioSwitch(FM_CHAANEL, 2);
    }

    /**
     * Clamps pt2314Volume to 30, then posts one 10 ms delayed message with arg1 30 per loop pass.
     * With pt2314Volume 28 the tests are 28, 29, 30 and 31, so three messages are posted and the
     * field ends at 32. The chip is switched to AUX at once, before those messages run.
     */
    public void resumeAUX() {
        LogUtil.logd(this, "TAG_voice_zero", "pt2314Volume:" + pt2314Volume);
        pt2314Volume = pt2314Volume > 30 ? 30 : pt2314Volume;
        while (pt2314Volume++ <= 30) {
            Message message = new Message();
            message.arg1 = 30;
            message.what = 5;
            handler.sendMessageDelayed(message, 10);
        }
        pt2314.pt2314SetAudioSwitch(AUX_CHAANEL, 2);
    }

    public int getBass() {
        return saveUtil.getInt("bass", 12);
    }

    public void setBass(int bass) {
        Log.d("setBass", "设置的低音值：" + bass);
        saveUtil.put("bass", bass);
        pt2314SetBass(bass);
    }

    public int getTreble() {
        return saveUtil.getInt("treble", 12);
    }

    public void setTreble(int treble) {
        saveUtil.put("treble", treble);
        pt2314SetTreble(treble);
    }

    /**
     * Wraps to normal from pop or any higher value, so 4 becomes 0 and 2 becomes 3; no toast is
     * shown.
     */
    public void changeEQMode() {
        int mode = getEQMode();
        if (mode >= EQ_MODE_POP) {
            mode = EQ_MODE_NORMAL;
        } else {
            mode += 1;
        }
        setEQMode(mode, false);
    }

    /**
     * The mode is sent to the chip, saved and reported to listeners whether or not a toast is
     * shown; values outside 0 to 4 are still applied but produce no toast.
     */
    public void setEQMode(int pPT2314_EQ_MODE, boolean showToast) {
        pt2314Set_eq_mode(pPT2314_EQ_MODE);
        saveUtil.put("music_eq_mode", pPT2314_EQ_MODE);
        if (showToast) {
            switch (pPT2314_EQ_MODE) {
                case EQ_MODE_NORMAL:
                    UITools.showToast(MusicApplication.getInstance(), R.string.normal);
                    break;
                case EQ_MODE_CLASSIC:
                    UITools.showToast(MusicApplication.getInstance(), R.string.classic);
                    break;
                case EQ_MODE_JAZZ:
                    UITools.showToast(MusicApplication.getInstance(), R.string.jazz);
                    break;
                case EQ_MODE_ROCK:
                    UITools.showToast(MusicApplication.getInstance(), R.string.rock);
                    break;
                case EQ_MODE_POP:
                    UITools.showToast(MusicApplication.getInstance(), R.string.pop);
                    break;
            }
        }
        for (PTOptionLisener callback : listeners) {
            callback.onEQModeChanged();
        }
    }

    public int getEQMode() {
        return saveUtil.getInt("music_eq_mode", EQ_MODE_NORMAL);
    }

    /**
     * Passes the native object's id along with the raw value; no range is checked here.
     */
    private void pt2314SetBass(int pPT2314_bass_attenuation) {
        pt2314.native_PT2314Set_bass(pt2314.id, pPT2314_bass_attenuation);
    }

    private void pt2314SetTreble(int pPT2314_treble_attenuation) {
        pt2314.native_PT2314Set_treble(pt2314.id, pPT2314_treble_attenuation);
    }

    /**
     * Runs on whichever thread calls it; the handler and outside callers can both reach it.
     */
    public void setVolume(int pPT2314Volume) {
        pt2314.pt2314Set_master_volume(pPT2314Volume);
        pt2314Volume = pPT2314Volume;
    }

    /**
     * External channels take the Android music stream volume, while the Android channel is set to
     * 30 without updating pt2314Volume; any other position does nothing.
     */
    public void resumeVolume() {
        switch (position) {
            case AUX_CHAANEL:
            case FM_CHAANEL:
            case BT_CHAANEL:
                AudioManager audioManager = (AudioManager) PT2314Option.this.mContext
                        .getSystemService(Context.AUDIO_SERVICE);
                setVolume(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
                break;
            case ANDROID_CHAANEL:
                pt2314.pt2314Set_master_volume(30);
                break;
        }
    }

    /**
     * Applies the volume only while the Android channel is selected and ignores it otherwise.
     */
    public void slownVolume(int pPT2314Volume) {
        switch (position) {
            case ANDROID_CHAANEL:
                setVolume(pPT2314Volume);
                break;
        }
    }

    private void pt2314Set_eq_mode(int pPT2314_EQ_MODE) {
        pt2314.native_PT2314Set_eq_mode(pt2314.id, pPT2314_EQ_MODE);
    }
}

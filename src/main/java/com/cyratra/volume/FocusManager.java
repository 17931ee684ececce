/*
 * Keeps one app-wide audio-focus listener registered with the system AudioManager and reacts to
 * focus changes by pausing or re-routing playback. Callers call requestFocus before playing and
 * abandonFocus afterwards, and both pass the same listener object. On a permanent loss, all music
 * is paused unless the current source flag is 7, 18 or 5. If the intent flag is 20 or the current
 * flag is 14, the flag is also set to 20 and a playing stream radio is paused. On a transient or
 * duck loss, playback continues and only the play state and current flag are recorded.
 */
package com.cyratra.volume;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.streamPlayer.PlayStreamRadio;
import com.cyratra.utils.LogUtil;

/**
 * 音频焦点管理类
 */
public class FocusManager {

    private static final String TAG = FocusManager.class.getName();

    /**
     * Created once by getInstance, so the context from the first call is the one kept for the
     * object's whole life, and contexts passed in later calls are ignored.
     */
    private static FocusManager instance = null;
    private Context mContext;

    private AudioManager audioManager = null;
    /**
     * Set only on transient or duck loss: the play state from MusicPlayStatusDefault at that
     * moment.
     */
    private boolean playState = false;
    /**
     * Set at the same moment as playState: the MusicOptionDefault source flag when focus was
     * briefly lost.
     */
    private int oldFlag = 0;

    private FocusManager(Context mContext) {
        this.mContext = mContext;
        audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
    }

    public static FocusManager getInstance(Context context) {
        if (instance == null) {
            synchronized (FocusManager.class) {
                if (instance == null) {
                    instance = new FocusManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * A single fixed listener instance, so abandonFocus unregisters exactly what requestFocus
     * registered.
     */
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    LogUtil.logd(this, TAG, "重新获得焦点，且符合播放条件，开始播放");
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    LogUtil.logd(this,TAG,"musicService  失去焦点   当前的音源 = " + MusicOptionDefault.getInstance(mContext).getFlag() +
                            "    意图音源 = " + MusicOptionDefault.getInstance(mContext).getIntentFlag());
                    // The flag is read anew for each comparison; when it is 7, 18 or 5, playback
                    // is left running.
                    if (MusicOptionDefault.getInstance(mContext).getFlag() != 7 &&
                            MusicOptionDefault.getInstance(mContext).getFlag() != 18 &&
                            MusicOptionDefault.getInstance(mContext).getFlag() != 5) {
                        Log.d(TAG, "onAudioFocusChange: 符合条件，暂停所有音乐");
                        MusicOptionDefault.getInstance(mContext).pauseAll();
                    }

                    // Runs after the pause check, so the flag can change to 20 only once the pause
                    // decision has been made on the old flag.
                    if (MusicOptionDefault.getInstance(mContext).getIntentFlag() == 20 ||
                            MusicOptionDefault.getInstance(mContext).getFlag() == 14) {
                        Log.d(TAG, "onAudioFocusChange: 设置音源为QQ音乐");
                        MusicOptionDefault.getInstance(mContext).setFlag(20);
                        if (PlayStreamRadio.getInstance().isPlaying()){
                            PlayStreamRadio.getInstance().pause();
                        }
                    }

                    break;
                // Both transient kinds fall through to the same snapshot, and neither pauses
                // anything.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    //短暂失去焦点
                    playState = MusicPlayStatusDefault.getInstance().getPlayState();
                    oldFlag = MusicOptionDefault.getInstance(mContext).getFlag();
                    LogUtil.logd(this, TAG, "musicService  短暂失去焦点");
                    break;
            }
        }
    };

    public void requestFocus() {
        // The throwaway Exception only supplies a stack, which is used to log who asked for focus.
        Log.d(TAG, "requestFocus: 播放器获取焦点   调用地点 = " + LogUtil.getSuperMethod(new Exception()));
        audioManager.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }


    /**
     * Must receive the same listener that requestFocus registered; it is the field, so it always
     * does.
     */
    public void abandonFocus() {
        audioManager.abandonAudioFocus(mAudioFocusChangeListener);
    }

}

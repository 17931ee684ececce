/*
 * Turns AirPlay broadcast actions into changes to the app's player, but only while MusicOption's
 * flag is 16. PLAY switches the source to 16 and marks the player as playing. STOP and PAUSE mark
 * it as stopped. META copies the track details into a reused NetMusic for the playback UI. VOLUME
 * maps AirPlay's -144 to 0 range onto the system volume. PREPARED and unknown actions do nothing.
 */
package com.cyratra.music.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.MusicOption;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.data.MusicPlayStatus;
import com.cyratra.music.util.LogUtil;
import com.cyratra.settingsUtils.VolumeUtils;

public class AirPlayBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = AirPlayBroadcastReceiver.class.getName();
    public static final String PREPARED = "action.sntron.airplay.PREPARED";
    public static final String META = "action.sntron.airplay.META";
    public static final String PLAY = "action.sntron.airplay.PLAY";
    public static final String STOP = "action.sntron.airplay.STOP";
    public static final String PAUSE = "action.sntron.airplay.PAUSE";
    public static final String VOLUME = "action.sntron.airplay.VOLUME";

    /**
     * Fetched once when the receiver is built, while the flag checks below fetch the instance
     * again on every broadcast.
     */
    private MusicOption musicOption = null;
    /**
     * Created on the first META broadcast and reused afterwards, so later updates overwrite the
     * same object already handed to MusicPlayStatus.
     */
    private NetMusic airPlayMusic;

    public AirPlayBroadcastReceiver() {
        musicOption = MusicOption.getInstance(MusicApplication.getInstance());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A broadcast without an action is logged and dropped.
        if (action == null) {
            LogUtil.loge(this, TAG, "收到的广播为空");
            return;
        }
        LogUtil.loge(this, TAG, "收到广播:" + action);
        switch (action) {
            case PLAY:
                // Every action is acted on only while the flag equals 16; otherwise the broadcast
                // is ignored.
                if (MusicOption.getInstance(MusicApplication.getInstance()).getFlg() == 16) {
                    musicOption.doSwitchSource(16);
                    MusicPlayStatus.getInstance().setpPlaying(true);
                }
                break;
            case STOP:
                if (MusicOption.getInstance(MusicApplication.getInstance()).getFlg() == 16) {
                    // Unlike PAUSE, STOP only updates the status and does not call musicOption.
                    MusicPlayStatus.getInstance().setpPlaying(false);
                }
                break;
            case PAUSE:
                if (MusicOption.getInstance(MusicApplication.getInstance()).getFlg() == 16) {

                    musicOption.pause();
                    MusicPlayStatus.getInstance().setpPlaying(false);
                }
                break;
            case META:
                if (MusicOption.getInstance(MusicApplication.getInstance()).getFlg() == 16) {

                    String album = intent.getStringExtra("album");
                    String artist = intent.getStringExtra("artist");
                    String title = intent.getStringExtra("title");
                    LogUtil.logd(this, TAG, "从AirPlay收到的元数据为:[album]:" + album + "[artist]:" + artist + "[title]:" + title);
                    //设置APP内媒体播放UI
                    if (airPlayMusic == null) {
                        airPlayMusic = new NetMusic();
                    }
                    // The album extra becomes the track name; the title is only logged.
                    airPlayMusic.setMusic_name(album);
                    airPlayMusic.setArtist(artist);
                    airPlayMusic.setSource("airPlay");
                    airPlayMusic.setMusic_type(3);
                    MusicPlayStatus.getInstance().setMusic(airPlayMusic);
                }
                break;
            case VOLUME:
                if (MusicOption.getInstance(MusicApplication.getInstance()).getFlg() == 16) {

                    // -145 is the default for a missing extra, and it fails both branches below,
                    // so the volume stays unchanged.
                    int volume = intent.getIntExtra("volume", -145);             //获得-144 ~ 0 的音量值
                    int max = 30;                                             //Android的最大音量为30
                    LogUtil.logd(this, TAG, "Android的最大音量为:" + max);
                    LogUtil.logd(this, TAG, "从AirPlay收到的音量值为:" + volume);
                    // Adds the fixed maximum of 30: for example -20 sets 10, and 0 sets 30.
                    if (volume > -144) {
                        LogUtil.logd(this, TAG, "AirPlay音量增加:" + (volume + max));
                        VolumeUtils.getInstance().setVolume(volume + max);

                    } else if (volume == -144) {
                        LogUtil.logd(this, TAG, "AirPlay音量最小:" + volume);
                        VolumeUtils.getInstance().setVolume(0);

                    }
                }
                break;
            // Accepted but has no effect.
            case PREPARED:

                break;
            default:
                break;
        }
    }
}

/*
 * Turns AirPlay broadcast actions into playback changes. PLAY switches the app to source flag 16
 * if needed and lifts the pause mute on area 1, and PAUSE applies that mute. META copies track
 * strings into a Music object, which is published only while flag 16 is active. VOLUME maps the
 * received value onto the area 1 volume. The collaborators are fetched once, as singletons, in the
 * constructor, so every receiver instance drives the same shared state, while STOP and PREPARED
 * are accepted and ignored.
 */
package com.cyratra.music.module.airplay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.Music;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.mute.MuteControl;
import com.cyratra.mute.MuteControlType;
import com.cyratra.mute.MuteOperationType;
import com.cyratra.utils.LogUtil;
import com.cyratra.volume.VolumeOperationImp;

public class AirPlayBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = AirPlayBroadcastReceiver.class.getName();

    private MusicOptionDefault musicOptionDefault;
    private VolumeOperationImp volumeOperationImp;
    private MuteControl muteControl;

    public static final String PREPARED = "action.sntron.airplay.PREPARED";
    public static final String STOP = "action.sntron.airplay.STOP";
    public static final String PLAY = "action.sntron.airplay.PLAY";
    public static final String PAUSE = "action.sntron.airplay.PAUSE";
    public static final String VOLUME = "action.sntron.airplay.VOLUME";
    public static final String META = "action.sntron.airplay.META";

    /**
     * Kept for the life of this receiver instance: the first META broadcast creates it, and later
     * ones overwrite its fields in place.
     */
    private Music airPlayMusic;

    // The singletons are taken when a broadcast arrives (a host may create the receiver before
    // the application's onCreate).
    @Override
    public void onReceive(Context context, Intent intent) {
        musicOptionDefault = MusicOptionDefault.getInstance(MusicApplication.getInstance());
        volumeOperationImp = VolumeOperationImp.getInstance();
        muteControl = MuteControl.getInstance();

        String action = intent.getAction();

        // Null actions are logged and dropped before the switch, because switching on a null
        // String would throw.
        if (action == null) {
            LogUtil.loge(this, TAG, "收到的广播为空");
            return;
        }
        LogUtil.loge(this, TAG, "收到广播:" + action);

        switch (action) {
            case AirPlayBroadcastReceiver.PLAY:

                // 16: AirPlay source flag
                if (musicOptionDefault.getFlag() != 16) {
                    musicOptionDefault.doSwitchSource(16);
                }
                // Unmutes even when the source was already 16, so a pause mute left by an earlier
                // PAUSE is always cleared.
                muteControl.cancelMute(MuteControlType.MUTE_CONTROL_TYPE_AREA1, MuteOperationType.MUTE_OPERATION_TYPE_PAUSE_MUTE);

                break;

            case AirPlayBroadcastReceiver.STOP:
                break;

            case AirPlayBroadcastReceiver.PAUSE:
                muteControl.setMute(MuteControlType.MUTE_CONTROL_TYPE_AREA1, MuteOperationType.MUTE_OPERATION_TYPE_PAUSE_MUTE);
                break;

            case AirPlayBroadcastReceiver.PREPARED:

                break;

            case AirPlayBroadcastReceiver.META:

                String album = intent.getStringExtra("album");
                String artist = intent.getStringExtra("artist");
                String title = intent.getStringExtra("title");

                LogUtil.logd(this, TAG, "从AirPlay收到的元数据为:" + "[album]:" + album + "[artist]:" + artist + "[title]:" + title);

                if (airPlayMusic == null)
                    airPlayMusic = new Music();
                airPlayMusic.setMusic_name(title);
                airPlayMusic.setAlbum(album);
                airPlayMusic.setArtist(artist);
                // The strings are stored in airPlayMusic even while another source is active, but
                // they reach the play status only while AirPlay is the selected source.
                if (musicOptionDefault.getFlag() == 16) {
                    MusicPlayStatusDefault.getInstance().setMusic(airPlayMusic);
                }
                break;

            case AirPlayBroadcastReceiver.VOLUME:

                // -145 is the fallback when the extra is absent; it matches neither branch below,
                // so a missing value leaves the volume unchanged.
                int volume = intent.getIntExtra("volume", -145);
                int androidMaxVolume = volumeOperationImp.getArea1MaxVolume();

                LogUtil.logd(this, TAG, "Android的最大音量为:" + androidMaxVolume);
                LogUtil.logd(this, TAG, "从AirPlay收到的音量值为:" + volume);

                // Values above -144 are added to the maximum as an offset: with a maximum of 15, a
                // value of -5 sets 10 and a value of 0 sets the maximum.
                if (volume > -144) {
                    LogUtil.logd(this, TAG, "AirPlay音量增加:" + (androidMaxVolume + volume));
                    volumeOperationImp.setArea1Volume(androidMaxVolume + volume);
                } else if (volume == -144) {
                    LogUtil.logd(this, TAG, "AirPlay音量最小:" + volume);
                    volumeOperationImp.setArea1Volume(0);
                }
                break;

            default:
                break;
        }
    }
}

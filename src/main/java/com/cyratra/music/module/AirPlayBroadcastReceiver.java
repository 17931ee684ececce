/*
 * Receives AirPlay state broadcasts, turns each known action into an integer flag, and then acts
 * on that flag. On play it switches the music option to source 16 if needed and cancels the area 1
 * pause mute. On pause it sets that mute again. A volume broadcast is turned into an area 1
 * volume, and metadata is only logged. Prepared and stop are recognised but trigger nothing. The
 * three controllers are singletons taken when the receiver object is built.
 */
package com.cyratra.music.module;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyratra.music.MusicApplication;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.mute.MuteControl;
import com.cyratra.mute.MuteControlType;
import com.cyratra.mute.MuteOperationType;
import com.cyratra.utils.LogUtil;
import com.cyratra.volume.VolumeOperationImp;

/**
 * 接收AirPlay状态广播，切换通道、控制静音和音量
 */
public class AirPlayBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = AirPlayBroadcastReceiver.class.getName();
    public static final String PREPARED = "action.sntron.airplay.PREPARED"; //AirPlay准备接受歌曲
    public static final String STOP = "action.sntron.airplay.STOP"; //AirPlay播放停止
    public static final String PLAY = "action.sntron.airplay.PLAY"; //AirPlay播放开始
    public static final String PAUSE = "action.sntron.airplay.PAUSE"; //AirPlay播放暂停
    public static final String VOLUME = "action.sntron.airplay.VOLUME"; //AirPlay音量改变
    public static final String META = "action.sntron.airplay.META"; //AirPlay歌曲信息改变

    private MusicOptionDefault musicOptionDefault = MusicOptionDefault.getInstance(MusicApplication.getInstance());
    private VolumeOperationImp volumeOperationImp = VolumeOperationImp.getInstance();
    private MuteControl muteControl = MuteControl.getInstance();

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            LogUtil.loge(this, TAG, "收到的广播为空");
            return;
        }

        LogUtil.loge(this, TAG, "收到广播:" + action);

        // An action matching none of the constants leaves the flag at -1, so the second switch
        // hits no case and the broadcast is ignored after logging.
        int flag = -1;
        switch (action) {
            case PREPARED:
                flag = 0;
                break;
            case STOP:
                flag = 1;
                break;
            case PLAY:
                flag = 2;
                break;
            case PAUSE:
                flag = 3;
                break;
            case VOLUME:
                flag = 4;
                break;
            case META:
                flag = 5;
                break;
        }

        switch (flag) {
            case 0:

                break;
            case 1:

                break;
            case 2:

                //切换到第16路通道，即airplay通道
                if (musicOptionDefault.getFlag() != 16) {
                    musicOptionDefault.doSwitchSource(16);
                }

                //取消静音
                muteControl.cancelMute(MuteControlType.MUTE_CONTROL_TYPE_AREA1, MuteOperationType.MUTE_OPERATION_TYPE_PAUSE_MUTE);

                break;
            case 3:
                //静音
                muteControl.setMute(MuteControlType.MUTE_CONTROL_TYPE_AREA1, MuteOperationType.MUTE_OPERATION_TYPE_PAUSE_MUTE);
                break;
            case 4:
                // The default -145 sits below the -144 floor, so a volume broadcast without the
                // extra matches neither branch and leaves the volume alone.
                int AirPlayVolumeReach = intent.getIntExtra("volume",-145);
                int maxVolume = volumeOperationImp.getArea1MaxVolume();
                LogUtil.logd(this,TAG,"Android的最大音量为:" + maxVolume);
                LogUtil.logd(this,TAG,"从AirPlay收到的音量值为:" + AirPlayVolumeReach);
                // The AirPlay value is used as an offset below the area 1 maximum: with a maximum
                // of 30 and a value of -10 the volume becomes 20, and a value of 0 gives 30.
                // Exactly -144 forces 0.
                if (AirPlayVolumeReach > -144){
                    int currentVolume =  maxVolume + AirPlayVolumeReach;
                    LogUtil.logd(this, TAG ,"AirPlay音量增加:" + currentVolume);
                    volumeOperationImp.setArea1Volume(currentVolume);
                } else if (AirPlayVolumeReach == -144) {
                    LogUtil.logd(this,TAG,"AirPlay音量最小:" + AirPlayVolumeReach);
                    volumeOperationImp.setArea1Volume(0);
                }
                break;
            case 5:
                // Missing extras come back as null and are printed as "null". Metadata is only
                // logged and never passed on.
                String album = intent.getStringExtra("album");
                String artist = intent.getStringExtra("artist");
                String title = intent.getStringExtra("title");
                LogUtil.logd(this, TAG, "从AirPlay收到的元数据为:[album]:" + album + "[artist]:" + artist + "[title]:" + title);
                break;
        }
    }
}

/*
 * Exposes the music player and the smart-home handlers to a voice process through the VoiceControl
 * binder interface. onCreate fetches the shared singletons once. Every stub that onBind returns
 * calls into those same instances, so all bound clients share one playback state. Most calls run
 * straight through on the calling binder thread. Only setPlayMode is handed to the Handler, so
 * that it runs on the looper of the thread that built the service. Smart-home JSON is routed by
 * its type string to one of five parser singletons, and music requests go to VoicePlayMusic.
 */
package com.cyratra.yz_migumusic.miguSDK.remoteControl;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.cyratra.DUIVoice.smartHome.SmartHomeInform;
import com.cyratra.DUIVoice.smartHome.SmartHomeLocalIot;
import com.cyratra.DUIVoice.smartHome.SmartHomeParaMeterSetUp;
import com.cyratra.DUIVoice.smartHome.SmartHomeRequest;
import com.cyratra.DUIVoice.smartHome.SmartHomeSysSetUp;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.remote.duiControl.VoicePlayMedia;
import com.cyratra.settings.newSetting.NewSettingActivity;
import com.cyratra.smart.service.IotHandlerController;
import com.cyratra.smartui.db.dao.ApplianceRepo;
import com.cyratra.utils.LogUtil;
import com.cyratra.yz_duivoice.VoiceControl;
import com.cyratra.yz_migumusic.miguSDK.musInfo.MusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.PlayMusic;
import com.cyratra.yz_migumusic.miguSDK.remoteControl.constant.MiguControlConstant;
import com.cyratra.yz_migumusic.miguSDK.remoteControl.musicControl.VoicePlayMusic;

import java.util.List;

/**
 * 这个类是SDK和语音运行库回复请求的类
 */

public class VoiceControlService extends Service {
    private static final String TAG = VoiceControlService.class.getName();
    private MusicRequest musicRequest = null;
    private PlayMusic playMusic = null;
    private VoicePlayMusic voicePlayMusic = null;

    private MusicOptionDefault musicOptionDefault;
    private MusicPlayStatusDefault musicPlayStatusDefault;
    private VoicePlayMedia voicePlayMedia = null;
    //播放控制操作(0代表暂停或播放，1代表播放，2 代表暂停，3代表停止)
    public static final int PLAY_OR_PAUSE = 0;
    public static final int PLAY = 1;
    public static final int PAUSE = 2;
    public static final int STOP = 3;
//设置播放模式的编号
    private static final int SET_PLAY_MODE = 1;
    //智能家居所需要的接口
    /**
     * 智能家居控制终端分类
     */
    public static final String DEVICE_LOCAL_IOT = "cyratra.device.iot_control";

    /**
     * 智能家居系统翻译与设置
     */
    public static final String DEVICE_SYS_SETUP = "device.sys.setup";
    /**
     * 智能家居参数编码和参数设置
     */
    public static final String DEVICE_PARAMETER_SETUP = "device.parameter.setup";
    /**
     * 智能家居内容获取
     */
    public static final String DEVICE_REQUEST = "device.request";
    /**
     * 智能家居提示语
     */
    public static final String DEVICE_INFORM = "device.inform";

    /**
     * 语音合成启动；
     */
    public static final String VOICE_SPEAK_BEGIN = "VOICE_SPEAK_BEGIN";
    /**
     * 语音合成结束；
     */
    public static final String VOICE_SPEAK_END = "VOICE_SPEAK_END";
    /**
     * 识别结束，再次唤醒
     */
    public static final String VOICE_END = "VOICE_END";
    /**
     * Everything the stub uses is fetched in init here, before any client can bind, so the stub
     * methods can use the fields without null checks.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    /**
     * Only fetches process-wide singletons, so calling it again would hand back the same objects
     * rather than new state.
     */
    private void init() {
        musicRequest = MusicRequest.getInstance();
        voicePlayMusic = VoicePlayMusic.getInstance();
        playMusic = PlayMusic.getInstance();
        musicOptionDefault = MusicOptionDefault.getInstance(this);
        musicPlayStatusDefault = MusicPlayStatusDefault.getInstance();

        voicePlayMedia = VoicePlayMedia.getInstance(this);
        // Hands the controller the same SmartHomeSysSetUp instance that setSmartHomeData feeds for
        // DEVICE_SYS_SETUP, so both paths work on one object.
        IotHandlerController.getInstance().setSmartHomeSysSetUp(SmartHomeSysSetUp.getInstance());

    }

    @Override
    public IBinder onBind(Intent intent) {
        // A fresh stub is built on every bind, but each one reads and writes the service's fields,
        // so two clients that issue controls act on the same player.
        return new VoiceControl.Stub() {

            @Override
            public void playMusic(String source, String song, String singer, String object, String tag, String parse) throws RemoteException {
                voicePlayMusic.playMusic(source, song, singer, object, tag, parse);
            }

            @Override
            public void next() throws RemoteException {
                musicOptionDefault.next();
            }

            @Override
            public void pre() throws RemoteException {
                musicOptionDefault.pre();
            }

            @Override
            public void setPlayState(int operationAction) throws RemoteException {
                // The codes match MiguControlConstant's PLAY_OR_PAUSE to STOP values, so a caller
                // may use either class. Any other value falls through every case and is silently
                // ignored.
                switch (operationAction) {
                    case PLAY_OR_PAUSE:
                        musicOptionDefault.pauseAndPlay();
                        break;
                    case PLAY:
                        musicOptionDefault.start();
                        break;
                    case PAUSE:
                        musicOptionDefault.pause();
                        break;
                    case STOP:
                        // Stop goes to PlayMusic directly, while the other three operations go
                        // through MusicOptionDefault.
                        playMusic.stop();
                        break;
                }
            }

            @Override
            public boolean isPlaying() throws RemoteException {

                // Reports the cached state from MusicPlayStatusDefault rather than asking the
                // player.
                return musicPlayStatusDefault.getPlayState();
            }

            /**
             * 设置播放的模式
             * @param playModel 播放模式
             * @throws RemoteException
             */
            @Override
            public void setPlayMode(int playModel, boolean operate) throws RemoteException {
                Log.d(TAG, "当前设置得播放模式为:" + playModel);
                // When operate is false the mode is forced to 0, which is the number
                // MiguControlConstant uses for sequence play. When it is true, playModel is passed
                // through unchecked.
                if (operate) {
                    Message message = new Message();
                    message.what =SET_PLAY_MODE;
                    message.arg1 = playModel;
                    // Posting instead of calling directly means MusicOptionDefault.setPlayMode
                    // runs later on the handler's looper thread, not on this binder thread.
                    handler.sendMessage(message);
                } else {
                    Message message = new Message();
                    message.what =SET_PLAY_MODE;
                    message.arg1 = 0;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void seek(long seekTime, int seekType) throws RemoteException {
                LogUtil.logd(TAG, "快退得时间为 = " + seekTime + "    当前播放得时间 = " + musicPlayStatusDefault.getTime());
                // Each relative case adds to or subtracts from a current position. That position
                // is read from PlayMusic.getCurPlayingTime when the current music type is 7, and
                // from MusicPlayStatusDefault.getTime otherwise. For example, with a time of 30000
                // and SPEED_TIME with seekTime 15000, seek receives 45000. No clamping happens
                // here, so REWIND_TIME 40000 from 30000 passes -10000. An unknown seekType does
                // nothing.
                switch (seekType) {
                    case MiguControlConstant.TO_TIME: //跳到指定得进度
                        musicOptionDefault.seek((int) seekTime);
                        break;
                    case MiguControlConstant.SPEED_TIME: //快进多少
                        if (musicPlayStatusDefault.getMusic().getMusic_type() == 7) {
                            musicOptionDefault.seek((int) (playMusic.getCurPlayingTime() + seekTime));
                        } else {
                            musicOptionDefault.seek((int) (musicPlayStatusDefault.getTime() + seekTime));
                        }
                        break;
                    case MiguControlConstant.REWIND_TIME:  //快退多少
                        if (musicPlayStatusDefault.getMusic().getMusic_type() == 7) {
                            musicOptionDefault.seek((int) (playMusic.getCurPlayingTime() - seekTime));
                        } else {
                            musicOptionDefault.seek((int) (musicPlayStatusDefault.getTime() - seekTime));
                        }
                        break;
                    // SPEED and REWIND ignore seekTime and move a fixed 10 * 1000 (10000) in the
                    // same units as the current time. So a time of 25000 becomes 35000 or 15000.
                    case MiguControlConstant.SPEED:
                        if (musicPlayStatusDefault.getMusic().getMusic_type() == 7) {
                            musicOptionDefault.seek((int) (playMusic.getCurPlayingTime() + 10 * 1000));
                        } else {
                            musicOptionDefault.seek(musicPlayStatusDefault.getTime() + 10 * 1000);
                        }
                        break;
                    case MiguControlConstant.REWIND:
                        if (musicPlayStatusDefault.getMusic().getMusic_type() == 7) {
                            musicOptionDefault.seek((int) (playMusic.getCurPlayingTime() - 10 * 1000));
                        } else {
                            musicOptionDefault.seek((int) (musicPlayStatusDefault.getTime() - 10 * 1000));
                        }
                        break;
                }
            }

            @Override
            public void setVolume(int volume) throws RemoteException {
                playMusic.setVolume(volume);
            }

            @Override
            public void playMedia(int type, String data) throws RemoteException {
                Log.d(TAG, "   type = " + type + "    playMedia data = " + data);
                voicePlayMedia.playMedia(type, data);
            }

            @Override
            public void setSmartHomeData(String typeNative, String jsonStr) throws RemoteException {
                Log.d(TAG, "智能家居的数据 type = " + typeNative + "    jsonData = " + jsonStr);
                // A switch on a String throws NullPointerException if typeNative is null. A type
                // matching none of the five keys is logged above and then dropped.
                switch (typeNative) {
                    case DEVICE_SYS_SETUP:
                        SmartHomeSysSetUp.getInstance().semanticParse(jsonStr);
                        break;
                    case DEVICE_PARAMETER_SETUP:
                        SmartHomeParaMeterSetUp.getInstance().semanticParse(jsonStr);
                        break;
                    case DEVICE_REQUEST:
                        SmartHomeRequest.getInstance().semanticParse(jsonStr);
                        break;
                    case DEVICE_INFORM:
                        SmartHomeInform.getInstance().semanticParse(jsonStr);
                        break;
                    case DEVICE_LOCAL_IOT:
                        SmartHomeLocalIot.getInstance().semanticParse(jsonStr);
                        break;
                }
            }

            @Override
            public void setTTSText(String text, int type) throws RemoteException {
            }

            @Override
            public String getAllDeviceName() throws RemoteException {
                // The repository's names are serialized with GsonUtil, so the client receives a
                // JSON array string rather than a List.
                ApplianceRepo applianceRepo = ApplianceRepo.getInstance();
                List<String> list = applianceRepo.getAllDeviceName();
                return GsonUtil.toJson(list);
            }

            @Override
            public boolean getBoolean(String type) throws RemoteException {
                switch (type) {

                }
                // The switch has no cases, so this method returns false for every type.
                return false;
            }

            @Override
            public void onWake() throws RemoteException {
                LogUtil.logd(this, TAG, "语音换醒");
                // Sets the voice-operation flag on the shared status object. Other code can then
                // tell that the current change came from the voice side.
                musicPlayStatusDefault.setVoiceOperation(true);
            }

            @Override
            public void VoiceStatus(String reString) throws RemoteException {
                musicPlayStatusDefault.handleVoiceStatus(reString);
            }

            @Override
            public boolean openApp(String openName) throws RemoteException {
                Log.d(TAG, "openApp: openName = " + openName);
                // Only the exact name "设置" is recognised. Any other name, empty or null, returns
                // false without launching anything.
                if (!TextUtils.isEmpty(openName)) {
                    if (openName.equals("设置")) {
                        Intent settingIntent = new Intent(VoiceControlService.this, NewSettingActivity.class);
                        // A Service has no activity task of its own, so Android requires NEW_TASK
                        // when starting an activity from this context.
                        settingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(settingIntent);
                        return true;
                    }
                }
                return false;
            }
        };
    }

    /**
     * The Handler is bound to the looper of the thread that constructs the service. Messages
     * posted from binder threads are therefore processed there.
     */
    private Handler handler = new Handler(Looper.myLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SET_PLAY_MODE) {
                // The true flag is passed for every message. The choice between the requested mode
                // and the fallback 0 is already made in setPlayMode.
                musicOptionDefault.setPlayMode(msg.arg1, true);
            }
        }
    };
}

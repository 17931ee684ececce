/*
 * Exposes the VoiceControl binder interface so a voice module can drive music playback: track
 * changes, play state, seeking, play mode, volume, opening the settings screen and forwarding
 * speech text. Most calls go straight to the MusicOptionDefault, MainPlayMusic and
 * MusicPlayStatusDefault singletons fetched in onCreate. Play-music, play-media and play-mode
 * requests are instead posted to a Handler on the service's looper. For playMusic and playMedia,
 * the music page of MorePageActivity is opened first and the playback request follows 200 ms
 * later. playMusic also records its arguments in instance fields, but the Handler reads the values
 * carried by each message.
 */
package com.cyratra.remote;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.cyratra.launcher.MorePageActivity;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.remote.duiControl.VoicePlayMedia;
import com.cyratra.settings.newSetting.NewSettingActivity;
import com.cyratra.utils.LogUtil;
import com.cyratra.volume.VolumeOperationImp;
import com.cyratra.yz_duivoice.VoiceControl;
import com.cyratra.yz_migumusic.miguSDK.musInfo.MusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.MainPlayMusic;
import com.cyratra.yz_migumusic.miguSDK.remoteControl.musicControl.VoicePlayMusic;

/**
 * 说明：语音模块控制音乐服务
 */

public class VoiceControlService extends Service {

    private static final String TAG = VoiceControlService.class.getName();
    public static final String DEVICE_CLOSE_BT = "DEVICE_CLOSE_BT";
    private MusicRequest musicRequest = null;
    private MainPlayMusic mainPlayMusic = null;
    private VoicePlayMusic voicePlayMusic = null;
    private VoicePlayMedia voicePlayMedia = null;
    /**
     * These six fields hold the arguments of the latest playMusic call. Each VOICE_PLAY_MUSIC
     * message carries its own copy in obj, so overlapping calls keep their own values.
     */
    private String source;
    private String song;
    private String singer;
    private String object;
    private String tag;
    private String parse;
    private MusicOptionDefault musicOptionDefault;
    private MusicPlayStatusDefault musicPlayStatusDefault;
    /**
     * Handler message codes. SET_PLAY_MODE carries the mode in arg1, and VOICE_PLAY_MEDIA carries
     * the type in arg1 and the data string in obj.
     */
    private static final int SET_PLAY_MODE = 1;
    public static final int VOICE_PLAY_MEDIA = 2;
    public static final int VOICE_PLAY_MUSIC = 3;
    public static final String VOICE_SPEAK_BEGIN = "VOICE_SPEAK_BEGIN";
    public static final String VOICE_END = "VOICE_END";
    public static final String VOICE_SPEAK_END = "VOICE_SPEAK_END";
    public static final String DEVICE_INFORM = "device.inform";
    public static final String DEVICE_REQUEST = "device.request";
    public static final String DEVICE_LOCAL_IOT = "cyratra.device.iot_control";
    public static final String DEVICE_PARAMETER_SETUP = "device.parameter.setup";
    public static final String DEVICE_SYS_SETUP = "device.sys.setup";
    /**
     * Values accepted by setPlayState. Any other value falls through the switch and does nothing.
     */
    public static final int PLAY_OR_PAUSE = 0;//播放或者暂停
    public static final int PLAY = 1;//开始
    public static final int PAUSE = 2;//暂停
    public static final int STOP = 3;//停止

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    /**
     * Fetches the shared player and status singletons once. Android runs onCreate before onBind,
     * so the binder methods below can use these fields without null checks.
     */
    private void init() {
        musicRequest = MusicRequest.getInstance();
        voicePlayMusic = VoicePlayMusic.getInstance();
        mainPlayMusic = MainPlayMusic.getInstance();
        musicOptionDefault = MusicOptionDefault.getInstance(this);
        musicPlayStatusDefault = MusicPlayStatusDefault.getInstance();
        voicePlayMedia = VoicePlayMedia.getInstance(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A new stub is built on each onBind. Every stub shares this service's fields and its
        // single Handler.
        return new VoiceControl.Stub() {
            @Override
            public void playMusic(String source, String song, String singer, String object, String tag, String parse) throws RemoteException {
                VoiceControlService.this.source = source;
                VoiceControlService.this.song = song;
                VoiceControlService.this.singer = singer;
                VoiceControlService.this.object = object;
                VoiceControlService.this.tag = tag;
                VoiceControlService.this.parse = parse;
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a
                // Service context, not from an activity.
                Intent mainplayIntent = new Intent(VoiceControlService.this, MorePageActivity.class);
                mainplayIntent.putExtra("TO_PAGE", "MUSIC_PAGE");
                mainplayIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mainplayIntent);
                // The 200 ms delay gives the music page time to come up before
                // VoicePlayMusic.playMusic runs on the Handler thread with the values in the message.
                Message message = handler.obtainMessage();
                message.what = VOICE_PLAY_MUSIC;
                message.obj = new String[]{source, song, singer, object, tag, parse};
                handler.sendMessageDelayed(message, 200);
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
            public void setPlayState(int playState) throws RemoteException {
                Log.d(TAG, "setPlayState: playState = " + playState);
                switch (playState) {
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
                        mainPlayMusic.stop();
                        break;
                }
            }

            @Override
            public boolean isPlaying() throws RemoteException {
                return musicPlayStatusDefault.getPlayState();
            }

            @Override
            public void setPlayMode(int playMode, boolean operate) throws RemoteException {
                Log.d(TAG, "当前设置得播放模式为:" + playMode);
                // Either way the request goes through the Handler, so
                // MusicOptionDefault.setPlayMode runs on the service's looper thread and not the
                // binder thread. When operate is false, mode 0 is sent instead of playMode.
                if (operate) {
                    Message message = new Message();
                    message.what = SET_PLAY_MODE;
                    message.arg1 = playMode;
                    handler.sendMessage(message);
                } else {
                    Message message = new Message();
                    message.what = SET_PLAY_MODE;
                    message.arg1 = 0;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void seek(long time, int seekMode) throws RemoteException {
                LogUtil.logd(TAG, "快退得时间为 = " + time + "    当前播放得时间 = " + musicPlayStatusDefault.getTime());
                // 0: 跳到指定位置, 1: 前进 time, 2: 后退 time, 3: 前进 10 秒, 4: 后退 10 秒
                switch (seekMode) {
                    case 0:
                        // The long is narrowed to int, so positions beyond Integer.MAX_VALUE wrap.
                        // No lower or upper bound is applied here; a backward seek can yield a
                        // negative target.
                        musicOptionDefault.seek((int) time);
                        break;
                    case 1:
                        if (musicPlayStatusDefault.getMusic().getMusic_type() == 7) {
                            musicOptionDefault.seek((int) (mainPlayMusic.getCurPlayingTime() + time));
                        } else {
                            musicOptionDefault.seek((int) (musicPlayStatusDefault.getTime() + time));
                        }
                        break;
                    case 2:
                        if (musicPlayStatusDefault.getMusic().getMusic_type() == 7) {
                            musicOptionDefault.seek((int) (mainPlayMusic.getCurPlayingTime() - time));
                        } else {
                            musicOptionDefault.seek((int) (musicPlayStatusDefault.getTime() - time));
                        }
                        break;
                    // 10 * 1000 is 10000 in the same millisecond units, so a position of 30000
                    // becomes 40000 here, or 20000 in case 4.
                    case 3:
                        if (musicPlayStatusDefault.getMusic().getMusic_type() == 7) {
                            musicOptionDefault.seek((int) (mainPlayMusic.getCurPlayingTime() + 10 * 1000));
                        } else {
                            musicOptionDefault.seek((musicPlayStatusDefault.getTime() + 10 * 1000));
                        }
                        break;
                    case 4:
                        if (musicPlayStatusDefault.getMusic().getMusic_type() == 7) {
                            musicOptionDefault.seek((int) (mainPlayMusic.getCurPlayingTime() - 10 * 1000));
                        } else {
                            musicOptionDefault.seek((musicPlayStatusDefault.getTime() - 10 * 1000));
                        }
                        break;
                }
            }

            @Override
            public void setVolume(int volume) throws RemoteException {
                VolumeOperationImp.getInstance().setArea1Volume(volume);
            }

            // As in playMusic, the type and data travel inside the Message itself, so overlapping
            // calls keep their own values.
            @Override
            public void playMedia(int type, String data) throws RemoteException {
                Log.d(TAG, "   type = " + type + "    playMedia data = " + data);
                Intent mainplayIntent = new Intent(VoiceControlService.this, MorePageActivity.class);
                mainplayIntent.putExtra("TO_PAGE", "MUSIC_PAGE");
                mainplayIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mainplayIntent);
                Message message = handler.obtainMessage();
                message.what = VOICE_PLAY_MEDIA;
                message.arg1 = type;
                message.obj = data;
                handler.sendMessageDelayed(message, 200);
            }

            @Override
            public void setSmartHomeData(String type, String jsonData) throws RemoteException {
                Log.d(TAG, "智能家居的数据 type = " + type + "    jsonData = " + jsonData);
                switch (type) {
                    case DEVICE_PARAMETER_SETUP:
                        break;
                    case DEVICE_SYS_SETUP:
                        break;
                    case DEVICE_REQUEST:
                        break;
                    case DEVICE_INFORM:
                        break;
                    case DEVICE_LOCAL_IOT:

                        break;
                }
            }

            @Override
            public String getAllDeviceName() throws RemoteException {
                return null;
            }

            @Override
            public void VoiceStatus(String VoiceState) throws RemoteException {
            }

            @Override
            public void onWake() throws RemoteException {
                // Marks the following operations as voice-driven in the shared play status.
                LogUtil.logd(this, TAG, "语音换醒");
                musicPlayStatusDefault.setVoiceOperation(true);
            }

            @Override
            public boolean getBoolean(String Type) throws RemoteException {
                return false;
            }

            @Override
            public void setTTSText(String ttsText, int type) throws RemoteException {
                Log.d(TAG, "setTTSText: ttsText = " + ttsText + "   type = " + type);
                // Type 1 text is forwarded under the key "DUI_VOICE_TTS". Every other type goes
                // under "USER_SPEAK".
                if (type == 1) {
                    YZMiotControlAIDl.getInstance().setString("DUI_VOICE_TTS", ttsText);
                } else {
                    YZMiotControlAIDl.getInstance().setString("USER_SPEAK", ttsText);
                }
            }

            @Override
            public boolean openApp(String openName) throws RemoteException {
                Log.d(TAG, "openApp: openName = " + openName);
                // Only the exact name "设置" opens NewSettingActivity and returns true. Null, empty
                // or any other name returns false without starting anything.
                if (!TextUtils.isEmpty(openName)) {
                    if (openName.equals("设置")) {
                        Intent intent = new Intent(VoiceControlService.this, NewSettingActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        return true;
                    }
                    return false;
                }
                return false;
            }

            @Override
            public void setString(String type, String value) throws RemoteException {
                Log.d(TAG, "Music setString: type = " + type + "   data = " + value);
                // DEVICE_CLOSE_BT is the only type handled. Other types are logged and ignored.
                switch (type) {
                    case DEVICE_CLOSE_BT:
                        musicOptionDefault.closeBt();
                        break;
                }
            }
        };
    }

    /**
     * The Handler is created during field initialisation, on the thread that constructs the
     * service, which for an Android Service is the main thread. Binder calls arrive on binder
     * threads, so posting here moves their work onto that looper.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SET_PLAY_MODE:
                    musicOptionDefault.setPlayMode(msg.arg1, true);
                    break;
                case VOICE_PLAY_MUSIC:
                    // Reads the values carried by the message, as present when it was queued.
                    String[] args = (String[]) msg.obj;
                    voicePlayMusic.playMusic(args[0], args[1], args[2], args[3], args[4], args[5]);
                    break;
                case VOICE_PLAY_MEDIA:
                    voicePlayMedia.playMedia(msg.arg1, (String) msg.obj);
                    break;
            }
        }
    };


}

/*
 * Bound service that exposes the VoiceParseInterface AIDL stub to a voice-parsing client. Each
 * parse callback carries the recognised fields of one kind of request: music, broadcast, audio,
 * settings, lights, curtains or apps. Most of these are reposted to the main thread and forwarded
 * to the matching VoiceControl method. setVoiceState coordinates playback with the voice session:
 * it pauses music when a session starts and resumes it when the session ends. The session state is
 * shared through VoiceControl's isPlay flag.
 */
package com.cyratra.music.voice.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.cyratra.music.VoiceParseInterface;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.voice.VoiceControl;
import com.cyratra.mute.MuteControl;
import com.cyratra.mute.MuteControlType;
import com.cyratra.mute.MuteOperationType;
import com.cyratra.service.SystemServer;
import com.cyratra.utils.LogUtil;

/**
 * 语音调用AIDL解析的接口
 */
public class VoiceParseAIDLService extends Service {

    private static final String TAG = "VoiceParseAIDLService";

    private Handler mHandler = null;

    private MusicPlayStatusDefault musicPlayStatusDefault;

    private MusicOptionDefault musicOptionDefault;

    private VoiceControl voiceControl;

    @Override
    public void onCreate() {
        super.onCreate();
        // Binder calls arrive on binder threads, so the handler on the main looper is used to run
        // every forwarded action on the main thread, one at a time in arrival order.
        mHandler = new Handler(Looper.getMainLooper());
        init();
    }

    /**
     * Must run before onBind, because the stub's callbacks dereference these fields.
     */
    private void init() {
        musicPlayStatusDefault  = MusicPlayStatusDefault.getInstance();
        musicOptionDefault = MusicOptionDefault.getInstance(this);
        voiceControl = VoiceControl.getInstance(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A new stub is returned for each bind; all stubs share the same handler and singletons.
        return new VoiceParseInterface.Stub() {
            @Override
            public void getMusicParse(final String original, final String code, final String song, final String artist,
                                      final String genre, final String keyword) throws RemoteException {

                // The call returns to the client at once, and the music request runs later on the
                // main thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        voiceControl.playMusic(original, code, song, artist, genre, keyword);
                    }
                });
            }

            @Override
            public void getBroadcastParse(final String original, final String station, final String channel,
                                          final String frequency, final String type, final String unit) throws RemoteException {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.logd(this, TAG, "getBroadcastParse");
                        voiceControl.broadcastControl(original, station, channel, frequency, type, unit);
                    }
                });
            }

            // TV operations reuse settingControl, with empty strings in the value and time slots.
            @Override
            public void getTvOperationParse(String original, String operator, String operands) throws RemoteException {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.logd(this, TAG, "getTvOperationParse");
                        voiceControl.settingControl(original, operator, operands,"",
                                "","","","","","");
                    }
                });
            }

            @Override
            public void getAudioParse(final String original, final String category, final String tag, final String artist,
                                      final String name, final String album, final String keyword, final String code) throws RemoteException {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.logd(this, TAG, "getAudioParse");
                        voiceControl.radioControl(original, category, tag, artist, name, album, keyword, code);
                    }
                });
            }


            @Override
            public void getSettingParse(final String original,final String operator, final String operands,
                                        final String time, final String timeDelta,final String timeExpr, final String value,
                                        final String valueDelta, final String percentValue, final String confirm) throws RemoteException {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // settingControl takes value and valueDelta before the time fields, so the
                        // order differs from the AIDL signature; for example, time is passed in
                        // the sixth position.
                        voiceControl.settingControl(original,
                                operator, operands,value, valueDelta,time, timeDelta,
                                timeExpr, percentValue,confirm);
                        LogUtil.logd(this, TAG, "getSettingParse");
                    }
                });
            }

            @Override
            public void getSettingControlParse(String original, String operator, String operands,String value) throws RemoteException {
                // This log runs on the binder thread, while the forwarded call runs later on the
                // main thread.
                LogUtil.logd(this, TAG, "getSettingControlParse");
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        voiceControl.settingControl(original,
                                operator, operands,value,"","","","",
                                "","");
                    }
                });

            }

            @Override
            public void getConditionParse(String original, String operator, String operands,String value) throws RemoteException {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.logd(this, TAG, "getConditionParse");
                        voiceControl.settingControl(original,
                                operator, operands,value,"","","","",
                                "","");
                    }
                });

            }

            // Alarm requests are only logged; no action is taken and nothing is posted.
            @Override
            public void getAlarmParse(String original, String repeatDate, String time, String label, String date, String timeExpr) throws RemoteException {
                LogUtil.logd(this, TAG, "getAlarmParse");
            }

            // Reminder requests are likewise only logged, with no action.
            @Override
            public void getReminderParse(String original, String content, String topic, String timeExpr, String dateTime, String repeatType, String startTime, String person, String location) throws RemoteException {
                LogUtil.logd(this, TAG, "getReminderParse");
            }

            @Override
            public void getLightParse(String original, String operands, String operator, String valueExpr, String datatype, String value) throws RemoteException {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The parameters are read inside the Runnable, so they must stay
                        // effectively final.
                        LogUtil.logd(this, TAG, "getLightParse   operands:"+operands+
                                "   operator:"+operator+
                                "   valueExpr:"+valueExpr+
                                "   datatype:"+datatype+
                                "   value:"+value);
                        voiceControl.lampControl(original,operands,operator,valueExpr,datatype,value);
                    }
                });

            }

            @Override
            public void getCurtainParse(String original, String operands, String operator,String valueExpr,String value) throws RemoteException {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        voiceControl.curtainControl(original,operands,operator,valueExpr,value);
                    }
                });

            }

            @Override
            public void getAppParse(final String original, final String name,final String function,final String url) throws RemoteException {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        voiceControl.openAPP(original, name, function, url);
                    }
                });

                // Logged on the binder thread right after posting, so this line usually appears
                // before openAPP runs.
                LogUtil.logd(this, TAG, "getAddParse   name:" + name +"  function:"+function+ "   url:" + url);
            }

            @Override
            public boolean getPlayState() throws RemoteException {
                // Answered synchronously on the binder thread rather than posted, so it reads the
                // play state directly from another thread.
                return musicPlayStatusDefault.getPlayState();
            }

            @Override
            public void setVoiceState(final int code) throws RemoteException {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.logd(this, TAG, "语音的状态为:"+code);
                        // Only codes 1002, 1003 and 2007 have an effect; any other code is only
                        // logged.
                        switch (code) {
                            case 1002:
                                //关闭屏保，正在播放时先暂停，语音结束后恢复播放
                                SystemServer.getInstance().cancelScreen();
                                // Only playback that is active gets paused; setIsPlay(true)
                                // records this so that 1003 and 2007 know there is something to
                                // restore.
                                if(musicPlayStatusDefault.getPlayState()) {
                                    musicOptionDefault.pause();
                                    voiceControl.setIsPlay(true);
                                    MuteControl.getInstance().cancelMute(MuteControlType.MUTE_CONTROL_TYPE_AREA1,
                                            MuteOperationType.MUTE_OPERATION_TYPE_NORMAL_MUTE);
                                }
                                break;
                            case 1003:
                                //被暂停过播放时取消静音
                                 if(voiceControl.getIsPlay()) {
                                     MuteControl.getInstance().cancelMute(MuteControlType.MUTE_CONTROL_TYPE_AREA1,
                                             MuteOperationType.MUTE_OPERATION_TYPE_NORMAL_MUTE);
                                 }
                                break;
                            case 2007:
                                //恢复被暂停的播放并结束语音
                                if(voiceControl.getIsPlay()) {
                                    voiceControl.setIsPlay(false);
                                    musicOptionDefault.start();
                                }
                                voiceControl.voiceEnd();
                                break;
                            default:
                                break;
                        }
                    }
                });

            }
        };
    }
}

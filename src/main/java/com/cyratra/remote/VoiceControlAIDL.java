/*
 * Client for the DUI voice service in another app, used to send speech, wake-word, vocabulary and
 * music feedback requests across AIDL. The singleton binds in its constructor to the service
 * declaring "com.youzhaun.duivoice". Once connected, the callback loads device names into the
 * "设备名" vocabulary, sends the getYZ150S_SN value when present, and registers the default wake
 * word. Every forwarding method calls the proxy directly and treats both RemoteException and the
 * NullPointerException from a missing proxy as a lost link, starting a fresh bind. The call itself
 * is not retried, and methods that return a value then return null or false.
 */
package com.cyratra.remote;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.rich.gson.Gson;
import com.cyratra.config.ConfigSubfield;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.settings.ReadConfigFile;
import com.cyratra.settings.utils.LexiconWordsUtils;
import com.cyratra.settings.utils.SettingUtils;
import com.cyratra.smartui.db.dao.ApplianceRepo;
import com.cyratra.yz_duivoice.DUIVoiceControl;
import com.cyratra.yz_migumusic.Interface.IDUIVoiceControl;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public class VoiceControlAIDL implements IDUIVoiceControl {

    /**
     * These public keys are not read anywhere in this class; callers use them as command names.
     */
    public static final String PLAY_NEXT = "PLAY_NEXT";
    public static final String PLAY_PREV = "PLAY_PREV";
    public static final String PLAY_SUSPEND = "PLAY_SUSPEND";
    public static final String PLAY_CONTINUE = "PLAY_CONTINUE";
    public static final String PLAY_DRAG = "PLAY_DRAG"; //拖动进度条
    public static final String PLAY_DONE = "PLAY_DONE"; //播放完成
    public static final String PLAY_MODE = "PLAY_MODE"; //播放模式，单曲循环，列表循环
    public static final String PLAY_DUI_SONG = "PLAY_DUI_SONG";
    public static final String SOUND = "SOUND";
    public static final String BLUETOOTH = "BLUETOOTH"; //蓝牙相关
    public static final String BOX_LIKE = "BOX_LIKE"; //加入我的常听
    public static final String BOX_CANCEL_LIKE = "BOX_CANCEL_LIKE"; //取消常听
    /**
     * Kept so that reconnect attempts can bind again with the same context.
     */
    private Context mContext = null;
    /**
     * Null until onServiceConnected and again after onServiceDisconnected; every forwarding method
     * relies on catching the NullPointerException this causes.
     */
    private DUIVoiceControl duiVoiceControl = null;

    private static final String TAG = VoiceControlAIDL.class.getName();

    private static volatile IDUIVoiceControl iMiguMusicControl = null;
    /**
     * Messages published before the voice app is connected; onServiceConnected sends them.
     */
    private final ConcurrentLinkedQueue<Object[]> pendingMsgs = new ConcurrentLinkedQueue<>();

    private VoiceControlAIDL(Context mContext) {
        this.mContext = mContext;
        bindServer(mContext);
    }

    public static IDUIVoiceControl getInstance(Context context) {
        if (iMiguMusicControl == null) {
            synchronized (VoiceControlAIDL.class) {
                if (iMiguMusicControl == null) {
                    iMiguMusicControl = new VoiceControlAIDL(context);
                }
            }
        }
        return iMiguMusicControl;
    }

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "voice服务连接失败");
            duiVoiceControl = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The proxy must be assigned first because the calls below go through it; assigned any
            // later, they would take the null path and start another bind.
            duiVoiceControl = DUIVoiceControl.Stub.asInterface(service);
            List<String> devicNames = ApplianceRepo.getInstance().getAllDeviceName();
            updateVocabs(true, "设备名", devicNames); //设备名
            Log.d(TAG, "voice服务连接成功");
            // An empty or missing value skips the SET_DDS_INIT call entirely.
            String sn = ReadConfigFile.getInstance().getYZ150S_SN();
            if(!TextUtils.isEmpty(sn)){
                setDDSString("SET_DDS_INIT", sn);
            }
            // Sensitivity falls back to 0 when none is saved; SettingUtils turns the stored int
            // into the threshold string, and "在" is passed as the greeting.
            addMainWakeupWord(ConfigSubfield.defWakeName, "",
                    SettingUtils.getVoiceSensitivity(SPUtil.getIntance(mContext).getInt("VOICE_SENSITIVITY", 0)),"在");
            Object[] msg;
            while ((msg = pendingMsgs.poll()) != null) {
                publishMsg((String) msg[0], (Integer) msg[1]);
            }
        }
    };

    private void bindServer(Context mContext) {
        try {
            Intent intent1 = new Intent();
            intent1.setAction("com.youzhaun.duivoice");
            // If the helper returns null, the catch below ends the attempt and no bind takes
            // place.
            final Intent eintent = new Intent(createExplicitFromImplicitIntent(mContext, intent1));
            mContext.bindService(eintent, mConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Unlike createAIDLIntent in RemoteUpdateStatusImp, this requires exactly one matching
     * service. Zero matches and two matches both yield null, so an action declared by more than
     * one app is never bound.
     */
    public static Intent createExplicitFromImplicitIntent(Context context, Intent implicitIntent) {
        List<ResolveInfo> resInfo = context.getPackageManager().queryIntentServices(implicitIntent, 0);
        if (resInfo == null || resInfo.size() != 1) {
            return null;
        }
        ResolveInfo serviceInfo = resInfo.get(0);
        String packageName = serviceInfo.serviceInfo.packageName;
        String className = serviceInfo.serviceInfo.name;
        ComponentName component = new ComponentName(packageName, className);
        Intent explicitIntent = new Intent(implicitIntent);
        explicitIntent.setComponent(component);
        return explicitIntent;
    }

    /**
     * Binds again with the saved context and a freshly resolved intent. Every failed call runs
     * this, so repeated failures while disconnected send repeated bindService requests with the
     * same connection object.
     */
    public void noConnectAIDL() {
        bindServer(mContext);
    }

    @Override
    public void speak(String text, String info) {
        try {
            // A null proxy throws NullPointerException here, which is handled like a dead remote:
            // it is logged and a rebind starts. The text is not queued, so this utterance is lost.
            duiVoiceControl.speak(text, info);
        } catch (RemoteException e) {
            e.printStackTrace();
            noConnectAIDL();
        } catch (NullPointerException e) {
            e.printStackTrace();
            noConnectAIDL();
        }
    }

    @Override
    public void feedbackNativeMusicApiResult(int type, String resPicUrl, String url, String lyric, String auditionsAudioInfoArray, String playInfo, String songName, String albumName) {
        try {
            duiVoiceControl.feedbackNativeMusicApiResult(type, resPicUrl, url, lyric, auditionsAudioInfoArray, playInfo, songName, albumName);
        } catch (RemoteException e) {
            e.printStackTrace();
            noConnectAIDL();
        } catch (NullPointerException e) {
            e.printStackTrace();
            noConnectAIDL();
        }
    }

    @Override
    public void setWakeUp(boolean wakeup, boolean openAuto) {
        try {
            duiVoiceControl.setWakeUp(wakeup, openAuto);
        } catch (RemoteException e) {
            e.printStackTrace();
            noConnectAIDL();
        } catch (NullPointerException e) {
            e.printStackTrace();
            noConnectAIDL();
        }
    }

    @Override
    public void addMainWakeupWord(String word, String pinyin, String threshold, String greeting) {
        try {
            Log.d(TAG, "addMainWakeupWord: word = " + word + "   pinyin = " + pinyin + "   threshold = " + "   greetings = " + greeting);
            duiVoiceControl.addMainWakeupWord(word, pinyin, threshold, greeting);
        } catch (RemoteException e) {
            e.printStackTrace();
            noConnectAIDL();
        } catch (NullPointerException e) {
            e.printStackTrace();
            noConnectAIDL();
        }
    }

    @Override
    public String getMainWakeupWord() {
        try {
            // Null is returned both when the call fails and for a null answer from the service, so
            // callers cannot tell the two apart.
            return duiVoiceControl.getMainWakeupWord();
        } catch (RemoteException e) {
            e.printStackTrace();
            noConnectAIDL();
        } catch (NullPointerException e) {
            e.printStackTrace();
            noConnectAIDL();
        }
        return null;
    }

    @Override
    public void removeMainWakeupWord(String word) {
        try {
            duiVoiceControl.removeMainWakeupWord(word);
        } catch (RemoteException e) {
            e.printStackTrace();
            noConnectAIDL();
        } catch (NullPointerException e) {
            e.printStackTrace();
            noConnectAIDL();
        }
    }

    @Override
    public boolean showDLAQRCode() {
        try {
            // False also stands for a failed or unconnected call, not only for a refusal from the
            // service.
            return duiVoiceControl.showDLAQRCode();
        } catch (RemoteException e) {
            e.printStackTrace();
            noConnectAIDL();
        } catch (NullPointerException e) {
            e.printStackTrace();
            noConnectAIDL();
        }
        return false;
    }

    @Override
    public void publishMsg(String msgType, int state) {
        try {
            duiVoiceControl.publishMsg(msgType, state);
        } catch (RemoteException e) {
            e.printStackTrace();
            noConnectAIDL();
        } catch (NullPointerException e) {
            pendingMsgs.add(new Object[]{msgType, state});
            noConnectAIDL();
        }
    }

    @Override
    public void publishMusicMsg(String msgType, String artists, String album, String audioLink, int source, String audioId,
                                String song, String audioPicUrl) {
        try {
            duiVoiceControl.publishMusicMsg(msgType, artists, album, audioLink, source, audioId, song, audioPicUrl);
        } catch (RemoteException e) {
            e.printStackTrace();
            noConnectAIDL();
        } catch (NullPointerException e) {
            e.printStackTrace();
            noConnectAIDL();
        }
    }

    @Override
    public void nativeResult(String command, Map<String, String> result) {
        // The remote method takes a String, so the result map is sent as one JSON object string.
        String jsonResult = new Gson().toJson(result);
        Log.d(TAG, "返回给语音的数据为 = " + jsonResult);
        try {
            duiVoiceControl.nativeResult(command, jsonResult);
        } catch (RemoteException e) {
            e.printStackTrace();
            noConnectAIDL();
        } catch (NullPointerException e) {
            e.printStackTrace();
            noConnectAIDL();
        }
    }

    @Override
    public void updateVocabs(boolean isAdd, String grammarName, List<String> words) {
        try {
            Log.d(TAG, "updateVocabs: data = " + GsonUtil.toJson(words));
            // The local lexicon is changed only after the remote call returns normally; if the
            // call throws, neither the add nor the delete is mirrored locally.
            duiVoiceControl.updateVocabs(isAdd, grammarName, GsonUtil.toJson(words));

            if(isAdd) {
                LexiconWordsUtils.getInstance().setWords(words);
            }else{
                LexiconWordsUtils.getInstance().deleteWords(words);
            }

        } catch (RemoteException e) {
            e.printStackTrace();
            noConnectAIDL();
        } catch (NullPointerException e) {
            e.printStackTrace();
            noConnectAIDL();
        }
    }

    @Override
    public boolean setDDSVersion(String version) {
        try {
            // False covers both a refusal and a failed or unconnected call.
            return duiVoiceControl.setDDSVersion(version);
        } catch (RemoteException e) {
            e.printStackTrace();
            noConnectAIDL();
        } catch (NullPointerException e) {
            e.printStackTrace();
            noConnectAIDL();
        }
        return false;
    }

    @Override
    public String getDDSString(String arg) {
        try {
            return duiVoiceControl.getDDSString(arg);
        } catch (RemoteException e) {
            e.printStackTrace();
            noConnectAIDL();
        } catch (NullPointerException e) {
            e.printStackTrace();
            noConnectAIDL();
        }
        return null;
    }

    @Override
    public boolean getBoolean(String arg) {
        try {
            // On failure this returns false, which looks the same as a real false answer.
            return duiVoiceControl.getBoolean(arg);
        } catch (RemoteException e) {
            e.printStackTrace();
            noConnectAIDL();
        } catch (NullPointerException e) {
            e.printStackTrace();
            noConnectAIDL();
        }
        return false;
    }

    @Override
    public void setDDSString(String function, String param) {

        try {
            // onServiceConnected also sends "SET_DDS_INIT" through here, and its failures take the
            // same rebind path.
            duiVoiceControl.setDDSString(function, param);
        } catch (RemoteException e) {
            e.printStackTrace();
            noConnectAIDL();
        } catch (NullPointerException e) {
            e.printStackTrace();
            noConnectAIDL();
        }

    }

    @Override
    public void voiceControl(int type, String param) {
        try {
            duiVoiceControl.voiceControl(type, param);
        } catch (RemoteException e) {
            e.printStackTrace();
            noConnectAIDL();
        } catch (NullPointerException e) {
            e.printStackTrace();
            noConnectAIDL();
        }
    }

    @Override
    public void onVoiceStatusCallback(boolean isChanged) {
        if (isChanged) {
            uploadName();
        }
    }

    @Override
    public void uploadName() {
        List<String> devicNames = ApplianceRepo.getInstance().getAllDeviceName();
        updateVocabs(true, "设备名", devicNames); //设备名
    }
}

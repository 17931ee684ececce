/*
 * Bridges the music app and a separate DLNA service process that it reaches over AIDL. The
 * singleton binds the service when it is built, first resolving the action to exactly one
 * component. Once connected, it registers a callback and pushes the current area-1 volume and the
 * saved device name. Each incoming callback stores its type and payload in fields and posts a
 * message, so handleDlnaCallback runs on the main looper and drives MusicOptionDefault to pause,
 * seek, set volume, start a track or reset. Going the other way, play-state, progress and volume
 * changes reach the service only while the player flag is 4, and every outgoing call is skipped
 * while no binder is held.
 */
package com.cyratra.music.dlnamusicservice;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.data.MusicPlayStatusDefault;
import com.cyratra.music.data.PlayStateChnageType;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.utils.GsonUtil;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.volume.VolumeOperationImp;

import java.util.List;

/**
 * 用于控制dlna服务
 *
 * <p>
 * 通过aidl接口给dlna服务进程发送消息和接收消息，回调在主线程中处理。
 *
 */

public class DlnaServiceManager implements MusicOptionDefault.OnPlayMusicInfoChangedListener, IDlnaServiceManager, VolumeOperationImp.OnVolumeChangeListener {

    private static final String TAG = "DlnaServiceManager";
    /**
     * Type and payload of the latest service callback, read later by handleDlnaCallback; they stay
     * -1 and empty until the first callback arrives.
     */
    private int dlnaDataType = -1;
    private String dlnaData = "";

    /**
     * Null until onServiceConnected and again after a disconnect; every outgoing method checks it,
     * so calls made while unbound are dropped without error.
     */
    private DlnaDataServer dlnaDataServer;
    private static final int HANDLE_DLNA_CALLBACK = 0x00;
    private MusicOptionDefault musicOptionDefault;

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "DLNA 服务连接成功");
            // asInterface returns a proxy for the remote process, and the null check below covers
            // the case where it yields nothing.
            dlnaDataServer = DlnaDataServer.Stub.asInterface(service);
            if (dlnaDataServer != null){
                try {
                    // The callback is registered first so the service can report events at once.
                    // The service is then given the current volume and the name stored under
                    // MATHINE_NAME, so its state matches local state after every connect.
                    dlnaDataServer.registerCallback(dlnaDataCallback);
                    dlnaDataServer.setString(NOTIFY_DLNA_VOLUME,String.valueOf(VolumeOperationImp.getInstance().getArea1Volume()));
                    String dlnaName = SPUtil.getIntance(MusicApplication.getInstance()).getString("MATHINE_NAME");
                    Log.d(TAG,"设置DLNA的名字："+dlnaName);
                    setDlnaName(dlnaName);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG,"DLNA 服务断开连接");
            // With the binder cleared, all outgoing calls become no-ops; when the binding comes
            // back, onServiceConnected registers the callback again.
            dlnaDataServer = null;
        }
    };

    /**
     * Invoked by the service on a binder thread, so it only records the data and hands the work to
     * mHandler; it never touches the player directly.
     */
    private DlnaDataCallback dlnaDataCallback = new DlnaDataCallback.Stub() {
         @Override
         public void onDlnaDataCallback(int type, String data) throws RemoteException {
                    mHandler.obtainMessage(HANDLE_DLNA_CALLBACK, type, 0, data).sendToTarget();
         }
    };


    /**
     * Bound to the main looper, so handleDlnaCallback and the player calls it makes run on the UI
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == HANDLE_DLNA_CALLBACK){
                dlnaDataType = msg.arg1;
                dlnaData = (String) msg.obj;
                handleDlnaCallback();
            }
        }
    };


    private static final String ACTION ="com.cyratra.dlnaService";
    private Context mContext;
    private MusicPlayStatusDefault playStatusDefault;
    private VolumeOperationImp volumeOperationImp;


    /**
     * Created eagerly when the class initialises, so the first access binds the service and
     * registers the volume listener.
     */
    private static final DlnaServiceManager instance = new DlnaServiceManager();


    public static DlnaServiceManager getInstance() {
        return instance;
    }

    /**
     * Needs MusicApplication.getInstance() to be set already, because the context, the volume
     * listener and the binding all depend on it.
     */
    private DlnaServiceManager() {
        mContext = MusicApplication.getInstance();
        playStatusDefault = MusicPlayStatusDefault.getInstance();
        volumeOperationImp = VolumeOperationImp.getInstance();
        volumeOperationImp.addVolumeChangeCallBack(this);
        bindService();
    }

    /**
     * Must be called before the service sends callbacks or any listener fires, because
     * handleDlnaCallback, OnArea1PlayStateChanged, OnArea1PlayProgressChange and onVolumeChanged
     * all dereference musicOptionDefault.
     */
    public void attachMusicOption(MusicOptionDefault optionDefault){
        this.musicOptionDefault = optionDefault;
        optionDefault.addPlayMusicInfoChangeListener(this);
    }



    /**
     * If the action resolves to zero or several services, nothing is bound and the manager keeps
     * working with every outgoing call dropped; exceptions are only printed.
     */
    private void bindService(){
        try {
            Intent intent = new Intent();
            intent.setAction(ACTION);
            Intent tempIntent = createExplicitFromImplicitIntent(mContext,intent);
            if (tempIntent != null) {
                Intent localIntent = new Intent(tempIntent);
                // BIND_AUTO_CREATE starts the service if it is not already running and keeps it
                // alive while bound.
                mContext.bindService(localIntent, mConnection, Context.BIND_AUTO_CREATE);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the action-only intent into one that names a component, which is what bindService is
     * given. It gives up only by returning null: two matching services give null rather than one
     * of them being picked.
     */
    private Intent createExplicitFromImplicitIntent(Context context, Intent implicitIntent) {
        // Retrieve all services that can match the given intent
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfo = pm.queryIntentServices(implicitIntent, 0);
        if (resolveInfo == null || resolveInfo.size() != 1) {
                return null;
        }
        ResolveInfo serviceInfo = resolveInfo.get(0);
        String packageName = serviceInfo.serviceInfo.packageName;
        String className = serviceInfo.serviceInfo.name;
        ComponentName component = new ComponentName(packageName, className);
        Intent explicitIntent = new Intent(implicitIntent);
        explicitIntent.setComponent(component);
        return explicitIntent;
    }


    /**
     * A synchronous remote read that returns an empty string when unbound or when the remote call
     * fails.
     */
    @Override
    public String getDlnaName() {
        if (dlnaDataServer != null){
            try {
                return dlnaDataServer.getString(DLNA_GET_NAME);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * play, pause, next and previous each send a single NOTIFY_ code with an empty payload; the
     * code alone carries the command.
     */
    @Override
    public void play() {
        if (dlnaDataServer != null){
            try {
                dlnaDataServer.setString(NOTIFY_DLNA_PLAY,"");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void pause() {
        if (dlnaDataServer != null){
            try {
                dlnaDataServer.setString(NOTIFY_DLNA_PAUSE,"");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void next() {
        if (dlnaDataServer != null){
            try {
                dlnaDataServer.setString(NOTIFY_DLNA_NEXT,"");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void previous() {
        if (dlnaDataServer != null){
            try {
                dlnaDataServer.setString(NOTIFY_DLAN_PRE,"");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }



    @Override
    public void setDlnaName(String name) {
        if (dlnaDataServer != null){
            try {
                dlnaDataServer.setString(NOTIFY_DLNA_NAME,name);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Dispatches the stored callback, and types not listed here are ignored. SEEK and SET_VOLUME
     * payloads are decimal strings: "90" passes 90 on, while a non-number is caught and logged and
     * nothing changes.
     */
    private void handleDlnaCallback(){
        switch (dlnaDataType){
            case IDlnaServiceManager.DLNA_PAUSE:
                musicOptionDefault.pause();
                break;
            case IDlnaServiceManager.DLNA_SEEK:
                try {
                    int seconds = Integer.parseInt(dlnaData);
                    musicOptionDefault.seek(seconds);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case IDlnaServiceManager.DLNA_SET_VOLUME:
                 try {
                      int volume = Integer.parseInt(dlnaData);
                      VolumeOperationImp.getInstance().setArea1Volume(volume);
                 }catch (Exception e){
                     e.printStackTrace();
                 }

                break;
            case IDlnaServiceManager.DLNA_SET_MUSIC:
                // An empty payload is skipped, so the source is never switched without track data.
                if (!TextUtils.isEmpty(dlnaData)){
                        setMusic(dlnaData);
                }
                break;
            case IDlnaServiceManager.DLNA_STOP:
                //重置播放
                musicOptionDefault.reset();
                break;

        }
    }


    /**
     * The payload is JSON parsed into DlnaMusic. A track without a play URL is dropped; otherwise
     * the player switches to source 4 and then starts the converted track.
     */
    private void setMusic(String dlnaData) {
        Log.d(TAG,"dlna的播放数据："+dlnaData);
        try {
            DlnaMusic dlnaMusic = GsonUtil.fromJson(dlnaData,DlnaMusic.class);
            if (dlnaMusic != null){
                String newUrl = dlnaMusic.getPlayUrl();
                if (!TextUtils.isEmpty(newUrl)){
                    NetMusic netMusic = dlnaMusicToNetMusic(dlnaMusic);
                    // Switching before playNetMusic sets the flag to 4, the value the listeners
                    // below test, so progress and state for this track are reported back to the
                    // service.
                    musicOptionDefault.doSwitchSource(4);
                    musicOptionDefault.playNetMusic(netMusic,false);
                }
            }
        }catch (Exception e){
            Log.d(TAG,"setMusic:"+e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Copies name, cover, artist, album and URL, and tags the result with source "dlna" and music
     * type 3.
     */
    private NetMusic dlnaMusicToNetMusic(DlnaMusic dlnaMusic){
        NetMusic netMusic = new NetMusic();
        netMusic.setMusic_name(dlnaMusic.getName());
        netMusic.setBigPicUrl(dlnaMusic.getAlbumImageUrl());
        netMusic.setArtist(dlnaMusic.getArtist());
        netMusic.setAlbum(dlnaMusic.getAlbum());
        netMusic.setSource("dlna");
        netMusic.setMusic_type(3);
        netMusic.setFilelink(dlnaMusic.getPlayUrl());
        return netMusic;
    }


    /**
     * Local play state is mirrored to the service only while the flag is 4; play versus pause
     * comes from getDlnaPlayState, not from the area argument.
     */
    @Override
    public void OnArea1PlayStateChanged(PlayStateChnageType area) {
         if (musicOptionDefault.getFlag() == 4){
             boolean isPlay = playStatusDefault.getDlnaPlayState();
             if (isPlay){
                 play();
             }else {
                 pause();
             }
         }

    }

    @Override
    public void OnArea1PlayInfoChange() {

    }

    /**
     * Shared sender for progress, duration and volume; it skips quietly when unbound and prints
     * remote failures.
     */
    private void setString(int type,String data){
        if (dlnaDataServer != null){
            try {
                dlnaDataServer.setString(type,data);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void OnArea1PlayProgressChange() {
        if (musicOptionDefault.getFlag() == 4){
            int duration = playStatusDefault.getDuration();
            // On each progress tick, position and duration go out as two separate decimal-string
            // messages, position first.
            setString(NOTIFY_DLNA_PLAY_PROGRESS,String.valueOf(playStatusDefault.getTime()));
            setString(NOTIFY_DLNA_PLAY_DURATION,String.valueOf(duration));
        }
    }

    @Override
    public void OnArea1CoverChanged() {

    }

    @Override
    public void onArea1MusicSourceChanged(int source) {

    }

    @Override
    public void onArea1MusicRemoteSourceChanged(int source) {

    }

    @Override
    public void onArea1FocusChanged() {

    }

    /**
     * Reports the new volume to the service while the flag is 4, whichever area changed, since
     * Area is not checked.
     */
    @Override
    public void onVolumeChanged(int Area, int Volume) {
        if (musicOptionDefault.getFlag() == 4 && dlnaDataServer != null){
            setString(NOTIFY_DLNA_VOLUME,String.valueOf(Volume));
        }
    }
}

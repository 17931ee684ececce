/*
 * Forwards playback updates from this process to a remote music-update service over a bound AIDL
 * interface. A single instance, built on the application context, binds as soon as it is created.
 * The ServiceConnection sets or clears the remote proxy that every forwarding method checks. While
 * unbound, the latest song list JSON and song info are kept and replayed on connect, and most
 * calls ask to bind again; play-time and play-status updates are not kept.
 */
package com.cyratra.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.cyratra.music.PlayMusicInfo;
import com.cyratra.music.RemoteMusicUpdateInfo;

import java.util.List;

public class RemoteMusicUpdateInfoImp implements IRemoteMusicUpdateInfo {
    private static final String TAG = RemoteMusicUpdateInfoImp.class.getName();
    /**
     * Created lazily in getInstance; the lock and inner null checks stop two threads from each
     * building and binding an instance.
     */
    private static RemoteMusicUpdateInfoImp instance = null;
    private RemoteMusicUpdateInfo remoteMusicUpdateInfo = null;
    private PlayMusicInfo mPlayMusicInfo = null;
    private Context mContext = null;
    /**
     * Last song list JSON that could not be sent; empty means nothing is pending, and a successful
     * send resets it.
     */
    private static String tempData = "";
    private RemoteMusicUpdateInfoImp(Context context) {
        mContext = context;
        bindServer(context);
    }
    
    public static RemoteMusicUpdateInfoImp getInstance(Context ctx){
        if (instance == null) {
            synchronized (RemoteMusicUpdateInfoImp.class){
                if (instance == null) {
                    if (instance == null) {
                        instance = new RemoteMusicUpdateInfoImp(ctx.getApplicationContext());
                    }
                }
            }
        }
        return instance;
    }

    /**
     * Any exception while building the explicit intent or binding is logged and swallowed, so the
     * proxy stays null and later calls retry the bind.
     */
    private void bindServer(Context context){
        try {
            Intent intent = new Intent();
            intent.setAction("com.cyratra.music.api_RemoteMusicUpdateInfo");
            Intent eintent = new Intent(createExplicitFromImplicitIntent(context, intent));
            context.bindService(eintent, mConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            Log.d(TAG, "服务绑定异常:"+e.toString());
            e.printStackTrace();
        }
    }

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "remoteMusicUpdateInfo服务连接成功");
            remoteMusicUpdateInfo = RemoteMusicUpdateInfo.Stub.asInterface(service);
            // Replays data buffered while unbound through the public methods, which clear each
            // buffer once its remote call succeeds.
            if (!TextUtils.isEmpty(tempData)) {
                onMusicListChange(tempData);
            }
            if (mPlayMusicInfo != null) {
                onPlayInfoChange(mPlayMusicInfo);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "remoteMusicUpdateInfo服务断开连接");
            // Clearing the proxy makes later calls buffer or rebind instead of calling a dead
            // binder.
            remoteMusicUpdateInfo = null;
        }
    };

    private Intent createExplicitFromImplicitIntent(Context context, Intent implicitIntent) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfo = pm.queryIntentServices(implicitIntent, 0);
        // Returns null unless exactly one service answers the action, so zero or several matches
        // both make binding fail.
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

    @Override
    public void onPlayTimeUpdate(int playTime, long playListId) {
        if (remoteMusicUpdateInfo != null) {
            try {
                remoteMusicUpdateInfo.onPlayTimeUpdate(playTime, playListId);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }else{
            // Play time is neither kept nor followed by a rebind when unbound; the update is only
            // logged.
            Log.d(TAG, "remoteMusicUpdateInfo为空不能更新远端数据");
        }
    }

    @Override
    public void onMusicListChange(String musicJson) {
        if (remoteMusicUpdateInfo != null) {
            try {
                remoteMusicUpdateInfo.onMusicListChange(musicJson);
                // Only a successful send clears the pending list; if the remote call throws, any
                // earlier pending list stays.
                tempData = "";
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            // Only the newest list is kept: a second call while unbound overwrites the first.
            tempData = musicJson;
            bindServer(mContext);
        }
    }

    @Override
    public void onPlayInfoChange(PlayMusicInfo playMusicInfo) {
        // A null song info is ignored entirely, with no rebind.
        if (playMusicInfo != null) {
            Log.d(TAG, "播放的歌曲信息改变");
            if (remoteMusicUpdateInfo != null) {
                try {
                    remoteMusicUpdateInfo.onPlayInfoChange(playMusicInfo);
                    mPlayMusicInfo = null;
                } catch (RemoteException e) {
                    Log.d(TAG, "播放的歌曲信息改变异常:"+e.toString());
                    e.printStackTrace();
                }
            } else {
                // Kept until the connection replays it; each later call overwrites it, so only the
                // latest song is sent.
                mPlayMusicInfo = playMusicInfo;
                Log.d(TAG, "aidl没有连接获取不到remoteMusicUpdateInfo,更新失败");
                bindServer(mContext);
            }
        }
    }

    @Override
    public void onPlayStatusChanged(boolean isPlaying, String musicJson) {
        if (remoteMusicUpdateInfo != null) {
            try {
                remoteMusicUpdateInfo.onPlayStatusChanged(isPlaying, musicJson);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            // Play status is dropped while unbound; only the rebind is requested.
            bindServer(mContext);
        }
    }
}

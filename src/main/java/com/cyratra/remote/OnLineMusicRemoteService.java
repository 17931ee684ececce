/*
 * Exposes the online-music data layer to other processes as a bound service. onCreate fetches the
 * OnLineMusicDataManager instance, and every binder returned by onBind forwards each remote call
 * straight to it. All request methods are void, so results do not come back as return values. A
 * client first calls register with its OnLineMusicCallback, which is handed to the manager, and
 * then issues requests whose answers are expected through that callback.
 */
package com.cyratra.remote;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.cyratra.music.OnLineMusicCallback;
import com.cyratra.music.OnLineMusicService;

import java.util.List;

public class OnLineMusicRemoteService extends Service {
    private static final String TAG = OnLineMusicRemoteService.class.getName();
    /**
     * Null until onCreate runs; the binder methods dereference it, so they rely on the framework
     * calling onCreate before onBind.
     */
    private OnLineMusicDataManager dataManager = null;

    @Override
    public void onCreate() {
        super.onCreate();
        dataManager = OnLineMusicDataManager.getInstance();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A new stub is built for each bind, but all of them delegate to the manager obtained in
        // onCreate.
        return new OnLineMusicService.Stub() {
            @Override
            public void register(OnLineMusicCallback callback) throws RemoteException {
                dataManager.attachCallback(callback);
            }

            @Override
            public void getMusicData(int viewType) throws RemoteException {
                dataManager.getOnLineMusicData(viewType);
            }

            @Override
            public void getMusicInfo(int viewType, String id) throws RemoteException {
                dataManager.getMusicInfo(viewType, id);
            }

            @Override
            public void getMusicInfoByListId(int viewType, List<String> idArray) throws RemoteException {
                // The AIDL name getMusicInfoByListId maps onto the manager's getPlayMusicList; the
                // id list passes through unchanged.
                dataManager.getPlayMusicList(viewType, idArray);
            }

            @Override
            public void playMusicById(List<String> idArray) throws RemoteException {
                dataManager.playMusicById(idArray);
            }

            @Override
            public void getMusicInfoList(int viewType, String listIdInfo) throws RemoteException {

            }

            @Override
            public void playMusicList(int listType, String data) throws RemoteException {
                dataManager.playMusicList(listType, data);
            }

            @Override
            public void getAlbumMusicByAlbumId(String albumId, int page) throws RemoteException {
                dataManager.getAlbumMusicByAlbumId(albumId, page);
            }

        };
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "在线音乐远端服务onDestroy");
    }
}
